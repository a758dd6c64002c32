/*
 * Builds the normal-privilege list view: a recycler view filling the content layout, with
 * MyPrivilegeActivityXListViewItem rows and a load-more footer, and only pull-down refresh
 * enabled.
 */
package com.brivedex.yueyun.layout.myprivilege.designer;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.xlistviewitem.MyPrivilegeActivityXListViewItem;

public class MyPrivilegeNormalLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public XRecyclerView recyclerView;
    public LoadMoreXListViewFootLayout footLayout;

    @Override
    protected void getWidgets() {
        // getWidgets only creates the widgets; setWidgets dereferences all three, so it depends on
        // this having run first.
        layout = (RelativeLayout) designer.getContentLayout();
        recyclerView = new XRecyclerView(context);
        footLayout = new LoadMoreXListViewFootLayout(context);
    }

    @Override
    protected void setWidgets() {
        footLayout.initialize();
        layout.addView(recyclerView);
        recyclerView.setSpace(space);
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(MyPrivilegeActivityXListViewItem.class);
        recyclerView.setFooterView(footLayout);
        // Runs after the item class, layout manager and footer are set; new settings belong above
        // it.
        recyclerView.initialize();
    }

    @Override
    protected void design(Object... objArgs) {
    }
}
