/*
 * Provides an empty list footer: initialize creates nothing, and callers add their own child
 * views.
 */
package com.brivedex.yueyun.layout.xlistviewfootlayout;

import android.content.Context;

import asum.xframework.xrecyclerview.item.XBaseRecyclerFooterView;

/**
 * 空白的列表底部容器，内容由使用者自行 addView（如“查看更多”）
 */
public class ListViewFootLayout extends XBaseRecyclerFooterView {

    public ListViewFootLayout(Context context) {
        super(context);
    }

    /**
     * 自身没有子控件，无需创建
     */
    @Override
    public void initialize() {
    }
}
