/*
 * Builds a section title row inside the MRelativeLayout the designer supplies: a short coloured
 * bar on the left, the title text beside it and a green right arrow at the far end. getWidgets
 * creates the views and setWidgets places them, so setWidgets must run after getWidgets.
 * titleTextView is public and gets no text here.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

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

public class MainActivityHomeTitleLayoutDesigner extends LayoutDesigner {
    private MRelativeLayout layout;
    private View lineView;
    public TextView titleTextView;
    private ImageView arrowImageView;

    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        lineView = new View(context);
        titleTextView = new TextView(context);
        arrowImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        // There is no left padding, so the bar, placed at offset 0, sits against the row's left
        // edge.
        layout.setPadding(0, padding, padding, padding);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.TOPBAR);
        // The bar is padding / 2 wide (integer division, so 25 gives 12) and follows the text
        // size: with an s25 font of 30 px and a padding of 20, it is 50 px tall.
        new XPxArea(lineView).set(0, Integer.MAX_VALUE - 3, padding / 2, FontSize.s25(context) + padding);

        layout.addView(titleTextView);
        new TextViewTools(titleTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        // Anchored to the bar with an offset of padding, so moving or resizing the bar moves the
        // title as well.
        new XPxArea(titleTextView).leftConnectRight(lineView).set(padding, Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 1);

        layout.addView(arrowImageView);
        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImageView.setBackgroundResource(R.drawable.ic_arrow_right_green);
        // The arrow is square, 2% of screen height on each side, for example 38.4 px on a 1920 px
        // screen.
        new XPxArea(arrowImageView).set(Integer.MAX_VALUE - 6, Integer.MAX_VALUE - 3, (double) screenH * 0.02, (double) screenH * 0.02);
    }

    @Override
    protected void design(Object... objects) {

    }
}
