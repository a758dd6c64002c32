/*
 * Stores a type string and a string map in the private yueyun_third preferences, the map as
 * fastjson text. While a getter's field is null, the getter reloads both through initialize. Each
 * setter updates one field and rewrites both keys via record.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class ThirdManager {

    private static SharedPreferences preferences;

    private static String type;
    private static Map<String,String> map;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("yueyun_third", Context.MODE_PRIVATE);

        type = preferences.getString("type", null);
        String mapString = preferences.getString("map", null);
        try {
            // JSON.parse returns an untyped value. If the text fails to parse or is not a JSON
            // object, the exception is caught and map is reset to null, so getMap tries to reload
            // on its next call.
            map = (Map<String, String>) JSON.parse(mapString);
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
    }

    private static void record(Context context) {
        preferences = context.getSharedPreferences("yueyun_third", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Both keys are written each time, so setType also rewrites the map with whatever is in
        // memory, null if it was never loaded.
        editor.putString("type", type);
        editor.putString("map", JSON.toJSONString(map));

        editor.commit();
    }

    public static void setType(Context context, String type) {
        ThirdManager.type = type;
        record(context);
    }

    public static String getType(Context context) {
        if (type == null)
            initialize(context);
        return type;
    }

    public static void setMap(Context context, Map<String,String> map) {
        ThirdManager.map = map;
        record(context);
    }

    public static Map<String,String> getMap(Context context) {
        if (map == null)
            initialize(context);
        return map;
    }

}
