/*
 * Builds the frame for the passenger list: it sets the host LinearLayout to vertical, gives it the
 * inherited x, y, w, h, and adds one vertical contentLayout that fills the width and wraps its
 * height. Neither contentLayout nor passengerItemLayouts is filled here; both start empty.
 */
package com.brivedex.yueyun.layout.buyreturnticketactivitylayout.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.BuyReturnTicketActivityPassengerItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class BuyReturnTicketActivityPassengerLayoutDesigner extends LayoutDesigner {
    private LinearLayout layout;

    public LinearLayout contentLayout;
    /**
     * Starts as an empty list in getWidgets, and this designer never adds to it.
     */
    public ArrayList<BuyReturnTicketActivityPassengerItemLayout> passengerItemLayouts;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();

        contentLayout = new LinearLayout(context);
        passengerItemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        // x, y, w and h are inherited values, and they size the whole passenger area.
        new XPxArea(layout)
                .set(x, y, w, h);

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }
}
