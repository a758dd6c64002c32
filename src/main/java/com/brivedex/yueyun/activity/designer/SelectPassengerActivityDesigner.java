/*
 * Lays out the passenger selection screen. getWidgets looks up the top bar, the add passenger
 * panel, the passenger list and the confirm label, and creates the list footer in code. setWidgets
 * initialises the panel and the footer, then configures the list before calling its initialize.
 * Refresh is turned off in both directions, rows use PassengerXListViewItem, and the footer is
 * attached.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.SelectPassengerActivityAddPassengerLayout;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.PassengerXListViewItem;

public class SelectPassengerActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    public SelectPassengerActivityAddPassengerLayout addPassengerLayout;
    public XRecyclerView passengerListView;
    public LoadMoreXListViewFootLayout passengerFootLayout;
    //确定
    public TextView confirmTv;

    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_selectPassenger_topbar);
        addPassengerLayout = (SelectPassengerActivityAddPassengerLayout) designer.getViewById(R.id.activity_selectPassenger_addPassenger_layout);
        passengerListView = (XRecyclerView) designer.getViewById(R.id.activity_selectPassenger_passenger_listView);
        // Built in code rather than found by id, so it has no content until setWidgets calls its
        // initialize.
        passengerFootLayout = new LoadMoreXListViewFootLayout(context);
        confirmTv=(TextView) designer.getViewById(R.id.act_select_passenger_confirm_tv);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context,topBar,"选择乘客");
        addPassengerLayout.initialize();
        addPassengerLayout.setBackgroundResource(R.drawable.hollow_theme_whitebg_green_stroke_5);
        // The panel's width is the screen width less one padding on each side, e.g. 1080 - 2 × 20
        // = 1040 px.
        new XPxArea(addPassengerLayout).set(padding,padding,screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);
        ViewUtils.addShadow(addPassengerLayout);

        passengerFootLayout.initialize();
        // Both pull directions are turned off, so the list never starts a refresh or load-more by
        // gesture.
        passengerListView.setPullUpRefreshEnable(false);
        passengerListView.setPullDownRefreshEnable(false);
        passengerListView.setItemClass(PassengerXListViewItem.class);
        passengerListView.setFooterView(passengerFootLayout);
        // Called after the item class and footer are set, so initialisation uses those settings.
        passengerListView.initialize();
        new XPxArea(passengerListView).set(0,padding/2,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
    }

}
