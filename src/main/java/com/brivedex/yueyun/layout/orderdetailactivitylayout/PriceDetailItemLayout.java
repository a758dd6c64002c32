/*
 * Shows one name/value row of a price breakdown. initialize must run first to build the two text
 * views. showData then fills them, and the getters return those same views so callers can restyle
 * them.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.PriceDetailItemLayoutDesigner;

public class PriceDetailItemLayout extends RelativeLayout {

    private XDesigner designer;
    private PriceDetailItemLayoutDesigner uiDesigner;

    public PriceDetailItemLayout(Context context) {
        super(context);
    }

    // 初始化
    public void initialize(double _modifyLeft, double _modifyRight, double _modifyTop, double _modifyBottom) {
        designer = new XDesigner();
        uiDesigner = (PriceDetailItemLayoutDesigner) designer.design(this, -1, _modifyLeft, _modifyRight, _modifyTop, _modifyBottom);
    }

    /**
     * Before initialize, uiDesigner is null, so this method and both getters throw
     * NullPointerException.
     */
    public void showData(String left, String right) {
        uiDesigner.nameTextView.setText(left);
        uiDesigner.valueTextView.setText(right);
    }

    public TextView getNameTv() {
        return uiDesigner.nameTextView;
    }
    public TextView getValueTv() {
        return uiDesigner.valueTextView;
    }
}
