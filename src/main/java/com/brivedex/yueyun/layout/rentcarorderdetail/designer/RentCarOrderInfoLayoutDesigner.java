/*
 * Stacks the order's information blocks top to bottom: a title row, a divider, the car summary,
 * the rental time span, the pick-up address and the return address. The vertical order of addView
 * calls is the on-screen order. The nested layouts are public so other code can fill them.
 * getWidgets must run before setWidgets.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderAddressLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderCarInfoLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderTimeLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderTitleLayout;

public class RentCarOrderInfoLayoutDesigner extends LayoutDesigner  {
    private LinearLayout layout;

    public RentCarOrderTitleLayout titleLayout;
    private View lineView;
    public RentCarOrderCarInfoLayout carInfoLayout;
    public RentCarOrderTimeLayout timeLayout;
    public RentCarOrderAddressLayout getCarAddressLayout;
    public RentCarOrderAddressLayout returnCarAddressLayout;

    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a LinearLayout, or this cast throws ClassCastException.
        layout = (LinearLayout)designer.getContentLayout();
        titleLayout = new com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderTitleLayout(context);
        lineView = new View(context);
        carInfoLayout = new com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderCarInfoLayout(context);
        timeLayout = new com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderTimeLayout(context);
        getCarAddressLayout = new com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderAddressLayout(context);
        returnCarAddressLayout = new com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderAddressLayout(context);
    }
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only the bottom gets padding; each child adds its own top offset of padding.
        layout.setPadding(0, 0, 0, padding);

        layout.addView(titleLayout);
        // Each nested layout is initialized right after it is added. The title and address rows
        // get their icon drawable through initialize.
        titleLayout.initialize(R.drawable.ic_rentcar);
        new XPxArea(titleLayout).set(0,padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The divider starts padding in from the left and is screenW-padding*4 wide, with a
        // thickness of space*2. For example, with screenW 1080 and padding 30 it is 960 px wide.
        new XPxArea(lineView).set(padding, padding, screenW-padding*4, space*2);

        layout.addView(carInfoLayout);
        // The car and time blocks take no arguments in initialize, unlike the title and address
        // rows.
        carInfoLayout.initialize();
        new XPxArea(carInfoLayout).set(0,padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(timeLayout);
        timeLayout.initialize();
        new XPxArea(timeLayout).set(0,padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(getCarAddressLayout);
        // Both address rows are the same layout class; only the icon passed to initialize tells
        // pick-up and return apart.
        getCarAddressLayout.initialize(R.drawable.ic_getcar);
        new XPxArea(getCarAddressLayout).set(0,padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(returnCarAddressLayout);
        // The return address comes last, so the layout's bottom padding follows it.
        returnCarAddressLayout.initialize(R.drawable.ic_returncar);
        new XPxArea(returnCarAddressLayout).set(0,padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
