/*
 * Builds one search row: a tip icon on the left, a text view to its right, a right arrow at the
 * far end and a divider under the text. getWidgets creates the views. setWidgets, which needs
 * those views to exist, attaches and places them inside the MRelativeLayout that the designer
 * supplies. The root, the icon and the text view are public, and no image or text is set on the
 * icon or the text view here.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class MainActivityHomeSearchItemLayoutDesigner extends LayoutDesigner {
    /**
     * 布局
     */
    public MRelativeLayout layout;
    public ImageView tipImageView;
    public TextView conntentTextView;
    private ImageView arrowImageView;
    private View lineView;

    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        tipImageView = new ImageView(context);
        conntentTextView = new TextView(context);
        arrowImageView = new ImageView(context);
        lineView = new View(context);
    }

    @Override
    protected void setWidgets() {
        // Padding is horizontal only; the vertical spacing comes from the text view's own top and
        // bottom padding of padding * 1.5.
        layout.setPadding(padding, 0, padding, 0);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(tipImageView);
        tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(tipImageView).set(0, Integer.MAX_VALUE - 3, (double) screenH * 0.035);

        layout.addView(conntentTextView);
        conntentTextView.setBackgroundColor(XColor.LUCENCY);
        // The cast truncates, so a padding of 25 gives 37 px above and below the text (25 * 1.5 =
        // 37.5).
        conntentTextView.setPadding(0, (int) (padding * 1.5), 0, (int) (padding * 1.5));
        // A hint colour only shows while the text view is empty, so any hint set on it appears in
        // grey.
        conntentTextView.setHintTextColor(XColor.TEXT_GRAY_1);
        new TextViewTools(conntentTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        // leftConnectRight ties this text view's position to tipImageView, which was added to the
        // same parent just before; padding is the offset between them.
        new XPxArea(conntentTextView).leftConnectRight(tipImageView).set(padding, Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 1);

        layout.addView(arrowImageView);
        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImageView.setBackgroundResource(R.drawable.ic_arrow_right);
        new XPxArea(arrowImageView).set(Integer.MAX_VALUE - 6, Integer.MAX_VALUE - 3, (double) screenH * 0.01, (double) screenH * 0.02);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The divider is anchored after the icon and below the text, so it runs under the text
        // column only and not under the icon. It is sized with space * 2.0, twice the inherited
        // space value.
        new XPxArea(lineView).leftConnectRight(tipImageView).topConnectBottom(conntentTextView).set(padding, 0, Integer.MAX_VALUE, space * 2.0);
    }

    @Override
    protected void design(Object... objects) {

    }
}
