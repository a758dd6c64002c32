/*
 * Lays out a row of star images in a RelativeLayout, placed side by side at computed x offsets.
 * setWidgets computes the star size from the screen width and then adds count stars, each set to
 * the off image. count must be changed before setWidgets runs to take effect.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;

import java.util.ArrayList;

public class EvaluateTicketActivityEvaluateItemLayoutDesigner extends LayoutDesigner{

    /**
     * Read only inside setWidgets, so changing it afterwards adds or removes no stars.
     */
    public int count = 5;
    public double size;

    public RelativeLayout layout;
    public ArrayList<ImageView> imageViews;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) this.designer.getContentLayout();
        imageViews = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        size = screenW * 0.06;

        for (int i = 0; i < count; i++){
            addImageView(i);
        }

    }

    private void addImageView(int i){
        ImageView imageView = new ImageView(context);
        // Each star's id equals its index, from 0 to count - 1.
        imageView.setId(i);
        layout.addView(imageView);
        imageViews.add(imageView);
        imageView.setImageResource(R.drawable.star_off);
        // A star is placed at i * (padding + size); with screenW 1000 (size 60) and padding 20,
        // five stars start at 0, 80, 160, 240 and 320.
        new XPxArea(imageView).set((double) i * ((double) padding + size), 0, size);
    }

    @Override
    protected void design(Object... params) {

    }

}
