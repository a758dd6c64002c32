/*
 * Builds a coupon-style card row. On the left is a money column with a large red amount over a
 * smaller minimum-spend line. Next comes a MyPrivilegeActivityLineView, then an info column with a
 * title, a time and a condition line. The card also carries an image placed at the top and a
 * badge-like text view with a red background drawn offset to the left. setWidgets fills the outer
 * layout and the rounded card, then calls initializeMoneyLayout, places lineView, and calls
 * initializeInfoLayout. This order ensures that each view another one is anchored to is already a
 * child of contentLayout. All of this reads fields assigned in getWidgets, so getWidgets must run
 * first.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.brivedex.yueyun.view.MyPrivilegeActivityLineView;

public class MyPrivilegeActivitySpecialCarXListViewItemDesigner extends LayoutDesigner {

    /**
     * Unlike the other containers, the outer layout is public, so its padding or background can be
     * reached from outside.
     */
    public RelativeLayout layout;
    private RelativeLayout contentLayout;
    private LinearLayout moneyLayout;
    public TextView moneyTextView;
    public TextView minConsumeTextView;
    private MyPrivilegeActivityLineView lineView;
    private LinearLayout infoLayout;
    public TextView titleTextView;
    public TextView timeTextView;
    public TextView conditionTextView;
    public ImageView overTimeImageView;
    public TextView privilegeTextView;

    @Override
    protected void getWidgets() {

        layout = (RelativeLayout) designer.getContentLayout();
        contentLayout = new RelativeLayout(context);
        moneyLayout = new LinearLayout(context);
        moneyTextView = new TextView(context);
        minConsumeTextView = new TextView(context);
        lineView = new MyPrivilegeActivityLineView(context);
        infoLayout = new LinearLayout(context);
        titleTextView = new TextView(context);
        timeTextView = new TextView(context);
        conditionTextView = new TextView(context);
        overTimeImageView = new ImageView(context);
        privilegeTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {

        layout.setBackgroundColor(XColor.LUCENCY);
        // Bottom padding is zero, so stacked rows are separated by one padding, the top padding of
        // the next row.
        layout.setPadding(padding, padding, padding, 0);

        layout.addView(contentLayout);
        contentLayout.setBackgroundColor(Color.BLUE);
        contentLayout.setBackgroundResource(R.drawable.shape_roundrect_lucency_white);
        // The card fills the width and is 0.15 * screenH tall; with screenH 1920 that is 288.
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, 0.15 * screenH);

        // Must run before lineView is anchored, because lineView's left edge connects to
        // moneyLayout's right.
        initializeMoneyLayout();

        contentLayout.addView(lineView);
        // The line gets padding as its width and the card's full height, so it spans the whole
        // card between the two columns.
        new XPxArea(lineView).leftConnectRight(moneyLayout).set(0.0, 0.0, padding, XPxArea.Definition.FILL_PARENT);

        // Runs after lineView is added, because infoLayout is anchored to lineView's right edge.
        initializeInfoLayout();

        contentLayout.addView(overTimeImageView);
        overTimeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Placed at the top at a fixed large horizontal value and sized from 0.07 * screenH, about
        // 134 px at screenH 1920.
        new XPxArea(overTimeImageView).set(2.147483641E09, 0.0, 0.07 * screenH);

        contentLayout.addView(privilegeTextView);
        // The bottom inset is a full padding while the other sides get padding / 4, so the text
        // keeps clear of the lower part of the background image.
        privilegeTextView.setPadding(padding / 4, padding / 4, padding / 4, padding);
        privilegeTextView.setBackgroundResource(R.drawable.img_privilege_red);
        privilegeTextView.setMaxLines(2);
        new TextViewTools(privilegeTextView).defaulPadding(false).grav(Gravity.LEFT | Gravity.TOP)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s23(context));
        // The paint is measured after the font size is applied above, so the width reflects the
        // final text size. The sample is two fixed characters.
        float width = privilegeTextView.getPaint().measureText("会员");
        // The box is sized from the measured width: with a width of 46 and padding 20 it comes to
        // 56 by 86. padding / 2 is integer division.
        new XPxArea(privilegeTextView).set(2.147483641E09, 0.0, width + padding / 2, width + padding * 2);
        // Translation only moves the drawing and not the layout, so the badge appears one padding
        // further left without shifting other views.
        privilegeTextView.setTranslationX(-padding);
    }

    /**
     * Stacks the amount and minimum-spend texts vertically in a column 0.31 * screenW wide,
     * centered vertically on the card.
     */
    private void initializeMoneyLayout() {
        contentLayout.addView(moneyLayout);
        // (int)(1.5 * padding) truncates: padding 25 gives 37 above and below.
        moneyLayout.setPadding(0, (int)(1.5 * padding), 0, (int)(1.5 * padding));
        moneyLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(moneyLayout).set(0.0, XPxArea.Definition.CENTER, 0.31 * screenW, XPxArea.Definition.WRAP_CONTENT);

        moneyLayout.addView(moneyTextView);
        new TextViewTools(moneyTextView).defaulPadding(false).textColor(XColor.TEXT_RED)
                .sizePx(FontSize.s60(context));
        // Each child is centered horizontally within the column, so short and long amounts stay
        // aligned on the same axis.
        new XPxArea(moneyTextView).set(XPxArea.Definition.CENTER, 0.0, XPxArea.Definition.WRAP_CONTENT);

        moneyLayout.addView(minConsumeTextView);
        new TextViewTools(minConsumeTextView).defaulPadding(false).textColor(XColor.TEXT_RED)
                .sizePx(FontSize.s21(context));
        new XPxArea(minConsumeTextView).set(XPxArea.Definition.CENTER, 0.0, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Creates the vertical column to the right of lineView that holds the title, time and
     * condition, each limited to one line.
     */
    private void initializeInfoLayout() {
        contentLayout.addView(infoLayout);
        // Left padding separates the text from lineView; the right inset is zero.
        infoLayout.setPadding(padding, (int) (1.5 * padding), 0, (int) (1.5 * padding));
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(infoLayout).leftConnectRight(lineView).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(titleTextView);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(titleTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(titleTextView).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(timeTextView);
        timeTextView.setMaxLines(1);
        timeTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(timeTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s21(context));
        // The time and condition lines each sit padding / 2 below the previous line, for example
        // 10 when padding is 20.
        new XPxArea(timeTextView).set(0.0, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(conditionTextView);
        conditionTextView.setMaxLines(1);
        conditionTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(conditionTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s21(context));
        new XPxArea(conditionTextView).set(0.0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Empty; the amounts, texts, image and badge are not filled in by this class.
     */
    @Override
    protected void design(Object... objects) {

    }
}
