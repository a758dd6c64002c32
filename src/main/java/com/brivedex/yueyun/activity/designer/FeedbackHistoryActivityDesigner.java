/*
 * Builds the feedback history screen in code. A vertical LinearLayout in the root holds the top
 * bar and, under it, a recycler view. The recycler view gets pull-to-refresh in both directions, a
 * linear layout manager, the history item class and item spacing. Its initialize call comes after
 * all of that setup.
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
import com.brivedex.yueyun.xlistviewitem.FeedbackHistoryItem;

/**
 * 反馈记录
 */
public class FeedbackHistoryActivityDesigner extends ActivityDesigner
{
    private RelativeLayout layout;

    private LinearLayout contentLayout;
    public XTopBar topBar;
    public XRecyclerView recyclerView;

    @Override
    protected void getWidgets()
    {
        layout = (RelativeLayout) designer.getViewById(R.id.activity_feedbackhistory_layout);

        contentLayout = new LinearLayout(context);
        topBar = new XTopBar(context);
        recyclerView = new XRecyclerView(context);
    }

    @Override
    protected void setWidgets()
    {
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        {
            // 顶部栏
            contentLayout.addView(topBar);
            XTopBar2Tools.initialize(context, topBar, "反馈记录");
            // 列表
            contentLayout.addView(recyclerView);
            recyclerView.setPullUpRefreshEnable(true);
            recyclerView.setPullDownRefreshEnable(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemClass(FeedbackHistoryItem.class);
            // The gap between items is twice the inherited space value; for example, a space of 10
            // gives 20.
            recyclerView.setSpace(space * 2);
            // Called after every setter above, so the item class, layout manager and spacing are
            // already in place when the list initializes.
            recyclerView.initialize();
            // Full width and FILL_PARENT height inside contentLayout, positioned after the top bar
            // in the vertical stack.
            new XPxArea(recyclerView).set(0, 0, XPxArea.Definition.FILL_PARENT);
        }
    }

    @Override
    protected void design(Intent intent)
    {

    }
}
