/*
 * Builds a horizontal separator strip with a circle at each end and a bar between them filled with
 * the background colour. getWidgets creates the three views and casts the content layout to
 * RelativeLayout. setWidgets adds them and sizes them.
 */
package com.brivedex.yueyun.layout.payorderresult.designer;

import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 中间连体间距信息
 */

public class SpaceViewDesigner extends LayoutDesigner {
    private View leftCircleView;
    private View lineView;
    private View rightCircleView;

    private RelativeLayout layout;

    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        leftCircleView = new View(context);
        lineView = new View(context);
        rightCircleView = new View(context);
    }

    @Override
    protected void setWidgets() {
        {//左圆
            layout.addView(leftCircleView);
            leftCircleView.setBackgroundResource(R.drawable.sha_circle_bg);
            // The circle is padding × 2 across, e.g. 40px for padding 20, at the top-left corner.
            new XPxArea(leftCircleView).set(0,0, padding*2);
        }

        {//横线
            layout.addView(lineView);
            lineView.setBackgroundColor(XColor.BACKGROUND);
            // The bar is stretched between the two circles and centred vertically, with a height
            // of space × 2.0. It can refer to rightCircleView before that view is added because
            // getWidgets has already created it.
            new XPxArea(lineView).leftConnectRight(leftCircleView).rightConnectLeft(rightCircleView)
            .set(0, XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT, space *2.0);
        }

        {//右圆
            layout.addView(rightCircleView);
            rightCircleView.setBackgroundResource(R.drawable.sha_circle_bg);
            new XPxArea(rightCircleView).set(2.147483641E9,0, padding*2);
        }
    }
}
