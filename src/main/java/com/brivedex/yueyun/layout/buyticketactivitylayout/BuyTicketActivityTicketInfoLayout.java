/*
 * Fills a ticket summary from a TicketVO plus the start and end city: ticket code, date, bus type,
 * departure time, price, and the start and end city and station names. Taps on the tip text are
 * reported through a callback. initialize(x,y,w,h) must run first, since it builds uiDesigner and
 * attaches the listener. The two showData overloads fill the same views and differ only in taking
 * CityVO objects or plain city names.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityTicketInfoLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.TicketVO;

/**
 *    票信息：如地点 时间 多少钱
 */
public class BuyTicketActivityTicketInfoLayout extends LinearLayout {
    /**
     * Optional; when it is null, taps on tipTextView do nothing.
     */
    private BuyTicketActivityTicketInfoLayoutCallBack callBack;

    private BuyTicketActivityTicketInfoLayoutDesigner uiDesigner;
    private XDesigner designer;
    public BuyTicketActivityTicketInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void initialize(double x,double y,double w,double h){
        designer=new XDesigner();
        uiDesigner=(BuyTicketActivityTicketInfoLayoutDesigner)designer.design(this,-1,x,y,w,h);
        addListener();
    }
    private void addListener(){
        uiDesigner.tipTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.clickExplain();
                }
            }
        });
    }
    /**
     * Each null argument leaves its views showing what they showed before, so a call with a null
     * ticketVO updates only the two city names.
     */
    public void showData(CityVO startCityVO, CityVO endCityVO, TicketVO ticketVO){
        if(ticketVO!=null){
            // The ticket code gets the 次 suffix, e.g. code K123 shows K123次.
            uiDesigner.busIdTextView.setText(ticketVO.getTicketCode()+"次");
            // The stored date string is read with the pattern yyyy-MM-dd and written out with
            // yyyy-MM-dd(EEE), so the shown text adds a day-of-week name in brackets after the
            // date.
            uiDesigner.dateTextView.setText(TimeTools.getTimeByFormat(TimeTools.getDateByTime(ticketVO.getDate(),"yyyy-MM-dd").getTime(),"yyyy-MM-dd(EEE)"));
            uiDesigner.carTypeTextView.setText(ticketVO.getBusType());
            uiDesigner.timeTextView.setText(ticketVO.getDepartureTime());
            uiDesigner.priceTextView.setText("￥"+ticketVO.getPrice());
        }
        if(startCityVO!=null){
            uiDesigner.contentLeftTextView1.setText(startCityVO.getName());
        }
        if(ticketVO!=null){
            uiDesigner.contentLeftTextView2.setText(ticketVO.getStartStationName());
        }
        if(endCityVO!=null){
            uiDesigner.contentRightTextView1.setText(endCityVO.getName());
        }
        if(ticketVO!=null){
            uiDesigner.contentRightTextView2.setText(ticketVO.getDestinationStationName());
        }
    }
    /**
     * Unlike the CityVO overload, this one always sets both city names, even when they are null.
     * Ticket fields are still skipped when ticketVO is null.
     */
    public void showData(String startCityName, String endCityName, TicketVO ticketVO){
        if(ticketVO!=null){
            uiDesigner.busIdTextView.setText(ticketVO.getTicketCode()+"次");
            uiDesigner.dateTextView.setText(TimeTools.getTimeByFormat(TimeTools.getDateByTime(ticketVO.getDate(),"yyyy-MM-dd").getTime(),"yyyy-MM-dd(EEE)"));
            uiDesigner.carTypeTextView.setText(ticketVO.getBusType());
            uiDesigner.timeTextView.setText(ticketVO.getDepartureTime());
            uiDesigner.priceTextView.setText("￥"+ticketVO.getPrice());
        }
        uiDesigner.contentLeftTextView1.setText(startCityName);
        if(ticketVO!=null){
            uiDesigner.contentLeftTextView2.setText(ticketVO.getStartStationName());
        }
        uiDesigner.contentRightTextView1.setText(endCityName);
        if(ticketVO!=null){
            uiDesigner.contentRightTextView2.setText(ticketVO.getDestinationStationName());
        }
    }
    /**
     * Its single event is a tap on tipTextView.
     */
    public interface BuyTicketActivityTicketInfoLayoutCallBack{
        void clickExplain();
    }
    public void setCallBack(BuyTicketActivityTicketInfoLayoutCallBack callBack){
        this.callBack=callBack;
    }
}
