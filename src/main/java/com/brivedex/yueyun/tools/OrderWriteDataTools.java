/*
 * Fills the views of order list rows from order data: a single-order row, a grouped row headed by
 * its first order, and the per-order rows inside a group. Each writer sets the texts first. It
 * then picks colors, tip dots and the title icon from the category that OrderTypeTools.dispose
 * returns for the raw status. The two row writers end by passing that raw status to setText, which
 * labels the action buttons and hides any button whose label is empty. Button styles are reset to
 * gray before setText, so only the pay-now label turns the first button orange.
 */
package com.brivedex.yueyun.tools;

import android.graphics.Color;
import android.view.View;

import asum.xframework.xmaterialview.view.MTextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer.OrderInfoItemDesigner;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.xlistviewitem.designer.OrderGroupXListViewItemDesigner;
import com.brivedex.yueyun.xlistviewitem.designer.OrderXListViewItemDesigner;
import com.teldedor.library.utils.TextUtils;

import java.util.Date;

/**
 * Holds only static methods and no state; each call overwrites, on the designer passed in, just
 * the views its branches touch, and leaves every other view as an earlier call left it.
 */
public class OrderWriteDataTools {

    /**
     * Writes one order into a list row; vo.getCategory() must not be null, because its ticket name
     * is read both for the title and again for the icon.
     */
    public static void write(OrderXListViewItemDesigner designer, OrderVO vo) {
        designer.titleTextView.setText(vo.getCategory().getTicketName());
        designer.startTextView.setText(vo.getStartStationName());
        designer.endTextView.setText(vo.getEndStationName());
        designer.priceTextView.setText("￥" + vo.getLocalAmount());
        // The price text starts with the ￥ sign, so the span 0 to 1 enlarges only that sign and
        // leaves the amount at the normal size.
        TextUtils.with(designer.priceTextView).changeTextSize(0, 1, FontSize.s17(designer.context)).show();
        // Date and time are joined with a space and parsed as yyyy-MM-dd HH:mm, then reformatted
        // as MM月dd日 HH:mm; that pattern yields 12 characters: two month digits, 月, two day digits,
        // 日, a space and a five-character time.
        Date date = TimeTools2.getDateByString(vo.getScheduleDate() + " " + vo.getScheduleTime(), "yyyy-MM-dd HH:mm");
        String dateStr = TimeTools2.getStringByDate(date, "MM月dd日 HH:mm");
        // 车票N张 reads as N tickets, e.g. a ticket count of 2 gives 车票2张.
        String number = "车票" + vo.getTicketNum() + "张";
        designer.timeTextView.setText(String.format("%s%s", "出发时间：", dateStr));
        designer.ticketCountTv.setText(number);
        // A null or empty status string falls back to 未知状态, unknown status.
        if (vo.getStatusStr() != null && vo.getStatusStr().length() > 0)
            designer.typeTextView.setText(vo.getStatusStr());
        else
            designer.typeTextView.setText("未知状态");
        // Both buttons are reset to the gray outline and gray text on every call, so a designer
        // that earlier showed a pay-now order keeps no orange style; the check at the end turns
        // button 1 orange again only when setText labels it 立即支付.
        designer.button1TextView.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
        designer.button2TextView.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
        designer.button1TextView.setTextColor(XColor.TEXT_GRAY2);
        designer.button2TextView.setTextColor(XColor.TEXT_GRAY2);
        // The raw status drives two separate mappings: dispose groups it into the categories 0 to
        // 3 handled below for colors, while setText switches on the raw value itself; a dispose
        // result outside 0 to 3 changes no colors.
        int status = vo.getStatus();
        if (OrderTypeTools.dispose(status) == 0) {
            designer.typeTextView.setTextColor(XColor.TEXT_ORANGE2);
            designer.titleTextView.setTextColor(Color.BLACK);
            designer.priceTextView.setTextColor(XColor.TEXT_ORANGE2);

            designer.startTextView.setTextColor(XColor.TEXT_BLACK);
            designer.endTextView.setTextColor(XColor.TEXT_BLACK);
            designer.timeTextView.setTextColor(XColor.TEXT_BLACK);

            // 设置地址左边的颜色小圆点
            designer.startTipImageView.setImageResource(R.drawable.theme_green_point);
            designer.endTipImageView.setImageResource(R.drawable.orange_point);
            designer.timeTipImageView.setImageResource(R.drawable.gray_point);


            // Recolors only the date part of the time text: the span starts after the
            // five-character label 出发时间： and ends after the 12-character date, so it runs from 5
            // to 17.
            TextUtils.with(designer.timeTextView).changeTextColor("出发时间：".length(),
                    "出发时间：".length() + dateStr.length(), XColor.TEXT_BLACK).show();
        } else if (OrderTypeTools.dispose(status) == 1) {
            designer.typeTextView.setTextColor(XColor.THEME_GREEN);
            designer.titleTextView.setTextColor(Color.BLACK);
            designer.priceTextView.setTextColor(XColor.TEXT_ORANGE2);

            designer.startTextView.setTextColor(XColor.TEXT_BLACK);
            designer.endTextView.setTextColor(XColor.TEXT_BLACK);
            designer.timeTextView.setTextColor(XColor.TEXT_BLACK);


            // 设置地址左边的颜色小圆点
            designer.startTipImageView.setImageResource(R.drawable.theme_green_point);
            designer.endTipImageView.setImageResource(R.drawable.orange_point);
            designer.timeTipImageView.setImageResource(R.drawable.gray_point);


            TextUtils.with(designer.timeTextView).changeTextColor("出发时间：".length(),
                    "出发时间：".length() + dateStr.length(), XColor.TEXT_BLACK).show();
        } else if (OrderTypeTools.dispose(status) == 2) {
            designer.priceTextView.setTextColor(XColor.TEXT_ORANGE2);
            designer.titleTextView.setTextColor(Color.BLACK);

            designer.startTextView.setTextColor(Color.BLACK);
            designer.endTextView.setTextColor(Color.BLACK);
            designer.timeTextView.setTextColor(Color.BLACK);

            // 设置地址左边的颜色小圆点
            designer.startTipImageView.setImageResource(R.drawable.theme_green_point);
            designer.endTipImageView.setImageResource(R.drawable.orange_point);
            designer.timeTipImageView.setImageResource(R.drawable.gray_point);


            // Within category 2, raw status 99 shows the price as ￥0 instead of the order amount;
            // this branch recolors no date span.
            if (vo.getStatus() == 99) {
                designer.priceTextView.setText("￥0");
            }
        } else if (OrderTypeTools.dispose(vo.getStatus()) == 3) {
            // Category 3 replaces the whole time text with the order message, so the 出发时间： label
            // and the date written above are not shown.
            designer.timeTextView.setText(vo.getMessage());
        }
        // The title icon depends on the ticket name: 汽车票 (bus ticket) and 定制路线 (custom route) each
        // get a colored icon for categories 0 and 1 and a gray one for any other category; any
        // other ticket name leaves the icon unchanged.
        if (vo.getCategory().getTicketName().equals("汽车票")) {
            if (OrderTypeTools.dispose(vo.getStatus()) == 0) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_qcp);
            } else if (OrderTypeTools.dispose(vo.getStatus()) == 1) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_qcp);
            } else {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_qcp_gray);
            }
        } else if (vo.getCategory().getTicketName().equals("定制路线")) {
            if (OrderTypeTools.dispose(vo.getStatus()) == 0) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_dzlxp);
            } else if (OrderTypeTools.dispose(vo.getStatus()) == 1) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_dzlxp);
            } else {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_dzlxp_gray);
            }
        }
        // Button 2 is passed before button 1, matching setText's parameter order; a true
        // isReturnBtnShow hides the refund button for the statuses that would otherwise offer one.
        setText(status, designer.button2TextView, designer.button1TextView, vo.isReturnBtnShow());

        // Reads back the label that setText chose, so this check must stay after that call; only
        // raw status 0 yields 立即支付.
        if ("立即支付".equals(designer.button1TextView.getText().toString())) {
            designer.button1TextView.setBackgroundResource(R.drawable.sha_orange_r24);
            designer.button1TextView.setTextColor(XColor.TEXT_WHITE);
        }
    }

    /**
     * Writes a grouped row from the group's first order, so the group must hold at least one order
     * or get(0) throws; the status text, colors, icon and buttons all follow that first order.
     */
    public static void writeReturnOrder(OrderGroupXListViewItemDesigner designer, OrderGroupVO groupVO) {
        OrderVO vo = groupVO.getOrders().get(0);
        designer.titleTextView.setText(vo.getCategory().getTicketName());
        if (vo.getStatusStr() != null && vo.getStatusStr().length() > 0)
            designer.typeTextView.setText(vo.getStatusStr());
        else
            designer.typeTextView.setText("未知状态");
        designer.button1TextView.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
        designer.button2TextView.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
        designer.button1TextView.setTextColor(XColor.TEXT_GRAY2);
        designer.button2TextView.setTextColor(XColor.TEXT_GRAY2);
        int status = vo.getStatus();
        if (OrderTypeTools.dispose(status) == 0) {
            designer.typeTextView.setTextColor(XColor.TEXT_ORANGE2);
            designer.titleTextView.setTextColor(Color.BLACK);
        } else if (OrderTypeTools.dispose(status) == 1) {
            designer.typeTextView.setTextColor(XColor.THEME_GREEN);
            designer.titleTextView.setTextColor(Color.BLACK);
        } else if (OrderTypeTools.dispose(status) == 2) {
            designer.titleTextView.setTextColor(Color.BLACK);
        }
        if (vo.getCategory().getTicketName().equals("汽车票")) {
            if (OrderTypeTools.dispose(vo.getStatus()) == 0) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_qcp);
            } else if (OrderTypeTools.dispose(vo.getStatus()) == 1) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_qcp);
            } else {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_qcp_gray);
            }
        } else if (vo.getCategory().getTicketName().equals("定制路线")) {
            if (OrderTypeTools.dispose(vo.getStatus()) == 0) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_dzlxp);
            } else if (OrderTypeTools.dispose(vo.getStatus()) == 1) {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_dzlxp);
            } else {
                designer.titleImageView.setBackgroundResource(R.drawable.ic_dzlxp_gray);
            }
        }

        // With more than one order the title gains a count, e.g. three orders give 汽车票 X 3; a
        // group with a single order keeps the plain name set above.
        if (groupVO.getOrders().size() > 1) {
            designer.titleTextView.setText(vo.getCategory().getTicketName() + " X " + groupVO.getOrders().size());
        }

        int ticketNumber = 0;
        for (OrderVO orderVO : groupVO.getOrders()) {
            ticketNumber = ticketNumber + orderVO.getTicketNum();
        }

        // The buttons follow the first order's raw status and its isReturnBtnShow flag, not those
        // of the other orders in the group.
        setText(status, designer.button2TextView, designer.button1TextView, vo.isReturnBtnShow());

        if ("立即支付".equals(designer.button1TextView.getText().toString())) {
            designer.button1TextView.setBackgroundResource(R.drawable.sha_orange_r24);
            designer.button1TextView.setTextColor(XColor.TEXT_WHITE);
        }
    }

    /**
     * Writes one order of a group into its detail row; unlike write, it sets no title, status
     * text, icon or buttons, so those views keep whatever they already showed.
     */
    public static void writeReturnOrderItemInfo(OrderInfoItemDesigner designer, OrderVO vo) {
        designer.startTextView.setText(vo.getStartStationName());
        designer.endTextView.setText(vo.getEndStationName());
        designer.priceTextView.setText("￥" + vo.getLocalAmount());
        TextUtils.with(designer.priceTextView).changeTextSize(0, 1, FontSize.s17(designer.context)).show();
        Date date = TimeTools2.getDateByString(vo.getScheduleDate() + " " + vo.getScheduleTime(), "yyyy-MM-dd HH:mm");
        String dateStr = TimeTools2.getStringByDate(date, "MM月dd日 HH:mm");
        String number = "车票" + vo.getTicketNum() + "张";
        designer.timeTextView.setText(String.format("%s%s", "出发时间：", dateStr));
        designer.ticketCountTv.setText(number);


        int status = vo.getStatus();
        if (OrderTypeTools.dispose(status) == 0) {
            designer.priceTextView.setTextColor(XColor.TEXT_ORANGE2);

            designer.startTextView.setTextColor(XColor.TEXT_BLACK);
            designer.endTextView.setTextColor(XColor.TEXT_BLACK);
            designer.timeTextView.setTextColor(XColor.TEXT_BLACK);

            // 设置地址左边的颜色小圆点
            designer.startTipImageView.setImageResource(R.drawable.theme_green_point);
            designer.endTipImageView.setImageResource(R.drawable.orange_point);
            designer.timeTipImageView.setImageResource(R.drawable.gray_point);


            // Uses the same date-only span as write, 5 to 17 for the 12-character date.
            TextUtils.with(designer.timeTextView).changeTextColor("出发时间：".length(),
                    "出发时间：".length() + dateStr.length(), Color.BLACK).show();
        } else if (OrderTypeTools.dispose(status) == 1) {
            designer.priceTextView.setTextColor(XColor.TEXT_ORANGE2);

            designer.startTextView.setTextColor(XColor.TEXT_BLACK);
            designer.endTextView.setTextColor(XColor.TEXT_BLACK);
            designer.timeTextView.setTextColor(XColor.TEXT_BLACK);


            // 设置地址左边的颜色小圆点
            designer.startTipImageView.setImageResource(R.drawable.theme_green_point);
            designer.endTipImageView.setImageResource(R.drawable.orange_point);
            designer.timeTipImageView.setImageResource(R.drawable.gray_point);


            TextUtils.with(designer.timeTextView).changeTextColor("出发时间：".length(),
                    "出发时间：".length() + dateStr.length(), XColor.TEXT_BLACK).show();
        } else if (OrderTypeTools.dispose(status) == 2) {
            designer.priceTextView.setTextColor(XColor.TEXT_ORANGE2);

            designer.startTextView.setTextColor(Color.BLACK);
            designer.endTextView.setTextColor(Color.BLACK);
            designer.timeTextView.setTextColor(Color.BLACK);

            // 设置地址左边的颜色小圆点
            designer.startTipImageView.setImageResource(R.drawable.theme_green_point);
            designer.endTipImageView.setImageResource(R.drawable.orange_point);
            designer.timeTipImageView.setImageResource(R.drawable.gray_point);


            // Raw status 99 again shows ￥0 in place of the amount.
            if (vo.getStatus() == 99) {
                designer.priceTextView.setText("￥0");
            }
        } else if (OrderTypeTools.dispose(vo.getStatus()) == 3) {
            // Category 3 replaces the time text with the order message.
            designer.timeTextView.setText(vo.getMessage());
        }

    }


    /**
     * Maps a raw order status, not its dispose category, to the labels of the two buttons; each
     * label goes through the private overload, so an empty label hides that button and a non-empty
     * one shows it. E.g. status 0 gives 取消订单 (cancel order) on button 2 and 立即支付 (pay now) on
     * button 1.
     */
    public static void setText(int status, MTextView button2, MTextView button1, boolean isShow) {
        if (status == 0) {
            setText(button2, "取消订单");
            setText(button1, "立即支付");
        } else if (status == 1 || status == 2) {
            if (isShow) {
                setText(button2, "");
            } else {
                setText(button2, "退票");
            }
            setText(button1, "");

        } else if (status == 11)    //待评论
        {
            setText(button2, "删除订单");
            setText(button1, "评价");
        } else if (status == 12)    //已评论
        {
            setText(button2, "删除订单");
            setText(button1, "");
        } else if (status == 81 || status == 82) {
            setText(button2, "联系客服");
            setText(button1, "");
        } else if (status == 83) {
            setText(button2, "删除订单");
            setText(button1, "");
        } else if (status == 51) {
            if (isShow) {
                setText(button2, "");
            } else {
                setText(button2, "退票");
            }
            setText(button1, "联系客服");
        } else if (status == 61 || status == 71 || status == 99) {
            setText(button2, "删除订单");
            setText(button1, "");
        } else if (status == 84) {
            setText(button2, "联系客服");
            setText(button1, "");
        } else {
            setText(button2, "");
            setText(button1, "");
        }
    }

    /**
     * An empty label sets GONE, so the hidden button takes no layout space; str must not be null,
     * and every caller in this class passes a literal.
     */
    private static void setText(MTextView mTextView, String str) {
        if (str.length() == 0) {
            mTextView.setText(str);
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(str);
            mTextView.setVisibility(View.VISIBLE);
        }
    }
}
