/*
 * Builds a privilege list item: a fixed-size card split into a money column and an info column,
 * with an overlay image and a corner badge on top. getWidgets creates all views; setWidgets adds
 * the card, then runs initializeMoneyLayout, then initializeInfoLayout, then adds the image and
 * badge. The order matters: infoLayout is anchored to the right of moneyLayout, so moneyLayout
 * must already be in contentLayout, and a RelativeLayout draws later children over earlier ones,
 * which keeps the image and badge above both columns. design is empty.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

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

public class SelectPrivilegeActivityListItemDesigner extends LayoutDesigner {

    public RelativeLayout layout;
    public RelativeLayout contentLayout;
    private LinearLayout moneyLayout;
    public TextView moneyTextView, minConsumeTextView;
    private LinearLayout infoLayout;
    public TextView titleTextView, timeTextView, conditionTextView;
    public ImageView overTimeImageView;
    public TextView privilegeTextView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) this.designer.getContentLayout();

        contentLayout = new RelativeLayout(context);

        moneyLayout = new LinearLayout(context);
        moneyTextView = new TextView(context);
        minConsumeTextView = new TextView(context);

        infoLayout = new LinearLayout(context);
        titleTextView = new TextView(this.context);
        timeTextView = new TextView(this.context);
        conditionTextView = new TextView(this.context);

        this.overTimeImageView = new ImageView(context);
        privilegeTextView=new TextView(this.context);
    }

    @Override
    protected void setWidgets() {

        // The card is fixed at screen width minus two paddings by 15% of screen height; with
        // screenW 1080, screenH 1920 and padding 30 that is 1020 by 288.
        layout.addView(contentLayout);
        (new XPxArea(contentLayout)).set(padding, padding, screenW - padding*2, screenH*0.15);

        initializeMoneyLayout();

        initializeInfoLayout();

        // Added after both columns, so the image draws over them.
        contentLayout.addView(overTimeImageView);
        overTimeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        (new XPxArea(overTimeImageView)).set(2.147483641E09,0,screenH*0.07);

        contentLayout.addView(privilegeTextView);
        privilegeTextView.setPadding(padding/4,padding/4,padding/4,padding);
        privilegeTextView.setBackgroundResource(R.drawable.img_privilege_red);
        // The badge text is capped at two lines, so its fixed size below is not outgrown
        // vertically.
        privilegeTextView.setMaxLines(2);
        (new TextViewTools(privilegeTextView))
                .defaulPadding(false)
                .grav(Gravity.LEFT | Gravity.TOP)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        // Measures the sample text with the badge's paint, which already carries the size set by
        // sizePx above, so this line must stay after that chain. The badge is then n + padding/2
        // wide and n + padding*2 tall; with n 46 and padding 20 that is 56 by 86.
        float n = privilegeTextView.getPaint().measureText("会员");
        (new XPxArea(privilegeTextView)).set(2.147483641E09, 0,n+padding/2,n+padding*2);
        // Translation shifts the badge left by padding only when drawn, without moving any other
        // view.
        privilegeTextView.setTranslationX(-padding);
    }

    /**
     * Builds the left money column: a vertical stack of the amount in large theme-green text over
     * the minimum-spend line in small text, both centered horizontally.
     */
    private void initializeMoneyLayout() {
        contentLayout.addView(moneyLayout);
        // The int cast truncates; with padding 15, padding*1.5 is 22.5 and the top and bottom
        // padding become 22.
        moneyLayout.setPadding(0, (int)(padding*1.5), 0, (int)(padding*1.5));
        moneyLayout.setOrientation(LinearLayout.VERTICAL);
        (new XPxArea(moneyLayout)).set(2.147483643E09, XPxArea.Definition.CENTER, screenW*0.31, XPxArea.Definition.WRAP_CONTENT);

        moneyLayout.addView(moneyTextView);
        (new TextViewTools(moneyTextView))
                .defaulPadding(false)
                .textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s60(context));
        (new XPxArea(moneyTextView)).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

        moneyLayout.addView(minConsumeTextView);
        (new TextViewTools(minConsumeTextView))
                .defaulPadding(false)
                .textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s21(context));
        (new XPxArea(minConsumeTextView)).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Builds the info column to the right of the money column: title, time and condition stacked
     * vertically, each line after the first offset padding/2 below the one above.
     */
    private void initializeInfoLayout() {
        contentLayout.addView(infoLayout);
        // Left padding separates the text from the money column; right padding is 0.
        infoLayout.setPadding(padding,(int)(padding*1.5),0,(int)(padding*1.5));
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        (new XPxArea(infoLayout)).leftConnectRight(moneyLayout).leftConnectRight(moneyLayout).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(titleTextView);
        // Each of the three texts is held to one line and cut with an ellipsis at the end, so long
        // text cannot add lines to the column inside the fixed card height.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        (new TextViewTools(titleTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        (new XPxArea(titleTextView)).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(timeTextView);
        timeTextView.setMaxLines(1);
        timeTextView.setEllipsize(TextUtils.TruncateAt.END);
        (new TextViewTools(timeTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s21(context));
        (new XPxArea(timeTextView)).set(0, padding/2, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(conditionTextView);
        conditionTextView.setMaxLines(1);
        conditionTextView.setEllipsize(TextUtils.TruncateAt.END);
        (new TextViewTools(conditionTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s21(context));
        (new XPxArea(conditionTextView)).set(0, padding/2, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }
}
