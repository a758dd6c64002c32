/*
 * Sets up a featured-sights list screen. getWidgets binds the top bar and recycler view and
 * creates a load-more footer, then setWidgets styles them, so it needs getWidgets first. The list
 * allows both pull-down and pull-up refresh, shows PoiListListItem rows through a vertical
 * LinearLayoutManager and sits directly below the top bar.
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

public class TravelListActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public LoadMoreXListViewFootLayout footerView;
    public XRecyclerView recyclerView;

    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {
        topBar = designer.getViewById(R.id.activity_travellist_topbar);
        footerView = new LoadMoreXListViewFootLayout(context);
        recyclerView = designer.getViewById(R.id.activity_travellist_recyclerview);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "特色景点");

        // The footer is initialised before it is handed to the list, and the list's initialize()
        // comes last, after every other setting.
        footerView.initialize();

        recyclerView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(PoiListListItem.class);
        recyclerView.setFooterView(footerView);
        recyclerView.initialize();
        new XPxArea(recyclerView).topConnectBottom(topBar).set(0,0, Integer.MAX_VALUE);
    }
}
