/*
 * Decides whether an unpadded month-day key is a fixed solar or lunar holiday by looking it up in
 * two fixed sets. "5-1" matches, while "05-01" does not.
 */
package com.brivedex.yueyun.lunar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 法定节假日判断，键为不补零的“月-日”
 */
public class HolidayTools {
    /**
     * 公历：元旦、劳动节、国庆节
     */
    private final Set<String> solarHolidays = new HashSet<>(Arrays.asList(
            "1-1", "5-1", "5-2", "10-1", "10-2", "10-3"));
    /**
     * 农历：春节（初一至初三）、端午节、中秋节。闰月用负数月份，不会命中
     */
    private final Set<String> lunarHolidays = new HashSet<>(Arrays.asList(
            "1-1", "1-2", "1-3", "5-5", "8-15"));

    /**
     * Matches the exact key only; building it from the date is left to the caller.
     */
    public boolean isSolarHoliday(String monthDay) {
        return solarHolidays.contains(monthDay);
    }

    public boolean isLunarHoliday(String monthDay) {
        return lunarHolidays.contains(monthDay);
    }
}
