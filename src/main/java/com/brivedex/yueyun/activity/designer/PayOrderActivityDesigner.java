/*
 * Builds the pay-order screen. getWidgets looks up each child view of the inflated layout by id
 * and stores it in a field, and setWidgets then styles and positions those fields, so setWidgets
 * only works once getWidgets has filled them. Most blocks are anchored through XPxArea under
 * either the top bar or the order-info block, while the price detail is pinned above the bottom
 * pay bar. The countdown text, ticket and insurance blocks, pay-type tip, price detail and
 * progress bar all start as GONE, and the public fields leave them reachable from outside this
 * class; design does nothing.
 */
package com.brivedex.yueyun.activity.designer;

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
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayLayout;
import com.brivedex.yueyun.layout.PayTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderInfoLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderStatusLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class PayOrderActivityDesigner extends ActivityDesigner {
    /**
     * Private container whose only role here is to be the anchor that the order-info block sits
     * under.
     */
    private RelativeLayout act_payticket_top_status_rl;
    public XTopBar topBar;
    public TextView remainTimeTextView;
    public OrderStatusLayout orderStatusLayout;
    public OrderInfoLayout orderInfoLayout;
    public PayTicketActivityTicketInfoLayout ticketInfoLayout;
    public PayTicketActivityTicketInfoLayout insuranceInfoLayout;
    public TextView payTypeTipTextView;
    public PayTicketActivityPayWayLayout payWayLayout;
    public PriceDetailLayout priceDetailLayout;
    /**
     * Private bottom bar holding the pay button; it is referenced only so the price detail can be
     * pinned above it.
     */
    private RelativeLayout payLayout;
    public MTextView payTextView;
    public ProgressBar payingProgressBar;

    @Override
    protected void getWidgets() {
        act_payticket_top_status_rl = (RelativeLayout) designer.getViewById(R.id.act_payticket_top_status_rl);
        topBar = (XTopBar) designer.getViewById(R.id.activity_payticket_topBar);
        remainTimeTextView = (TextView) designer.getViewById(R.id.activity_payticket_remainTime_TextView);
        orderStatusLayout = (OrderStatusLayout) designer.getViewById(R.id.order_status_layout);
        orderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.order_info_layout);
        ticketInfoLayout = (PayTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_payticket_ticketInfo_layout);
        insuranceInfoLayout=(PayTicketActivityTicketInfoLayout)designer.getViewById(R.id.activity_payticket_insuranceInfo_layout);
        payTypeTipTextView = (TextView) designer.getViewById(R.id.activity_payticket_payTypeTip_TextView);
        payWayLayout = (PayTicketActivityPayWayLayout) designer.getViewById(R.id.activity_payticket_payWay_Layout);
        priceDetailLayout = (PriceDetailLayout) designer.getViewById(R.id.priceDetail_layout);
        payLayout = (RelativeLayout) designer.getViewById(R.id.activity_payticket_pay_layout);
        payTextView = (MTextView) designer.getViewById(R.id.activity_payticket_pay_TextView);
        payingProgressBar = (ProgressBar) designer.getViewById(R.id.activity_payticket_paying_progressBar);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "支付订单", true, true);

        remainTimeTextView.setPadding(0,padding,0,padding);
        remainTimeTextView.setBackgroundColor(XColor.BACKGROUND);

        new TextViewTools(remainTimeTextView).
                defaulPadding(false).grav(Gravity.CENTER).textColor(Color.RED).sizePx(FontSize.s20(context));
        new XPxArea(remainTimeTextView).topConnectBottom(topBar).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Hidden at start, but its style and anchor are already set, so making it visible needs no
        // further layout work.
        remainTimeTextView.setVisibility(View.GONE);

        // The status block and the countdown text are both anchored under the top bar, so they
        // share the same vertical slot; only the status block is visible at start.
        orderStatusLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(orderStatusLayout).topConnectBottom(topBar);

        orderInfoLayout.initialize(0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        // Anchored to the top-status container rather than to the status block, so its position
        // follows that container's height.
        new XPxArea(orderInfoLayout).topConnectBottom(act_payticket_top_status_rl);
        orderInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        ticketInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        ticketInfoLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(ticketInfoLayout).topConnectBottom(orderInfoLayout);

        // The insurance block below is anchored to this one, forming a chain under the order info;
        // both start hidden.
        ticketInfoLayout.setVisibility(View.GONE);

        insuranceInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        insuranceInfoLayout.initialize(0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(insuranceInfoLayout).topConnectBottom(ticketInfoLayout);

        insuranceInfoLayout.setVisibility(View.GONE);

        payTypeTipTextView.setText("请选择支付方式");
        payTypeTipTextView.setPadding(padding, padding/2, 0, padding/2);

        new TextViewTools(payTypeTipTextView).defaulPadding(false).
                textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        // The tip is anchored directly under the order info, the same anchor used by the hidden
        // ticket block and by the pay-way list.
        new XPxArea(payTypeTipTextView).topConnectBottom(orderInfoLayout).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        payTypeTipTextView.setVisibility(View.GONE);

        // The pay-way list fills the remaining height under the order info and is the visible
        // section there at start.
        payWayLayout.initialize(0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.FILL_PARENT);
        payWayLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(payWayLayout).topConnectBottom(orderInfoLayout);

        priceDetailLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.FILL_PARENT);
        priceDetailLayout.setVisibility(View.GONE);
        // Anchored upward from the pay bar instead of downward from the content, so when shown it
        // sits just above the pay button.
        new XPxArea(priceDetailLayout).bottomConnectTop(payLayout);

        payLayout.setPadding(padding, padding / 2, padding, padding / 2);
        new XPxArea(payLayout).set(0,2.14748364E9,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        payLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        ViewUtils.addShadow(payLayout,6);

        payTextView.setText("确认支付");
        payTextView.setPadding(0, padding, 0, padding);
        payTextView.setBackgroundResource(R.drawable.theme_green_corner_5);

        new TextViewTools(payTextView).defaulPadding(false).
                grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Placed at x = padding with width screenW - 2 * padding, leaving equal margins: with
        // screenW 1080 and padding 30 the button is 1020 wide with 30 on each side.
        new XPxArea(payTextView).set(padding,0,screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);

        // Centred in its parent and hidden at start; only outside code changes its visibility.
        new XPxArea(payingProgressBar).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
        payingProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void design(Intent intent) {
    }
}
