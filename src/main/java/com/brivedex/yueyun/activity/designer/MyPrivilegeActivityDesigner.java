/*
 * Builds the coupon screen in code inside one XML container: a full-screen top bar, a two-tab
 * switch bar under it, and a ViewPager under that holding the pending and expired coupon lists.
 * getWidgets only creates the views, and setWidgets adds each one to the container and positions
 * it. The stacking is topBar, then switchLayout, then viewPager, with each anchored to the bottom
 * of the view before it.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SwitchLayout2;
import com.brivedex.yueyun.layout.myprivilege.MyPrivilegeNormalLayout;
import com.brivedex.yueyun.layout.myprivilege.MyPrivilegeSpecialCarLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

import java.util.ArrayList;

public class MyPrivilegeActivityDesigner extends ActivityDesigner {
    private RelativeLayout layout;	//添加布局
    public XTopBar topBar;	//标题栏
    public SwitchLayout2 switchLayout;	//切换View
    public ViewPager viewPager;	//滚动页
    public MyPrivilegeNormalLayout normalLayout;	//普通待使用优惠券布局
    public MyPrivilegeNormalLayout outOfDateLayout;	//普通过期优惠券布局
    public MyPrivilegeSpecialCarLayout specialCarLayout;	//快车待使用优惠券布局
    @Override
    protected void design(Intent intent) {}
    @Override
    protected void getWidgets() {   //获取控件
        layout = (RelativeLayout) designer.getViewById(R.id.activity_myprivilege_layout);
        topBar = new XTopBar(context);
        switchLayout = new SwitchLayout2(context);
        viewPager = new ViewPager(context);
        // The second constructor argument is the only difference between these two pages: 0 for
        // the pending list and 1 for the expired one.
        normalLayout = new MyPrivilegeNormalLayout(context, 0);
        outOfDateLayout = new MyPrivilegeNormalLayout(context, 1);
        specialCarLayout = new MyPrivilegeSpecialCarLayout(context);
    }

    @Override
    protected void setWidgets() {   //设计控件
        // topBar goes in first because switchLayout is anchored to its bottom, and viewPager is in
        // turn anchored to switchLayout.
        layout.addView(topBar);
        XTopBar2Tools.initializeFullScreen(context, topBar, "我的优惠券", true, true);
        topBar.setBackgroundResource(R.drawable.green_lefttop_to_tinge_rightbottom);

        //数据
        String[] titles = new String[]{"待使用", "已过期"};
        // titles[i] labels page i of viewList, so both must keep the same order and length: two
        // tabs, two pages.
        ArrayList<View> viewList = new ArrayList<View>();

        layout.addView(switchLayout);
        switchLayout.initialize(titles, XColor.TEXT_BLACK, XColor.TEXT_BLACK);
        switchLayout.init(R.drawable.green_left_to_tinge_right);
        // The indicator height is 7 dp converted to pixels, for example 21 px on a screen of
        // density 3.
        switchLayout.setLineHeight(DensityUtils.dip2px(context, 7));
        // Starts on tab 0, which matches normalLayout, the first page added to viewList.
        switchLayout.select(0, false);
        switchLayout.setBackgroundColor(Color.WHITE);
        new XPxArea(switchLayout).set(XPxArea.Definition.CENTER, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT).topConnectBottom(topBar); //布局
        switchLayout.setVisibility(View.VISIBLE);   //显示视图

        //普通待使用优惠券
        viewList.add(normalLayout);
        //普通过期优惠券
        viewList.add(outOfDateLayout);

        normalLayout.initialize();
        outOfDateLayout.initialize();

        //添加布局
        layout.addView(viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        viewPager.setBackgroundColor(XColor.BACKGROUND_WHITE);
        viewPager.setPadding(0, 0, 0, space * 2);
        // Spans the full width from just below the switch bar, with x and y offsets of zero.
        new XPxArea(viewPager).topConnectBottom(switchLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT);
    }

}
