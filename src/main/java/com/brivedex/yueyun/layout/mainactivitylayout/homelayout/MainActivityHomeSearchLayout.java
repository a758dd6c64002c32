/*
 * Shows a ticket search form with start and end places, a departure date with a weekday label, and
 * a search button, and sends each tap to one callback. showData picks the most specific name
 * available for each place, trying station, then city, then province. If none is set it shows a
 * gray placeholder. initialize must come before showData, and taps do nothing until setCallBack
 * receives a non-null callback.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeSearchLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.Date;

public class MainActivityHomeSearchLayout extends LinearLayout {

    private XDesigner designer;
    private MainActivityHomeSearchLayoutDesigner uiDesigner;

    private MainActivityHomeSearchLayoutCallBack callBack;

    public MainActivityHomeSearchLayout(Context context) {
        super(context);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeSearchLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    /**
     * Four separate listeners, one for each tappable part; each checks the callback at tap time.
     */
    private void addListener() {
        uiDesigner.startAddressTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack != null){
                    callBack.clickStart();
                }
            }
        });

        uiDesigner.endAddressTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack != null){
                    callBack.clickEnd();
                }
            }
        });

        uiDesigner.timeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack != null){
                    callBack.clickDate();
                }
            }
        });

        uiDesigner.searchTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack != null){
                    callBack.clickSearch();
                }
            }
        });
    }

    /**
     * Any of the three arguments may be null; each one falls back to a placeholder or to the
     * current date.
     */
    public void showData(TicketSearchHistoryItemVO startPlace, TicketSearchHistoryItemVO endPlace, Date searchDate) {
        // The first non-null level wins. For example, with a null station and a set city, the city
        // name is shown in black. If all three levels are null, or startPlace itself is null, the
        // placeholder is shown in gray.
        if(startPlace != null){
            if(startPlace.getStation() != null){
                uiDesigner.startAddressTextView.setTextColor(XColor.TEXT_BLACK);
                uiDesigner.startAddressTextView.setText(startPlace.getStation().getName());
            }
            else if(startPlace.getCity() != null){
                uiDesigner.startAddressTextView.setTextColor(XColor.TEXT_BLACK);
                uiDesigner.startAddressTextView.setText(startPlace.getCity().getName());
            }
            else if(startPlace.getProvince() != null){
                uiDesigner.startAddressTextView.setTextColor(XColor.TEXT_BLACK);
                uiDesigner.startAddressTextView.setText(startPlace.getProvince().getName());
            }
            else{
                // Text color and text are set together in every branch, so a view that once showed
                // a name returns to the gray placeholder style.
                uiDesigner.startAddressTextView.setTextColor(XColor.TEXT_GRAY_1);
                uiDesigner.startAddressTextView.setText("出发点");
            }
        }
        else{
            uiDesigner.startAddressTextView.setTextColor(XColor.TEXT_GRAY_1);
            uiDesigner.startAddressTextView.setText("出发点");
        }

        // Same priority order as the start place, with its own placeholder text.
        if(endPlace != null){
            if(endPlace.getStation() != null){
                uiDesigner.endAddressTextView.setTextColor(XColor.TEXT_BLACK);
                uiDesigner.endAddressTextView.setText(endPlace.getStation().getName());
            }
            else if(endPlace.getCity() != null){
                uiDesigner.endAddressTextView.setTextColor(XColor.TEXT_BLACK);
                uiDesigner.endAddressTextView.setText(endPlace.getCity().getName());
            }
            else if(endPlace.getProvince() != null){
                uiDesigner.endAddressTextView.setTextColor(XColor.TEXT_BLACK);
                uiDesigner.endAddressTextView.setText(endPlace.getProvince().getName());
            }
            else{
                uiDesigner.endAddressTextView.setTextColor(XColor.TEXT_GRAY_1);
                uiDesigner.endAddressTextView.setText("目的地");
            }
        }
        else{
            uiDesigner.endAddressTextView.setTextColor(XColor.TEXT_GRAY_1);
            uiDesigner.endAddressTextView.setText("目的地");
        }

        // dateTextView always gets a yyyy-MM-dd date. timeTextView uses a pattern built from
        // getSpaceDate's string followed by " EEE", the day-of-week field.
        if (searchDate != null) {
            uiDesigner.dateTextView.setText(TimeTools.getTimeByFormat(searchDate.getTime(), "yyyy-MM-dd"));
            uiDesigner.timeTextView.setText(TimeTools.getTimeByFormat(searchDate.getTime(), TimeTools.getSpaceDate(searchDate) + " EEE"));
        }
        else {
            // With no date given, the current time is shown, but getSpaceDate still receives the
            // null searchDate.
            uiDesigner.dateTextView.setText(TimeTools.getTimeByFormat(new Date().getTime(), "yyyy-MM-dd"));
            uiDesigner.timeTextView.setText(TimeTools.getTimeByFormat(new Date().getTime(), TimeTools.getSpaceDate(searchDate) + " EEE"));
        }
    }

    public void setCallBack(MainActivityHomeSearchLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each method matches one tappable part: start place, end place, date row and search button.
     */
    public interface MainActivityHomeSearchLayoutCallBack {
        void clickStart();
        void clickEnd();
        void clickDate();
        void clickSearch();
    }

}
