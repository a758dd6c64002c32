/*
 * Builds the invoice detail screen: a top bar, and under it a white column of seven identical info
 * rows. The rows are created in a loop in setWidgets and kept in infoItemLayouts, so other code
 * can fill each row by index. getWidgets must run first, because setWidgets adds to the list and
 * views it creates.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.invoicedetailactivitylayout.InvoiceDetailInfoItemLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

import java.util.ArrayList;

public class InvoiceDetailActivityDesigner extends ActivityDesigner {

    // 主布局
    private RelativeLayout layout;
    public XTopBar topBar;
    public LinearLayout contentLayout;
    /**
     * Holds exactly seven rows after setWidgets. Index i is the i-th row from the top, because
     * each row is appended to both the list and the vertical column in the same loop step.
     */
    public ArrayList<InvoiceDetailInfoItemLayout> infoItemLayouts;

    @Override
    protected void getWidgets() {

        layout = (RelativeLayout)designer
                .getViewById(R.id.activity_invoicedetail_layout);
        topBar = new XTopBar(context);
        contentLayout = new LinearLayout(context);
        infoItemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {

        layout.addView(topBar);
        XTopBar2Tools
                .initialize(context, topBar, "发票详情");

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout)
                .topConnectBottom(topBar)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // The row count is fixed at 7. Code that fills the rows by index must stay within 0 to 6,
        // or it will go out of bounds on infoItemLayouts.
        for (int i = 0; i < 7; i++) {

            InvoiceDetailInfoItemLayout infoItemLayout = new InvoiceDetailInfoItemLayout(context);
            contentLayout.addView(infoItemLayout);
            infoItemLayouts.add(infoItemLayout);
            // Each row is attached to the column and recorded in the list before its own
            // initialize call.
            infoItemLayout.initialize();
            new XPxArea(infoItemLayout)
                    .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        }
    }

    @Override
    protected void design(Intent intent) {

    }
}
