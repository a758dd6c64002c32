/*
 * Styles and places a payment screen whose views already exist in the activity's layout:
 * getWidgets looks each one up by id, and setWidgets sets text, colours and anchors. Vertically,
 * the countdown text and the status header hang from the top bar, and the info card hangs from
 * act_payticket_top_status_rl. The pay-way tip and pay-way list hang from the info card, and the
 * price detail panel sits above the bottom pay bar. The countdown, pay-way tip, price detail and
 * progress spinner start GONE, and design leaves the intent unused.
 */
package com.brivedex.yueyun.features.payweborder.designer;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.ActivityDesigner;
import com.brivedex.yueyun.features.payweborder.OrderInfoLayout;
import com.brivedex.yueyun.features.payweborder.OrderStatusLayout;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class PayPinCheOrderActivityDesigner extends ActivityDesigner {
    /**
     * Only read as the vertical anchor for orderInfoLayout; this class never sizes or positions
     * it, so its place comes from the layout file.
     */
    private RelativeLayout act_payticket_top_status_rl;
    public XTopBar topBar;
    public TextView remainTimeTextView;
    public OrderStatusLayout orderStatusLayout;
    public OrderInfoLayout orderInfoLayout;
    public TextView payTypeTipTextView;
    public PayTicketActivityPayWayLayout payWayLayout;
    public PriceDetailLayout priceDetailLayout;
    private RelativeLayout payLayout;
    public MTextView payTextView;
    public ProgressBar payingProgressBar;

    @Override
    protected void getWidgets() {
        // Each lookup is cast to the type setWidgets needs; a view of another type under that id
        // throws ClassCastException.
        act_payticket_top_status_rl = (RelativeLayout) designer.getViewById(R.id.act_payticket_top_status_rl);
        topBar = (XTopBar) designer.getViewById(R.id.activity_payweborder_topBar);
        remainTimeTextView = (TextView) designer.getViewById(R.id.activity_payweborder_remainTime_TextView);
        orderStatusLayout = (OrderStatusLayout) designer.getViewById(R.id.order_status_layout);
        orderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.order_info_layout);
        payTypeTipTextView = (TextView) designer.getViewById(R.id.activity_payweborder_payTypeTip_TextView);
        payWayLayout = (PayTicketActivityPayWayLayout) designer.getViewById(R.id.activity_payweborder_payWay_Layout);
        priceDetailLayout = (PriceDetailLayout) designer.getViewById(R.id.priceDetail_layout);
        payLayout = (RelativeLayout) designer.getViewById(R.id.activity_payweborder_pay_layout);
        payTextView = (MTextView) designer.getViewById(R.id.activity_payweborder_pay_TextView);
        payingProgressBar = (ProgressBar) designer.getViewById(R.id.activity_payweborder_paying_progressBar);
    }

    @Override
    protected void setWidgets() {
        // Values near Integer.MAX_VALUE are special layout markers understood by XPxArea
        XTopBar2Tools.initializeFullScreen(context, topBar, "支付订单", true, true);

        remainTimeTextView.setPadding(0, padding, 0, padding);
        remainTimeTextView.setBackgroundColor(XColor.BACKGROUND);
        new TextViewTools(remainTimeTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(Color.RED).sizePx(FontSize.s20(context));
        // Full width, a space offset below the top bar; it starts hidden, so it takes no room
        // until shown.
        new XPxArea(remainTimeTextView).topConnectBottom(topBar).set(0.0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        remainTimeTextView.setVisibility(View.GONE);

        orderStatusLayout.initialize(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The status header hangs from the same top-bar edge as the countdown text, so when both
        // are visible they start at the same height.
        new XPxArea(orderStatusLayout).topConnectBottom(topBar);

        orderInfoLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(orderInfoLayout).topConnectBottom(act_payticket_top_status_rl);
        orderInfoLayout.setBackgroundColor(Color.WHITE);

        payTypeTipTextView.setText("请选择支付方式");
        payTypeTipTextView.setPadding(padding, padding / 2, 0, padding / 2);
        new TextViewTools(payTypeTipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        // The tip and payWayLayout below both hang from orderInfoLayout; the tip starts GONE.
        new XPxArea(payTypeTipTextView).topConnectBottom(orderInfoLayout).set(0.0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        payTypeTipTextView.setVisibility(View.GONE);

        // FILL_PARENT height lets the pay-way list take the remaining height under the info card.
        payWayLayout.initialize(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
        payWayLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(payWayLayout).topConnectBottom(orderInfoLayout);

        priceDetailLayout.initialize(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
        priceDetailLayout.setVisibility(View.GONE);
        // Its bottom edge is pinned to the top of payLayout, so when shown the panel fills the
        // area above the pay bar.
        new XPxArea(priceDetailLayout).bottomConnectTop(payLayout);

        payLayout.setPadding(padding, padding / 2, padding, padding / 2);
        new XPxArea(payLayout).set(0.0, 2.14748364E09, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        payLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        ViewUtils.addShadow(payLayout, 6);

        payTextView.setText("确认支付");
        payTextView.setPadding(0, padding, 0, padding);
        payTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(payTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The button starts padding from the left and is screenW - padding * 2 wide; with screenW
        // 1080 and padding 30 that gives 1080 - 60 = 1020 px.
        new XPxArea(payTextView).set(padding, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

        new XPxArea(payingProgressBar).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // Centred on both axes of its parent and hidden until other code shows it.
        payingProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void design(Intent intent) {

    }
}
