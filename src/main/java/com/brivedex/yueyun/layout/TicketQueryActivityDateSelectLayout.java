/*
 * Date strip with previous-day, date and next-day controls. Each tap is forwarded to its own
 * method of the registered callback. initialize must run before showData, because it creates
 * uiDesigner and attaches the three listeners. showData only writes the text it is given.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.TicketQueryActivityDateSelectLayoutDesigner;

public class TicketQueryActivityDateSelectLayout extends RelativeLayout {
    //<editor-fold desc="声明UI">
    private TicketQueryActivityDateSelectLayoutDesigner uiDesigner;
    //</editor-fold>
    //<editor-fold desc="声明对象">
    private XDesigner designer;
    /**
     * Listeners read this at click time, so it can be set before or after initialize. Taps made
     * while it is null are dropped.
     */
    private TicketQueryActivityDateSelectLayoutCallBack callBack;
    //</editor-fold>

    //<editor-fold desc="构造函数">
    public TicketQueryActivityDateSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //</editor-fold>

    //<editor-fold desc="方法">
    public void initialize(double marginLeftPer, double marginTopPer, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (TicketQueryActivityDateSelectLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT, marginLeftPer, marginTopPer, width, height);
        addListener();
    }

    private void addListener() {
        uiDesigner.previousDayTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.previousDay();
            }
        });
        uiDesigner.dateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.dateLayout();
            }
        });
        uiDesigner.nextDayTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.nextDay();
            }
        });
    }

    /**
     * Shows the string exactly as given. No date parsing or stepping happens here, so the callback
     * owner must work out the new day and call this again after previousDay or nextDay.
     */
    public void showData(String date) {
        uiDesigner.contentTextView.setText(date);
    }
    //</editor-fold>

    //<editor-fold desc="内部回调">
    //<editor-fold desc="内部类回调">
    public interface TicketQueryActivityDateSelectLayoutCallBack {
        void previousDay();
        void dateLayout();
        void nextDay();
    }
    //</editor-fold>

    //<editor-fold desc="回调注册方法">
    public void setCallBack(TicketQueryActivityDateSelectLayoutCallBack callBack) {
        this.callBack = callBack;
    }
    //</editor-fold>
    //</editor-fold>
}
