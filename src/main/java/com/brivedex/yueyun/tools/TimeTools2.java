/*
 * Formats and parses dates with SimpleDateFormat in the China locale, creating a new formatter on
 * each call. It also builds a midnight Date from a year, month and day.
 */
package com.brivedex.yueyun.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转
 */
public class TimeTools2 {

    /**
     * 按格式输出日期，date 为 null 时返回空字符串
     */
    public static String getStringByDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 按格式输出毫秒时间戳
     */
    public static String getStringByLong(long timeInMillis, String format) {
        // This goes through getStringByDate, so a timestamp of 0 still formats as the epoch and
        // never as the empty string.
        return getStringByDate(new Date(timeInMillis), format);
    }

    /**
     * 按格式解析日期，解析失败返回 null
     */
    public static Date getDateByString(String time, String format) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 某天零点
     *
     * @param month 1~12
     */
    public static Date getDateByTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear also zeros the milliseconds, so two calls for the same day give equal Dates.
        calendar.clear();
        // Calendar months start at 0. Because Calendar is lenient, month 13 rolls into January of
        // the next year.
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTime();
    }
}
