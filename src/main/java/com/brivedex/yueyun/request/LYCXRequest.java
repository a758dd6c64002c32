/*
 * Fetches the lvYouChuXing configuration entry from the server, with no parameters.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LYCXRequest extends BaseRequest {
    /**
     * The reply reaches only the callback, and nothing is returned to cancel with.
     */
    public static void loadLYCXUrl(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/config/lvYouChuXing", false, false);
        start(context, xParam, callBack);
    }
}
