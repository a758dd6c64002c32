/*
 * Builds two entertainment queries, the category list and a paged item list for one category. Both
 * go to BaseRequest.start, and its Cancelable is returned so a screen can abort a load it no
 * longer needs.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class AmuseRequest extends BaseRequest {

    /**
     * 获取娱乐分类
     */
    public static Callback.Cancelable categoryList(Context context, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://api.coachline.example/service/amuse/getCategoryList", false, false);
        return BaseRequest.start(context, param, callBack);
    }

    /**
     * 根据分类获取娱乐项目列表
     */
    public static Callback.Cancelable list(Context context,
                                           long categoryId,
                                           int pageSize,
                                           long lastId,
                                           OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/amuse/getList", false, false);
        // The current city code from CityManager limits the list to the selected area.
        param.addBodyParameter("areaCode", CityManager.getCityCode());
        param.addBodyParameter("pageSize", pageSize + "");
        // A lastId of 0 counts as no cursor and is left out of the body; any other value, such as
        // 57, is sent as the string "57".
        if (0 != lastId)
            param.addBodyParameter("lastId", lastId + "");
        param.addBodyParameter("categoryId", categoryId + "");
        return BaseRequest.start(context, param, callBack);

    }
}
