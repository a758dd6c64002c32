/*
 * Result-screen summary with four fixed rows from its designer (trip, order number, departure time
 * and total), plus an appended row for orders with pick-up and return times. initialize() must run
 * before showData. The appended row is a PayTicketActivityTicketInfoItemLayout and is never
 * removed, so each call of the CrOrderVo form adds another total row.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.PayTicketResultActivityTicketInfoLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.vo.OrderVO;

public class PayTicketResultActivityTicketInfoLayout extends LinearLayout {
    private XDesigner designer;
    private PayTicketResultActivityTicketInfoLayoutDesigner uiDesigner;

    public PayTicketResultActivityTicketInfoLayout(Context context) {
        super(context);
    }

    public PayTicketResultActivityTicketInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (PayTicketResultActivityTicketInfoLayoutDesigner)designer.design(this, -1, x, y, w, h);
    }

    public void showData(OrderVO orderVO) {
        // A null order leaves every row as it was.
        if (orderVO != null ) {
            uiDesigner.ticketInfoLayout.showData("行程信息", orderVO.getStartStationName() + "-" + orderVO.getEndStationName());
            uiDesigner.ticketIdLayout.showData("订单号", orderVO.getOrderNo());
            uiDesigner.ticketTimeLayout.showData("出发时间", orderVO.getScheduleDate() + " " + orderVO.getScheduleTime());
            uiDesigner.ticketMoneyLayout.showData("订单总额", orderVO.getPay() + "元");
        }
    }

    /**
     * The four fixed rows are reused with new labels, so the row that holds the order number in
     * the other overload shows the return time here. The amount goes to an appended fifth row.
     */
    public void showData(CrOrderVo vo) {
        uiDesigner.ticketInfoLayout.showData("取车时间",  TimeTools2.getStringByDate(vo.getPickTime(),"yyyy-MM-dd HH:mm"));
        uiDesigner.ticketIdLayout.showData("还车时间", TimeTools2.getStringByDate(vo.getReturnTime(),"yyyy-MM-dd HH:mm"));
        uiDesigner.ticketTimeLayout.showData("取车地址", vo.getPickAddress());
        uiDesigner.ticketMoneyLayout.showData("还车地址", vo.getReturnAddress());
        addItem().showData("订单总额", vo.getAmount().toString()+"元");
    }

    private PayTicketActivityTicketInfoItemLayout addItem() {
        PayTicketActivityTicketInfoItemLayout itemLayout = new PayTicketActivityTicketInfoItemLayout(getContext());
        uiDesigner.layout.addView(itemLayout);
        // The appended row is full width and wrap-content tall, placed with the designer's padding
        // as its y offset.
        itemLayout.initialize(0, uiDesigner.padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        return itemLayout;
    }
}
