/*
 * Fetches the current weather for a city and holds the parsed values in public static fields that
 * the getters expose. linkrequest sends a GET request with key, location, language and unit
 * parameters. Its callback stores the raw response, takes the first element of results, and then
 * reads its now object. Text, temperature, humidity, wind direction and code are copied from there
 * into the fields. The fields keep their previous values until a response is parsed, and
 * WeatherInfoDeal also writes weatherjson.
 */
package com.brivedex.yueyun.tools.weatherApi;

import android.content.Context;

import asum.xframework.xhttphandler.callback.XHttpHandlerCallBack;
import asum.xframework.xhttphandler.param.XParam;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.XLog;

import java.util.List;

public class WeatherInfo {

    public static String apikey ;   //天气API密钥
    /**
     * Set by parsing the temperature string as an int; for example, "23" becomes 23, while
     * temeperaturedetail keeps the same value as text.
     */
    public static int temeperature;    //气温数据
    public static String temeperaturedetail;
    public static String humidity;     //湿度
    public static String winddirect;   //风向
    public static String weatherjson;    //天气信息JSON，使用时转为String类
    public static String weatherconditions; //天气情况
    public static String weathercode;    //天气情况编号，用于匹配图标

    public static String getWeatherjson() {
        return weatherjson;
    }

    public static String getApikey() {
        return apikey;
    }

    public static int getTemeperature() {
        return temeperature;
    }

    public static String getWeatherconditions() { return weatherconditions;  }

    public static String getHumidity() { return humidity; }

    public static String getWinddirect() { return winddirect;  }

    public static String getTemeperaturedetail(){
        return temeperaturedetail;
    }

    public static String getWeathercode(){
        return weathercode;
    }
    public static void linkrequest(final String city, final Context context) {
        String url = "https://api.thinkpage.cn/v3/weather/now.json?";
        XParam xParam = new XParam(url, false, false);
        //Thinkpage API 密钥
        xParam.addBodyParameter("key", "YOUR_THINKPAGE_API_KEY");
        //所查询的位置
        xParam.addBodyParameter("location", city);
        //返回结果的语言
        xParam.addBodyParameter("language", "zh-Hans");
        //返回结果的单位
        xParam.addBodyParameter("unit", "c");

        new XHttpHandler().start(context, XHttpHandler.Method.GET, xParam, new XHttpHandlerCallBack() {
            @Override
            public void execute(XHttpHandler.Result result, String response) {
                weatherjson = response;//json str
                XLog.v(weatherjson);
                String jsonstr = weatherjson;
                XLog.v("___________________________");
                XLog.v(weatherjson);
                // results holds an array; it is re-parsed as a list of JSON strings so the first
                // location's object can be read by key.
                String results = JSONTools.getValueByKey(jsonstr, "results");
                XLog.v("___________________________");
                XLog.v(results);
                List<String> strings = JSON.parseArray(results, String.class);
                // With no results, the callback returns before any field except weatherjson has
                // changed.
                if (strings == null || strings.isEmpty()) return;
                XLog.v(">>>>>>>>>>>>>>>");
                XLog.v(strings.get(0));
                XLog.v("<<<<<<<<<<<<<<<");
                String now = JSONTools.getValueByKey(strings.get(0), "now");
                XLog.v(">>>>>>>>>>>>>>>");
                XLog.v(now);
                XLog.v("<<<<<<<<<<<<<<<");
                String text = JSONTools.getValueByKey(now, "text");
                // This line and the next read the same key: one result becomes the int
                // temeperature, and the other is kept unchanged as the string temeperaturedetail.
                String temperature = JSONTools.getValueByKey(now, "temperature");
                String temperature1 = JSONTools.getValueByKey(now, "temperature");
                String humidity = JSONTools.getValueByKey(now, "humidity");
                String wind_direction = JSONTools.getValueByKey(now, "wind_direction");
                String code = JSONTools.getValueByKey(now, "code");

                weatherconditions=text;
                temeperature = Integer.parseInt(temperature);
                temeperaturedetail = temperature1;
                winddirect=wind_direction;
                // Qualified with the class name because the local variable humidity hides the
                // static field of the same name.
                WeatherInfo.humidity=humidity;
                weathercode=code;
                XLog.v(">>>>>>>>>>>>>>>");
                XLog.v(weatherconditions);
                XLog.v("<<<<<<<<<<<<<<<");
                return;
            }
        });

    }


}
