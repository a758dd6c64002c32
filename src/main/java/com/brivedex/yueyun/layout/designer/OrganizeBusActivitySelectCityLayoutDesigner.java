/*
 * Places a selection row above an input row inside a white RelativeLayout sized from x, y, w, h,
 * with a gray line drawn along the bottom of the selection row. Both rows are public and are
 * initialized here without icon or label data, which the caller supplies. XPxArea ties both the
 * line and the input row to the selection row, so moving or removing that row shifts both of them.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.OrganizeBusActivityInputInfoItemLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivitySelectCityItemLayout;

public class OrganizeBusActivitySelectCityLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;

    public OrganizeBusActivitySelectCityItemLayout selectCityLayout;
    private View lineView;
    public OrganizeBusActivityInputInfoItemLayout inputLayout;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the content layout is not a RelativeLayout.
        this.layout = (RelativeLayout) designer.getContentLayout();

        this.selectCityLayout = new OrganizeBusActivitySelectCityItemLayout(context);
        this.lineView = new View(context);
        this.inputLayout = new OrganizeBusActivityInputInfoItemLayout(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(this.layout).set(x,y,w,h);
        this.layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        {
            this.layout.addView(this.selectCityLayout);

            new XPxArea(this.selectCityLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
            this.selectCityLayout.initialize();
        }

        {
            this.layout.addView(this.lineView);

            this.lineView.setBackgroundColor(Color.GRAY);
            // The line's bottom is aligned with the selection row's bottom, and the line starts
            // padding * 3 + screenH * 0.14 from the left. With padding 20 and screenH 1920, that
            // offset is 60 + 268.8 = 328.8 px.
            new XPxArea(this.lineView).bottomAlignBottom(this.selectCityLayout)
                    .set(padding * 3 + screenH * 0.14,0,XPxArea.Definition.FILL_PARENT,space);
        }

        {
            this.layout.addView(this.inputLayout);

            // The input row is placed directly below the selection row by topConnectBottom, since
            // a RelativeLayout does not stack its children on its own.
            new XPxArea(this.inputLayout).topConnectBottom(this.selectCityLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
            this.inputLayout.initialize();
        }
    }

    @Override
    protected void design(Object... params) {

    }
}
