/*
 * Fetches station data: a list that can be filtered by area, and the detail of a single station.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 车站
 *
 */
public class StationRequest extends BaseRequest{

	public static void loadStationList(Context context,String areaId,OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/station/getList", false, false);
		// A null areaId sends no filter key at all.
		if(areaId!=null){
			param.addBodyParameter("areaId", areaId);
		}
		start(context, param, callBack);
	}

	public static void getStationDetail(Context context, long stationId, OnXHttpHandlerCallBack callBack){
		// The id is appended to the path, so stationId 42 requests .../service/station/42 with an
		// empty body.
		XParam param=new XParam("https://app.bus-service.example/service/station/"+stationId, false, false);
		start(context, param, callBack);
	}
}
