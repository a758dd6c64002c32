/*
 * Builds one list row for an insurance record from six TextViews placed in the designer's content
 * layout. getWidgets creates the views and setWidgets places them, so getWidgets must run first or
 * setWidgets dereferences null fields. The left column stacks a name above a fixed ID label and
 * the ID number. The insurance number shares the top line with a money value, and a status sits on
 * the ID line. design leaves its params unused, so the public views are the only handles for
 * filling in a row.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class OrderUsedInsuranceActivityXListViewItemDesigner extends LayoutDesigner {

    public TextView idNameTv;
    public TextView insuNoTv;
    public TextView idTipTv;
    public TextView idNoTv;
    public TextView insuMoneyTv;
    public TextView insuStatusTv;

    public RelativeLayout idInfoLayout;

    @Override
    protected void getWidgets() {
        // insuMoneyTv and insuStatusTv serve as right-hand anchors for insuNoTv and idNoTv in
        // setWidgets, so they must exist before those placements run.
        insuMoneyTv = new TextView(context);
        insuStatusTv = new TextView(context);

        // The row draws into the inherited designer's content layout; the cast throws
        // ClassCastException if that layout is not a RelativeLayout.
        idInfoLayout = (RelativeLayout) designer.getContentLayout();
        idNameTv = new TextView(context);
        insuNoTv = new TextView(context);
        idTipTv = new TextView(context);
        idNoTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        initIdInfoLayout();
    }

    // Values from 2147483641.0 to 2147483647.0 are XPxArea placement codes, not pixel sizes
    private void initIdInfoLayout() {
        // The same padding on all four sides insets every child added below.
        idInfoLayout.setPadding(padding, padding, padding, padding);
        idInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        {
            idInfoLayout.addView(idNameTv);
            new TextViewTools(idNameTv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
            new XPxArea(idNameTv).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            idInfoLayout.addView(insuNoTv);
            insuNoTv.setMaxLines(1);
            insuNoTv.setEllipsize(TextUtils.TruncateAt.END);
            new TextViewTools(insuNoTv).defaulPadding(false).grav(Gravity.LEFT).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
            // Starts 0.2 * screenW from the left and is bounded on the right by insuMoneyTv. With
            // one line and end ellipsis, a long number is cut short instead of running into the
            // amount. For example, screenW 1080 puts its left edge 216 px in.
            new XPxArea(insuNoTv).rightConnectLeft(insuMoneyTv).set(0.2 * screenW,0, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        }
        {
            idInfoLayout.addView(idTipTv);
            new TextViewTools(idTipTv).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s23(context));
            new XPxArea(idTipTv).topConnectBottom(idNameTv).set(0,padding/2, XPxArea.Definition.WRAP_CONTENT);
            idTipTv.setText("身份证");
        }
        {
            idInfoLayout.addView(idNoTv);
            idNoTv.setMaxLines(1);
            // Middle ellipsis keeps both ends of a long ID visible on its single line.
            idNoTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            new TextViewTools(idNoTv).defaulPadding(false).grav(Gravity.LEFT).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s23(context));
            new XPxArea(idNoTv).topConnectBottom(idNameTv).rightConnectLeft(insuStatusTv).set(0.2*screenW,padding/2, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        }
        {
            idInfoLayout.addView(insuMoneyTv);
            new TextViewTools(insuMoneyTv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
            new XPxArea(insuMoneyTv).set(2147483641.0,0, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            idInfoLayout.addView(insuStatusTv);
            new TextViewTools(insuStatusTv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
            // Uses the same x code as insuMoneyTv, one line lower. It sits below idNameTv with the
            // same padding/2 gap as the left column, so the status lines up with the ID row.
            new XPxArea(insuStatusTv).topConnectBottom(idNameTv).set(2147483641.0,padding/2, XPxArea.Definition.WRAP_CONTENT);
        }
    }

    @Override
    protected void design(Object... params) {

    }
}
