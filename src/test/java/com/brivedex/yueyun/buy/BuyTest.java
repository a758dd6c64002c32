/*
 * Drives the app's ticket flow end to end against the server: home search box, station and date
 * choice, run list, buy screen, passenger management, order and payment, for one-way, round-trip
 * and return orders. The static helpers chain into each other. chooseStart feeds chooseEnd, which
 * feeds searchAhead, whose query screen feeds buyWithTwo or buyRoundTrip, and submit or confirm
 * then places the order, so each test starts from the step it needs. Helpers return the screen the
 * app is left on and use next() to take the activity a click just queued. Screen texts are
 * appended to target/buy-screens.txt for reading after a run.
 */
package com.brivedex.yueyun.buy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.NewPassengerActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.PayOrderActivity;
import com.brivedex.yueyun.activity.PayOrderResultActivity;
import com.brivedex.yueyun.activity.SearchStationActivity;
import com.brivedex.yueyun.activity.SelectEndAddressActivity;
import com.brivedex.yueyun.activity.SelectPassengerActivity;
import com.brivedex.yueyun.activity.SelectStartAddressActivity;
import com.brivedex.yueyun.activity.TicketQueryActivity;
import com.brivedex.yueyun.activity.designer.SelectPassengerActivityDesigner;
import com.brivedex.yueyun.activity.designer.SelectStartAddressActivityDesigner;
import com.brivedex.yueyun.features.buyticket.BuyTicketActivity;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.xlistviewitem.PassengerXListViewItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.brivedex.yueyun.buy.Screens.click;
import static com.brivedex.yueyun.buy.Screens.dialog;
import static com.brivedex.yueyun.buy.Screens.edits;
import static com.brivedex.yueyun.buy.Screens.next;
import static com.brivedex.yueyun.buy.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search and buy from the home tab's search box, against the server. */
public class BuyTest extends AppTestBase {

    /** C1: home 出发点 → departure screen → its search → a station; the home box shows it. */
    static MainActivity chooseStart() throws Exception {
        return chooseStart("天河", "广州天河客运站");
    }

    /**
     * Types into the station search and clicks the matching result. The screens opened on the way
     * are left to hand the choice back to the home screen, which is returned.
     */
    static MainActivity chooseStart(String typed, String station) throws Exception {
        MainActivity main = start(MainActivity.class);
        // Lets the home screen settle before 出发点 is clicked.
        idle(300);
        click(main, "出发点");
        SelectStartAddressActivity select = next(SelectStartAddressActivity.class);
        // The search button is pressed only after start-city data is loaded, so the search has
        // data to match against.
        await("start cities", CityManager::haveStartCityData);
        SelectStartAddressActivityDesigner ui = field(select, "uiDesigner");
        ui.searchTv.performClick();
        SearchStationActivity search = next(SearchStationActivity.class);
        ((EditText) search.findViewById(R.id.act_search_station_et)).setText(typed);
        // Lets the typed text filter the results before the station is clicked.
        idle(100);
        click(search, station);
        idle(100);
        return main;
    }

    /** C2: home 目的地 → the destinations of the start → 深圳 → 深圳福田汽车客运站. */
    static MainActivity chooseEnd() throws Exception {
        return chooseEnd(chooseStart(), "深圳", "深圳福田汽车客运站");
    }

    /**
     * Works from whatever start the home screen shows; the destination list is the one that start
     * offers.
     */
    static MainActivity chooseEnd(MainActivity main, String city, String station) throws Exception {
        click(main, "目的地");
        SelectEndAddressActivity select = next(SelectEndAddressActivity.class);
        com.brivedex.yueyun.activity.designer.SelectEndAddressActivityDesigner ui = field(select, "uiDesigner");
        // Each click first waits for its list to contain the label, because both lists fill from
        // server answers.
        await("destinations", () -> texts(ui.act_selectaddress_city_gvs).contains(city));
        click(ui.act_selectaddress_city_gvs, city);
        await("stations of " + city, () -> texts(ui.rvStation).contains(station));
        click(ui.rvStation, station);
        idle(100);
        return main;
    }

    /** C3: 查询 → today's runs, then 后一天. */
    static TicketQueryActivity searchTomorrow() throws Exception {
        return searchAhead(1);
    }

    static TicketQueryActivity searchAhead(int days) throws Exception {
        return searchAhead(chooseEnd(), days, "07:30");
    }

    /**
     * firstRun is a departure time expected on the target day; searches from other stations pass
     * their own.
     */
    static TicketQueryActivity searchAhead(MainActivity main, int days, String firstRun) throws Exception {
        click(main, "查询");
        TicketQueryActivity query = next(TicketQueryActivity.class);
        // Waits for loading to end and for the day-switch bar to show.
        await("first answer", () -> !(Boolean) field(query, "isLoading") && texts(query).contains("前一天"));
        idle(300);
        // The target day's label in the query screen's format, for example today plus three days
        // as MM月dd日 when days is 3.
        String day = new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
        // Steps forward one day at a time, waiting for each load to end before the next click,
        // until the label shows. From today, days=3 takes three clicks.
        while (!texts(query).contains(day)) {
            await("search done", () -> !(Boolean) field(query, "isLoading"));
            click(query, "后一天");
        }
        // The day label can change before its runs arrive, so the wait also needs firstRun.
        await("the runs of " + day, () -> !(Boolean) field(query, "isLoading") && texts(query).contains(firstRun));
        return query;
    }

    /** C4 up to the buy screen with 张三 (default) and 李四 (added through the passenger screens) chosen. */
    static BuyTicketActivity buyWithTwo(TicketQueryActivity query, String time) throws Exception {
        // Clicking the departure time opens the buy screen for that run.
        click(query, time);
        return chooseTwo(next(BuyTicketActivity.class));
    }

    /**
     * Generic over Activity so the one-way and round-trip buy screens share it; the same buy
     * screen object is returned.
     */
    static <T extends Activity> T chooseTwo(T buy) throws Exception {
        SelectPassengerActivity select = addPassenger(buy);
        // The second passenger is added only when the list lacks it, because passengers saved by
        // an earlier test stay on the server.
        if (!texts(select).contains("李四")) {
            SelectPassengerActivityDesigner ui = field(select, "uiDesigner");
            ui.addPassengerLayout.performClick();
            NewPassengerActivity add = next(NewPassengerActivity.class);
            await("ticket types", () -> texts(add).contains("学生票"));
            fill(add, "李四", "11010519491231002X", "13900139000", "成人票");
            await("added", add::isFinishing);
        }
        // Selecting and confirming puts the second passenger next to the default one.
        click(select, "李四");
        ((SelectPassengerActivityDesigner) field(select, "uiDesigner")).confirmTv.performClick();
        // Time for the buy screen to redraw with two passengers.
        idle(200);
        return buy;
    }

    /** From a buy screen showing 张三, its notices closed, to the passenger list that + 新增 opens. */
    static SelectPassengerActivity addPassenger(Activity buy) throws Exception {
        // Notices are closed only after the passenger row has loaded, and before + 新增 is clicked,
        // so the click reaches the screen.
        await("passengers", () -> texts(buy).contains("张三"));
        dismissTips();
        click(buy, "+ 新增");
        SelectPassengerActivity select = next(SelectPassengerActivity.class);
        // The list counts as loaded once a known saved passenger shows.
        await("passenger list", () -> texts(select).contains("张小明"));
        return select;
    }

    /** C5 up to the round-trip buy screen: the 07:30 run's 往返 price, then the 08:00 return run. */
    static com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity buyRoundTrip(TicketQueryActivity query) throws Exception {
        // The round-trip price label on the row opens the return-run query rather than the buy
        // screen.
        click(query, "往返￥60.0");
        com.brivedex.yueyun.activity.TicketRoundQueryActivity back = next(com.brivedex.yueyun.activity.TicketRoundQueryActivity.class);
        await("return runs", () -> texts(back).contains("08:00"));
        click(back, "08:00");
        return next(com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity.class);
    }

    /** The notices a buy screen opens with (real name, child tickets): read and closed. */
    static void dismissTips() {
        // Each pass closes one dialog by clicking the last line of its text. The loop ends when no
        // dialog is up or the top one contains 确定, which is left open for the caller.
        while (dialog() != null && !texts(dialog().getWindow().getDecorView()).contains("确定")) {
            String[] lines = texts(dialog().getWindow().getDecorView()).split("\n");
            click(dialog(), lines[lines.length - 1]);
        }
    }

    /**
     * Relies on the form's edit boxes coming in the order name, ID number, mobile. A null type
     * keeps the form's preselected ticket type.
     */
    static void fill(Activity screen, String name, String idCard, String mobile, String type) {
        List<EditText> boxes = edits(screen);
        boxes.get(0).setText(name);
        boxes.get(1).setText(idCard);
        boxes.get(2).setText(mobile);
        if (type != null) click(screen, type);
        click(screen, "保存");
    }

    /** 去付款 → the health note (ticked, 确定) → the insurance offer (下次再说) → the order. */
    static OrderDetailActivity submit(BuyTicketActivity buy) throws Exception {
        confirm(buy, "去付款");
        return next(OrderDetailActivity.class);
    }

    /**
     * Works for any screen whose submit button leads through the health note and the insurance
     * offer. The caller takes the started order screen with next().
     */
    static void confirm(Activity buy, String submit) throws Exception {
        click(buy, submit);
        // The health note (where the station asks for it: ticked, 确定) and the insurance offer (下次再说).
        await("a dialog or the order", () -> shadowNext() || dialog() != null);
        Dialog health = dialog();
        // The health note is told apart by its confirm view. Without it, any dialog up goes
        // straight to the offer check below.
        if (health != null && health.findViewById(R.id.dlg_healthy_travel_confirm) != null) {
            // The check box is ticked before confirm is pressed.
            health.findViewById(R.id.dlg_healthy_travel_btn_check_iv).performClick();
            health.findViewById(R.id.dlg_healthy_travel_confirm).performClick();
            await("insurance offer or order", () -> shadowNext() || offer() != null);
        }
        if (offer() != null) click(offer(), "下次再说");
        // A timeout here is rethrown with the last toast appended to its message.
        try {
            await("order placed", BuyTest::shadowNext);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + toast());
        }
    }

    /** The insurance offer a station with isEmptyAlert=1 makes when no insurance is chosen. */
    private static Dialog offer() {
        Dialog d = dialog();
        // Any dialog whose text contains 下次再说 counts as the offer.
        return d != null && texts(d.getWindow().getDecorView()).contains("下次再说") ? d : null;
    }

    private static boolean shadowNext() {
        // Peeking leaves the queued start in place, so next() or awaitNext can still take it
        // afterwards.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void c1_chooseDeparture() throws Exception {
        MainActivity main = chooseStart();
        assertTrue(texts(main).contains("广州天河客运站"));
        assertTrue(texts(main).contains("目的地"));
    }

    @Test
    public void c2_chooseDestination() throws Exception {
        MainActivity main = chooseEnd();
        String shown = texts(main);
        // Start and end show as consecutive lines in the home box.
        assertTrue(shown, shown.contains("广州天河客运站\n深圳福田汽车客运站"));
    }

    @Test
    public void c3_searchTwoDates() throws Exception {
        MainActivity main = chooseEnd();
        // The date box: the calendar (SelectTimeActivity), three days ahead, in its month.
        java.util.Calendar today = java.util.Calendar.getInstance(), day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 3);
        // The date box is found by today's date in yyyy-MM-dd.
        click(main, new java.text.SimpleDateFormat("yyyy-MM-dd").format(today.getTime()));
        com.brivedex.yueyun.activity.SelectTimeActivity calendar = next(com.brivedex.yueyun.activity.SelectTimeActivity.class);
        com.brivedex.yueyun.activity.designer.SelectTimeActivityDesigner ui = field(calendar, "uiDesigner");
        // The calendar lays months out in order: index 0 when the day three ahead is in this
        // month, else 1. On the 30th of a 31-day month the target is the 2nd of next month, so the
        // index is 1.
        int month = day.get(java.util.Calendar.MONTH) == today.get(java.util.Calendar.MONTH) ? 0 : 1;
        // Days are clicked by their number text inside that month's layout.
        click(ui.monthLayouts.get(month), String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)));
        idle(100);
        // Picking a day closes the calendar, and the home box shows the new date.
        assertTrue(calendar.isFinishing());
        assertTrue(texts(main).contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));

        click(main, "查询");
        TicketQueryActivity query = next(TicketQueryActivity.class);
        await("runs", () -> !(Boolean) field(query, "isLoading") && texts(query).contains("07:30"));
        String shown = texts(query);
        assertTrue(shown, shown.contains("广州天河客运站-深圳福田汽车客运站\n" + new java.text.SimpleDateFormat("MM月dd日").format(day.getTime())));
        // One run's row read as its text lines: time, route kind, one-way price, the two stations,
        // round-trip price, bus type and seats left.
        assertTrue(shown, shown.contains("07:30\n定制路线\n单程￥65\n广州天河客运站\n深圳福田汽车客运站\n往返￥60.0\n大型高一\n45张"));
        List<?> runs = field(query, "ticketVOs");
        // The server lists five runs on each of the two days checked.
        assertEquals(5, runs.size());
        show("C3 QUERY\n" + shown);
        click(query, "后一天");
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String next = new java.text.SimpleDateFormat("MM月dd日").format(day.getTime());
        // Waits for the new label and its runs together, because the label can change before the
        // load ends.
        await("the day after", () -> !(Boolean) field(query, "isLoading") && texts(query).contains(next) && texts(query).contains("07:30"));
        assertEquals(5, ((List<?>) field(query, "ticketVOs")).size());
        show("C3 NEXT DAY\n" + texts(query));
    }

    @Test
    public void b5_managePassengers() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // Opens the passenger list directly, without a buy screen behind it.
        SelectPassengerActivity.start(RuntimeEnvironment.getApplication(), true);
        SelectPassengerActivity list = next(SelectPassengerActivity.class);
        await("list", () -> texts(list).contains("张小明"));
        ((SelectPassengerActivityDesigner) field(list, "uiDesigner")).addPassengerLayout.performClick();
        NewPassengerActivity add = next(NewPassengerActivity.class);
        await("ticket types", () -> texts(add).contains("学生票"));
        fill(add, "王五", "440106198505120018", "13700137000", "学生票");
        // The first ID number fails the form's check. Changing only its final character lets the
        // next save through.
        assertEquals("请输入正确的证件号码", toast());
        List<EditText> boxes = edits(add);
        boxes.get(1).setText("440106198505120019");
        click(add, "保存");
        await("added", add::isFinishing);
        // Back on the list, the new row shows its name above its ticket type.
        assertTrue(texts(list).contains("王五\n学生票"));

        // The row is found from its name text by climbing parent views.
        PassengerXListViewItem row = row(list, "王五");
        ((View) field(field(row, "uiDesigner"), "editLayout")).performClick();
        NewPassengerActivity edit = next(NewPassengerActivity.class);
        // The edit form is the same screen, titled 修改乘客信息 and showing the saved type.
        await("edit form", () -> texts(edit).contains("修改乘客信息") && texts(edit).contains("学生票"));
        edits(edit).get(0).setText("王五一");
        click(edit, "保存");
        await("edited", edit::isFinishing);
        assertTrue(texts(list).contains("王五一"));

        ((View) field(field(row(list, "王五一"), "uiDesigner"), "layout")).performLongClick();
        click(dialog(), "删除");
        await("deleted", () -> !texts(list).contains("王五一"));
        assertEquals("删除成功！", toast());
    }

    private static PassengerXListViewItem row(Activity list, String name) {
        // Starts at the view showing the name and climbs parents until the list item view.
        View v = Screens.find(list.getWindow().getDecorView(), name);
        while (!(v instanceof PassengerXListViewItem)) v = (View) v.getParent();
        return (PassengerXListViewItem) v;
    }

    @Test
    public void c4_buyOneWayForTwo() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        BuyTicketActivity buy = buyWithTwo(searchTomorrow(), "07:30");
        String shown = texts(buy);
        assertTrue(shown, shown.contains("张三\n成人票") && shown.contains("李四\n成人票"));
        // 134.0 matches two adults each paying the 65 one-way price plus the 2 yuan fee: 2 × 67 =
        // 134.
        assertTrue(shown, shown.contains("￥134.0\n（共2人）"));
        show("C4 BUY\n" + shown);
        // The agreement texts (LoadWebUrlsRequest) open in RTFActivity.
        com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout texts = field(buy, "extraPriceLayout");
        texts.uiDesigner.explainLayout.performClick();
        Activity agreement = awaitNext(com.brivedex.yueyun.activity.RTFActivity.class);
        await("agreement", () -> texts(agreement).contains("一人一证一票"));
        texts.uiDesigner.couponLayout.performClick();
        Activity realName = awaitNext(com.brivedex.yueyun.activity.RTFActivity.class);
        await("real-name text", () -> texts(realName).contains("有效身份证件"));
        // Goes through the health note and the offer to the order detail, which must show unpaid
        // status, the total and the second passenger.
        OrderDetailActivity order = submit(buy);
        await("order detail", () -> texts(order).contains("立即支付"));
        String detail = texts(order);
        assertTrue(detail, detail.contains("待支付") && detail.contains("￥134") && detail.contains("李四"));
        show("C4 ORDER\n" + detail);
    }

    /** C4: a run after the day's first shows its station's fee, and the buy screen's total is what the order charges. */
    @Test
    public void c4_laterRunShowsItsServiceFee() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        TicketQueryActivity query = searchTomorrow();
        // Narrows the runs to the afternoon slot so the 12:30 run is listed.
        click(query, "发车时段");
        click(query, "下午（12:00-18:00）");
        click(query, "确认");
        await("afternoon runs", () -> texts(query).contains("12:30"));
        BuyTicketActivity buy = buyWithTwo(query, "12:30");
        String shown = texts(buy);
        // The fee line shows two items at ￥2, and the total is the same 134.0 as the 07:30 run.
        assertTrue(shown, shown.contains("￥2x2份") && shown.contains("￥134.0\n（共2人）"));
        OrderDetailActivity order = submit(buy);
        await("order detail", () -> texts(order).contains("立即支付"));
        assertTrue(texts(order), texts(order).contains("￥134"));
    }

    /** C4, C5 with the health switch off: 去付款 goes through the insurance offer to the order, one-way and round trip. */
    @Test
    public void c4_c5_healthSwitchOffStillOrders() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // The config change stays on the server for later tests, so the finally block sets it back
        // to "1" whether the flow passes or not.
        server.setConfig("healthyTravelSwitch", "0");
        try {
            // With the switch off, confirm finds no health note and goes from the offer straight
            // to the order.
            confirm(buyWithTwo(searchAhead(7), "07:30"), "去付款");
            next(OrderDetailActivity.class);
            // The round trip uses a different day ahead from the one-way order.
            confirm(chooseTwo(buyRoundTrip(searchAhead(6))), "去付款");
            next(com.brivedex.yueyun.activity.RoundOrderDetailActivity.class);
        } finally {
            server.setConfig("healthyTravelSwitch", "1");
        }
    }

    @Test
    public void d1_payOneWayStaysUnpaid() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        OrderDetailActivity order = submit(buyWithTwo(searchAhead(2), "07:30"));
        await("order detail", () -> texts(order).contains("立即支付"));
        click(order, "立即支付");
        PayOrderActivity pay = next(PayOrderActivity.class);
        await("pay methods", () -> texts(pay).contains("支付宝"));
        // Confirming with no method picked is refused with a toast.
        click(pay, "确认支付");
        assertEquals("请选择支付方式", toast());
        click(pay, "微信支付");
        click(pay, "确认支付");
        // The first method answers with a toast that its app isn't installed.
        await("wechat answer", () -> "没有安装微信".equals(toast()));
        click(pay, "支付宝");
        click(pay, "确认支付");
        // The other method starts the result screen only after an answer, which reads 支付失败 here,
        // while the pay screen still shows the order as unpaid.
        PayOrderResultActivity result = awaitNext(PayOrderResultActivity.class);
        await("result", () -> texts(result).contains("支付失败"));
        assertTrue(texts(result).contains("重新支付"));
        assertTrue(texts(pay).contains("待支付"));
        show("D1 PAY\n" + texts(pay) + "D1 RESULT\n" + texts(result));
    }

    /** Keeps what the screens showed in target/buy-screens.txt (UTF-8) for reading. */
    static void show(String text) throws Exception {
        // CREATE makes the file on the first write and APPEND keeps earlier text. The path is
        // relative to the working directory, and Files.write throws if target/ doesn't exist.
        java.nio.file.Files.write(java.nio.file.Paths.get("target/buy-screens.txt"), (text + "\n").getBytes("UTF-8"),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
    }

    /**
     * For screens started after a server answer: waits until a start is queued, then takes it with
     * next().
     */
    static <T extends Activity> T awaitNext(Class<T> type) throws Exception {
        await(type.getSimpleName(), BuyTest::shadowNext);
        return next(type);
    }

    @Test
    public void c5_d2_roundTripStaysUnpaid() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        TicketQueryActivity query = searchAhead(5);
        show("C5 QUERY\n" + texts(query));
        // The same steps as buyRoundTrip, written out so each screen's text can be kept before the
        // app moves on.
        click(query, "往返￥60.0");
        com.brivedex.yueyun.activity.TicketRoundQueryActivity back = next(com.brivedex.yueyun.activity.TicketRoundQueryActivity.class);
        await("return runs", () -> texts(back).contains("08:00"));
        String backShown = texts(back);
        click(back, "08:00");
        com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity buy = chooseTwo(next(com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity.class));
        String buyShown = texts(buy);
        confirm(buy, "去付款");
        com.brivedex.yueyun.activity.RoundOrderDetailActivity order = next(com.brivedex.yueyun.activity.RoundOrderDetailActivity.class);
        await("round order", () -> texts(order).contains("立即支付"));
        String orderShown = texts(order);
        click(order, "立即支付");
        com.brivedex.yueyun.activity.PayRoundOrderActivity pay = next(com.brivedex.yueyun.activity.PayRoundOrderActivity.class);
        await("pay methods", () -> texts(pay).contains("支付宝"));
        click(pay, "支付宝");
        click(pay, "确认支付");
        Activity result = awaitNext(com.brivedex.yueyun.activity.PayRoundOrderResultActivity.class);
        await("result", () -> texts(result).contains("支付失败"));
        // All captured texts go to the output file in one write at the end.
        show("C5 BACK\n" + backShown + "C5 BUY\n" + buyShown + "C5 ORDER\n" + orderShown + "C5 PAY\n" + texts(pay) + "C5 RESULT\n" + texts(result));
    }

    @Test
    public void c6_d3_returnGroupStaysUnpaid() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // From 广东省汽车客运站 (a category-1 station: its tickets carry the destination node the return check asks for).
        MainActivity main = chooseEnd(chooseStart("省汽车", "广东省汽车客运站"), "佛山", "佛山汽车站");
        BuyTicketActivity buy = buyWithTwo(searchAhead(main, 4, "07:00"), "07:00");
        // The toggle row is built hidden in this version (its designer starts it GONE); its listener is wired.
        com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout explain = field(buy, "extraPriceLayout");
        // After the toggle, the submit button clicked is 购买回程票, which leads to the return-run
        // query.
        explain.uiDesigner.isBuyReturnTicketLayout.performClick();
        confirm(buy, "购买回程票");
        com.brivedex.yueyun.activity.TicketReturnQueryActivity back = next(com.brivedex.yueyun.activity.TicketReturnQueryActivity.class);
        // On timeout the failure message is the query screen's text plus the last toast.
        try { await("return runs", () -> texts(back).contains("07:40")); } catch (AssertionError e) { throw new AssertionError(texts(back) + toast()); }
        String backShown = texts(back);
        click(back, "07:40");
        com.brivedex.yueyun.activity.BuyReturnTicketActivity ret = next(com.brivedex.yueyun.activity.BuyReturnTicketActivity.class);
        // A fixed wait for the return buy screen to load before its text is read.
        idle(1500);
        String retShown = texts(ret);
        show("C6 BACK\n" + backShown + "C6 BUYRETURN\n" + retShown);
        dismissTips();
        // Submitting here leads straight to the payment screen, with no order detail between.
        confirm(ret, "提交订单");
        com.brivedex.yueyun.activity.PayReturnOrderActivity pay = next(com.brivedex.yueyun.activity.PayReturnOrderActivity.class);
        await("pay methods", () -> texts(pay).contains("支付宝"));
        click(pay, "支付宝");
        click(pay, "确认支付");
        Activity result = awaitNext(com.brivedex.yueyun.activity.PayReturnOrderResultActivity.class);
        // The result screen is recognised by its 重新支付 button.
        await("result", () -> texts(result).contains("重新支付"));
        show("C6 PAY\n" + texts(pay) + "C6 RESULT\n" + texts(result));
    }

    /** C3: a station picked in the 起点站 panel and then cancelled does not narrow the next day's search. */
    @Test
    public void c3_cancelledStationPickKeepsTheSearch() throws Exception {
        com.brivedex.yueyun.vo.TicketSearchHistoryItemVO from = new com.brivedex.yueyun.vo.TicketSearchHistoryItemVO(), to = new com.brivedex.yueyun.vo.TicketSearchHistoryItemVO();
        from.setCity(com.alibaba.fastjson.JSON.parseObject("{\"id\":1,\"name\":\"广州\"}", com.brivedex.yueyun.vo.CityVO.class));
        to.setCity(com.alibaba.fastjson.JSON.parseObject("{\"id\":2,\"name\":\"深圳\"}", com.brivedex.yueyun.vo.CityVO.class));
        // Only cities are given, no stations, so the list holds runs from more than one station,
        // 06:50 and 07:30 among them.
        TicketQueryActivity.start(RuntimeEnvironment.getApplication(), from, to, new java.util.Date(System.currentTimeMillis() + 86400000L));
        TicketQueryActivity query = next(TicketQueryActivity.class);
        await("runs of both stations", () -> !(Boolean) field(query, "isLoading") && texts(query).contains("06:50") && texts(query).contains("07:30"));
        View options = ((com.brivedex.yueyun.activity.designer.TicketQueryActivityDesigner) field(query, "uiDesigner")).queryOptionLayout;
        click(options, "起点站");
        idle(300);
        click(options, "广州天河客运站");
        idle(300);
        // The station was picked and the panel then cancelled. The next day's search must still
        // show runs from both stations.
        click(options, "取消");
        click(query, "后一天");
        idle(300);
        await("next day", () -> !(Boolean) field(query, "isLoading"));
        assertTrue(texts(query), texts(query).contains("06:50") && texts(query).contains("07:30"));
    }

    /** C3: after another start station is chosen, a row that showed a round-trip run shows the one-way run's price. */
    @Test
    public void c3_otherStartStationShowsOneWayPrice() throws Exception {
        MainActivity main = chooseEnd(chooseStart("省汽车", "广东省汽车客运站"), "佛山", "佛山汽车站");
        TicketQueryActivity query = searchAhead(main, 1, "07:00");
        // The first search from this station shows a round-trip price of 18.0.
        assertTrue(texts(query).contains("往返￥18.0"));
        click(query, "起点站");
        await("start stations", () -> texts(query).contains("广州天河客运站"));
        click(query, "广州天河客运站");
        click(query, "终点站 ");
        await("its end stations", () -> texts(query).contains("顺德客运总站"));
        click(query, "顺德客运总站");
        click(query, "确认");
        // Waits for a run time that only the new station pair lists.
        await("the runs from 天河", () -> !(Boolean) field(query, "isLoading") && texts(query).contains("09:30"));
        String shown = texts(query);
        assertFalse(shown, shown.contains("往返￥18.0"));
        // No row keeps the old round-trip price, and a one-way ￥35 shows in its place.
        assertTrue(shown, shown.contains("￥35"));
    }

    /** C5: on a round trip a child pays its half price (33 here), below the fee line, so only the adult pays a service fee on each leg. */
    @Test
    public void c5_roundTripChildPaysNoServiceFee() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity buy = buyRoundTrip(searchAhead(5));
        SelectPassengerActivity select = addPassenger(buy);
        // Adds a saved passenger who rides on a child ticket here, beside the default adult.
        click(select, "张小明");
        ((SelectPassengerActivityDesigner) field(select, "uiDesigner")).confirmTv.performClick();
        idle(200);
        // x2份 is the adult's fee on the two legs; the child adds no fee item.
        assertTrue(texts(buy), texts(buy).contains("张小明") && texts(buy).contains("x2份"));
    }
}
