/*
 * Builds a row of star images in the designer's content layout. design takes the on and off
 * drawable ids and the star size from its arguments, and setWidgets then adds count ImageViews,
 * each loaded with the off drawable and placed one after another along the row.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class ScoreLayoutDesigner extends LayoutDesigner {

    public RelativeLayout layout;
    public ArrayList<ImageView> imageViews;

    public int count = 5;
    public int starOnResId;
    public int starOffResId;
    public double size;

    @Override
    protected void getWidgets() {
        this.layout = (RelativeLayout) designer.getContentLayout();
        imageViews = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        for (int i = 0; i < count; i++) {
            addImageView(i);
        }
    }

    @Override
    protected void design(Object... args) {
        starOnResId = (int) args[0];
        starOffResId = (int) args[1];
        size = (double) args[2];
    }


    /**
     * Reads starOffResId and size, so design must already have run; each star's left offset is
     * index * (padding + size), e.g. 2 * (padding + size) for index 2, and view ids run from 0 to
     * count - 1.
     */
    private void addImageView(int index) {
        ImageView imageView = new ImageView(context);
        imageView.setId(index);
        layout.addView(imageView);
        imageViews.add(imageView);
        Glide.with(context).load(starOffResId).into(imageView);
        XPxArea imageViewArea = new XPxArea(imageView);
        imageViewArea.set(index * (padding + size), 0, size);
    }
}
