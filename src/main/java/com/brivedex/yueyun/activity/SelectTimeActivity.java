/*
 * Shows a calendar of upcoming months and reports the day the user taps. onCreate fixes the
 * earliest allowed day (goDate, truncated to midnight) and the trip type, then showData adds one
 * month layout per date from TimeTools.getFutureDates(3) and only then wires each layout's click
 * callback. An accepted day is posted on EventBus, wrapped in SelectTimeForRoundEvent when the
 * type is round trip, and the screen closes.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.bean.SelectTimeForRoundEvent;
import com.brivedex.yueyun.activity.designer.SelectTimeActivityDesigner;
import com.brivedex.yueyun.layout.CalendarMonthLayout;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SelectTimeActivity extends BaseActivity
{
    private SelectTimeActivityDesigner uiDesigner;
    private int type;    //0:单程 1:往返
    private Date goDate;

    /**
     * Static, so it is shared across instances and outlives the screen; each onCreate overwrites
     * it with the "date" extra or the current time.
     */
    public static Date selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (SelectTimeActivityDesigner) designer.design(this, R.layout.activity_selecttime);
        long date = getIntent().getLongExtra("date", -1);
        if (date != -1)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            selectDate = calendar.getTime();
        } else
        {
            selectDate = new Date();
        }
        // start passes neither "type" nor "goDate", so launches through it are one-way with today
        // as the earliest allowed day.
        type = getIntent().getIntExtra("type", 0);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(getIntent().getLongExtra("goDate", new Date().getTime())));
        // Zeroing the time fields makes the check compare against the start of that day, not the
        // current moment, so today can still be picked.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        goDate = new Date(c.getTime().getTime());
        showData();
    }

    private void addListener()
    {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener()
        {
            @Override
            public void click(View topBar, int onUI)
            {
                finish();
            }
        });

        for (CalendarMonthLayout calendarMonthLayout : uiDesigner.monthLayouts)
        {
            calendarMonthLayout.setCallBack(new CalendarMonthLayout.CalendarMonthLayoutCallBack()
            {
                @Override
                public void click(int year, int month, int day)
                {
                    // days comes from TimeTools for the clicked date; anything above 30 is refused
                    // after the past-date check.
                    int days = TimeTools.getTheSpaceByTimeAndFormat(year + "-" + month + "-" + day, "yyyy-MM-dd");
                    Date date = TimeTools2.getDateByTime(year, month, day);
                    if (date.getTime() < goDate.getTime())
                    {
                        ToastTools.show(getApplicationContext(), "不能选择过去的时间");
                    }
                    else if (days > 30)
                    {
                        ToastTools.show(getApplicationContext(), "不能选择该时间");
                    } else
                    {
                        if (type == 1)
                        {
                            // The posted date passes month - 1 to TimeTools, while the past-date
                            // check above passes month unchanged to TimeTools2; keep these
                            // arguments in step with each helper if either changes.
                            EventBus.getDefault().post(new SelectTimeForRoundEvent(TimeTools.getDateByTime(year, month - 1, day)));
                        } else
                        {
                            EventBus.getDefault().post(TimeTools.getDateByTime(year, month - 1, day));
                        }

                        finish();
                    }

                }
            });
        }
    }

    private void showData()
    {
        ArrayList<Date> dates = TimeTools.getFutureDates(3);
        // Clears old month views, but monthLayouts is never cleared here, so it keeps every layout
        // added so far.
        uiDesigner.contentLayout.removeAllViews();
        for (Date date : dates)
        {
            CalendarMonthLayout calendarMonthLayout = new CalendarMonthLayout(getApplicationContext());
            uiDesigner.contentLayout.addView(calendarMonthLayout);
            // addListener walks monthLayouts, so a layout must be in the list before addListener
            // runs, or it gets no click callback.
            uiDesigner.monthLayouts.add(calendarMonthLayout);
            // The two upper values are written as Integer.MAX_VALUE and Integer.MAX_VALUE - 1.
            calendarMonthLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            calendarMonthLayout.showData(TimeTools.getYearByDate(date), TimeTools.getMonthByDate(date));
        }
        addListener();
    }

    public static void start(Context context, Date defaultDate)
    {
        MobEventTools.selectTime(context);
        Date d = defaultDate;
        // A null default falls back to the current time.
        if(d == null)
            d = new Date();
        Intent intent = new Intent(context, SelectTimeActivity.class);
        intent.putExtra("title", "出发时间");
        intent.putExtra("date", d.getTime());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
