/*
 * Builds the special-car coupon list view: a recycler view in the content layout, with
 * MyPrivilegeActivitySpecialCarXListViewItem rows, a load-more footer, and both pull-down and
 * pull-up refresh enabled so the owning layout can page.
 */
package com.brivedex.yueyun.layout.myprivilege.designer;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.xlistviewitem.MyPrivilegeActivitySpecialCarXListViewItem;

public class MyPrivilegeSpecialCarLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public XRecyclerView recyclerView;
    public LoadMoreXListViewFootLayout footLayout;

    @Override
    protected void getWidgets() {
        // Creates the widgets that setWidgets configures, so it must run before setWidgets.
        layout = (RelativeLayout) designer.getContentLayout();
        recyclerView = new XRecyclerView(context);
        footLayout = new LoadMoreXListViewFootLayout(context);
    }

    @Override
    protected void setWidgets() {
        footLayout.initialize();
        layout.addView(recyclerView);
        recyclerView.setSpace(space);
        // Pull-up must stay enabled, since MyPrivilegeSpecialCarLayout loads the next page from
        // its pullUpRefresh callback.
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(MyPrivilegeActivitySpecialCarXListViewItem.class);
        recyclerView.setFooterView(footLayout);
        recyclerView.initialize();
    }

    @Override
    protected void design(Object... objArgs) {
    }
}
