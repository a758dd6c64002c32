/*
 * Builds the upper part of the order detail page as a white vertical LinearLayout. From top to
 * bottom it holds: a trip row with an optional type tag; the start and end stops, each with a dot
 * icon and a green city badge, joined by a short bar; a divider; an ad banner; a "列车详情" header
 * with an arrow; a detail text; and a stops text. getWidgets creates every view, and setWidgets
 * adds them to the outer layout in that top-to-bottom order, so reordering the addView calls
 * reorders the screen. The tag, banner, detail text and stops text all start as GONE and take no
 * space until outside code shows them.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.statusBar.DensityUtil;
import com.brivedex.yueyun.statusBar.ScreenUtil;
import com.brivedex.yueyun.tools.ViewUtils;
import com.xw.banner.Banner;

/**
 * 订单详情-->详情部分
 */

public class OrderInfoLayoutDesigner extends LayoutDesigner {


    //--------------------------------------------变量设定区--------------------------------------------


    private LinearLayout layout,timeLL;

    //--------------------------------------------组件声明区--------------------------------------------



    public TextView timeTv, startTv, startCityTv, endTv, endCityTv, orderDetailTipTv, orderInfoTv,passStationTv,typeTagTv;

    private ImageView startIv, endIv, startToEndIv;

    public ImageView arrowIv;

    public RelativeLayout startLayout, endLayout, orderDetailTipLayout;

    public Banner adLayout;

    private View lineView;

    //--------------------------------------------申请资源区--------------------------------------------


    @Override
    protected void getWidgets() {
        // The content layout must be a LinearLayout; any other type makes this cast throw
        // ClassCastException.
        layout = (LinearLayout) designer.getContentLayout();
        timeLL=new LinearLayout(context);
        timeTv = new TextView(context);
        typeTagTv = new TextView(context);
        startLayout = new RelativeLayout(context);
        startIv = new ImageView(context);
        startTv = new TextView(context);
        startCityTv = new TextView(context);
        endLayout = new RelativeLayout(context);
        endIv = new ImageView(context);
        endTv = new TextView(context);
        endCityTv = new TextView(context);
        startToEndIv = new ImageView(context);
        lineView=new View(context);
        adLayout = new Banner(context);
        orderDetailTipLayout = new RelativeLayout(context);
        orderDetailTipTv = new TextView(context);
        arrowIv = new ImageView(context);
        orderInfoTv = new TextView(context);
        passStationTv = new TextView(context);

    }

    @Override
    protected void design(Object... params) {
    }


    //--------------------------------------------定义样式区--------------------------------------------


    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is 0, so the last visible child reaches the bottom edge except for
        // its own padding.
        layout.setPadding(padding, padding, padding, 0);
        new XPxArea(layout).set(x, y, w, h);

        //车次信息布局
        layout.addView(timeLL);
        timeLL.setOrientation(LinearLayout.HORIZONTAL);

        new XPxArea(timeLL).set(0,0, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        //车次信息标签
        timeLL.addView(typeTagTv);
        // Vertical centering keeps the smaller tag, with its padding, level with the larger time
        // text.
        timeLL.setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.of(typeTagTv)
                .init(Color.WHITE, FontSize.s17(context))
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        typeTagTv.setBackgroundResource(R.drawable.sha_theme_green_r24);
        typeTagTv.setPadding(DensityUtil.dp2px(8),DensityUtil.dp2px(3),DensityUtil.dp2px(8),DensityUtil.dp2px(3));
        // While the tag is GONE, timeTv starts at the left edge of timeLL.
        typeTagTv.setVisibility(View.GONE);

        //车次信息
        timeLL.addView(timeTv);
        ViewUtils.of(timeTv)
                .init(XColor.TEXT_BLACK, FontSize.s25(context))
                .set(0, 0,
                        XPxArea.Definition.WRAP_CONTENT);

        //起始站布局
        layout.addView(startLayout);
        // Only the start row gets a top margin. The end row has none, so it sits directly under
        // the connecting bar.
        new XPxArea(startLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        //起始点图标
        startLayout.addView(startIv);
        startIv.setImageResource(R.drawable.point_theme_green_10r);
        ViewUtils.of(startIv)
                .size(screenH * 0.015)
                .set(0, XPxArea.Definition.CENTER);
        //起始站
        startLayout.addView(startTv);
        ViewUtils.of(startTv)
                .init(XColor.TEXT_BLACK, FontSize.s27(context))
                .set(padding / 2, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT)
                .leftConnectRight(startIv);
        //起始站区域
        startLayout.addView(startCityTv);
        startCityTv.setBackgroundResource(R.drawable.hollow_theme_green_r24);//图片
        startCityTv.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        ViewUtils.of(startCityTv)
                .init(XColor.THEME_GREEN, FontSize.s21(context))
                .set(2.147483641E09, 0, XPxArea.Definition.WRAP_CONTENT)
                .topAlignTop(startTv).bottomAlignBottom(startTv);

        //起始——到——终点图
        layout.addView(startToEndIv);
        startToEndIv.setBackgroundResource(R.color.bg_gray);
        ViewUtils.of(startToEndIv)
                .size(screenH * 0.007, screenH * 0.03)
                .set(screenH * 0.0025, 0);

        //终点布局
        layout.addView(endLayout);
        new XPxArea(endLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        //终点点图标
        endLayout.addView(endIv);
        ViewUtils.of(endIv)
                .load(R.mipmap.orange_point)
                .size(screenH * 0.015)
                .set(0, XPxArea.Definition.CENTER);
        //终点站
        endLayout.addView(endTv);
        ViewUtils.of(endTv)
                .init(XColor.TEXT_BLACK, FontSize.s27(context))
                .set(padding / 2, 0, XPxArea.Definition.WRAP_CONTENT)
                .leftConnectRight(endIv);
        //终点站区域
        endLayout.addView(endCityTv);
        endCityTv.setBackgroundResource(R.drawable.hollow_theme_green_r24);//图片
        endCityTv.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        ViewUtils.of(endCityTv)
                .init(XColor.THEME_GREEN, FontSize.s21(context))
                .set(2.147483641E09, 0, XPxArea.Definition.WRAP_CONTENT)
                .topAlignTop(endTv).bottomAlignBottom(endTv);

        //分割线
        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The divider is space × 2 pixels tall, with padding above it.
        new XPxArea(lineView).set(0,padding,XPxArea.Definition.FILL_PARENT, space*2);

        // 广告
        layout.addView(adLayout);
        // addView has already run, so the LinearLayout has given the banner its default
        // LinearLayout.LayoutParams. Before that call, getLayoutParams would return null.
        LinearLayout.LayoutParams bannelLP = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
        // The division runs on ints before the multiplication: a width of 1080 gives 1080 / 16 =
        // 67, then 67 × 9 = 603, not 607.5.
        bannelLP.height = ScreenUtil.getScreenWidth() / 16 * 9;
        adLayout.setLayoutParams(bannelLP);
        // The banner keeps its computed height but stays out of the layout until it is made
        // visible.
        adLayout.setVisibility(View.GONE);

        //详情提示布局
        layout.addView(orderDetailTipLayout);
        // padding / 2 is integer division; an odd padding loses half a pixel on each side.
        orderDetailTipLayout.setPadding(0, padding/2, 0, padding/2);
        new XPxArea(orderDetailTipLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        //详情提示文字
        orderDetailTipLayout.addView(orderDetailTipTv);
        ViewUtils.of(orderDetailTipTv)
                .init(XColor.TEXT_BLACK, FontSize.s23(context))
                .text("列车详情")
                .set(0, 0,
                        XPxArea.Definition.WRAP_CONTENT);
        //详情提示箭头
        orderDetailTipLayout.addView(arrowIv);
        // The arrow is screenH * 0.02 square and is vertically centered against the header text.
        ViewUtils.of(arrowIv)
                .size(screenH * 0.02)
                .load(R.drawable.ic_arrow_bottom_black)
                .set(2.147483641E09, XPxArea.Definition.CENTER);

        //详情文字
        layout.addView(orderInfoTv);
        ViewUtils.of(orderInfoTv)
                .init(XColor.TEXT_GRAY_2, FontSize.s23(context))
                .set(0, 0,
                        XPxArea.Definition.WRAP_CONTENT);
        // Hidden at first, so only the header row shows until the detail text is made visible.
        orderInfoTv.setVisibility(View.GONE);

        // 经停站
        layout.addView(passStationTv);
        // The parent layout has no bottom padding, so this padding / 2 is the only space under the
        // stops text when it is shown.
        passStationTv.setPadding(0, padding/4, 0, padding/2);
        ViewUtils.of(passStationTv)
                .init(XColor.TEXT_GRAY2, FontSize.s23(context))
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        passStationTv.setVisibility(View.GONE);


    }
}
