/*
 * Lays out one nearby station cell: a rounded cover with a single-line caption beneath it. The
 * caption is pinned to the cover's left and right edges, so it is exactly as wide as the cover.
 */
package com.brivedex.yueyun.features.main.poi.designer;

import android.text.TextUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;
import com.teldedor.library.widget.RoundRectImageView;

/**
 * 探索-站点导游-附近车站-子项-布局
 */

public class NearStationListItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public RoundRectImageView coverIv;
    public TextView textTv;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        coverIv = new RoundRectImageView(context);
        textTv = new TextView(context);

    }

    @Override
    protected void setWidgets() {
        //item宽
        int w = (screenW - padding * 4)/3;
        //设置padding
        layout.setPadding(0,0,padding/2,0);
        //设置封面
        layout.addView(coverIv);
        // The corners are painted in the white background color, so the rounded mask blends into
        // the strip.
        coverIv.setCornerColor(XColor.BACKGROUND_WHITE);
        coverIv.setCornerRadius(padding/2,padding/2,padding/2,padding/2);
        // The cover is w by w * 0.63, for example 320 by 201.6.
        ViewUtils.of(coverIv).size(w,w * 0.63).set(0,0);
        // CENTER does not scale the image, so a large image is clipped and a small one leaves a
        // margin.
        coverIv.setScaleType(ImageView.ScaleType.CENTER);
        //内容
        layout.addView(textTv);
        textTv.setMaxLines(1);
        textTv.setEllipsize(TextUtils.TruncateAt.END);
        // The caption is one line ending in an ellipsis, placed padding/4 below the cover and
        // bounded by the cover's edges.
        ViewUtils.of(textTv).init(XColor.TEXT_GRAY_2,FontSize.s21(context)).set(XPxArea.Definition.CENTER,padding/4,XPxArea.Definition.WRAP_CONTENT).topConnectBottom(coverIv).leftAlignLeft(coverIv).rightAlignRight(coverIv);
    }

    @Override
    protected void design(Object... entity) {

    }
}
