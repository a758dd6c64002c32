/*
 * Shows the list of announcements, using a locally cached copy first and then a fresh copy from
 * the server. onCreate draws any list held by NoticeManager at once and starts a load; pulling
 * down repeats that load. Each successful load replaces the cache. Tapping an item records the
 * click locally, marks the item read on the server when a user is stored, and opens its url in
 * WebActivity. The footer text reports the state: fetching, refreshing, loaded or failed.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.NoticeActivityDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.NoticeManager;
import com.brivedex.yueyun.request.HomeListRequest;
import com.brivedex.yueyun.request.NoticeRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AnnouncementVO;

import java.util.ArrayList;

public class NoticeActivity extends BaseActivity
{
    private NoticeActivityDesigner uiDesigner;

    /**
     * Holds the cached list at first, then the latest parsed server list; it keeps its previous
     * value when a request fails.
     */
    private ArrayList<AnnouncementVO> announcementVOs;

    private String announcementId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner=(NoticeActivityDesigner)designer.design(NoticeActivity.this,R.layout.activity_notice);

        announcementId=getIntent().getStringExtra("announcementId");
        loadData();
        addListener();
        // The footer text is set after showData, because showData would otherwise leave it showing
        // the loaded message while the refresh is still pending.
        if(NoticeManager.getAnnouncementVOs(NoticeActivity.this)!=null){
            announcementVOs = NoticeManager.getAnnouncementVOs(NoticeActivity.this);
            showData();
            uiDesigner.footLayout.showData("正在刷新数据");
        }else{
            uiDesigner.footLayout.showData("正在获取数据");
        }
    }

    private void loadData()
    {
        // The refresh indicator is turned on here and turned off in the callback for every
        // outcome.
        uiDesigner.noticeListView.setRefreshing(true);
        NoticeRequest.loadNoticeList(NoticeActivity.this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result resuilt, String json) {
                if(resuilt== XHttpHandler.Result.SUCCESS)
                {
                    String result= JSONTools.getValueByKey(json,"result");
                    announcementVOs= (ArrayList<AnnouncementVO>) JSON.parseArray(result,AnnouncementVO.class);
                    // The parsed list, even when it is null, replaces the cached copy.
                    NoticeManager.setAnnouncementVOs(getApplicationContext(), announcementVOs);
                    if (announcementVOs !=null){
                        uiDesigner.footLayout.showData("加载完毕");
                    }
                }
                // On failure this redraws the previous list and footer, so a cached list still
                // shows as loaded; only a null list shows the failure text.
                showData();
                uiDesigner.noticeListView.setRefreshing(false);
            }
        });
    }

    private void addListener()
    {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int position) {
                finish();
            }
        });

        uiDesigner.noticeListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object o, int position) {
                // The click is recorded before the redraw, so the redrawn list reflects it.
                NoticeManager.addClick(getApplicationContext(), ((AnnouncementVO) o).getId());
                showData();
                // The server is told about the read only when a user is stored, with both ids sent
                // as strings; its reply is ignored.
                if(MyInfoManager.getUserVO(NoticeActivity.this)!=null){
                    HomeListRequest.setMsgRead(NoticeActivity.this, MyInfoManager.getUserVO(NoticeActivity.this).getId()+"", ((AnnouncementVO) o).getId()+"", new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String json) {

                        }
                    });
                }
                // The detail page opens at once, without waiting for the read request.
                gotoWebActivity((AnnouncementVO) o);
            }

            @Override
            public void onLongClick(Object o, int position) {

            }
        });

        uiDesigner.noticeListView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullDownRefresh() {
                loadData();
            }

            @Override
            public void pullUpRefresh() {

            }
        });
    }

    /**
     * A null list shows the failure text and leaves whatever the list view already displays.
     */
    private void showData()
    {
        if(announcementVOs==null)
        {
            uiDesigner.footLayout.showData("加载失败");
            return;
        }
        uiDesigner.footLayout.showData("加载完毕");
        uiDesigner.noticeListView.showData(announcementVOs);
    }

    private void gotoWebActivity(AnnouncementVO announcementVO)
    {
        Intent intent= new Intent(NoticeActivity.this, WebActivity.class);
        intent.putExtra("url",announcementVO.getUrl());
        intent.putExtra("title","公告详情");
        startActivity(intent);
        // The view event is logged after the web page has been started.
        MobEventTools.seeNotification(NoticeActivity.this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context)
    {
        Intent intent=new Intent(context,NoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
