/*
 * Lays out the coupon choosing screen. The top bar gets its title and full-screen style, and the
 * XRecyclerView gets spacing, pull-down refresh only, a linear layout manager, its item class, a
 * transparent header and a tip footer. The list is initialised only after all of that is set. The
 * header and footer are created in getWidgets and initialised in setWidgets before being attached.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.xlistviewfootlayout.SelectPrivilegeActivityTipXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.SelectPrivilegeActivityListItem;
import com.brivedex.yueyun.xrecyclerviewheaderlayout.XRecyclerViewHeaderLucencyLayout;

public class SelectPrivilegeActivityDesigner extends ActivityDesigner {
    public XTopBar topBar;
    public TextView confirmTextView;
    public XRecyclerView recyclerView;
    /**
     * Created in code and used only inside this designer.
     */
    private XRecyclerViewHeaderLucencyLayout headerLucencyLayout;
    public SelectPrivilegeActivityTipXListViewFootLayout tipFootLayout;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_selectprivilege_topbar);
        confirmTextView =
                (TextView) designer.getViewById(R.id.act_selectprivilege_confirm);
        recyclerView =
                (XRecyclerView) designer.getViewById(R.id.activity_selectprivilege_xrecyclerview);
        headerLucencyLayout = new XRecyclerViewHeaderLucencyLayout(context);
        tipFootLayout = new SelectPrivilegeActivityTipXListViewFootLayout(context);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "选择优惠券", false, true);
        // The header and footer are initialised before they are handed to the list.
        headerLucencyLayout.initialize();
        tipFootLayout.initialize();
        recyclerView.setSpace(space);
        recyclerView.setPullUpRefreshEnable(false);
        // Only pull-down refresh is enabled; pull-up load-more stays off.
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemClass(SelectPrivilegeActivityListItem.class);
        recyclerView.setHeaderView(headerLucencyLayout);
        recyclerView.setFooterView(tipFootLayout);
        // Called after every setting above, so the list initialises with them.
        recyclerView.initialize();
        recyclerView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(recyclerView).set(0, 0, XPxArea.Definition.FILL_PARENT);
        // The header's show is called with the padding only after the list has been initialised
        // with that header attached.
        headerLucencyLayout.show(padding);
    }

    @Override
    protected void design(Intent intent) {

    }
}
