/*
 * Lays out a rental span in one row. A start date and weekday block sits on the left, a centered
 * day count sits between two short lines, and an end date and weekday block sits on the right.
 * Both side blocks are placed relative to the middle block, so setWidgets builds the middle first.
 * The date, weekday and day-count texts are public for other code to fill. getWidgets must run
 * before setWidgets.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class RentCarOrderTimeLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;

    private LinearLayout startTimeLayout;
    public TextView startTimeTv;
    public TextView startWeekTv;

    private LinearLayout dayCountLayout;
    private View leftLineV;
    public TextView dayCountTv;
    private View rightLineV;

    private LinearLayout endTimeLayout;
    public TextView endTimeTv;
    public TextView endWeekTv;


    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a RelativeLayout, or this cast throws ClassCastException.
        layout = (RelativeLayout)designer.getContentLayout();

        startTimeLayout = new LinearLayout(context);
        startTimeTv = new TextView(context);
        startWeekTv = new TextView(context);

        dayCountLayout = new LinearLayout(context);
        leftLineV = new View(context);
        dayCountTv = new TextView(context);
        rightLineV = new View(context);

        endTimeLayout = new LinearLayout(context);
        endTimeTv = new TextView(context);
        endWeekTv = new TextView(context);
    }
    protected void setWidgets() {
        // Horizontal padding keeps both side blocks off the row edges.
        layout.setPadding(padding, 0, padding, 0);

        // The day-count block is built first because the start and end blocks are anchored to its
        // sides.
        initDayCountLayout();
        initStartTimeLayout();
        initEndTimeLayout();

    }

    /**
     * Builds the left block: a date line with a smaller weekday line under it.
     */
    private void initStartTimeLayout() {
        layout.addView(startTimeLayout);
        startTimeLayout.setOrientation(LinearLayout.VERTICAL);
        // FILL_PARENT width combined with rightConnectLeft makes the start block take the space
        // from the left padding up to the middle block.
        new XPxArea(startTimeLayout).rightConnectLeft(dayCountLayout).set(0,XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        startTimeLayout.addView(startTimeTv);
        // One line with an end ellipsis keeps a long date from wrapping inside the narrow side
        // block.
        startTimeTv.setMaxLines(1);
        startTimeTv.setEllipsize(TextUtils.TruncateAt.END);//末尾显示...
        new TextViewTools(startTimeTv).defaulPadding(false).sizePx(FontSize.s25(context)).textColor(XColor.TEXT_GREEN);
        new XPxArea(startTimeTv).set(0,0, XPxArea.Definition.WRAP_CONTENT);

        startTimeLayout.addView(startWeekTv);
        startWeekTv.setMaxLines(1);
        startWeekTv.setEllipsize(TextUtils.TruncateAt.END);//末尾显示...
        new TextViewTools(startWeekTv).defaulPadding(false).sizePx(FontSize.s21(context)).textColor(XColor.TEXT_GREEN);
        // The weekday uses the smaller s21 size and sits padding/2 below the date.
        new XPxArea(startWeekTv).set(0,padding/2, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Builds the middle block: a line, the day count text, then another line, left to right.
     */
    private void initDayCountLayout() {
        layout.addView(dayCountLayout);
        dayCountLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Centered both ways, so the side blocks split the remaining width evenly.
        new XPxArea(dayCountLayout).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        dayCountLayout.addView(leftLineV);
        leftLineV.setBackgroundColor(XColor.BACKGROUND);
        // Each line is padding*3 wide and space*3 thick. For example, with padding 30 and space 2
        // that is 90 by 6 px.
        new XPxArea(leftLineV).set(0,XPxArea.Definition.CENTER, padding * 3, space*3);

        dayCountLayout.addView(dayCountTv);
        // Side padding of padding/2 keeps the count text off the two lines.
        dayCountTv.setPadding(padding/2, 0, padding/2,0);
        new TextViewTools(dayCountTv).defaulPadding(false).sizePx(FontSize.s25(context)).textColor(XColor.TEXT_BLACK);
        new XPxArea(dayCountTv).set(0,XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        dayCountLayout.addView(rightLineV);
        rightLineV.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(rightLineV).set(0,XPxArea.Definition.CENTER, padding * 3, space*3);
    }

    /**
     * Builds the right block, mirroring the start block with the same fonts and single-line
     * ellipsis.
     */
    private void initEndTimeLayout() {
        layout.addView(endTimeLayout);
        endTimeLayout.setOrientation(LinearLayout.VERTICAL);
        // The end block is anchored to the right of the middle block.
        new XPxArea(endTimeLayout).leftConnectRight(dayCountLayout).set(2.147483641E09,XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        endTimeLayout.addView(endTimeTv);
        endTimeTv.setMaxLines(1);
        endTimeTv.setEllipsize(TextUtils.TruncateAt.END);//末尾显示...
        new TextViewTools(endTimeTv).defaulPadding(false).sizePx(FontSize.s25(context)).textColor(XColor.TEXT_GREEN);
        // Like the start date, it is limited to one line and ends with an ellipsis.
        new XPxArea(endTimeTv).set(2.147483641E09,0, XPxArea.Definition.WRAP_CONTENT);

        endTimeLayout.addView(endWeekTv);
        endWeekTv.setMaxLines(1);
        endWeekTv.setEllipsize(TextUtils.TruncateAt.END);//末尾显示...
        new TextViewTools(endWeekTv).defaulPadding(false).sizePx(FontSize.s21(context)).textColor(XColor.TEXT_GREEN);
        // The weekday sits padding/2 below the date, as in the start block.
        new XPxArea(endWeekTv).set(2.147483641E09,padding/2, XPxArea.Definition.WRAP_CONTENT);
    }
}
