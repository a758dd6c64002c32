/*
 * Loads the myPromotionActivitys list through the inherited start helper.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class LoadMyPromotionActivitysRequest extends BaseRequest {
    /**
     * Returns the Cancelable from start, so the caller can cancel the request before it completes.
     */
    public static Callback.Cancelable load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/member/myPromotionActivitys", false, false);
        return start(context, xParam, xHttpHandlerCallBack);
    }


}
