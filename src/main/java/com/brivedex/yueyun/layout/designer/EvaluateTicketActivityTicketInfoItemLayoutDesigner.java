/*
 * Builds one label and value pair in a RelativeLayout: a gray tip text at the left and a black
 * value text at a fixed offset on the same top line. getWidgets creates both views and setWidgets
 * positions them. The text of both is left to other code.
 */
package com.brivedex.yueyun.layout.designer;

import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class EvaluateTicketActivityTicketInfoItemLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;

    public TextView ticketInfoTipTextView;
    public TextView ticketInfoTextView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) this.designer.getContentLayout();
        ticketInfoTipTextView = new TextView(context);
        ticketInfoTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(ticketInfoTipTextView);
        new TextViewTools(ticketInfoTipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
        new XPxArea(ticketInfoTipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketInfoTextView);
        new TextViewTools(ticketInfoTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        // The value always starts at a quarter of the screen width, whatever the tip's length; for
        // example, on a 1080-pixel screen it starts at 270 px. Stacked items therefore have their
        // values in one column.
        new XPxArea(ticketInfoTextView).set(0.25d * screenW, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... params) {

    }
}
