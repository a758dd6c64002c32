/*
 * Builds a vertical stack of three ticket rows (info, schedule and price) inside the designer's
 * content layout, which must be a LinearLayout or the cast throws. getWidgets creates the rows,
 * and setWidgets then adds and sizes them, so getWidgets has to run first. The order of the
 * addView calls fixes the order of the rows on screen. design takes no parameters and does
 * nothing.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.layout.PayTicketActivityTicketInfoItemLayout;

public class PayTicketActivityTicketInfoLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层
     */
    public LinearLayout layout;

    /**
     * 票务信息子布局
     */
    public PayTicketActivityTicketInfoItemLayout ticketInfoLayout;

    /**
     * 票务排期子布局
     */
    public PayTicketActivityTicketInfoItemLayout ticketTimeLayout;

    /**
     * 票务价格子布局
     */
    public PayTicketActivityTicketInfoItemLayout ticketMoneyLayout;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        layout = (LinearLayout) designer.getContentLayout();
        ticketInfoLayout = new PayTicketActivityTicketInfoItemLayout(context);
        ticketTimeLayout = new PayTicketActivityTicketInfoItemLayout(context);
        ticketMoneyLayout = new PayTicketActivityTicketInfoItemLayout(context);
    }

    @Override
    protected void setWidgets()
    {
        // The right padding is zero, so the FILL_PARENT rows reach the right edge while the other
        // three sides get the shared padding.
        layout.setPadding(padding, padding, 0, padding);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(ticketInfoLayout);
        ticketInfoLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketTimeLayout);
        // The first row passes 0 as its y argument, and each later row passes padding, which puts
        // one padding of space between the rows.
        ticketTimeLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketMoneyLayout);
        ticketMoneyLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
