/*
 * Loads the myPickPromotions list through startGet and returns its Cancelable.
 */
package com.brivedex.yueyun.request;

import android.content.Context;
import android.util.Log;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class LoadMyPickPromotionsRequest extends BaseRequest {
    public static Callback.Cancelable load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/weixin/member/myPickPromotions", false, false);
        // Logs the XParam at error level under the tag "tag" before the request is started.
        Log.e("tag", "load: " + xParam);
        return startGet(context, xParam, xHttpHandlerCallBack);
    }

}
