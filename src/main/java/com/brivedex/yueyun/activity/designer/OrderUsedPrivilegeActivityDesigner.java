/*
 * Sets up the list of coupons used on an order. It has a full-screen top bar titled "Used coupons"
 * and a recycler view on a white background with pull-up and pull-down refresh disabled.
 * getWidgets binds both views by id, setWidgets configures them, and design leaves the intent
 * unused.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.MyPrivilegeActivityXListViewItem;

public class OrderUsedPrivilegeActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public XRecyclerView recyclerView;
    
    @Override
    protected void getWidgets() {
        topBar=(XTopBar)designer.getViewById(R.id.activity_orderusedprivilege_topbar);
        recyclerView=designer.getViewById(R.id.activity_orderusedprivilege_xrecyclerview);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "已使用优惠券");
        
        // The row spacing comes from the inherited space value; this class does not set it again.
        recyclerView.setSpace(space);
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setPullDownRefreshEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows reuse the item class named for the privilege list, so the row layout here is the
        // same as in that list.
        recyclerView.setItemClass(MyPrivilegeActivityXListViewItem.class);
        // A white background is applied after the row class and refresh flags are set and before
        // initialize runs.
        recyclerView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        recyclerView.initialize();
    }

    @Override
    protected void design(Intent intent) {
        
    }
}
