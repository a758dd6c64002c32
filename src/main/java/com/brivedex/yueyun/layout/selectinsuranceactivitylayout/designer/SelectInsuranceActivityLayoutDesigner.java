/*
 * Builds the insurance selection screen as a vertical stack: a full-screen top bar titled 选择乘车险
 * with a 确定 text on its right, and below it a recycler list of
 * SelectInsuranceActivityXListViewItem rows with a header layout and a tip footer. getWidgets
 * creates the views and setWidgets configures and places them. The public fields are read by
 * SelectInsuranceActivityLayout to attach its listeners.
 */
package com.brivedex.yueyun.layout.selectinsuranceactivitylayout.designer;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.xlistviewfootlayout.SelectPrivilegeActivityTipXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.SelectInsuranceActivityXListViewItem;
import com.brivedex.yueyun.xrecyclerviewheaderlayout.XRecyclerViewHeaderLucencyLayout;

/**
 * Design：布局设计类
 */
public class SelectInsuranceActivityLayoutDesigner extends LayoutDesigner {
    private LinearLayout layout;

    public XTopBar topBar;
    public TextView confirmTextView;
    public XRecyclerView recyclerView;
    private XRecyclerViewHeaderLucencyLayout headerLucencyLayout;
    public SelectPrivilegeActivityTipXListViewFootLayout tipFootLayout;

    @Override
    protected void getWidgets() {
        this.layout = (LinearLayout) designer.getContentLayout();
        this.topBar = new XTopBar(context);
        this.confirmTextView = new TextView(context);
        this.recyclerView = new XRecyclerView(context);

        headerLucencyLayout = new XRecyclerViewHeaderLucencyLayout(context);
        tipFootLayout = new SelectPrivilegeActivityTipXListViewFootLayout(context);
    }

    /**
     * Nothing is read from args; every setting is fixed in setWidgets.
     */
    @Override
    protected void design(Object... args) {
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.bg_gray);
        layout.addView(topBar);
        XTopBar2Tools.initializeFullScreen(context, topBar, "选择乘车险");
        XTopBar2Tools.addToRight(topBar, confirmTextView, "确定", 1);

        // Header and footer are initialized before they are attached to the recycler view below.
        headerLucencyLayout.initialize();
        tipFootLayout.initialize();

        layout.addView(recyclerView);
        // All setters, including header and footer, run before recyclerView.initialize so it sees
        // the finished setup; the list then fills the rest of the column under the top bar.
        recyclerView.setSpace(space);
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(SelectInsuranceActivityXListViewItem.class);
        recyclerView.setHeaderView(headerLucencyLayout);
        recyclerView.setFooterView(tipFootLayout);
        recyclerView.initialize();
        new XPxArea(recyclerView).set(0, 0, XPxArea.Definition.FILL_PARENT);
        // show runs only after the list is fully set up, using the designer's padding.
        headerLucencyLayout.show(padding);
    }
}
