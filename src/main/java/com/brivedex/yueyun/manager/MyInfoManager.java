/*
 * Keeps the signed-in user's ID, password and user object as static fields backed by the private
 * yueyun_myinfo preferences, with the user stored as fastjson text. While a getter's field is
 * null, the getter reloads all three from storage through initialize. Every setter updates its
 * field and then rewrites all three keys via record.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.UserVO;

public class MyInfoManager {

    /**
     * Public static coordinates with no storage behind them, so they are lost when the process
     * ends.
     */
    public static double latitude;
    public static double longitude;

    private static SharedPreferences preferences;

    private static String localID;
    private static String localPassword;
    private static UserVO userVO;

    public static void initialize(Context context) {
        // Each call overwrites localID and localPassword with the stored values. userVO is touched
        // only when stored text exists, and a parse failure leaves the previous object in place.
        preferences = context.getSharedPreferences("yueyun_myinfo", Context.MODE_PRIVATE);

        localID = preferences.getString("local_id", null);
        localPassword = preferences.getString("local_password", null);

        String userVOString = preferences.getString("user", null);
        if (userVOString != null) {
            try {
                userVO = JSON.parseObject(userVOString, UserVO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes all three in-memory values together, so a setter called before the others were loaded
     * stores whatever those fields hold at that moment, null included.
     */
    private static void record(Context context) {
        preferences = context.getSharedPreferences("yueyun_myinfo", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("local_id", localID);
        editor.putString("local_password", localPassword);
        editor.putString("user", JSON.toJSONString(userVO));
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public static String getLocalID(Context context) {
        if (localID == null)
            initialize(context);
        return localID;
    }

    public static void setLocalID(Context context, String localID) {
        MyInfoManager.localID = localID;
        record(context);
    }

    public static String getLocalPassword(Context context) {
        if (localPassword == null)
            initialize(context);
        return localPassword;
    }

    public static void setLocalPassword(Context context, String localPassword) {
        MyInfoManager.localPassword = localPassword;
        record(context);
    }

    /**
     * Returns true only when both ID and password are present, reloading storage first if either
     * is missing.
     */
    public static boolean haveAutoLoginData(Context context) {
        if (localID == null || localPassword == null)
            initialize(context);
        return localID != null && localPassword != null;
    }

    public static void setUser(Context context, UserVO user) {
        // The new user is published to UserViewModel.user before being saved.
        UserViewModel.user.setValue(user);
        MyInfoManager.userVO = user;
        record(context);
    }

    public static UserVO getUserVO(Context context) {
        if (userVO == null)
            initialize(context);
        return userVO;
    }


}
