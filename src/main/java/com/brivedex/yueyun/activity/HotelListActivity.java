/*
 * Lists amusement entries for the current city in batches of up to 20, using the id of the last
 * shown item as a cursor. An id of -1 loads the first batch (also used by pull-down), while
 * pull-up continues after the last entry. Each batch decides the footer text and whether pull-up
 * stays enabled. setLoading drives the refresh indicator and, when a request ends, redraws through
 * showData, which also handles an empty or missing list. Tapping an entry opens WebActivity with a
 * URL chosen by the entry's thirdAmuse flag.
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
import com.brivedex.yueyun.activity.designer.HotelListActivityDesigner;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadAmusementListDataRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class HotelListActivity extends BaseActivity {
    private HotelListActivityDesigner uiDesigner;
    /**
     * Items shown so far. It is null until a first batch arrives or when parsing fails, and
     * showData replaces null with an empty list.
     */
    private ArrayList<AmusementVO> amusementVOs;
    /**
     * True between setLoading(true) and the request's completion. A second load in that window
     * only shows a "loading" toast.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (HotelListActivityDesigner) designer.design(this, R.layout.activity_hotellist);
        addListener();
        loadData(-1);
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int resId) {
                // Any top-bar click closes the screen, whatever its id.
                finish();
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object entity, int position) {
                gotoWebActivity((AmusementVO) entity);
            }

            @Override
            public void onLongClick(Object entity, int position) {

            }
        });
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // Cursor paging asks for items after the id of the last one held, so the list must
                // be non-empty here. showData switches pull-up off when the list is empty.
                loadData(amusementVOs.get(amusementVOs.size() - 1).getId());
            }

            @Override
            public void pullDownRefresh() {
                loadData(-1);
            }
        });
    }

    private void loadData(final long id) {
        if (loading) {
            ToastTools.show(this, "正在加载...");
            return;
        }
        setLoading(true);
        // The trailing 20 is the batch size the checks below compare against. A batch with fewer
        // than 20 items is taken as the last one.
        LoadAmusementListDataRequest.load(this, CityManager.getCityCode(), 5, id, 20, false, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resposeString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String dataS = JSONTools.getValueByKey(resposeString, "result");
                    ArrayList<AmusementVO> amusementVOs = (ArrayList<AmusementVO>) JSON.parseArray(dataS, AmusementVO.class);
                    // An unparsable result shows the failure footer and stops pull-up, leaving the
                    // list held so far unchanged.
                    if (amusementVOs == null) {
                        uiDesigner.footerView.showData("加载失败");
                        uiDesigner.recyclerView.setPullUpRefreshEnable(false);
                    } else {
                        // The first batch replaces the whole list. With 20 items, pull-up stays on
                        // and the footer reads "pull up for more"; with 12 items, the footer reads
                        // "finished" and pull-up is switched off. Later batches are judged by
                        // their own size, not by the total.
                        if (id == -1) {
                            HotelListActivity.this.amusementVOs = amusementVOs;
                            uiDesigner.footerView.showData(HotelListActivity.this.amusementVOs.size() >= 20 ? "上拉加载更多" : "加载完毕");
                            uiDesigner.recyclerView.setPullUpRefreshEnable(HotelListActivity.this.amusementVOs.size() >= 20);
                        } else {
                            HotelListActivity.this.amusementVOs.addAll(amusementVOs);
                            uiDesigner.footerView.showData(amusementVOs.size() >= 20 ? "上拉加载更多" : "加载完毕");
                            uiDesigner.recyclerView.setPullUpRefreshEnable(amusementVOs.size() >= 20);
                        }
                    }
                }
                // Reached on failure too, so the indicator always stops and showData runs.
                setLoading(false);
            }
        });
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        uiDesigner.recyclerView.setRefreshing(loading);
        if (!loading) {
            showData();
        }
    }

    private void showData() {
        // Null means nothing usable has loaded and shows the failure footer; an empty list shows
        // the finished footer. Either way an empty list is installed for the adapter and pull-up
        // is switched off.
        if (amusementVOs == null || amusementVOs.isEmpty()) {
            uiDesigner.footerView.showData(amusementVOs == null ? "加载失败" : "加载完毕");
            amusementVOs = new ArrayList<>();
            uiDesigner.recyclerView.showData(amusementVOs);
            uiDesigner.recyclerView.setPullUpRefreshEnable(false);
        } else {
            uiDesigner.recyclerView.showData(amusementVOs);
        }
    }

    // 调用H5界面
    public void gotoWebActivity(AmusementVO amusementVO) {
        if (amusementVO != null) {
            Intent webIntent = new Intent(this, WebActivity.class);
            // thirdAmuse 0 builds the page address from the entry id, and 1 uses the entry's own
            // URL. Any other value still starts WebActivity with the title but no url extra.
            if (amusementVO.getThirdAmuse() == 0) { // 调内部H5
                webIntent.putExtra("url", "https://app.example/amuse/view/" + amusementVO.getId());
            }
            else if (amusementVO.getThirdAmuse() == 1) { // 调第三方H5
                webIntent.putExtra("url", amusementVO.getUrl());
            }
            webIntent.putExtra("title", amusementVO.getTitle());
            startActivity(webIntent);
        }
    }
}
