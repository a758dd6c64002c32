/*
 * Exercises rental orders from the order tab's 租车订单 list. Cancelling the payment of one rental
 * must keep its pay bar hidden while the countdown ticks. Evaluating another rental must refresh
 * its list row, and then the taxi page's rental link must close the web screen and land on the
 * order tab's rental page. rentalList logs in, opens the order tab and switches to the rental
 * list, and started polls the recorded intents until one targets the given screen.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;
import android.webkit.WebView;

import com.brivedex.yueyun.activity.EvaluateRentCarOrderActivity;
import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.activity.designer.EvaluateRentCarOrderActivityDesigner;
import com.brivedex.yueyun.activity.designer.WebActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.features.main.orderlist.RentCarOrderListFgm;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateItemLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E9 from the 订单 tab's 租车订单 list (its own JVM: the seed's two rental orders change here). */
public class RentCarOrderListTest extends OrdersTestBase {

    private static MainActivity rentalList() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        main.select(3);
        // The 租车订单 label has to be shown before clickText can find and tap it.
        await("order page", () -> withText(main.getWindow().getDecorView(), "租车订单") != null);
        InsuranceTest.clickText(main, "租车订单");
        // The CR7002 row shows only once the rental list has loaded, and both tests rely on it.
        await("rental rows", () -> texts(main).contains("CR7002"));
        return main;
    }

    /** The next started screen of that class (skipping other intents). */
    private static Intent started(Class<?> screen) throws Exception {
        Intent[] out = new Intent[1];
        await(screen.getSimpleName(), () -> {
            Intent i = nextStarted();
            // Intents for other screens, and intents with no component, are popped and dropped.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) out[0] = i;
            return out[0] != null;
        });
        return out[0];
    }

    @Test
    public void e9_cancelledRentalKeepsItsPayBarHidden() throws Exception {
        MainActivity main = rentalList();
        InsuranceTest.clickText(main, "租车订单号：CR7001");
        // Each detail screen is built from the intent its row click started.
        RentCarOrderDetailActivity detail = start(RentCarOrderDetailActivity.class, started(RentCarOrderDetailActivity.class));
        await("pay bar", () -> texts(detail).contains("立即支付"));
        // 取消支付 is tapped first and then confirmed in the dialog.
        InsuranceTest.clickText(detail, "取消支付");
        clickInDialog("确认");
        await("cancelled", () -> texts(detail).contains("已取消"));
        idle(2500); // two ticks of the pay countdown
        // Checking after the countdown ticks means a countdown update that brought the bar back
        // would fail here; the message prints the screen text.
        assertFalse(texts(detail), texts(detail).contains("立即支付"));
    }

    @Test
    public void e9_rentalEventsReachTheOrderTab() throws Exception {
        MainActivity main = rentalList();
        // The rental list fragment is read from the order page fragment's private field.
        RentCarOrderListFgm list = field(main.getSupportFragmentManager().findFragmentByTag("main_page_3"), "rentCarOrderLayout");
        // Before the evaluation, at least one row offers 评价.
        assertTrue(texts(list.getView()).contains("评价"));
        // evaluate the finished order from its detail: back on the list its row has no 评价 left
        InsuranceTest.clickText(main, "租车订单号：CR7002");
        RentCarOrderDetailActivity detail = start(RentCarOrderDetailActivity.class, started(RentCarOrderDetailActivity.class));
        await("evaluate button", () -> texts(detail).contains("评价"));
        InsuranceTest.clickText(detail, "评价");
        EvaluateRentCarOrderActivity eval = start(EvaluateRentCarOrderActivity.class, started(EvaluateRentCarOrderActivity.class));
        EvaluateRentCarOrderActivityDesigner eui = field(eval, "uiDesigner");
        // Gives the first evaluate item a score of 5 before the comment text is filled in and
        // submitted.
        OrderDetailTest.find(eui.evaluateLayout, EvaluateTicketActivityEvaluateItemLayout.class).showScore(5);
        ((android.widget.EditText) field(field(eui.evaluateLayout, "uiDesigner"), "evaluateEditText")).setText("车况很好");
        eui.submitTextView.performClick();
        await("evaluated", eval::isFinishing);
        // Once the evaluation is submitted, no row in the list offers 评价 any more.
        await("row refreshed", () -> !texts(list.getView()).contains("评价"));

        // from 车票订单 to 打车 → 租车: the rental page's list link lands on 订单 → 租车订单
        InsuranceTest.clickText(main, "车票订单");
        main.select(2);
        // The 租车 entry must be shown on tab 2 before it can be tapped.
        await("打车", () -> withText(main.getWindow().getDecorView(), "租车") != null);
        InsuranceTest.clickText(main, "租车");
        WebActivity web = start(WebActivity.class, started(WebActivity.class));
        // Robolectric now checks that the activities being started are declared in the manifest.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView view = ((WebActivityDesigner) field(web, "uiDesigner")).webView;
        // The web client must handle the rental list URL itself and return true.
        assertTrue(Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://rental.example/h5/appCrOrderList?crOrderId=7002"));
        idle(100);
        // Handling the link closes the web screen, selects main tab 3 and moves the order page's
        // pager to the rental item.
        assertTrue(web.isFinishing());
        assertEquals(3, (int) (Integer) field(main, "currentIndex"));
        assertEquals(1, ((android.support.v4.view.ViewPager) field(list.getParentFragment(), "viewPager")).getCurrentItem());
    }
}
