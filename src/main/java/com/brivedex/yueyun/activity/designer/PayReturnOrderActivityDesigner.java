/*
 * Builds this pay screen as one vertical chain, with each block anchored below the one before it:
 * top bar, countdown text, ticket section, pay-type tip, pay-way list and pay button. getWidgets
 * must run before setWidgets, because setWidgets uses every field that getWidgets binds. Unlike
 * the pay-order screen, the ticket section is a plain LinearLayout set to vertical, and only the
 * progress bar starts hidden; design is empty.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.brivedex.yueyun.tools.XTopBarTools;

public class PayReturnOrderActivityDesigner extends ActivityDesigner {

    /**
     * Private root container; it only receives bottom padding, which keeps a gap between the last
     * block and the bottom edge.
     */
    private RelativeLayout layout;
    public XTopBar topBar;
    public TextView remainTimeTextView;
    public LinearLayout ticketInfoLayout;
    /**
     * Private, because its text and style are fixed here.
     */
    private TextView payTypeTipTextView;
    public PayTicketActivityPayWayLayout payWayLayout;
    public MTextView payTextView;
    public ProgressBar payingProgressBar;

    @Override
    protected void getWidgets() {
        layout=(RelativeLayout)designer.getViewById(R.id.activity_payreturnticket_layout);
        topBar = (XTopBar) designer.getViewById(R.id.activity_payreturnticket_topBar);
        remainTimeTextView = (TextView) designer.getViewById(R.id.activity_payreturnticket_remainTime_TextView);

        ticketInfoLayout=(LinearLayout)designer.getViewById(R.id.activity_payreturnticket_ticketInfo_layout);

        payTypeTipTextView = (TextView) designer.getViewById(R.id.activity_payreturnticket_payTypeTip_TextView);
        payWayLayout = (PayTicketActivityPayWayLayout) designer.getViewById(R.id.activity_payreturnticket_payWay_Layout);

        payTextView = (MTextView) designer.getViewById(R.id.activity_payreturnticket_pay_TextView);
        payingProgressBar = (ProgressBar) designer.getViewById(R.id.activity_payreturnticket_paying_progressBar);
    }

    @Override
    protected void setWidgets() {

        layout.setPadding(0,0,0,padding);

        // Uses the green top-bar helper instead of the full-screen helper used on the other pay
        // screen.
        XTopBarTools.initializeGreen(context,topBar,"支付订单");

        // Only top padding is set here, whereas the pay-order screen pads both the top and the
        // bottom of its countdown text.
        remainTimeTextView.setPadding(0,padding,0,0);
        remainTimeTextView.setBackgroundColor(XColor.BACKGROUND);
        new TextViewTools(remainTimeTextView).
                defaulPadding(false).grav(Gravity.CENTER).textColor(Color.RED).sizePx(FontSize.s20(context));

        new XPxArea(remainTimeTextView).topConnectBottom(topBar).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Vertical orientation makes any children of this layout stack downward, while the block
        // itself is chained under the countdown text.
        ticketInfoLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(ticketInfoLayout).topConnectBottom(remainTimeTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        payTypeTipTextView.setText("请选择支付方式");
        payTypeTipTextView.setPadding(padding, padding/2, 0, padding/2);

        new TextViewTools(payTypeTipTextView).defaulPadding(false).
                textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
        // The tip is anchored to the ticket section, so it moves down as that section grows.
        new XPxArea(payTypeTipTextView).topConnectBottom(ticketInfoLayout).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        payWayLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        new XPxArea(payWayLayout).topConnectBottom(payTypeTipTextView);

        payTextView.setText("确认支付");
        payTextView.setPadding(0, padding, 0, padding);
        payTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);

        new TextViewTools(payTextView).defaulPadding(false).
                grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Centred horizontally with width screenW - 2 * padding, giving 1020 with 30 on each side
        // for a 1080-wide screen and padding 30, and placed two paddings below the pay-way list.
        new XPxArea(payTextView).topConnectBottom(payWayLayout).set(XPxArea.Definition.CENTER,padding*2,screenW-padding*2,XPxArea.Definition.WRAP_CONTENT);

        // Centred over its parent and hidden at start; only outside code changes its visibility.
        new XPxArea(payingProgressBar).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);
        payingProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void design(Intent intent) {

    }
}
