/*
 * Sends a registration code to the register endpoint as the code field and reports the reply
 * through the caller's callback.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class RegisterRequest extends BaseRequest {
    public static void register(Context context,String registerNo, OnXHttpHandlerCallBack callBack){
        XParam param = new XParam("https://api.coachline.example/service/register/",false,false);
        param.addBodyParameter("code",registerNo);
        start(context,param,callBack);
    }
}
