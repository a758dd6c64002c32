/*
 * Builds a list row with a fixed-ratio image on the left, and to its right a one-line title above
 * a summary of up to two lines. A thin divider runs along the bottom. getWidgets assigns the outer
 * content layout and creates the child views. setWidgets nests the image and texts inside a padded
 * MRelativeLayout and lays the divider over the outer layout. setWidgets uses the fields that
 * getWidgets assigns, so it must run second.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.umeng.socialize.utils.ContextUtil;

public class LocalCateListActivityRecyclerViewItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public MRelativeLayout contentLayout;
    public ImageView imageView;
    public TextView titleTextView;
    public TextView summaryTextView;
    private View lineView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        contentLayout = new MRelativeLayout(context);
        imageView = new ImageView(context);
        titleTextView = new TextView(context);
        summaryTextView = new TextView(context);
        lineView = new View(context);
    }

    @Override
    protected void setWidgets() {

        layout.addView(contentLayout);
        // Padding goes on the inner layout, so the image and texts are inset while the divider,
        // which sits outside it, is not.
        contentLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The width is 0.3 * screenW and the height is 0.7 of that; with screenW 1080 this gives
        // 324 by 226.8. FIT_XY stretches any picture into that box.
        new XPxArea(imageView).set(0.0, 0.0, 0.3 * screenW, 0.3 * screenW * 0.7);

        contentLayout.addView(titleTextView);
        titleTextView.setMaxLines(1);
        // Long titles are cut to one line ending in an ellipsis, so the summary below stays in
        // place.
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(titleTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(ContextUtil.getContext()));
        // padding / 4 is integer division because padding is an int; with padding 30 the top
        // offset is 7.
        new XPxArea(titleTextView).leftConnectRight(imageView)
                .set(padding, padding / 4, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(summaryTextView);
        summaryTextView.setMaxLines(2);
        summaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(summaryTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s20(ContextUtil.getContext()));
        // Anchored right of the image and below the title, so the summary moves down if the
        // title's font changes.
        new XPxArea(summaryTextView).leftConnectRight(imageView).topConnectBottom(titleTextView)
                .set(padding, padding, XPxArea.Definition.WRAP_CONTENT);

        // The divider is added to the outer layout and aligned to contentLayout's bottom, so it
        // draws over the last pixels of the padded area instead of adding height.
        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The horizontal values are padding and screenW - padding, for example 30 and 1050 when
        // screenW is 1080 and padding is 30. Its thickness is space.
        new XPxArea(lineView).bottomAlignBottom(contentLayout).set(padding, 0.0, screenW - padding, space);
    }

    /**
     * Empty; the image and texts are filled through the public fields elsewhere.
     */
    @Override
    protected void design(Object... objects) {

    }
}
