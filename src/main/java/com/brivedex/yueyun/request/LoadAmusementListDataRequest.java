/*
 * Loads one page of amusement items for an area and a category, optionally limited to favourites.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class LoadAmusementListDataRequest extends BaseRequest {
    public static void load(Context context, String areaId, int categoryId, long lastId, int pageSize, boolean isFavorite, OnXHttpHandlerCallBack callBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/amuse/getList", false, false);
        xParam.addBodyParameter("areaId", "" + areaId);
        xParam.addBodyParameter("categoryId", "" + categoryId);
        // -1 marks lastId or pageSize as unset. With lastId -1 and pageSize 20, only pageSize=20
        // is sent.
        if (lastId != -1)
            xParam.addBodyParameter("lastId", "" + lastId);
        if (pageSize != -1)
            xParam.addBodyParameter("pageSize", "" + pageSize);
        // When isFavorite is false, the key is left out rather than sent as false.
        if (isFavorite)
            xParam.addBodyParameter("isFavorite", "favorite");
        start(context, xParam, callBack);
    }
}
