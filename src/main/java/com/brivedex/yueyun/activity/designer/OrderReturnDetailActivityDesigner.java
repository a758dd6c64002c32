/*
 * Binds the order-return detail screen's views from the inflated layout and gives them their
 * starting state. getWidgets looks up each view by id and creates an empty list for order item
 * layouts. setWidgets then configures those references, so it needs getWidgets to have run first.
 * The refresh layout is anchored between the top bar and the submit layout with swipe refresh
 * turned off. The submit layout and scroll view both start hidden, and design takes the intent but
 * does nothing with it.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.TicketDetailActivityOrderTypeLayout;
import com.brivedex.yueyun.layout.TicketDetailActivitySubmitLayout;
import com.brivedex.yueyun.layout.orderreturndetailactivitylayout.OrderDetailInfoItemLayout;
import com.brivedex.yueyun.layout.orderreturndetailactivitylayout.OrderReturnDetailActivityPriceDetailLayout;
import com.brivedex.yueyun.tools.XTopBarTools;

import java.util.ArrayList;

public class OrderReturnDetailActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public SwipeRefreshLayout refreshLayout;
    public ScrollView scrollView;
    private LinearLayout scrollLayout;
    public TicketDetailActivityOrderTypeLayout orderTypeLayout;
    
    public LinearLayout orderLayout;
    /**
     * Starts empty, and nothing in this class adds to it or to orderLayout.
     */
    public ArrayList<OrderDetailInfoItemLayout> orderItemLayouts;
    public OrderReturnDetailActivityPriceDetailLayout priceDetailLayout;
    
    public TicketDetailActivitySubmitLayout submitLayout;
    
    @Override
    protected void getWidgets() {
        topBar=designer.getViewById(R.id.activity_ticketreturndetail_topBar);
        
        refreshLayout=designer.getViewById(R.id.activity_ticketreturndetail_refresh_layout);
        scrollView=designer.getViewById(R.id.activity_ticketreturndetail_scrollView);
        scrollLayout=designer.getViewById(R.id.activity_ticketreturndetail_scroll_layout);
        
        orderTypeLayout=designer.getViewById(R.id.activity_ticketreturndetail_order_type_layout);
        orderLayout=designer.getViewById(R.id.activity_ticketreturndetail_order_layout);
        // A new list is made on every getWidgets call, so calling it again drops any item layouts
        // gathered before.
        orderItemLayouts=new ArrayList<>();
        priceDetailLayout=designer.getViewById(R.id.activity_ticketreturndetail_pricedetail_layout);
        
        submitLayout=designer.getViewById(R.id.activity_ticketreturndetail_submit_layout);
    }

    @Override
    protected void setWidgets() {
        // The title text reads "Order details".
        XTopBarTools.initializeGreen(context, topBar, "订单详情");
        
        // GONE takes no layout space, and the scroll view below is also GONE. Nothing under the
        // top bar is shown until other code changes these visibilities.
        submitLayout.setVisibility(View.GONE);
        submitLayout.initialize(0,Integer.MAX_VALUE-7, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
        
        // Only the swipe gesture is turned off; the refresh layout is still positioned and sized
        // below.
        refreshLayout.setEnabled(false);
        // The refresh layout's top is tied to the top bar's bottom and its bottom to the submit
        // layout's top, so its height depends on both of those views.
        new XPxArea(refreshLayout).topConnectBottom(topBar).
        bottomConnectTop(submitLayout).set(0, 0, Integer.MAX_VALUE);
        
        scrollView.setVisibility(View.GONE);
        // Hides only the scroll bar; the content can still scroll once the view is visible.
        scrollView.setVerticalScrollBarEnabled(false);
        
        // Padding goes on the bottom only, leaving a gap of padding under the last child inside
        // the scroll content.
        scrollLayout.setPadding(0, 0, 0, padding);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        orderTypeLayout.initialize(0, padding, screenW, Integer.MAX_VALUE-1);
        // The order container stacks its children vertically, so any item layouts added later
        // appear one under another.
        orderLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(orderLayout).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
        
        priceDetailLayout.initialize(0, padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
    }

    @Override
    protected void design(Intent intent) {
        
    }
}
