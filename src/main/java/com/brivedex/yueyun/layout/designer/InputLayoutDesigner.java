/*
 * Builds a single-line text input row: a RelativeLayout drawn with a green underline drawable, an
 * icon at its left and an EditText to the icon's right. The EditText's background is transparent
 * so the container's underline shows beneath the typed text. The icon size is derived from the top
 * bar height, so changing that height also resizes the icon.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

public class InputLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public ImageView tipImageView;

    public EditText inputEditText;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (RelativeLayout) designer.getContentLayout();

        tipImageView = new ImageView(context);

        inputEditText = new EditText(context);

    }

    @Override
    protected void setWidgets() {

        layout.setBackgroundResource(R.drawable.edit_text_theme_green_underline);

        new XPxArea(layout).set(x, y, w, h);

        // Equals the top bar height minus 2.5 paddings; e.g. topbarH 120 and padding 20 give 120 -
        // 20 - 30 = 70.
        double imageWidth = Global.topbarH(context) - padding - padding * 1.5;

        layout.addView(tipImageView);

        tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        new XPxArea(tipImageView).set(padding / 2, XPxArea.Definition.CENTER, imageWidth);

        layout.addView(inputEditText);

        // Transparent so the parent's underline background is not covered by the field.
        inputEditText.setBackgroundColor(XColor.LUCENCY);

        inputEditText.setHintTextColor(XColor.TEXT_GRAY_1);

        inputEditText.setPadding(padding / 2, 0, padding, 0);

        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        new TextViewTools(inputEditText).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));

        // leftConnectRight positions the field after the icon, so the icon has to be added and
        // placed before this line.
        new XPxArea(inputEditText).leftConnectRight(tipImageView).set(0, 0, XPxArea.Definition.FILL_PARENT);

    }

}
