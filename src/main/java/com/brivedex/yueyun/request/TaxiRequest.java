/*
 * Requests the custom-line city list from a separate client host, sending the city and the user
 * token through startGet and returning a Cancelable so the caller can abort it.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

public class TaxiRequest extends BaseRequest {

	public static Callback.Cancelable taxiLine(Context context,String city,String userToken,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://client.bus-service.example/cjclient_gz/func/customline/cityList", false, false);
		param.addBodyParameter("city", city);
		param.addBodyParameter("usertoken", userToken);
		return startGet(context, param, callBack);
	}
}
