/*
 * Shows an order's status text and, for status 0, a payment countdown, using an XDesigner-built
 * layout. initialize must run first to create uiDesigner and the click listener. showData stores
 * the order, which the click handler reads later, and either starts the countdown through showTime
 * or hides it. The countdown uses one CalculateOrderTimeTools instance, which reports the
 * remaining seconds. It reports expiry to the callback as timeOut, and stopOrderTimeTools halts
 * it.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.text.TextBuilder;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.TicketDetailActivityOrderTypeLayoutDesigner;
import com.brivedex.yueyun.tools.CalculateOrderTimeTools;
import com.brivedex.yueyun.vo.OrderVO;

public class TicketDetailActivityOrderTypeLayout extends RelativeLayout{
    private XDesigner designer;
    private TicketDetailActivityOrderTypeLayoutDesigner uiDesigner;
    private TicketDetailActivityOrderTypeLayoutCallBack callBack;
    private CalculateOrderTimeTools orderTimeTools;
    /**
     * The last order given to showData; the click listener reads it, so a click before any
     * showData does nothing.
     */
    private OrderVO orderVO;

    public TicketDetailActivityOrderTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double w,double h,double orientationX,double orientationY){
        designer=new XDesigner();
        uiDesigner = (TicketDetailActivityOrderTypeLayoutDesigner) designer.design(this,-1,w,h,orientationX,orientationY);
        addLitener();
    }

    private void addLitener() {
        uiDesigner.typeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 51 turns a tap on the status text into a callPhone request.
                if(orderVO!=null&&orderVO.getStatus()==51){
                    if(callBack!=null){
                        callBack.callPhone();
                    }
                }
            }
        });
    }

    public void showData(OrderVO orderVO){
        this.orderVO=orderVO;
        if(orderVO!=null){
            // Only status 0 shows the countdown, using getOverTimeSec; any other status hides the
            // countdown view.
            if(orderVO.getStatus()==0){
                showTime(orderVO.getOverTimeSec());
            }
            else{
                uiDesigner.haveTimeTextView.setVisibility(GONE);
            }
            if(orderVO.getStatusStr()!=null){
                if(orderVO.getStatus()==51){
                    TextBuilder builder=new TextBuilder();
                    // The first span covers exactly the status text's length in black, and the
                    // next 19 characters are blue, applied to the combined text built on the line
                    // below.
                    builder.add(-1, FontSize.s25(getContext()), XColor.TEXT_BLACK,orderVO.getStatusStr().length());
                    builder.add(-1,FontSize.s25(getContext()), Color.BLUE,19);
                    builder.build(uiDesigner.typeTextView,orderVO.getStatusStr()+"\n请联系客服："+ Global.PHONE);
                }
                else{
                    uiDesigner.typeTextView.setText(orderVO.getStatusStr());
                }
            }
            else{
                uiDesigner.typeTextView.setText("未知状态");
            }
        }
    }

    public void showTime(long time){
        // A time of 0 counts as already expired: timeOut fires right away and no timer is created.
        if(time!=0){
            uiDesigner.haveTimeTextView.setVisibility(VISIBLE);
            // The timer is created only once; later non-zero calls only make the view visible and
            // do not restart the countdown with the new value.
            if(orderTimeTools==null){
                orderTimeTools=new CalculateOrderTimeTools();
                orderTimeTools.calculateOrderRemainTime(time, new CalculateOrderTimeTools.CalculateOrderTimeToolsCallBack() {
                    @Override
                    public void remainTime(long remainSec) {
                        if(remainSec>=0){
                            // e.g. remainSec 125 shows 支付剩余时间2分5秒, as 125 / 60 = 2 and 125 % 60 =
                            // 5.
                            uiDesigner.haveTimeTextView.setText("支付剩余时间"+(remainSec/60)+"分"+(remainSec%60)+"秒");
                        }
                        else{
                            if(callBack!=null){
                                callBack.timeOut();
                            }
                            uiDesigner.haveTimeTextView.setText("订单已超时！");
                        }
                    }
                });
            }
        }
        else{
            if(callBack!=null){
                callBack.timeOut();
            }
            uiDesigner.haveTimeTextView.setText("订单已超时！");
        }
    }

    /**
     * The timer field is not cleared after stop, so a later showTime will not create a new one.
     */
    public void stopOrderTimeTools(){
        if(orderTimeTools!=null){
            orderTimeTools.stop();
        }
    }

    public void setCallBack(TicketDetailActivityOrderTypeLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TicketDetailActivityOrderTypeLayoutCallBack{
        void timeOut();
        void callPhone();
    }
}
