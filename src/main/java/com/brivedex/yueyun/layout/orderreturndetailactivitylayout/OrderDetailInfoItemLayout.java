/*
 * Shows one order's detail block: initialize builds the child views through the designer and wires
 * their callbacks, then showData pushes an OrderVO into the QR code, order and passenger
 * sub-layouts and sets the via-stations text. The order last passed to showData is kept so later
 * clicks can use it. Toggling passenger details checks its status, and a refund request from the
 * passenger list is forwarded with it to the registered callback. initialize must run before
 * showData, since uiDesigner is only assigned there.
 */
package com.brivedex.yueyun.layout.orderreturndetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.TicketDetailActivityOrderLayout;
import com.brivedex.yueyun.layout.TicketDetailActivityPassengerInfoLayout;
import com.brivedex.yueyun.layout.orderreturndetailactivitylayout.designer.OrderDetailInfoItemLayoutDesigner;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;

public class OrderDetailInfoItemLayout extends LinearLayout {

    private XDesigner designer;

    private OrderDetailInfoItemLayoutDesigner uiDesigner;

    private OrderVO orderVO;

    private OrderDetailInfoItemLayoutCallBack callBack;

    public OrderDetailInfoItemLayout(Context context) {
        super(context);
    }

    public OrderDetailInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (OrderDetailInfoItemLayoutDesigner) designer.design(this, -1, x, y, w, h);
        // Listeners are attached only after design, because addListener reads the child layouts
        // from uiDesigner.
        addListener();
    }

    private void addListener() {
        uiDesigner.orderLayout.setCallBack(new TicketDetailActivityOrderLayout.TicketDetailActivityOrderLayoutCallBack() {
            @Override
            public void clickTip() {
                // The outer callback is optional; taps are dropped until setCallBack supplies one.
                if (callBack != null) {
                    callBack.clickTip();
                }
            }

            @Override
            public void clickPassenger(boolean visibleFlag) {
                // Before any showData call there is no order, so toggling passenger details does
                // nothing.
                if (orderVO == null) {
                    return;
                }
                if (visibleFlag) {
                    // Showing is skipped for status 99, so that order's passenger list keeps its
                    // current visibility; hiding always applies.
                    if (orderVO.getStatus() != 99) {
                        uiDesigner.passengerInfoLayout.setVisibility(VISIBLE);
                    }
                } else {
                    uiDesigner.passengerInfoLayout.setVisibility(GONE);
                }
            }
        });

        uiDesigner.passengerInfoLayout.setCallBack(new TicketDetailActivityPassengerInfoLayout.TicketDetailActivityPassengerInfoLayoutCallBack() {
            @Override
            public void clickApplyRefund(OrderItemVO orderItemVO) {
                if (callBack != null) {
                    // Passes the order currently held, which is null if showData was last called
                    // with null, together with the chosen passenger item.
                    callBack.clickRefundOneOrder(orderVO, orderItemVO);
                }
            }
        });
    }

    public void showData(OrderVO orderVO) {
        // Stored before the null check, so a null call clears the order used by clicks but leaves
        // the views showing the previous data.
        this.orderVO = orderVO;
        if (orderVO == null) {
            return;
        }
        // Statuses 2, 11 and 12 show the QR code and a separator row twice the padding tall; every
        // other status hides both and sets the row to one padding.
        if (orderVO.getStatus()==2||orderVO.getStatus()==11||orderVO.getStatus()==12) {
            uiDesigner.qrCodeLayout.setVisibility(VISIBLE);
            uiDesigner.lineLayout.setVisibility(VISIBLE);
            new XPxArea(uiDesigner.lineLayout).set(uiDesigner.padding,0.0,uiDesigner.screenW-uiDesigner.padding*2,uiDesigner.padding*2);
        } else {
            uiDesigner.qrCodeLayout.setVisibility(GONE);
            uiDesigner.lineLayout.setVisibility(GONE);
            new XPxArea(uiDesigner.lineLayout).set(uiDesigner.padding,0.0,uiDesigner.screenW-uiDesigner.padding*2,uiDesigner.padding);
        }
        // The QR code layout is filled even when it is hidden.
        uiDesigner.qrCodeLayout.showData(orderVO);
        uiDesigner.orderLayout.showData(orderVO);
        uiDesigner.passengerInfoLayout.showData(orderVO);
        // Falls back to the placeholder text when the via-station name is null or empty.
        String stationsName = "无";
        if (orderVO.getBywayStationName()!=null&&!orderVO.getBywayStationName().isEmpty()) {
            stationsName = orderVO.getBywayStationName();
        }
        uiDesigner.passStationTextView.setText("途径：" +stationsName);

    }


    public void setCallBack(OrderDetailInfoItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the owner to receive a tip tap and a single-passenger refund request for the
     * shown order.
     */
    public interface OrderDetailInfoItemLayoutCallBack {

        void clickRefundOneOrder(OrderVO orderVO, OrderItemVO orderItemVO);

        void clickTip();
    }
}
