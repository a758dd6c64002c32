/*
 * Lays out the home screen's ad area: a ViewPager for the rotating images, with a PPPLayout point
 * indicator placed over it in a padded container. The ViewPager and PPPLayout are public for the
 * owning layout to fill and link.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.PPPLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 广告模块界面设计者
 */

public class MainActivityHomeAdLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    /*图片轮播*/
    public ViewPager viewPager;
    /*PPPLayout*/
    private RelativeLayout pppContentLayout;
    public PPPLayout pppLayout;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        viewPager = new ViewPager(context);

        pppContentLayout = new RelativeLayout(context);
        pppLayout = new PPPLayout(context);
    }

    @Override
    protected void design(Object... objects) {
    }

    @Override
    protected void setWidgets() {
        // The root takes the caller's bounds, and the pager fills it.
        new XPxArea(layout).set(x, y, w, h);
        layout.addView(viewPager);
        new XPxArea(viewPager).set(0, 0, XPxArea.Definition.FILL_PARENT);

        /*PPPLayout*/
        layout.addView(pppContentLayout);
        // The indicator's container also fills the root, so it covers the pager; its padding keeps
        // the points inset from every edge.
        pppContentLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(pppContentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT);

        pppContentLayout.addView(pppLayout);
        // Drawables for the selected point and for the unselected points.
        pppLayout.setSelectPoint(R.drawable.circle_white_radium_5);
        pppLayout.setNormalPoint(R.drawable.shape_circle_gray_background);
        pppLayout.initialize(2.147483641E09, 2.14748364E09, XPxArea.Definition.WRAP_CONTENT, padding / 2);
    }
}
