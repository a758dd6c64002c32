/*
 * Shows an order's schedule summary, meaning its code, date, vehicle type, start and end stations,
 * time and passenger count, in an XDesigner-built layout. initialize must run first to create
 * uiDesigner and the click listeners, and it starts the passenger section in the shown state.
 * Tapping the tip area only notifies the callback. Tapping the passenger count flips isShow, tells
 * the callback and swaps the arrow icon.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.TicketDetailActivityOrderLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.vo.OrderVO;

public class TicketDetailActivityOrderLayout extends LinearLayout{
    private XDesigner designer;
    private TicketDetailActivityOrderLayoutDesigner uiDesigner;
    private TicketDetailActivityOrderLayoutCallBack callBack;
    /**
     * Whether the passenger list counts as expanded; true after initialize, and flipped only by
     * taps on passengerCountLayout.
     */
    private boolean isShow;

    public TicketDetailActivityOrderLayout(Context context) {
        super(context);
    }

    public TicketDetailActivityOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //布局初始化
    public void initialize(double w,double h,double orientationX,double orientationY){
        designer=new XDesigner();
        uiDesigner = (TicketDetailActivityOrderLayoutDesigner) designer.design(this,-1,w,h,orientationX,orientationY);
        isShow=true;
        addListener();
    }

    private void addListener() {
        uiDesigner.tipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.clickTip();
                }
            }
        });
        uiDesigner.passengerCountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the new value before the arrow changes: an up arrow while
                // shown, a down arrow while hidden.
                isShow=isShow?false:true;
                if(callBack!=null){
                    callBack.clickPassenger(isShow);
                }
                if(isShow){
                    uiDesigner.arrowImageView.setImageResource(R.drawable.ic_arrow_up);
                }
                else{
                    uiDesigner.arrowImageView.setImageResource(R.drawable.ic_arrow_down_gray);
                }
            }
        });
    }

    public boolean getPassengerShowEnable(){
        return isShow;
    }

    public void showData(OrderVO orderVO){
        // A null order leaves every field showing its previous values.
        if(orderVO!=null){
            uiDesigner.busIdTextView.setText(orderVO.getScheduleCode()+"次");
            // scheduleDate is parsed as yyyy-MM-dd and written back in the same form, followed by
            // the weekday name in parentheses.
            uiDesigner.dateTextView.setText(TimeTools.getTimeByFormat(TimeTools.getDateByTime(orderVO.getScheduleDate(),"yyyy-MM-dd").getTime(),"yyyy-MM-dd(EEE)"));
            // A null type clears the text so that a previous order's value does not stay on
            // screen.
            if(orderVO.getOperType()!=null){
                uiDesigner.carTypeTextView.setText(orderVO.getOperType());
            }
            else{
                uiDesigner.carTypeTextView.setText("");
            }
            uiDesigner.contentLeftTextView1.setText(orderVO.getStartStationCity());
            uiDesigner.contentLeftTextView2.setText(orderVO.getStartStationName());
            uiDesigner.timeTextView.setText(orderVO.getScheduleTime());
            uiDesigner.contentRightTextView1.setText(orderVO.getEndStationCity());
            uiDesigner.contentRightTextView2.setText(orderVO.getEndStationName());
            // The count is the size of the items list, so getItems must not return null here.
            uiDesigner.passengerCountTextView.setText("乘客x"+orderVO.getItems().size());
        }
    }

    public void setCallBack(TicketDetailActivityOrderLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TicketDetailActivityOrderLayoutCallBack{
        void clickTip();
        void clickPassenger(boolean isShow);
    }
}
