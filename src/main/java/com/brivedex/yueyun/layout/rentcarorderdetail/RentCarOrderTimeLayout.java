/*
 * Shows the rental period: the start and end each as a month-day line plus a weekday-and-time
 * line, and the day count with a 天 suffix. initialize must run first.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderTimeLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools2;

import java.util.Date;

public class RentCarOrderTimeLayout extends RelativeLayout
{

    private XDesigner designer;
    private RentCarOrderTimeLayoutDesigner uiDesigner;


    public RentCarOrderTimeLayout(Context context)
    {
        super(context);
    }


    public void initialize()
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderTimeLayoutDesigner) designer.design(this, -1);
    }


    public void showData(Date start, Date end, String dayCount)
    {
        // If either date is null, nothing is updated, including the day count, so the views keep
        // their previous text.
        if (start == null || end == null)
        {
            return;
        }

        // Each date is formatted twice with TimeTools2: "MM-dd" for the date line and "EE HH:mm"
        // for the weekday and 24-hour time line.
        uiDesigner.startTimeTv.setText(TimeTools2.getStringByDate(start, "MM-dd"));
        uiDesigner.startWeekTv.setText(TimeTools2.getStringByDate(start, "EE HH:mm"));
        uiDesigner.endTimeTv.setText(TimeTools2.getStringByDate(end, "MM-dd"));
        uiDesigner.endWeekTv.setText(TimeTools2.getStringByDate(end, "EE HH:mm"));
        // dayCount is appended as given, so "3" shows as "3天".
        uiDesigner.dayCountTv.setText(dayCount + "天");
    }

}
