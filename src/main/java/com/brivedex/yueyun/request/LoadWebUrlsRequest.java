/*
 * Each of the four static calls fetches one text from a fixed endpoint, adds no parameters of its
 * own, and hands the reply to BaseRequest.start. Two calls return HTML to render and two return a
 * web address to open.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 各种说明、条款的内容或地址。result 为 {title, value}
 */
public class LoadWebUrlsRequest extends BaseRequest {

    /**
     * 购票说明(value 为 HTML)
     */
    public static void gpxy(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.busapp.example/service/config/ticketAgreement", false, false);
        // Only BaseRequest's shared parameters go with this request, so nothing varies from call
        // to call.
        start(context, param, callBack);
    }

    /**
     * 实名制购票说明(value 为 HTML)
     */
    public static void smzxy(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.busapp.example/service/config/gzRealNameAgreement", false, false);
        start(context, param, callBack);
    }

    /**
     * 乘意险投保须知(value 为网页地址)
     */
    public static void loadCkTbxzUrl(Context context, OnXHttpHandlerCallBack callBack) {
        // Unlike the two calls above, value here is an address, so the caller must load it, not
        // render it as markup.
        XParam param = new XParam("https://api.busapp.example/service/config/InsuranceClauseCYXTBXZ", false, false);
        start(context, param, callBack);
    }

    /**
     * 人身意外伤害保险条款(value 为网页地址)
     */
    public static void loadCkYwxtkUrl(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.busapp.example/service/config/InsuranceClauseRSYWSH", false, false);
        start(context, param, callBack);
    }
}
