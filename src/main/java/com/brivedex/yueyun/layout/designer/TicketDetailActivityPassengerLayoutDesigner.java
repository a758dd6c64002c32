/*
 * Builds a simpler passenger block in a white RelativeLayout. It holds a type label, a label
 * column and a value column at fixed fractions of the screen width, and a gray divider. getWidgets
 * creates the views and must run before setWidgets places them. Unlike the item designer, there is
 * no refund button or seat row. Every text view except typeTextView gets an initial text here.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityPassengerLayoutDesigner extends LayoutDesigner{

    //获取
    private View lineView;
    public TextView typeTextView;
    private LinearLayout keyLayout,valueLayout;
    public TextView nameTextView;
    public TextView idTextView;
    public TextView nameValueTextView;
    public TextView idValueTextView;

    /**
     * Declared after the views but assigned first in getWidgets, because every addView in
     * setWidgets goes through it.
     */
    private RelativeLayout layout;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content view is a RelativeLayout.
        layout=(RelativeLayout)designer.getContentLayout();
        typeTextView=new TextView(context);
        keyLayout=new LinearLayout(context);
        nameTextView=new TextView(context);
        idTextView=new TextView(context);
        valueLayout=new LinearLayout(context);
        nameValueTextView=new TextView(context);
        idValueTextView=new TextView(context);
        lineView=new View(context);
    }

    @Override
    protected void setWidgets() {
        // Padding on all four sides insets every child, including the FILL_PARENT divider, which
        // ends up narrower than the block by twice the padding.
        layout.setPadding(padding,padding,padding,padding);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        layout.addView(typeTextView);
        new TextViewTools(typeTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(typeTextView)
                .set(0,0,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(keyLayout);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        // At 1080 wide the labels start at 216, and the value column at screenW*0.4 starts at 432.
        new XPxArea(keyLayout)
                .set(screenW*0.2,0,XPxArea.Definition.WRAP_CONTENT);

        // 姓名 身份证
        keyLayout.addView(nameTextView);
        nameTextView.setText("张三");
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
        // A gap of padding keeps idTextView level with idValueTextView, which uses the same
        // offset.
        new XPxArea(idTextView)
                .set(0,padding,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(valueLayout);
        valueLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(valueLayout)
                .set(screenW*0.4,0,XPxArea.Definition.WRAP_CONTENT);
        valueLayout.addView(nameValueTextView);
        nameValueTextView.setText("成人票");
        new TextViewTools(nameValueTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameValueTextView)
                .set(0,0,XPxArea.Definition.WRAP_CONTENT);
        valueLayout.addView(idValueTextView);
        idValueTextView.setText("12345678987654321");
        new TextViewTools(idValueTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(idValueTextView)
                .set(0,padding,XPxArea.Definition.WRAP_CONTENT);

        //间隔线
        layout.addView(lineView);
        // Uses the platform's Color.GRAY, where the item designer uses XColor.TEXT_GRAY_2.
        lineView.setBackgroundColor(Color.GRAY);
        new XPxArea(lineView)
                .set(0,2.14748364E9,XPxArea.Definition.FILL_PARENT,space);

    }

    @Override
    protected void design(Object... params) {

    }
}
