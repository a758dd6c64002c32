/*
 * Builds bus schedule searches against one getTicketsNew endpoint, and each returns a Cancelable
 * so a caller can abort a pending search. The first overload sets the start by station id, with an
 * optional area or third-party code, and goes through start. The other two build start and end
 * from history items, add app version fields and go through startGet. search sends back 0 for an
 * outbound search and searchBack sends back 1 for a return search.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.VersionTools;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import org.xutils.common.Callback;

/**
 * 搜索班次
 *
 */
public class SearchCarScheduleRequest extends BaseRequest {

	public static Callback.Cancelable search(Context context, long stationId, String areaId, String thirdCode, String endStationName, String date, OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/busstation/getTicketsNew?", false, false);
		param.addBodyParameter("stationId", stationId+"");
		// A null thirdCode or areaId leaves that key out entirely, while stationId is always sent
		// as its decimal string.
		if(thirdCode!=null){
			param.addBodyParameter("thirdCode", thirdCode);
		}
		if(areaId!=null){
			param.addBodyParameter("areaId", areaId);
		}
		// 去掉终点名称末尾的"市"
		String destinationName=endStationName;
		// The length check keeps substring from throwing on an empty name; "广州市" becomes "广州",
		// while "广州", an empty string or null passes through unchanged.
		if(endStationName!=null && endStationName.length()>0){
			String lastCharacter=endStationName.substring(endStationName.length()-1);
			if(lastCharacter.equals("市")){
				destinationName=endStationName.substring(0, endStationName.length()-1);
			}
		}
		param.addBodyParameter("endStationName", destinationName);
		param.addBodyParameter("date", date);
		param.addBodyParameter("flag", "1");
		return start(context, param, callBack);
	}

	public static Callback.Cancelable search(final Context context, TicketSearchHistoryItemVO startVo, TicketSearchHistoryItemVO endVo, String endStationName, String date, OnXHttpHandlerCallBack callBack){
		XParam param=new XParam("https://app.bus-service.example/service/busstation/getTicketsNew?", false, false);
		// 在这里区分始发站
		// 有station值时按车站查询,没有station值时按城市查询
		if(startVo.getStation()!=null){
			// When startVo has a station, only its id is sent as startStationId; otherwise the
			// city id is sent as startAreaId, so the city must be set in that case.
			param.addBodyParameter("startStationId", ""+startVo.getStation().getId());
		}else{
			param.addBodyParameter("startAreaId", ""+startVo.getCity().getId());
		}
		// endAreaId is sent in both branches, so endVo needs a city either way; endStationId is
		// added only when a station is chosen.
		if(endVo.getStation()!=null){
			param.addBodyParameter("endAreaId", ""+endVo.getCity().getId());
			param.addBodyParameter("endStationId", ""+endVo.getStation().getId());
		}else{
			param.addBodyParameter("endAreaId", ""+endVo.getCity().getId());
		}
		param.addBodyParameter("endStationName", endStationName);
		param.addBodyParameter("date", date);
		param.addBodyParameter("flag", "1");
		// The version name and code are read from the context at call time.
		param.addBodyParameter("versionName", VersionTools.getVersionName(context));
        param.addBodyParameter("versionCode", VersionTools.getVersionCode(context)+"");
        param.addBodyParameter("type", "11");
        param.addBodyParameter("back", "0");
        return startGet(context, param, callBack);
	}

	public static Callback.Cancelable searchBack(Context context, TicketSearchHistoryItemVO startVo, TicketSearchHistoryItemVO endVo, String endStationName, String date, String startStationName, String extra, OnXHttpHandlerCallBack callBack){
		// The return start is always sent by city id, even when startVo has a station, and
		// startStationName is sent with it.
		XParam param=new XParam("https://app.bus-service.example/service/busstation/getTicketsNew?", false, false);
		// 返程始发站按城市查询
		param.addBodyParameter("startAreaId", ""+startVo.getCity().getId());
		if(endVo.getStation()!=null){
			param.addBodyParameter("endAreaId", ""+endVo.getCity().getId());
			param.addBodyParameter("endStationId", ""+endVo.getStation().getId());
		}else{
			param.addBodyParameter("endAreaId", ""+endVo.getCity().getId());
		}
		param.addBodyParameter("endStationName", endStationName);
		param.addBodyParameter("startStationName", startStationName);
		param.addBodyParameter("back", "1");
		param.addBodyParameter("date", date);
		param.addBodyParameter("flag", "1");
		param.addBodyParameter("versionName", VersionTools.getVersionName(context));
        param.addBodyParameter("versionCode", VersionTools.getVersionCode(context)+"");
		param.addBodyParameter("type", "11");
		return startGet(context, param, callBack);
	}
}
