/*
 * Shows the car order lists as web pages, either hosted in a main screen or inside the order-list
 * screen. It checks which URL each page loads and what its WebViewClient does with phone and pay
 * links. host adds a fragment to the main container and commits at once, so the fragment's view
 * exists before the test reads it. link builds a WebResourceRequest proxy for the request-taking
 * shouldOverrideUrlLoading overload, which the second test drives.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.WebFragment;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.features.main.orderlist.OrderListActivity;
import com.brivedex.yueyun.features.main.orderlist.KuaiCheOrderListFgm;
import com.brivedex.yueyun.features.main.orderlist.OtherOrderListFgm;
import com.brivedex.yueyun.features.main.orderlist.PinCheOrderListFgm;
import com.brivedex.yueyun.features.payweborder.PayPinCheOrderActivity;
import com.brivedex.yueyun.manager.MyInfoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E10: carpool, ride and rental orders as web pages inside the order screens. */
public class WebOrderListsTest extends OrdersTestBase {

    @Test
    public void e10_carOrderListsLoadTheirPages() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        // The logged-in user's id is part of the rental page URL, so it is read after loginDemo.
        long uid = MyInfoManager.getUserVO(ctx()).getId();

        OtherOrderListFgm other = host(main, new OtherOrderListFgm());
        await("tabs", () -> texts(other.getView()).contains("悦行租车"));
        report("E10 other orders tabs", texts(other.getView()));
        // field reads the private child fragments. The carpool URL starts with a token query,
        // while the rental URL is fixed apart from the user id.
        WebFragment pinche = field(other, "pincheFgm"), rent = field(other, "rentCarFgm");
        String pincheUrl = pinche.getArguments().getString("url");
        assertTrue(pincheUrl, pincheUrl.startsWith("https://pinche.example/h5/orders?token="));
        assertEquals("https://ticket.example/weixin/ticket?id=" + uid + "#/rental/orderlist", rent.getArguments().getString("url"));
        // The carpool fragment must have a view before its web view field can be read, so both
        // conditions are polled together.
        await("carpool page", () -> pinche.getView() != null && pincheUrl.equals(Shadows.shadowOf((WebView) field(pinche, "frg_web_webview")).getLastLoadedUrl()));
        assertTrue("the pages belong to the order fragment", other.getChildFragmentManager().getFragments().contains(pinche));

        PinCheOrderListFgm list = host(main, new PinCheOrderListFgm());
        // The list page is expected after onPageSelected, so it is called by hand as a pager
        // would.
        list.onPageSelected();
        await("carpool list page", () -> pincheUrl.equals(Shadows.shadowOf((WebView) field(list, "webView")).getLastLoadedUrl()));
        WebView view = field(list, "webView");
        // A tel: link is taken over and turned into a dial intent carrying the same number.
        assertTrue(Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:020-55501201"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-55501201", dial.getDataString());

        KuaiCheOrderListFgm fast = host(main, new KuaiCheOrderListFgm());
        fast.onPageSelected();
        await("fast-car page", () -> Shadows.shadowOf((WebView) field(fast, "webView")).getLastLoadedUrl() != null);
        // Only that some URL was loaded is asserted; the URL and the session id are reported, not
        // checked.
        report("E10 fast-car page", Shadows.shadowOf((WebView) field(fast, "webView")).getLastLoadedUrl()
                + " sid=" + com.brivedex.yueyun.application.YueYunApplication.SpecialCarSessionId);
    }

    @Test
    public void d4_payLinkInTheCarpoolPageOfOrderListScreen() throws Exception {
        loginDemo();
        OrderListActivity screen = start(OrderListActivity.class);
        InsuranceTest.clickText(screen, "约车订单");
        // The carpool fragment sits two fragments deep and exists only after the tab is chosen, so
        // the wait checks both that it exists and that it has a view.
        await("carpool page", () -> field(field(screen, "pinCheOrderListFgm"), "pincheFgm") != null
                && ((WebFragment) field(field(screen, "pinCheOrderListFgm"), "pincheFgm")).getView() != null);
        WebView view = field(field(field(screen, "pinCheOrderListFgm"), "pincheFgm"), "frg_web_webview");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Drains what the screens have started so far, so the assertion below reads only the
        // intent the pay link starts.
        while (nextStarted() != null) { /* what the screens started so far */ }
        // a plain link stays in the page; a pay link opens the carpool pay screen
        assertTrue(Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("https://pinche.example/h5/orders/2")));
        assertEquals("https://pinche.example/h5/orders/2", Shadows.shadowOf(view).getLastLoadedUrl());
        assertTrue(Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                link("https://pinche.example/h5/yxPinChePay?order=PC8001&refreshUrl=https%3A%2F%2Fpinche.example%2Fh5%2Forders")));
        assertEquals(PayPinCheOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A clicked link as the web view hands it on. */
    private static WebResourceRequest link(String url) {
        // Every method other than getUrl returns null from this proxy, so code that reads anything
        // else from the request gets null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse(url) : null);
    }

    private static <T extends Fragment> T host(MainActivity main, T fragment) throws Exception {
        // commitNow runs the add at once; idle(50) then lets the fragment's posted work run.
        main.getSupportFragmentManager().beginTransaction().add(R.id.act_main_container, fragment).commitNow();
        idle(50);
        return fragment;
    }
}
