/*
 * Fetches the destinations reachable from one departure station, sending its id as stationId to a
 * separate station host over plain HTTP instead of the main API host; the reply goes through
 * BaseRequest.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class EndStationListRequest extends BaseRequest {

    /**
     * 根据出发地获取目的地列表
     * @param context
     * @param startStationId
     * @param callBack
     */
    public static void load(Context context,
                            long startStationId,
                            OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("http://station.example:9090/service/busstation/destinations", false, false);
        param.addBodyParameter("stationId", startStationId + "");
        BaseRequest.start(context, param, callBack);
    }
}
