/*
 * Lays out the home screen's featured-hotel section: a title bar labeled "主打酒店" above a
 * horizontally scrolling row. contentLayout and itemLayouts are public, and itemLayouts starts
 * empty, so the owner adds and tracks the hotel cards itself. The scroller is placed by a relative
 * rule under the title.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeHotelItemLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeTitleLayout;

import java.util.ArrayList;

/**
 * 首页推荐酒店界面设计者
 */

public class MainActivityHomeHotelLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public MainActivityHomeTitleLayout titleLayout;
    /*内容布局*/
    private HorizontalScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Starts empty, so any card count comes from the owner adding views to contentLayout and
     * keeping this list in step.
     */
    public ArrayList<MainActivityHomeHotelItemLayout> itemLayouts;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        titleLayout = new MainActivityHomeTitleLayout(context);
        scrollView = new HorizontalScrollView(context);
        contentLayout = new LinearLayout(context);
        itemLayouts = new ArrayList<>();
    }

    @Override
    protected void design(Object... objects) {
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);
        /*标题*/
        layout.addView(titleLayout);
        // The title is initialized after being added to the layout and labeled at once, so its
        // text is fixed here.
        titleLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        titleLayout.showData("主打酒店");
        /*内容布局*/
        layout.addView(scrollView);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Placed under the title by a relative rule, so a change in the title's height moves the
        // scroller with it.
        new XPxArea(scrollView).topConnectBottom(titleLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
    }
}
