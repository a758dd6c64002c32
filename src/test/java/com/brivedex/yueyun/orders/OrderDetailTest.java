/*
 * Checks what the order detail screen shows and where its controls lead: the status and price
 * rows, the QR and bar code images decoded back to the ticket's barcode, the price overlay and the
 * service-fee page, the share link, the coupons used, and the refund deadline when the screen is
 * opened with only the order id. find walks a view tree for the first view of a type, and decode
 * reads an ImageView's bitmap with ZXing. Other tests in the package reuse find.
 */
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
        // Insurance id 2 on a paid order, so the detail lists both an insurance row and a
        // service-fee row.
        JSONObject order = placeOrder(2, true);
        OrderDetailActivity activity = openDetail(order);
        // The order number appears only once the order has been drawn, so it serves as the loaded
        // marker.
        await("order loaded", () -> texts(activity).contains(order.getString("orderNo")));
        String shown = texts(activity);
        report("E2 detail", shown);
        assertTrue(shown.contains("已出票"));
        // Each label is followed by a newline and its amount, so these checks pin the price to its
        // own row.
        assertTrue(shown.contains("乘车保险\n￥5.0x1份"));
        assertTrue(shown.contains("服务费\n￥2.0x1份"));

        // the ticket's QR code holds its barcode
        OrderDetailActivityDesigner ui = field(activity, "uiDesigner");
        TicketDetailActivityQRCodeItemLayout item = find(ui.qrCodeLayout, TicketDetailActivityQRCodeItemLayout.class);
        Object itemUi = field(item, "uiDesigner");
        String barcode = order.getJSONArray("items").getJSONObject(0).getString("barcode");
        // Both the QR image and the bar code image must decode to the ticket's barcode.
        assertEquals(barcode, decode(field(itemUi, "qrCodeImageView")));
        assertEquals(barcode, decode(field(itemUi, "barCodeImageView")));

        // the price overlay, then the service fee page
        withText(activity.getWindow().getDecorView(), "价格明细").performClick();
        idle(50);
        report("E2 price detail", texts(ui.priceDetailLayout));
        // isShown is true only if the overlay and all its ancestors are visible, so this proves
        // the tap opened it.
        assertTrue(ui.priceDetailLayout.isShown());
        ui.activity_ticketdetail_service_fee_ll.performClick();
        // nextStarted pops the intent that the service-fee row just started.
        Intent next = nextStarted();
        assertEquals(ServiceFeeActivity.class.getName(), next.getComponent().getClassName());
        ServiceFeeActivity fee = start(ServiceFeeActivity.class, next);
        report("E2 service fee", texts(fee));
    }

    @Test
    public void e6_shareOrderLink() throws Exception {
        JSONObject order = placeOrder(-1, true);
        OrderDetailActivity activity = openDetail(order);
        await("detail", () -> texts(activity).contains("已出票"));
        OrderDetailActivityDesigner ui = field(activity, "uiDesigner");
        ui.shareIv.performClick();
        await("share dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信朋友圈"));
        report("E6 share dialog", texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The share URL is read from the activity's field once the share dialog is up.
        String url = field(activity, "shareUrl");
        // The encodeId is fetched from the server separately to build the URL the screen should
        // hold.
        String encodeId = com.alibaba.fastjson.JSON.parseObject(call(cb -> com.brivedex.yueyun.request.GetShareOrderUrlRequest.get(ctx(), order.getLongValue("id"), cb)))
                .getJSONObject("result").getString("encodeId");
        assertEquals("http://app.example/order/view/" + encodeId, url);
        clickInDialog("微信");
        // Picking a share target must also dismiss the share dialog.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        report("E6 link", url);
    }

    @Test
    public void e8_couponsUsedOnOrder() throws Exception {
        // The member has to be logged in before their coupons can be loaded.
        loginDemo();
        com.brivedex.yueyun.vo.MemberPromotionActivityVO coupon = null;
        // Keeps the last coupon titled 新人立减10元 and skips entries with no promotion activity.
        for (com.brivedex.yueyun.vo.MemberPromotionActivityVO c : com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.parseObject(
                call(cb -> com.brivedex.yueyun.request.LoadMyPromotionActivitysRequest.load(ctx(), cb))).getString("result"), com.brivedex.yueyun.vo.MemberPromotionActivityVO.class))
            if (c.getPromotionActivity() != null && "新人立减10元".equals(c.getPromotionActivity().getTitle())) coupon = c;
        org.junit.Assert.assertNotNull("the demo member's 新人立减10元 coupon", coupon);
        // One passenger and the found coupon, so the detail shows 已使用优惠券.
        JSONObject order = placeOrder(-1, true, 1, coupon);
        OrderDetailActivity activity = openDetail(order);
        await("detail", () -> texts(activity).contains("已使用优惠券"));
        report("E8 detail", texts(activity));
        ((OrderDetailActivityDesigner) field(activity, "uiDesigner")).privilegeExplainLayout.performClick();
        Intent next = nextStarted();
        com.brivedex.yueyun.activity.OrderUsedPrivilegeActivity used = start(com.brivedex.yueyun.activity.OrderUsedPrivilegeActivity.class, next);
        idle(200);
        report("E8 used coupons", texts(used));
        assertTrue(texts(used).contains("新人立减10元"));
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the view itself is tested first, then each child in index
        // order, and null comes back when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static String decode(ImageView view) throws Exception {
        // Expects the image to be a BitmapDrawable; any other drawable makes the cast throw.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The row stride equals the width, so the pixels are packed row after row into px.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // MultiFormatReader throws NotFoundException when no code is found, so a blank image fails
        // the test instead of returning null.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void detailOpenedByIdShowsTheRefundDeadline() throws Exception {
        JSONObject order = placeOrder(-1, true);
        // Only orderId is passed, with no orderVO as openDetail adds, so the screen has to load
        // the whole order from the server.
        Intent intent = new Intent(ctx(), OrderDetailActivity.class).putExtra("orderId", order.getLongValue("id"));
        OrderDetailActivity activity = start(OrderDetailActivity.class, intent);
        // (?s) lets .* cross newlines, so the pattern needs a yyyy-MM-dd HH:mm time right after
        // 操作退票： and a newline after it, anywhere in the text.
        await("refund deadline", () -> texts(activity).matches("(?s).*操作退票：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n.*"));
    }
}
