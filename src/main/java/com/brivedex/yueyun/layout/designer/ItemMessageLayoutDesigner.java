/*
 * Builds a message row inside one padded MRelativeLayout with two vertically centered groups. The
 * left group is a horizontal strip of an icon, black text and a second icon just after the text.
 * The right group holds smaller gray text followed by an arrow. Both groups size to their content.
 * hideRightArrowImg can remove the arrow afterwards; it needs design to have run first, since
 * arrowImageView is created in getWidgets.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class ItemMessageLayoutDesigner extends LayoutDesigner {

    public MRelativeLayout layout;

    private LinearLayout contentLayout;

    public ImageView coverImageView;

    public TextView contentTextView;

    public ImageView coverImageViewToTextRight;

    private LinearLayout rightLayout;

    public TextView rightTextView;

    public ImageView arrowImageView;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (MRelativeLayout) designer.getContentLayout();

        contentLayout = new LinearLayout(context);

        coverImageView = new ImageView(context);

        contentTextView = new TextView(context);

        coverImageViewToTextRight = new ImageView(context);

        rightLayout = new LinearLayout(context);

        rightTextView = new TextView(context);

        arrowImageView = new ImageView(context);

    }

    @Override
    protected void setWidgets() {

        layout.setPadding(padding, padding, padding, padding);

        new XPxArea(layout).set(x, y, w, h);

        layout.addView(contentLayout);

        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        new XPxArea(contentLayout).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(coverImageView);

        coverImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The left icon is 3% of screen height, e.g. 57.6 px on a 1920 px screen.
        new XPxArea(coverImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.03);

        contentLayout.addView(contentTextView);

        // Left padding separates the text from the icon before it.
        contentTextView.setPadding(padding, 0, 0, 0);

        new TextViewTools(contentTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));

        new XPxArea(contentTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(coverImageViewToTextRight);

        coverImageViewToTextRight.setScaleType(ImageView.ScaleType.FIT_XY);

        // The offset of 5 is a fixed value not scaled by padding, keeping this icon close to the
        // end of the text.
        new XPxArea(coverImageViewToTextRight).set(5, XPxArea.Definition.CENTER, screenH * 0.03);

        layout.addView(rightLayout);

        rightLayout.setOrientation(LinearLayout.HORIZONTAL);

        new XPxArea(rightLayout).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        rightLayout.addView(rightTextView);

        new TextViewTools(rightTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));

        new XPxArea(rightTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        rightLayout.addView(arrowImageView);

        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        arrowImageView.setBackgroundResource(R.drawable.ic_arrow_right);

        // The arrow is 1% of screen height wide and 2% tall, e.g. 19.2 by 38.4 px at 1920 px; an x
        // offset of one padding separates it from the right text.
        new XPxArea(arrowImageView).set(padding, XPxArea.Definition.CENTER, screenH * 0.01, screenH * 0.02);

    }

    /**
     * Uses GONE rather than INVISIBLE, so the arrow and its left offset stop taking space in the
     * right group.
     */
    public void hideRightArrowImg (){

        arrowImageView.setVisibility(View.GONE);

    }
}
