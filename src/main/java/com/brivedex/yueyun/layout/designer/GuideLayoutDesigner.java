/*
 * Sets up a full-size container that starts hidden (GONE) and holds a ViewPager filling it from
 * offset 0, 0. It also creates an empty view list alongside the pager; nothing appears until the
 * container is made visible.
 */
package com.brivedex.yueyun.layout.designer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import java.util.ArrayList;

public class GuideLayoutDesigner extends LayoutDesigner {

    public RelativeLayout layout;

    public ViewPager viewPager;

    public ArrayList<View> imageViews;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (RelativeLayout) designer.getContentLayout();

        viewPager = new ViewPager(context);

        imageViews = new ArrayList<>();

    }

    @Override
    protected void setWidgets() {

        layout.setVisibility(View.GONE);

        new XPxArea(layout).set(x, y, w, h);

        layout.addView(viewPager);

        new XPxArea(viewPager).set(0, 0, XPxArea.Definition.FILL_PARENT);

    }

}
