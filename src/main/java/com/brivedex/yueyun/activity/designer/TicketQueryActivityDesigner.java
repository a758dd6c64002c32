/*
 * Sets up a ticket-booking query screen with a date selector under the top bar and a four-tab
 * filter bar under the date selector. Below the topDate view sits a non-refreshing ticket list
 * with a hidden "no tickets" footer. getWidgets binds the XML views and creates the footer, and
 * setWidgets must follow it because every call there uses those fields.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.TicketQueryActivityDateSelectLayout;
import com.brivedex.yueyun.layout.ticketquerylayout.TicketQueryOptionLayout;
import com.brivedex.yueyun.layout.xlistviewfootlayout.TextFunctionXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.TicketXListViewItem;

public class TicketQueryActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public TicketQueryActivityDateSelectLayout dateSelectLayout;//日期选择
    public TicketQueryOptionLayout queryOptionLayout;
    public XRecyclerView ticketListView;
    public TextFunctionXListViewFootLayout footLayout;
    public RelativeLayout topDate;

    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {
        topBar = designer.getViewById(R.id.activity_ticketquery_topBar);
        dateSelectLayout = designer.getViewById(R.id.activity_ticketquery_dateSelect_layout);
        // The footer is made in code and is only attached to the list in setWidgets.
        footLayout = new TextFunctionXListViewFootLayout(context);
        ticketListView = designer.getViewById(R.id.activity_ticketquery_listView);
        queryOptionLayout = designer.getViewById(R.id.activity_ticketquery_tabhost_layout);
        topDate = designer.getViewById(R.id.activity_ticketquery_top_data);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "订票查询",true,true);

        dateSelectLayout.initialize(0,0, Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        new XPxArea(dateSelectLayout).topConnectBottom(topBar);
        dateSelectLayout.setBackgroundResource(R.color.lucency);

        footLayout.initialize();
        // The footer message says there are no tickets for the chosen route or the departure time
        // has passed, so other dates should be checked; the footer starts GONE.
        footLayout.showData("没有相关线路的车票信息或已超过出车时间，请查看其他日期的车票。");
        footLayout.setVisibility(View.GONE);

        // The tab labels are start station, terminal station, departure time band and travel type,
        // and queryOptionLayout receives all four.
        String[] tabs={"起点站","终点站 ","发车时段","出行类别"};
        queryOptionLayout.initialize(0,0, Integer.MAX_VALUE,Integer.MAX_VALUE - 1,tabs);
        new XPxArea(queryOptionLayout).topConnectBottom(dateSelectLayout);

        ticketListView.setPullUpRefreshEnable(false);
        ticketListView.setPullDownRefreshEnable(false);
        ticketListView.setItemClass(TicketXListViewItem.class);
        ticketListView.setFooterView(footLayout);
        ticketListView.initialize();
        // topDate is only used as an anchor here. The top margin is padding / 2 in integer
        // division, e.g. 25 / 2 = 12.
        new XPxArea(ticketListView).topConnectBottom(topDate).set(0,padding/2, Integer.MAX_VALUE);
    }
}
