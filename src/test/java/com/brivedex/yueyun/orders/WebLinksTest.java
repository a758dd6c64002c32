/*
 * Opens the app's web screen on an order page and feeds URLs straight into its WebViewClient. It
 * checks which links become native screens, which load as pages and which close the page. openWeb
 * must run first, because it sets the web and view fields that follow and the tests share. It also
 * turns on activity checking so only starts that some app resolves succeed.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.activity.designer.WebActivityDesigner;
import com.brivedex.yueyun.features.payweborder.PayPinCheOrderActivity;
import com.brivedex.yueyun.features.payweborder.PayRentCarOrderActivity;
import com.brivedex.yueyun.features.payweborder.PaySpecialCarOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The links the app catches in its web pages (D4, D5). */
public class WebLinksTest extends OrdersTestBase {

    private WebActivity web;
    private WebView view;

    /** A web page screen; as on a phone, only links some app handles can be started. */
    private void openWeb() throws Exception {
        loginDemo();
        WebActivity.go(ctx(), "订单", "https://pinche.example/h5/orders");
        web = start(WebActivity.class, nextStarted());
        // With checkActivities(true), starting an intent that no activity resolves fails, as it
        // would on a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Drains the started queue so a test's first nextStarted sees only what its link started.
        while (nextStarted() != null) { /* the screen's own permission request */ }
        view = ((WebActivityDesigner) field(web, "uiDesigner")).webView;
    }

    /**
     * Calls the client the way the web view would for a clicked link, using the overload that
     * takes a URL string. Every URL tried in this class is answered true.
     */
    private boolean follow(String url) {
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void d5_travelPayLinkGoesToWeChatPay() throws Exception {
        openWeb();
        // The link is taken over rather than loaded. The expected toast shows the pay handler
        // found no app installed to take it.
        assertTrue(follow("https://travel.example/h5/lypay?orderno=LY5003&backurl=https://travel.example/h5/done"));
        await("pay answer handed to WeChat", () -> "没有安装微信".equals(toast()));
        report("D5 lypay", "toast: " + toast());
    }

    @Test
    public void d4_carPayLinksOpenPayScreens() throws Exception {
        openWeb();
        // The refreshUrl inside the query is percent-encoded. Because this link has one, it opens
        // the carpool pay screen; the same link without it is loaded as a page in
        // webActivityLinkPatterns.
        assertTrue(follow("https://pinche.example/h5/yxPinChePay?order=PC8001&refreshUrl=https%3A%2F%2Fpinche.example%2Fh5%2Forders"));
        Intent pinche = nextStarted();
        assertEquals(PayPinCheOrderActivity.class.getName(), pinche.getComponent().getClassName());
        report("D4 pinche intent", String.valueOf(pinche.getExtras()));
        PayPinCheOrderActivity pay = start(PayPinCheOrderActivity.class, pinche);
        await("carpool order and pay ways", () -> texts(pay).contains("45") && texts(pay).contains("支付宝"));
        await("the pay countdown", () -> texts(pay).contains("支付时间还剩："));
        report("D4 pinche pay", texts(pay));
        // As on the rental pay screen, paying with no pay way chosen is refused by a toast.
        InsuranceTest.clickText(pay, "确认支付");
        assertEquals("请选择支付方式", toast());

        assertTrue(follow("https://fastcar.example/h5/yuexingPay?order=SC9001&returnUrl=https://fastcar.example/h5/orders"));
        Intent fast = nextStarted();
        assertEquals(PaySpecialCarOrderActivity.class.getName(), fast.getComponent().getClassName());
        report("D4 fastcar intent", String.valueOf(fast.getExtras()));

        // The crOrderId query value reaches the pay screen as the long extra crOrderVoId, here
        // 7001, with -1 as the missing default. The web screen finishes after handing it on.
        assertTrue(follow("https://rent.example/h5/appCrOrderPay?crOrderId=7001"));
        Intent rent = nextStarted();
        assertEquals(PayRentCarOrderActivity.class.getName(), rent.getComponent().getClassName());
        assertEquals(7001L, rent.getLongExtra("crOrderVoId", -1));
        assertTrue(web.isFinishing());
    }

    @Test
    public void webActivityLinkPatterns() throws Exception {
        openWeb();
        // a plain link stays in the page
        assertTrue(follow("https://pinche.example/h5/orders/2"));
        // The plain link is also answered true, yet the client loads it itself and starts nothing.
        assertEquals("https://pinche.example/h5/orders/2", Shadows.shadowOf(view).getLastLoadedUrl());
        assertEquals(null, nextStarted());
        // a carpool pay link without its refreshUrl is loaded as a page, not paid
        assertTrue(follow("https://pinche.example/h5/yxPinChePay?order=PC8001"));
        assertEquals(null, nextStarted());
        assertEquals("https://pinche.example/h5/yxPinChePay?order=PC8001", Shadows.shadowOf(view).getLastLoadedUrl());
        // the rental list link closes the page
        assertTrue(follow("https://rent.example/h5/appCrOrderList?crOrderId=7001"));
        assertTrue(web.isFinishing());
    }
}
