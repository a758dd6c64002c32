/*
 * One calendar week row of day cells. Call initialize first to create the cells and the holiday
 * helper. showData takes a one-based month and a list of day numbers. For each positive number it
 * works out today, disabled, selected, holiday and a label, then fills the matching cell; other
 * numbers make the cell transparent. A click on a cell reports the stored year and month together
 * with that day.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.activity.SelectTimeActivity;
import com.brivedex.yueyun.layout.designer.CalendarWeekLayoutDesigner;
import com.brivedex.yueyun.lunar.HolidayTools;
import com.brivedex.yueyun.lunar.Lunar;
import com.brivedex.yueyun.lunar.Solar;
import com.brivedex.yueyun.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class CalendarWeekLayout extends LinearLayout {
    private XDesigner designer;
    private CalendarWeekLayoutDesigner uiDesigner;

    private CalendarWeekLayoutCallBack callBack;
    private int year;
    private int month;

    private HolidayTools holidayTools;

    public CalendarWeekLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (CalendarWeekLayoutDesigner) designer.design(this, -1, x, y, w, h);

        holidayTools = new HolidayTools();
        addListener();
    }

    private void addListener() {
        for (int i = 0; i < uiDesigner.dayLayouts.size(); i++) {
            uiDesigner.dayLayouts.get(i).setCallBack(new CalendarDayLayout.CalendarDayLayoutCallBack() {
                @Override
                public void click(int day) {
                    if (callBack != null) {
                        callBack.click(year, month, day);
                    }
                }
            });
        }
    }

    public void showData(int year, int month, ArrayList<Integer> days) {
        this.year = year;
        this.month = month;
        // days must not have more entries than uiDesigner.dayLayouts, because entries are paired
        // with cells by index.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i) > 0) {
                boolean islost;
                boolean isToDay = TimeTools.isToDay(year, month, days.get(i));
                islost = TimeTools.isLost(year, month, days.get(i));
                // Compares against the static SelectTimeActivity.selectDate. getDateByTime is
                // given month - 1 because it takes a zero-based month.
                boolean isSelect = TimeTools.isSameDay(SelectTimeActivity.selectDate, TimeTools.getDateByTime(year, month - 1, days.get(i)));

                String dayText;
                boolean isHoliday;
                // The key is "month-day" without padding; for example, month 10, day 1 gives
                // "10-1".
                isHoliday = holidayTools.isSolarHoliday(month + "-" + days.get(i));

                Solar solar = new Solar(year, month, days.get(i));
                Lunar lunar = solar.getLunar();
                List<String> solarFestivals = solar.getFestivals();
                String jie = lunar.getJie();
                String qi = lunar.getQi();
                List<String> lunarFestivals = lunar.getFestivals();
                String day = lunar.getDayInChinese();
                // Label priority is the first solar festival, then the first lunar festival, then
                // jie, then qi, and finally the lunar day in Chinese.
                if (solarFestivals != null && solarFestivals.size() > 0) {
                    dayText = solarFestivals.get(0);
                } else if (lunarFestivals != null && lunarFestivals.size() > 0) {
                    dayText = lunarFestivals.get(0);
                } else {
                    if (jie != null && jie.length() > 0) {
                        dayText = jie;
                    } else if (qi != null && qi.length() > 0) {
                        dayText = qi;
                    } else {
                        dayText = day;
                    }
                }

                // Also marks the day disabled when getTheSpaceByTimeAndFormat returns more than 30
                // for this date. Otherwise the earlier isLost result stands.
                islost = TimeTools.getTheSpaceByTimeAndFormat(year + "-" + month + "-" + days.get(i), "yyyy-MM-dd") > 30 ? true : islost;

                // The lunar holiday table, keyed by lunar "month-day", is checked only when no
                // solar holiday was found.
                if (!isHoliday) {
                    isHoliday = holidayTools.isLunarHoliday(lunar.getMonth() + "-" + lunar.getDay());
                }

                uiDesigner.dayLayouts.get(i).showData(days.get(i),
                        dayText, isToDay, islost, isSelect, isHoliday);
                // Restores full opacity in case this cell was blanked by an earlier call.
                uiDesigner.dayLayouts.get(i).setAlpha(1);
            } else {
                // Alpha 0 keeps the cell's space, so the later cells stay in their weekday
                // columns.
                uiDesigner.dayLayouts.get(i).setAlpha(0);
            }
        }
    }

    public void setCallBack(CalendarWeekLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CalendarWeekLayoutCallBack {
        public void click(int year, int month, int day);
    }
}
