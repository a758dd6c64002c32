/*
 * Shows two web pages in a ViewPager under a SlidingTabLayout, and builds both only after a
 * network reply. Each onResume clears retried and calls toPinCheWeb, which asks
 * PinCheRequest.orderList for a URL. On success it creates one WebFragment from the returned URL
 * and another from a ticket URL built with the current user's id, then installs a fresh adapter
 * and the tab titles. The four lifecycle hooks from BaseFragment are empty, so the pager has no
 * adapter until the first successful reply.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.WebFragment;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.flyco.tablayout.SlidingTabLayout;
import com.teldedor.library.adaper.FgmPagerAdapter;

public class OtherOrderListFgm extends BaseFragment {

    @BindView(R.id.fgm_tab_vp_stl)
    SlidingTabLayout fgm_tab_vp_stl;
    @BindView(R.id.fgm_tab_vp_vp)
    ViewPager fgm_tab_vp_vp;

    private WebFragment pincheFgm, rentCarFgm;

    /**
     * Limits toPinCheWeb to one automatic retry per onResume, which resets it.
     */
    private boolean retried;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgm_tab_vp, container, false);
    }

    @Override
    protected void initView() {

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
    public void onResume() {
        super.onResume();
        retried = false;
        toPinCheWeb();
    }

    public void toPinCheWeb() {
        PinCheRequest.orderList(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String data = JSONTools.getValueByKey(json, "result");
                    String url = JSONTools.getValueByKey(data, "url");

                    String url2 = "https://ticket.example/weixin/ticket?id=" + MyInfoManager.getUserVO(YueYunApplication.getCardPoolContext()).getId() + "#/rental/orderlist";
                    pincheFgm = WebFragment.newInstance(url);
                    rentCarFgm = WebFragment.newInstance(url2);
                    String[] mTitle = {"城际拼车", "悦行租车"};
                    // A new adapter is set on every successful reply, so each onResume replaces
                    // both WebFragments with new instances.
                    fgm_tab_vp_vp.setAdapter(new FgmPagerAdapter(getChildFragmentManager(), pincheFgm, rentCarFgm));
                    fgm_tab_vp_vp.setOffscreenPageLimit(0);
                    fgm_tab_vp_stl.setViewPager(fgm_tab_vp_vp, mTitle);
                } else if (!retried && MyInfoManager.getUserVO(getContext()) != null) {//有self才尝试重新连接
                    retried = true;
                    toPinCheWeb();
                }
            }
        });
    }

    public void testRentWeb() {
        String url = "https://ticket.example/weixin/ticket?id=" + MyInfoManager.getUserVO(YueYunApplication.getCardPoolContext()).getId() + "#/rental/orderlist";

        pincheFgm = WebFragment.newInstance(url);
        rentCarFgm = WebFragment.newInstance(url);
        String[] mTitle = {"城际拼车", "悦行租车"};
        fgm_tab_vp_vp.setAdapter(new FgmPagerAdapter(getChildFragmentManager(), pincheFgm, rentCarFgm));
        fgm_tab_vp_vp.setOffscreenPageLimit(0);
        fgm_tab_vp_stl.setViewPager(fgm_tab_vp_vp, mTitle);
    }
}
