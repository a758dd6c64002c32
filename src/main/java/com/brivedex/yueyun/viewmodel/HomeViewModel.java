/*
 * Fetches the home screen's ad lists and notice list. Each ad load returns a fresh LiveData that
 * gets a value only on success, so a failed request leaves its observers with nothing. Notices are
 * stored through NoticeManager and then published on the static notices LiveData, which every
 * instance shares.
 */
package com.brivedex.yueyun.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.manager.NoticeManager;
import com.brivedex.yueyun.request.LoadAdListDataRequest;
import com.brivedex.yueyun.request.NoticeRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.AnnouncementVO;
import com.brivedex.yueyun.vo.UserVO;

import java.util.ArrayList;

/**
 * HomeViewModel
 *
 */

public class HomeViewModel extends ViewModel {
    /**
     * Static, so one value is shared by every HomeViewModel instance for the life of the process.
     */
    public static final MutableLiveData<UserVO> user = new MutableLiveData<>();
    /**
     * Set by loadNotices; being static, any screen can observe the latest notices.
     */
    public static final MutableLiveData<ArrayList<AnnouncementVO>> notices = new MutableLiveData<>();

    /**
     * 加载轮询广告数据
     *
     * @param context
     * @return
     */
    public LiveData<ArrayList<AdVO>> loadAdData(Context context) {
        final MediatorLiveData<ArrayList<AdVO>> result = new MediatorLiveData<>();

        LoadAdListDataRequest.load(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result2, String s) {
                // The parsed list may be null if the response has no result.
                if (result2 == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(s, "result");
                    ArrayList<AdVO> list = (ArrayList<AdVO>) JSON.parseArray(value, AdVO.class);
                    result.setValue(list);
                }
            }
        });

        return result;
    }

    /**
     * Same as loadAdData, but passes a city to the ad request.
     */
    public LiveData<ArrayList<AdVO>> loadAdDataV2(Context context, String city) {
        final MediatorLiveData<ArrayList<AdVO>> result = new MediatorLiveData<>();

        LoadAdListDataRequest.load(context, city, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result2, String s) {
                if (result2 == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(s, "result");
                    ArrayList<AdVO> list = (ArrayList<AdVO>) JSON.parseArray(value, AdVO.class);
                    result.setValue(list);
                }
            }
        });

        return result;
    }

    /**
     * 获取公告列表
     *
     * @param context
     */
    public void loadNotices(final Context context) {
        // The callback captures the context for NoticeManager, so it is held until the request
        // completes.
        NoticeRequest.loadNoticeList(context, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(s, "result");

                    ArrayList<AnnouncementVO> list = (ArrayList<AnnouncementVO>) JSON.parseArray(value, AnnouncementVO.class);
                    // The list is stored through NoticeManager before observers of notices are
                    // told, so code that reads NoticeManager when notified sees the new list.
                    NoticeManager.setAnnouncementVOs(context, list);
                    notices.setValue(list);
                }
            }
        });
    }
}
