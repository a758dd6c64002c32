/*
 * Lays out one picture cell: an image covering the cell's w by h area, with a square selection
 * layout holding a smaller selection icon placed over it. The views are created in getWidgets and
 * placed in setWidgets.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;

public class PictureLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层
     */
    private RelativeLayout layout;

    /**
     * 图片ImageView
     */
    public ImageView imageView;

    /**
     * 选择状态布局
     */
    public RelativeLayout selectLayout;

    /**
     * 选择状态图片
     */
    public ImageView selectImageView;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        layout = (RelativeLayout) designer.getContentLayout();
        imageView = new ImageView(context);
        selectLayout = new RelativeLayout(context);
        selectImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets()
    {
        // The root is sized with x, y, w and h only when its parent is a RelativeLayout. Under any
        // other parent it keeps whatever layout params it already had.
        if (layout.getParent() instanceof RelativeLayout)
        {
            new XPxArea(layout).set(x, y, w, h);
        }

        layout.addView(imageView);
        // A 50% translucent black background shows in any part of the view the image leaves
        // uncovered.
        imageView.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
        new XPxArea(imageView)
                .set(0, 0, w, h);

        layout.addView(selectLayout);
        // The selection layout is a square of 6% of screen height, and its icon is a square of
        // 2.5%. On a 1920 px screen that gives 115.2 px and 48 px, so the layout is larger than
        // the visible icon.
        new XPxArea(selectLayout)
                .set(2.147483641E09, 0, 0.06 * screenH, 0.06 * screenH);

        selectLayout.addView(selectImageView);
        new XPxArea(selectImageView)
                .set(2.147483641E09, 0, 0.025 * screenH, 0.025 * screenH);
    }
}
