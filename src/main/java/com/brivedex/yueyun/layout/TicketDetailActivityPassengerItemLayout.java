/*
 * Shows one passenger of an order: name and type, a masked ID number, the seat, and a refund
 * control whose text and background follow the order and item status. showData stores the order
 * and item so that the click listener can check the same status rule at click time. Only the
 * padded initialize attaches that listener; the no-argument initialize builds the views without
 * it. Clicks that pass the check go to the callback set with setCallBack.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.TicketDetailActivityPassengerItemLayoutDesigner;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;

public class TicketDetailActivityPassengerItemLayout extends RelativeLayout {

    public interface TicketDetailActivityPassengerItemLayoutCallBack {
        void clickApplyRefund(OrderItemVO orderItemVO);
    }

    private OrderItemVO orderItemVO;
    private OrderVO orderVO;
    private TicketDetailActivityPassengerItemLayoutCallBack callBack;
    private XDesigner designer;
    private TicketDetailActivityPassengerItemLayoutDesigner uiDesigner;

    public TicketDetailActivityPassengerItemLayout(Context context) {
        super(context);
    }

    public TicketDetailActivityPassengerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPassengerItemLayoutDesigner) designer.design(this, -1);
    }

    public void initialize(double padding00, double padding01, double padding10, double padding11) {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPassengerItemLayoutDesigner) designer.design(this, -1, padding00, padding01, padding10, padding11);
        addListener();
    }


    private void addListener() {
        uiDesigner.applyRefundTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    // A refund click reaches the callback only when a callback is set, an item is
                    // shown, the order status is 1 to 19 and that item's status is below 20.
                    if (orderItemVO!=null&&orderVO!=null&&orderVO.getStatus()>0&&orderVO.getStatus()<20&&orderItemVO.getStatus()<20){
                        callBack.clickApplyRefund(orderItemVO);
                    }
                }
            }
        });
    }

    public void showData(OrderVO orderVO,final OrderItemVO orderItemVO) {
        // Both are stored before the null check, so after a null item the listener sees no item
        // and ignores clicks.
        this.orderItemVO = orderItemVO;
        this.orderVO = orderVO;
        if (orderItemVO==null){
            return;
        }
        // Without passenger data, the name and ID views keep whatever text the designer gave them.
        if (orderItemVO.getPassenger() != null) {
            uiDesigner.nameTextView.setText(orderItemVO.getPassenger().getName());
            uiDesigner.nameValueTextView.setText(orderItemVO.getPassenger().getType());
            uiDesigner.idTextView.setText("身份证");
            // The ID card number goes through hideIdCardText before display; the label beside it
            // is a fixed literal.
            uiDesigner.idValueTextView.setText(TextTools.hideIdCardText(orderItemVO.getPassenger().getIdcard()));
        }

        // A null or empty seat shows a fixed fallback literal instead.
        if (orderItemVO.getSeat()!=null&&orderItemVO.getSeat().length()>0){
            uiDesigner.seatTextView.setText(orderItemVO.getSeat());
        }else{
            uiDesigner.seatTextView.setText("未知");
        }

        // This is the same rule the click listener applies, so the refund label and its click
        // behaviour agree. For example, order status 5 with item status 3 gives the green refund
        // label. Item status 81 fails here because 81 is not below 20, so it falls to the next
        // branch.
        if (orderVO.getStatus()>0&&orderVO.getStatus()<20&&orderItemVO.getStatus()<20){
            uiDesigner.applyRefundTextView.setText("申请退票");
            uiDesigner.applyRefundTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        }else if (orderItemVO.getStatus()==81){
            // status 81: the ticket has been refunded
            uiDesigner.applyRefundTextView.setText("已退票");
            uiDesigner.applyRefundTextView.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);
        }else{
            // Any other status combination blanks the label but leaves its previous background.
            uiDesigner.applyRefundTextView.setText("");
        }
    }

    public void showTypeText() {
        uiDesigner.typeTextView.setVisibility(VISIBLE);
    }

    public void setCallBack(TicketDetailActivityPassengerItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
