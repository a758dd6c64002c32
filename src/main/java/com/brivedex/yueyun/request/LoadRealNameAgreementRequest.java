/*
 * Fetches the gzRealNameAgreement configuration entry from the server through one call.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LoadRealNameAgreementRequest extends BaseRequest {
    /**
     * Takes no parameters besides the context and callback, and returns nothing that could cancel
     * the request.
     */
    public static void load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/config/gzRealNameAgreement", false, false);
        start(context, xParam, xHttpHandlerCallBack);
    }


}
