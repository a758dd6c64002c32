/*
 * Lays out one vertical card: a rounded, centre-cropped image on top, then a centred black title
 * and a centred gray summary. Each text view keeps to a single line and is cut with an ellipsis at
 * the end. The root is the designer's content layout cast to MLinearLayout and sized by the
 * inherited x, y, w and h. The image and both text views are public so the owner can fill them.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.view.RoundRectImageView;
import com.umeng.socialize.utils.ContextUtil;

public class MainActivityHomeLocalSpecialtyItemLayoutDesigner extends LayoutDesigner {
    public RoundRectImageView imageView;
    public TextView titleTextView;
    public TextView summaryTextView;
    private MLinearLayout layout;
    @Override
    protected void getWidgets() {
        layout = (MLinearLayout) designer.getContentLayout();
        imageView = new RoundRectImageView(context);
        titleTextView = new TextView(context);
        summaryTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x,y,w,h);
        layout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image size comes from a third of screenW less three paddings, e.g. 330 px for
        // screenW 1080 and padding 30. Three such widths plus three paddings add up to exactly
        // screenW.
        new XPxArea(imageView).set(0,0,(screenW-padding*3)/3);

        layout.addView(titleTextView);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Font size for this and the summary is computed from ContextUtil.getContext(), not from
        // this designer's context.
        new TextViewTools(titleTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(ContextUtil.getContext()));
        // Each text line sits padding/2 below the view before it in this vertical layout.
        new XPxArea(titleTextView).set(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        layout.addView(summaryTextView);
        summaryTextView.setMaxLines(1);
        summaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(summaryTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(ContextUtil.getContext()));
        new XPxArea(summaryTextView).set(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

    }

    @Override
    protected void design(Object... params) {

    }
}
