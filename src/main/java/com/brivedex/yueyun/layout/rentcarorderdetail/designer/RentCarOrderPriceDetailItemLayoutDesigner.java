/*
 * Builds one price line. It has a fixed-width name on the left, a gray tip right after it, a
 * yellow price text, and a thin divider below. All four views are public so other code can set
 * their text or hide the line. getWidgets must run before setWidgets.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class RentCarOrderPriceDetailItemLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public TextView nameTv;
    public TextView tipTv;
    public TextView priceTv;
    public View lineV;

    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a RelativeLayout, or this cast throws ClassCastException.
        layout = (RelativeLayout)designer.getContentLayout();
        nameTv = new TextView(context);
        tipTv = new TextView(context);
        priceTv = new TextView(context);
        lineV = new View(context);
    }
    protected void setWidgets() {
        layout.addView(nameTv);
        // The name's own top and bottom padding sets the row height, because the other views are
        // vertically centered against the row.
        nameTv.setPadding(0,padding,0,padding);
        new TextViewTools(nameTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_BLACK);
        // The name has a fixed width of screenW*0.3 (324 px when screenW is 1080), so tips line up
        // in one column across stacked rows.
        new XPxArea(nameTv).set(0, XPxArea.Definition.CENTER, screenW*0.3, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(tipTv);
        new TextViewTools(tipTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GRAY_2);
        // The tip starts padding to the right of the name's fixed box, not after its text.
        new XPxArea(tipTv).leftConnectRight(nameTv).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(priceTv);
        // The price uses the yellow text color so it stands apart from the black name and gray
        // tip.
        new TextViewTools(priceTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_YELLOW);
        new XPxArea(priceTv).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineV);
        lineV.setBackgroundColor(XColor.BACKGROUND);
        // The divider is anchored below nameTv, so it falls just under the padded name box. Its
        // thickness is space*2.
        new XPxArea(lineV).topConnectBottom(nameTv).set(0,0, XPxArea.Definition.FILL_PARENT, space*2);
    }
}
