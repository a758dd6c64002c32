/*
 * Builds an order summary card in code. A vertical LinearLayout, taken from the designer's content
 * layout, stacks these rows: a time line; a start row and an end row, each with a dot, a station
 * label and a city badge; a thin gray connector between those two rows; a divider; and a detail
 * section whose tip row, info text and passing-station text all start hidden. getWidgets creates
 * every child and setWidgets attaches, styles and positions them, so getWidgets must run first or
 * setWidgets meets null fields. design ignores its arguments, so filling in text and showing the
 * hidden parts is left to code holding the public fields.
 */
package com.brivedex.yueyun.features.payweborder.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

public class OrderInfoLayoutDesigner extends LayoutDesigner {
    private LinearLayout layout;
    public TextView timeTv;
    public RelativeLayout startLayout;
    private ImageView startIv;
    public TextView startTv;
    public TextView startCityTv;
    public RelativeLayout endLayout;
    private ImageView endIv;
    public TextView endTv;
    public TextView endCityTv;
    private ImageView startToEndIv;
    public View lineView;

    public LinearLayout orderDetailTipLayout;
    public TextView orderDetailTipTv;
    public ImageView arrowIv;
    public TextView orderInfoTv;
    public TextView passStationTv;

    @Override
    protected void getWidgets() {
        // The cast assumes the content layout is a LinearLayout; any other type throws
        // ClassCastException here. setWidgets relies on its vertical orientation to stack children
        // in addView order.
        layout = (LinearLayout) designer.getContentLayout();
        timeTv = new TextView(context);
        startLayout = new RelativeLayout(context);
        startIv = new ImageView(context);
        startTv = new TextView(context);
        startCityTv = new TextView(context);
        endLayout = new RelativeLayout(context);
        endIv = new ImageView(context);
        endTv = new TextView(context);
        endCityTv = new TextView(context);
        startToEndIv = new ImageView(context);
        lineView = new View(context);

        orderDetailTipLayout = new LinearLayout(context);
        orderDetailTipTv = new TextView(context);
        arrowIv = new ImageView(context);
        orderInfoTv = new TextView(context);
        passStationTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Values near Integer.MAX_VALUE are special layout markers understood by XPxArea
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding is zero, so any space under the last visible row has to come from the
        // children themselves, such as passStationTv's padding / 2 bottom padding.
        layout.setPadding(padding, padding, padding, 0);
        // x, y, w and h are not declared here; they place the whole card, and every child below is
        // positioned inside it.
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(timeTv);
        ViewUtils.of(timeTv)
                .init(XColor.TEXT_BLACK, FontSize.s25(context))
                .set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(startLayout);
        // The padding offset separates the start row from the time text above. endLayout further
        // down uses 0.0, leaving the connector bar as its only gap.
        new XPxArea(startLayout).set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        startLayout.addView(startIv);
        startIv.setImageResource(R.drawable.point_theme_green_10r);
        // The dot is a square sized from screen height, centred vertically in the row: on a screen
        // 1920 px tall, 0.015 * 1920 = 28.8 px.
        ViewUtils.of(startIv).size(0.015 * screenH).set(0.0, XPxArea.Definition.CENTER);

        startLayout.addView(startTv);
        ViewUtils.of(startTv)
                .init(XColor.TEXT_BLACK, FontSize.s27(context))
                .set(padding / 2, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                .leftConnectRight(startIv);

        startLayout.addView(startCityTv);
        startCityTv.setBackgroundResource(R.drawable.sha_blue2_luceney_r24);
        startCityTv.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        ViewUtils.of(startCityTv)
                .init(XColor.TEXT_BLUE2, FontSize.s21(context))
                .set(2.147483641E09, 0.0, XPxArea.Definition.WRAP_CONTENT)
                .topAlignTop(startTv)
                .bottomAlignBottom(startTv);

        layout.addView(startToEndIv);
        startToEndIv.setBackgroundResource(R.color.bg_gray);
        // The connector is 0.007 * screenH wide and 0.03 * screenH tall, offset 0.0025 * screenH
        // from the left. At screenH 1920 that is 13.44 by 57.6 px, spanning x 4.8 to 18.24, inside
        // the 28.8 px width of the dots above and below.
        ViewUtils.of(startToEndIv).size(0.007 * screenH, 0.03 * screenH).set(0.0025 * screenH, 0.0);

        layout.addView(endLayout);
        new XPxArea(endLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        endLayout.addView(endIv);
        ViewUtils.of(endIv).load(R.mipmap.orange_point).size(0.015 * screenH).set(0.0, XPxArea.Definition.CENTER);

        endLayout.addView(endTv);
        ViewUtils.of(endTv)
                .init(XColor.TEXT_BLACK, FontSize.s27(context))
                .set(padding / 2, 0.0, XPxArea.Definition.WRAP_CONTENT)
                .leftConnectRight(endIv);

        endLayout.addView(endCityTv);
        endCityTv.setBackgroundResource(R.drawable.sha_blue2_luceney_r24);
        endCityTv.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        ViewUtils.of(endCityTv)
                .init(XColor.TEXT_BLUE2, FontSize.s21(context))
                .set(2.147483641E09, 0.0, XPxArea.Definition.WRAP_CONTENT)
                .topAlignTop(endTv)
                .bottomAlignBottom(endTv);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The divider is space * 2.0 tall, full width, and sits padding below the end row.
        new XPxArea(lineView).set(0.0, padding, XPxArea.Definition.FILL_PARENT, space * 2.0);

        layout.addView(orderDetailTipLayout);
        orderDetailTipLayout.setOrientation(LinearLayout.HORIZONTAL);
        orderDetailTipLayout.setPadding(0, padding, 0, padding);
        new XPxArea(orderDetailTipLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // Starts GONE, so it takes no room until other code shows it; orderInfoTv and
        // passStationTv below start the same way.
        orderDetailTipLayout.setVisibility(View.GONE);

        orderDetailTipLayout.addView(orderDetailTipTv);
        ViewUtils.of(orderDetailTipTv)
                .init(XColor.TEXT_BLACK, FontSize.s23(context))
                .text("列车详情")
                .set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        orderDetailTipLayout.addView(arrowIv);
        ViewUtils.of(arrowIv)
                .size(0.015 * screenH)
                .load(R.drawable.ic_arrow_bottom_black)
                .set(padding / 2, XPxArea.Definition.CENTER);

        layout.addView(orderInfoTv);
        ViewUtils.of(orderInfoTv)
                .init(XColor.TEXT_GRAY_2, FontSize.s23(context))
                .set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);
        orderInfoTv.setVisibility(View.GONE);

        layout.addView(passStationTv);
        passStationTv.setPadding(0, padding / 4, 0, padding / 2);
        ViewUtils.of(passStationTv)
                .init(XColor.TEXT_GRAY2, FontSize.s23(context))
                .set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        passStationTv.setVisibility(View.GONE);
    }

    @Override
    protected void design(Object... objects) {

    }
}
