/*
 * Drives one rental order through its detail screen against the test server. Order 7001 is opened
 * unpaid and sent to the pay screen, where paying with no pay way chosen is refused by a toast. It
 * is then cancelled from the same detail screen. Order 7002 is opened finished and evaluated, and
 * its detail is reloaded from the server to confirm the comment was stored. The detail screen's
 * designer is read by reflection so its submit and cancel buttons can be clicked directly.
 */
package com.brivedex.yueyun.orders;

import android.content.Intent;

import com.brivedex.yueyun.activity.EvaluateRentCarOrderActivity;
import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.activity.designer.EvaluateRentCarOrderActivityDesigner;
import com.brivedex.yueyun.activity.designer.RentCarOrderDetailActivityDesigner;
import com.brivedex.yueyun.features.payweborder.PayRentCarOrderActivity;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateItemLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E9 rental-car orders: detail, pay (D4), cancel, evaluate. */
public class RentCarOrderTest extends OrdersTestBase {

    @Test
    public void e9_rentalOrderDetailPayCancelEvaluate() throws Exception {
        loginDemo();
        // The intent this fires is taken back off the started queue and built by start, so this
        // instance is the screen under test.
        RentCarOrderDetailActivity.startNewTask(ctx(), 7001);
        RentCarOrderDetailActivity detail = start(RentCarOrderDetailActivity.class, nextStarted());
        await("rental detail", () -> texts(detail).contains("CR7001"));
        report("E9 unpaid rental", texts(detail));
        RentCarOrderDetailActivityDesigner ui = field(detail, "uiDesigner");

        // pay: D4's rental screen, which answers unpaid here
        ui.submitLayout.uiDesigner.submitTextView.performClick();
        Intent payIntent = nextStarted();
        assertEquals(PayRentCarOrderActivity.class.getName(), payIntent.getComponent().getClassName());
        PayRentCarOrderActivity pay = start(PayRentCarOrderActivity.class, payIntent);
        await("pay ways", () -> texts(pay).contains("支付宝"));
        report("E9/D4 rental pay", texts(pay));
        InsuranceTest.clickText(pay, "确认支付");
        assertEquals("请选择支付方式", toast());
        InsuranceTest.clickText(pay, "支付宝");
        InsuranceTest.clickText(pay, "确认支付");
        // Each poll takes one started intent off the queue, so other intents started meanwhile are
        // consumed until the result screen appears.
        await("pay result", () -> { Intent i = nextStarted(); return i != null && i.getComponent().getClassName().endsWith("PayRentCarOrderResultActivity"); });

        // cancel
        ui.submitLayout.uiDesigner.cancelTextView.performClick();
        clickInDialog("确认");
        await("cancelled", () -> "已取消".equals(toast()));
        await("pay bar gone", () -> texts(detail).contains("已取消") && !texts(detail).contains("立即支付"));
        report("E9 cancelled rental", texts(detail));

        // evaluate the finished one
        RentCarOrderDetailActivity.startNewTask(ctx(), 7002);
        RentCarOrderDetailActivity done = start(RentCarOrderDetailActivity.class, nextStarted());
        await("finished rental", () -> texts(done).contains("CR7002"));
        report("E9 finished rental", texts(done));
        ((RentCarOrderDetailActivityDesigner) field(done, "uiDesigner")).submitLayout.uiDesigner.submitTextView.performClick();
        Intent evalIntent = nextStarted();
        assertEquals(EvaluateRentCarOrderActivity.class.getName(), evalIntent.getComponent().getClassName());
        EvaluateRentCarOrderActivity eval = start(EvaluateRentCarOrderActivity.class, evalIntent);
        EvaluateRentCarOrderActivityDesigner eui = field(eval, "uiDesigner");
        eui.submitTextView.performClick();
        assertEquals("请输入评分!", toast());
        // A score and a comment are set on the evaluate item only after the first submit was
        // refused, so the second submit can succeed.
        OrderDetailTest.find(eui.evaluateLayout, EvaluateTicketActivityEvaluateItemLayout.class).showScore(5);
        ((android.widget.EditText) field(field(eui.evaluateLayout, "uiDesigner"), "evaluateEditText")).setText("车况很好");
        eui.submitTextView.performClick();
        // The screen finishes only when the evaluation is accepted. The check after it reads the
        // stored evaluation back through the request layer, not from the screen.
        await("evaluated", eval::isFinishing);
        String after = call(cb -> com.brivedex.yueyun.request.RentCarOrderRequest.loadDetail(ctx(), 7002, cb));
        report("E9 evaluated rental (server)", after);
        assertTrue(after.contains("车况很好"));
    }
}
