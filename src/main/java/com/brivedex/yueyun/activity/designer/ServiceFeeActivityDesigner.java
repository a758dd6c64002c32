/*
 * Builds a service-fee details screen with a fixed title, a fee row, a divider, a block of
 * fee-policy text and an invoice button. getWidgets binds the XML views and creates two views in
 * code, and setWidgets then styles them, so it must follow getWidgets. The fee row and the invoice
 * button are both left GONE here, so by default only the divider and the policy text show under
 * the top bar.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class ServiceFeeActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    private LinearLayout contentLayout;
    public ItemMessageLayout serviceFeePriceLayout;
    public View lineView;
    public ImageView coverImageViewToTextRight;
    private TextView serviceFeeTextView;
    public TextView applyTv;

    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {
        topBar = designer.getViewById(R.id.activity_service_fee_topbar);
        contentLayout = designer.getViewById(R.id.activity_service_fee_content_layout);
        serviceFeePriceLayout = designer.getViewById(R.id.activity_service_fee_price_layout);
        lineView = designer.getViewById(R.id.activity_service_fee_line_view);
        coverImageViewToTextRight = new ImageView(context);
        serviceFeeTextView = designer.getViewById(R.id.activity_service_fee_textview);
        // Built in code rather than found in the layout, so it only appears once setWidgets
        // appends it to contentLayout.
        applyTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "服务费详情");

        serviceFeePriceLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
        serviceFeePriceLayout.showData(-1, "服务费", false);
        serviceFeePriceLayout.showRight("￥3.0 x 1人");
        serviceFeePriceLayout.setupRightTextStyleRed();
        serviceFeePriceLayout.setVisibility(View.GONE);

        lineView.setPadding(padding, padding, padding, padding);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // Width is the screen minus padding on both sides, e.g. 1080 - 2 * 30 = 1020 px, and the
        // height is twice space.
        new XPxArea(lineView).set(Integer.MAX_VALUE - 3, 0, screenW - padding * 2, space * 2);

        // The policy text says the fee covers payment handling, messaging and technical access
        // costs. It is not refunded when a traveller cancels online for personal reasons after
        // ticketing, and it is fully refunded to the original account if ticketing fails.
        String tips = "服务费包含支付手续费、服务消息通讯费、技术接入费等。出票成功后，因旅客个人原因在线退票的，服务费不予退还；若出票失败，服务费将全额退还至原支付账户。";

        serviceFeeTextView.setText(tips);
        serviceFeeTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(serviceFeeTextView).defaulPadding(false).grav(Gravity.LEFT).textColor(Color.BLACK).sizePx(FontSize.s20(context));
        // Fixes the text block at a quarter of the screen height, e.g. 1920 * 0.25 = 480 px.
        new XPxArea(serviceFeeTextView).set(0, 0, Integer.MAX_VALUE, screenH * 0.25);

        // addView appends, so the button lands after every child the XML already placed in
        // contentLayout.
        contentLayout.addView(applyTv);
        applyTv.setPadding(0, padding, 0, padding);
        applyTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(applyTv).defaulPadding(false).grav(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s23(context));
        new XPxArea(applyTv).set(padding, padding, screenW - padding * 2, Integer.MAX_VALUE - 1);
        applyTv.setText("申请电子发票");
        applyTv.setVisibility(View.GONE);
    }
}
