/*
 * Lays out one grid cell: a rounded cover, the title below it, a heat icon to the right of the
 * title, and a content line under the title. The public fields are filled by
 * PoiListListItem2.showData. The cover width is derived from the screen width so that two cells
 * fit one grid row.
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
 * 游乐园列表项
 */

public class PoiListListItem2Designer extends LayoutDesigner {

    private RelativeLayout layout;
    public RoundRectImageView coverIv;
    public TextView titleTv;
    public TextView contentTv;
    public ImageView hotIv;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        coverIv = new RoundRectImageView(context);
        titleTv = new TextView(context);
        hotIv = new ImageView(context);
        contentTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        //设置padding
        layout.setPadding(0,padding,0,0);
        //封面
        int w = (screenW - padding * 3)/2;
        layout.addView(coverIv);
        coverIv.setCornerColor(XColor.BACKGROUND_WHITE);
        coverIv.setCornerRadius(padding/2,padding/2,padding/2,padding/2);
        ViewUtils.of(coverIv).size(w,w * 0.66).set(0,0);
        // CENTER_CROP fills the whole cover and crops any overflow.
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //标题
        layout.addView(titleTv);
        titleTv.setMaxLines(1);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        // The title wraps its width, so the heat icon follows the title text directly. It is
        // limited to one line with an ellipsis.
        ViewUtils.of(titleTv).init(XColor.TEXT_BLACK,FontSize.s21(context)).set(0,padding/2,XPxArea.Definition.WRAP_CONTENT).topConnectBottom(coverIv);
        //热度
        layout.addView(hotIv);
        // The icon is 2% of screen height tall and 0.786 of that wide. For example, screenH 1920
        // gives 38.4 by about 30.2. It sits padding/2 right of the title and is stretched to the
        // title's top and bottom.
        ViewUtils.of(hotIv).size(screenH * 0.02 * 0.786,screenH * 0.02).set(padding/2,0).leftConnectRight(titleTv).
                topAlignTop(titleTv).bottomAlignBottom(titleTv);
        // FIT_CENTER keeps the icon's aspect ratio within that box.
        hotIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //内容
        layout.addView(contentTv);
        contentTv.setMaxLines(1);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        // The content line is one line in the smaller s20 font, padding/2 below the title.
        ViewUtils.of(contentTv).init(XColor.TEXT_GRAY2,FontSize.s20(context)).set(0,padding/2,XPxArea.Definition.WRAP_CONTENT).topConnectBottom(titleTv);

    }

    @Override
    protected void design(Object... entity) {

    }
}
