/*
 * Builds a white, rounded card that stacks three label rows, separated by two thin
 * background-coloured lines: "取票人", "手机号" and "身份证". getWidgets creates every view and takes the
 * content layout from the designer. setWidgets must run after it, because it attaches and styles
 * those views, and the order of its addView calls sets their top-to-bottom order. The first row
 * has a hidden value text and a horizontally scrolling passenger strip. The other two rows each
 * pair a tip label with a value label placed beside it. The public views stay empty here, with no
 * text set and no passengers added.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

public class GetTicketPassengerLayoutDesigner extends LayoutDesigner{

    private HorizontalScrollView passengerListSV;

    private LinearLayout layout;
    private RelativeLayout qprLayout;
    private TextView qprTipTv;

    public TextView qprTv;
    public LinearLayout passengerListLayout;
    /**
     * Starts empty and nothing in this class adds to it, so it holds only the passenger items that
     * other code puts in.
     */
    public ArrayList<TextView> passengerItemList;
    private View lineView1;

    private RelativeLayout sjhLayout;
    private TextView sjhTipTv;
    public TextView sjhTv;

    private View lineView2;

    private RelativeLayout sfzLayout;
    private TextView sfzTipTv;
    public TextView sfzTv;

    @Override
    protected void getWidgets() {
        // The cast requires the designer's content layout to be a LinearLayout; any other type
        // throws ClassCastException here, before any view is built.
        layout = (LinearLayout)designer.getContentLayout();

        qprLayout = new RelativeLayout(context);
        qprTipTv = new TextView(context);
        qprTv = new TextView(context);

        passengerListSV = new HorizontalScrollView(context);
        passengerListLayout = new LinearLayout(context);
        passengerItemList = new ArrayList<>();

        lineView1 = new View(context);

        sjhLayout = new RelativeLayout(context);
        sjhTipTv = new TextView(context);
        sjhTv = new TextView(context);

        lineView2 = new View(context);

        sfzLayout = new RelativeLayout(context);
        sfzTipTv = new TextView(context);
        sfzTv = new TextView(context);
    }

    /**
     * The calls alternate row, line, row, line, row, and the vertical LinearLayout stacks children
     * in the order they are added, so reordering these calls reorders the card.
     */
    @Override
    protected void setWidgets() {
        layout.setBackgroundResource(R.drawable.sha_white_r5);
        layout.setOrientation(LinearLayout.VERTICAL);

        initQprLayout();

        layout.addView(lineView1);
        lineView1.setBackgroundColor(XColor.BACKGROUND);
        // The separator starts one padding in and is screenW minus four paddings wide; with
        // screenW 1080 and padding 20 it spans 1000 px and is space * 2.0 tall.
        new XPxArea(lineView1).set(padding, 0, screenW - padding * 4, space * 2.0);

        initSjhLayout();

        layout.addView(lineView2);
        lineView2.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView2).set(padding, 0, screenW - padding * 4, space * 2.0);

        initSfzLayout();
    }

    private void initQprLayout(){
        layout.addView(qprLayout);
        qprLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(qprLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            qprLayout.addView(qprTipTv);
            ViewUtils.of(qprTipTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).text("取票人").set(0, 0, XPxArea.Definition.WRAP_CONTENT);

            qprLayout.addView(qprTv);
            ViewUtils.of(qprTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).set(2147483641.0, 0, XPxArea.Definition.WRAP_CONTENT);
            // The value text is attached but GONE, so it takes no room until something makes it
            // visible.
            qprTv.setVisibility(View.GONE);

            qprLayout.addView(passengerListSV);
            // The scroll strip is linked to the tip label through leftConnectRight and given
            // fill-parent width, so the passenger row can be wider than the card and still scroll.
            new XPxArea(passengerListSV).leftConnectRight(qprTipTv).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

                // A HorizontalScrollView accepts only one direct child, so passenger views must go
                // into passengerListLayout and not straight into the scroll view.
                passengerListSV.addView(passengerListLayout);
                passengerListLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void initSjhLayout(){
        layout.addView(sjhLayout);
        sjhLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(sjhLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            sjhLayout.addView(sjhTipTv);
            ViewUtils.of(sjhTipTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).text("手机号").set(0, 0, XPxArea.Definition.WRAP_CONTENT);

            sjhLayout.addView(sjhTv);
            // The value label sits one padding from the tip label through leftConnectRight; the
            // same pattern is repeated for the third row.
            ViewUtils.of(sjhTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).set(padding, 0, XPxArea.Definition.WRAP_CONTENT).leftConnectRight(sjhTipTv);
    }

    private void initSfzLayout(){
        layout.addView(sfzLayout);
        sfzLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(sfzLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            sfzLayout.addView(sfzTipTv);
            ViewUtils.of(sfzTipTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).text("身份证").set(0, 0, XPxArea.Definition.WRAP_CONTENT);

            sfzLayout.addView(sfzTv);
            ViewUtils.of(sfzTv).init(XColor.TEXT_BLACK, FontSize.s23(context)).set(padding, 0, XPxArea.Definition.WRAP_CONTENT).leftConnectRight(sfzTipTv);
    }

    @Override
    protected void design(Object... params) {

    }
}
