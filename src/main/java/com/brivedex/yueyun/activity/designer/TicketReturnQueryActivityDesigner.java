/*
 * Sets up a ticket-booking query screen with a green top bar and a date selector offset by the
 * top-bar height. A three-tab filter bar sits on a rounded white background with side margins, and
 * between the two runs a non-refreshing ticket list with a hidden "no tickets" footer. getWidgets
 * binds the views and makes the footer, and setWidgets uses them all, so it must run after it.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.View;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.TicketQueryActivityDateSelectLayout;
import com.brivedex.yueyun.layout.ticketquerylayout.TicketQueryOptionLayout;
import com.brivedex.yueyun.layout.xlistviewfootlayout.TextFunctionXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBarTools;
import com.brivedex.yueyun.xlistviewitem.TicketXListViewItem;

public class TicketReturnQueryActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public TicketQueryActivityDateSelectLayout dateSelectLayout;//日期选择
    public TicketQueryOptionLayout queryOptionLayout;
    public XRecyclerView ticketListView;
    public TextFunctionXListViewFootLayout footLayout;

    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {
        topBar = designer.getViewById(R.id.activity_ticketreturnquery_topBar);
        dateSelectLayout = designer.getViewById(R.id.activity_ticketreturnquery_dateSelect_layout);
        footLayout = new TextFunctionXListViewFootLayout(context);
        ticketListView = designer.getViewById(R.id.activity_ticketreturnquery_listView);
        queryOptionLayout = designer.getViewById(R.id.activity_ticketreturnquery_tabhost_layout);
    }

    @Override
    protected void setWidgets() {
        XTopBarTools.initializeGreen(context, topBar, "订票查询");

        // The y offset equals Global.topbarH(context), which leaves room for the top bar without
        // chaining the selector to it.
        dateSelectLayout.initialize(0,Global.topbarH(context), Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        footLayout.initialize();
        footLayout.showData("没有相关线路的车票信息或已超过出车时间，请查看其他日期的车票。");
        footLayout.setVisibility(View.GONE);

        ticketListView.setPullUpRefreshEnable(false);
        ticketListView.setPullDownRefreshEnable(false);
        ticketListView.setItemClass(TicketXListViewItem.class);
        // Insets the list by padding on both sides and by space at the bottom, so rows sit inside
        // the screen edges.
        ticketListView.setPadding(padding,0,padding,space);
        ticketListView.setFooterView(footLayout);
        ticketListView.initialize();
        // The list is chained between dateSelectLayout and queryOptionLayout, so its height
        // depends on both of them.
        new XPxArea(ticketListView).topConnectBottom(dateSelectLayout).bottomConnectTop(queryOptionLayout);

        int[] icons={R.drawable.ic_arrow_bottom_black,R.drawable.ic_arrow_bottom_black,R.drawable.ic_arrow_bottom_black};
        String[] tabs={"起始站","终点站","发车时段"};
        // Width is the screen minus side padding, matching the left offset of padding, e.g. 1080 -
        // 60 = 1020 px.
        queryOptionLayout.initialize(padding,padding/2,screenW-padding*2, Integer.MAX_VALUE - 1,tabs);
        queryOptionLayout.setBackgroundResource(R.drawable.sha_white_r5);
    }
}
