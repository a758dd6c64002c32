/*
 * Builds one label-value line for ticket information: a gray tip text at the left and a black
 * value text to its right, both centered vertically in a RelativeLayout sized from x, y, w, h.
 * getWidgets creates the two texts and setWidgets styles and places them. Both texts are public
 * for the owning layout to fill.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class PayTicketActivityTicketInfoItemLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;

    public TextView ticketInfoTipTextView;
    public TextView ticketInfoTextView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the content layout is not a RelativeLayout.
        this.layout = (RelativeLayout) designer.getContentLayout();

        this.ticketInfoTipTextView = new TextView(context);
        this.ticketInfoTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(this.layout).set(x,y,w,h);



        {
            this.layout.addView(this.ticketInfoTipTextView);
            new TextViewTools(this.ticketInfoTipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
            // The tip sits at the left edge, and its width wraps to its text.
            new XPxArea(this.ticketInfoTipTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }

        {
            this.layout.addView(this.ticketInfoTextView);

            this.ticketInfoTextView.setMaxLines(1);
            // A long value is cut to one line with an ellipsis at the end.
            this.ticketInfoTextView.setEllipsize(TextUtils.TruncateAt.END);
            new TextViewTools(this.ticketInfoTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
            // leftConnectRight keeps the value next to the tip whatever the tip's width, after a
            // gap of padding * 2.
            new XPxArea(this.ticketInfoTextView).leftConnectRight(this.ticketInfoTipTextView).set(padding * 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }

    }

    @Override
    protected void design(Object... params) {

    }
}
