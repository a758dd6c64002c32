/*
 * Keeps a VersionsVO as fastjson text in the private yueyun_versions preferences, loading it
 * lazily and saving it on set. A refund notice string is stored under its own key in the same
 * file. The refund notice bypasses any cache: its setter and getter read and write preferences
 * directly on each call.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.vo.VersionsVO;

public class VersionsManager {

    private static SharedPreferences preferences;

    private static VersionsVO versionsVO;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("yueyun_versions", Context.MODE_PRIVATE);

        String versionsVOString = preferences.getString("versions", null);
        try {
            versionsVO = JSON.parseObject(versionsVOString, VersionsVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falling back to an empty VersionsVO leaves versionsVO non-null after initialize, even
        // when nothing is stored or the text fails to parse.
        if (versionsVO == null) {
            versionsVO = new VersionsVO();
        }
    }

    private static void record(Context context) {
        preferences = context.getSharedPreferences("yueyun_versions", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("versions", JSON.toJSONString(versionsVO));
        editor.commit();
    }

    public static void setRefundNotice(Context context, String noticeString) {
        preferences = context.getSharedPreferences("yueyun_versions", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("refundNotice", noticeString);
        editor.commit();
    }

    public static String getRefundNotice(Context context) {
        preferences = context.getSharedPreferences("yueyun_versions", Context.MODE_PRIVATE);

        // Starts as an empty string so that a failing read still leaves something to split.
        String notice=new String();
        try {
            notice = preferences.getString("refundNotice", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // each "e" in the stored notice marks a line break
        String[] temp=notice.split("e");
        // Rejoins the pieces with newlines. split drops trailing empty pieces, so abecd becomes
        // ab, a newline, then cd, but abe becomes just ab; an empty or missing notice gives one
        // empty piece and returns an empty string.
        for(int i=0;i<temp.length;i++){
            if(i==0){
                notice=temp[0];
            }else {
                notice=notice+"\n"+temp[i];
            }
        }
        return notice;
    }

    public static void setVersionsVO(Context context, VersionsVO vo) {
        versionsVO = vo;
        record(context);
    }

    public static VersionsVO getVersionsVO(Context context) {
        if (versionsVO == null)
            initialize(context);
        return versionsVO;
    }

}
