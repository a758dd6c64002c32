/*
 * Sets up the local specialty list screen, in the same shape as the local food list: a top bar
 * from the inflated layout titled "local specialties", and a refreshable list of POI items with a
 * load-more footer built in code. The only difference is the bar helper, which is the full-screen
 * variant. The footer is initialized first, and the list's initialize call comes after all of its
 * settings.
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

public class LocalSpecialtyListActivityDesigner extends ActivityDesigner {

    // 控件
    public XTopBar topBar;
    public XRecyclerView recyclerView;
    public LoadMoreXListViewFootLayout footerView;

    @Override
    protected void getWidgets() {

        topBar = (XTopBar)designer.getViewById(R.id.activity_localspecialtylist_topbar);
        footerView = new LoadMoreXListViewFootLayout(context);
        recyclerView = (XRecyclerView)designer.getViewById(R.id.activity_localspecialtylist_recyclerview);
    }

    @Override
    protected void setWidgets() {

        // Uses the full-screen variant of the top bar helper, unlike the green one on the food
        // list screen.
        XTopBar2Tools
                .initializeFullScreen(context, topBar, "当地特产");

        // The footer must be initialized before it is attached to the list below.
        footerView.initialize();

        recyclerView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(PoiListListItem.class);
        recyclerView.setFooterView(footerView);
        // Comes after the layout manager, item class and footer are set, which keeps the list's
        // configuration complete when it initializes.
        recyclerView.initialize();
        // Positioned directly under the top bar, at full width.
        new XPxArea(recyclerView)
                .topConnectBottom(topBar)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

    }

    @Override
    protected void design(Intent intent) {

    }
}
