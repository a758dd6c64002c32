/*
 * Shows an order total, an optional passenger count and a submit label, and passes taps on the
 * price area and on the submit text to a callback the caller supplies. Either initialize overload
 * must run before any show method, because it builds uiDesigner and attaches both click listeners.
 * setCallBack can be called before or after initialize.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivitySubmitLayoutDesigner;

/**
 *  提交订单
 */
public class BuyTicketActivitySubmitLayout extends RelativeLayout {
    /**
     * Null until setCallBack is called; while it is null, both taps are ignored.
     */
    private BuyTicketActivitySubmitLayoutCallBack callBack;

    private BuyTicketActivitySubmitLayoutDesigner uiDesigner;
    private XDesigner designer;
    public BuyTicketActivitySubmitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void initialize(double x,double y,double w,double h){
        designer=new XDesigner();
        uiDesigner=(BuyTicketActivitySubmitLayoutDesigner)designer.design(this,-1,x,y,w,h);
        addListener();
    }
    public void initialize(){
        designer=new XDesigner();
        uiDesigner=(BuyTicketActivitySubmitLayoutDesigner)designer.design(this,-1);
        addListener();
    }

    private void addListener(){
        uiDesigner.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.clickPrice();
                }
            }
        });
        uiDesigner.submitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.submit();
                }
            }
        });
    }
    /**
     * The text uses Java's float-to-string conversion, so 12.5f shows ￥12.5 and 12f shows ￥12.0.
     */
    public void showData(float money){
        uiDesigner.priceTextView.setText("￥"+money+"");
    }
    /**
     * Shows the same price text plus a head count, e.g. num 3 shows （共3人）.
     */
    public void showData(float money,int num){
        uiDesigner.priceTextView.setText("￥"+money+"");
        uiDesigner.countTv.setText("（共"+num+"人）");
    }
    public void showSubmitText(String submitText){
        uiDesigner.submitTextView.setText(submitText);
    }
    /**
     * clickPrice fires for taps on contentLayout, and submit fires for taps on submitTextView.
     */
    public interface BuyTicketActivitySubmitLayoutCallBack{
        void clickPrice();
        void submit();
    }
    public void setCallBack(BuyTicketActivitySubmitLayoutCallBack callBack){
        this.callBack=callBack;
    }
}
