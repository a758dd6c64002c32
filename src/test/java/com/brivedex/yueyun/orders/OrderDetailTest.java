package com.brivedex.yueyun.orders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.ServiceFeeActivity;
import com.brivedex.yueyun.activity.designer.OrderDetailActivityDesigner;
import com.brivedex.yueyun.layout.TicketDetailActivityQRCodeItemLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailTest extends OrdersTestBase {

    @Test
    public void e2_detailShowsTicketsCodesAndPrices() throws Exception {
        JSONObject order = placeOrder(2, true);
        OrderDetailActivity activity = openDetail(order);
        await("order loaded", () -> texts(activity).contains(order.getString("orderNo")));
        String shown = texts(activity);
        report("E2 detail", shown);
        assertTrue(shown.contains("已出票"));
        assertTrue(shown.contains("乘车保险\n￥5.0x1份"));
        assertTrue(shown.contains("服务费\n￥2.0x1份"));

        // the ticket's QR code holds its barcode
        OrderDetailActivityDesigner ui = field(activity, "uiDesigner");
        TicketDetailActivityQRCodeItemLayout item = find(ui.qrCodeLayout, TicketDetailActivityQRCodeItemLayout.class);
        Object itemUi = field(item, "uiDesigner");
        String barcode = order.getJSONArray("items").getJSONObject(0).getString("barcode");
        assertEquals(barcode, decode(field(itemUi, "qrCodeImageView")));
        assertEquals(barcode, decode(field(itemUi, "barCodeImageView")));

        // the price overlay, then the service fee page
        withText(activity.getWindow().getDecorView(), "价格明细").performClick();
        idle(50);
        report("E2 price detail", texts(ui.priceDetailLayout));
        assertTrue(ui.priceDetailLayout.isShown());
        ui.activity_ticketdetail_service_fee_ll.performClick();
        Intent next = nextStarted();
        assertEquals(ServiceFeeActivity.class.getName(), next.getComponent().getClassName());
        ServiceFeeActivity fee = start(ServiceFeeActivity.class, next);
        report("E2 service fee", texts(fee));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
