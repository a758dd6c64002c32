/*
 * Thin wrappers over org.json and fastjson that turn every parse failure into a null return
 * instead of an exception, so callers must check for null.
 */
package com.brivedex.yueyun.tools;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * JSON 解析工具
 */
public class JSONTools {

    public static String getValueByKey(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // getString throws when the key is absent or the text is not a JSON object, which
            // leads to the catch and a null return.
            String value = jsonObject.getString(key);

            return value;
        } catch (Exception e) {
            XLog.e("不包含KEY：" + key);

            return null;
        }
    }

    public static String getValueByKey(String json, String key, boolean showError) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            String value = jsonObject.getString(key);

            return value;
        } catch (Exception e) {

            // Same lookup as above; the flag only controls whether a missing key is logged.
            if (showError) {
                XLog.e("不包含KEY：" + key);
            }

            return null;
        }
    }

    /**
     * 解析成对象
     */
    public static <T> T parseObjectByString(String json, Class<T> clazz) {

        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * 解析成数组
     */
    public static <T> ArrayList<T> parseArrayByString(String json, Class<T> clazz) {

        try {
            // Any parse or cast failure is caught and returns null.
            return (ArrayList<T>) JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
