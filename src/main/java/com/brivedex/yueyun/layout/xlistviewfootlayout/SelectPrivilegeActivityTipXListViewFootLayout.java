/*
 * Shows a tip text under a list. initialize builds the view through
 * SelectPrivilegeActivityTipXListViewFootLayoutDesigner, and showData sets the tip.
 */
package com.brivedex.yueyun.layout.xlistviewfootlayout;

import android.content.Context;

import asum.xframework.xrecyclerview.item.XBaseRecyclerFooterView;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.xlistviewfootlayout.designer.SelectPrivilegeActivityTipXListViewFootLayoutDesigner;

/**
 * 选择优惠券 / 乘车险列表底部的提示。先 initialize 再 showData
 */
public class SelectPrivilegeActivityTipXListViewFootLayout extends XBaseRecyclerFooterView {
    private XDesigner designer;
    private SelectPrivilegeActivityTipXListViewFootLayoutDesigner uiDesigner;

    public SelectPrivilegeActivityTipXListViewFootLayout(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        // uiDesigner is only assigned here, so showData called before initialize throws a
        // NullPointerException on the null field.
        uiDesigner = (SelectPrivilegeActivityTipXListViewFootLayoutDesigner) designer.design(this, -1);
    }

    public void showData(String tip) {
        uiDesigner.tipTextView.setText(tip);
    }
}
