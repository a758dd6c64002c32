/*
 * Loads advertisement lists and records ad point events. The one-argument load uses the original
 * getList endpoint, while the overload with showPage targets getList_V2. pointRecord reports one
 * ad by its id, type and page.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LoadAdListDataRequest extends BaseRequest {
    public static void load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/adv/getList", false, false);
        start(context, xParam, xHttpHandlerCallBack);
    }

    public static void load(Context context, String showPage, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/adv/getList_V2", false, false);
        xParam.addBodyParameter("showPage", showPage);
        start(context, xParam, xHttpHandlerCallBack);
    }

    public static void pointRecord(Context context, String id, String advType, String showPage, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/advPoint/pointRecord", false, false);
        xParam.addBodyParameter("id", id);
        xParam.addBodyParameter("advType", advType);
        // The device type is fixed to "Android" for every point record, while the other three
        // values are passed through as given.
        xParam.addBodyParameter("deviceType", "Android");
        xParam.addBodyParameter("showPage", showPage);
        start(context, xParam, xHttpHandlerCallBack);
    }
}
