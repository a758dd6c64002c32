/*
 * One price-detail line that shows a name on one side and a value on the other; initialize must
 * run before showData or either getter, since they all read the designer it builds.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityPriceDetailItemLayoutDesigner;

public class BuyTicketActivityPriceDetailItemLayout extends RelativeLayout {

    private BuyTicketActivityPriceDetailItemLayoutDesigner uiDesigner;
    private XDesigner designer;

    public BuyTicketActivityPriceDetailItemLayout(Context context) {
        super(context);
    }

    /**
     * Callers in this package pass 0, a spacing value, FILL_PARENT and WRAP_CONTENT, in that
     * order, straight through to XDesigner.design.
     */
    public void initialize(double topMargin, double leftMargin, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityPriceDetailItemLayoutDesigner) designer.design(this, -1, topMargin, leftMargin, width, height);
    }

    public void showData(String leftString, String rightString) {
        uiDesigner.nameTextView.setText(leftString);
        uiDesigner.valueTextView.setText(rightString);
    }

    public TextView getNameTv() {

        return uiDesigner.nameTextView;
    }

    public TextView getValueTv() {

        return uiDesigner.valueTextView;
    }
}
