/*
 * Caches app settings in static fields, loading them from the private preferences file
 * "yueyun_config" together with the package's version name and version code. initialize fills
 * every field. Each getter reruns it when its field still holds the unset value (null, 0 or
 * false). Each setter changes one field, and record then writes all four stored values back with
 * commit. The guide flag is keyed by version code, so a new version code reads a fresh flag that
 * defaults to true.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 配置管理器
 */
public class ConfigManager {
    private static String sessionID;
    private static String versions;
    private static int versionsCode;
    private static boolean showGuide;
    private static SharedPreferences preferences;
    private static String pushId;
    private static boolean rememberPassword;
    public static void initialize(Context context){
        PackageManager manager;
        PackageInfo info;
        manager=context.getPackageManager();
        try {
            info=manager.getPackageInfo(context.getPackageName(),0);
            versions=info.versionName;
            versionsCode=info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        preferences = context.getSharedPreferences("yueyun_config", Context.MODE_PRIVATE);
        sessionID = preferences.getString("session_id",null);
        // For example, version code 12 reads key "12_show_guide". If the package lookup threw,
        // versionsCode stays 0 and the key becomes "0_show_guide".
        showGuide = preferences.getBoolean(versionsCode +"_show_guide",true);
        pushId = preferences.getString("push_id",null);
        rememberPassword = preferences.getBoolean("remember_password",false);
    }
    private static void record(Context context){
        preferences = context.getSharedPreferences("yueyun_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("session_id",sessionID);
        // All four values are written on every call, not only the one that just changed.
        editor.putBoolean(versionsCode +"_show_guide",showGuide);
        editor.putString("push_id",pushId);
        editor.putBoolean("remember_password",rememberPassword);
        editor.commit();
    }
    /**
     * Returns true at most once per version code: the current flag is returned, then false is
     * saved. When the cached flag is already false it reloads first, so a true still stored in
     * preferences is picked up.
     */
    public static boolean needShowGuide(Context context){
        if(!showGuide){
            initialize(context);
        }
        boolean flag = showGuide;
        showGuide = false;
        record(context);
        return flag;
    }
    public static void setSessionID(Context context,String id){
        sessionID = id;
        record(context);
    }
    public static String getSessionID(Context context){
        if(sessionID==null){
            initialize(context);
        }
        return sessionID;
    }
    public static String getVersionName(Context context){
        if(versions==null){
            initialize(context);
        }
        return versions;
    }
    /**
     * Zero doubles as "not loaded", so while the package lookup keeps failing, every call reruns
     * initialize.
     */
    public static int getVersionsCode(Context context){
        if(versionsCode==0){
            initialize(context);
        }
        return versionsCode;
    }
    public static String getPushId(Context context){
        if (pushId==null){
            initialize(context);
        }
        return pushId;
    }
    public static void setPushId(Context context,String id){
        // The id is stored with ":0" appended, so "abc" becomes "abc:0". getPushId returns this
        // suffixed form.
        pushId = id+":"+"0";
        record(context);
    }
    public static boolean getRememberPassword(Context context){
        // False counts as "not loaded", so each call made while the flag is false rereads
        // preferences.
        if (!rememberPassword){
            initialize(context);
        }
        return rememberPassword;
    }
    public static void setRememberPassword(Context context,boolean isRemember){
        rememberPassword = isRemember;
        record(context);
    }
}
