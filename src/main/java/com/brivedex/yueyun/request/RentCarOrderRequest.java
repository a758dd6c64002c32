/*
 * Handles rental car orders: detail, cancel, paged list, payment methods, payment and rating calls
 * on the crOrder and order services, plus a call to the carrental path. Each method builds one
 * XParam and passes it to the inherited start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class RentCarOrderRequest extends BaseRequest {
    public static void loadDetail(Context context, long id, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/crOrder/"+id,false,false);
        start(context,param,callBack);
    }

    public static void cancel(Context context,long id, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/crOrder/cancel/"+id,false,false);
        start(context,param,callBack);
    }

    /**
     * pageNo is sent as given; there is no value that leaves it out.
     */
    public static void loadList(Context context, int pageNo, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/crOrder/list",false,false);
        param.addBodyParameter("pageNo",""+pageNo);
        start(context,param,callBack);
    }

    public static void payOrder(Context context, int way, long orderId, OnXHttpHandlerCallBack callBack) {
        // Uses the shared pay endpoint with crOrderId in the body instead of an id in the path.
        XParam param = new XParam("https://api.coachline.example/service/order/pay/", false, false);
        param.addBodyParameter("way", "" + way);
        param.addBodyParameter("crOrderId", "" + orderId);
        param.printParams();
        start(context, param, callBack);
    }

    public static void loadPayWay(Context context, long orderId, OnXHttpHandlerCallBack callBack){
        // The order id goes into the URL query string as crOrderId rather than into the body.
        XParam param = new XParam("https://api.coachline.example/service/order/getPayMethod?crOrderId="+orderId,false,false);
        start(context, param, callBack);
    }

    public static void submitEvaluate(Context context, long orderId, String content, int evaluation, OnXHttpHandlerCallBack onXHttpHandlerCallBack) {
        XParam params = new XParam("https://api.coachline.example/service/crOrder/evaluate/" + orderId,false,false);
        params.addBodyParameter("content", content);
        params.addBodyParameter("evaluation", "" + evaluation);
        start(context,params,onXHttpHandlerCallBack);
    }

    public static void isBlacked(Context context, OnXHttpHandlerCallBack callback) {
        // Sends no fields; the answer comes entirely from the reply at the carrental path.
        XParam params=new XParam("https://api.coachline.example/app/carrental",false,false);
        start(context,params,callback);
    }
}
