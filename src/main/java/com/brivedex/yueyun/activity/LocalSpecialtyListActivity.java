/*
 * Shows a paged list of amusement items for the current city, requested with type argument 4 and
 * pages of 20. The first load and pull-down send -1 as the cursor and replace the list. Pull-up
 * sends the last loaded item's id and appends the next page. The loading flag stops overlapping
 * requests, and setLoading(false) after each response triggers showData. Tapping an item opens
 * WebActivity with an address chosen by the item's thirdAmuse value.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.LocalSpecialtyListActivityDesigner;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadAmusementListDataRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class LocalSpecialtyListActivity extends BaseActivity {

    private LocalSpecialtyListActivityDesigner uiDesigner;

    /**
     * Set by setLoading(true) before a request and cleared in its callback; loadData refuses to
     * start while it is true.
     */
    private boolean loading;

    /**
     * Null before the first showData, which replaces null with an empty list, so later reads never
     * see null.
     */
    private ArrayList<AmusementVO> amusementVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (LocalSpecialtyListActivityDesigner) designer.design(this,
                R.layout.activity_localspecialtylist);
        addListener();
        // -1 means "first page": the callback replaces the list rather than appending.
        loadData(-1);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {

            @Override
            public void click(View view, int position) {

                // Any top bar position closes the screen.
                LocalSpecialtyListActivity.this.finish();
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {

            @Override
            public void onLongClick(Object data, int flag) {

            }

            @Override
            public void onClick(Object data, int flag) {
                // List items are AmusementVO objects.
                gotoWebActivity((AmusementVO) data);

            }
        });
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {

            @Override
            public void pullUpRefresh() {
                // The last item's id works as the cursor for the following page.
                loadData(amusementVOs.get(amusementVOs.size() - 1).getId());

            }

            @Override
            public void pullDownRefresh() {
                loadData(-1);
            }
        });
    }

    /**
     * 功能描述：加载数据
     * 
     */
    private void loadData(final long aid) {
        // A request made while another is pending only shows a toast and is not retried later.
        if (loading) {
            ToastTools.show(this, "正在加载...");
            return;
        }
        setLoading(true);
        // Arguments are the city code, the type value 4, the cursor, a page size of 20 and false.
        LoadAmusementListDataRequest.load(LocalSpecialtyListActivity.this,
                CityManager.getCityCode(),
                4, aid, 20, false, new OnXHttpHandlerCallBack() {

                    @Override
                    public void complete(XHttpHandler.Result result, String json) {

                        // A failed request leaves the list and footer as they were;
                        // setLoading(false) below still ends the refresh and redraws.
                        if (result == XHttpHandler.Result.SUCCESS) {
                            ArrayList<AmusementVO> mAmusementVOs = (ArrayList<AmusementVO>) JSON
                                    .parseArray(JSONTools.getValueByKey(json, "result"),
                                            AmusementVO.class);
                            // Null means the "result" member did not parse as a list, so the
                            // footer says load failed and pull-up is turned off, while the loaded
                            // items stay.
                            if (mAmusementVOs == null) {
                                uiDesigner.footerView.showData("加载失败");
                                uiDesigner.recyclerView.setPullUpRefreshEnable(false);
                            } else {
                                // 如果是下拉刷新
                                if (aid == -1) {
                                    // A page of exactly 20 enables pull-up with "上拉加载更多"; a page
                                    // of 5 shows "加载完毕" and disables it.
                                    amusementVOs = mAmusementVOs;
                                    uiDesigner.footerView.showData(
                                            amusementVOs.size() >= 20 ? "上拉加载更多" : "加载完毕");
                                    uiDesigner.recyclerView
                                            .setPullUpRefreshEnable(amusementVOs.size() >= 20);

                                } else {// 如果是上拉加载
                                    // Only the size of the new page decides whether more can load:
                                    // 20 + 20 keeps pull-up on, while 20 + 3 turns it off.
                                    amusementVOs.addAll(mAmusementVOs);
                                    uiDesigner.footerView.showData(
                                            mAmusementVOs.size() >= 20 ? "上拉加载更多" : "加载完毕");
                                    uiDesigner.recyclerView
                                            .setPullUpRefreshEnable(mAmusementVOs.size() >= 20);
                                }
                            }

                        }
                        setLoading(false);
                    }
                });
    }

    /**
     * 功能描述：设置加载状态，加载结束后展示数据
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        // The refresh indicator follows the flag for the whole request.
        uiDesigner.recyclerView.setRefreshing(loading);
        if (!loading) {
            showData();
        }
    }

    /**
     * 显示数据
     */
    private void showData() {
        if (amusementVOs == null || amusementVOs.isEmpty()) {
            // Null means nothing has loaded yet, so the footer shows failure; an empty list means
            // the server returned no items. Either way this footer replaces the text the callback
            // set.
            boolean failed = amusementVOs == null;
            amusementVOs = new ArrayList<AmusementVO>();
            uiDesigner.footerView.showData(failed ? "加载失败" : "加载完毕");
            // 不能上啦加载
            uiDesigner.recyclerView.setPullUpRefreshEnable(false);
            uiDesigner.recyclerView.showData(amusementVOs);
        } else {
            uiDesigner.recyclerView.showData(amusementVOs);
        }
    }

    /**
     * 功能描述：跳转到WebActivity
     */
    public void gotoWebActivity(AmusementVO mAmusementVO) {
        if (mAmusementVO != null) {
            Intent mIntent = new Intent(LocalSpecialtyListActivity.this, WebActivity.class);
            // thirdAmuse 0 builds the address from the item id, 1 uses the item's url field, and
            // other values send no url extra.
            if (mAmusementVO.getThirdAmuse() == 0) {
                mIntent.putExtra("url",
                        "https://app.example/amuse/view/" + mAmusementVO.getId());

            } else if (mAmusementVO.getThirdAmuse() == 1) {
                mIntent.putExtra("url", mAmusementVO.getUrl());
            }
            // The title is passed for every item.
            mIntent.putExtra("title", mAmusementVO.getTitle());// 把当前活动的标题传过去
            startActivity(mIntent);
        }
    }
}
