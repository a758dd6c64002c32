/*
 * Sends the login request. The credentials come from the shared parameters, so this class only
 * decides whether an SMS code goes along.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 登录
 */
public class LoginRequest extends BaseRequest {

    /**
     * 登录。mobile、password(Des3) 与 pushId 不由参数传入：ParamTools 按本地保存的账号密码
     * 在这个地址上自动加入。
     *
     * @param code 短信验证码，null 表示用本地保存的密码登录(密码登录 / 自动登录)
     */
    public static void login(Context context, String code, OnXHttpHandlerCallBack callBack) {
        XParam param = new XParam("https://app.travel-service.example/service/login/", false, false);
        // With a null code no code parameter is sent at all, which selects password or automatic
        // login.
        if (code != null) {
            param.addBodyParameter("code", code);
        }
        start(context, param, callBack);
    }
}
