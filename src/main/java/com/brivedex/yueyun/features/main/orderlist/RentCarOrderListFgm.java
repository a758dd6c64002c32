/*
 * Shows the rental-car order list. It returns a MainActivityRentCarOrderLayout as the fragment's
 * view, initializes it in initView, and reloads it through loadData(1) when an EventBus
 * LOAD_RENT_CAR_ORDER_LIST flag arrives.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.MainActivityRentCarOrderLayout;
import com.brivedex.yueyun.finaldata.EventBusFlag;

public class RentCarOrderListFgm extends BaseFragment {
    public MainActivityRentCarOrderLayout rentCarOrderLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rentCarOrderLayout = new MainActivityRentCarOrderLayout(getContext());
        return rentCarOrderLayout;
    }

    @Override
    protected void initView() {
        // rentCarOrderLayout is only set in onCreateView, so this must not run before it.
        rentCarOrderLayout.initialize();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void observeData() {

    }

    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);
        // 刷新包车订单列表
        if (data instanceof Integer && (Integer) data == EventBusFlag.LOAD_RENT_CAR_ORDER_LIST) {
            rentCarOrderLayout.loadData(1);
        }
    }
}
