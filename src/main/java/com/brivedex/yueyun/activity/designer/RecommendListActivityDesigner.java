/*
 * Sets up a list screen with a recycler view under a full-screen top bar, with both pull-down and
 * pull-up refresh enabled. Unlike the other views, the footer is built in code rather than looked
 * up in the layout. setWidgets initializes the footer before attaching it to the list, so
 * getWidgets must run first.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class RecommendListActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public XRecyclerView recyclerView;
    public LoadMoreXListViewFootLayout footerView;
    @Override
    protected void getWidgets() {
        topBar= (XTopBar) designer.getViewById(R.id.activity_recommendlist_topbar);
        // A context must already be available when getWidgets runs, because the footer is
        // constructed here.
        footerView = new LoadMoreXListViewFootLayout(context);
        recyclerView =(XRecyclerView) designer.getViewById(R.id.activity_recommendlist_recyclerview);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context,topBar,"热门路线");
        // The footer is initialized before setFooterView attaches it to the list.
        footerView.initialize();
        recyclerView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Pull-up refresh is the load-more gesture that goes with the footer, while pull-down
        // refreshes the list.
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setFooterView(footerView);

        // The list is placed directly under the top bar and fills the parent's width.
        new XPxArea(recyclerView).topConnectBottom(topBar).set(0.0,0.0,XPxArea.Definition.FILL_PARENT);
    }

    @Override
    protected void design(Intent intent) {

    }
}
