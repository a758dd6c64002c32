/*
 * Builds the home page requests: the business, fast-line and travel lists, the hot end stations,
 * the unread announcement count and the read marker. Each method fills an XParam with its endpoint
 * and any body parameters, then passes it to startGet rather than start. None of them returns a
 * cancel handle.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class HomeListRequest extends BaseRequest {
    public static void loadBusinessList(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/businessLists", false, false);
        startGet(context, xParam, callBack);
    }

    public static void loadProfessionalList(Context context, String areaName, String cityName, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/fastLineLists", false, false);
        // Concatenating with "" turns a null areaName or cityName into the text "null" instead of
        // leaving the parameter out.
        xParam.addBodyParameter("areaName", "" + areaName);
        xParam.addBodyParameter("cityName", "" + cityName);
        startGet(context, xParam, callBack);
    }

    public static void loadTravelList(Context context, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/travelLists", false, false);
        startGet(context, xParam, callBack);
    }

    public static void loadHotStations(Context context, String areaName, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/yyclient/homePage/hotEndStations", false, false);
        // The areaName argument is sent under the "stationId" key.
        xParam.addBodyParameter("stationId", areaName);
        startGet(context, xParam, callBack);
    }

    public static void getUnreadMsgCount(Context context, String memberId, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/announcement/getNum", false, false);
        xParam.addBodyParameter("memberId", memberId);
        startGet(context, xParam, callBack);
    }
    /**
     * memberId and msgId are passed to addBodyParameter as given, with no "" concatenation, unlike
     * loadProfessionalList.
     */
    public static void setMsgRead(Context context, String memberId,String msgId, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/announcement/updateRead", false, false);
        xParam.addBodyParameter("memberId", memberId);
        xParam.addBodyParameter("msgId", msgId);
        startGet(context, xParam, callBack);
    }

}
