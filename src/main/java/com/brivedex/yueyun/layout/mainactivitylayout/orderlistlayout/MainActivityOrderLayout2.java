/*
 * Holds an order page made of a tab switch and a ViewPager, and keeps the two in step in both
 * directions. initialize creates uiDesigner and attaches the listeners, so it must be called
 * before loadData, which dereferences uiDesigner.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.SwitchLayout2;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer.MainActivityOrderLayout2Designer;

/**
 * 首页-订单布局
 */
public class MainActivityOrderLayout2 extends RelativeLayout {
    private XDesigner designer;
    public MainActivityOrderLayout2Designer uiDesigner;

    public MainActivityOrderLayout2(Context context) {
        super(context);
    }

    public MainActivityOrderLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize() {
        designer = new XDesigner();
        // The view and -1 are passed to design, and the designer it returns is cast to this
        // layout's designer type.
        uiDesigner = (MainActivityOrderLayout2Designer) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        // Tapping a tab moves the pager to the page at the same index.
        uiDesigner.switchLayout.setCallBack(new SwitchLayout2.SwitchLayoutCallBack() {
            @Override
            public void change(int index) {
                uiDesigner.viewPager.setCurrentItem(index);
            }
        });
        uiDesigner.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // After a swipe, the matching tab is selected so the tab bar follows the pager.
            public void onPageSelected(int index) {
                uiDesigner.switchLayout.select(index, false);
            }
        });
    }

    public void loadData() {
        // Only the rent-car order list is reloaded, starting again from page 1.
        uiDesigner.rentCarOrderLayout.loadData(1);
    }
}
