/*
 * Builds the travel section: a white RelativeLayout holding a title row captioned 旅游景点, with a
 * horizontal scroll view below it whose single LinearLayout child lines items up in a row.
 * setWidgets creates no items. itemLayouts starts empty and contentLayout has no children
 * afterwards, and both are public so code holding this designer can fill them.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeTitleLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeTravelItemLayout;

import java.util.ArrayList;

public class MainActivityHomeTravelLayoutDesigner extends LayoutDesigner {

    /**
     * 布局
     */
    private RelativeLayout layout;
    public MainActivityHomeTitleLayout titleLayout;
    private HorizontalScrollView scrollView;
    public LinearLayout contentLayout;
    public ArrayList<MainActivityHomeTravelItemLayout> itemLayouts;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        titleLayout = new MainActivityHomeTitleLayout(context);
        scrollView = new HorizontalScrollView(context);
        contentLayout = new LinearLayout(context);
        itemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(titleLayout);
        // The title row is sized here, before showData sets its caption; the scroll view added
        // below is anchored to this row.
        titleLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        titleLayout.showData("旅游景点");

        layout.addView(scrollView);
        // With the scrollbar disabled, scrolling shows no position indicator.
        scrollView.setHorizontalScrollBarEnabled(false);
        // topConnectBottom places the scroll view directly under the title row, so the title must
        // already be in layout.
        new XPxArea(scrollView).topConnectBottom(titleLayout).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        // A HorizontalScrollView accepts only one direct child, so cards have to go into
        // contentLayout, not into the scroll view itself.
        scrollView.addView(contentLayout);
        // Right and bottom padding leave a margin after the last card and below the row of cards.
        contentLayout.setPadding(0, 0, padding, padding);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void design(Object... objects) {

    }
}
