/*
 * Builds the fixed header row of weekday names for a calendar. It creates seven centred TextViews
 * in a horizontal LinearLayout and records each one in weekTextViews, in the same order as the
 * labels. getWidgets prepares the layout and list, and setWidgets fills them, so each setWidgets
 * call appends seven more views.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

import java.util.ArrayList;

public class CalendarWeekBarLayoutDesigner extends LayoutDesigner{

    private LinearLayout layout;

    public ArrayList<TextView> weekTextViews;



    @Override
    protected void getWidgets() {
        layout = (LinearLayout)this.designer.getContentLayout();

        weekTextViews = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);

        // Each column gets a seventh of the screen width; on a 1050-pixel screen that is 150 px.
        // This matches the day cells in CalendarWeekLayoutDesigner, so the columns line up.
        double dayWidth = screenW / 7;

        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};

        for (int i = 0; i < 7; i++){
            TextView textView = new TextView(context);
            weekTextViews.add(textView);
            layout.addView(textView);
            textView.setText(weeks[i]);
            textView.setPadding(0, padding, 0, padding);
            // Only index 0, the "日" label, gets the theme green. The other six are black, so
            // reordering the array moves the highlight with it.
            if (i != 0){
                new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));

            }else {
                new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.THEME_GREEN).sizePx(FontSize.s25(context));
            }
            new XPxArea(textView).set(0, 0, dayWidth, XPxArea.Definition.WRAP_CONTENT);
        }
    }

    @Override
    protected void design(Object... params) {
    }
}
