/*
 * Fills the row with one MainActivityHomeHotelItemLayout: getWidgets creates it, and setWidgets
 * adds it to the content layout at full width with its height following its content.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.widget.RelativeLayout;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeHotelItemLayout;

public class HotelListActivityRecyclerViewItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public MainActivityHomeHotelItemLayout homeHotelItemLayout;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        homeHotelItemLayout = new MainActivityHomeHotelItemLayout(context);
    }
    @Override
    protected void setWidgets() {
        layout.addView(homeHotelItemLayout);
        // The item is added to the layout before initialize is called, so its size is applied to a
        // view that already has a parent.
        homeHotelItemLayout.initialize(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
    /**
     * Empty: no hotel data is set in this class.
     */
    @Override
    protected void design(Object... objects) {

    }
}
