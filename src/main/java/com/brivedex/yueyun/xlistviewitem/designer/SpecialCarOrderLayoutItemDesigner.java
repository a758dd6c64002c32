/*
 * Builds a special-car order card: a white rounded vertical LinearLayout holding four
 * PayTicketActivityTicketInfoItemLayout rows, kept in infoItemLayouts in top-to-bottom order.
 * getWidgets creates the container and list, and setWidgets fills them, so it must run second;
 * design is empty.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.PayTicketActivityTicketInfoItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class SpecialCarOrderLayoutItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public LinearLayout contentLayout;
    public ArrayList<PayTicketActivityTicketInfoItemLayout> infoItemLayouts;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        contentLayout = new LinearLayout(context);
        infoItemLayouts = new ArrayList<>(4);
    }

    @Override
    protected void setWidgets() {
        // Bottom padding is 0, so stacked cards are separated only by each card's top padding.
        layout.setPadding(padding, padding, padding, 0);
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setBackgroundResource(R.drawable.sha_white_r5);
        (new XPxArea(contentLayout)).set(0,0,XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Exactly four rows are built, at indexes 0 to 3 of infoItemLayouts.
        for (int i = 0; i<4; ++i){
            PayTicketActivityTicketInfoItemLayout itemLayout = new PayTicketActivityTicketInfoItemLayout(context);
            contentLayout.addView(itemLayout);
            infoItemLayouts.add(itemLayout);
            // Each row is initialized after being added, offset padding/2 from the row above it.
            itemLayout.initialize(0, padding/2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        }
    }

    @Override
    protected void design(Object... objects) {

    }
}
