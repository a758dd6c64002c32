/*
 * Lays out one recommended-hotel card: a rounded, center-cropped image nearly the width of the
 * screen, with a white title and a white summary line drawn over its middle. The views are public
 * for the owning item layout to fill. Sizes are computed from screenW and padding, and font sizes
 * are computed from ContextUtil's context rather than the designer's.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.view.RoundRectImageView;
import com.umeng.socialize.utils.ContextUtil;

/**
 * 首页推荐酒店Item界面设计者
 */

public class MainActivityHomeHotelItemLayoutDesigner extends LayoutDesigner {
    public MRelativeLayout layout;
    /*图片*/
    public RoundRectImageView imageView;
    /*标题*/
    public TextView titleTextView;
    /*简介*/
    public TextView summaryTextView;

    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        imageView = new RoundRectImageView(context);
        titleTextView = new TextView(context);
        summaryTextView = new TextView(context);
    }

    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // There is no top padding, so the image starts at the card's top edge, and the bottom
        // padding separates cards.
        layout.setPadding(padding, 0, padding, padding);
        new XPxArea(layout).set(x, y, w, h);
        /*图片*/
        layout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A 0.4 height ratio over the inner width; for example, screenW 1080 and padding 20 give
        // 1040 by 416.
        new XPxArea(imageView).set(0, 0, screenW - padding * 2, (screenW - padding * 2) * 0.4);
        /*标题*/
        layout.addView(titleTextView);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(titleTextView).defaulPadding(false)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(ContextUtil.getContext()));
        // The title is centered on the image, is one padding narrower on each side than the image,
        // and is cut off with an ellipsis at one line.
        new XPxArea(titleTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW - padding * 4, XPxArea.Definition.WRAP_CONTENT);
        /*简介*/
        layout.addView(summaryTextView);
        summaryTextView.setMaxLines(1);
        summaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        summaryTextView.setPadding(padding, padding / 2, padding, padding / 2);
        new TextViewTools(summaryTextView).defaulPadding(false)
                .grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(ContextUtil.getContext()));
        // The summary is centered at the same point as the title and capped at 60% of the screen
        // width.
        new XPxArea(summaryTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW * 0.6, XPxArea.Definition.WRAP_CONTENT);
        // Shifted down by one text size plus padding, so it sits below the title instead of on top
        // of it.
        summaryTextView.setTranslationY(FontSize.s25(ContextUtil.getContext()) + padding);
    }
}
