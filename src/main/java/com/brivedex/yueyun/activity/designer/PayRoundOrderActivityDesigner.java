/*
 * Binds and styles the views of the order payment screen, most of which are placed in a
 * RelativeLayout-style chain of anchors. The chain runs top bar, a status row, then the order
 * info, the return order info, the ticket info and the insurance info, while the pay-way list and
 * its tip hang off the return order info. A bottom pay bar holds the confirm button and a progress
 * bar, and a price detail panel sits above that bar. getWidgets must run before setWidgets, which
 * uses every field it assigns. Several views start GONE, so a caller decides what is shown: the
 * countdown, ticket and insurance sections, pay tip, price detail and progress bar.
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

public class PayRoundOrderActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;
    public PriceDetailLayout priceDetailLayout;
    public TextView remainTimeTextView ;
    public OrderStatusLayout orderStatusLayout;
    public OrderInfoLayout orderInfoLayout;
    public OrderInfoLayout backOrderInfoLayout;
    public PayTicketActivityTicketInfoLayout ticketInfoLayout;
    public PayTicketActivityTicketInfoLayout insuranceInfoLayout;
    public TextView payTypeTipTextView;
    public PayTicketActivityPayWayLayout payWayLayout;
    /**
     * Only used as an anchor: orderInfoLayout is placed below this view, not below
     * orderStatusLayout.
     */
    private RelativeLayout act_payticket_top_status_rl;
    private RelativeLayout payLayout;
    public MTextView payTextView;
    public ProgressBar payingProgressBar;
    @Override
    protected void getWidgets()
    {
        act_payticket_top_status_rl = (RelativeLayout) designer.getViewById(R.id.act_payticket_top_status_rl);
        topBar = (XTopBar) designer.getViewById(R.id.activity_payticket_topBar);
        remainTimeTextView = (TextView) designer.getViewById(R.id.activity_payticket_remainTime_TextView);
        orderStatusLayout = (OrderStatusLayout) designer.getViewById(R.id.order_status_layout);
        orderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.order_info_layout);
        backOrderInfoLayout = (OrderInfoLayout) designer.getViewById(R.id.back_order_info_layout);
        ticketInfoLayout = (PayTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_payticket_ticketInfo_layout);
        insuranceInfoLayout = (PayTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_payticket_insuranceInfo_layout);
        payTypeTipTextView = (TextView) designer.getViewById(R.id.activity_payticket_payTypeTip_TextView);
        payWayLayout = (PayTicketActivityPayWayLayout) designer.getViewById(R.id.activity_payticket_payWay_Layout);
        priceDetailLayout = (PriceDetailLayout) designer.getViewById(R.id.priceDetail_layout);
        payLayout = (RelativeLayout) designer.getViewById(R.id.activity_payticket_pay_layout);
        payTextView = (MTextView) designer.getViewById(R.id.activity_payticket_pay_TextView);
        payingProgressBar = (ProgressBar) designer.getViewById(R.id.activity_payticket_paying_progressBar);
    }

    @Override
    protected void setWidgets()
    {
        // The title string and the two boolean flags are passed unchanged to the shared top bar
        // helper.
        XTopBar2Tools.initializeFullScreen(context, topBar, "支付订单",true,true);

        remainTimeTextView.setPadding(0,padding,0,padding);
        remainTimeTextView.setBackgroundColor(XColor.BACKGROUND);
        new TextViewTools(remainTimeTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(Color.RED).sizePx(FontSize.s20(context));
        // The countdown sits space px below the top bar and spans the full width; it is hidden
        // until a caller shows it.
        new XPxArea(remainTimeTextView).topConnectBottom(topBar).set(0.0,space*1,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        remainTimeTextView.setVisibility(View.GONE);


        // The custom layout gets its position and size through its own initialize call, and the
        // anchor is added afterwards with a separate XPxArea.
        orderStatusLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(orderStatusLayout).topConnectBottom(topBar);



        // The y value of padding is the gap between this block and the status row it is anchored
        // under.
        orderInfoLayout.initialize(0.0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(orderInfoLayout).topConnectBottom(act_payticket_top_status_rl);
        orderInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        backOrderInfoLayout.initialize(0.0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        // Stacks the return order info directly below the outbound order info, with the same
        // padding gap and white background.
        new XPxArea(backOrderInfoLayout).topConnectBottom(orderInfoLayout);
        backOrderInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        ticketInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        ticketInfoLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        // Ticket info is anchored below the return order block and insurance info is anchored
        // below ticket info; both start hidden.
        new XPxArea(ticketInfoLayout).topConnectBottom(backOrderInfoLayout);
        ticketInfoLayout.setVisibility(View.GONE);

        insuranceInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        insuranceInfoLayout.initialize(0.0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(insuranceInfoLayout).topConnectBottom(ticketInfoLayout);
        insuranceInfoLayout.setVisibility(View.GONE);

        payTypeTipTextView.setText("请选择支付方式");
        payTypeTipTextView.setPadding(padding,padding/2,0,padding/2);
        new TextViewTools(payTypeTipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        // The tip is anchored to backOrderInfoLayout rather than to the ticket or insurance
        // sections, so its position depends only on the order blocks.
        new XPxArea(payTypeTipTextView).topConnectBottom(backOrderInfoLayout).set(0.0,space*1,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        payTypeTipTextView.setVisibility(View.GONE);

        payWayLayout.initialize(0.0,padding,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        payWayLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The pay options take the same anchor as the tip, directly below the return order block.
        new XPxArea(payWayLayout).topConnectBottom(backOrderInfoLayout);

        // The price panel is sized to fill its parent but its bottom is tied to the top of the pay
        // bar, so it covers the area above the bar when a caller makes it visible.
        priceDetailLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.FILL_PARENT);
        priceDetailLayout.setVisibility(View.GONE);
        new XPxArea(priceDetailLayout).bottomConnectTop(payLayout);

        payLayout.setPadding(padding,padding/2,padding,padding/2);
        // Besides this y value, the pay bar is also anchored below payWayLayout through the
        // chained topConnectBottom call.
        new XPxArea(payLayout).set(0.0,2.14748364E09,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT).topConnectBottom(payWayLayout);
        payLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The shadow depth of 6 is passed to the shared helper, which draws the edge separating
        // the bar from the content above it.
        ViewUtils.addShadow(payLayout,6);
        payTextView.setText("确认支付");
        payTextView.setPadding(0,padding,0,padding);
        payTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(payTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Uses the same margin rule as the other full-width buttons: x is padding and the width is
        // screenW minus two paddings.
        new XPxArea(payTextView).set(padding,0.0,screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);

        // The progress bar is centred and hidden; a caller shows it while a payment request is in
        // progress.
        new XPxArea(payingProgressBar).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
        payingProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void design(Intent intent)
    {

    }

}
