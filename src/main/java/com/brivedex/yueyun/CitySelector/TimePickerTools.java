/*
 * Opens a TimeSelector date and hour picker bounded by minDate and maxDate, styles its header and
 * unit labels with the app's colours, sizes and padding, and preselects a given date and hour. The
 * dialog is shown before it is styled and before the selection is applied, and the result reaches
 * the caller through the supplied handler. Every call builds a new selector, so nothing is kept
 * between calls.
 */
package com.brivedex.yueyun.CitySelector;

import android.app.Activity;
import android.view.Gravity;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtimepicker.TimeSelector;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;

public class TimePickerTools {

    public static void showDialog(final Activity activity, String title, String minDate, String maxDate, int year, int month, int day, int hour, TimeSelector.ResultHandler resultHandler) {
        // Class-wide text colours and sizes are set before the selector is constructed.
        TimeSelector.iniTextColor(XColor.TEXT_GRAY_1, XColor.TEXT_BLACK);
        TimeSelector.initTextSize(FontSize.s20(activity), FontSize.s25(activity));
        final TimeSelector timeSelector = new TimeSelector(activity, resultHandler, minDate, maxDate);
        timeSelector.setMode(TimeSelector.MODE.YMDH);
        // Showing comes first; the styling and setSelects below act on the dialog that is already
        // shown.
        timeSelector.show();

        int pading = Global.padding(activity);
        timeSelector.cancelTextView.setPadding(pading,pading,pading,pading);
        timeSelector.cancelTextView.setText("取消");
        TextViewTools cancelTextViewTools = new TextViewTools(timeSelector.cancelTextView);
        cancelTextViewTools.defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TOPBAR).sizePx(FontSize.s25(activity));
        XPxArea params = new XPxArea(timeSelector.cancelTextView);
        params.set(0.0,0.0,Integer.MAX_VALUE - 1);

        timeSelector.sureTextView.setPadding(pading,pading,pading,pading);
        timeSelector.sureTextView.setText("确定");
        TextViewTools sureTextViewTools = new TextViewTools(timeSelector.sureTextView);
        sureTextViewTools.defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TOPBAR).sizePx(FontSize.s25(activity));
        XPxArea params2 = new XPxArea(timeSelector.sureTextView);
        // The XPxArea arguments for the cancel, confirm and title views mirror those in
        // SelectCityPickerTools.
        params2.set(Integer.MAX_VALUE - 6,0.0,Integer.MAX_VALUE - 1);

        timeSelector.titleTextView.setPadding(pading,pading,pading,pading);
        timeSelector.titleTextView.setText(title);
        TextViewTools titleTextViewTools = new TextViewTools(timeSelector.titleTextView);
        titleTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(activity));
        XPxArea params3 = new XPxArea(timeSelector.titleTextView);
        params3.set(Integer.MAX_VALUE - 3,0.0,Integer.MAX_VALUE - 1);

        // Each unit label gets its character, centred gravity and gray text at the same size as
        // the header.
        timeSelector.yearTipTextView.setText("年");
        TextViewTools yearTipTextViewTools = new TextViewTools(timeSelector.yearTipTextView);
        yearTipTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(activity));

        timeSelector.monthTextView.setText("月");
        TextViewTools monthTextViewTools = new TextViewTools(timeSelector.monthTextView);
        monthTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(activity));

        timeSelector.dayTextView.setText("日");
        TextViewTools dayTextViewTools = new TextViewTools(timeSelector.dayTextView);
        dayTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(activity));

        timeSelector.hourTipTextView.setText("时");
        TextViewTools hourTextViewTools = new TextViewTools(timeSelector.hourTipTextView);
        hourTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(activity));

        timeSelector.minTipTextView.setText("分");
        TextViewTools minTextViewTools = new TextViewTools(timeSelector.minTipTextView);
        minTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(activity));

        timeSelector.topBarLayout.setBackgroundColor(XColor.BACKGROUND);
        timeSelector.spaceLineView.setBackgroundColor(XColor.TEXT_GRAY_1);
        timeSelector.contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        // Month, day and hour are zero-padded to two digits below 10, e.g. month 3 becomes "03"
        // while 12 stays "12"; the year is used as given and the minute is always "00".
        String sMonth = month + "";
        if (month < 10) {
            sMonth = "0" + month;
        }
        String sDay = day + "";
        if (day < 10) {
            sDay = "0" + day;
        }
        String sHour = hour + "";
        if(hour<10){
            sHour = "0" + hour;
        }
         timeSelector.setSelects(year + "",sMonth,sDay,sHour,"00");
    }
}
