/*
 * Shows one hint message in a view built by XDesigner; initialize must run before showData, which
 * writes into the designer's hintTextView.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.dialoglayout.designer.HintDialogLayoutDesigner;

public class HintDialogLayout extends RelativeLayout {

    private XDesigner designer;
    private HintDialogLayoutDesigner uiDesigner;

    public HintDialogLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (HintDialogLayoutDesigner) designer.design(this, -1, x, y, w, h);
    }

    public void showData(String hint) {

        uiDesigner.hintTextView.setText(hint);
    }

}
