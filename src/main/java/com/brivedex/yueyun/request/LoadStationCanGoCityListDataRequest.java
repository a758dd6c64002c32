/*
 * Finds the destinations reachable from a starting point, and a member's often-used destination
 * stations for a start station. Both methods go through startGet and return its Cancelable.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.VersionTools;

import org.xutils.common.Callback;

public class LoadStationCanGoCityListDataRequest extends BaseRequest {
    public static Callback.Cancelable load(Context context, int startId, boolean isAreaId, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/busstation/destinationsNew?", false, false);
        // isAreaId chooses the key for the same number: startId 5 with true sends startAreaId=5,
        // and with false sends startStationId=5.
        if (isAreaId)
            xParam.addBodyParameter("startAreaId", "" + startId);
        else
            xParam.addBodyParameter("startStationId", "" + startId);
        // Every destination query also sends the app's version name and code from VersionTools,
        // plus a fixed type of "11".
        xParam.addBodyParameter("versionName", "" + VersionTools.getVersionName(context));
        xParam.addBodyParameter("versionCode", "" + VersionTools.getVersionCode(context));
        xParam.addBodyParameter("type", "11");
        return startGet(context, xParam, xHttpHandlerCallBack);
    }
    public static Callback.Cancelable getOftenDesStation(Context context, String startId, String id, String startStationProvince, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/endStations", false, false);
        xParam.addBodyParameter("startStationId", startId);
        xParam.addBodyParameter("memberId", id);
        // The startStationProvince argument is sent under the "startStationName" key.
        xParam.addBodyParameter("startStationName", startStationProvince);
        return startGet(context, xParam, xHttpHandlerCallBack);
    }
}
