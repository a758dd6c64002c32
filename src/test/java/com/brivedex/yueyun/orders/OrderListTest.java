package com.brivedex.yueyun.orders;

import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.features.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class OrderListTest extends OrdersTestBase {

    @Test
    public void e1_orderTabListsPaidAndUnpaidOrders() throws Exception {
        placeOrder(-1, true);
        placeOrder(-1, false);
        MainActivity activity = start(MainActivity.class);
        activity.select(3);
        await("order rows", () -> texts(activity).contains("立即支付"));
        String shown = texts(activity);
        report("E1", shown);
        assertTrue(shown.contains("车票订单"));
        assertTrue(shown.contains("全部订单"));
        assertTrue(shown.contains("取消订单"));
        assertTrue(shown.contains("退票"));
    }
}
