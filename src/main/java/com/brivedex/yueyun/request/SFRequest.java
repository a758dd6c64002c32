/*
 * Sends a payment request for one order number to the yyclient pay endpoint through
 * BaseRequest.startGet; the call is qualified because SFRequest does not extend BaseRequest.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 顺丰
 *
 */
public class SFRequest {

	public static void paySFOrder(Context context,String orderNo,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/yyclient/order/pay", false, false);
		param.addBodyParameter("orderno", orderNo);
		BaseRequest.startGet(context, param, callBack);
	}
}
