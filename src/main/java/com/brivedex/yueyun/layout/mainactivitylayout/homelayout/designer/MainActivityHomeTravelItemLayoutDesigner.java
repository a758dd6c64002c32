/*
 * Builds one card as a vertical stack: a rounded, centre-cropped image on top, then a single-line
 * title and a single-line summary. getWidgets creates the views. setWidgets, which depends on
 * them, adds them top to bottom to the MLinearLayout the designer supplies. The root, the image
 * and both text views are public, and none of them gets any content here.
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

public class MainActivityHomeTravelItemLayoutDesigner extends LayoutDesigner {

    /**
     * 布局
     */
    public MLinearLayout layout;
    public RoundRectImageView imageView;
    public TextView titleTextView, summaryTextView;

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
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is sized from screen width only, 35% of it, which is 378 px on a 1080 px
        // screen.
        new XPxArea(imageView).set(0, 0, (double) screenW * 0.35);

        layout.addView(titleTextView);
        // Limited to one line with an end ellipsis, so a long title is cut off instead of making
        // the card taller.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The text size is computed from ContextUtil.getContext(), not from the designer's context
        // field.
        new TextViewTools(titleTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(ContextUtil.getContext()));
        // (double) (padding / 2) divides as integers before the cast, so a padding of 25 gives
        // 12.0, not 12.5. The width of 30% of screenW, 324 px on a 1080 px screen, is narrower
        // than the image above it.
        new XPxArea(titleTextView).set(Integer.MAX_VALUE - 3, (double) (padding / 2), (double) screenW * 0.3, Integer.MAX_VALUE - 1);

        layout.addView(summaryTextView);
        summaryTextView.setMaxLines(1);
        summaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(summaryTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(ContextUtil.getContext()));
        new XPxArea(summaryTextView).set(Integer.MAX_VALUE - 3, (double) (padding / 2), (double) screenW * 0.3, Integer.MAX_VALUE - 1);
    }

    @Override
    protected void design(Object... objects) {

    }
}
