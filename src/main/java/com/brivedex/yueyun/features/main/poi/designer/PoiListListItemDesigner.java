/*
 * Lays out one list row. A rounded cover sits on the left, with a recommend tag image placed at
 * the same origin so it overlaps the cover. To the right are a title, up to three content lines,
 * and a badge aligned to the cover's bottom. A separator line runs below. PoiListListItem.showData
 * fills these public fields, toggles tagIv and strokeTv, and recolors the badge's background
 * stroke.
 */
package com.brivedex.yueyun.features.main.poi.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;
import com.teldedor.library.widget.RoundRectImageView;

/**
 * 探索-游乐园列表项
 */

public class PoiListListItemDesigner extends LayoutDesigner{

    private RelativeLayout layout;
    public RoundRectImageView coverIv;
    public ImageView tagIv;
    public TextView titleTv;
    public TextView contentTv;
    public TextView strokeTv;
    private View lineView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        coverIv = new RoundRectImageView(context);
        tagIv = new ImageView(context);
        titleTv = new TextView(context);
        contentTv = new TextView(context);
        strokeTv = new TextView(context);
        lineView = new View(context);
    }

    @Override
    protected void setWidgets() {
        // There is no bottom padding. The separator's top offset of padding provides the spacing
        // under the cover.
        layout.setPadding(padding, padding, padding, 0);
        //封面
        double w = screenW - padding*2;
        // The cover is 36% of that width. For example, 1020 * 0.36 = 367.2, truncated to 367, and
        // the height is 367 * 0.72 = 264.24.
        int width = (int) (w * 0.36);
        layout.addView(coverIv);
        coverIv.setCornerColor(XColor.BACKGROUND_WHITE);
        coverIv.setCornerRadius(padding/2,padding/2,padding/2,padding/2);
        ViewUtils.of(coverIv).size(width,width * 0.72).set(0,0);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //tag
        layout.addView(tagIv);
        // The tag is 2.5% of screen height tall and wraps its width. It has no anchor to another
        // view, so it overlaps the cover, which is also placed at the origin.
        ViewUtils.of(tagIv).size(XPxArea.Definition.WRAP_CONTENT,screenH * 0.025).set(0,padding / 2);
        // The tag image is loaded once here. The item only changes its visibility.
        Glide.with(context).load(R.drawable.ic_tag_tuijian).into(tagIv);
        //标题
        layout.addView(titleTv);
        titleTv.setMaxLines(1);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        // The title fills the remaining width to the right of the cover and is kept to one line.
        ViewUtils.of(titleTv).init(XColor.TEXT_BLACK,FontSize.s21(context)).set(padding/2,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT).leftConnectRight(coverIv);

        //内容
        layout.addView(contentTv);
        // The content wraps its width, is capped at three lines with an ellipsis, and sits below
        // the title.
        contentTv.setMaxLines(3);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        ViewUtils.of(contentTv).init(XColor.TEXT_GRAY2,FontSize.s20(context)).set(padding/2,padding/2,XPxArea.Definition.WRAP_CONTENT).leftConnectRight(coverIv).topConnectBottom(titleTv);

        //badge
        layout.addView(strokeTv);
        // PoiListListItem casts this background to GradientDrawable and changes its stroke. If the
        // resource is not a shape, the cast fails and the badge is hidden.
        strokeTv.setBackgroundResource(R.drawable.sha_main_poi_badge);
        strokeTv.setPadding(padding/2,padding/4,padding/2,padding/4);
        // The badge is bottom-aligned with the cover, so it sits at the lower edge of the text
        // column whatever the content length.
        ViewUtils.of(strokeTv).init(XColor.TEXT_BLACK,FontSize.s17(context)).set(padding/2,0,XPxArea.Definition.WRAP_CONTENT).leftConnectRight(coverIv).bottomAlignBottom(coverIv);

        //lineView
        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The separator is space high and padding below the cover. The same space value is used as
        // the badge stroke width.
        new XPxArea(lineView).topConnectBottom(coverIv).set(0,padding,XPxArea.Definition.FILL_PARENT,space);
    }

    @Override
    protected void design(Object... entity) {

    }

}
