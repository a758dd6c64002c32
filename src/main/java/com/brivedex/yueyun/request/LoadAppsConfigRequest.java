/*
 * Reads server configuration: the apps list, whether insurance can be bought from a start station,
 * and two healthy-travel settings. Each method returns the Cancelable from start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class LoadAppsConfigRequest extends BaseRequest {
    public static Callback.Cancelable load(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/config/getApps", false, false);
        return start(context, xParam, callBack);
    }

    public static Callback.Cancelable loadCanBuyInsurance(Context context, String startStationId, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/config/canBuyInsurance", false, false);
        // The start station id is sent under "busStation", together with a fixed "rule2" value of
        // "1".
        xParam.addBodyParameter("busStation", startStationId);
        xParam.addBodyParameter("rule2", "1");

        return start(context, xParam, callBack);
    }

    public static Callback.Cancelable loadHealthyTravelSwitch(Context context, OnXHttpHandlerCallBack callBack){
        // The config key travels in the URL query string, not as a body parameter, and the note
        // request differs only in that key.
        XParam xParam = new XParam("https://api.busapp.example/service/config/getConfigJson?key=healthyTravelSwitch", false, false);
        return start(context, xParam, callBack);
    }

    public static Callback.Cancelable loadHealthyTravelNote(Context context, OnXHttpHandlerCallBack callBack){
        XParam xParam = new XParam("https://api.busapp.example/service/config/getConfigJson?key=healthyTravelNote", false, false);
        return start(context, xParam, callBack);
    }
}
