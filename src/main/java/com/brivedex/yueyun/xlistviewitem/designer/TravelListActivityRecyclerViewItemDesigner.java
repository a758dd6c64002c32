/*
 * Builds one list row in code: a fixed-ratio image on the left, a single-line title to its right,
 * and a two-line summary below the title, plus a divider line on the host layout. getWidgets
 * creates the views and takes the host's content layout. setWidgets, called after it, attaches
 * them and positions them with XPxArea. The public views are left for the caller to fill.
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

public class TravelListActivityRecyclerViewItemDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public MRelativeLayout contentLayout;
    public ImageView imageView;
    public TextView titleTextView;
    public TextView summaryTextView;
    private View lineView;
    @Override
    protected void getWidgets() {
        layout= (RelativeLayout) designer.getContentLayout();

        contentLayout=new MRelativeLayout(context);
        imageView=new ImageView(context);
        titleTextView=new TextView(context);
        summaryTextView=new TextView(context);
        lineView=new View(context);
    }

    @Override
    protected void setWidgets() {
        // The content and the divider share the host RelativeLayout, so the divider is placed
        // against the content rather than stacked after it.
        layout.addView(contentLayout);
        contentLayout.setPadding(padding,padding,padding,padding);
        new XPxArea(contentLayout)
                .set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(imageView)
                .set(0,0,screenW*0.3,screenW*0.3*0.7);

        contentLayout.addView(titleTextView);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(titleTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(ContextUtil.getContext()));
        // A single line to the right of the image, with a quarter of the padding from the top.
        new XPxArea(titleTextView)
                .leftConnectRight(imageView)
                .set(padding,padding/4,XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(summaryTextView);
        summaryTextView.setMaxLines(2);
        summaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(summaryTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s20(ContextUtil.getContext()));
        // Placed right of the image and below the title, so both must already be positioned.
        new XPxArea(summaryTextView)
                .leftConnectRight(imageView)
                .topConnectBottom(titleTextView)
                .set(padding,padding,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // Aligned to the content's bottom edge and starting at the padding, with a width of the
        // screen width minus the padding. With a padding of 30 on a 1080 px screen, it spans from
        // 30 to 1080.
        new XPxArea(lineView)
                .bottomAlignBottom(contentLayout)
                .set(padding,0,screenW-padding,space);
    }

    @Override
    protected void design(Object... args) {

    }
}
