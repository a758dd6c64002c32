/*
 * Wraps the pinche service calls: fetching a login URL and an order-list URL, an auth token by
 * phone, order details, payment methods and payment, each handing one XParam to the inherited
 * start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class PinCheRequest extends BaseRequest {
    public static void loadLoginUrl(Context context, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/pinche/getLoginUrl",false,false);
        start(context, param,callBack);
    }

    public static void getToken(Context context, String phone, OnXHttpHandlerCallBack callBack) {
        // Unlike the other calls this one uses the yyclient homePage path; the phone number is its
        // only field.
        XParam params = new XParam("https://api.coachline.example/yyclient/homePage/returnAuth", false, false);
        params.addBodyParameter("phone", phone);
        start(context, params, callBack);
    }

    public static void orderList(Context context, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/pinche/getOrderListUrl",false,false);
        start(context, param,callBack);
    }

    public static void orderDetail(Context context, String nno, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/pinche/orderInfo",false,false);
        param.addBodyParameter("orderNo", nno);
        start(context, param, callBack);
    }

    public static void loadPayWay(Context context, String orderNo, OnXHttpHandlerCallBack callBack){
        // Shares the getPayMethod endpoint with other order types; here the order is picked by the
        // pcOrderNo field rather than by an id in the path.
        XParam param = new XParam("https://api.coachline.example/service/order/getPayMethod", false, false);
        param.addBodyParameter("pcOrderNo",orderNo);
        start(context, param, callBack);
    }

    public static void payOrder(Context context, int way, long orderId, OnXHttpHandlerCallBack callBack) {
        // The pay path ends without an id; the order is named by pcOrderId in the body, next to
        // the payment way.
        XParam param = new XParam("https://api.coachline.example/service/order/pay/", false, false);
        param.addBodyParameter("way", "" + way);
        param.addBodyParameter("pcOrderId", "" + orderId);
        start(context, param, callBack);
    }
}
