/*
 * Builds a white ticket summary card as a vertical column inside the designer's content layout.
 * The column holds a centered green ID line followed by three label/value rows for trip, departure
 * time and order total. Widgets are created in getWidgets and then styled, sized and attached in
 * setWidgets, because the base class calls those two hooks in that order.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketActivityTicketInfoItemLayout;

public class EvaluateTicketActivityTicketInfoLayoutDesigner extends LayoutDesigner {

    public LinearLayout layout;

    /**
     * Styled and centered here but given no text, so it stays empty until something sets it.
     */
    public TextView ticketIdTextView;

    public PayTicketActivityTicketInfoItemLayout ticketInfoLayout;

    public PayTicketActivityTicketInfoItemLayout ticketTimeLayout;

    public PayTicketActivityTicketInfoItemLayout ticketMoneyLayout;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (LinearLayout) designer.getContentLayout();

        ticketIdTextView = new TextView(context);

        ticketInfoLayout = new PayTicketActivityTicketInfoItemLayout(context);

        ticketTimeLayout = new PayTicketActivityTicketInfoItemLayout(context);

        ticketMoneyLayout = new PayTicketActivityTicketInfoItemLayout(context);

    }

    @Override
    protected void setWidgets() {

        // Right padding is zero and bottom padding is doubled, so the rows run to the card's right
        // edge and extra space follows the last row.
        layout.setPadding(padding, padding, 0, padding * 2);

        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        new XPxArea(layout).set(x, y, w, h);

        // A vertical LinearLayout stacks children in addView order, so the ID, trip, time and
        // total rows appear exactly as added here.
        layout.addView(ticketIdTextView);

        new TextViewTools(ticketIdTextView).defaulPadding(false).textColor(XColor.TEXT_GREEN).sizePx(FontSize.s25(context));

        new XPxArea(ticketIdTextView).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketInfoLayout);

        ticketInfoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Each row's label and value are literal strings; none of the three rows reads the design
        // arguments.
        ticketInfoLayout.showData("行程信息", "珠海香洲站-广州南站");

        layout.addView(ticketTimeLayout);

        ticketTimeLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        ticketTimeLayout.showData("出发时间", "9月2日 12:00");

        layout.addView(ticketMoneyLayout);

        ticketMoneyLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        ticketMoneyLayout.showData("订单总额", "60元");

    }
}
