/*
 * Wraps the insurance endpoints: the product list, plus refund, detail, warranty link and bill
 * link for one insurance order. Each method returns the Callback.Cancelable from start, so a
 * caller can cancel a request that is still running.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class InsuranceRequest extends BaseRequest {
    /**
     * Takes nothing beyond the context and callback, so the server decides which entries appear.
     */
    public static Callback.Cancelable loadInsuranceList(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/insurance/list", false, false);
        return start(context, xParam, callBack);
    }

    /**
     * The four order-level calls share one shape: the long id is sent as text under
     * "insuranceOrderId", so 1057 goes out as "1057".
     */
    public static Callback.Cancelable refund(Context context, long id, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/order/refundInsurance", false, false);
        xParam.addBodyParameter("insuranceOrderId", "" + id);
        return start(context, xParam, callBack);
    }

    public static Callback.Cancelable insuranceOrderDetail(Context context, long id, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/order/getInsuranceOrder", false, false);
        xParam.addBodyParameter("insuranceOrderId", "" + id);
        return start(context, xParam, callBack);
    }
    public static Callback.Cancelable getWarrantyUrl(Context context, long id, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/order/getInsuranceWarrantyUrl", false, false);
        xParam.addBodyParameter("insuranceOrderId", "" + id);
        return start(context, xParam, callBack);
    }
    public static Callback.Cancelable getInsuranceBillUrl(Context context, long id, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/order/getInsuranceBillUrl", false, false);
        xParam.addBodyParameter("insuranceOrderId", "" + id);
        return start(context, xParam, callBack);
    }


}
