/*
 * Exercises the checks the buy screens make on seats, child tickets, departure time and coupons,
 * mostly by starting screens straight from built ticket data instead of through a search. run()
 * builds a run from fixed JSON with a departure a chosen number of minutes from now. place()
 * builds the start and end choices, and open() combines both into a one-way buy screen with the
 * default passenger chosen and its notices closed. Each test logs in first, then reads toasts,
 * shown text and private fields of the screens. The last two tests use BuyTest's server-backed
 * helpers instead.
 */
package com.brivedex.yueyun.buy;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.activity.NewPassengerActivity;
import com.brivedex.yueyun.activity.SelectPassengerActivity;
import com.brivedex.yueyun.activity.SelectPrivilegeActivity;
import com.brivedex.yueyun.activity.designer.SelectPassengerActivityDesigner;
import com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity;
import com.brivedex.yueyun.features.buyticket.BuyTicketActivity;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.brivedex.yueyun.buy.Screens.click;
import static com.brivedex.yueyun.buy.Screens.dialog;
import static com.brivedex.yueyun.buy.Screens.next;
import static com.brivedex.yueyun.buy.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the buy screens apply before the order goes to the server. */
public class BuyRulesTest extends AppTestBase {

    /** A run of 广州天河客运站 → 深圳福田汽车客运站 as the server lists it, leaving in the given minutes. */
    private static TicketVO run(int minutesAhead, String seatsLeft, int childSeatsLeft) {
        // Date and time both come from this one instant, so a run 600 minutes ahead started late
        // in the day gets tomorrow's date with the matching clock time. The L keeps the
        // multiplication in long arithmetic.
        Date at = new Date(System.currentTimeMillis() + minutesAhead * 60000L);
        TicketVO vo = JSON.parseObject("{\"busType\":\"大型高一\",\"categoryId\":2,\"destinationStationCode\":\"SZFT\","
                + "\"destinationStationName\":\"深圳福田汽车客运站\",\"extra\":\"{\\\"buscode\\\":\\\"GZTH-SZFT\\\"}\",\"favoPrice\":\"60\","
                + "\"halfPrice\":\"33\",\"isLineSchedule\":\"0\",\"name\":\"广州天河—深圳福田\",\"price\":\"65\",\"roundTripPrice\":60.0,"
                + "\"serviceFee\":{\"fee\":\"2\",\"isOpen\":\"1\"},\"startStationCode\":\"GZTH\",\"startStationName\":\"广州天河客运站\","
                + "\"stuPrice\":55.0,\"ticketCode\":\"GZTH-SZFT-0730\"}", TicketVO.class);
        // The fixed JSON carries no date, time or seat counts; these setters add them, so only
        // those vary between runs.
        vo.setDate(new SimpleDateFormat("yyyy-MM-dd").format(at));
        vo.setDepartureTime(new SimpleDateFormat("HH:mm").format(at));
        vo.setTicketsLeft(seatsLeft);
        vo.setChildTicketsLeft(childSeatsLeft);
        return vo;
    }

    /**
     * Every place built here has categoryId 2; only the ids and names change.
     */
    private static TicketSearchHistoryItemVO place(int cityId, String city, int stationId, String station) {
        return JSON.parseObject("{\"city\":{\"id\":" + cityId + ",\"name\":\"" + city + "\"},\"station\":{\"id\":" + stationId
                + ",\"name\":\"" + station + "\",\"categoryId\":2}}", TicketSearchHistoryItemVO.class);
    }

    private static BuyTicketActivity open(TicketVO vo) throws Exception {
        BuyTicketActivity.start(RuntimeEnvironment.getApplication(), vo, place(1, "广州", 11, "广州天河客运站"), place(2, "深圳", 21, "深圳福田汽车客运站"));
        BuyTicketActivity buy = next(BuyTicketActivity.class);
        // （共1人） shows once the default passenger is on the screen, and the steps after it assume
        // exactly one adult.
        await("张三 chosen", () -> texts(buy).contains("（共1人）"));
        // Closes the opening notices so later clicks reach the buy screen instead of a dialog.
        BuyTest.dismissTips();
        return buy;
    }

    @Test
    public void soldOutChildTicketsAndTheThirtyMinuteWarning() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // With "0" seats left the start is refused before any screen opens: a toast shows and no
        // activity is queued.
        BuyTicketActivity.start(RuntimeEnvironment.getApplication(), run(600, "0", 4), null, null);
        assertEquals("该班次车票已经售罄，请选择其他班次", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // One adult (张三, the default) and one free child seat left.
        BuyTicketActivity buy = open(run(10, "45", 1));
        View plus = field(buy, "childCountPlusIv");
        View minus = field(buy, "childCountMinusIv");
        // At zero children the minus button is rejected with a toast.
        minus.performClick();
        assertEquals("儿童票数量有误，请确认。", toast());
        plus.performClick();
        assertTrue(texts(buy).contains("免费儿童票1张(余票"));
        // Both limits are 1 here (one adult, one child seat left), and the toast shown is the
        // seat-count one.
        plus.performClick();
        assertEquals("超过当前剩余票数", toast());

        // Under 30 minutes to departure the order waits for the warning.
        click(buy, "去付款");
        // The warning dialog is up and no next screen has been started while it waits.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("距离发车时间不足30分钟"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void freeChildTicketsNoMoreThanAdults() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // Four child seats are left, so only the one-adult limit can stop the second plus, and the
        // count stays at 1.
        BuyTicketActivity buy = open(run(600, "45", 4));
        View plus = field(buy, "childCountPlusIv");
        plus.performClick();
        plus.performClick();
        assertEquals("免费儿童票不得超过成人票数", toast());
        assertTrue(texts(buy).contains("免费儿童票1张(余票"));
    }

    @Test
    public void couponsMatchPriceAndStation() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        List<PassengerVO> one = new ArrayList<>();
        // A one-passenger list built from JSON, reused for every coupon screen started below.
        one.add(JSON.parseObject("{\"id\":1,\"name\":\"张三\",\"cardCode\":\"440106199003071231\",\"phone\":\"13800138000\",\"oldSelect\":true}", PassengerVO.class));
        StationVO tianhe = place(1, "广州", 11, "广州天河客运站").getStation();
        // 60f is the price the coupons are judged against. The 拱北站 coupon is listed but not
        // selectable when starting from 天河.
        SelectPrivilegeActivity.start(RuntimeEnvironment.getApplication(), one, 60f, null, tianhe, run(600, "45", 4));
        SelectPrivilegeActivity coupons = next(SelectPrivilegeActivity.class);
        await("coupons", () -> texts(coupons).contains("新人立减10元"));
        assertTrue(usable(coupons, "新人立减10元"));
        assertFalse("a 拱北站 coupon does not fit 天河", usable(coupons, "拱北站每人39元"));

        // The same start at 20f: the coupon is still listed but fails its 30 yuan threshold.
        SelectPrivilegeActivity.start(RuntimeEnvironment.getApplication(), one, 20f, null, tianhe, run(600, "45", 4));
        SelectPrivilegeActivity cheap = next(SelectPrivilegeActivity.class);
        await("coupons", () -> texts(cheap).contains("新人立减10元"));
        assertFalse("below the 30 yuan threshold", usable(cheap, "新人立减10元"));

        // go() takes no station or run; the test reads back the passenger list field the screen
        // kept.
        SelectPrivilegeActivity.go(RuntimeEnvironment.getApplication(), one, 60f, null, false);
        List<PassengerVO> passed = field(next(SelectPrivilegeActivity.class), "passengerVOS");
        assertEquals("the older buy screens hand on the chosen passenger", 1, passed.size());
    }

    /**
     * Finds a coupon by exact title and returns its selectable flag. A title that isn't listed
     * throws AssertionError, so a renamed coupon fails the test instead of reading as unusable.
     */
    private static boolean usable(SelectPrivilegeActivity screen, String title) throws Exception {
        List<MemberPromotionActivityVO> list = field(screen, "memberPromotionActivityVOs");
        for (MemberPromotionActivityVO vo : list) {
            if (title.equals(vo.getPromotionActivity().getTitle())) return vo.isCanSelect();
        }
        throw new AssertionError("no coupon " + title);
    }

    /** C4's legacy screen (no caller in the tree): the same extras, the passengers and the price. */
    @Test
    public void c4_legacyBuyScreen() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // The legacy screen takes its inputs as three JSON-string extras under "ticketVO", "start"
        // and "end".
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.brivedex.yueyun.activity.BuyTicketActivity.class)
                .putExtra("ticketVO", JSON.toJSONString(run(600, "45", 4)))
                .putExtra("start", JSON.toJSONString(place(1, "广州", 11, "广州天河客运站")))
                .putExtra("end", JSON.toJSONString(place(2, "深圳", 21, "深圳福田汽车客运站")));
        com.brivedex.yueyun.activity.BuyTicketActivity legacy = start(com.brivedex.yueyun.activity.BuyTicketActivity.class, intent);
        await("passengers", () -> texts(legacy).contains("张三"));
        // Appends the screen's text to the shared output file.
        BuyTest.show("C4 LEGACY\n" + texts(legacy));
        assertTrue(texts(legacy).contains("广州天河客运站"));
    }

    /** C5: a round trip for an adult and a student: the price detail charges the fee for both tickets on both legs. */
    @Test
    public void c5_roundTripPriceDetailCountsEveryTicketType() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // A round trip three days ahead on the 07:30 run, returning at 08:00, through BuyTest's
        // helpers.
        BuyRoundTicketActivity buy = BuyTest.buyRoundTrip(BuyTest.searchAhead(3));
        SelectPassengerActivity select = BuyTest.addPassenger(buy);
        ((SelectPassengerActivityDesigner) field(select, "uiDesigner")).addPassengerLayout.performClick();
        // A student passenger is added through the same form used for new passengers.
        NewPassengerActivity add = next(NewPassengerActivity.class);
        await("ticket types", () -> texts(add).contains("学生票"));
        BuyTest.fill(add, "赵六", "440106200505120019", "13700137001", "学生票");
        await("added", add::isFinishing);
        click(select, "赵六");
        ((SelectPassengerActivityDesigner) field(select, "uiDesigner")).confirmTv.performClick();
        // Gives the buy screen time to show the new passenger before 明细 is opened.
        idle(200);
        click(buy, "明细");
        String shown = texts(buy);
        assertTrue(shown, shown.contains("张三\n成人票") && shown.contains("赵六\n学生票"));
        // Two passengers on two legs give four fee items, hence " x 4份".
        assertTrue(shown, shown.contains(" x 4份"));
    }
}
