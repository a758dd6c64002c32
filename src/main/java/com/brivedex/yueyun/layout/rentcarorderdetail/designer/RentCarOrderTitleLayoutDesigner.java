/*
 * Builds a title row. It has an icon on the left, a green name next to it, and a gray status text,
 * all vertically centered. getWidgets creates the views and setWidgets places them, so getWidgets
 * must run first.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class RentCarOrderTitleLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public ImageView iconIv;
    public TextView nameTv;
    public TextView statusTv;

    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a RelativeLayout, or this cast throws ClassCastException.
        layout = (RelativeLayout)designer.getContentLayout();
        iconIv = new ImageView(context);
        nameTv = new TextView(context);
        statusTv = new TextView(context);
    }
    protected void setWidgets() {
        layout.setPadding(padding, 0, padding, 0);

        layout.addView(iconIv);
        iconIv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon size is screenH*0.04, for example 80 px when screenH is 2000.
        new XPxArea(iconIv).set(0, XPxArea.Definition.CENTER, screenH*0.04);

        layout.addView(nameTv);
        // The name's padding puts padding/2 of space after the icon and padding before the status.
        nameTv.setPadding(padding/2,0,padding,0);
        new TextViewTools(nameTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GREEN);
        // The name is bounded by the icon on the left and by statusTv on the right, so a long name
        // is limited to the space between them.
        new XPxArea(nameTv).leftConnectRight(iconIv).rightConnectLeft(statusTv).set(0,XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(statusTv);
        new TextViewTools(statusTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GRAY_2);
        // The status text uses the gray color so it reads apart from the green name.
        new XPxArea(statusTv).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

    }
}
