/*
 * Shows the member's picked promotions in a pull-to-refresh list, keeping either the unexpired or
 * the expired ones according to type. initialize builds the views through the designer, starts the
 * first load and then hooks pull-down to reload. Each load fetches the whole list, filters it
 * against the current time into memberPromotionActivityVOs and hands that list to the recycler
 * view. The isLoading flag is shared by every load and drops a request while another is still
 * pending.
 */
package com.brivedex.yueyun.layout.myprivilege;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.layout.myprivilege.designer.MyPrivilegeNormalLayoutDesigner;
import com.brivedex.yueyun.request.LoadMyPickPromotionsRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;

import java.util.ArrayList;
import java.util.Date;

public class MyPrivilegeNormalLayout extends RelativeLayout{

    private XDesigner designer;
    private MyPrivilegeNormalLayoutDesigner uiDesigner;

    private boolean isLoading;

    /**
     * Unfiltered list parsed from the last successful response, replaced on each success.
     */
    private ArrayList<MemberPromotionActivityVO> allPromotionVOs;

    private ArrayList<MemberPromotionActivityVO> memberPromotionActivityVOs;

    private int type;                //0：未到期的优惠，1：已到期的优惠

    /**
     * Leaves type at its default 0, so only unexpired promotions are kept.
     */
    public MyPrivilegeNormalLayout(Context context) {
        super(context);
    }


    public MyPrivilegeNormalLayout(Context context,int type) {
        super(context);
        this.type=type;
    }

    /**
     * Must run after construction and before any load, because isLoading and showData both
     * dereference uiDesigner, which is only set here.
     */
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MyPrivilegeNormalLayoutDesigner) designer.design(this, -1);
        memberPromotionActivityVOs = new ArrayList<>();
        loadData();
        addListener();
    }

    private void addListener() {
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
            }



            @Override
            public void pullDownRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        // Drops a pull-down that arrives while a request is still pending, so two responses never
        // refill the list at once.
        if (isLoading) {
            return;
        }
        isLoading(true);
        LoadMyPickPromotionsRequest.load(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    allPromotionVOs = (ArrayList<MemberPromotionActivityVO>) JSON.parseArray(JSONTools.getValueByKey(response, "result"), MemberPromotionActivityVO.class);
                    // Cleared only on success, so a failed reload keeps the items already shown;
                    // on success the list is rebuilt rather than appended to.
                    memberPromotionActivityVOs.clear();
                    if (allPromotionVOs!=null){
                        for (int i =0;i<allPromotionVOs.size();i++){
                            // Example: with now at 1000 ms, an item expiring at 1500 is kept for
                            // type 0 and one expiring at 800 is kept for type 1; any other type
                            // value keeps nothing.
                            switch (type){
                                case 0:
                                    if (new Date().getTime()<allPromotionVOs.get(i).getExpiringTime().getTime()){
                                        memberPromotionActivityVOs.add(allPromotionVOs.get(i));
                                    }
                                    break;
                                case 1:
                                    if (new Date().getTime()>allPromotionVOs.get(i).getExpiringTime().getTime()){
                                        memberPromotionActivityVOs.add(allPromotionVOs.get(i));
                                    }
                                    break;
                            }
                        }
                    }

                }
                // Reset on every outcome so later refreshes are not blocked, and the list is
                // redrawn even after a failure.
                isLoading(false);
                showData();
            }
        });
    }

    private void showData() {
        if (memberPromotionActivityVOs == null) {
            memberPromotionActivityVOs = new ArrayList<>();
            uiDesigner.footLayout.showData("加载失败");
        } else {
            uiDesigner.footLayout.showData("加载完毕");
        }
        uiDesigner.recyclerView.showData(memberPromotionActivityVOs);
    }
    /**
     * Keeps the guard flag and the recycler view's refresh indicator in step.
     */
    private void isLoading(boolean isLoading) {
        this.isLoading = isLoading;
        uiDesigner.recyclerView.setRefreshing(isLoading);

    }
    }
