/*
 * Posts a check with no body fields on whether charter bus booking is available, and leaves the
 * reply to the callback after BaseRequest's shared error handling.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class CheckZZBCEnableRequest extends BaseRequest {

    /**
     * 检测包车是否可用
     *
     * @param context
     * @param callBack
     */
    public static void check(Context context,
                             OnXHttpHandlerCallBack callBack) {

        XParam param = new XParam("https://api.coachline.example/service/check/charterBus", false, false);
        BaseRequest.start(context, param, callBack);
    }
}
