/*
 * Builds round-trip and return-group orders directly through the request layer and opens each one
 * in its own detail screen to check what it shows. paidRoundTrip places one two-leg order, marks
 * its parent order paid on the test server and opens the first leg. returnGroup creates an empty
 * group, places two one-leg orders into it unpaid and opens the group. The tests first cancel
 * every order on the first page of the unpaid list so lookups start empty. The group test then
 * cancels the group and expects that list to stay empty.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.OrderReturnDetailActivity;
import com.brivedex.yueyun.activity.RoundOrderDetailActivity;
import com.brivedex.yueyun.activity.designer.RoundOrderDetailActivityDesigner;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.PassengerRequest;
import com.brivedex.yueyun.vo.AddOrderVO;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** E2's variants: a round trip and a return group, each with its own detail screen. */
public class RoundAndGroupDetailTest extends OrdersTestBase {

    @Test
    public void e2_roundTripAndReturnGroupDetails() throws Exception {
        placeOrder(-1, false); // clears what earlier tests left unpaid, then:
        // Each list entry is a group with its own orders array, so cancelling walks both levels.
        // Only page 1 of the unpaid list is read.
        JSONArray unpaid = JSON.parseObject(call(cb -> OrderRequest.loadOrderList(ctx(), "unpay", 1, cb))).getJSONObject("result").getJSONArray("list");
        for (Object g : unpaid) for (Object o : ((JSONObject) g).getJSONArray("orders"))
            call(cb -> OrderRequest.cancelOrder(ctx(), ((JSONObject) o).getLongValue("id"), cb));
        // passengerIds is read by index: entry 0 travels the round trip and entry 1 the group, so
        // the account needs at least two passengers.
        JSONArray ids = passengerIds();

        // round trip: out in 20 days, back in 21, first passenger
        RoundOrderDetailActivity roundScreen = paidRoundTrip(ids.getLongValue(0), 20);
        report("E2 round trip", texts(roundScreen));
        assertTrue(texts(roundScreen).contains("广州天河客运站"));

        // return group: two tickets on the second passenger, put in one group
        OrderReturnDetailActivity groupScreen = returnGroup(ids.getLongValue(1), 22);
        report("E2 return group", texts(groupScreen));
        assertTrue(texts(groupScreen).contains("待支付"));
        // E4 for a group: both tickets are cancelled together
        InsuranceTest.clickText(groupScreen, "取消订单");
        clickInDialog("确认");
        // The first ticket's id comes from the intent extra the screen was opened with, because
        // the cancel itself happens inside the screen.
        long first = JSON.parseObject(groupScreen.getIntent().getStringExtra("orderGroupVO")).getJSONArray("orders").getJSONObject(0).getLongValue("id");
        // Polls the server until that ticket's status reads 71, the value this wait treats as
        // cancelled. The emptiness check on the unpaid list that follows covers the second ticket.
        await("group cancelled", () -> JSON.parseObject(call(cb -> OrderRequest.getOrderDetail(ctx(), first, cb))).getJSONObject("result").getIntValue("status") == 71);
        JSONArray left = JSON.parseObject(call(cb -> OrderRequest.loadOrderList(ctx(), "unpay", 1, cb))).getJSONObject("result").getJSONArray("list");
        assertTrue(left.toJSONString(), left.isEmpty());
    }

    @Test
    public void e2_roundTripOfAStudentShowsItsPriceDetail() throws Exception {
        placeOrder(-1, false); // logs in and clears what earlier tests left unpaid
        // Adds a passenger and then books the round trip for the last entry of passengerIds. This
        // relies on the newly added passenger being listed last.
        call(cb -> PassengerRequest.addEditPassenger(ctx(), -1, 3, "王五", "id", "440106198505120019", "13700137000", cb));
        JSONArray ids = passengerIds();
        RoundOrderDetailActivity screen = paidRoundTrip(ids.getLongValue(ids.size() - 1), 23);
        RoundOrderDetailActivityDesigner ui = field(screen, "uiDesigner");
        // Tapping the price opens the price-detail layout, which must come to show the
        // student-ticket label.
        ui.orderStatusLayout.uiDesigner.priceTv.performClick();
        await("price detail", () -> texts(ui.priceDetailLayout).contains("学生票"));
        report("E2 student round trip", texts(ui.priceDetailLayout));
    }

    /** E4 for an unpaid group: tapping a ticket's blank refund button offers no refund. */
    @Test
    public void e4_unpaidGroupTicketOffersNoRefund() throws Exception {
        loginDemo();
        for (Object g : JSON.parseObject(call(cb -> OrderRequest.loadOrderList(ctx(), "unpay", 1, cb))).getJSONObject("result").getJSONArray("list"))
            for (Object o : ((JSONObject) g).getJSONArray("orders"))
                call(cb -> OrderRequest.cancelOrder(ctx(), ((JSONObject) o).getLongValue("id"), cb));
        long passenger = passengerIds().getLongValue(1);
        OrderReturnDetailActivity screen = returnGroup(passenger, 23);
        assertTrue(texts(screen).contains("待支付"));
        // Keeps the latest dialog from before the tap. If the tap opens nothing, the latest dialog
        // is still the same object, and the identity check below asserts exactly that.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Object item = field(OrderDetailTest.find(screen.getWindow().getDecorView(), com.brivedex.yueyun.layout.TicketDetailActivityPassengerItemLayout.class), "uiDesigner");
        ((android.view.View) field(item, "applyRefundTextView")).performClick();
        // idle lets any dialog the click posts be shown before the comparison.
        idle(100);
        assertTrue("a refund was offered for an unpaid ticket", before == org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** A paid round trip for one passenger, out in {@code days} and back the day after, opened in its detail screen. */
    private RoundOrderDetailActivity paidRoundTrip(long passenger, int days) throws Exception {
        AddOrderVO round = new AddOrderVO();
        // Both legs and one shared round price of 120 are sent as a single order. The return leg
        // is set to days + 1, so a call with 20 gives legs on days 20 and 21.
        round.setCategoryId(2);
        round.setTicket(ticket(11, "深圳福田汽车客运站", days).toJSONString());
        round.setTicket2(ticket(21, "广州天河客运站", days + 1).toJSONString());
        round.setRoundPrice("120");
        round.setPassengers("[" + passenger + "]");
        round.setInsuranceId(-1);
        // The answer holds fatherOrder (the parent) and sonOrder (the legs). The parent is marked
        // paid, and the screen gets the parent id as an int plus the first leg's JSON.
        JSONObject placed = JSON.parseObject(call(cb -> OrderRequest.placeOrder(ctx(), -1L, round, null, cb))).getJSONObject("result");
        server.markPaid(placed.getJSONObject("fatherOrder").getLongValue("id"));
        Intent intent = new Intent(ctx(), RoundOrderDetailActivity.class)
                .putExtra("orderId", placed.getJSONObject("fatherOrder").getIntValue("id"))
                .putExtra("orderVO", placed.getJSONArray("sonOrder").getJSONObject(0).toJSONString());
        RoundOrderDetailActivity screen = start(RoundOrderDetailActivity.class, intent);
        // The issued state is only shown once the payment marked above is seen by the screen.
        await("round trip", () -> texts(screen).contains("已出票"));
        return screen;
    }

    /** An unpaid return group for one passenger, both legs in {@code days}, opened in its detail screen. */
    private OrderReturnDetailActivity returnGroup(long passenger, int days) throws Exception {
        // The group id from genOrderGroup is passed to placeOrder for both legs, so the two
        // tickets land in one group, both on the same day.
        long groupId = JSON.parseObject(call(cb -> OrderRequest.genOrderGroup(ctx(), cb))).getJSONObject("result").getLongValue("id");
        JSONObject group = null;
        for (String[] leg : new String[][]{{"11", "深圳福田汽车客运站"}, {"21", "广州天河客运站"}}) {
            AddOrderVO add = new AddOrderVO();
            add.setCategoryId(2);
            add.setTicket(ticket(Long.parseLong(leg[0]), leg[1], days).toJSONString());
            add.setPassengers("[" + passenger + "]");
            add.setInsuranceId(-1);
            // send returns the answer status and its body. group keeps the result of the last leg
            // answered SUCCESS, so when both succeed, the screen gets the group as it stood after
            // the second leg.
            String[] answer = send(cb -> OrderRequest.placeOrder(ctx(), groupId, add, null, cb));
            report("group order", answer[1]);
            if (answer[0].equals("SUCCESS")) group = JSON.parseObject(answer[1]).getJSONObject("result");
        }
        OrderReturnDetailActivity screen = start(OrderReturnDetailActivity.class, new Intent(ctx(), OrderReturnDetailActivity.class).putExtra("orderGroupVO", group.toJSONString()));
        // Nothing is awaited here; a fixed idle gives the screen time to load before callers read
        // it.
        idle(1500);
        return screen;
    }
}
