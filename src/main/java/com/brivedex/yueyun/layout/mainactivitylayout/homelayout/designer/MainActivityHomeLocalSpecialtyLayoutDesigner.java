/*
 * Builds a titled section whose body is a row that scrolls sideways. A white relative layout holds
 * the title at the top and, anchored under it, a HorizontalScrollView whose single child is a
 * horizontal LinearLayout. No item views are created here. contentLayout and the empty itemLayouts
 * list are public so the owner can add item cards and keep track of them.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLocalSpecialtyItemLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeTitleLayout;

import java.util.ArrayList;

public class MainActivityHomeLocalSpecialtyLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public MainActivityHomeTitleLayout titleLayout;
    private HorizontalScrollView scrollView;
    public LinearLayout contentLayout;
    public ArrayList<MainActivityHomeLocalSpecialtyItemLayout> itemLayouts;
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
        new XPxArea(layout).set(x,y,w,h);
        //--------------title
        layout.addView(titleLayout);
        titleLayout.initialize(0,0,
                Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        // The title text is fixed here rather than passed in.
        titleLayout.showData("当地特产");
        //--------------content
        layout.addView(scrollView);
        // The scroll bar is hidden, so the row shows no position indicator while it is swiped.
        scrollView.setHorizontalScrollBarEnabled(false);
        // topConnectBottom keeps the scroll view under the title instead of overlapping it at the
        // top of the relative layout.
        new XPxArea(scrollView).topConnectBottom(titleLayout).set(0,0,
                Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        scrollView.addView(contentLayout);
        // Padding is padding/2 on the left, padding on the right and bottom, and none on top. At
        // either end of the scroll, these edges show as extra space beside the first and last
        // cards.
        contentLayout.setPadding(padding/2,0,padding,padding);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

    }

    @Override
    protected void design(Object... params) {

    }
}
