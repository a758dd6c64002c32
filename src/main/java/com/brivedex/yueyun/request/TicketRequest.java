/*
 * Asks the config endpoint whether child tickets may be bought at a bus station, sending the
 * station code as busStation through startGet and returning a Cancelable for the pending call.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

import org.xutils.common.Callback;

/**
 * 车票
 *
 */
public class TicketRequest extends BaseRequest{


    /**
     * 查询是否允许购买幼童票
     */
    public static Callback.Cancelable canBuyChildTicket(Context context,String busStationCode,OnXHttpHandlerCallBack callBack){
        XParam param=new XParam("https://app.bus-service.example/service/config/canBuyChildTicket?", false, false);
        param.addBodyParameter("busStation", busStationCode);
        return startGet(context, param, callBack);
    }
}
