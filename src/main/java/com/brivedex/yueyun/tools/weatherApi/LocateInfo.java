package com.brivedex.yueyun.tools.weatherApi;

import com.brivedex.yueyun.tools.XLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类功能主要为获取定位城市信息接口
 *  调用第三方API返回Json数据
 */

public class LocateInfo {

    private static String city ;
    private static String result;

    public static String getCity() {
        return city;
    }

    public static String getResult() { return result; }


    public static String initgetcityjson(){

        new Thread(){
            @Override
            public void run() {

                try {
                    URL url2 = new URL("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json");
                    InputStream is2 = url2.openStream();
                    StringBuffer sb2 = new StringBuffer();
                    try {
                        BufferedReader br2 = new BufferedReader(new InputStreamReader(is2,"UTF-8" ));
                        String line2 = null;
                        while ((line2 =br2.readLine())!= null){
                            sb2.append(line2);
                        }
                        br2.close();
                    } finally {
                        is2.close();
                    }
                    result = sb2.toString();
                    XLog.d(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
        return null;
    }


    public static void readjsoncity(){
        String result = getResult();
        try {
            if (result != null) {
                  JSONObject jsonObject = new JSONObject(result);
                  jsonObject.getString("city");
                  city = jsonObject.getString("city");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
