/*
 * Asks the server whether an order can be returned, adding the order id to the URL path rather
 * than the body (order 42 adds the segment 42); the reply reaches the callback through
 * BaseRequest.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class CheckReturnOrderRequest extends BaseRequest {

    /**
     * 检测可否返回
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void check(Context context,
                             long orderId,
                             OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/order/checkReturnOrder/" + orderId, false, false);
        BaseRequest.start(context, param, callBack);

    }
}
