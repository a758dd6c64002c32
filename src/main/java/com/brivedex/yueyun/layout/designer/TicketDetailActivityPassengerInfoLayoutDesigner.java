/*
 * Builds the vertical, light-gray passenger-info block of the ticket detail screen inside the
 * designer's content layout. getWidgets creates every view and must run before setWidgets, because
 * setWidgets dereferences them all. setWidgets0 styles the outer layout and adds an empty
 * contentLayout. setWidgets1 then appends an order-number row below it, which starts hidden. The
 * fields left public can be filled and shown from outside.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityPassengerInfoLayoutDesigner extends LayoutDesigner {

    //获取
    public LinearLayout layout;

    /**
     * Added empty and first, so anything put into it sits above the order-number row in the
     * vertical parent.
     */
    public LinearLayout contentLayout;
    private RelativeLayout ticketIdLayout;
    private TextView ticketIdTipTextView;
    public TextView ticketIdTextView;
    public TextView ticketCountTextView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the designer's content layout is a
        // LinearLayout.
        layout=(LinearLayout)designer.getContentLayout();
        contentLayout=new LinearLayout(context);
        ticketIdLayout=new RelativeLayout(context);
        ticketIdTipTextView=new TextView(context);
        ticketIdTextView=new TextView(context);
        ticketCountTextView=new TextView(context);
    }

    @Override
    protected void setWidgets() {
        setWidgets0();
        setWidgets1();
    }

    private void setWidgets0() {
        //布局
        layout.setPadding(padding,0,padding,0);
        layout.setBackgroundColor(XColor.LIGHT_GRAY);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout)
                .set(x,y,w,h);
        //外层
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout)
                .set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
    }

    //总订单号信息
    private void setWidgets1() {
        layout.addView(ticketIdLayout);
        ticketIdLayout.setPadding(padding,padding,padding,padding);
        new XPxArea(ticketIdLayout)
                .set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        // GONE rather than INVISIBLE, so the hidden row takes no height until it is made visible.
        ticketIdLayout.setVisibility(View.GONE);//默认隐藏

        ticketIdLayout.addView(ticketIdTipTextView);
        ticketIdTipTextView.setText("订单号:");
        new TextViewTools(ticketIdTipTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(ticketIdTipTextView)
                .set(0,0,XPxArea.Definition.WRAP_CONTENT);

        ticketIdLayout.addView(ticketIdTextView);
        // One line with an end ellipsis stops a long order number from wrapping and growing the
        // row.
        ticketIdTextView.setMaxLines(1);
        ticketIdTextView.setEllipsize(TextUtils.TruncateAt.END);

        new TextViewTools(ticketIdTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        // Placed under the label with a gap of padding/2, which is integer division, so a padding
        // of 15 gives 7.
        new XPxArea(ticketIdTextView)
                .topConnectBottom(ticketIdTipTextView)
                .set(0,padding/2,XPxArea.Definition.WRAP_CONTENT);

        ticketIdLayout.addView(ticketCountTextView);

        new TextViewTools(ticketCountTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_RED)
                .sizePx(FontSize.s25(context));
        new XPxArea(ticketCountTextView)
                .set(2.147483641E9,0,XPxArea.Definition.WRAP_CONTENT);

    }

    @Override
    protected void design(Object... params) {

    }
}
