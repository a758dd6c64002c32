/*
 * Loads the ticket type list from the server through one parameterless call.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class GetTicketTypeRequest extends BaseRequest {

    /**
     * The request goes to the inherited start helper, and its outcome reaches only the given
     * callback.
     */
    public static void load(Context context, OnXHttpHandlerCallBack xHttpHandlerCallBack) {
        XParam xParam = new XParam("https://api.busapp.example/service/interface/rcTickType", false, false);
        start(context, xParam, xHttpHandlerCallBack);
    }
}
