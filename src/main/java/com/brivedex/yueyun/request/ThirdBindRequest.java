/*
 * Submits a third-party account binding through start with an empty parameter set; the method
 * takes no binding data of its own, only the context and the callback.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

public class ThirdBindRequest extends BaseRequest{

	/**
	 * 提交绑定信息
	 * @param context
	 * @param callBack
	 */
	public static void bind(Context context,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/member/thirdBind", false, false);
		start(context, param, callBack);
	}
}
