/*
 * Builds a screen with a tab switch stacked above a ViewPager inside the content layout.
 * getWidgets creates every view and has to run before setWidgets, because setWidgets uses those
 * fields without null checks. The switch gets three labels with the first one selected, but it is
 * then set to GONE. The pager's adapter gets a list holding only orderLayout, so it shows a single
 * page. rentCarOrderLayout and specialCarOrderLayout are created and exposed as public fields but
 * are not attached anywhere in this class.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.MainActivityOrderLayout;
import com.brivedex.yueyun.layout.SwitchLayout2;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.MainActivityRentCarOrderLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.MainActivitySpecialCarOrderLayout;

import java.util.ArrayList;

public class MainActivityOrderLayout2Designer extends LayoutDesigner {

    private RelativeLayout layout;

    public SwitchLayout2 switchLayout;
    public ViewPager viewPager;

    public MainActivityOrderLayout orderLayout;
    public MainActivityRentCarOrderLayout rentCarOrderLayout;
    public MainActivitySpecialCarOrderLayout specialCarOrderLayout;


    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        switchLayout = new SwitchLayout2(context);
        viewPager = new ViewPager(context);

        orderLayout = new MainActivityOrderLayout(context);
        rentCarOrderLayout = new MainActivityRentCarOrderLayout(context);
        specialCarOrderLayout = new MainActivitySpecialCarOrderLayout(context);
    }

    @Override
    protected void setWidgets() {

        String[] orderTypes = {"车票订单", "租车订单", "快车订单"};
        ArrayList<View> views = new ArrayList<>();

        int statusBarHeight = StateHeight.getStatusHeight(context);

        layout.addView(switchLayout);
        // Top padding equals the status bar height, so when the switch sits at the top of the
        // layout its labels start below the status bar.
        switchLayout.setPadding(0, statusBarHeight, 0, padding / 2);
        switchLayout.initialize(orderTypes, XColor.TEXT_WHITE, XColor.TEXT_WHITE);
        // Index 0 picks the first label, and false is passed as the second argument.
        switchLayout.select(0, false);
        switchLayout.setBackgroundColor(XColor.TOPBAR);
        new XPxArea(switchLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        switchLayout.setVisibility(View.GONE);

        views.add(orderLayout);
        orderLayout.initialize();

        layout.addView(viewPager);
        // The list has to be filled before the adapter is built from it, which is why orderLayout
        // is added and initialized first.
        viewPager.setAdapter(new ViewPagerAdapter(views));
        // The doubling happens before the cast to int, so a space of 7.6 gives 15 px of bottom
        // padding.
        viewPager.setPadding(0, 0, 0, (int) space * 2);
        new XPxArea(viewPager).topConnectBottom(switchLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT);

    }

    /**
     * The arguments are ignored, so passing objects here changes nothing on screen.
     */
    @Override
    protected void design(Object... objects) {

    }

}
