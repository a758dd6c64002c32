/*
 * Stacks four result rows vertically in the designer's LinearLayout content: order number, ticket
 * info, time and amount. getWidgets creates each row as a
 * PayTicketResultActivityTicketInfoItemLayout, and setWidgets adds and sizes them. The order of
 * the addView calls fixes the order on screen. design ignores its parameters.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.layout.PayTicketResultActivityTicketInfoItemLayout;

public class PayTicketResultActivityTicketInfoLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层
     */
    public LinearLayout layout;

    /**
     * 订单号布局
     */
    public PayTicketResultActivityTicketInfoItemLayout ticketIdLayout;

    /**
     * 票务信息布局
     */
    public PayTicketResultActivityTicketInfoItemLayout ticketInfoLayout;

    /**
     * 票务时间布局
     */
    public PayTicketResultActivityTicketInfoItemLayout ticketTimeLayout;

    /**
     * 票务金额布局
     */
    public PayTicketResultActivityTicketInfoItemLayout ticketMoneyLayout;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        layout = (LinearLayout) designer.getContentLayout();
        ticketIdLayout = new PayTicketResultActivityTicketInfoItemLayout(context);
        ticketInfoLayout = new PayTicketResultActivityTicketInfoItemLayout(context);
        ticketTimeLayout = new PayTicketResultActivityTicketInfoItemLayout(context);
        ticketMoneyLayout = new PayTicketResultActivityTicketInfoItemLayout(context);
    }

    @Override
    protected void setWidgets()
    {
        // The bottom padding is twice the shared padding (padding 20 gives 40). The right padding
        // is zero, so the FILL_PARENT rows reach the right edge.
        layout.setPadding(padding, padding, 0, 2 * padding);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(ticketIdLayout);
        // Every row here, the first included, takes padding as its y argument. The gap above the
        // first row is therefore the layout's top padding plus one more padding.
        ticketIdLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketInfoLayout);
        ticketInfoLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketTimeLayout);
        ticketTimeLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketMoneyLayout);
        ticketMoneyLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
