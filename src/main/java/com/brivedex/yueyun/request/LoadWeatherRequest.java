/*
 * Builds a live-weather query and sends it through BaseRequest.startGet, which passes the raw
 * response to the callback.
 */
package com.brivedex.yueyun.request;

import android.content.Context;

import asum.xframework.xhttphandler.param.XParam;

import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;

/**
 * 天气
 */
public class LoadWeatherRequest extends BaseRequest {

    /**
     * 高德实况天气：整个响应体为 WeatherListVO(status、lives)
     *
     * @param cityName 城市名称或编码
     */
    public static void loadGdWeather(Context context, String cityName, OnXHttpHandlerCallBack callBack) {
        // The city value is forwarded unchanged. extensions and output are fixed, so every call
        // asks for the same kind of JSON reply.
        XParam param = new XParam("http://restapi.amap.com/v3/weather/weatherInfo", false, false);
        param.addBodyParameter("key", "YOUR_AMAP_WEB_KEY");
        param.addBodyParameter("city", cityName);
        param.addBodyParameter("extensions", "base");
        param.addBodyParameter("output", "JSON");
        startGet(context, param, callBack);
    }
}
