package com.brivedex.yueyun.orders;

import android.content.Intent;

import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.features.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** E9 from the 订单 tab's 租车订单 list (its own JVM: the seed's two rental orders change here). */
public class RentCarOrderListTest extends OrdersTestBase {

    private static MainActivity rentalList() throws Exception {
        loginDemo();
        MainActivity main = start(MainActivity.class);
        main.select(3);
        await("order page", () -> withText(main.getWindow().getDecorView(), "租车订单") != null);
        InsuranceTest.clickText(main, "租车订单");
        await("rental rows", () -> texts(main).contains("CR7002"));
        return main;
    }

    /** The next started screen of that class (skipping other intents). */
    private static Intent started(Class<?> screen) throws Exception {
        Intent[] out = new Intent[1];
        await(screen.getSimpleName(), () -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) out[0] = i;
            return out[0] != null;
        });
        return out[0];
    }

    @Test
    public void e9_cancelledRentalKeepsItsPayBarHidden() throws Exception {
        MainActivity main = rentalList();
        InsuranceTest.clickText(main, "租车订单号：CR7001");
        RentCarOrderDetailActivity detail = start(RentCarOrderDetailActivity.class, started(RentCarOrderDetailActivity.class));
        await("pay bar", () -> texts(detail).contains("立即支付"));
        InsuranceTest.clickText(detail, "取消支付");
        clickInDialog("确认");
        await("cancelled", () -> texts(detail).contains("已取消"));
        idle(2500); // two ticks of the pay countdown
        assertFalse(texts(detail), texts(detail).contains("立即支付"));
    }
}
