/*
 * Builds the scrolling home screen inside a pull-to-refresh container. getWidgets takes the
 * SwipeRefreshLayout from the designer's content layout and creates every other view. setWidgets
 * then nests, sizes and styles them, so getWidgets must run first or setWidgets meets null fields.
 * A relative layout stacks three views, each placed under the one before it: a strip the height of
 * the status bar, the weather section and a vertical scroll view. The scroll view holds a column
 * of section layouts in add order. The section views are public fields so the owner can fill them
 * with data.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeAdLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeFunctionLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeHistoryLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeHotelLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLocalCateLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLocalSpecialtyLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeRecommendLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeSearchLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeTravelLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeWeatherLayout;
import com.brivedex.yueyun.scrollview.ObservableScrollView;

public class MainActivityHomeLayoutDesigner extends LayoutDesigner {

    /**
     * Single direct child of the SwipeRefreshLayout, which accepts only one child; every other
     * view hangs under it.
     */
    private RelativeLayout layout;
    private View spaceView;
    public MainActivityHomeWeatherLayout weatherLayout;
    public ObservableScrollView scrollView;
    /**
     * Single child of scrollView, since a ScrollView holds one direct child; the sections are
     * stacked in it vertically in the order they are added.
     */
    private LinearLayout contentLayout;
    public MainActivityHomeAdLayout adLayout;
    public MainActivityHomeSearchLayout searchLayout;
    public MainActivityHomeHistoryLayout historyLayout;
    public MainActivityHomeRecommendLayout recommendLayout;
    private LinearLayout rentCarLayout;
    public ImageView rentCarIv;
    public TextView takingTaxiTv;
    public MainActivityHomeFunctionLayout functionLayout;
    public MainActivityHomeTravelLayout travelLayout;
    public MainActivityHomeLocalCateLayout localCateLayout;
    public MainActivityHomeLocalSpecialtyLayout localSpecialtyLayout;
    public MainActivityHomeHotelLayout hotelLayout;
    /**
     * Not created here: it is the designer's content layout, so that layout must be a
     * SwipeRefreshLayout or the cast in getWidgets throws ClassCastException.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void getWidgets() {
        swipeRefreshLayout = (SwipeRefreshLayout) designer.getContentLayout();
        layout = new RelativeLayout(context);
        spaceView = new View(context);
        weatherLayout = new MainActivityHomeWeatherLayout(context);
        scrollView = new ObservableScrollView(context);
        contentLayout = new LinearLayout(context);
        adLayout = new MainActivityHomeAdLayout(context);
        searchLayout = new MainActivityHomeSearchLayout(context);
        historyLayout = new MainActivityHomeHistoryLayout(context);
        recommendLayout = new MainActivityHomeRecommendLayout(context);
        rentCarLayout = new LinearLayout(context);
        rentCarIv = new ImageView(context);
        takingTaxiTv =  new TextView(context);
        functionLayout = new MainActivityHomeFunctionLayout(context);
        travelLayout = new MainActivityHomeTravelLayout(context);
        localCateLayout = new MainActivityHomeLocalCateLayout(context);
        localSpecialtyLayout = new MainActivityHomeLocalSpecialtyLayout(context);
        hotelLayout = new MainActivityHomeHotelLayout(context);
    }

    @Override
    protected void setWidgets() {
        swipeRefreshLayout.addView(layout);
        // The refresh spinner starts at 15% and ends at 25% of screen height, e.g. 288 and 480 px
        // when screenH is 1920. Passing false means the spinner does not scale as it appears.
        swipeRefreshLayout.setProgressViewOffset(false,(int) (screenH*0.15), (int)(screenH*0.25));
        // A pull of 100 dp, converted to pixels by DensityUtils.dip2px, is needed before a refresh
        // triggers.
        swipeRefreshLayout.setDistanceToTriggerSync(DensityUtils.dip2px(context,100.0));
        layout.addView(spaceView);
        spaceView.setBackgroundColor(XColor.WEATHER_BACKGROUND_COLOR);
        // The strip is exactly as tall as the status bar height from StateHeight and carries the
        // weather background color at the top of the screen.
        new XPxArea(spaceView).set(
                0,0,
                Integer.MAX_VALUE,
                StateHeight.getStatusHeight(context));

        layout.addView(weatherLayout);
        // weatherLayout is initialized with no arguments and then sized by XPxArea; the other
        // sections pass their area to initialize instead.
        weatherLayout.initialize();
        new XPxArea(weatherLayout).topConnectBottom(spaceView).set(
                0,0,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE - 1);

        layout.addView(scrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        // Anchoring the scroll view under weatherLayout keeps the weather section fixed while only
        // the content below it scrolls.
        new XPxArea(scrollView).topConnectBottom(weatherLayout).set(
                0,0,
                Integer.MAX_VALUE);

        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.addView(adLayout);
        // The ad section is a quarter of screenW tall, e.g. 270 px on a 1080 px wide screen.
        adLayout.initialize(0,0,Integer.MAX_VALUE,0.25D*screenW);

        contentLayout.addView(searchLayout);
        searchLayout.initialize(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(historyLayout);
        historyLayout.initialize(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(recommendLayout);
        recommendLayout.initialize(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(rentCarLayout);
        rentCarLayout.setOrientation(LinearLayout.VERTICAL);
        rentCarLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        rentCarLayout.setPadding(padding/2,padding/2,padding/2,padding/2);
        new XPxArea(rentCarLayout).set(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        rentCarLayout.addView(rentCarIv);
        // FIT_XY stretches the image to fill exactly the box set below, so its proportions come
        // only from that ratio.
        rentCarIv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(R.drawable.img_rentcar).into(rentCarIv);
        // The width is screenW less one padding, which is screenW less the two half paddings on
        // rentCarLayout. The height is that width times 0.15263645, about 160 px for screenW 1080
        // and padding 30.
        new XPxArea(rentCarIv).set(0,0,screenW-padding,(screenW-padding)*0.15263645D);

        rentCarLayout.addView(takingTaxiTv);
        takingTaxiTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        takingTaxiTv.setPadding(padding,padding,padding,padding);
        new TextViewTools(takingTaxiTv).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The button has the same width as the image above it and sits padding/2 below it.
        new XPxArea(takingTaxiTv).set(0,padding/2,screenW-padding,Integer.MAX_VALUE - 1);
        takingTaxiTv.setText("约快车");


        contentLayout.addView(functionLayout);
        // The function section is offset by space, while every section after it uses padding/2.
        functionLayout.initialize(0,space,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(travelLayout);
        travelLayout.initialize(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(localCateLayout);
        localCateLayout.initialize(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(localSpecialtyLayout);
        localSpecialtyLayout.initialize(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);

        contentLayout.addView(hotelLayout);
        hotelLayout.initialize(0,padding/2,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);



        // Both views are built in full but hidden with GONE, so they take no room in the column.
        // takingTaxiTv sits inside rentCarLayout, so showing the button needs both set back to
        // VISIBLE.
        rentCarLayout.setVisibility(View.GONE);
        takingTaxiTv.setVisibility(View.GONE);
    }

    /**
     * No work happens here: all setup is in getWidgets and setWidgets, and any params passed in
     * are ignored.
     */
    @Override
    protected void design(Object... params) {

    }
}
