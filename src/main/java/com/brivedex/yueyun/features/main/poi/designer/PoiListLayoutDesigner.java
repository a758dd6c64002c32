/*
 * Builds a vertical list of PoiListListItem rows, with a "查看更多" footer. getWidgets creates the
 * views and setWidgets configures them. moreTv and recyclerView are public so the caller can feed
 * data and handle taps on the footer. Both pull-down and pull-up refresh are disabled, and the
 * list wraps its content height.
 */
package com.brivedex.yueyun.features.main.poi.designer;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.features.main.poi.PoiListListItem;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.xlistviewfootlayout.ListViewFootLayout;
import com.brivedex.yueyun.tools.ViewUtils;

/**
 * 探索-游乐园列表
 */

public class PoiListLayoutDesigner extends LayoutDesigner{
    
    private RelativeLayout layout;
    public TextView moreTv;
    private ListViewFootLayout footLayout;
    public XRecyclerView recyclerView;


    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        recyclerView = new XRecyclerView(context);
        footLayout = new ListViewFootLayout(context);
        moreTv = new TextView(context);

        
    }

    @Override
    protected void setWidgets() {
        //设置背景
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        //设置查看更多
        footLayout.addView(moreTv);
        // Vertical padding only. The text spans the full width and is centered, so the whole
        // footer row is the tap target.
        moreTv.setPadding(0,padding/2,0,padding/2);
        ViewUtils.of(moreTv).init(XColor.TEXT_BLUE3,FontSize.s21(context)).gravity(Gravity.CENTER).text("查看更多").
                set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        //设置列表项
        layout.addView(recyclerView);
        // Refresh is disabled in both directions. Item class, layout manager and footer are all
        // set before initialize, which uses them.
        recyclerView.setPullDownRefreshEnable(false);
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setItemClass(PoiListListItem.class);
        // LinearLayoutManager with only a context defaults to vertical scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setFooterView(footLayout);
        recyclerView.initialize();
        // The height wraps its content, so the list grows with its rows when placed inside a
        // scrolling parent.
        new XPxArea(recyclerView).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... entity) {
        
    }
}
