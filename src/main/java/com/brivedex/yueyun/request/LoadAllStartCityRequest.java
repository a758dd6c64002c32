/*
 * Provides the starting-point lists: all departure stations, a member's often-used start stations
 * and the province list. Each method goes through startGet and returns its Cancelable, so the
 * caller can stop the request.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class LoadAllStartCityRequest extends BaseRequest {
    public static Callback.Cancelable load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/busstation/starts", false, false);
        return startGet(context, xParam, xHttpHandlerCallBack);
    }

    public static Callback.Cancelable loadOftenStartStation(Context context, String id, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/oftenUseStations", false, false);
        // The id argument is sent under the "memberId" key.
        xParam.addBodyParameter("memberId", id);
        return startGet(context, xParam, xHttpHandlerCallBack);
    }

    public static Callback.Cancelable loadAllStartCity(Context context, String flagStation, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/provinceLists", false, false);
        // flagStation is forwarded as given, with no default or null check.
        xParam.addBodyParameter("flagStation", flagStation);
        return startGet(context, xParam, xHttpHandlerCallBack);
    }
}
