/*
 * Static date helpers: parsing and formatting with SimpleDateFormat patterns, turning a seconds
 * timestamp into a coarse elapsed-time label, and counting calendar days between two dates.
 */
package asum.xframework.xtimepicker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Date parse(String time, String format) {
        // When TextUtil.isEmpty reports the text empty, null is returned without parsing; a parse
        // failure also ends in null, so callers must check for null.
        if (TextUtil.isEmpty(time))
            return null;

        try {
            // A fresh SimpleDateFormat is built on each call because instances are not thread-safe
            // to share.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String format(Date date, String format) {
        if (date != null) {
            return new SimpleDateFormat(format).format(date);
        }
        return "";
    }

    /**
     * 将时间转换成样式
     */
    public static String convertTimeToFormat(long times) {
        // The argument must be in seconds since the epoch, because the current time is converted
        // from milliseconds to seconds before subtracting.
        long curTime = System.currentTimeMillis() / 1000;
        long time = curTime - times;
        // A negative difference, meaning a future time, falls through every range to the final
        // else and gives 刚刚.
        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            return time / 60 + "分钟";
        } else if (time >= 3600 && time < 3600 * 24) {
            return time / 3600 + "小时";
        } else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
            return time / 3600 / 24 + "天";
        } else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 + "月";
        } else if (time >= 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 / 12 + "年";
        } else {
            return "刚刚";
        }
    }

    /**
     * Returns date2 minus date1 in calendar days, ignoring the time of day, using the default time
     * zone from Calendar.getInstance.
     */
    public static int differentDays(Date date1,Date date2) {
        Calendar calendar1= Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int day1= calendar1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if(year1 != year2) {
            int timeDistance = 0 ;
            // The first loop runs only when year1 < year2 and the second only when year2 < year1,
            // e.g. day 365 of a 365-day year to day 1 of the next gives 365 + (1 - 365) = 1.
            for(int i = year1 ; i < year2 ; i ++)
            {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if(i%4==0 && i%100!=0 || i%400==0) {
                    timeDistance += 366;
                }
                else
                {
                    timeDistance += 365;
                }
            }
            for(int i = year2 ; i < year1 ; i ++)
                timeDistance -= (i%4==0 && i%100!=0 || i%400==0) ? 366 : 365;
            return timeDistance + (day2-day1) ;
        }
        else
        {
            System.out.println("判断day2 - day1 : " + (day2-day1));
            return day2-day1;
        }
    }
}
