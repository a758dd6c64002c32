/*
 * Lays out one caption and value row of the payment result's ticket info inside a RelativeLayout:
 * a gray caption on the left and a black value on the same line. Both texts drop their default
 * padding and use FontSize.s25. getWidgets must create the TextViews before setWidgets styles
 * them.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class PayTicketResultActivityTicketInfoItemLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层
     */
    private RelativeLayout layout;

    /**
     * 名称TextView
     */
    public TextView ticketInfoTipTextView;

    /**
     * 内容TextView
     */
    public TextView ticketInfoTextView;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        // The content layout must be a RelativeLayout, or this cast throws a ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();
        ticketInfoTipTextView = new TextView(context);
        ticketInfoTextView = new TextView(context);
    }

    @Override
    protected void setWidgets()
    {
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(ticketInfoTipTextView);
        new TextViewTools(ticketInfoTipTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(ticketInfoTipTextView)
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketInfoTextView);
        new TextViewTools(ticketInfoTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(ticketInfoTextView)
                .set(screenW * 0.23, 0, XPxArea.Definition.WRAP_CONTENT);
    }
}
