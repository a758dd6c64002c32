/*
 * Sends the logout call through BaseRequest.start with no parameters of its own, so the server
 * identifies the user from the shared ones.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 注销登录
 */
public class LogoutRequest extends BaseRequest {
    public static void load(Context context, OnXHttpHandlerCallBack callBack) {
        // 只带公共参数(auth 指明是哪个用户)，结果由调用者自行处理
        XParam param = new XParam("https://api.coachline.example/service/logout/", false, false);
        start(context, param, callBack);
    }
}
