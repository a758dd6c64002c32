/*
 * Fetches the announcement list from a fixed endpoint, adds no parameters of its own, and hands
 * the JSON to the callback through BaseRequest.start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 公告
 */
public class NoticeRequest extends BaseRequest {
    /**
     * 公告列表，result 为 AnnouncementVO 数组
     */
    public static void loadNoticeList(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.busapp.example/service/announcement/getList", false, false);
        start(context, param, callBack);
    }
}
