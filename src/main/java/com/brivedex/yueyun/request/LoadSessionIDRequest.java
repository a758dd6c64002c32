/*
 * Requests the check key from the server through a single parameterless call.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LoadSessionIDRequest extends BaseRequest {
    /**
     * Hands the XParam to start, and the reply arrives only through the callback.
     */
    public static void load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/check/key", false, false);
        start(context, xParam, xHttpHandlerCallBack);
    }
}
