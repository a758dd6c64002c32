/*
 * Builds the passenger section: a vertical column with a "乘客信息" heading above an empty vertical
 * passengerLayout. getWidgets must run first; it also creates itemLayouts as an empty list.
 * Nothing here adds to that list or to passengerLayout, and both are public so callers can
 * populate them.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PassengerInfoItemLayout;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

public class PassengerInfoLayoutDesigner extends LayoutDesigner {
    public LinearLayout layout;
    private TextView tipTv;
    public LinearLayout passengerLayout;
    public ArrayList<PassengerInfoItemLayout> itemLayouts;

    @Override
    protected void getWidgets() {
        // The host's content layout must be a LinearLayout or this cast throws ClassCastException.
        layout = (LinearLayout) designer.getContentLayout();
        tipTv = new TextView(context);
        passengerLayout = new LinearLayout(context);
        itemLayouts = new ArrayList<>();

    }

    @Override
    protected void setWidgets() {
        // Vertical orientation stacks the heading above passengerLayout instead of beside it.
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(tipTv);
        tipTv.setPadding(padding, padding, padding, padding);
        // Values near Integer.MAX_VALUE are layout flags, not sizes
        ViewUtils.of(tipTv)
                .init(XColor.TEXT_BLACK, FontSize.s25(context))
                .text("乘客信息")
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(passengerLayout);
        passengerLayout.setOrientation(LinearLayout.VERTICAL);
        // Full width; its height wraps its children, so it takes no height until items are added.
        new XPxArea(passengerLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

    }

    @Override
    protected void design(Object... objects) {

    }
}
