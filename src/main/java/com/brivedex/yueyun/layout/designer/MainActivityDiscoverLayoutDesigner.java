/*
 * Builds the discover tab: a banner card with the city and weather text drawn over a rounded cover
 * image, followed by a white panel holding the station list. getWidgets creates the views.
 * setWidgets sets up the banner and then calls initializeCityArrowLayout and
 * initializeStationListView, which nest the city row and the list into place. The views other code
 * fills in or listens to, such as cityTextView, weatherTv, cityLayout, footLayout and
 * stationListView, are public fields. setWidgets uses fields that only getWidgets assigns, so
 * getWidgets has to run first.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.xlistviewitem.StationXListViewItem;
import com.teldedor.library.widget.RoundRectImageView;

public class MainActivityDiscoverLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;

    //顶部图片与城市
    public RoundRectImageView coverImageView;
    private LinearLayout cityWeatherLl;
    private ImageView positionIconImageView;
    public TextView cityTextView;
    private ImageView cityArrowImageView;
    public TextView weatherTv;
    /**
     * RelativeLayout that holds the cover image and the city block stacked over it.
     */
    private RelativeLayout topImageCityRl;
    //选择站点
    public LinearLayout contentLayout;
    public MLinearLayout cityLayout;
    private View lineView;
    public LoadMoreXListViewFootLayout footLayout;
    public XRecyclerView stationListView;

    @Override
    protected void getWidgets() {
        this.layout = (LinearLayout) this.designer.getContentLayout();

        this.coverImageView = new RoundRectImageView(context);
        //选择站点
        this.contentLayout = new LinearLayout(context);
        topImageCityRl = new RelativeLayout(context);
        cityLayout = new MLinearLayout(context);
        cityWeatherLl = new LinearLayout(context);
        positionIconImageView = new ImageView(context);
        cityTextView = new TextView(context);
        cityArrowImageView = new ImageView(context);
        weatherTv = new TextView(context);
        this.lineView = new View(context);
        this.footLayout = new LoadMoreXListViewFootLayout(context);
        this.stationListView = new XRecyclerView(context);
    }

    @Override
    protected void setWidgets() {
        // This local 15 dp padding shadows the inherited padding only inside this method. The two
        // helper methods read the inherited field, so the banner's inner padding can differ from
        // the spacing used elsewhere.
        int padding = DensityUtils.dip2px(context, 15);
        //布局
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Added before contentLayout, so the banner sits above the station panel in the vertical
        // layout.
        layout.addView(topImageCityRl);
        topImageCityRl.setBackgroundColor(XColor.BACKGROUND_WHITE);
        topImageCityRl.setPadding(padding, padding, padding, padding);

        topImageCityRl.addView(coverImageView);
        // FIT_XY stretches the banner to fill the box set below, whose height is screenW × 0.484.
        // For example, a 1080 px wide screen gives 522.72 px, so the image's own aspect ratio is
        // not kept.
        coverImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int radius = DensityUtils.dip2px(context, 10);
        coverImageView.setCornerRadius(radius, radius, radius, radius);
        Glide.with(context).load(R.mipmap.icon_station_banner).into(coverImageView);
        //距离父控件左侧0，距离父控件上边距离0，宽度是父控件的宽度，高度是屏幕宽度的48.4%
        new XPxArea(coverImageView).set(0, 0, XPxArea.Definition.FILL_PARENT, screenW * 0.484);
        // Builds the city overlay and attaches contentLayout to layout; the station list built
        // next is placed inside contentLayout.
        this.initializeCityArrowLayout();
        this.initializeStationListView();
    }

    private void initializeCityArrowLayout() {
        layout.addView(contentLayout);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        //距离父控件左侧0，距离父控件上边距离是内边距，宽度是父控件的宽度，高度随内容
        new XPxArea(contentLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // Added to topImageCityRl after coverImageView, so the city block is drawn on top of the
        // banner.
        topImageCityRl.addView(cityWeatherLl);
        cityWeatherLl.setPadding(padding, padding, padding, padding);
        cityWeatherLl.setOrientation(LinearLayout.VERTICAL);
        //竖直居中于父控件
        new XPxArea(cityWeatherLl).set(0, 0, XPxArea.Definition.WRAP_CONTENT)
                .parentCenterVertical();
        cityWeatherLl.addView(cityLayout);
        cityLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(cityLayout).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        cityLayout.addView(positionIconImageView);
        positionIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // White map pin loaded through Glide, scaled with FIT_CENTER inside its box.
        Glide.with(context).load(R.mipmap.white_map).into(positionIconImageView);
        //距离父控件左侧0，竖直居中，大小是屏幕高度的2.5%
        new XPxArea(positionIconImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.025);

        cityLayout.addView(cityTextView);
        // Placeholder text shown until other code sets cityTextView, which is public.
        cityTextView.setText("定位失败");
        new TextViewTools(cityTextView).defaulPadding(false).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        //距离左侧内边距的1/2，竖直居中
        new XPxArea(cityTextView).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // The arrow is screenH × 0.015 wide and screenH × 0.01 high, for example 28.8 by 19.2 px
        // on a 1920 px tall screen, and sits one padding to the right of the city name.
        cityLayout.addView(cityArrowImageView);
        cityArrowImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The arrow is set as the background rather than the image source, so the CENTER_CROP
        // scale type above does not apply to it.
        cityArrowImageView.setBackgroundResource(R.mipmap.gallery_pick_dropdown_white);
        //距离左侧内边距，竖直居中，宽度屏幕高度的1.5%，高度是屏幕高度的1%
        new XPxArea(cityArrowImageView).set(padding, XPxArea.Definition.CENTER, screenH * 0.015, screenH * 0.01);

        cityWeatherLl.addView(weatherTv);
        // Starts empty; weatherTv is public, so the weather text can be filled in later.
        weatherTv.setText("");
        // Top padding pushes the weather line below the city row inside the vertical
        // cityWeatherLl.
        weatherTv.setPadding(0, padding, 0, 0);
        new TextViewTools(weatherTv).defaulPadding(false).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s20(context));
        //距离左侧内边距的1/2，竖直居中
        new XPxArea(weatherTv).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

    }


    private void initializeStationListView() {
        // The footer is initialized and given its all-loaded text before it is attached to the
        // list below.
        footLayout.initialize();
        footLayout.showData("已经全部加载完毕");
        contentLayout.addView(stationListView);
        // Only pull-up loading is enabled; pull-down refresh is turned off on the next line.
        stationListView.setPullUpRefreshEnable(true);
        stationListView.setPullDownRefreshEnable(false);
        // StationXListViewItem is the row class handed to the list.
        stationListView.setItemClass(StationXListViewItem.class);
        stationListView.setFooterView(footLayout);
        // initialize runs after the row class, the footer and both refresh flags have been set.
        stationListView.initialize();
        // Padding on the left side only; rows extend to the right edge.
        stationListView.setPadding(padding, 0, 0, 0);
        //宽度是父控件的宽度，高度随内容
        new XPxArea(stationListView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }

}
