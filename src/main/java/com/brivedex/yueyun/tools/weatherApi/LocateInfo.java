/*
 * Looks up the device's city from its IP address in two separate steps that share static state.
 * initgetcityjson fetches the raw JSON on a background thread and stores it in result.
 * readjsoncity later parses the city field from that text. readjsoncity finds nothing to parse
 * until the thread has stored result, so callers must wait for the fetch before expecting getCity
 * to return a value.
 */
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


    /**
     * Always returns null immediately. The response appears only through getResult once the thread
     * finishes, and any exception leaves result unchanged.
     */
    public static String initgetcityjson(){

        new Thread(){
            @Override
            public void run() {

                try {
                    URL url = new URL("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json");
                    InputStream is = url.openStream();
                    StringBuffer sb = new StringBuffer();
                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8" ));
                        String line = null;
                        // readLine strips the line breaks, so the lines are concatenated without
                        // them.
                        while ((line =br.readLine())!= null){
                            sb.append(line);
                        }
                        br.close();
                    } finally {
                        is.close();
                    }
                    result = sb.toString();
                    XLog.d(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
        return null;
    }


    /**
     * Does nothing while result is null. A missing city key or malformed JSON is caught and only
     * printed, and city keeps its previous value.
     */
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
