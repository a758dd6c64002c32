/*
 * Builds special-line payment requests, and both are sent through startGet to the same yyclient
 * pay endpoint.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 专线
 *
 */
public class SpecialLineRequest extends BaseRequest {

	/**
	 * Pays a whole order that is identified only by its order_p_no.
	 */
	public static void paySpecialLineOrder(Context context,String orderPNo,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/yyclient/order/pay", false, false);
		param.addBodyParameter("order_p_no", orderPNo);
		BaseRequest.startGet(context, param, callBack);
	}

	public static void payEndorseSpecialLineOrder(Context context,String class_ex_no,String pay_amount,String order_no,String start_id, String end_id, OnXHttpHandlerCallBack callBack){
		// The endorse payment sends the class_ex_no, the pay amount, the order number and the
		// start and end ids instead, all passed through as strings without checks.
		XParam param=new XParam("https://app.bus-service.example/yyclient/order/pay", false, false);
		param.addBodyParameter("class_ex_no", class_ex_no);
		param.addBodyParameter("pay_amount", pay_amount);
		param.addBodyParameter("order_no", order_no);
		param.addBodyParameter("start_id",start_id);
		param.addBodyParameter("end_id",end_id);
		BaseRequest.startGet(context, param, callBack);
	}
}
