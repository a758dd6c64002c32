/*
 * Caches announcements and the IDs of clicked announcements in static lists, stored as fastjson
 * arrays in the yueyun_notice preferences. Getters call initialize while their list is null.
 * setAnnouncementVOs replaces the list and saves both keys through record. addClick appends an ID
 * and saves only the clicked key.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.vo.AnnouncementVO;

import java.util.ArrayList;

public class NoticeManager {

    private static SharedPreferences preferences;

    private static ArrayList<AnnouncementVO> announcementVOs;
    private static ArrayList<Long> clicked;


    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("yueyun_notice", Context.MODE_MULTI_PROCESS);

        String noticeString = preferences.getString("notice", null);
        try {
            // If the stored text fails to parse, the trace is printed and the previous list is
            // kept.
            announcementVOs = (ArrayList<AnnouncementVO>) JSON.parseArray(noticeString, AnnouncementVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "[]" default and the null check below leave clicked non-null after initialize, which
        // addClick and isClicked rely on.
        String clickedString = preferences.getString("click_ed", "[]");
        try {
            clicked = (ArrayList<Long>) JSON.parseArray(clickedString, Long.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clicked == null) {
            clicked = new ArrayList<Long>();
        }
    }

    private static void record(Context context) {
        preferences = context.getSharedPreferences("yueyun_notice", Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("notice", JSON.toJSONString(announcementVOs));
        editor.putString("click_ed", JSON.toJSONString(clicked));
        editor.commit();
    }

    public static void setAnnouncementVOs(Context context, ArrayList<AnnouncementVO> announcementVOs) {
        NoticeManager.announcementVOs = announcementVOs;
        record(context);
    }

    public static ArrayList<AnnouncementVO> getAnnouncementVOs(Context context) {
        if (announcementVOs == null)
            initialize(context);
        return announcementVOs;
    }

    /**
     * There is no duplicate check: the same ID added twice is stored twice, which isClicked
     * tolerates.
     */
    public static void addClick(Context context, long clickID) {
        if (clicked == null)
            initialize(context);
        // Adds the click in memory and saves the clicked IDs right away.
        clicked.add(clickID);
        // preferences is set here because clicked becomes non-null only inside initialize, which
        // assigns preferences first.
        preferences.edit().putString("click_ed", JSON.toJSONString(clicked)).commit();
    }

    public static boolean isClicked(Context context, long id) {
        if (clicked == null)
            initialize(context);
        // Linear scan over the clicked IDs; each stored Long is unboxed for the comparison with
        // id.
        for (Long clicked : NoticeManager.clicked) {
            if (id == clicked) {
                return true;
            }
        }
        return false;
    }


}
