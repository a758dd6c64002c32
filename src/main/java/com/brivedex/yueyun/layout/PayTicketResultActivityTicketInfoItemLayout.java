/*
 * Label-and-value row for the payment result screen, built by XDesigner in initialize() from the
 * given position and size. showData needs initialize() to have run, since both text views live in
 * uiDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.PayTicketResultActivityTicketInfoItemLayoutDesigner;

public class PayTicketResultActivityTicketInfoItemLayout extends RelativeLayout {
    private XDesigner designer;
    private PayTicketResultActivityTicketInfoItemLayoutDesigner uiDesigner;

    public PayTicketResultActivityTicketInfoItemLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (PayTicketResultActivityTicketInfoItemLayoutDesigner) designer.design(this, -1, x, y, w, h);
    }

    /**
     * Each call replaces both texts rather than adding to them.
     */
    public void showData(String title, String value) {
        uiDesigner.ticketInfoTipTextView.setText(title);
        uiDesigner.ticketInfoTextView.setText(value);
    }
}
