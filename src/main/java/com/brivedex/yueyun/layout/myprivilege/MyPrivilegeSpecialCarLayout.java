/*
 * Shows special-car coupons in a list that pages from the server: pull-down reloads page 1 and
 * pull-up asks for the page after pageNo. loadData fetches one page; page 1 replaces the list, a
 * later page is appended, and pageNo is then taken from the response's pageNumber. A shared
 * isLoading flag drops requests while one is pending, and showData binds the list after every
 * response.
 */
package com.brivedex.yueyun.layout.myprivilege;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.layout.myprivilege.designer.MyPrivilegeSpecialCarLayoutDesigner;
import com.brivedex.yueyun.request.SpecialCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.SpecialCarCouponVo;

import java.util.ArrayList;

public class MyPrivilegeSpecialCarLayout extends RelativeLayout {

    private XDesigner designer;
    private MyPrivilegeSpecialCarLayoutDesigner uiDesigner;

    private boolean isLoading;

    private ArrayList<SpecialCarCouponVo> specialCarCouponVos;

    /**
     * Last page number reported by the server; 0 until the first successful response.
     */
    private int pageNo;


    public MyPrivilegeSpecialCarLayout(Context context) {
        super(context);
    }


    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MyPrivilegeSpecialCarLayoutDesigner) designer.design(this, -1);
        loadData(1);
        addListener();
    }

    private void addListener() {
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                loadData(pageNo + 1);

            }

            @Override
            public void pullDownRefresh() {
                loadData(1);
            }
        });
    }

    /**
     * Example: with pageNo 2, pull-up asks for page 3; since 3 > 2 the parsed items are appended
     * and pageNo becomes the returned pageNumber. A response for a page that is neither 1 nor
     * above pageNo adds nothing but still updates pageNo.
     */
    private void loadData(final int loadPageNo) {
        if (isLoading) {
            return;
        }
        isLoading(true);
        SpecialCarOrderRequest.couponList(getContext(), loadPageNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                // On failure the list and pageNo stay as they were, so the next pull-up asks for
                // the same page again.
                if (result == XHttpHandler.Result.SUCCESS) {
                    String resultJson = JSONTools.getValueByKey(response, "result");
                    String list = JSONTools.getValueByKey(resultJson, "list");
                    if (loadPageNo == 1) {
                        specialCarCouponVos = (ArrayList<SpecialCarCouponVo>) JSON.parseArray(list, SpecialCarCouponVo.class);
                    } else if (loadPageNo > pageNo) {
                        if (specialCarCouponVos == null) {
                            specialCarCouponVos = new ArrayList<>();
                        }
                        specialCarCouponVos.addAll(JSON.parseArray(list, SpecialCarCouponVo.class));
                    }
                    pageNo = Integer.parseInt(JSONTools.getValueByKey(resultJson, "pageNumber"));
                }
                // Cleared on every outcome so the next pull can start a request.
                isLoading(false);
                showData();
            }
        });
    }

    private void showData() {
        if (specialCarCouponVos == null) {
            specialCarCouponVos = new ArrayList<>();
            uiDesigner.footLayout.showData("加载失败");
        } else {
            uiDesigner.footLayout.showData("加载完毕");
        }
        uiDesigner.recyclerView.showData(specialCarCouponVos);
    }
    private void isLoading(boolean isLoading) {
        this.isLoading = isLoading;
        uiDesigner.recyclerView.setRefreshing(isLoading);

    }
    }
