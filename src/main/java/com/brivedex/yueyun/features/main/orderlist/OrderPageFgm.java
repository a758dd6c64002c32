/*
 * Hosts the order screen: a three-entry SwitchLayout3 above a ScrollEnabledViewPager that holds
 * OrderListFgm, RentCarOrderListFgm and PinCheOrderListFgm at indexes 0, 1 and 2. initView builds
 * the switch and the pager, and the callback from initListener keeps the two in step. Choosing
 * index 2 does not show the third page. Instead it asks PinCheRequest.orderList for a URL, opens
 * that URL in WebActivity, and puts both the pager and the switch back on lastestSelected. An
 * EventBus integer flag can also move the switch to index 1 from elsewhere.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SwitchLayout3;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import com.teldedor.library.adaper.FgmPagerAdapter;
import com.teldedor.library.widget.ScrollEnabledViewPager;

public class OrderPageFgm extends BaseFragment {
    @BindView(R.id.fgm_mainorderpage_bgview1)
    View bgView1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgm_mainorderpage, container, false);
    }

    @BindView(R.id.order_type_category_switchlayout)
    SwitchLayout3 orderTypeSwitchLayout;
    @BindView(R.id.viewPager)
    ScrollEnabledViewPager viewPager;

    private OrderListFgm orderListFgm;
    private RentCarOrderListFgm rentCarOrderLayout;
    private PinCheOrderListFgm pinCheOrderListFgm;

    @Override
    protected void initView() {
        String[] mTitles = {"车票订单","租车订单","拼车订单"};
        // The three titles map in order to the pager pages added below, so the title array and the
        // adapter's fragment list must keep the same length and order.
        orderTypeSwitchLayout.initialize(0,0,Integer.MAX_VALUE, Integer.MAX_VALUE-1,mTitles, ViewUtils.padding, (int) FontSize.s21(getContext()),ViewUtils.padding*4);
        orderTypeSwitchLayout.init(XColor.TEXT_BLUE3, XColor.TEXT_BLACK, R.drawable.green_left_to_tinge_right);
        orderTypeSwitchLayout.select(0,false);
        orderListFgm = new OrderListFgm();
        rentCarOrderLayout = new RentCarOrderListFgm();
        pinCheOrderListFgm = new PinCheOrderListFgm();
        viewPager.setAdapter(new FgmPagerAdapter(getChildFragmentManager(), orderListFgm,rentCarOrderLayout,pinCheOrderListFgm));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScrollEnabled(false);
    }

    @Override
    protected void initListener() {
        orderTypeSwitchLayout.setCallBack(new SwitchLayout3.CallBack() {
            @Override
            public void change(int id) {
                // Example: on index 1, tapping index 2 starts the web request, then the pager and
                // switch return to 1 and lastestSelected stays 1, so the switch never rests on
                // index 2.
                if(id == 2){
                    toPinCheWeb();
                    viewPager.setCurrentItem(lastestSelected);
                    orderTypeSwitchLayout.select(lastestSelected,false);
                    return;
                }
                lastestSelected = id;
                if (id == 1){
                    viewPager.setCurrentItem(1);
                    orderTypeSwitchLayout.select(1,false);
                }else{
                    viewPager.setCurrentItem(0);
                    orderTypeSwitchLayout.select(0,false);
                }
            }
        });
    }

    /**
     * Holds the last index chosen other than 2. It starts at 0 to match select(0,false) in
     * initView, and it is the index restored after a tap on index 2.
     */
    private int lastestSelected = 0;

    public void toPinCheWeb() {
        PinCheRequest.orderList(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // Only a SUCCESS result opens WebActivity, so a failed request leaves nothing
                // visible, and the switch has already been reset. The URL is read from the url key
                // inside the result object.
                if(result == XHttpHandler.Result.SUCCESS){
                    String data = JSONTools.getValueByKey(json, "result");
                    String url = JSONTools.getValueByKey(data, "url");
                    WebActivity.go(getActivity(),"",url);
                }
            }
        });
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
        // 跳转到包车订单列表页
        if (data instanceof Integer && (Integer) data == EventBusFlag.TO_RENT_CAR_ORDER_LIST) {
            orderTypeSwitchLayout.select(1, true);
        }
    }
}
