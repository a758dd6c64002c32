/*
 * Asks the server for the latest app version record.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LoadVersionDataRequest extends BaseRequest {
    /**
     * No parameters are sent, the reply reaches only the callback, and no cancel handle is
     * returned.
     */
    public static void load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/appversion/latest", false, false);
        start(context, xParam, xHttpHandlerCallBack);
    }
}
