/*
 * Drives the ride-insurance path from an order's detail screen, through the insured-passenger list
 * and one passenger's policy screen, to downloading and opening the policy PDF. Each hand-off is
 * checked on the intent the app recorded as started, and the next screen is built from that
 * intent, so every click must come before the matching start. clickText lets a test tap a label
 * whose click listener sits on an enclosing view.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.OrderUsedInsuranceActivity;
import com.brivedex.yueyun.activity.OrderUsedInsuranceDetailActivity;
import com.brivedex.yueyun.activity.designer.OrderDetailActivityDesigner;
import com.brivedex.yueyun.activity.designer.OrderUsedInsuranceDetailActivityDesigner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InsuranceTest extends OrdersTestBase {

    @Test
    public void e7_insuranceOfOrderAndPolicyDownload() throws Exception {
        // the system starts the manifest's providers with the process; okdownload takes its context there
        ctx().getContentResolver().acquireContentProviderClient("com.brivedex.yueyun.com.liulishuo.okdownload");
        // Insurance id 2 and a paid order, so the detail screen has the 乘车保险 row that the next
        // line waits for and that opens the insured list.
        JSONObject order = placeOrder(2, true);
        OrderDetailActivity detail = openDetail(order);
        await("detail", () -> texts(detail).contains("乘车保险"));
        ((OrderDetailActivityDesigner) field(detail, "uiDesigner")).insuranceExplainLayout.performClick();
        Intent next = nextStarted();
        assertEquals(OrderUsedInsuranceActivity.class.getName(), next.getComponent().getClassName());
        OrderUsedInsuranceActivity list = start(OrderUsedInsuranceActivity.class, next);
        idle(200);
        report("E7 insurance list", texts(list));
        clickText(list, "张三");
        next = nextStarted();
        assertEquals(OrderUsedInsuranceDetailActivity.class.getName(), next.getComponent().getClassName());

        OrderUsedInsuranceDetailActivity screen = start(OrderUsedInsuranceDetailActivity.class, next);
        OrderUsedInsuranceDetailActivityDesigner ui = field(screen, "uiDesigner");
        idle(500);
        report("E7 insurance detail", texts(screen));
        ui.btn1.performClick();
        // The button's label changes to 打开电子保单 only once the download has finished, so this wait
        // makes the second click open the policy instead of starting the download again.
        await("policy downloaded", () -> "打开电子保单".equals(ui.btn1.getText().toString()));
        report("E7 after download", texts(screen) + "toast: " + toast());
        ui.btn1.performClick();
        // The started intent carries the actual view intent in EXTRA_INTENT, so it is unwrapped
        // before its action, type and data are checked.
        Intent open = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        report("E7 open", open + " " + open.getData());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getData().toString().startsWith("content://com.brivedex.yueyun.fileprovider/"));
    }

    static void clickText(android.app.Activity activity, String text) throws Exception {
        android.view.View v = withText(activity.getWindow().getDecorView(), text);
        // Fails with the wanted text as the message when no shown view carries it.
        org.junit.Assert.assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        idle(50);
    }
}
