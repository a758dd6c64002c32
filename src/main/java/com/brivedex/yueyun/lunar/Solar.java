/*
 * Holds one Gregorian date exactly as given, with no range check. getLunar passes the same year,
 * month and day to a new Lunar, so month must be 1 to 12 there as well. getFestivals turns month
 * and day into a text key and matches it against a fixed table of holidays that fall on set dates.
 */
package com.brivedex.yueyun.lunar;

import java.util.ArrayList;
import java.util.List;

/**
 * 公历日期
 */
public class Solar {
    private int year;
    private int month;
    private int day;

    /**
     * @param month 1~12
     */
    public Solar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Lunar getLunar() {
        return new Lunar(year, month, day);
    }

    /**
     * 当天的公历节日
     */
    public List<String> getFestivals() {
        List<String> festivals = new ArrayList<>();
        // The key has no zero padding: month 3, day 8 gives "3-8", which is the form the case
        // labels use.
        String key = month + "-" + day;
        // Each date matches at most one label, so the list holds zero or one name. Dates with no
        // match return an empty list, never null.
        switch (key) {
            case "1-1":
                festivals.add("元旦");
                break;
            case "2-14":
                festivals.add("情人节");
                break;
            case "3-8":
                festivals.add("妇女节");
                break;
            case "3-12":
                festivals.add("植树节");
                break;
            case "4-1":
                festivals.add("愚人节");
                break;
            case "5-1":
                festivals.add("劳动节");
                break;
            case "5-4":
                festivals.add("青年节");
                break;
            case "6-1":
                festivals.add("儿童节");
                break;
            case "7-1":
                festivals.add("建党节");
                break;
            case "8-1":
                festivals.add("建军节");
                break;
            case "9-10":
                festivals.add("教师节");
                break;
            case "10-1":
                festivals.add("国庆节");
                break;
            case "12-24":
                festivals.add("平安夜");
                break;
            case "12-25":
                festivals.add("圣诞节");
                break;
            default:
                break;
        }
        return festivals;
    }
}
