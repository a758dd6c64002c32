/*
 * Asks the server for a share link for one order.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class GetShareOrderUrlRequest extends BaseRequest {
    /**
     * The order id is appended straight onto the path, so 42 becomes ".../order/share/42", and no
     * body parameters are added.
     */
    public static void get(Context context, long orderId, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/order/share/" + orderId, false, false);
        start(context, xParam, callBack);
    }
}
