/*
 * Builds one passenger block: a bold fixed title, then label/value rows for the passenger name,
 * the ID card and the seat number. A ticket-type badge sits beside the name, and the seat type
 * sits under the seat number. getWidgets creates the views and casts the designer's content layout
 * to RelativeLayout. setWidgets then lays them out, so it depends on those fields already
 * existing. The labels get fixed text here, while the public value views are left for the caller
 * to fill.
 */
package com.brivedex.yueyun.layout.payorderresult.designer;

import android.graphics.Typeface;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

/**
 * 乘车人信息
 */

public class PassengerInfoListItemDesigner extends LayoutDesigner {
    public TextView nameTv;//乘车人
    public TextView idCardTv;//身份证
    public TextView seatTypeTv;//座位类型
    public TextView ticketTypeTv;//票类型
    public TextView seatNumTv;//座位号
    public TextView ticketPriceTv;//票价

    private TextView titleTv;
    private TextView tipNameTv;

    private RelativeLayout layout;
    private TextView tipSeatTv;
    private TextView tipIdCardTv;



    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        titleTv = new TextView(context);
        tipNameTv = new TextView(context);
        nameTv = new TextView(context);
        tipSeatTv = new TextView(context);
        seatNumTv = new TextView(context);
        tipIdCardTv = new TextView(context);
        idCardTv = new TextView(context);
        seatTypeTv = new TextView(context);
        ticketTypeTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Uses equal padding on all sides; the rows inside are then spaced by a vertical offset of
        // padding each.
        layout.setPadding(padding, padding, padding, padding);
        {//标题
            layout.addView(titleTv);
            ViewUtils.of(titleTv).init(XColor.TEXT_BLACK,FontSize.s25(context)).set(0,padding,XPxArea.Definition.WRAP_CONTENT);
            new TextViewTools(titleTv).defaulPadding(false).text("乘客信息").setTextStyle(Typeface.BOLD);
        }
        {//姓名提示
            layout.addView(tipNameTv);
            ViewUtils.of(tipNameTv).init(XColor.TEXT_GRAY_1,FontSize.s23(context)).set(0,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(titleTv);
            new TextViewTools(tipNameTv).defaulPadding(false).text("乘车人");
        }
        {//姓名
            layout.addView(nameTv);
            // Each value sits 1.5 × padding to the right of its label, e.g. 30px for padding 20,
            // and shares the label's anchor below the previous row.
            ViewUtils.of(nameTv).init(XColor.TEXT_BLACK,FontSize.s23(context)).set(padding*1.5,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(titleTv).leftConnectRight(tipNameTv);
        }
        {//身份证提示
            layout.addView(tipIdCardTv);
            // Anchored below nameTv rather than tipNameTv, so a name that wraps onto more lines
            // pushes this row down.
            ViewUtils.of(tipIdCardTv).init(XColor.TEXT_GRAY_1,FontSize.s23(context)).set(0,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(nameTv);
            new TextViewTools(tipIdCardTv).defaulPadding(false).text("身份证");
        }
        {//身份证
            layout.addView(idCardTv);
            ViewUtils.of(idCardTv).init(XColor.TEXT_BLACK,FontSize.s23(context)).set(padding*1.5,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(nameTv).leftConnectRight(tipIdCardTv);
        }
        {//票类型
            layout.addView(ticketTypeTv);
            ticketTypeTv.setBackgroundResource(R.drawable.tinge_theme_green_corner_24);
            // padding/2 truncates because padding is an int: with padding 25 the badge gets 12px
            // of side padding and a 12px gap after the name. It is bottom-aligned with nameTv, so
            // it shares the name's bottom edge.
            ViewUtils.of(ticketTypeTv).init(XColor.THEME_GREEN,FontSize.s20(context)).padding(padding/2,0,padding/2,0)
                    .set(padding/2,padding,XPxArea.Definition.WRAP_CONTENT)
                    .bottomAlignBottom(nameTv).leftConnectRight(nameTv);
        }
        {//座位号提示
            layout.addView(tipSeatTv);
            ViewUtils.of(tipSeatTv).init(XColor.TEXT_GRAY_1,FontSize.s23(context)).set(0,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(idCardTv);
            new TextViewTools(tipSeatTv).defaulPadding(false).text("座位号");
        }
        {//座位号
            layout.addView(seatNumTv);
            ViewUtils.of(seatNumTv).init(XColor.TEXT_BLACK,FontSize.s23(context)).set(padding*1.5,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(idCardTv).leftConnectRight(tipSeatTv);
        }
        {//座位类型
            layout.addView(seatTypeTv);
            // The last row sits below seatNumTv, using the same large horizontal argument seen in
            // the other designers; after it, only the block's bottom padding remains.
            ViewUtils.of(seatTypeTv).init(XColor.TEXT_BLACK,FontSize.s23(context)).set(2.147483641E9,padding,XPxArea.Definition.WRAP_CONTENT)
                    .topConnectBottom(seatNumTv);
        }

    }
}
