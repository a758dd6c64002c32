/*
 * Builds the view tree for one notice row inside a white rounded card. The card holds a header of
 * icon, type text, bold title and right-hand time, then a divider, a cover image and text, a
 * second divider, and a detail line with a right arrow, followed by a background-coloured spacer
 * strip. getWidgets takes the root from the designer's content layout and creates every view, and
 * setWidgets then attaches them. Each section is chained below the one before it with
 * topConnectBottom, so the order in which views are added matters. Cover image and text start
 * INVISIBLE and are reachable through public fields for list code to show.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class NoticeXListViewItemDesigner extends LayoutDesigner {

    public RelativeLayout layout;

    public MRelativeLayout frameLayout;
    /**
     * 内容布局
     */
    private RelativeLayout contentLayout;
    /**
     * 小喇叭
     */
    public ImageView tipImageView;
    /**
     * 类型
     */
    public TextView typeTextView;
    /**
     * 标题
     */
    public TextView titleTextView;
    /**
     * 时间
     */
    public TextView timeTextView;
    /**
     * line1
     */
    public View line1View;
    /**
     * line2
     */
    public View line2View;
    public ImageView  coverIv;
    public TextView coverTv;
    private TextView seeDetailTv;

    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        // The cast assumes the designer's content layout is a RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        frameLayout = new MRelativeLayout(context);
        contentLayout = new RelativeLayout(context);
        tipImageView = new ImageView(context);
        typeTextView = new TextView(context);
        titleTextView = new TextView(context);
        timeTextView = new TextView(context);
        line1View = new View(context);
        line2View = new View(context);
        coverIv = new ImageView(context);
        coverTv = new TextView(context);
        seeDetailTv = new TextView(context);
        // lineView is declared at the end of the class but created here with the others, before
        // setWidgets adds it.
        lineView = new View(context);
    }


    @Override
    protected void setWidgets() {
        layout.addView(frameLayout);
        XPxArea frameLayoutXPxArea = new XPxArea(frameLayout);
        // Card width is screen width less two paddings, for example 1020 at screenW 1080 and
        // padding 30, and its height wraps all sections.
        frameLayoutXPxArea.set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        frameLayout.setBackgroundResource(R.drawable.sha_white_gray_circle_15);
        frameLayout.addView(contentLayout);
        // 添加内边距
        contentLayout.setPadding(padding, padding, padding, padding);
        XPxArea contentLayoutXPxArea = new XPxArea(contentLayout);
        // Fills the card's width; the uniform padding set above keeps every child one padding in
        // from the card edge.
        contentLayoutXPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // 小喇叭
        contentLayout.addView(tipImageView);
        // FIT_CENTER scales the drawable to fit inside the view without cropping.
        tipImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        XPxArea tipImageViewXPxArea = new XPxArea(tipImageView);
        // Only the height is fixed, at 3% of screen height, which is 57.6 px at 1920.
        tipImageViewXPxArea.set(0, 0, XPxArea.Definition.WRAP_CONTENT, screenH * 0.03);
        // 类型
        contentLayout.addView(typeTextView);
        TextViewTools typeTextViewTools = new TextViewTools(typeTextView);
        typeTextViewTools.defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        XPxArea typeTextViewXPxArea = new XPxArea(typeTextView);
        // Sits to the right of the icon with a gap of half a padding.
        typeTextViewXPxArea.leftConnectRight(tipImageView).set(padding / 2, 0, XPxArea.Definition.WRAP_CONTENT);

        //  标题
        contentLayout.addView(titleTextView);
        // One line with an end ellipsis keeps a long title from wrapping the header row.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        TextViewTools titleTextViewTools = new TextViewTools(titleTextView);
        titleTextViewTools.defaulPadding(false).setTextStyle(Typeface.BOLD).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        XPxArea titleTextViewXPxArea = new XPxArea(titleTextView);
        // Follows typeTextView directly with no gap, using the same size but bold.
        titleTextViewXPxArea.leftConnectRight(typeTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        // 时间
        contentLayout.addView(timeTextView);
        TextViewTools timeTextViewTools = new TextViewTools(timeTextView);
        timeTextViewTools.defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
        XPxArea timeTextViewXPxArea = new XPxArea(timeTextView);
        // bottomAlignBottom lines up the smaller time text's bottom edge with the title's bottom
        // edge.
        timeTextViewXPxArea.set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT).bottomAlignBottom(titleTextView);
        // 线1
        contentLayout.addView(line1View);
        line1View.setBackgroundResource(R.color.bg_gray2);
        XPxArea line1ViewXPxArea = new XPxArea(line1View);
        // A 1 px divider placed one padding below timeTextView.
        line1ViewXPxArea.set(XPxArea.Definition.CENTER, padding, screenW - padding * 2, 1).topConnectBottom(timeTextView);

        // 封面
        contentLayout.addView(coverIv);
        XPxArea imageViewXPxArea = new XPxArea(coverIv);
        imageViewXPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT).topConnectBottom(line1View);
        // INVISIBLE rather than GONE keeps the image's space, so coverTv and line2View, chained
        // below it, keep their positions until list code changes visibility.
        coverIv.setVisibility(View.INVISIBLE);
        // 活动文本介绍
        contentLayout.addView(coverTv);
        TextViewTools coverTvTools = new TextViewTools(coverTv);
        coverTvTools.defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
        XPxArea coverTvXPxArea = new XPxArea(coverTv);
        coverTvXPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT).topConnectBottom(coverIv);
        coverTv.setVisibility(View.INVISIBLE);
        // 线2
        contentLayout.addView(line2View);
        line2View.setBackgroundResource(R.color.bg_gray2);
        XPxArea line2ViewXPxArea = new XPxArea(line2View);
        // The second 1 px divider sits directly under coverTv with no gap.
        line2ViewXPxArea.set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, 1).topConnectBottom(coverTv);

        //查看详情
        contentLayout.addView(seeDetailTv);
        TextViewTools seeDetailTvTools = new TextViewTools(seeDetailTv);
        // Fixed label text; seeDetailTv is private, so only this class sets it.
        seeDetailTvTools.defaulPadding(false).text("查看详情").textColor(XColor.TEXT_BLACK).sizePx(FontSize.s21(context));
        XPxArea seeDetailTvXPxArea = new XPxArea(seeDetailTv);
        seeDetailTvXPxArea.set(padding, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT).topConnectBottom(line2View);
        // Puts the arrow drawable at the right end of the text; the right padding set next keeps
        // it one padding from the edge.
        seeDetailTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.arrow_right_gray_3x,0);
        seeDetailTv.setPadding(0,padding,padding,0);
        seeDetailTv.setMaxLines(2);
        seeDetailTv.setEllipsize(TextUtils.TruncateAt.END);
        // 间隔布局
        frameLayout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        XPxArea lineViewXPxArea = new XPxArea(lineView);
        lineViewXPxArea.topConnectBottom(contentLayout).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space);
    }
    /**
     * 间隔布局
     */
    private View lineView;
}
