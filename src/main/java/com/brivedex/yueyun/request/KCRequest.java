/*
 * Pays an order, identified by its order number, through a single static call.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * The class does not extend BaseRequest, so it reaches startGet through the class name; note the
 * lowercase key "orderno".
 */
public class KCRequest {
    public static void payKCOrder(Context context, String orderNo, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/order/pay", false, false);
        xParam.addBodyParameter("orderno", orderNo);
        BaseRequest.startGet(context, xParam, callBack);
    }
}
