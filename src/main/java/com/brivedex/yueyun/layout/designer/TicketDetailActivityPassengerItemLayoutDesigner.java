/*
 * Lays out one passenger row of the ticket detail screen in a RelativeLayout content view. The row
 * holds a hidden type label, a column of labels, a value column beside it, a refund button, and a
 * full-width divider of height space. getWidgets must run before setWidgets, which adds and places
 * each view that getWidgets created. Both columns sit at fixed fractions of the screen width, so
 * they line up from row to row whatever the text length.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityPassengerItemLayoutDesigner extends LayoutDesigner{

    //获取
    private RelativeLayout layout,contentLayout;
    private View lineView;
    /**
     * Public text views can be filled from outside. The private label views keep the fixed texts
     * set below.
     */
    public TextView typeTextView;
    private LinearLayout keyLayout,valueLayout;
    public TextView nameTextView;
    public TextView idTextView;
    private TextView seatTipTextView;
    public TextView nameValueTextView;
    public TextView idValueTextView,seatTextView;
    public TextView applyRefundTextView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content view is a RelativeLayout.
        layout=(RelativeLayout)designer.getContentLayout();
        contentLayout=new RelativeLayout(context);
        typeTextView=new TextView(context);
        keyLayout=new LinearLayout(context);
        nameTextView=new TextView(context);
        idTextView=new TextView(context);
        seatTipTextView=new TextView(context);
        valueLayout=new LinearLayout(context);
        nameValueTextView=new TextView(context);
        idValueTextView=new TextView(context);
        seatTextView=new TextView(context);
        applyRefundTextView=new TextView(context);
        lineView=new View(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(layout)
                .set(x,y,w,h);

        //外层
        layout.addView(contentLayout);
        // The right padding is zero while the other three sides get padding, so children reach the
        // row's right edge.
        contentLayout.setPadding(padding,padding,0,padding);
        new XPxArea(contentLayout)
                .set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(typeTextView);
        typeTextView.setText("乘车人");
        new TextViewTools(typeTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(typeTextView)
                .set(0,0,XPxArea.Definition.WRAP_CONTENT);

        // GONE takes no space. keyLayout and valueLayout are placed at y 0 on their own and do not
        // shift when this label is shown.
        typeTextView.setVisibility(View.GONE);//默认隐藏

        contentLayout.addView(keyLayout);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        // The offset scales with screen width. At 1080 wide the labels start at 216 and the
        // values, at screenW*0.4, start at 432, which leaves 216 for the label column.
        new XPxArea(keyLayout)
                .set(screenW*0.2,0,XPxArea.Definition.WRAP_CONTENT);

        keyLayout.addView(nameTextView);
        // Unlike the two labels below it, nameTextView gets no text here.
        new TextViewTools(nameTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameTextView)
                .set(0,0,XPxArea.Definition.WRAP_CONTENT);
        keyLayout.addView(idTextView);
        idTextView.setText("身份证");
        new TextViewTools(idTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        // Each lower label sits padding below the one above it. The value column uses the same
        // gaps, so each label stays level with its value.
        new XPxArea(idTextView)
                .set(0,padding,XPxArea.Definition.WRAP_CONTENT);

        keyLayout.addView(seatTipTextView);
        seatTipTextView.setText("座位号");
        new TextViewTools(seatTipTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(seatTipTextView)
                .set(0,padding,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(valueLayout);
        valueLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(valueLayout)
                .set(screenW*0.4,0,XPxArea.Definition.WRAP_CONTENT);

        valueLayout.addView(nameValueTextView);
        new TextViewTools(nameValueTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameValueTextView)
                .set(0,0,XPxArea.Definition.WRAP_CONTENT);
        valueLayout.addView(idValueTextView);
        new TextViewTools(idValueTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(idValueTextView)
                .set(0,padding,XPxArea.Definition.WRAP_CONTENT);

        valueLayout.addView(seatTextView);
        new TextViewTools(seatTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(seatTextView)
                .set(0,padding,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(applyRefundTextView);
        // Padding is padding/2 on every side, so a padding of 20 gives 10 around the s23 text. The
        // rows use s25.
        applyRefundTextView.setPadding(padding/2,padding/2,padding/2,padding/2);
        new TextViewTools(applyRefundTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s23(context));
        new XPxArea(applyRefundTextView)
                .set(2.147483641E9,0,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        // The divider shares TEXT_GRAY_2 with the labels. It spans the full width, and its height
        // is space.
        lineView.setBackgroundColor(XColor.TEXT_GRAY_2);
        new XPxArea(lineView)
                .set(0,2.14748364E9,XPxArea.Definition.FILL_PARENT,space);

    }

    @Override
    protected void design(Object... params) {

    }
}
