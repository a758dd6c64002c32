/*
 * Builds the nearby station strip: a title bar row, and below it a horizontally scrolling
 * XRecyclerView of NearStationListItem. getWidgets creates the views and setWidgets adds,
 * configures and positions them. The list height uses the same item width formula as
 * NearStationListItemDesigner, so one row of cells fits the strip's height.
 */
package com.brivedex.yueyun.features.main.poi.designer;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.features.main.poi.NearStationListItem;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.xrecyclerviewheaderlayout.XRecyclerViewHeaderLucencyLayout;

/**
 * 探索-站点导游-附近车站-布局
 */

public class NearStationLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    private RelativeLayout titleLayout;
    private TextView titleTv;
    public TextView moreTv;
    public ImageView arrowIv;
    public XRecyclerView recyclerView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        titleLayout = new RelativeLayout(context);
        titleTv = new TextView(context);
        moreTv = new TextView(context);
        arrowIv = new ImageView(context);

        recyclerView = new XRecyclerView(context);
    }

    @Override
    protected void setWidgets() {
        //设置背景
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        //设置标题栏布局
        layout.addView(titleLayout);
        // The vertical padding is half the horizontal padding, which keeps the title bar short.
        titleLayout.setPadding(padding,padding/2,padding,padding/2);
        new XPxArea(titleLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        //设置透明头部
        XRecyclerViewHeaderLucencyLayout headerLayout = new XRecyclerViewHeaderLucencyLayout(context);
        headerLayout.initialize();
        new XPxArea(headerLayout.uiDesigner.lucencyView).set(0,0,padding,1);
        //设置recyclerView
        layout.addView(recyclerView);
        // Pull-down and pull-up refresh are both disabled, and item class, layout manager and
        // header are set before initialize is called.
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setPullDownRefreshEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setItemClass(NearStationListItem.class);
        recyclerView.setHeaderView(headerLayout);
        recyclerView.initialize();
        // This is the same cell width used by NearStationListItemDesigner. For example, screenW
        // 1080 and padding 30 give (1080 - 120) / 3 = 320.
        int w = (screenW - padding * 4)/3;
        // The height is cover height plus caption font size plus padding. For example, 320 * 0.63
        // = 201.6, plus s21 plus 30, truncated to int.
        new XPxArea(recyclerView).topConnectBottom(titleLayout).set(0,0,XPxArea.Definition.FILL_PARENT,(int) ((w * 0.63)+ FontSize.s21(context)+padding));
    }

    @Override
    protected void design(Object... entity) {
        
    }
}
