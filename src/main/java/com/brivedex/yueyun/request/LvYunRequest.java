/*
 * Requests payment for one travel order through BaseRequest.startGet. The caller hands the
 * response data on to WeChat Pay.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 旅游出行
 */
public class LvYunRequest extends BaseRequest {

    /**
     * 支付出行订单。与顺丰、快运、专线相同的支付地址，响应交给微信支付(data)。
     *
     * @param backurl 支付完成后网页要回到的地址
     * @param orderno 订单号
     */
    public static void payTravelOrder(Context context, String backurl, String orderno, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.busapp.example/yyclient/order/pay", false, false);
        param.addBodyParameter("orderno", orderno);
        // Both values are sent as given; a null order number or return address is not checked
        // here.
        param.addBodyParameter("backurl", backurl);
        startGet(context, param, callBack);
    }
}
