/*
 * Summary block on the payment screen, made of three fixed rows from the designer plus rows
 * appended on demand. Each showData overload fills the fixed rows for one kind of order: a ticket
 * order, an insurance entry, an order with pick-up and return times, or a special-car order. The
 * last two overloads also append extra rows through addItem. initialize() must come first.
 * Appended rows are never removed, so calling one of those two overloads twice adds a second set
 * of rows.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.PayTicketActivityTicketInfoLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.SpecialCarOrderVo;

public class PayTicketActivityTicketInfoLayout extends LinearLayout {
    private XDesigner designer;
    private PayTicketActivityTicketInfoLayoutDesigner uiDesigner;

    public PayTicketActivityTicketInfoLayout(Context context) {
        super(context);
    }

    public PayTicketActivityTicketInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (PayTicketActivityTicketInfoLayoutDesigner)designer.design(this, -1, x, y, w, h);
    }

    public void showData(String type, OrderVO orderVO) {
        // Here type is the label of the first row, and its value joins the start and end station
        // names with a hyphen, e.g. A and B give A-B.
        uiDesigner.ticketInfoLayout.showData(type, orderVO.getStartStationName() + "-" + orderVO.getEndStationName());
        uiDesigner.ticketTimeLayout.showData("出发时间", orderVO.getScheduleDate() + " " + orderVO.getScheduleTime());
        uiDesigner.ticketMoneyLayout.showData("订单总额", orderVO.getPay() + "元");
    }

    public void showData(String type, String wayBill, String fare) {
        // In this overload type becomes the value of the first row rather than its label, and
        // wayBill and fare are shown as given.
        uiDesigner.ticketInfoLayout.showData("保险信息", type);
        uiDesigner.ticketTimeLayout.showData("受保订单", wayBill);
        uiDesigner.ticketMoneyLayout.showData("保险金额", fare);
    }

    public void showData(CrOrderVo vo) {
        uiDesigner.ticketInfoLayout.showData("取车时间",  TimeTools2.getStringByDate(vo.getPickTime(),"yyyy-MM-dd HH:mm"));
        uiDesigner.ticketTimeLayout.showData("还车时间", TimeTools2.getStringByDate(vo.getReturnTime(),"yyyy-MM-dd HH:mm"));
        uiDesigner.ticketMoneyLayout.showData("取车地址", vo.getPickAddress());
        addItem().showData("还车地址", vo.getReturnAddress());
        addItem().showData("订单总额", vo.getAmount().toString()+"元");
        addItem().showData("支付金额", vo.getPay().toString()+"元");
    }

    public void showData(SpecialCarOrderVo vo){
        uiDesigner.ticketInfoLayout.showData("出发地", vo.getLocationBuilding());
        uiDesigner.ticketTimeLayout.showData("目的地", vo.getDestinationBuilding());
        // getAppointmentTime() is treated as seconds: appending three zeros before parsing
        // multiplies it by 1000, e.g. 1234 becomes 1234000 ms. A value that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        uiDesigner.ticketMoneyLayout.showData("出发时间", TimeTools2.getStringByLong(Long.parseLong(vo.getAppointmentTime()+"000"),"yyyy-MM-dd HH:mm:ss"));
        addItem().showData("订单总额", vo.getPay()+"元");
    }

    private PayTicketActivityTicketInfoItemLayout addItem() {
        PayTicketActivityTicketInfoItemLayout itemLayout = new PayTicketActivityTicketInfoItemLayout(getContext());
        uiDesigner.layout.addView(itemLayout);
        // The new row joins uiDesigner.layout first and is then laid out full width and
        // wrap-content tall, with uiDesigner.padding as its y offset.
        itemLayout.initialize(0, uiDesigner.padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        return itemLayout;
    }

}
