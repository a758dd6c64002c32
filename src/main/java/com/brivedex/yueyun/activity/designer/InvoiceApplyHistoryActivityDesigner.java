/*
 * Builds the invoice request history screen: a vertical column holding a top bar and a list below
 * it. Only the root comes from the inflated layout. The top bar and the list are created in
 * getWidgets and attached in setWidgets, which needs getWidgets to have run first. The list is
 * public so other code can load rows and respond to pull-down and pull-up refreshes.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.InvoiceHistoryItem;

public class InvoiceApplyHistoryActivityDesigner extends ActivityDesigner{

    // 主布局
    private RelativeLayout layout;
    private LinearLayout contentLayout;
    public XTopBar topBar;
    /**
     * The list of past invoice requests, with each row drawn by InvoiceHistoryItem.
     */
    public XRecyclerView recyclerView;

    @Override
    protected void getWidgets() {

        layout = (RelativeLayout)designer
                .getViewById(R.id.activity_invoiceapplyhistory_layout);
        contentLayout = new LinearLayout(context);
        topBar = new XTopBar(context);
        recyclerView = new XRecyclerView(context);
    }

    @Override
    protected void setWidgets() {

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(topBar);
        XTopBar2Tools
                .initialize(context, topBar, "申请记录");

        contentLayout.addView(recyclerView);
        // Both refresh directions are turned on, so the owning screen has to handle reload and
        // load-more requests.
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setPullDownRefreshEnable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(InvoiceHistoryItem.class);
        // The gap between rows is twice the base spacing; for example, a space of 5 gives 10.
        recyclerView.setSpace(2 * space);
        recyclerView.initialize();


        // Placed after the top bar in the vertical column, so it fills the width beneath it.
        new XPxArea(recyclerView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

    }

    @Override
    protected void design(Intent intent) {

    }
}
