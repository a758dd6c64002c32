/*
 * Builds the fast-car requests: order detail, paged order and coupon lists, payment and pay-method
 * lookup, plus two calls that fetch web page addresses. Detail and payment read the static
 * YueYunApplication.SpecialCarSessionId at call time, so it must already be set. The two address
 * requests read the static location in MyInfoManager and several device identifiers. Every result
 * reaches the caller through the callback passed to start.
 */
package com.brivedex.yueyun.request;

import android.Manifest;
import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.MobileCfgUtils;
import com.brivedex.yueyun.tools.PsuedoIdTools;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;

/**
 * 快车订单模块接口
 *
 */
public class SpecialCarOrderRequest extends BaseRequest {
	
	/** 获取订单详情 */
	public static void loadDetail(Context context, String orderNo, OnXHttpHandlerCallBack callBack){
		// The order number is sent as given, and sid is the fast-car session id held on the
		// application class.
		XParam param=new XParam("https://app.bus-service.example/service/fastcar/", false, false);
		param.addBodyParameter("orderNo", orderNo);
		param.addBodyParameter("sid", YueYunApplication.SpecialCarSessionId);
		start(context, param, callBack);
	}
	/**
	 * 获取订单列表
	 * @param context
	 * @param pageNo
	 * @param callBack
	 */
	public static void loadList(Context context, int pageNo, OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/fastcar/list", false, false);
		// pageNo is sent as its string, so 2 becomes "2"; no range check is made here.
		param.addBodyParameter("pageNo", pageNo+"");
		start(context, param, callBack);
	}
	
	/** 优惠券列表 */
	public static void couponList(Context context, int pageNo, OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/fastcar/coupons", false, false);
		param.addBodyParameter("pageNo", pageNo+"");
		start(context, param, callBack);
	}
	
	/**
	 * 快车支付
	 * @param context
	 * @param way 支付方式
	 * @param orderNo
	 * @param callBack
	 */
	public static void payOrder(Context context, int way, long orderNo, OnXHttpHandlerCallBack callBack){
		// way and orderNo are sent as decimal strings, orderNo under the key scOrderId, together
		// with the session id.
		XParam param=new XParam("https://app.bus-service.example/service/order/pay/", false, false);
		param.addBodyParameter("way", way+"");
		param.addBodyParameter("scOrderId", orderNo+"");
		param.addBodyParameter("sid", YueYunApplication.SpecialCarSessionId);
		start(context, param, callBack);
	}

	/**
	 * 获取快车支付方式
	 * @param context
	 * @param orderNo
	 * @param callBack
	 */
	public static void loadPayWay(Context context, String orderNo, OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/order/getPayMethod", false, false);
		// Unlike payOrder, the order number is a String here; it goes under scOrderNo, and no
		// session id is sent.
		param.addBodyParameter("scOrderNo", orderNo);
		start(context, param, callBack);
	}

    /**
     * 获取快车登录页地址
     * @param context
     * @param callBack
     */
    public static void getLogindFastCarWebUrl(Context context,OnXHttpHandlerCallBack callBack){
        XParam param=new XParam("https://app.bus-service.example/service/fastcar/getLoginUrl", false, false);
        // The coordinates are the current static values in MyInfoManager, concatenated with "" so
        // each number prints in its default string form.
        param.addBodyParameter("lon", MyInfoManager.longitude + "");
        param.addBodyParameter("lat", MyInfoManager.latitude + "");
        param.addBodyParameter("hardware_id", MobileCfgUtils.getMac(context));
        // The READ_PHONE_STATE permission request is issued, with a null second argument, before
        // the IMSI and IMEI are read.
        PermissionApplyUtils.applyPermission( context, null, Manifest.permission.READ_PHONE_STATE );
        param.addBodyParameter("IMSI", MobileCfgUtils.getIMSI(context));
        param.addBodyParameter("IMEI",MobileCfgUtils.getIMEI(context));
        param.addBodyParameter("device_id", PsuedoIdTools.getUniquePsuedoID());
        // The assembled parameters are printed before the request is dispatched.
        param.printParams();
        start(context, param, callBack);
    }

    /**
     * 获取快车订单列表页地址
     * @param context
     * @param callBack
     */
    public static void getOrderListUrl(Context context,OnXHttpHandlerCallBack callBack){
        // Sends the same location and device fields as getLogindFastCarWebUrl, but without the
        // permission request.
        XParam param=new XParam("https://app.bus-service.example/service/fastcar/getOrderListUrl", false, false);
        param.addBodyParameter("lon", MyInfoManager.longitude + "");
        param.addBodyParameter("lat", MyInfoManager.latitude + "");
        param.addBodyParameter("hardware_id", MobileCfgUtils.getMac(context));
        param.addBodyParameter("IMSI", MobileCfgUtils.getIMSI(context));
        param.addBodyParameter("IMEI",MobileCfgUtils.getIMEI(context));
        param.addBodyParameter("device_id", PsuedoIdTools.getUniquePsuedoID());
        param.printParams();
        start(context, param, callBack);
    }
}
