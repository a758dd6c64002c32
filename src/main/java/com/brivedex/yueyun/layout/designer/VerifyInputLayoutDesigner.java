/*
 * Lays out one input row: a small tip icon on the left, a borderless EditText filling the row, and
 * a green outlined button placed at the EditText's right edge. getWidgets creates the views, and
 * setWidgets, which needs them, adds them in an order that puts each view into the layout before
 * an XPxArea relation refers to it. The tip image, the hint and the button text are left unset
 * here, and design is empty.
 */
package com.brivedex.yueyun.layout.designer;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class VerifyInputLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public ImageView tipImageView;
    public EditText editText;
    public TextView getVerifyCodeTv;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        tipImageView = new ImageView(context);
        editText = new EditText(context);
        getVerifyCodeTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Horizontal padding only; vertical spacing comes from the EditText's own padding of 1.5
        // times padding above and below.
        layout.setPadding(padding, 0, padding, 0);
        new XPxArea(layout).set(x, y, w, h);

        // values close to Integer.MAX_VALUE are XPxArea placement markers
        layout.addView(tipImageView);
        tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(tipImageView).set(0, XPxArea.Definition.CENTER, 0.03 * screenH);

        layout.addView(editText);
        editText.setHintTextColor(XColor.TEXT_GRAY_1);
        // A plain color background replaces EditText's default background drawable, which also
        // removes its underline.
        editText.setBackgroundColor(XColor.LUCENCY);
        editText.setPadding(padding,
                (int) (padding * 1.5),
                padding,
                (int) (padding * 1.5));
        new TextViewTools(editText)
                .defaulPadding(false)
                .grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        // The EditText starts right of tipImageView and fills the remaining width, so
        // getVerifyCodeTv, aligned to its right edge and added after it, is drawn over the
        // EditText's right end.
        new XPxArea(editText)
                .leftConnectRight(tipImageView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(getVerifyCodeTv);
        getVerifyCodeTv.setBackgroundResource(R.drawable.hollow_rect_theme_green_15);
        getVerifyCodeTv.setPadding(padding, padding, padding, padding);
        new TextViewTools(getVerifyCodeTv)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(ContextCompat.getColor(context, R.color.theme_green))
                .sizePx(FontSize.s25(context));
        new XPxArea(getVerifyCodeTv)
                .rightAlignRight(editText)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }

}
