/*
 * Builds a horizontally padded input row with a small icon at the left and a text field filling
 * the remaining width. Both are vertically centered. The container has no vertical padding of its
 * own, so the row's height comes from the EditText's padding and text size.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class ItemInputLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public ImageView tipImageView;

    public EditText editText;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (RelativeLayout) designer.getContentLayout();

        tipImageView = new ImageView(context);

        editText = new EditText(context);

    }

    @Override
    protected void setWidgets() {

        layout.setPadding(padding, 0, padding, 0);

        new XPxArea(layout).set(x, y, w, h);

        layout.addView(tipImageView);

        tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The icon size is 3% of screen height, e.g. 57.6 px on a 1920 px screen.
        new XPxArea(tipImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.03);

        layout.addView(editText);

        editText.setHintTextColor(XColor.TEXT_GRAY_1);

        editText.setBackgroundColor(XColor.LUCENCY);

        // Vertical padding is 1.5 paddings truncated to int, so padding 15 gives 22; this padding
        // sets the row height.
        editText.setPadding(padding, (int) (padding * 1.5), padding, (int) (padding * 1.5));

        new TextViewTools(editText).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));

        new XPxArea(editText).leftConnectRight(tipImageView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

    }

}
