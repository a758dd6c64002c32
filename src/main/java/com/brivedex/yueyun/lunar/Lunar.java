/*
 * Converts a Gregorian date to a Chinese lunar month and day, plus any solar term starting that
 * day. All of the work happens in the constructor; the getters only read stored fields. The date
 * becomes a Julian day number, and the enclosing new moon gives the day and the month length. The
 * two 11th months around the date fix the month numbering and any leap month. Sun longitude at
 * consecutive Beijing midnights decides the solar term.
 */
package com.brivedex.yueyun.lunar;

import java.util.ArrayList;
import java.util.List;

/**
 * 农历日期，由公历日期换算得到（见 {@link Solar#getLunar()}）。
 * 规则：朔日为月首；冬至所在的月为十一月；两个十一月之间有十三个月时，
 * 其中第一个不含中气的月为闰月。节气按太阳视黄经每 15 度一个计算。
 */
public class Lunar {

    private static final String[] DAY_NAMES = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * 二十四节气，下标 i 对应太阳视黄经 15*i 度（0 度为春分）。偶数下标为中气（气），奇数为节
     */
    private static final String[] TERM_NAMES = {
            "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};

    /**
     * 农历月，闰月为负数（如闰四月为 -4）
     */
    private int month;
    /**
     * Day of the lunar month, from 1 up to monthDays.
     */
    private int day;
    /**
     * 本月天数（29 或 30）
     */
    private int monthDays;
    private String jie = "";
    private String qi = "";

    Lunar(int solarYear, int solarMonth, int solarDay) {
        int jdn = Astronomy.julianDayNumber(solarYear, solarMonth, solarDay);

        // 本月月首（jdn 当天或之前最近的朔日）
        int k = Astronomy.estimateNewMoonIndex(jdn);
        // The two loops correct the estimate so that newMoonDay(k) <= jdn < newMoonDay(k + 1),
        // whichever side it started on.
        while (Astronomy.newMoonDay(k) > jdn) {
            k--;
        }
        while (Astronomy.newMoonDay(k + 1) <= jdn) {
            k++;
        }
        int monthStart = Astronomy.newMoonDay(k);
        monthDays = Astronomy.newMoonDay(k + 1) - monthStart;
        // The new-moon day itself is day 1.
        day = jdn - monthStart + 1;

        // 包含 jdn 的一岁：从某个十一月月首 a11 到下一个十一月月首 b11
        int a11 = month11Index(solarYear - 1);
        int b11 = month11Index(solarYear);
        // A date on or after this year's 11th month belongs to the next span, so the window moves
        // forward by one year.
        if (k >= b11) {
            a11 = b11;
            b11 = month11Index(solarYear + 1);
        }
        int diff = k - a11;
        // diff 0 is month 11 and diff 1 is month 12; diff 2 gives 13, which the wrap below turns
        // into 1.
        int lunarMonth = diff + 11;
        boolean leap = false;
        if (b11 - a11 == 13) {
            int leapOffset = leapMonthOffset(a11);
            // Months from the leap month onward are numbered one lower. With leapOffset 6, diff 5
            // gives month 4, diff 6 gives leap month 4 (stored as -4), and diff 7 gives month 5.
            if (diff >= leapOffset) {
                lunarMonth = diff + 10;
                leap = diff == leapOffset;
            }
        }
        // diff is at most 12, so the month is at most 23 and one subtraction of 12 is enough.
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        month = leap ? -lunarMonth : lunarMonth;

        // 节气：当天零点到次日零点之间太阳视黄经越过 15 度的整数倍
        double lon1 = Astronomy.sunLongitudeAtDayStart(jdn);
        double lon2 = Astronomy.sunLongitudeAtDayStart(jdn + 1);
        int t1 = (int) Math.floor(lon1 / 15.0);
        int t2 = (int) Math.floor(lon2 / 15.0);
        // The integer parts differ only when a multiple of 15 degrees is crossed during the day.
        // For example, 344.8 and 345.8 give 22 and 23, so term 23, 惊蛰, is odd and set as jie.
        // Going from 359.5 to 0.5 gives term 0, 春分, as qi.
        if (t1 != t2) {
            int term = t2 % 24;
            if (term % 2 == 0) {
                qi = TERM_NAMES[term];
            } else {
                jie = TERM_NAMES[term];
            }
        }
    }

    /**
     * 公历 year 年冬至所在农历月（十一月）的朔序号
     */
    private static int month11Index(int year) {
        // 冬至（黄经 270 度）在 12 月 20 日至 23 日之间
        int jdn = Astronomy.julianDayNumber(year, 12, 19);
        // Stops on the day whose next midnight is at or past 270 degrees, which is the day of the
        // solstice.
        while (Astronomy.sunLongitudeAtDayStart(jdn + 1) < 270.0) {
            jdn++;
        }
        int k = Astronomy.estimateNewMoonIndex(jdn);
        // The same two-way correction as in the constructor, here finding the month that contains
        // the solstice day.
        while (Astronomy.newMoonDay(k) > jdn) {
            k--;
        }
        while (Astronomy.newMoonDay(k + 1) <= jdn) {
            k++;
        }
        return k;
    }

    /**
     * 十一月（朔序号 a11）之后第一个不含中气的月相对 a11 的偏移
     */
    private static int leapMonthOffset(int a11) {
        for (int i = 1; i < 13; i++) {
            int start = Astronomy.newMoonDay(a11 + i);
            int end = Astronomy.newMoonDay(a11 + i + 1);
            // Principal terms fall on multiples of 30 degrees. Equal floors at the start of this
            // month and the next mean that no principal term falls inside this month.
            int z1 = (int) Math.floor(Astronomy.sunLongitudeAtDayStart(start) / 30.0);
            int z2 = (int) Math.floor(Astronomy.sunLongitudeAtDayStart(end) / 30.0);
            if (z1 == z2) {
                return i;
            }
        }
        // Returned when every month contains a principal term. Since diff never reaches 13, no
        // month is then marked as leap.
        return 13;
    }

    /**
     * 农历月份，闰月为负数
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 当天交节的“节”（如立春、清明），不交节为空字符串
     */
    public String getJie() {
        return jie;
    }

    /**
     * 当天交气的“中气”（如雨水、春分），不交气为空字符串
     */
    public String getQi() {
        return qi;
    }

    /**
     * 农历日的中文写法，如“初一”“廿三”
     */
    public String getDayInChinese() {
        // day runs from 1 to 30, so day - 1 is a valid index.
        return DAY_NAMES[day - 1];
    }

    /**
     * 当天的农历节日，闰月没有节日
     */
    public List<String> getFestivals() {
        // The else-if chain returns at most one festival. Months are compared as positive numbers,
        // which is why a negative leap month never matches.
        List<String> festivals = new ArrayList<>();
        if (month == 1 && day == 1) {
            festivals.add("春节");
        } else if (month == 1 && day == 15) {
            festivals.add("元宵节");
        } else if (month == 2 && day == 2) {
            festivals.add("龙头节");
        } else if (month == 5 && day == 5) {
            festivals.add("端午节");
        } else if (month == 7 && day == 7) {
            festivals.add("七夕节");
        } else if (month == 7 && day == 15) {
            festivals.add("中元节");
        } else if (month == 8 && day == 15) {
            festivals.add("中秋节");
        } else if (month == 9 && day == 9) {
            festivals.add("重阳节");
        } else if (month == 12 && day == 8) {
            festivals.add("腊八节");
        } else if (month == 12 && day == monthDays) {
            festivals.add("除夕");
        }
        return festivals;
    }
}
