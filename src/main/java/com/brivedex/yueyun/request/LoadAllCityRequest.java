/*
 * Loads the full area list from the server, with no parameters.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LoadAllCityRequest extends BaseRequest {
    /**
     * Passes the XParam straight to the inherited start helper, and the result reaches only the
     * callback.
     */
    public static void load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/area/getList/", false, false);
        start(context, xParam, xHttpHandlerCallBack);
    }


}
