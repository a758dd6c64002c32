/*
 * Fills an order summary panel from either a ticket order or a rental order. initialize builds the
 * panel through XDesigner. The two showData overloads then reuse the same three info rows with
 * different captions. The rental overload hides the order number and appends two extra rows
 * through addItem, placing them inside the designer's inner layout.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.EvaluateTicketActivityTicketInfoLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.vo.OrderVO;

public class EvaluateTicketActivityTicketInfoLayout extends LinearLayout {
    private XDesigner designer;
    private EvaluateTicketActivityTicketInfoLayoutDesigner uiDesigner;

    public EvaluateTicketActivityTicketInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (EvaluateTicketActivityTicketInfoLayoutDesigner) designer.design(this, -1, x, y, width, height);
    }

    public void showData(OrderVO vo) {
        // A null order leaves the panel as it was.
        if (vo != null) {
            uiDesigner.ticketIdTextView.setText("订单号"+vo.getOrderNo());
            uiDesigner.ticketInfoLayout.showData("行程信息",vo.getStartStationName()+"-"+vo.getEndStationName());
            uiDesigner.ticketTimeLayout.showData("出发时间",vo.getScheduleDate()+" "+vo.getScheduleTime());
            uiDesigner.ticketMoneyLayout.showData("订单总额","￥"+vo.getLocalAmount());
        }
    }

    //crorderVO
    public void showData(CrOrderVo vo) {
        // Each call to this overload appends two new rows, so calling it twice shows four extra
        // rows.
        uiDesigner.ticketIdTextView.setVisibility(GONE);
        // Times are formatted to minute precision with the given pattern: a two-digit month and a
        // 24-hour clock.
        uiDesigner.ticketInfoLayout.showData("取车时间",TimeTools2.getStringByDate(vo.getPickTime(),"yyyy-MM-dd HH:mm"));
        uiDesigner.ticketTimeLayout.showData("还车时间",TimeTools2.getStringByDate(vo.getReturnTime(), "yyyy-MM-dd HH:mm"));
        uiDesigner.ticketMoneyLayout.showData("取车地址",vo.getPickAddress());
        addItem().showData("还车地址",vo.getReturnAddress());
        // The amount is turned into text with toString and followed by the currency unit.
        addItem().showData("订单总额",vo.getAmount().toString()+"元");

    }
    /**
     * Creates a row of the pay-screen item type and adds it to the layout before initializing it.
     * The row is placed at the designer's padding offset, with full width and content height.
     */
    private PayTicketActivityTicketInfoItemLayout addItem() {
        PayTicketActivityTicketInfoItemLayout payTicketActivityTicketInfoItemLayout = new PayTicketActivityTicketInfoItemLayout(getContext());
        uiDesigner.layout.addView(payTicketActivityTicketInfoItemLayout);
        payTicketActivityTicketInfoItemLayout.initialize(0.0, uiDesigner.padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        return payTicketActivityTicketInfoItemLayout;
    }
}
