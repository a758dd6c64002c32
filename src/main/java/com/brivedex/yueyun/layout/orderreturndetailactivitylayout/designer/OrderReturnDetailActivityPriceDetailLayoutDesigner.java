/*
 * Builds the price detail panel: a light gray RelativeLayout holding a vertical column for item
 * names and one for item values. The two TextView lists start empty;
 * OrderReturnDetailActivityPriceDetailLayout appends rows to the columns and lists together and
 * indexes both lists by row.
 */
package com.brivedex.yueyun.layout.orderreturndetailactivitylayout.designer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class OrderReturnDetailActivityPriceDetailLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public LinearLayout nameLayout;

    public LinearLayout valueLayout;

    /**
     * Parallel to valueTextViews: entry i of each list forms row i, so the two must only grow
     * together.
     */
    public ArrayList<TextView> nameTextViews;

    public ArrayList<TextView> valueTextViews;

    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        nameLayout = new LinearLayout(context);
        valueLayout = new LinearLayout(context);

        nameTextViews = new ArrayList<>();
        valueTextViews = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        // Top padding stays 0 while the left, right and bottom sides get one padding.
        layout.setPadding(padding, 0, padding, padding);
        layout.setBackgroundColor(XColor.LIGHT_GRAY);
        new XPxArea(layout).set(x, y, w, h);


        layout.addView(nameLayout);
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(nameLayout).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(valueLayout);
        valueLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(valueLayout).set(2.147483641E09, 0.0, XPxArea.Definition.WRAP_CONTENT);
    }
}
