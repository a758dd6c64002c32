/*
 * Builds one month view: a "year年month月" title plus one CalendarWeekLayout per week row, with
 * clicks from every row forwarded to this layout's callback. Call initialize first to create the
 * designer views. showData takes a zero-based month, turns it into a one-based month, asks
 * TimeTools for the week count and each row's days, and then wires the listeners.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.CalendarMonthLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools;

import java.util.ArrayList;

public class CalendarMonthLayout extends LinearLayout {
    private XDesigner designer;
    private CalendarMonthLayoutDesigner uiDesigner;

    private CalendarMonthLayoutCallBack callBack;

    public CalendarMonthLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (CalendarMonthLayoutDesigner) designer.design(this, -1, x, y, w, h);
    }

    private void addListener() {
        for (int i = 0; i < uiDesigner.weekLayouts.size(); i++) {
            uiDesigner.weekLayouts.get(i).setCallBack(new CalendarWeekLayout.CalendarWeekLayoutCallBack() {
                @Override
                public void click(int year, int month, int day) {
                    if (callBack != null) {
                        callBack.click(year, month, day);
                    }
                }
            });
        }
    }

    public void showData(int year, int month) {
        // The incoming month is zero-based; 0 becomes 1 and 11 becomes 12. The one-based month is
        // used for the title, for the TimeTools calls and for the week rows.
        month = month + 1;
        int weeks = TimeTools.getWeeksByYearAndMonth(year, month);
        uiDesigner.dateTextView.setText(year + "年" + month + "月");
        for (int i = 0; i < weeks; i++) {
            // Row numbers passed to TimeTools start at 1.
            ArrayList<Integer> days = TimeTools.getAllDayNumByDateAndRow(year, month, i + 1);
            CalendarWeekLayout weekLayout = new CalendarWeekLayout(getContext());
            uiDesigner.contentLayout.addView(weekLayout);
            uiDesigner.weekLayouts.add(weekLayout);
            // The week layout must be initialized before showData, because that is where its
            // designer views and holiday helper are created.
            weekLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            weekLayout.showData(year, month, days);
        }
        // This runs after the rows are built because it walks weekLayouts; the only call to it is
        // here.
        addListener();
    }

    public void setCallBack(CalendarMonthLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds nothing to the week callback. The month in click is the one-based month stored in the
     * week row.
     */
    public interface CalendarMonthLayoutCallBack extends CalendarWeekLayout.CalendarWeekLayoutCallBack {

    }
}
