/*
 * Builds one calendar week row: seven CalendarDayLayout cells in a white LinearLayout, kept in
 * dayLayouts in the order they were added. Each cell is initialised as a square one-seventh of the
 * screen wide. getWidgets must run before setWidgets, which both fills the list and attaches the
 * cells.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.CalendarDayLayout;

import java.util.ArrayList;

public class CalendarWeekLayoutDesigner extends LayoutDesigner{

    private LinearLayout layout;

    public ArrayList<CalendarDayLayout> dayLayouts;


    @Override
    protected void getWidgets() {
        layout = (LinearLayout)this.designer.getContentLayout();
        dayLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);

        // With a 1050-pixel screen each cell is 150 by 150, so the row's height follows from the
        // screen width and not from h.
        double dayWidth = screenW / 7;

        for (int i = 0; i < 7; i++){
            CalendarDayLayout view = new CalendarDayLayout(context);
            dayLayouts.add(view);
            layout.addView(view);
            view.initialize(0, 0, dayWidth, dayWidth);
        }
    }

    @Override
    protected void design(Object... params) {
    }
}
