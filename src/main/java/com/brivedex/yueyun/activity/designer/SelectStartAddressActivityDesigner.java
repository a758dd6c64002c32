/*
 * Sets up the departure picking screen. getWidgets casts views from the layout by id into fields,
 * and setWidgets gives the top bar its title and full-screen style, loads a loading animation into
 * a hidden image, and places the scroll area. Here both the loading image and the scroll view
 * start GONE, so nothing below the top bar shows until other code changes their visibility. design
 * does nothing.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.SelectAddressActivityCityLayout;
import com.brivedex.yueyun.layout.SelectAddressActivityHistoryLayout;
import com.brivedex.yueyun.layout.SelectAddressActivityStationLayout;
import com.brivedex.yueyun.tools.GridViewScroll;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectStartAddressActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    public ImageView loadingImageView;
    public NestedScrollView scrollView;
    public TextView searchTv;
    public TextView selectCityLayout;
    public SelectAddressActivityCityLayout cityLayout;
    public SelectAddressActivityHistoryLayout historyLayout;
    public SelectAddressActivityStationLayout stationLayout;
    /**
     * Private because it is only needed here, to fix its orientation.
     */
    private LinearLayout contentLayout;
    //重新定位
    public LinearLayout relocationLl;
    //定位能大到的地址
    public LinearLayout locationLl;
    public TextView locationCityTv;

    /**
     * These two private fields are looked up with the same ids as rvArea and rvStation.
     */
    private RecyclerView actSelectaddressAreaRv;
    private RecyclerView actSelectaddressStationRv;
    public RecyclerView rvArea;
    public RecyclerView rvStation;

    public TagFlowLayout act_selectaddress_history_station_tfl;
    public TextView activity_selectstartaddress_history_tv;

    public GridViewScroll act_selectaddress_city_gvs;
    public TextView activity_selectstartaddress_province_tv;

    @Override
    protected void design(Intent intent) {

    }

    @Override
    protected void getWidgets() {
        // Each cast must match the view's type in the inflated layout, or a ClassCastException is
        // thrown at this point.
        topBar = (XTopBar) designer.getViewById(R.id.activity_selectaddress_topbar);
        loadingImageView = (ImageView) designer.getViewById(R.id.activity_selectaddress_loading_imageview);
        scrollView = (NestedScrollView) designer.getViewById(R.id.activity_selectaddress_scrollview);
        contentLayout = (LinearLayout) designer.getViewById(R.id.activity_selectaddress_content_layout);
        searchTv = (TextView) designer.getViewById(R.id.act_selectaddress_search_tv);
        rvArea = (RecyclerView) designer.getViewById(R.id.act_selectaddress_area_rv);
        rvStation = (RecyclerView) designer.getViewById(R.id.act_selectaddress_station_rv);
        // Despite its name, this field holds the text view that shows the current city.
        selectCityLayout = (TextView) designer.getViewById(R.id.act_selectaddress_current_tv);
        locationCityTv = (TextView) designer.getViewById(R.id.lng_city);
        relocationLl = (LinearLayout) designer.getViewById(R.id.act_selectaddress_relocation_ll);
        locationLl = (LinearLayout) designer.getViewById(R.id.activity_selectstartaddress_location_ll);
        act_selectaddress_history_station_tfl = (TagFlowLayout) designer.getViewById(R.id.act_selectaddress_history_station_tfl);
        activity_selectstartaddress_history_tv = (TextView) designer.getViewById(R.id.activity_selectstartaddress_history_tv);
        act_selectaddress_city_gvs = (GridViewScroll) designer.getViewById(R.id.act_selectaddress_city_gvs);
        activity_selectstartaddress_province_tv = (TextView) designer.getViewById(R.id.activity_selectstartaddress_province_tv);
        actSelectaddressAreaRv = (RecyclerView) designer.getViewById(R.id.act_selectaddress_area_rv);
        actSelectaddressStationRv = (RecyclerView) designer.getViewById(R.id.act_selectaddress_station_rv);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "出发地选择");

        loadingImageView.setVisibility(View.GONE);
        // The drawable is loaded into the image even though the image is hidden. When other code
        // shows the image, it already has its content.
        Glide.with(context).load(R.drawable.loading).into(loadingImageView);
        // The image is centred with a size of 15% of the screen height, e.g. 288 px on a 1920 px
        // screen.
        new XPxArea(loadingImageView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenH * .15);
        scrollView.setVerticalScrollBarEnabled(false);
        // The scroll view starts GONE here, so the content stays hidden until other code makes it
        // visible.
        scrollView.setVisibility(View.GONE);
        // Half a padding below the top bar, filling the parent, so the area is placed in advance
        // while it is hidden.
        new XPxArea(scrollView).set(0, padding / 2, XPxArea.Definition.FILL_PARENT);
        // Vertical orientation stacks the content sections top to bottom.
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }

}
