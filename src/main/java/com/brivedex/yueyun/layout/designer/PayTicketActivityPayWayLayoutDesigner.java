/*
 * Holds a vertical white list of payment-method rows, which the caller fills by calling
 * addPayWayItem and addLine in the order they should appear. Each call appends to the end of the
 * LinearLayout, so the display order equals the call order. Rows are also kept in
 * payWayItemLayouts but dividers are not, so list positions and child indices differ once lines
 * are added.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.vo.PayMethodVO;

import java.util.ArrayList;

public class PayTicketActivityPayWayLayoutDesigner extends LayoutDesigner
{

    public LinearLayout layout;

    public ArrayList<PayTicketActivityPayWayItemLayout> payWayItemLayouts;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the content layout is not a LinearLayout.
        this.layout = (LinearLayout) designer.getContentLayout();

        // The list is created in getWidgets so that it exists before any addPayWayItem call.
        this.payWayItemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        this.layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(this.layout).set(x,y,w,h);
    }

    public void addLine(){
        View view = new View(context);
        this.layout.addView(view);

        view.setBackgroundColor(XColor.BACKGROUND);

        // The line starts padding in and spans the screen width minus padding on both sides, for
        // example 1080 - 2 * 20 = 1040 px, and it is space * 2.0 tall.
        new XPxArea(view).set(padding,0,screenW - padding * 2,space * 2.0);
    }

    /**
     * Each call adds a new row, even for a payMethodVO that is already shown, and nothing here
     * removes rows or list entries.
     */
    public void addPayWayItem(PayMethodVO payMethodVO) {
        PayTicketActivityPayWayItemLayout payTicketActivityPayWayItemLayout = new PayTicketActivityPayWayItemLayout(context);
        this.layout.addView(payTicketActivityPayWayItemLayout);
        this.payWayItemLayouts.add(payTicketActivityPayWayItemLayout);

        // The row is attached to the layout and the list before initialize and showData run on it.
        payTicketActivityPayWayItemLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        payTicketActivityPayWayItemLayout.showData(payMethodVO);
    }

    @Override
    protected void design(Object... params) {

    }
}
