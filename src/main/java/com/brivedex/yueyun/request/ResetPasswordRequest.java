/*
 * Builds the password-reset request for account recovery: the mobile number, the verification code
 * and the new password go into the body, and the request is sent through the inherited start.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.Des3;

/**
 * 找回密码时，重置密码
 */
public class ResetPasswordRequest extends BaseRequest {

	public static void reset(Context context,String mobile,String key,String password,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/login/repass", false, false);
		param.addBodyParameter("mobile", mobile);
		param.addBodyParameter("code", key);
		// Only the Des3-encoded form of the password is added to the body, never the plain text.
		param.addBodyParameter("password", new Des3().encode(password));
		start(context, param, callBack);
	}
}
