/*
 * Looks up the views of the ticket order form from the inflated layout, then sizes and styles
 * them. getWidgets casts each view found by resource id into a field. setWidgets then positions
 * those fields, so getWidgets has to run first or every call in setWidgets would dereference null.
 * The scroll view is stretched between the top bar and the submit bar. The price-detail panel is
 * anchored above the submit bar but starts hidden. design ignores its intent, so any data shown
 * has to go through the public fields.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityChildNumLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivitySubmitLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.tools.XTopBarTools;

public class BuyTicketActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;

    /**
     * Used only inside setWidgets, where its top and bottom edges are tied to topBar and
     * submitLayout.
     */
    private ScrollView scrollView;
    public BuyTicketActivityTicketInfoLayout ticketInfoLayout;
    public TextView passStationTextView;
    public BuyTicketActivityPassengerLayout passengerLayout;
    public BuyTicketActivityChildNumLayout childNumLayout;
    public BuyTicketActivityExplainLayout explainLayout;
    public BuyTicketActivityPriceDetailLayout priceDetailLayout;
    public BuyTicketActivitySubmitLayout submitLayout;

    @Override
    protected void getWidgets()
    {
        // 顶部栏
        topBar = (XTopBar) designer.getViewById(R.id.activity_buyticket_topBar);

        scrollView = (ScrollView) designer.getViewById(R.id.activity_buyticket_scrollView);
        // 车票信息布局
        ticketInfoLayout = (BuyTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_buyticket_ticket_layout);
        // 经过站说明
        passStationTextView = (TextView) designer.getViewById(R.id.activity_buyticket_ticket_passStation_textView);
        // 乘车人信息布局
        passengerLayout = (BuyTicketActivityPassengerLayout) designer.getViewById(R.id.activity_buyticket_passenger_layout);
        // 儿童票信息布局
        childNumLayout = (BuyTicketActivityChildNumLayout) designer.getViewById(R.id.activity_buyticket_child_num_layout);
        // 乘车说明布局
        explainLayout = (BuyTicketActivityExplainLayout) designer.getViewById(R.id.activity_buyticket_explain_layout);
        // 费用明细布局
        priceDetailLayout = (BuyTicketActivityPriceDetailLayout) designer.getViewById(R.id.activity_buyticket_priceDetail_layout);
        // 提交订单布局
        submitLayout = (BuyTicketActivitySubmitLayout) designer.getViewById(R.id.activity_buyticket_submit_layout);
    }

    @Override
    protected void setWidgets()
    {
        // 顶部栏
        XTopBarTools.initializeGreen(context, topBar, "填写订单");

        scrollView.setVerticalScrollBarEnabled(false);
        // The scroll area's top follows the bottom of topBar and its bottom follows the top of
        // submitLayout, so the scrolling content fills the space between the two bars instead of
        // sliding under either one.
        new XPxArea(scrollView).topConnectBottom(topBar).bottomConnectTop(submitLayout).set(0, 0, XPxArea.Definition.FILL_PARENT);

        // 车票信息布局
        ticketInfoLayout.initialize(XPxArea.Definition.CENTER, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // 经过站说明
        new TextViewTools(passStationTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
        // Left offset padding with width screenW - padding * 2 leaves equal margins on both sides;
        // with screenW 720 and padding 20 the text is 680 wide, starting at x 20 and ending at x
        // 700.
        new XPxArea(passStationTextView).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // 乘车人信息布局
        passengerLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);

        // 儿童票信息布局
        childNumLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        // The child-ticket row is made visible at setup, whatever visibility its layout declared.
        childNumLayout.setVisibility(View.VISIBLE);

        // 乘车说明布局
        explainLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        // Shows the 未选择保险 (no insurance selected) label as the starting state of the explanation
        // section.
        explainLayout.showInsurance("未选择保险");

        // 费用明细布局
        priceDetailLayout.initialize(0, 0, screenW, XPxArea.Definition.FILL_PARENT);
        // Tying the panel's bottom to the top of submitLayout, with FILL_PARENT height, makes it
        // cover the area above the submit bar without hiding the bar itself.
        new XPxArea(priceDetailLayout).bottomConnectTop(submitLayout);
        // GONE also drops the panel from layout, so it takes no space until something makes it
        // visible.
        priceDetailLayout.setVisibility(View.GONE);

        // 提交订单布局
        submitLayout.initialize(0, 2.14748364E09, screenW, XPxArea.Definition.WRAP_CONTENT);
        // Called with 0 so the submit bar has a value before any order data is supplied.
        submitLayout.showData(0);
    }

    /**
     * Does nothing with the intent; all setup happens in getWidgets and setWidgets.
     */
    @Override
    protected void design(Intent intent)
    {

    }
}
