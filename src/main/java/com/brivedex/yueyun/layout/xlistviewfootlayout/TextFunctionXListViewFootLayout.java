/*
 * Shows explanatory text under a list. The view is built by
 * TextFunctionXListViewFootLayoutDesigner in initialize, and its text is set by showData.
 */
package com.brivedex.yueyun.layout.xlistviewfootlayout;

import android.content.Context;

import asum.xframework.xrecyclerview.item.XBaseRecyclerFooterView;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.xlistviewfootlayout.designer.TextFunctionXListViewFootLayoutDesigner;

/**
 * 车票查询列表底部的说明文字（如无车票时的提示）。先 initialize 再 showData
 */
public class TextFunctionXListViewFootLayout extends XBaseRecyclerFooterView {
    private XDesigner designer;
    private TextFunctionXListViewFootLayoutDesigner uiDesigner;

    public TextFunctionXListViewFootLayout(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        // Until this assignment uiDesigner is null, and showData would throw a
        // NullPointerException.
        uiDesigner = (TextFunctionXListViewFootLayoutDesigner) designer.design(this, -1);
    }

    public void showData(String text) {
        uiDesigner.textView.setText(text);
    }
}
