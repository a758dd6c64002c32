/*
 * Builds one calendar month as a vertical LinearLayout on the background colour. A full-width
 * centred title text with a gray band sits above an empty vertical container meant for week rows.
 * weekLayouts is created empty and nothing here fills it or adds rows to contentLayout. getWidgets
 * must run before setWidgets, which uses the views it creates.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.CalendarWeekLayout;

import java.util.ArrayList;

public class CalendarMonthLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;
    public TextView dateTextView;
    public LinearLayout contentLayout;
    /**
     * Stays empty in this class; its order matches the order of rows only if whoever adds them
     * keeps the two in step.
     */
    public ArrayList<CalendarWeekLayout> weekLayouts;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout)this.designer.getContentLayout();
        dateTextView = new TextView(context);
        contentLayout = new LinearLayout(context);
        weekLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(dateTextView);
        // Padding on all four sides gives the title band its height, because its height is
        // wrap-content.
        dateTextView.setPadding(padding, padding, padding, padding);
        dateTextView.setBackgroundColor(XColor.BG_GRAY2);
        new TextViewTools(dateTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(dateTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The row container starts space pixels below the title and takes its height from whatever
        // rows are later added.
        new XPxArea(contentLayout).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... params) {
    }
}
