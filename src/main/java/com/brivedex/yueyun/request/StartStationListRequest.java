/*
 * Loads the start-station list with no parameters from a plain-http host on port 9090, unlike the
 * https host used by the other requests, and passes the result to the callback.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 获取起点站列表
 *
 */
public class StartStationListRequest extends BaseRequest{

	public static void load(Context context,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("http://dev.bus-service.example:9090/service/busstation/starts", false, false);
		start(context, param, callBack);
	}
}
