/*
 * Lays out one selectable row in the designer's RelativeLayout: a tip text vertically centred at
 * the left edge and a selection image vertically centred on the same line. getWidgets creates the
 * views and setWidgets attaches and styles them, so it needs getWidgets to have run first. No text
 * or image resource is set here.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class SelectItemLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;
    public TextView tipTextView;
    public ImageView selectImageView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout)this.designer.getContentLayout();
        tipTextView = new TextView(this.context);
        selectImageView = new ImageView(this.context);
    }

    @Override
    protected void setWidgets() {
        layout.setPadding(padding, padding, padding, padding);

        layout.addView(tipTextView);
        // Default font padding is turned off so the text height matches the pixel font size and
        // centres cleanly against the image.
        new TextViewTools(tipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(tipTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(selectImageView);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches any image set later to this box, which is screenH * 0.03; on a
        // 2000-pixel-tall screen that is 60 px.
        new XPxArea(selectImageView).set(2147483641.0, XPxArea.Definition.CENTER, screenH * 0.03);
    }

    @Override
    protected void design(Object... params) {

    }
}
