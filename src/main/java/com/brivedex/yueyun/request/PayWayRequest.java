/*
 * Loads the payment methods for an order; both overloads return start's Cancelable, so the caller
 * can cancel the pending load.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class PayWayRequest extends BaseRequest {
    public static Callback.Cancelable load(Context context,long orderId, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/order/getPayMethod/" + orderId,false,false);
        return start(context,param,callBack);
    }

    public static Callback.Cancelable load(Context context,long orderId, String roundTicket, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/order/getPayMethod/" + orderId,false,false);
        // isRound is added with addParameter, not addBodyParameter as in the other calls, and
        // carries the caller's string as is.
        param.addParameter("isRound",roundTicket);
        return  start(context,param,callBack);
    }
}
