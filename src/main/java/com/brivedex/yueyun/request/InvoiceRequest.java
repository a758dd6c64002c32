/*
 * Covers the invoice flow: the amount still open for invoicing, the invoice types, submitting an
 * application, the paged list and the detail of one invoice. All five methods return void and hand
 * their XParam to start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class InvoiceRequest extends BaseRequest {
    public static void getCanApplyAmount(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/member/getCrInvoiceAmount", false, false);
        start(context, xParam, callBack);
    }

    public static void getInvoiceTypes(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/invoice/invoiceTypes", false, false);
        start(context, xParam, callBack);
    }

    public static void apply(Context context, double total, String invoiceType, String userRemark, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/invoice/apply", false, false);
        // Java's default double formatting applies, so 10 is sent as "10.0" and 12.5 as "12.5".
        xParam.addBodyParameter("total", "" + total);
        xParam.addBodyParameter("invoiceType", invoiceType);
        // A null or empty remark leaves the userRemark key out entirely instead of sending an
        // empty value.
        if (userRemark != null && !userRemark.isEmpty()) {
            xParam.addBodyParameter("userRemark", userRemark);
        }
        start(context, xParam, callBack);
    }

    public static void getInvoiceList(Context context, int pageNo, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/invoice/list", false, false);
        // The page number is sent as text with no range check, so 0 or a negative value reaches
        // the server unchanged.
        xParam.addBodyParameter("pageNo", "" + pageNo);
        start(context, xParam, callBack);
    }

    public static void getInvoiceDetail(Context context, long id, OnXHttpHandlerCallBack callBack) {
        // The id forms the last path segment, for example ".../service/invoice/88".
        XParam xParam = new XParam("https://api.busapp.example/service/invoice/" + id, false, false);
        start(context, xParam, callBack);
    }

}
