/*
 * Requests the certificate card type list from the server through one static call with no
 * parameters.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class GetPersonCardTypeRequest extends BaseRequest {

    /**
     * The result reaches only the callback, and no handle is returned, so the request cannot be
     * cancelled from here.
     */
    public static void load(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/interface/certCardType", false, false);
        start(context, xParam, callBack);
    }


}
