/*
 * Hosts the order screens: a child OrderListFgm for ticket orders and an OtherOrderListFgm, paged
 * in a ViewPager that cannot be swiped and is driven by a sliding tab bar. During initView a
 * spacer view at the top is sized to the system status bar height. The adapter's fragment order
 * and the tab title array share positions 0 and 1.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teldedor.library.adaper.FgmPagerAdapter;
import com.teldedor.library.widget.ScrollEnabledViewPager;

/**
 * 说明: 我的订单
 */
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.act_order_list_viewPager)
    ScrollEnabledViewPager act_order_list_viewPager;
    @BindView(R.id.act_order_tab)
    SlidingTabLayout act_order_tab;
    @BindView(R.id.act_order_status_bar)
    View status;
    private OrderListFgm orderListFgm; //车票列表
    private OtherOrderListFgm pinCheOrderListFgm;  //拼车列表

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_order_list, container, false);
    }

    @Override
    protected void initView() {
        //状态栏占位高度取系统状态栏高度
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(identifier);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        status.setLayoutParams(params);
        orderListFgm = new OrderListFgm();
        pinCheOrderListFgm = new OtherOrderListFgm();
        String[] tabTitles = {"车票订单", "约车订单"};
        // Adapter order sets the page positions: 0 is ticket orders and 1 is the other list,
        // matching tabTitles.
        act_order_list_viewPager.setAdapter(new FgmPagerAdapter(getChildFragmentManager(), orderListFgm,
                pinCheOrderListFgm));
        act_order_list_viewPager.setOffscreenPageLimit(0);
        // With swiping off, pages change only through the tab bar.
        act_order_list_viewPager.setScrollEnabled(false);
        act_order_tab.setViewPager(act_order_list_viewPager, tabTitles);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        act_order_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1 shows the second page; any other position shows the first.
                if (position == 1) {
                    act_order_list_viewPager.setCurrentItem(1);
                } else {
                    act_order_list_viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    @Override
    protected void observeData() {

    }
}
