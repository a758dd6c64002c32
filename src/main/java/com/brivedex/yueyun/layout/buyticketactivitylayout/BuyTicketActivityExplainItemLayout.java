/*
 * One name/value row: initialize builds its views through XDesigner, and then showData writes the
 * two strings into the name and value text views.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityExplainItemLayoutDesigner;

public class BuyTicketActivityExplainItemLayout extends MRelativeLayout {
    private XDesigner designer;
    private BuyTicketActivityExplainItemLayoutDesigner uiDesigner;

    public BuyTicketActivityExplainItemLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        // uiDesigner stays null until this runs, so showData called earlier throws
        // NullPointerException.
        uiDesigner = (BuyTicketActivityExplainItemLayoutDesigner) designer.design(this, -1);
    }

    public void showData(String name, String value) {
        uiDesigner.nameTextView.setText(name);
        uiDesigner.valueTextView.setText(value);
    }
}
