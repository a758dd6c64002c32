/*
 * Exercises order actions that change the order on the server, all from the detail screen: a
 * whole-order refund, a per-passenger refund by barcode, and cancelling and then deleting an
 * unpaid order. Each test places a fresh order with placeOrder, opens its detail, taps the action,
 * confirms in the latest dialog and waits for the screen to settle. It then reads the order back
 * from the server through detail, which uses the app's own request and asserts SUCCESS.
 */
package com.brivedex.yueyun.orders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PassengerInfoItemLayout;
import com.brivedex.yueyun.request.OrderRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E3 refund, E4 cancel and delete, from the order detail screen. */
public class OrderActionsTest extends OrdersTestBase {

    @Test
    public void e3_refundFromDetail() throws Exception {
        // A paid order, so its detail reaches 已出票 and offers the whole-order 退票 action.
        JSONObject order = placeOrder(-1, true);
        OrderDetailActivity activity = openDetail(order);
        await("detail", () -> texts(activity).contains("已出票"));
        withText(activity.getWindow().getDecorView(), "退票").performClick();
        clickInDialog("确认");
        // Waits until neither the issued state nor the in-progress 正在申请退票 label shows, so the text
        // read next is the final one.
        await("refunded", () -> !texts(activity).contains("已出票") && !texts(activity).contains("正在申请退票"));
        String shown = texts(activity);
        report("E3 after refund", shown);
        // The status and the refund line must be adjacent, joined by a newline, in the collected
        // screen text.
        assertTrue(shown.contains("已退票\n退款￥67将在3-15个工作日内原路返还"));
        assertEquals("已退票", detail(order).getString("statusStr"));
    }

    @Test
    public void refundByBarcode_onePassengerAtATime() throws Exception {
        // Two passengers, so one ticket can be refunded while the other stays issued.
        JSONObject order = placeOrder(-1, true, 2);
        OrderDetailActivity activity = openDetail(order);
        await("detail", () -> texts(activity).contains("已出票"));
        PassengerInfoItemLayout row = OrderDetailTest.find(activity.getWindow().getDecorView(), PassengerInfoItemLayout.class);
        ((android.view.View) field(field(row, "uiDesigner"), "titleLayout")).performClick();
        idle(50);
        withText(row, "申请退票").performClick();
        clickInDialog("确认");
        // The activity's isRefunding flag drops back to false once the refund request has
        // answered.
        await("one ticket refunded", () -> !(Boolean) field(activity, "isRefunding"));
        // The row is looked up and expanded again after the refund, and the checks below use this
        // fresh reference.
        PassengerInfoItemLayout redrawn = OrderDetailTest.find(activity.getWindow().getDecorView(), PassengerInfoItemLayout.class);
        ((android.view.View) field(field(redrawn, "uiDesigner"), "titleLayout")).performClick();
        idle(50);
        report("refund by barcode", texts(activity));
        assertTrue(withText(redrawn, "已退票") != null);
        JSONObject now = detail(order);
        // Only the tapped passenger's ticket changed: the first item now has status 81 and the
        // second still has status 2.
        assertEquals(81, now.getJSONArray("items").getJSONObject(0).getIntValue("status"));
        assertEquals(2, now.getJSONArray("items").getJSONObject(1).getIntValue("status"));
        // the same barcode again, and one the order does not have
        String barcode = now.getJSONArray("items").getJSONObject(0).getString("barcode");
        // send instead of call, because a failure answer is expected here and call would assert
        // SUCCESS.
        String[] again = send(cb -> OrderRequest.refundOneOrder(ctx(), order.getLongValue("id"), barcode, cb));
        assertTrue(again[1], again[1].contains("该车票已退票或不可退"));
        String[] unknown = send(cb -> OrderRequest.refundOneOrder(ctx(), order.getLongValue("id"), "000", cb));
        assertTrue(unknown[1], unknown[1].contains("车票不存在"));
    }

    @Test
    public void e4_cancelThenDeleteFromDetail() throws Exception {
        // An unpaid order, so the detail offers 取消订单.
        JSONObject order = placeOrder(-1, false);
        OrderDetailActivity activity = openDetail(order);
        await("detail", () -> texts(activity).contains("取消订单"));
        report("E4 unpaid detail", texts(activity));
        withText(activity.getWindow().getDecorView(), "取消订单").performClick();
        clickInDialog("确认");
        // The detail screen finishes itself after a confirmed cancel.
        await("closed", activity::isFinishing);
        JSONObject cancelled = detail(order);
        report("E4 cancelled", cancelled.getString("statusStr") + " " + cancelled.getIntValue("status"));

        // Reopens the detail with the cancelled order's JSON, which now offers 删除订单.
        OrderDetailActivity again = openDetail(cancelled);
        await("delete offered", () -> texts(again).contains("删除订单"));
        withText(again.getWindow().getDecorView(), "删除订单").performClick();
        clickInDialog("确认");
        await("closed", again::isFinishing);
        String[] gone = send(cb -> OrderRequest.getOrderDetail(ctx(), order.getLongValue("id"), cb));
        // After deletion, the detail request answers 订单不存在, which proves the order is gone on the
        // server.
        assertTrue(gone[1], gone[1].contains("订单不存在"));
    }

    static JSONObject detail(JSONObject order) throws Exception {
        // call fails the test unless the answer is SUCCESS, and the order itself sits under
        // result.
        return JSON.parseObject(call(cb -> OrderRequest.getOrderDetail(ctx(), order.getLongValue("id"), cb))).getJSONObject("result");
    }
}
