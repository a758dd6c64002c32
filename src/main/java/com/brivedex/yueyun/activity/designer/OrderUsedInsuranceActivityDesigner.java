/*
 * Sets up the screen listing insurance bought with an order. It has a full-screen top bar titled
 * "Purchased insurance" and a recycler view whose rows use
 * OrderUsedInsuranceActivityXListViewItem. getWidgets binds both views by id, and setWidgets
 * configures them from those fields. Pull-up and pull-down refresh are both switched off, so the
 * list shows whatever data it is given without paging or refreshing itself.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.OrderUsedInsuranceActivityXListViewItem;

public class OrderUsedInsuranceActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public XRecyclerView recyclerView;
    
    @Override
    protected void getWidgets() {
        topBar=designer.getViewById(R.id.activity_orderusedinsurance_topbar);
        recyclerView=designer.getViewById(R.id.activity_orderusedinsurance_xrecyclerview);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "已购买保险");
        
        recyclerView.setSpace(space);
        recyclerView.setPullUpRefreshEnable(false);
        recyclerView.setPullDownRefreshEnable(false);
        // The default LinearLayoutManager is vertical, so rows stack top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(OrderUsedInsuranceActivityXListViewItem.class);
        recyclerView.setSpace(padding);
        // This runs after the item class, layout manager and refresh flags are set, so all of them
        // are already in place when the list is initialized.
        recyclerView.initialize();
    }

    @Override
    protected void design(Intent intent) {
        
    }
}
