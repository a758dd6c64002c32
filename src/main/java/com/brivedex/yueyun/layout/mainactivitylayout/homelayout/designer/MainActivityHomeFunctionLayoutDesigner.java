/*
 * Builds the home screen's function grid: two horizontal rows of three tiles, each with a title
 * above a rounded image, inside a vertical container. Each tile is an MLinearLayout stored in
 * itemLayouts in creation order, and its view id equals its index there, so the owner can tell
 * which tile was tapped. Tile width comes from the screen width, and image size follows from the
 * tile width.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.bitmaptransformation.GlideRoundTransform;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

/**
 * 首页功能模块界面设计者
 */

public class MainActivityHomeFunctionLayoutDesigner extends LayoutDesigner {
    /**
     * Width of one tile, set at the start of setWidgets before any tile is built.
     */
    private double itemWidth;

    private LinearLayout layout;
    /*每个item的布局*/
    public ArrayList<MLinearLayout> itemLayouts;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        itemLayouts = new ArrayList<>();
    }

    @Override
    protected void design(Object... objects) {
    }

    @Override
    protected void setWidgets() {
        // A third of the screen less two spaces; for example, screenW 1080 and space 10 give 360 -
        // 20 = 340.
        itemWidth = screenW / 3 - space * 2;

        layout.setBackgroundColor(XColor.BACKGROUND);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        LinearLayout subLayout = new LinearLayout(context);
        layout.addView(subLayout);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(subLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        /*旅游出行*/
        initializeItemLayout(subLayout, R.drawable.img_zzbc, "旅游出行", false);
        /*定制路线*/
        initializeItemLayout(subLayout, R.drawable.img_dzlx, "定制路线", true);
        /*通知公告*/
        initializeItemLayout(subLayout, R.drawable.img_tzgg, "通知公告", true);

        subLayout = new LinearLayout(context);
        layout.addView(subLayout);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The second row is offset by space, giving the same gap between rows that hasLeft gives
        // between columns.
        new XPxArea(subLayout).set(0, space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        /*小件快运*/
        initializeItemLayout(subLayout, R.drawable.img_xjky, "小件快运", false);
        /*高速救援*/
        initializeItemLayout(subLayout, R.drawable.img_gszj2, "高速拯救", true);
        /*高速路况*/
        initializeItemLayout(subLayout, R.drawable.img_gslk, "高速路况", true);
    }

    /**
     * 初始化每个Item的布局
     *
     * @param image   图片id
     * @param string  标题
     * @param hasLeft 是否有左间距
     */
    private void initializeItemLayout(LinearLayout parentLayout, int image, String string, boolean hasLeft) {
        MLinearLayout subLayout = new MLinearLayout(context);
        ImageView imageView = new ImageView(context);
        TextView textView = new TextView(context);

        // Read before add, so the id is this tile's index in itemLayouts: 0 for the first tile and
        // 5 for the last.
        subLayout.setId(itemLayouts.size());
        parentLayout.addView(subLayout);
        itemLayouts.add(subLayout);
        /*布局*/
        subLayout.setOrientation(LinearLayout.VERTICAL);
        subLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        subLayout.setPadding(padding, padding, padding, padding);
        // Only the first tile of each row passes hasLeft false, so gaps appear only between tiles
        // and not at the left edge.
        new XPxArea(subLayout).set(hasLeft ? space : 0, 0, itemWidth, XPxArea.Definition.WRAP_CONTENT);
        /*标题*/
        subLayout.addView(textView);
        textView.setText(string);
        new TextViewTools(textView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(textView).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);
        /*图片*/
        subLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(image)
                .placeholder(R.drawable.shape_roundrect_lucency_gray)
                .transform(new GlideRoundTransform(context)).into(imageView);
        // The image fills the tile's inner width at a 0.7125 height ratio; for example, itemWidth
        // 340 and padding 20 give 300 by 213.75.
        new XPxArea(imageView).set(XPxArea.Definition.CENTER, padding / 2, itemWidth - padding * 2, (itemWidth - padding * 2) * 0.7125);
    }
}
