/*
 * Lays out one passenger entry: a divider bar, a title row with type, name and an arrow, and a
 * details block of three label/value rows with a refund button. setWidgets needs every view from
 * getWidgets and chains them so each anchor is attached before its dependant: lineView anchors
 * titleLayout, titleLayout anchors contentLayout, and keyLayout anchors applyRefundTextView.
 * Labels stack in keyLayout at 20% of screen width and values in valueLayout at 40%, and matching
 * top gaps keep each keyN level with valN. The public views are left for callers to fill in.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;

public class PassengerInfoItemLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    private View lineView;
    public RelativeLayout titleLayout;
    public TextView typeTextView;
    public TextView nameTv;
    public ImageView arrowIv;
    public RelativeLayout contentLayout;
    private LinearLayout keyLayout;
    public TextView key1Tv;
    public TextView key2Tv;
    public TextView key3Tv;
    private LinearLayout valueLayout;
    public TextView val1Tv;
    public TextView val2Tv;
    public TextView val3Tv;
    public TextView applyRefundTextView;


    @Override
    protected void getWidgets() {
        // The host's content layout must be a RelativeLayout or this cast throws
        // ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();
        lineView = new View(context);
        titleLayout = new RelativeLayout(context);
        typeTextView = new TextView(context);
        nameTv = new TextView(context);
        arrowIv = new ImageView(context);
        contentLayout = new RelativeLayout(context);
        keyLayout = new LinearLayout(context);
        key1Tv = new TextView(context);
        key2Tv = new TextView(context);
        key3Tv = new TextView(context);
        valueLayout = new LinearLayout(context);
        val1Tv = new TextView(context);
        val2Tv = new TextView(context);
        val3Tv = new TextView(context);
        applyRefundTextView = new TextView(context);
    }


    @Override
    protected void setWidgets() {
        new XPxArea(layout).set(x, y, w, h);
        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The divider is inset by padding on both sides, so its width is screenW - 2 * padding
        // (1080 - 60 = 1020 for padding 30), and it is twice space tall.
        new XPxArea(lineView).set(padding, 0, screenW - padding * 2, space * 2);
        // The title row must be attached before contentLayout, which is anchored under it.
        initTitleLayout();

        layout.addView(contentLayout);
        // Values near Integer.MAX_VALUE are layout flags, not sizes
        new XPxArea(contentLayout).topConnectBottom(titleLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(keyLayout);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        // The label column starts at 0.2 * screenW, e.g. 216 for a screenW of 1080.
        new XPxArea(keyLayout).set(0.2 * screenW, 0, XPxArea.Definition.WRAP_CONTENT);

        keyLayout.addView(key1Tv);
        new TextViewTools(key1Tv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2)
                .sizePx(FontSize.s23(context));
        // The first row has no top gap; rows 2 and 3 get padding / 4, which truncates (padding 30
        // gives 7).
        new XPxArea(key1Tv).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        keyLayout.addView(key2Tv);
        new TextViewTools(key2Tv).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2)
                .sizePx(FontSize.s23(context));
        new XPxArea(key2Tv).set(0, padding / 4, XPxArea.Definition.WRAP_CONTENT);


        keyLayout.addView(key3Tv);
        new TextViewTools(key3Tv).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2)
                .sizePx(FontSize.s23(context));
        new XPxArea(key3Tv).set(0, padding / 4, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(valueLayout);
        valueLayout.setOrientation(LinearLayout.VERTICAL);

        // There is no left padding here, so the column offsets count from contentLayout's own
        // edge; the right and bottom padding keep the refund button off the edges.
        contentLayout.setPadding(0, 0, padding, padding);
        // The value column starts at 0.4 * screenW (432 for 1080). Each value row uses the same
        // top gap as its label so the pairs stay level.
        new XPxArea(valueLayout).set(0.4 * screenW, 0, XPxArea.Definition.WRAP_CONTENT);

        valueLayout.addView(val1Tv);
        new TextViewTools(val1Tv).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2)
                .sizePx(FontSize.s23(context));
        new XPxArea(val1Tv).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        valueLayout.addView(val2Tv);
        new TextViewTools(val2Tv).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2)
                .sizePx(FontSize.s23(context));
        new XPxArea(val2Tv).set(0, padding / 4, XPxArea.Definition.WRAP_CONTENT);


        valueLayout.addView(val3Tv);
        new TextViewTools(val3Tv).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2)
                .sizePx(FontSize.s23(context));
        new XPxArea(val3Tv).set(0, padding / 4, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(applyRefundTextView);
        applyRefundTextView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        new TextViewTools(applyRefundTextView).defaulPadding(false)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s23(context));
        // bottomAlignBottom(keyLayout) makes the button's bottom follow the label column's bottom
        // however tall the labels grow.
        new XPxArea(applyRefundTextView).bottomAlignBottom(keyLayout).set(2.147483641E9, 0, XPxArea.Definition.WRAP_CONTENT);

    }

    private void initTitleLayout() {
        layout.addView(titleLayout);
        titleLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(titleLayout).topConnectBottom(lineView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        titleLayout.addView(typeTextView);
        new TextViewTools(typeTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY2).sizePx(FontSize.s25(context));
        new XPxArea(typeTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        titleLayout.addView(nameTv);
        new TextViewTools(nameTv).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        // padding is subtracted because titleLayout has left padding and contentLayout does not.
        // With screenW 1080 and padding 30 this gives 216 - 30 = 186, plus the padding of 30 puts
        // the name at 216, the same column as keyLayout.
        new XPxArea(nameTv).set(0.2 * screenW - padding, 0, XPxArea.Definition.WRAP_CONTENT);

        titleLayout.addView(arrowIv);
        ViewUtils.of(arrowIv)
                .size(0.02 * screenH)
                .load(R.drawable.ic_arrow_bottom_black)
                .set(2.147483641E9, XPxArea.Definition.CENTER);
    }

    @Override
    protected void design(Object... objects) {

    }
}
