/*
 * Sends the third-party login request through the inherited start with no body parameters added,
 * and reports the result through the given callback.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class ThirdLoginRequest extends BaseRequest {

	/**
	 * 第三方账号登录
	 * @param context
	 * @param callBack
	 */
	public static void login(Context context,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/login/thirdLogin", false, false);
		start(context, param, callBack);
	}
}
