/*
 * Places a single full-size XRecyclerView in the content layout, with SpecialCarOrderLayoutItem as
 * the row class and a vertical linear layout manager. Both refresh directions are enabled, and a
 * load-more footer is attached. The views come from getWidgets, which has to run first. setWidgets
 * then configures them in a fixed order and exposes the list and footer as public fields.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.xlistviewitem.SpecialCarOrderLayoutItem;

public class MainActivitySpecialCarOrderLayoutDesigner extends LayoutDesigner {

    public XRecyclerView recyclerView;
    public LoadMoreXListViewFootLayout footLayout;

    private RelativeLayout layout;


    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        recyclerView = new XRecyclerView(context);
        footLayout = new LoadMoreXListViewFootLayout(context);
    }

    @Override
    protected void setWidgets() {
        // The footer is prepared here, before the list takes it as its footer view.
        footLayout.initialize();
        layout.addView(recyclerView);
        recyclerView.setPullDownRefreshEnable(true);
        recyclerView.setPullUpRefreshEnable(true);
        recyclerView.setItemClass(SpecialCarOrderLayoutItem.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setFooterView(footLayout);
        // This call follows all the configuration calls, so it sees the full setup.
        recyclerView.initialize();
        new XPxArea(recyclerView).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT);
    }

    @Override
    protected void design(Object... objects) {

    }


}
