/*
 * Lays out the return-ticket order form. A green top bar sits at the top and a submit bar at the
 * bottom, with a scroll view filling the space between them. Inside the scroll view are the ticket
 * info block, a pass-station line, and the passenger, child count and explanation sections. A
 * price detail panel also sits above the submit bar but starts hidden, as does the child count
 * section. Views are fetched in getWidgets and then sized in setWidgets, using BuyTicketActivity
 * layout classes alongside two return-specific ones.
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
import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.BuyReturnTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.BuyReturnTicketActivityPriceDetailLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityChildNumLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivitySubmitLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.tools.XTopBarTools;

public class BuyReturnTicketActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;

    private ScrollView scrollView;
    public BuyTicketActivityTicketInfoLayout ticketInfoLayout;
    public TextView passStationTextView;
    public BuyReturnTicketActivityPassengerLayout passengerLayout;
    public BuyTicketActivityChildNumLayout childNumLayout;
    public BuyTicketActivityExplainLayout explainLayout;

    public BuyReturnTicketActivityPriceDetailLayout priceDetailLayout;
    public BuyTicketActivitySubmitLayout submitLayout;


    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_buyreturnticket_topBar);

        scrollView = (ScrollView) designer.getViewById(R.id.activity_buyreturnticket_scrollView);
        ticketInfoLayout = (BuyTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_buyreturnticket_ticket_layout);
        passStationTextView = (TextView) designer.getViewById(R.id.activity_buyreturnticket_ticket_passStation_textView);
        passengerLayout = (BuyReturnTicketActivityPassengerLayout) designer.getViewById(R.id.activity_buyreturnticket_passenger_layout);
        childNumLayout = (BuyTicketActivityChildNumLayout) designer.getViewById(R.id.activity_buyreturnticket_child_num_layout);
        explainLayout = (BuyTicketActivityExplainLayout) designer.getViewById(R.id.activity_buyreturnticket_explain_layout);

        priceDetailLayout = (BuyReturnTicketActivityPriceDetailLayout) designer.getViewById(R.id.activity_buyreturnticket_priceDetail_layout);
        submitLayout = (BuyTicketActivitySubmitLayout) designer.getViewById(R.id.activity_buyreturnticket_submit_layout);
    }

    @Override
    protected void setWidgets() {
        XTopBarTools.initializeGreen(context, topBar, "填写回程票");

        // The scroll bar is hidden. The view is bounded above by the top bar and below by the
        // submit layout, so its content never runs under the submit bar.
        scrollView.setVerticalScrollBarEnabled(false);
        new XPxArea(scrollView).topConnectBottom(topBar).bottomConnectTop(submitLayout).set(0, 0, XPxArea.Definition.FILL_PARENT);

        // The ticket card is centred one padding down and inset one padding on each side. That
        // makes it 1020 px wide on a 1080 px screen with padding 30.
        ticketInfoLayout.initialize(XPxArea.Definition.CENTER, padding, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);

        new TextViewTools(passStationTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s20(context));
        // The text's left edge is at one padding and its width matches the ticket card, so the two
        // line up.
        new XPxArea(passStationTextView).set(padding, padding, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);

        passengerLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        childNumLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        // The section is set to GONE rather than INVISIBLE, so it takes no room in the scroll
        // content.
        childNumLayout.setVisibility(View.GONE);
        explainLayout.initialize(0, padding, screenW, XPxArea.Definition.WRAP_CONTENT);

        // The panel is full height, but its bottom is tied to the top of the submit layout, so it
        // ends above that bar. It stays hidden until something shows it.
        priceDetailLayout.initialize(0, 0, screenW, XPxArea.Definition.FILL_PARENT);
        new XPxArea(priceDetailLayout).bottomConnectTop(submitLayout);
        priceDetailLayout.setVisibility(View.GONE);
        submitLayout.initialize(0, 2147483640, screenW, XPxArea.Definition.WRAP_CONTENT);
        // The submit bar starts out showing the value 0.0.
        submitLayout.showData(0.0F);
    }

    @Override
    protected void design(Intent intent) {

    }
}
