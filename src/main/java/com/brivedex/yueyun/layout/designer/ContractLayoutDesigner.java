/*
 * Builds a horizontal agreement line with three parts: a check image that starts in the "off"
 * state, the fixed text "我已同意并阅读" and the agreement title "《粤运团体包车使用协议》" in green. All three are
 * vertically centred in the row. getWidgets creates the views and setWidgets places them in order,
 * left to right. Switching the check image and handling taps on the title are left to the code
 * that holds the public views.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class ContractLayoutDesigner extends LayoutDesigner{

    private LinearLayout layout;
    public ImageView selectImageView;
    public TextView tipTextView;
    public TextView contentTextView;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) this.designer.getContentLayout();
        selectImageView = new ImageView(context);
        tipTextView = new TextView(context);
        contentTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(layout).set(x, y, w, h);

        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Vertical centring here lines up the image and the two texts, because each is
        // wrap-content or fixed-size and not full height.
        layout.setGravity(Gravity.CENTER_VERTICAL);

        layout.addView(selectImageView);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The check image is sized by screenH * 0.03, so on a 2000-pixel-tall screen it is 60 px,
        // and FIT_XY stretches the drawable to it.
        new XPxArea(selectImageView).set(0, 0, screenH * 0.03);
        selectImageView.setImageResource(R.drawable.check_off_1);

        layout.addView(tipTextView);
        tipTextView.setText("我已同意并阅读");
        new TextViewTools(tipTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).sizePx(FontSize.s20(context)).textColor(XColor.TEXT_BLACK);
        // A quarter padding separates the text from the check image; the title then follows with
        // no gap.
        new XPxArea(tipTextView).set(padding / 4, 0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(contentTextView);
        contentTextView.setText("《粤运团体包车使用协议》");
        new TextViewTools(contentTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).sizePx(FontSize.s20(context)).textColor(XColor.TEXT_GREEN);
        new XPxArea(contentTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... params) {


    }





}
