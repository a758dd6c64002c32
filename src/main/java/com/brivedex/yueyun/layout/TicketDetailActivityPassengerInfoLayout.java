/*
 * Fills the passenger section of an order's detail screen. showData clears earlier rows and hides
 * the whole block for status 99. Otherwise it adds one passenger row per order item, then package
 * rows when the order's category matches a fixed ticket name, and finally the order number and
 * total. Refund clicks from every passenger row are forwarded through this layout's own callback,
 * so the screen registers once here. initialize must be called before showData.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.TicketDetailActivityPassengerInfoLayoutDesigner;
import com.brivedex.yueyun.tools.CalculateOrderPriceTools;
import com.brivedex.yueyun.tools.ComboTools;
import com.brivedex.yueyun.vo.ComboVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderTicketTypeCountVO;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.ArrayList;

public class TicketDetailActivityPassengerInfoLayout extends LinearLayout {

    public interface TicketDetailActivityPassengerInfoLayoutCallBack {
        void clickApplyRefund(OrderItemVO orderItemVO);
    }

    /**
     * Set by setCallBack; while it is null, refund clicks from the rows are dropped.
     */
    private TicketDetailActivityPassengerInfoLayoutCallBack callBack;
    private XDesigner designer;
    private TicketDetailActivityPassengerInfoLayoutDesigner uiDesigner;

    public TicketDetailActivityPassengerInfoLayout(Context context) {
        super(context);
    }

    public TicketDetailActivityPassengerInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void initialize(double padding00, double padding01, double padding10, double padding11) {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityPassengerInfoLayoutDesigner) designer.design(this, -1, padding00, padding01, padding10, padding11);
    }


    /**
     * The height spec keeps its size but becomes UNSPECIFIED, so the LinearLayout measures its
     * rows at their full content height instead of fitting them into the height it was offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandedHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }


    public void showData(OrderVO orderVO) {
        // Clearing before the status check lets showData run again on a changed order without
        // stacking duplicate rows, and it also drops the old rows when the order is closed.
        uiDesigner.contentLayout.removeAllViews();
        // status 99: the order is closed, so no passenger info is shown
        if (orderVO.getStatus() == 99) {
            uiDesigner.layout.setVisibility(GONE);
        } else {
            uiDesigner.layout.setVisibility(VISIBLE);

            for (int i = 0; i < orderVO.getItems().size(); i++) {
                TicketDetailActivityPassengerItemLayout passengerItemLayout = new TicketDetailActivityPassengerItemLayout(getContext());
                uiDesigner.contentLayout.addView(passengerItemLayout);
                int padding = 0;
                passengerItemLayout.initialize(padding, padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
                passengerItemLayout.showData(orderVO, orderVO.getItems().get(i));
                // The wrapper reads callBack at click time, not when it is created, so a callback
                // set after showData still receives clicks.
                passengerItemLayout.setCallBack(new TicketDetailActivityPassengerItemLayout.TicketDetailActivityPassengerItemLayoutCallBack() {
                    @Override
                    public void clickApplyRefund(OrderItemVO orderItemVO) {
                        if (callBack != null) {
                            callBack.clickApplyRefund(orderItemVO);
                        }
                    }
                });
                // Only the first passenger row shows its type header.
                if (i == 0) {
                    passengerItemLayout.showTypeText();
                }
            }

            // Package rows appear only for orders whose category ticket name equals this literal.
            if (orderVO.getCategory().getTicketName().equals("定制路线")) {
                ArrayList<ComboVO> comboVOList = ComboTools.getCombo(orderVO.getExtra());
                // Passenger-type totals are computed once from all items and shared by every
                // package row; if either this list or the parsed combo list is null, no package
                // rows are added.
                ArrayList<OrderTicketTypeCountVO> orderTicketTypeCountVOList = CalculateOrderPriceTools.calculateOrderPackagePassengerType(orderVO.getItems());
                if (comboVOList != null && orderTicketTypeCountVOList != null) {
                    for (int i = 0; i < comboVOList.size(); i++) {
                        TicketDetailActivityPackageItemLayout packageItemLayout = new TicketDetailActivityPackageItemLayout(getContext());
                        uiDesigner.contentLayout.addView(packageItemLayout);
                        int padding = 0;
                        packageItemLayout.initialize(padding, padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
                        packageItemLayout.showData(comboVOList.get(i), orderTicketTypeCountVOList);
                        // As with passengers, only the first package row shows the tip view.
                        if (i == 0) {
                            packageItemLayout.showPackageTipTextView();
                        }
                    }
                }
            }

            uiDesigner.ticketIdTextView.setText(orderVO.getOrderNo());
            // The total reads as the literal prefix, a currency sign and the pay value as
            // returned.
            uiDesigner.ticketCountTextView.setText("总额￥" + orderVO.getPay());
        }
    }


    public void setCallBack(TicketDetailActivityPassengerInfoLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
