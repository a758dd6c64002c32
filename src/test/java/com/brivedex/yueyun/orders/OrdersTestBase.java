package com.brivedex.yueyun.orders;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.PassengerRequest;
import com.brivedex.yueyun.request.SearchCarScheduleRequest;
import com.brivedex.yueyun.vo.AddOrderVO;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** Orders placed through the app's own request classes, as the buy flow does. */
public abstract class OrdersTestBase extends AppTestBase {

    protected static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the demo member in once per test (each test has a fresh application). */
    protected static void loginDemo() throws Exception {
        if (MyInfoManager.getUserVO(ctx()) == null) login(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Keeps what a screen showed in target/orders-screens.txt (UTF-8) for the job report. */
    protected static void report(String job, String shown) throws Exception {
        java.nio.file.Files.write(java.nio.file.Paths.get("target", "orders-screens.txt"),
                ("== " + job + "\n" + shown + "\n").getBytes("UTF-8"),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
    }

    /** Clicks the view showing the text in the latest dialog. */
    protected static void clickInDialog(String text) throws Exception {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertNotNull("a dialog", dialog);
        android.view.View v = withText(dialog.getWindow().getDecorView(), text);
        org.junit.Assert.assertNotNull("'" + text + "' in " + texts(dialog.getWindow().getDecorView()), v);
        // the listener may sit on the cell around the label
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        idle(50);
    }

    /** The shown view whose text is exactly the given one. */
    protected static android.view.View withText(android.view.View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The next activity the app started (class name), or null. */
    protected static android.content.Intent nextStarted() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the order's detail screen as the order list does (id and the order's JSON). */
    protected static com.brivedex.yueyun.activity.OrderDetailActivity openDetail(JSONObject order) {
        android.content.Intent intent = new android.content.Intent(ctx(), com.brivedex.yueyun.activity.OrderDetailActivity.class);
        intent.putExtra("orderId", order.getLongValue("id"));
        intent.putExtra("orderVO", order.toJSONString());
        return start(com.brivedex.yueyun.activity.OrderDetailActivity.class, intent);
    }

    /** The text of the latest toast (the app's toasts carry their own TextView). */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() instanceof android.widget.TextView) return ((android.widget.TextView) t.getView()).getText().toString();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Sends a request through the app and returns {result, body}. */
    protected interface Send { void send(com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack cb); }

    protected static String call(Send send) throws Exception {
        String[] answer = send(send);
        assertEquals(answer[1], "SUCCESS", answer[0]);
        return answer[1];
    }

    /** {result name, body}. */
    protected static String[] send(Send send) throws Exception {
        final String[] out = new String[2];
        send.send((r, m) -> { out[1] = m; out[0] = String.valueOf(r); });
        await("server answer", () -> out[0] != null);
        return out;
    }

    /** The first run on sale from station to the destination, n days ahead. */
    protected static JSONObject ticket(long station, String destination, int days) throws Exception {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        return JSON.parseObject(call(cb -> SearchCarScheduleRequest.search(ctx(), station, null, null, destination, date, cb)))
                .getJSONObject("result").getJSONArray("tickets").getJSONObject(0);
    }

    /** The member's passenger ids. */
    protected static JSONArray passengerIds() throws Exception {
        JSONArray ids = new JSONArray();
        for (Object p : JSON.parseObject(call(cb -> PassengerRequest.loadPassengerList(ctx(), cb))).getJSONArray("result"))
            ids.add(((JSONObject) p).getLongValue("id"));
        return ids;
    }

    /** Places a one-way GZTH→SZFT order for tomorrow for the demo member's first passenger. */
    protected static JSONObject placeOrder(int insuranceId, boolean paid) throws Exception {
        return placeOrder(insuranceId, paid, 1);
    }

    /** The same for the member's first n passengers. */
    protected static JSONObject placeOrder(int insuranceId, boolean paid, int n) throws Exception {
        return placeOrder(insuranceId, paid, n, null);
    }

    /** The same with a coupon of the member. */
    protected static JSONObject placeOrder(int insuranceId, boolean paid, int n, com.brivedex.yueyun.vo.MemberPromotionActivityVO coupon) throws Exception {
        loginDemo();
        // one unpaid order per passenger: cancel what earlier tests left unpaid
        for (Object g : JSON.parseObject(call(cb -> OrderRequest.loadOrderList(ctx(), "unpay", 1, cb))).getJSONObject("result").getJSONArray("list"))
            for (Object o : ((JSONObject) g).getJSONArray("orders"))
                call(cb -> OrderRequest.cancelOrder(ctx(), ((JSONObject) o).getLongValue("id"), cb));
        JSONArray passengers = JSON.parseObject(call(cb -> PassengerRequest.loadPassengerList(ctx(), cb))).getJSONArray("result");
        AddOrderVO add = new AddOrderVO();
        add.setCategoryId(2);
        JSONArray ids = new JSONArray();
        for (int i = 0; i < n; i++) ids.add(passengers.getJSONObject(i).getLongValue("id"));
        add.setPassengers(ids.toJSONString());
        add.setInsuranceId(insuranceId);
        // a run the passenger holds no ticket on yet (one ticket per id card and run)
        for (int day = 1; ; day++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + day * 86400000L));
            JSONArray tickets = JSON.parseObject(call(cb -> SearchCarScheduleRequest.search(ctx(), 11, null, null, "深圳福田汽车客运站", date, cb)))
                    .getJSONObject("result").getJSONArray("tickets");
            for (Object t : tickets) {
                add.setTicket(((JSONObject) t).toJSONString());
                String[] answer = send(cb -> OrderRequest.placeOrder(ctx(), -1L, add, coupon, cb));
                if (!answer[1].contains("一个班次只允许")) {
                    assertEquals(answer[1], "SUCCESS", answer[0]);
                    JSONObject order = JSON.parseObject(answer[1]).getJSONObject("result");
                    if (paid) server.markPaid(order.getLongValue("id"));
                    return order;
                }
            }
        }
    }
}
