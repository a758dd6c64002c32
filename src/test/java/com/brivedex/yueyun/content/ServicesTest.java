/*
 * Covers intercity lines on the 打车 tab of MainActivity, the charter bus form of
 * OrganizeBusActivity and the URL rules of WebActivity, all against the test server with the demo
 * account. Location comes from locationFix, which calls the listeners on PositionTools' client, so
 * taxi tests grant location permissions and select tab 2 before a fix is sent. The charter form is
 * checked by pressing submit after each field is filled and reading the toast, with private fields
 * set through ReflectionSet where a picker or dialog would set them. WebActivity's client is
 * called directly, and results are read from started intents, the WebView's last loaded URL and
 * EventBus posts.
 */
package com.brivedex.yueyun.content;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.OrganizeBusActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.activity.designer.OrganizeBusActivityDesigner;
import com.brivedex.yueyun.activity.designer.WebActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.MyInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intercity lines (G1), charter bus (G2), in-app web pages (G3). */
public class ServicesTest extends ContentTestBase {

    @Test
    public void g1_intercityLinesForTheLocatedCity() throws Exception {
        // Logged in, on 打车, with a fix in 广州市 already sent.
        MainActivity main = taxiTabIn("广州市");
        await("the opened lines", () -> texts(main).contains("您所在位置已开通线路如下～"));
        assertTrue(texts(main).contains("广州南站—珠海横琴 定制专线\n每日4班，门到门接送"));
        // A second fix in a city with no lines switches the header to the suggested lines.
        locationFix("珠海市");
        await("the suggested lines", () -> texts(main).contains("您所在位置暂无开通线路，以下是其他推荐线路～"));
    }

    /** A user sent to log in from 打车 backs out, logs in from 我的: 打车 loads its lines when shown again. */
    @Test
    public void g1_taxiTabReloadsAfterLoginFromMyTab() throws Exception {
        // Logged out, so the fix on 打车 sends the user to LoginActivity.
        MyInfoManager.setUser(RuntimeEnvironment.getApplication(), null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MainActivity main = start(MainActivity.class);
        main.select(2);
        idle(500);
        locationFix("广州市");
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Hands 打车 a cancelled result, as when the user backs out of the login screen.
        shadowOf(main).receiveResult(toLogin, android.app.Activity.RESULT_CANCELED, null);
        idle(500);
        // Tab 4 is 我的; logging in there must make 打车 reload when tab 2 is selected again.
        main.select(4);
        login(DEMO_MOBILE, DEMO_PASSWORD);
        main.select(2);
        await("the lines", () -> texts(main).contains("广州南站—珠海横琴 定制专线\n每日4班，门到门接送"));
    }

    /** The text of the latest toast (ToastTools shows its own TextView). */
    private static String toast() {
        // Assumes a toast was shown and that its view is a TextView, as ToastTools builds it.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Depth-first search for the first EditText under root; unlike textView it has no isShown
     * check, so hidden boxes count.
     */
    private static EditText edit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Collects every EditText in tree order, shown or not, and returns the list passed in so it
     * can be used inline.
     */
    private static List<EditText> edits(View root, List<EditText> into) {
        if (root instanceof EditText) into.add((EditText) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) edits(((ViewGroup) root).getChildAt(i), into);
        return into;
    }

    /**
     * Posts the map SelectCityActivity posts on the bus: type selects the form row that takes the
     * city, 5 being the end city.
     */
    private static void city(int type, String name) {
        Map<String, Object> pick = new HashMap<>();
        pick.put("type", type);
        pick.put("city_name", name);
        EventBus.getDefault().post(pick);
    }

    /** The form's checks, in order, and a charter request the server takes. */
    @Test
    public void g2_charterBusFormAndChecks() throws Exception {
        // The first submit runs on an empty form, so the earliest check, the start city, fires.
        login(DEMO_MOBILE, DEMO_PASSWORD);
        OrganizeBusActivity bus = start(OrganizeBusActivity.class);
        OrganizeBusActivityDesigner ui = field(bus, "uiDesigner");
        ui.submitTextView.performClick();
        assertEquals("请选择起点城市", toast());

        // 出发城市: the start cities come from the server, then SelectCityActivity (type 4) picks one
        ((View) field(field(ui.startCityLayout, "uiDesigner"), "selectCityLayout")).performClick();
        // Polls every 100 ms for up to 20 s, since the start cities are fetched from the server
        // before the picker starts; the loop stops at the first started intent.
        Intent picker = null;
        long end = System.currentTimeMillis() + 20000;
        while (picker == null && System.currentTimeMillis() < end) { idle(100); picker = shadowOf(bus).getNextStartedActivity(); }
        assertEquals(4, picker.getIntExtra("type", -1));
        android.app.Activity cities = Robolectric.buildActivity(com.brivedex.yueyun.activity.SelectCityActivity.class, picker).setup().get();
        await("the start cities", () -> texts(cities).contains("广州"));
        tap(cities, "广州");
        assertTrue(texts(ui.startCityLayout).contains("广州"));
        edit(ui.startCityLayout).setText("天河路1号");
        ui.submitTextView.performClick();
        assertEquals("请选择目的城市", toast());
        ((View) field(field(ui.endCityLayout, "uiDesigner"), "selectCityLayout")).performClick();
        // Lets the end row's click settle before the pick is posted.
        idle(1500);
        city(5, "深圳"); // what SelectCityActivity (type 5) posts
        edit(ui.endCityLayout).setText("福田口岸");
        ui.submitTextView.performClick();
        assertEquals("请选择发车日期", toast());
        // Sets the date to now plus 86400000 ms, one day ahead, as yyyy-MM-dd, the form the date
        // picker would leave.
        ReflectionSet.set(bus, "startTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        // The info row's boxes in tree order: 0 passenger count, 1 phone, 2 name, matching the
        // toasts after each submit.
        List<EditText> info = edits(ui.infoLayout, new ArrayList<>());
        ui.submitTextView.performClick();
        assertEquals("请填写乘坐人数", toast());
        info.get(0).setText("30");
        // A ten-digit number; the submit after it asserts nothing, and the demo mobile then
        // replaces it.
        info.get(1).setText("1380013800");
        ui.submitTextView.performClick();
        info.get(1).setText(DEMO_MOBILE);
        ui.submitTextView.performClick();
        assertEquals("请填写姓名", toast());
        info.get(2).setText("张三");
        ui.submitTextView.performClick();
        assertEquals("未同意《粤运团体包车使用协议》", toast());
        // Sets the agreement flag directly, as accepting the contract row would.
        ReflectionSet.set(ui.contractLayout, "isAgree", true);
        ui.submitTextView.performClick();
        // Success shows as a dialog naming both cities, start then end.
        await("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的申请（广州-深圳）已提交成功"));
    }

    /** Taps the form's city row and picks the name in SelectCityActivity once the server's cities are in. */
    private static void pickCity(OrganizeBusActivity bus, View row, String name) throws Exception {
        ((View) field(field(row, "uiDesigner"), "selectCityLayout")).performClick();
        // Waits until the row click has started the picker, then builds it with follow.
        await("the city picker", () -> shadowOf(bus).peekNextStartedActivity() != null);
        android.app.Activity cities = follow(bus);
        await("the cities", () -> texts(cities).contains(name));
        tap(cities, name);
    }

    /** The date the picker offers (now) is one the server takes. */
    @Test
    public void g2_charterBusOfferedDate() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        OrganizeBusActivity bus = start(OrganizeBusActivity.class);
        OrganizeBusActivityDesigner ui = field(bus, "uiDesigner");
        pickCity(bus, ui.startCityLayout, "广州");
        edit(ui.startCityLayout).setText("天河路1号");
        pickCity(bus, ui.endCityLayout, "深圳");
        edit(ui.endCityLayout).setText("福田口岸");
        ((View) field(field(ui.infoLayout, "uiDesigner"), "selectDataLayout")).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        List<EditText> info = edits(ui.infoLayout, new ArrayList<>());
        info.get(0).setText("30");
        info.get(1).setText(DEMO_MOBILE);
        info.get(2).setText("张三");
        ReflectionSet.set(ui.contractLayout, "isAgree", true);
        ui.submitTextView.performClick();
        await("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的申请（广州-深圳）已提交成功"));
    }

    /**
     * Static, so it is shared by every test in this class; it fills only while an instance is
     * registered.
     */
    private static final List<Object> posted = new ArrayList<>();

    /**
     * Subscribes to Object, so every post on the default bus is recorded while registered.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    /**
     * Builds a set-up WebActivity for the url with a fixed title and type 0.
     */
    private static WebActivity web(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url).putExtra("title", "t").putExtra("type", 0);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * WebActivity's URL rules. Every URL is first offered to the dialer; as on a device, only what a
     * dialer takes (tel:) goes there, the rest falls through to the rules.
     */
    @Test
    public void g3_webActivityUrlRules() throws Exception {
        // Makes starting an activity throw ActivityNotFoundException when no activity resolves the
        // intent; the dialer registered below resolves only tel: dial intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter dialer = new IntentFilter(Intent.ACTION_DIAL);
        dialer.addCategory(Intent.CATEGORY_DEFAULT);
        dialer.addDataScheme("tel");
        android.content.ComponentName dialerApp = new android.content.ComponentName("com.android.dialer", "com.android.dialer.Dial");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialerApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialerApp, dialer);

        MyInfoManager.setUser(RuntimeEnvironment.getApplication(), null); // logged out, whatever an earlier test did
        WebActivity page = web("https://h5.example/index");
        WebView view = ((WebActivityDesigner) field(page, "uiDesigner")).webView;
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

        // A tel: URL opens the dialer with the number as its data.
        client.shouldOverrideUrlLoading(view, "tel:020-55501201");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:020-55501201"), dial.getData());

        // Logged out, the amuse route opens the login screen instead of loading.
        client.shouldOverrideUrlLoading(view, "https://h5.example/customroute/amuseRoute?id=3");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        login(DEMO_MOBILE, DEMO_PASSWORD);
        client.shouldOverrideUrlLoading(view, "https://h5.example/customroute/amuseRoute?id=3");
        // Logged in, the route is loaded as appLoginYzf on the same host, keeping id=3 and
        // appending the mobile and the URI-encoded password.
        assertEquals("https://h5.example/appLoginYzf?id=3&mobile=" + DEMO_MOBILE + "&password=" + android.net.Uri.encode(DEMO_PASSWORD), shadowOf(view).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(view, "https://h5.example/ticket/appOrder/42");
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(42L, order.getLongExtra("orderId", -1));
        // Opening the order also finishes the page.
        assertTrue(page.isFinishing());

        EventBus.getDefault().register(this);
        try {
            WebActivity rental = web("https://h5.example/index");
            WebView rentalView = ((WebActivityDesigner) field(rental, "uiDesigner")).webView;
            // A crOrderId URL on another host posts 10002 on the bus and finishes the page.
            shadowOf(rentalView).getWebViewClient().shouldOverrideUrlLoading(rentalView, "https://rental.example/appCrOrderList?crOrderId=7");
            // Runs pending main-looper work before the posts are read.
            idle(100);
            assertTrue(posted.contains(10002));
            assertTrue(rental.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        WebActivity share = web("https://h5.example/index");
        WebView shareView = ((WebActivityDesigner) field(share, "uiDesigner")).webView;
        // The share URL is consumed: true is returned and the page stays on index.
        assertTrue(shadowOf(shareView).getWebViewClient().shouldOverrideUrlLoading(shareView,
                "https://h5.example/lywxshare?title=%E6%B8%B8&desc=d&link=https://h5.example/x"));
        assertEquals("https://h5.example/index", shadowOf(shareView).getLastLoadedUrl());

        // Loading the customer service phone config as a resource finishes the page.
        shadowOf(shareView).getWebViewClient().onLoadResource(shareView, "https://api.coachline.example/service/config/customerServicePhone");
        assertTrue(share.isFinishing());
    }

    /** Sets a private field (form state the screen's pickers would set). */
    static final class ReflectionSet {
        /**
         * ReflectionHelpers.setField writes the named field by reflection, private or not.
         */
        static void set(Object owner, String name, Object value) {
            org.robolectric.util.ReflectionHelpers.setField(owner, name, value);
        }
    }

    /** 打车 is left and shown again while its lines load: each line is listed once. */
    @Test
    public void g1_taxiLinesListedOnceAfterTabSwitch() throws Exception {
        // Switching away to 我的 and back to 打车 while the lines load must not list them twice.
        MainActivity main = taxiTabIn("广州市");
        main.select(4);
        main.select(2);
        await("the lines", () -> texts(main).contains("广州南站—珠海横琴 定制专线"));
        idle(1000);
        String shown = texts(main);
        // indexOf equals lastIndexOf only when the line appears once; on failure the message shows
        // the whole screen text.
        assertEquals(shown, shown.indexOf("广州南站—珠海横琴 定制专线"), shown.lastIndexOf("广州南站—珠海横琴 定制专线"));
    }

    /** Logged in, on 打车 with location granted and a fix in {@code city}. */
    private MainActivity taxiTabIn(String city) throws Exception {
        // Order matters: login and permissions come before the screen starts, and tab 2 is
        // selected and idled before the fix, so the app's listeners are registered when
        // locationFix calls them.
        login(DEMO_MOBILE, DEMO_PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MainActivity main = start(MainActivity.class);
        main.select(2);
        idle(500);
        locationFix(city);
        return main;
    }
}
