/*
 * Shows a paged list of special-car orders fetched from the server. It uses the same paging rules
 * as the rent-car list: pull-down reloads page 1 and pull-up loads the page after the last one
 * reported. The specialCarOrderVos list and pageNo are shared between loadData and showData. Row
 * clicks and long clicks have empty handlers. initialize must be called before loadData or
 * showData.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer.MainActivitySpecialCarOrderLayoutDesigner;
import com.brivedex.yueyun.request.SpecialCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.SpecialCarOrderVo;

import java.util.ArrayList;

/**
 * 首页-约专车订单列表布局
 */
public class MainActivitySpecialCarOrderLayout extends RelativeLayout {
    private XDesigner designer;
    public MainActivitySpecialCarOrderLayoutDesigner uiDesigner;

    /**
     * 订单列表
     */
    private ArrayList<SpecialCarOrderVo> specialCarOrderVos;
    /**
     * 用于上拉刷新的当前页面
     */
    private int pageNo;

    public MainActivitySpecialCarOrderLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MainActivitySpecialCarOrderLayoutDesigner) designer.design(this, -1);

        loadData(1);

        addListener();
    }

    private void addListener() {
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // Asks for the page after the server's last reported page number.
                loadData(pageNo + 1);
            }

            @Override
            public void pullDownRefresh() {
                loadData(1);
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onLongClick(Object data, int action) {
            }

            @Override
            public void onClick(Object data, int action) {

            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData(final int loadPageNo) {
        SpecialCarOrderRequest.loadList(getContext(), loadPageNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result res, String data) {
                if (res == XHttpHandler.Result.SUCCESS) {
                    data = JSONTools.getValueByKey(data, "result");
                    ArrayList<SpecialCarOrderVo> list = (ArrayList<SpecialCarOrderVo>) JSON.parseArray(JSONTools.getValueByKey(data, "list"), SpecialCarOrderVo.class);
                    if (list == null) {
                        list = new ArrayList<>();
                        uiDesigner.footLayout.showData("加载失败");
                    } else if (list.isEmpty()) {
                        uiDesigner.footLayout.showData("已经全部加载完毕");
                    }

                    // Page 1 replaces the list; a later page is appended only if it is greater
                    // than pageNo, so a repeated or out-of-order response adds no duplicate rows.
                    if (loadPageNo == 1) {
                        specialCarOrderVos = list;
                    } else if (loadPageNo > pageNo) {
                        if (specialCarOrderVos == null) {
                            specialCarOrderVos = new ArrayList<>();
                        }
                        specialCarOrderVos.addAll(list);
                    }
                    // The current page is taken from the response's "pageNumber" field, and only
                    // when the request succeeds.
                    pageNo = Integer.parseInt(JSONTools.getValueByKey(data, "pageNumber"));    // 成功就设置当前页面
                }
                // This runs whether the request succeeded or not, so the pull indicator is always
                // cleared.
                showData();
            }
        });
    }

    /**
     * 显示数据
     */
    public void showData() {
        uiDesigner.recyclerView.setRefreshing(false);
        // A null list becomes an empty one before it is handed to the recycler view.
        if (specialCarOrderVos == null) {
            specialCarOrderVos = new ArrayList<>(0);
        }
        uiDesigner.recyclerView.showData(specialCarOrderVos);
    }
}
