/*
 * Builds the feedback detail screen in code: a top bar added to the root RelativeLayout, and below
 * it a white vertical stack of five info rows. setWidgets creates each row, adds it to
 * contentLayout and appends it to infoItemLayouts in the same order, so list index 0 is the
 * topmost row. The rows are of the invoice-detail item type, and the list is public.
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

public class FeedbackDetailActivityDesigner extends ActivityDesigner
{
    private RelativeLayout layout;

    public XTopBar topBar;

    public LinearLayout contentLayout;
    public ArrayList<InvoiceDetailInfoItemLayout> infoItemLayouts;

    @Override
    protected void getWidgets()
    {
        layout = (RelativeLayout) designer.getViewById(R.id.activity_feedbackdetail_layout);

        topBar = new XTopBar(context);
        contentLayout = new LinearLayout(context);
        // Empty until setWidgets fills it, so reading it before then finds no rows.
        infoItemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets()
    {
        layout.addView(topBar);
        XTopBar2Tools.initialize(context, topBar, "反馈详情");

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // In a RelativeLayout, children without rules share the same top-left origin;
        // topConnectBottom moves the content below the top bar instead of under it.
        new XPxArea(contentLayout).topConnectBottom(topBar).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        {
            // Exactly five rows are built, so indexes into infoItemLayouts must stay within 0 to
            // 4.
            for (int i = 0; i < 5; i++)
            {
                InvoiceDetailInfoItemLayout item = new InvoiceDetailInfoItemLayout(context);
                contentLayout.addView(item);
                infoItemLayouts.add(item);
                // initialize runs after addView, so the row is already attached to contentLayout
                // when it sets itself up.
                item.initialize();
                // 布局
                new XPxArea(item).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            }
        }
    }

    @Override
    protected void design(Intent intent)
    {

    }
}
