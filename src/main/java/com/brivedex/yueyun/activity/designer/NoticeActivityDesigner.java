/*
 * Sets up the notice list screen across all three hooks. design looks up the top bar and
 * XRecyclerView by id, getWidgets titles that bar and creates the load-more footer, and setWidgets
 * configures the list. Each hook reads fields set by the one before, so the order must be design,
 * then getWidgets, then setWidgets.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.xlistviewitem.NoticeXListViewItem;

public class NoticeActivityDesigner extends ActivityDesigner {
    public XTopBar topBar; //标题栏
    public XRecyclerView noticeListView; // 通知列表
    public LoadMoreXListViewFootLayout footLayout;  // 加载更多底部布局

    @Override
    protected void design(Intent intent) {
        topBar = (XTopBar) designer.getViewById(R.id.activity_notice_topbar);
        noticeListView = (XRecyclerView) designer.getViewById(R.id.activity_notice_listView);
    }

    @Override
    protected void getWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "通知公告");
        footLayout = new LoadMoreXListViewFootLayout(context);
    }

    @Override
    protected void setWidgets() {
        // The footer is initialized before being handed to the list, and every list setting is
        // applied before noticeListView.initialize() runs.
        footLayout.initialize();

        // 列表
        noticeListView.setBackgroundColor(XColor.BG_GRAY2);
        noticeListView.setPullUpRefreshEnable(false);
        noticeListView.setPullDownRefreshEnable(true);
        // Rows are built from NoticeXListViewItem, which is passed as a class rather than as item
        // instances.
        noticeListView.setItemClass(NoticeXListViewItem.class);
        noticeListView.setFooterView(footLayout);
        noticeListView.initialize();
        new XPxArea(noticeListView).set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT); //布局
    }
}
