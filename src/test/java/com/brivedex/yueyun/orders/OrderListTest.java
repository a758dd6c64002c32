/*
 * Covers the order tab of the main screen: which buttons show for paid and unpaid orders, the
 * carpool link and the standalone list screen, the button text chosen for each status code, paging
 * of the all-orders list with its footer, and a deleted order leaving the uncompleted tab. Tests
 * read OrderListFgm's private page objects through field, and they drive paging by calling
 * loadAllOrderData directly rather than by scrolling.
 */
package com.brivedex.yueyun.orders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.features.main.orderlist.OrderListFgm;
import com.brivedex.yueyun.features.main.orderlist.OrderPageFgm;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.tools.OrderWriteDataTools;
import com.brivedex.yueyun.vo.OrderGroupListVO;

import asum.xframework.xmaterialview.view.MTextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderListTest extends OrdersTestBase {

    @Test
    public void e1_orderTabListsPaidAndUnpaidOrders() throws Exception {
        // One paid and one unpaid order, so both the refund buttons and the pay and cancel buttons
        // appear.
        placeOrder(-1, true);
        placeOrder(-1, false);
        MainActivity activity = start(MainActivity.class);
        // Tab index 3 is the order tab; 立即支付 shows only once the unpaid row is drawn.
        activity.select(3);
        await("order rows", () -> texts(activity).contains("立即支付"));
        String shown = texts(activity);
        report("E1", shown);
        assertTrue(shown.contains("车票订单"));
        assertTrue(shown.contains("全部订单"));
        assertTrue(shown.contains("取消订单"));
        assertTrue(shown.contains("退票"));

        // the third kind opens the carpool page
        android.view.View carpool = withText(activity.getWindow().getDecorView(), "拼车订单");
        while (!carpool.hasOnClickListeners() && carpool.getParent() instanceof android.view.View) carpool = (android.view.View) carpool.getParent();
        carpool.performClick();
        // Each poll pops one recorded intent, so intents for other screens are dropped until the
        // web screen intent for the carpool orders page appears.
        await("carpool page", () -> {
            android.content.Intent i = nextStarted();
            return i != null && i.getComponent().getClassName().endsWith("WebActivity") && i.getStringExtra("url").startsWith("https://pinche.example/h5/orders");
        });

        // the order list screen from the lock-conflict dialog
        com.brivedex.yueyun.features.main.orderlist.OrderListActivity screen = start(com.brivedex.yueyun.features.main.orderlist.OrderListActivity.class);
        await("order list screen", () -> texts(screen).contains("立即支付"));
        report("E1 OrderListActivity", texts(screen));
        assertTrue(texts(screen).contains("约车订单"));
    }

    @Test
    public void buttonsFollowTheOrderState() {
        // Each row holds a status code, the expected text of b2 and the expected text of b1; an
        // empty first text also means b2 is GONE. For example, status 5 leaves both texts empty
        // and hides b2.
        String[][] expected = {
                {"0", "取消订单", "立即支付"}, {"2", "退票", ""}, {"11", "删除订单", "评价"}, {"12", "删除订单", ""},
                {"51", "退票", "联系客服"}, {"61", "删除订单", ""}, {"71", "删除订单", ""}, {"81", "联系客服", ""},
                {"83", "删除订单", ""}, {"99", "删除订单", ""}, {"5", "", ""}};
        for (String[] e : expected) {
            MTextView b2 = new MTextView(ctx()), b1 = new MTextView(ctx());
            // b2 is passed before b1; the last argument is false for the whole table.
            OrderWriteDataTools.setText(Integer.parseInt(e[0]), b2, b1, false);
            assertEquals("status " + e[0], e[1] + "|" + e[2], b2.getText() + "|" + b1.getText());
            assertEquals(e[1].isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE, b2.getVisibility());
        }
        // a paid order whose refund button the server hides
        MTextView b2 = new MTextView(ctx()), b1 = new MTextView(ctx());
        // Status 2 shows 退票 in the table above, but with the last argument true b2 is hidden.
        OrderWriteDataTools.setText(2, b2, b1, true);
        assertEquals(android.view.View.GONE, b2.getVisibility());
    }

    @Test
    public void orderListLoadsMorePages() throws Exception {
        // placeOrder cancels the unpaid orders it finds before placing a new one, so earlier ones
        // end up cancelled, yet every one still counts in the unfiltered list read next.
        for (int i = 0; i < 11; i++) placeOrder(-1, false);
        // An empty filter on page 1; totalRow counts across all pages.
        int total = JSON.parseObject(call(cb -> OrderRequest.loadOrderList(ctx(), "", 1, cb))).getJSONObject("result").getIntValue("totalRow");
        assertTrue("orders: " + total, total > 10);
        MainActivity activity = start(MainActivity.class);
        activity.select(3);
        idle(100);
        OrderListFgm list = field(activity.getSupportFragmentManager().findFragmentByTag("main_page_3"), "orderListFgm");
        // Waits for the page object and for the end of the refresh, so the footer text is final.
        await("first page", () -> field(list, "allOrderGroupListVO") != null && !list.orderLayout.uiDesigner.allListView.isRefreshing());
        OrderGroupListVO page1 = field(list, "allOrderGroupListVO");
        assertEquals(10, page1.getList().size());
        assertTrue(footer(list).contains("上拉加载更多"));
        // Asks for page 2 directly, as pulling up would.
        list.loadAllOrderData(2);
        await("second page", () -> ((OrderGroupListVO) field(list, "allOrderGroupListVO")).getPageNumber() == 2);
        OrderGroupListVO merged = field(list, "allOrderGroupListVO");
        // Page 2 is appended to page 1: with 11 orders the list holds 11 rows, and with 25 it
        // holds 20.
        assertEquals(Math.min(total, 20), merged.getList().size());
        // The footer says everything is loaded only when two pages cover the total.
        if (total <= 20) assertTrue(footer(list).contains("已经全部加载完毕"));
        // pulling down starts again at page 1
        list.loadAllOrderData(1);
        await("page 1 again", () -> ((OrderGroupListVO) field(list, "allOrderGroupListVO")).getPageNumber() == 1);
        // Loading page 1 replaces the merged list instead of appending to it, so it holds 10 rows
        // again.
        assertEquals(10, ((OrderGroupListVO) field(list, "allOrderGroupListVO")).getList().size());
    }

    /** The footer's text (the footer sits below the rows, off the test screen). */
    private static String footer(OrderListFgm list) {
        StringBuilder out = new StringBuilder();
        // withText skips views that are not shown, so the footer is read with collectAll instead.
        collectAll(list.orderLayout.uiDesigner.allFootLayout, out);
        return out.toString();
    }

    private static void collectAll(android.view.View v, StringBuilder out) {
        // Appends every TextView depth-first, one line each, whether or not it is visible.
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectAll(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void e4_deleteFromTheAllTabLeavesTheUncompletedTab() throws Exception {
        JSONObject order = placeOrder(-1, false);
        // Cancelled through the request, so the order is already cancelled when the list first
        // loads.
        call(cb -> OrderRequest.cancelOrder(ctx(), order.getLongValue("id"), cb));
        MainActivity activity = start(MainActivity.class);
        activity.select(3);
        idle(100);
        OrderListFgm list = field(activity.getSupportFragmentManager().findFragmentByTag("main_page_3"), "orderListFgm");
        // Waits for the all tab to load and for the uncompleted tab to list the cancelled order.
        await("the cancelled order in both tabs", () -> field(list, "allOrderGroupListVO") != null && ids(field(list, "unCompleteOrderRequestResultVO")).contains(order.getLongValue("id")));
        // the newest row of the all tab is the cancelled order
        withText(list.orderLayout.uiDesigner.allListView, "删除订单").performClick();
        clickInDialog("确认");
        // A delete made in the all tab must also drop the order from the uncompleted tab's data.
        await("gone from the uncompleted tab", () -> !ids(field(list, "unCompleteOrderRequestResultVO")).contains(order.getLongValue("id")));
    }

    private static java.util.List<Long> ids(com.brivedex.yueyun.vo.OrderListVO vo) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        // A null page or null list gives an empty id list, so the waits above just keep polling.
        if (vo != null && vo.getList() != null) for (com.brivedex.yueyun.vo.OrderVO o : vo.getList()) ids.add(o.getId());
        return ids;
    }
}
