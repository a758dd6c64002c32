/*
 * Builds one row inside the content layout: an icon on the left and a gray address text next to
 * it, both vertically centered. getWidgets creates the views and setWidgets places them. Because
 * setWidgets uses the fields that getWidgets fills, getWidgets must run first.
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

public class RentCarOrderAddressLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public ImageView iconIv;
    public TextView addressTv;

    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a RelativeLayout, or this cast throws ClassCastException.
        layout = (RelativeLayout)designer.getContentLayout();
        iconIv = new ImageView(context);
        addressTv = new TextView(context);
    }
    protected void setWidgets() {
        layout.setPadding(padding, 0, padding, 0);

        layout.addView(iconIv);
        iconIv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon gets one size value, screenH*0.03; for example, 60 px when screenH is 2000.
        new XPxArea(iconIv).set(0, XPxArea.Definition.CENTER, screenH*0.03);

        layout.addView(addressTv);
        new TextViewTools(addressTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GRAY_2);
        // The text is anchored to the icon's right side, so a longer address grows to the right
        // and does not overlap the icon.
        new XPxArea(addressTv).leftConnectRight(iconIv).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

    }
}
