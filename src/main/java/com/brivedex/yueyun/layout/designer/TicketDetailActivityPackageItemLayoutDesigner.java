/*
 * Builds a package item row in the designer's content layout: a hidden heading label at the left
 * and a vertical column whose first child is the package name. getWidgets must run before
 * setWidgets, which adds and positions the views it created. The row, column and name view are
 * public, so more views can be added to the column from outside.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityPackageItemLayoutDesigner extends LayoutDesigner {

    public RelativeLayout layout;
    public TextView packageTipTextView;
    public LinearLayout contentLayout;
    public TextView packageNameTextView;

    @Override
    protected void design(Object... params) {

    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        packageTipTextView = new TextView(context);
        contentLayout = new LinearLayout(context);
        packageNameTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Top padding only, which spaces this item below whatever precedes it.
        layout.setPadding(0,padding,0,0);
        new XPxArea(layout).set(x,y, w,h);

        layout.addView(packageTipTextView);
        packageTipTextView.setText("套餐");
        new TextViewTools(packageTipTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(packageTipTextView).set(padding,0,XPxArea.Definition.WRAP_CONTENT);
        // The heading is hidden after it is placed; with GONE it takes no space, while the column
        // keeps its fixed x offset.
        packageTipTextView.setVisibility(View.GONE);

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The column starts at padding + screenW*0.2, for example 30 + 216 = 246 pixels when
        // screenW = 1080 and padding = 30, leaving room for the heading at the left.
        new XPxArea(contentLayout).set(padding + screenW*0.2,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(packageNameTextView);
        new TextViewTools(packageNameTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(packageNameTextView).set(0,0,XPxArea.Definition.WRAP_CONTENT);
    }

}
