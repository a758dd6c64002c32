/*
 * Builds the view tree for one list row: a large green amount with a smaller green line beneath it
 * in a left column, three single-line black texts in a column to its right, an image and a small
 * label with a background drawable. getWidgets takes the row's root from the designer's content
 * layout and creates every child, and setWidgets then attaches, styles and sizes them inside one
 * fixed-height content area. Public fields let list code fill each row's text and image, and
 * design does no work here.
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

public class MyPrivilegeActivityXListViewItemDesigner extends LayoutDesigner {

    /**
     * Root of the row, cast from the designer's content layout, so that layout has to be a
     * RelativeLayout or the cast throws.
     */
    public RelativeLayout layout;
    /**
     * 内容布局
     */
    public RelativeLayout contentLayout;
    /**
     * 金额布局
     */
    private LinearLayout moneyLayout;
    /**
     * money
     */
    public TextView moneyTextView;
    /**
     * min consume
     */
    public TextView minConsumeTextView;
    /**
     * 信息布局
     */
    private LinearLayout infoLayout;
    /**
     * title
     */
    public TextView titleTextView;
    /**
     * time
     */
    public TextView timeTextView;
    /**
     * condition
     */
    public TextView conditionTextView;
    /**
     * overtime
     */
    public ImageView overTimeImageView;
    /**
     * privilege
     */
    public TextView privilegeTextView;

    @Override
    protected void design(Object... objects) {

    }

    /**
     * Only creates views and fetches the root, attaching nothing; setWidgets reads every one of
     * these fields, so it has to run after this.
     */
    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        contentLayout = new RelativeLayout(context);
        moneyLayout = new LinearLayout(context);
        moneyTextView = new TextView(context);
        minConsumeTextView = new TextView(context);
        infoLayout = new LinearLayout(context);
        titleTextView = new TextView(context);
        timeTextView = new TextView(context);
        conditionTextView = new TextView(context);
        overTimeImageView = new ImageView(context);
        privilegeTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.addView(contentLayout);
        XPxArea contentLayoutXPxArea = new XPxArea(contentLayout);
        // The row height is fixed at 15% of screen height and the width is screen width less two
        // paddings; for example, screenW 1080, screenH 1920 and padding 30 give 1020 by 288.
        contentLayoutXPxArea.set(padding, padding, screenW - padding * 2, screenH * 0.15);
        // 初始化金额布局
        initializeMoneyLayout();
        // 初始化信息布局
        initializeInfoLayout();
        // Added after both columns, so within contentLayout it is drawn on top of them.
        contentLayout.addView(overTimeImageView);
        overTimeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        XPxArea overTimeImageViewXPxArea = new XPxArea(overTimeImageView);
        overTimeImageViewXPxArea.set(2.147483641E09, 0, screenH * 0.07);
        //特权
        contentLayout.addView(privilegeTextView);
        // A full padding at the bottom but a quarter on the other sides leaves extra room under
        // the text inside the background drawable.
        privilegeTextView.setPadding(padding / 4,padding / 4,padding / 4,padding);
        privilegeTextView.setBackgroundResource(R.drawable.img_privilege_red);
        privilegeTextView.setMaxLines(2);
        TextViewTools privilegeTextViewTools = new TextViewTools(privilegeTextView);
        privilegeTextViewTools.defaulPadding(false).grav(Gravity.LEFT | Gravity.TOP)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
        XPxArea privilegeTextViewXPxArea = new XPxArea(privilegeTextView);
        // Measures the two-character sample string with the label's paint; sizePx has already run,
        // so the width reflects the final font size.
        float w = privilegeTextView.getPaint().measureText("会员");
        // The width is the measured text plus half a padding, which matches the two quarter
        // paddings at left and right; the height is that text width plus two paddings. For
        // example, w 46 and padding 30 give 61 by 106.
        privilegeTextViewXPxArea.set(2.147483641E09, 0,
                w + padding / 2,
                w + padding * 2);
        // Shifts the label left by one padding at draw time only, without changing the position
        // its layout parameters give it.
        privilegeTextView.setTranslationX(- padding);
    }

    /**
     * initialize money layout
     */
    private void initializeMoneyLayout() {
        // Added to contentLayout first, because infoLayout, added next, anchors its left edge to
        // this view.
        contentLayout.addView(moneyLayout);
        // The (int) casts are needed because padding * 1.5 is a double; padding 30 gives 45 at top
        // and bottom.
        moneyLayout.setPadding(0,(int)(padding * 1.5),0,(int)(padding * 1.5));
        moneyLayout.setOrientation(LinearLayout.VERTICAL);
        XPxArea moneyLayoutXPxArea = new XPxArea(moneyLayout);
        // Fixed at 31% of screen width; the height wraps the two stacked texts plus the padding
        // above.
        moneyLayoutXPxArea.set(2.147483643E09, XPxArea.Definition.CENTER, screenW * 0.31, XPxArea.Definition.WRAP_CONTENT);
        moneyLayout.addView(moneyTextView);
        TextViewTools moneyTextViewTools = new TextViewTools(moneyTextView);
        moneyTextViewTools.defaulPadding(false).textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s60(context));
        XPxArea moneyTextViewXPxArea = new XPxArea(moneyTextView);
        moneyTextViewXPxArea.set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);
        moneyLayout.addView(minConsumeTextView);
        TextViewTools minConsumeTextViewTools = new TextViewTools(minConsumeTextView);
        minConsumeTextViewTools.defaulPadding(false).textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s21(context));
        XPxArea minConsumeTextViewXPxArea = new XPxArea(minConsumeTextView);
        minConsumeTextViewXPxArea.set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * initialize info layout
     */
    private void initializeInfoLayout() {
        contentLayout.addView(infoLayout);
        // Left padding separates this text from the amount column, and there is no right padding.
        infoLayout.setPadding(padding,(int)(padding * 1.5),0,(int)(padding * 1.5));
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        XPxArea infoLayoutXPxArea = new XPxArea(infoLayout);
        // leftConnectRight anchors this column to the right of moneyLayout, which
        // initializeMoneyLayout has already added to the same parent.
        infoLayoutXPxArea.set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT).leftConnectRight(moneyLayout);
        infoLayout.addView(titleTextView);
        // Title, time and condition each keep to one line with an end ellipsis, so long text
        // cannot push past the row's fixed height.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        TextViewTools titleTextViewTools = new TextViewTools(titleTextView);
        titleTextViewTools.defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        XPxArea titleTextViewPxArea = new XPxArea(titleTextView);
        titleTextViewPxArea.set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        infoLayout.addView(timeTextView);
        timeTextView.setMaxLines(1);
        timeTextView.setEllipsize(TextUtils.TruncateAt.END);
        TextViewTools timeTextViewTools = new TextViewTools(timeTextView);
        timeTextViewTools.defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s21(context));
        XPxArea timeTextViewXPxArea = new XPxArea(timeTextView);
        // Half a padding above the time and the condition lines spaces the three texts apart.
        timeTextViewXPxArea.set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
        infoLayout.addView(conditionTextView);
        conditionTextView.setMaxLines(1);
        conditionTextView.setEllipsize(TextUtils.TruncateAt.END);
        TextViewTools conditionTextViewTools = new TextViewTools(conditionTextView);
        conditionTextViewTools.defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s17(context));
        XPxArea conditionTextViewXPxArea = new XPxArea(conditionTextView);
        conditionTextViewXPxArea.set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
        // Caps the condition text at 12 ems, so it ellipsizes at that width even if the column has
        // more room.
        conditionTextView.setMaxEms(12);
        conditionTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

}
