/*
 * Configures the nearby-stations screen, whose top bar and MainActivityDiscoverLayout both come
 * from the XML layout: getWidgets looks them up by id, and setWidgets gives the bar its
 * full-screen title and initializes the layout, so it needs getWidgets to run first.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;

import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.MainActivityDiscoverLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class NearStationAreaActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;// 标题栏
    public MainActivityDiscoverLayout nearStationAreaLayout; // 附近站点布局

    @Override
    protected void design(Intent intent) {
    }

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.topbar);
        nearStationAreaLayout = (MainActivityDiscoverLayout) designer.getViewById(R.id.near_stationarea_layout);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "附近站场");
        nearStationAreaLayout.initialize();
    }
}
