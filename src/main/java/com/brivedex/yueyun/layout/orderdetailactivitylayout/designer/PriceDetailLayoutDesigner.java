/*
 * Builds a price-detail overlay: a white vertical contentLayout for rows, with a 50% translucent
 * black bgView filling the space above it. setWidgets needs getWidgets to have created both views.
 * bgView and contentLayout are public for callers.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class PriceDetailLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public View bgView;
    public LinearLayout contentLayout;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        bgView = new View(context);
        contentLayout = new LinearLayout(context);
    }

    @Override
    protected void setWidgets() {
        // The area is set only when x, y, w and h are all nonzero; x = 0 with the others set, for
        // example, skips it and leaves layout's existing parameters.
        if (x != 0 && y != 0 && w != 0 && h != 0) {
            new XPxArea(layout).set(x, y, w, h);
        }
        layout.addView(bgView);
        bgView.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
        // Values near Integer.MAX_VALUE are layout flags, not sizes
        new XPxArea(bgView).bottomConnectTop(contentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT);

        layout.addView(contentLayout);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // There is no top padding, so the first row starts at the panel's top edge.
        contentLayout.setPadding(padding, 0, padding, padding);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // contentLayout is added after bgView, so it is drawn above it.
        new XPxArea(contentLayout).set(0, 2.14748364E9, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

    }

    @Override
    protected void design(Object... objects) {

    }
}
