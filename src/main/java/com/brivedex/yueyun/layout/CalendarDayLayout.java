/*
 * One calendar day cell. XDesigner builds its views through CalendarDayLayoutDesigner in
 * initialize, so call initialize before showData. showData stores the day and sets the number, the
 * label, the colours, the selection marker and the holiday marker. A click on the designer's
 * layout reports the stored day through the callback.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.CalendarDayLayoutDesigner;

public class CalendarDayLayout extends MRelativeLayout {
    private XDesigner designer;
    private CalendarDayLayoutDesigner uiDesigner;

    private CalendarDayLayoutCallBack callBack;
    private int day;

    public CalendarDayLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (CalendarDayLayoutDesigner) designer.design(this, -1, x, y, w, h);

        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the day from the latest showData call, or 0 if the cell was never shown.
                if (callBack != null) {
                    callBack.click(day);
                }
            }
        });
    }

    public void showData(int day, String lunarDay, boolean isToDay, boolean disabled, boolean isSelect, boolean isHoliday) {
        this.day = day;
        uiDesigner.numberTextView.setText(day + "");
        if (isToDay) {
            // On today's cell the label reads "today" and replaces the lunar text.
            uiDesigner.lunarTextView.setText("今天");
        } else {
            uiDesigner.lunarTextView.setText(lunarDay);
        }

        if (disabled) {
            uiDesigner.numberTextView.setTextColor(XColor.TEXT_GRAY_1);
            uiDesigner.lunarTextView.setTextColor(XColor.TEXT_GRAY_1);
        } else {
            uiDesigner.numberTextView.setTextColor(XColor.TEXT_BLACK);
            uiDesigner.lunarTextView.setTextColor(XColor.TEXT_BLACK);
        }

        // This runs after the disabled colours are set, so a selected day gets white text even
        // when it is also disabled.
        if (isSelect) {
            uiDesigner.numberTextView.setTextColor(XColor.TEXT_WHITE);
            uiDesigner.lunarTextView.setTextColor(XColor.TEXT_WHITE);
            uiDesigner.selectView.setVisibility(VISIBLE);
        } else {
            uiDesigner.selectView.setVisibility(GONE);
        }

        if (isHoliday) {
            uiDesigner.holidayTextView.setVisibility(VISIBLE);
        } else {
            uiDesigner.holidayTextView.setVisibility(GONE);
        }
    }

    public void setCallBack(CalendarDayLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CalendarDayLayoutCallBack {
        public void click(int day);
    }
}
