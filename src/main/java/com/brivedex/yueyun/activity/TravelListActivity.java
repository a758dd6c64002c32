/*
 * Shows a paged list of amusement items for the current city in a pull-to-refresh recycler view,
 * loaded 20 at a time from a server request. onCreate starts with lastId -1, pull-down repeats
 * that first-page load, and pull-up passes the id of the last shown item as a cursor for the next
 * page. The loading flag and setLoading allow one request at a time. Every response ends in
 * setLoading(false), which hands the list to showData for rendering. Tapping an item opens
 * WebActivity.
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
import com.brivedex.yueyun.activity.designer.TravelListActivityDesigner;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadAmusementListDataRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class TravelListActivity extends BaseActivity {

    private TravelListActivityDesigner uiDesigner;
    /**
     * True while a request is outstanding. loadData refuses to start another request and shows a
     * toast instead.
     */
    private boolean loading;
    /**
     * Items shown so far. It stays null until a first page parses, and showData reads null as a
     * failed load before replacing it with an empty list.
     */
    private ArrayList<AmusementVO> amusementVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (TravelListActivityDesigner) designer.design(this, R.layout.activity_travellist);
        addListener();
        loadData(-1);
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int index) {
                TravelListActivity.this.finish();
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object o, int i) {
                gotoWebActivity((AmusementVO) o);
            }

            @Override
            public void onLongClick(Object o, int i) {
            }
        });
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // The last item's id is the paging cursor for the next page request.
                loadData(amusementVOs.get(amusementVOs.size() - 1).getId());
            }

            @Override
            public void pullDownRefresh() {
                loadData(-1);
            }
        });
    }

    /**
     * lastId -1 requests the first page and replaces the list, while any other value appends to
     * it. The page size of 20 is also the threshold used below to decide whether more data may
     * exist.
     */
    private void loadData(final long lastId) {
        if (loading) {
            ToastTools.show(this, "正在加载...");
            return;
        }
        setLoading(true);
        LoadAmusementListDataRequest.load(TravelListActivity.this, CityManager.getCityCode(), 2, lastId, 20, false, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // A null parse result leaves the current list untouched and turns pull-up off.
                    ArrayList<AmusementVO> travelVOs = (ArrayList<AmusementVO>) JSON.parseArray(JSONTools.getValueByKey(data, "result"), AmusementVO.class);
                    if (travelVOs == null) {
                        uiDesigner.footerView.showData("加载失败");
                        uiDesigner.recyclerView.setPullUpRefreshEnable(false);
                    } else if (lastId == -1) {
                        amusementVOs = travelVOs;
                        // A full page means more may follow: 20 items enable pull-up, while 7
                        // items show the finished text and disable it.
                        uiDesigner.footerView.showData(amusementVOs.size() >= 20 ? "上拉加载更多" : "加载完毕");
                        uiDesigner.recyclerView.setPullUpRefreshEnable(amusementVOs.size() >= 20);
                    } else {
                        amusementVOs.addAll(travelVOs);
                        // After an append only the new page's size counts, so a page of 20 keeps
                        // pull-up on whatever the total list length is.
                        uiDesigner.footerView.showData(travelVOs.size() >= 20 ? "上拉加载更多" : "加载完毕");
                        uiDesigner.recyclerView.setPullUpRefreshEnable(travelVOs.size() >= 20);
                    }
                }
                // Runs for every result, failures included, so the flag is always cleared and the
                // view redrawn.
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
        // Null means no page ever parsed and shows the failure text. An empty list means the
        // server returned nothing and shows the finished text.
        if (amusementVOs == null || amusementVOs.isEmpty()) {
            boolean failed = amusementVOs == null;
            amusementVOs = new ArrayList<>();
            uiDesigner.footerView.showData(failed ? "加载失败" : "加载完毕");
            uiDesigner.recyclerView.setPullUpRefreshEnable(false);
            uiDesigner.recyclerView.showData(amusementVOs);
            return;
        }
        uiDesigner.recyclerView.showData(amusementVOs);
    }

    public void gotoWebActivity(AmusementVO amusementVO) {
        if (amusementVO != null) {
            Intent intent = new Intent(TravelListActivity.this, WebActivity.class);
            // thirdAmuse 0 builds the page address from the item id and 1 uses the item's own URL.
            // Any other value starts WebActivity with only the title extra.
            if (amusementVO.getThirdAmuse() == 0) {
                intent.putExtra("url", "https://app.example/amuse/view/" + amusementVO.getId());
            } else if (amusementVO.getThirdAmuse() == 1) {
                intent.putExtra("url", amusementVO.getUrl());
            }
            intent.putExtra("title", amusementVO.getTitle());
            startActivity(intent);
        }
    }

}
