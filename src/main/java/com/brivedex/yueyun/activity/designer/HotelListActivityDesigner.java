/*
 * Sets up the hotel list screen. getWidgets takes the top bar and recycler view from the inflated
 * layout and creates a load-more footer in code. setWidgets initializes the footer before
 * attaching it to the list. It then configures the list with pull refresh in both directions, a
 * linear layout manager and the POI list item class. Finally it calls initialize and places the
 * list below the top bar.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.poi.PoiListListItem;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class HotelListActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;

    public XRecyclerView recyclerView;
    public LoadMoreXListViewFootLayout footerView;

    @Override
    protected void getWidgets()
    {
        topBar = (XTopBar) designer.getViewById(R.id.activity_hotellist_topbar);

        footerView = new LoadMoreXListViewFootLayout(context);
        recyclerView = (XRecyclerView) designer.getViewById(R.id.activity_hotellist_recyclerview);
    }

    @Override
    protected void setWidgets()
    {
        XTopBar2Tools.initializeFullScreen(context, topBar, "推荐酒店");

        // Initialized before setFooterView, so the footer is already set up when the list receives
        // it.
        footerView.initialize();

        // Top padding only, which leaves a gap between the top bar and the first item.
        recyclerView.setPadding(0, padding, 0, 0);
        recyclerView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(PoiListListItem.class);
        recyclerView.setFooterView(footerView);
        recyclerView.initialize();
        // topConnectBottom keeps the list under the top bar instead of overlapping it, with full
        // width and FILL_PARENT height.
        new XPxArea(recyclerView).topConnectBottom(topBar).set(0, 0, XPxArea.Definition.FILL_PARENT);
    }

    @Override
    protected void design(Intent intent)
    {

    }
}
