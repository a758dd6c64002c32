/*
 * Static date helpers that convert between epoch milliseconds, formatted strings and Calendar
 * fields, and that lay out a month as a Sunday-first grid of seven-column rows.
 * getWeeksByYearAndMonth and getAllDayNumByDateAndRow both take the month length from
 * getMaxDayByYearAndMonth and the weekday of day 1 from getWeekByYearMonthAndDay, then move its
 * Sunday value 7 to column 0. The day-gap helpers measure from today's local midnight and round or
 * floor the millisecond gap into whole days, and getSpaceDate turns that count into a Chinese
 * label. Each method builds its own Calendar or SimpleDateFormat, so calls share no state. Months
 * are 1-12 for the year/month/day methods, but 0-11 for getDateByTime(int,int,int) and
 * getMonthByDate.
 */
package com.brivedex.yueyun.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeTools {

    /**
     * 时间戳转换成字符窜
     *
     * @param time   时间数字
     * @param format 转换后的格式
     * @return
     */

    public static String timeStamp2Date(long time, String format) {
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". The time is epoch
        // milliseconds, formatted in the default time zone.
        if (null == format || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    public static Long str2TimeStame(String date) {
        // Stays null when the text does not start with the "yyyy-MM-dd HH:mm" shape, because the
        // ParseException is only printed. Callers must null-check before unboxing.
        Long times = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date data = format.parse(date);
            times = data.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    //获得从当前时间开始、每次递增一个月的时间数组
    public static ArrayList<Date> getFutureDates(int number) {
        Calendar cal = Calendar.getInstance();

        ArrayList<Date> dates = new ArrayList<>();

        // Each date is captured before the month is added, so the first entry is now, and a number
        // of 0 or less gives an empty list. Additions build on the already clamped date, so
        // starting on the 31st of January gives the end of February and then the 28th or 29th of
        // March.
        for (int i = 0; i < number; i++) {
            dates.add(cal.getTime());
            cal.add(Calendar.MONTH, 1);
        }

        return dates;
    }

	/**
	 * 时间戳转指定格式时间
	 * @param timeInMillis
	 * @param format
	 * @return
	 */
	public static String getTimeByFormat( long timeInMillis,String format){
        // Unlike timeStamp2Date there is no fallback pattern, so format must be a valid
        // SimpleDateFormat pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(timeInMillis));
	}

    /**
     * 根据年月获取该月的天数
     * @param year
     * @param month
     * @return
     */
    public static int getMaxDayByYearAndMonth(int year, int month) {
        Calendar time = Calendar.getInstance();
        // Day 1 is set before the month so that today's day of month cannot overflow into the next
        // month. On the 31st, asking for February would otherwise resolve into March and report
        // 31. With the fix, year 2024 and month 2 give 29.
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据年月日获取该天所属周
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static int getWeekByYearMonthAndDay(int year, int month, int day) {
        // Turns Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7), minus one, into Monday-first
        // numbers. Sunday gives index 0, which maps to 7, and Monday gives index 1, which maps to
        // 1.
        int week[] = new int[]{7, 1, 2, 3, 4, 5, 6};
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        time.set(Calendar.DATE, day);
        int w = time.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) w = 0;
        return week[w];
    }

    /**
     * 根据年月获取该月有多少周，日历以周日开始，周六结束
     * @param year
     * @param month
     * @return
     */
    public static int getWeeksByYearAndMonth(int year, int month) {
        // The column of day 1 is Sunday 0 to Saturday 6, and 7 minus that column is the number of
        // days in the first row. The days left over fill whole rows, plus one for the first row
        // and one more if any remain. Example: a 31-day month starting on Saturday has column 6,
        // so 1 day in row one; 30 days remain, giving 4 full rows, plus 1, plus 1 for the 2
        // leftover days, which is 6.
        int week = 0;
        int maxDayByYearAndMonth = getMaxDayByYearAndMonth(year, month);//获取当月天数
        int weekByYearMonthAndDay = getWeekByYearMonthAndDay(year, month, 1);//获取当月第一天所属周
        if (weekByYearMonthAndDay == 7) weekByYearMonthAndDay = 0;
        int weeks = 7 - weekByYearMonthAndDay;
        maxDayByYearAndMonth -= weeks;
        week += maxDayByYearAndMonth / 7;
        week++;//多加一行
        // 日期比较多时额外加一行
        if(maxDayByYearAndMonth % 7 > 0){
            week++;
        }
        return week;
    }

    /**
     * 获取Date的小时
     * @param date
     * @return 0 - 23
     */
    public static int getHourByDate(Date date) {
        // Uses the deprecated Date.getHours, which reads the hour in local time. A null date gives
        // the current hour.
        return (date != null ? date : new Date()).getHours();
    }
    /**
     * 获取Date的天数值
     * @param date
     * @return 1 - 31
     */
    public static int getDayByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DATE);
    }
    /**
     * 获取Date的月份
     * @param date
     * @return 0 - 11
     */
    public static int getMonthByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取Date的年份
     * @param date
     * @return
     */
    public static int getYearByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取指定年月获取指定行的所有日期，日历以周日开始，周六结束
    * 不属于本月的位置补零
    * */

    public static ArrayList<Integer> getAllDayNumByDateAndRow(int year, int month, int row) {
        // Always returns 7 entries, and row counts from 1. Row 1 pads zeros up to the column of
        // day 1 and then numbers the rest. Later rows continue from the 7 minus column days
        // already used. Example: day 1 in column 3, row 2, first cell gives 4 + 0 + 0 + 1 = 5.
        // Numbers past the month length become 0.
        ArrayList<Integer> man = new ArrayList<Integer>();

        int maxDayByYearAndMonth = getMaxDayByYearAndMonth(year, month);

        int rowOneOfFirstDay = getWeekByYearMonthAndDay(year, month, 1);

        // The grid starts on Sunday, so the Monday-first value 7 (Sunday) becomes column 0.
        if(rowOneOfFirstDay == 7){
            rowOneOfFirstDay = 0;
        }

        if(row == 1){
            for (int i = 0; i < rowOneOfFirstDay; i++) {
                man.add(0);
            }
            for (int i = rowOneOfFirstDay; i < 7; i++) {
                man.add(i - rowOneOfFirstDay + 1);
            }
        }else{
            for (int i = 0; i < 7; i++) {
                //该位置对应的日期
                int index = 7 - rowOneOfFirstDay + i + (row - 2) * 7 + 1 ;
                if(index > maxDayByYearAndMonth ){
                    //超过我们有效的天数添加天数0
                    man.add(0);
                }else{
                    man.add(index);
                }
            }
        }
        return man;
    }

  /**
   * month is 1-12 here, hence the +1 on Calendar.MONTH.
   */
  public static boolean isToDay(int year,int month,int day){
        Calendar calendar =Calendar.getInstance();
        calendar.setTime(new Date());
        return (year == calendar.get(Calendar.YEAR)
                && month == (calendar.get(Calendar.MONTH) + 1)
                && day == calendar.get(Calendar.DAY_OF_MONTH));
  }
  /**
   * 判断是否过期
   */
  public static boolean isLost(int year, int month, int day) {

      // Both calendars zero only the hour and minute, so today keeps its seconds and milliseconds
      // and the gap falls slightly short of whole days. Math.rint rounds it to the nearest day.
      // Today gives about -0.0, which is not below 0, so the result is false. Yesterday rounds to
      // -1, giving true. If parsing fails, dayStart stays 0 and the result is false.
      long longStart = 0;
      long longEnd = 0;
      double dayStart = 0;
      try {
          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
          Date dateStart = new Date();
          Date dateEnd = format.parse(year + "-" + month + "-" + day);
          Calendar calendarStart = Calendar.getInstance();
          calendarStart.setTime(dateStart);
          calendarStart.set(Calendar.HOUR_OF_DAY, 0);
          calendarStart.set(Calendar.MINUTE, 0);
          calendarStart.getTime();
          longStart = calendarStart.getTimeInMillis();
          Calendar calendarEnd = Calendar.getInstance();
          calendarEnd.setTime(dateEnd);
          calendarEnd.set(Calendar.HOUR_OF_DAY,0);
          calendarEnd.set(Calendar.MINUTE,0);
          calendarEnd.getTime();
          longEnd = calendarEnd.getTimeInMillis();

          dayStart = (longEnd - longStart) / (1000 * 60 * 60 * 24.0d);
      } catch (ParseException e ) {
          e.printStackTrace();
      }
      double day1 = Math.rint(dayStart);
      return day1 < 0;
  }

    /**
     * month is Calendar's 0-11, so (2024, 0, 15) is 15 January, and the time of day is kept from
     * now.
     */
    public static Date getDateByTime(int year, int month, int day) {
        Calendar calendar =Calendar.getInstance();
        calendar.set(year,month,day);
        return calendar.getTime();
    }

    /**
     * Compares local year, month and day fields only, ignoring the time of day.
     */
    public static boolean isSameDay(Date date, Date oldDate) {
        Calendar date1=Calendar.getInstance();
        date1.setTime(date);
        Calendar date2=Calendar.getInstance();
        date2.setTime(oldDate);
        return (
                date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                        &&date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
                        && date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH));

    }

    public static Date getPreNextDay(Date date, final int next) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Relies on lenient Calendar rollover: the 31st plus 1 becomes day 32, which resolves to
        // the 1st of the next month. A negative next moves backwards the same way.
        calendar.set(Calendar.DATE, (calendar.get(Calendar.DATE) + next));
        return calendar.getTime();


    }

    /**
     *
     * @param date
     * @param format
     * @return  该日期与今天相差的天数，解析失败时返回31
     */
    public static int getTheSpaceByTimeAndFormat(String date,String format) {
        // Uses the same rounded midnight-based day count as isLost(int,int,int), but with the
        // caller's pattern. Tomorrow gives 1, today 0 and yesterday -1. A parse failure returns 31
        // instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        long longStart = 0;
        long longEnd = 0;
        double dayStart = 0;
        try {
            Date dateStart = new Date();
            Date dateEnd = formatter.parse(date);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(dateStart);
            calendarStart.set(Calendar.HOUR_OF_DAY, 0);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.getTime();
            longStart = calendarStart.getTimeInMillis();
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dateEnd);
            calendarEnd.set(Calendar.HOUR_OF_DAY,0);
            calendarEnd.set(Calendar.MINUTE,0);
            calendarEnd.getTime();
            longEnd = calendarEnd.getTimeInMillis();
            dayStart = (longEnd - longStart) / (1000 * 60 * 60 * 24.0d);
        } catch (ParseException e ) {
            e.printStackTrace();
            return 31;
        }

        return (int) Math.rint(dayStart);
    }

    /**
     * 展示距离日期的间隔
     * @param date
     * @return
     */
    public static String getSpaceDate(Date date) {
        // A future date 3 or more days away shows its weekday name, while past dates beyond -2
        // show the count of days ago.
        long day = getSpaceDateLong(date);
        if (day > 0) {//未来
            if(day==1) return "明天";
            if(day==2) return "后天";
            return dateToWeek(date);

        } else if (day < 0) {
            if(day==-1) return "昨天";
            if(day==-2) return "前天";
            //过去
            return -day+"天前";
        }else{
            return "今天";
        }

    }
    /**
     * Floors instead of rounding, so any time later today gives 0 and 23:00 yesterday (-1/24 of a
     * day) gives -1.
     */
    public static long getSpaceDateLong(Date date) {
        Calendar todaycal = Calendar.getInstance();
        todaycal.setTime(new Date());
        todaycal.set(Calendar.HOUR_OF_DAY, 0);
        todaycal.set(Calendar.MINUTE, 0);
        todaycal.set(Calendar.SECOND, 0);
        todaycal.set(Calendar.MILLISECOND, 0);//与后面的时间比对只比较年月日，所以时分秒毫秒都置为零

        Date todaydate = todaycal.getTime();
        long intervalMilli = date.getTime() - todaydate.getTime();
        return (long) Math.floor(intervalMilli / (24 * 60 * 60 * 1000.0d));
    }

    public static String getSpaceHour(Date date) {

        return "";
    }
    /**
     * distance is the time elapsed since d1. The result is how many whole seconds of a
     * d2-millisecond span remain. Example: d1 was 30 s ago and d2 = 60000 gives 30. Once the span
     * has passed, the result is negative.
     */
    public static long getSpaceSecond(long d1, long d2) {

        long distance = new Date().getTime() - d1;

        return  (int) ((d2-distance)/1000);
    }




    public static String dateToWeek(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes the Sunday-first name array.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)w = 0;

        return weekDays[w];
    }



  public static boolean isLost(Date date) {
        // Integer division truncates toward zero, so a date less than 24 hours in the past gives 0
        // and is not lost. Example: one hour ago is -3600000 / 86400000 = 0, which gives false.
        long oldTime=(date.getTime()-new Date().getTime())/(24 * 60 * 60 * 1000);
      return oldTime<0;
  }

    /**
     * 判断x日期是否在start与end之间（不含两端）
     * @param start
     * @param end
     * @param x
     * @return
     */
    public static boolean isScope(Date start, Date end, Date x) {
        // Both ends are excluded, so x equal to start or end returns false.
        return start.getTime() < x.getTime() && end.getTime() > x.getTime();
    }

    public static Date getDateByTime(String time, String pattern) {
        try {

            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns the current time, so callers cannot tell it apart from a
            // real "now".
            return new Date();
        }
    }


}
