/*
 * Lays out a car summary: a cover image on the left, with a name line and an intro line stacked to
 * its right. getWidgets creates the views and setWidgets sizes and anchors them, so the two must
 * run in that order. The public views are left empty for other code to fill.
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

public class RentCarOrderCarInfoLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public ImageView coverIv;
    public TextView nameTv;
    public TextView introTv;


    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a RelativeLayout, or this cast throws ClassCastException.
        layout = (RelativeLayout)designer.getContentLayout();
        coverIv = new ImageView(context);
        nameTv = new TextView(context);
        introTv = new TextView(context);
    }
    protected void setWidgets() {
        layout.setPadding(padding, 0, padding, 0);

        layout.addView(coverIv);
        coverIv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover size comes from screen height: height screenH*0.15 and width 1.5 times that.
        // For screenH 2000 that gives 450 by 300 px, a fixed 3:2 box that FIT_XY stretches any
        // image into.
        new XPxArea(coverIv).set(0, 0, screenH*0.15*1.5, screenH*0.15);

        layout.addView(nameTv);
        new TextViewTools(nameTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_BLACK);
        // The name sits to the right of the cover with a padding/2 top offset, so it lines up near
        // the cover's top.
        new XPxArea(nameTv).leftConnectRight(coverIv).set(padding, padding/2, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(introTv);
        new TextViewTools(introTv).defaulPadding(false).sizePx(FontSize.s23(context));
        // The intro is anchored both right of the cover and below nameTv, so longer names push it
        // down. It sets no text color and keeps the TextView default.
        new XPxArea(introTv).leftConnectRight(coverIv).topConnectBottom(nameTv).set(padding, padding/2, XPxArea.Definition.WRAP_CONTENT);
    }
}
