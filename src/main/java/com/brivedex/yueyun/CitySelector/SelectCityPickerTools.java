/*
 * Wraps a CitySelector with the app's text sizes, colours, padding and labels. initialize must be
 * called first, since setData and setSelects use the selector without a null check, while show
 * simply returns when it is absent. setSelects relies on selectData, which the selector creates in
 * show, so it belongs after show.
 */
package com.brivedex.yueyun.CitySelector;

import android.app.Activity;
import android.view.Gravity;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;

public class SelectCityPickerTools {
    private CitySelector citySelector;

    public void  initialize(final Activity activity, CitySelector.ResultHandler resultHandler) {
        // Sets class-wide PickerView text colours and sizes, so the change reaches every picker
        // and not just this selector.
        CitySelector.iniTextColor(XColor.TEXT_GRAY_1, XColor.TEXT_BLACK);
        CitySelector.initTextSize(FontSize.s20(activity), FontSize.s25(activity));
        citySelector = new CitySelector(activity, resultHandler);
        int pading = Global.padding(activity);
        // Cancel, confirm and title each get the same padding on all four sides from
        // Global.padding.
        citySelector.cancelTextView.setPadding(pading, pading, pading, pading);
        citySelector.cancelTextView.setText("取消");
        TextViewTools cancelTextViewTools = new TextViewTools(citySelector.cancelTextView);
        cancelTextViewTools.defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TOPBAR).sizePx(FontSize.s25(activity));
        XPxArea params = new XPxArea(citySelector.cancelTextView);
        // The three header views are placed through XPxArea with the same arguments
        // TimePickerTools uses for its matching views.
        params.set(0.0, 0.0, Integer.MAX_VALUE - 1);

        citySelector.sureTextView.setPadding(pading, pading, pading, pading);
        citySelector.sureTextView.setText("确定");
        TextViewTools sureTextViewTools = new TextViewTools(citySelector.sureTextView);
        sureTextViewTools.defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TOPBAR).sizePx(FontSize.s25(activity));
        XPxArea params2 = new XPxArea(citySelector.sureTextView);
        params2.set(Integer.MAX_VALUE - 6, 0.0, Integer.MAX_VALUE - 1);

        citySelector.titleTextView.setPadding(pading, pading, pading, pading);
        TextViewTools titleTextViewTools = new TextViewTools(citySelector.titleTextView);
        titleTextViewTools.defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(activity));
        XPxArea params3 = new XPxArea(citySelector.titleTextView);
        params3.set(Integer.MAX_VALUE - 3, 0.0, Integer.MAX_VALUE - 1);

        citySelector.topBarLayout.setBackgroundColor(XColor.BACKGROUND);
        citySelector.spaceLineView.setBackgroundColor(XColor.TEXT_GRAY_1);
        citySelector.contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
    }

    /**
     * The title is set directly here; the selector splits the list into provinces and cities, and
     * those are read on the next show.
     */
    public void setData(String title, ArrayList<CityVO> getData) {

        citySelector.titleTextView.setText(title);
        citySelector.setData(getData);
    }

    public void setSelects(String... selects) {
        citySelector.setSelects(selects);
    }

    public void show() {
        if (citySelector == null) {
            return;
        }
        citySelector.show();
    }
}
