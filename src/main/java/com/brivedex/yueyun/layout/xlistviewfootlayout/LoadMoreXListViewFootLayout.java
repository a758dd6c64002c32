/*
 * Shows one line of paging status text under a list, built by LoadMoreXListViewFootLayoutDesigner.
 */
package com.brivedex.yueyun.layout.xlistviewfootlayout;

import android.content.Context;

import asum.xframework.xrecyclerview.item.XBaseRecyclerFooterView;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.xlistviewfootlayout.designer.LoadMoreXListViewFootLayoutDesigner;

/**
 * 分页列表底部的加载状态文字。先 initialize 再 showData
 */
public class LoadMoreXListViewFootLayout extends XBaseRecyclerFooterView {
    private XDesigner designer;
    private LoadMoreXListViewFootLayoutDesigner uiDesigner;

    public LoadMoreXListViewFootLayout(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        // The cast ties this footer to its designer class. uiDesigner stays null until initialize
        // runs, so calling showData first throws a NullPointerException.
        uiDesigner = (LoadMoreXListViewFootLayoutDesigner) designer.design(this, -1);
    }

    public void showData(String text) {
        uiDesigner.textView.setText(text);
    }
}
