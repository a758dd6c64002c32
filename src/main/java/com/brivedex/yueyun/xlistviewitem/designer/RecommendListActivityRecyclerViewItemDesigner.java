/*
 * Makes a recycler list item by placing one MainActivityHomeRecommendItemLayout inside the
 * designer's content layout. getWidgets must run before setWidgets, which adds it.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.widget.RelativeLayout;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeRecommendItemLayout;

public class RecommendListActivityRecyclerViewItemDesigner extends LayoutDesigner {

    public MainActivityHomeRecommendItemLayout recommendItemLayout;

    private RelativeLayout layout;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        recommendItemLayout = new MainActivityHomeRecommendItemLayout(context);
    }

    @Override
    protected void setWidgets() {
        {
            // Added to the content layout first, then initialized at x 0, y 0.
            layout.addView(recommendItemLayout);
            // Width and height are XPxArea placement codes, not pixel sizes
            recommendItemLayout.initialize(0.0,0.0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        }
    }

    @Override
    protected void design(Object... params) {

    }

}
