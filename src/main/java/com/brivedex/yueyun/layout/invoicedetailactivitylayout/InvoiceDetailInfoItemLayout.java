/*
 * Shows one name/value row of invoice details. initialize must be called first, because showData
 * writes into text views that the designer creates there. showData only replaces both texts.
 */
package com.brivedex.yueyun.layout.invoicedetailactivitylayout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.invoicedetailactivitylayout.designer.InvoiceDetailInfoItemLayoutDesigner;

public class InvoiceDetailInfoItemLayout extends RelativeLayout {

    private XDesigner designer;
    public InvoiceDetailInfoItemLayoutDesigner uiDesigner;

    public InvoiceDetailInfoItemLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (InvoiceDetailInfoItemLayoutDesigner) designer.design(this, -1);
    }

    public void showData(String name,String value) {
        uiDesigner.nameTv.setText(name);
        uiDesigner.valueTv.setText(value);
    }
}
