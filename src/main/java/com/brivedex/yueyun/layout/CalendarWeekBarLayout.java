/*
 * A single layout whose child views are all created by CalendarWeekBarLayoutDesigner through
 * XDesigner when initialize runs. It keeps no other state and has no behaviour.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.CalendarWeekBarLayoutDesigner;

public class CalendarWeekBarLayout extends LinearLayout {
    private XDesigner designer;
    private CalendarWeekBarLayoutDesigner uiDesigner;

    public CalendarWeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (CalendarWeekBarLayoutDesigner) designer.design(this, -1, x, y, w, h);
    }

}
