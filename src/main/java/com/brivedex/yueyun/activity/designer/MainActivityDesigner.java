/*
 * Builds the main screen: four page layouts inside a ViewPager, with a tab bar from the inflated
 * layout below them. getWidgets creates the pages, and setWidgets adds each to childs, initializes
 * it, and passes the list to the adapter. The pager is laid out to end where the tab bar begins.
 * The tab bar gets four icon pairs and titles in the same order as the pages, and starts with the
 * first tab selected.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.MainActivityDiscoverLayout;
import com.brivedex.yueyun.layout.MainActivityMyLayout;
import com.brivedex.yueyun.layout.TabHostLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.MainActivityOrderLayout2;

import java.util.ArrayList;

public class MainActivityDesigner extends ActivityDesigner {

    // 子界面集合
    public ArrayList<View> childs;

    // viewpger
    public ViewPager viewPager;

    public MainActivityHomeLayout homeLayout;
    public MainActivityDiscoverLayout discoverLayout;
    public MainActivityOrderLayout2 orderLayout;
    public MainActivityMyLayout myLayout;

    public TabHostLayout tabHostLayout;

    @Override
    protected void getWidgets() {

        viewPager = (ViewPager)designer.getViewById(R.id.activity_main_viewpager);

        // The list is created empty here and filled only in setWidgets, so the adapter must not be
        // built before that.
        childs = new ArrayList<>();
        homeLayout = new MainActivityHomeLayout(context);
        discoverLayout = new MainActivityDiscoverLayout(context);
        orderLayout = new MainActivityOrderLayout2(context);
        myLayout = new MainActivityMyLayout(context);

        tabHostLayout = (TabHostLayout)designer
                .getViewById(R.id.activity_main_tabhost_layout);
    }

    @Override
    protected void setWidgets() {

        // 初始化viewpager
        // 初始化子界面集合
        childs.add(homeLayout);
        // Each page is added to childs and then initialized, one page at a time.
        homeLayout.initialize();

        childs.add(discoverLayout);
        discoverLayout.initialize();

        childs.add(orderLayout);
        orderLayout.initialize();

        childs.add(myLayout);
        myLayout.initialize();

        // The adapter receives the list after all four pages are in it.
        viewPager.setAdapter(new ViewPagerAdapter(childs));

        // Bottom padding of twice the base spacing keeps page content off the tab bar; for
        // example, a space of 5 gives 10.
        viewPager.setPadding(0, 0, 0, 2 * space);

        // The pager is anchored above the tab bar, so it fills the space over it at full width.
        new XPxArea(viewPager)
                .bottomConnectTop(tabHostLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);


        // 初始化导航栏
        int[] nomalRes = new int[]{
                R.drawable.tabhost_home,
                R.drawable.tabhost_find,
                R.drawable.tabhost_order,
                R.drawable.tabhost_user
        };

        // The normal icons, selected icons and titles are matched by index: tab i uses
        // nomalRes[i], selectRes[i] and titles[i], and it maps to page i in childs. All three
        // arrays need four entries.
        int[] selectRes = new int[]{
                R.drawable.tabhost_home_check,
                R.drawable.tabhost_find_check,
                R.drawable.tabhost_order_check,
                R.drawable.tabhost_user_check
        };

        String[] titles = new String[]{
                "首页",
                "站场",
                "订单",
                "我的"
        };


        // The tab bar's height equals the top bar height from Global.topbarH.
        tabHostLayout.initialize(
                0,
                2147483640,
                XPxArea.Definition.FILL_PARENT,
                Global.topbarH(context),
                nomalRes,
                selectRes,
                titles);

        // Selects the first tab, matching the pager's first page.
        tabHostLayout.select(0, false);
    }

    @Override
    protected void design(Intent intent) {

    }
}
