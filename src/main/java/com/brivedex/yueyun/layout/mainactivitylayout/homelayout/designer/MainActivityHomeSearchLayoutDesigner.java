/*
 * Lays out the home screen's trip search panel as a white horizontal strip with two columns. The
 * left column holds start and destination captions around a direction icon, a separator, and a
 * date-and-time row that ends in an arrow. The right column holds a logo above a green 查询 button.
 * setWidgets splits the screen width between the two columns and builds each one through its own
 * helper. Both helpers use views created in getWidgets, so getWidgets must run first. The address,
 * time and search views are public so code holding this designer can reach them.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class MainActivityHomeSearchLayoutDesigner extends LayoutDesigner {

    /**
     * 布局
     */
    private LinearLayout layout, contentLayout;
    private RelativeLayout addressLayout;
    /**
     * These start with the captions 出发点 and 目的地, which are set in initializeContentLayout.
     */
    public MTextView startAddressTextView, endAddressTextView;
    private ImageView addressTipImageView, arrowImageView, searchTipImageView;
    private View spaceView;
    public MRelativeLayout timeLayout;
    /**
     * Both start with fixed sample text that is set in initializeContentLayout.
     */
    public TextView dateTextView, timeTextView;
    private RelativeLayout searchRelLayout;
    private LinearLayout searchLinLayout;
    public MTextView searchTextView;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        contentLayout = new LinearLayout(context);
        addressLayout = new RelativeLayout(context);
        startAddressTextView = new MTextView(context);
        addressTipImageView = new ImageView(context);
        endAddressTextView = new MTextView(context);
        spaceView = new View(context);
        timeLayout = new MRelativeLayout(context);
        dateTextView = new TextView(context);
        timeTextView = new TextView(context);
        arrowImageView = new ImageView(context);
        searchRelLayout = new RelativeLayout(context);
        searchLinLayout = new LinearLayout(context);
        searchTipImageView = new ImageView(context);
        searchTextView = new MTextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(0, 0, 0, padding);
        new XPxArea(layout).set(x, y, w, h);

        // The search column's width comes from screen height, and the left column gets whatever
        // remains of screenW after one padding. With screenW 1080, screenH 1920 and padding 20,
        // the search column is 326.4 px and the left column is 1080 - 20 - 326.4 = 733.6 px.
        double width = (double) screenH * 0.17;
        // contentLayout is added to the horizontal root before searchRelLayout, so it comes first,
        // on the left; swapping the two calls would swap the columns.
        initializeContentLayout((double) (screenW - padding) - width);
        initializeSearchLayout(width);
    }

    /**
     * 初始化时间地点布局
     */
    private void initializeContentLayout(double width) {

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout).set(0, Integer.MAX_VALUE - 3, width, Integer.MAX_VALUE - 1);

        contentLayout.addView(addressLayout);
        new XPxArea(addressLayout).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        addressLayout.addView(startAddressTextView);
        startAddressTextView.setPadding(padding, padding, padding, padding);
        startAddressTextView.setText("出发点");
        new TextViewTools(startAddressTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        // Each caption gets half of the column width left over after the icon's 6% of screenW.
        // With a 733.6 px column on a 1080 px screen, the icon is 64.8 px and each caption is
        // (733.6 - 64.8) / 2 = 334.4 px, so the three fill the row exactly.
        new XPxArea(startAddressTextView).set(0, Integer.MAX_VALUE - 3, (width - (double) screenW * 0.06) / 2, Integer.MAX_VALUE - 1);

        addressLayout.addView(addressTipImageView);
        addressTipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addressTipImageView.setImageResource(R.drawable.ic_direction);
        // The icon's height is 61% of its width, for example 64.8 * 0.61 ≈ 39.5 px, so its
        // proportions stay the same on every screen size.
        new XPxArea(addressTipImageView).set(Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 3, (double) screenW * 0.06, (double) screenW * 0.06 * 0.61);

        addressLayout.addView(endAddressTextView);
        endAddressTextView.setPadding(padding, padding, padding, padding);
        endAddressTextView.setText("目的地");
        new TextViewTools(endAddressTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        // The destination caption has the same width as the start caption, so the pair stays
        // symmetric around the icon.
        new XPxArea(endAddressTextView).set(Integer.MAX_VALUE - 6, Integer.MAX_VALUE - 3, (width - (double) screenW * 0.06) / 2, Integer.MAX_VALUE - 1);

        contentLayout.addView(spaceView);
        spaceView.setBackgroundColor(XColor.BACKGROUND);
        // This strip, in the background colour, separates the address row from the date row below
        // it.
        new XPxArea(spaceView).set(0, 0, Integer.MAX_VALUE, space);

        contentLayout.addView(timeLayout);
        timeLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(timeLayout).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        timeLayout.addView(dateTextView);
        dateTextView.setText("12月31日");
        // The date uses the larger s30 font, while the text beside it uses s25.
        new TextViewTools(dateTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s30(context));
        new XPxArea(dateTextView).set(0, Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 1);

        timeLayout.addView(arrowImageView);
        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImageView.setImageResource(R.drawable.ic_arrow_right);
        new XPxArea(arrowImageView).set(Integer.MAX_VALUE - 6, Integer.MAX_VALUE - 3, (double) screenH * 0.015, (double) screenH * 0.03);

        // Added after the arrow so that the rightConnectLeft call below refers to a view that is
        // already in timeLayout.
        timeLayout.addView(timeTextView);
        timeTextView.setText("明天 星期四");
        // Right padding keeps this text off the arrow it is placed against.
        timeTextView.setPadding(0, 0, padding, 0);
        new TextViewTools(timeTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        new XPxArea(timeTextView).rightConnectLeft(arrowImageView).set(0, Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 1);
    }

    /**
     * 初始化搜索布局
     */
    private void initializeSearchLayout(double width) {
        layout.addView(searchRelLayout);
        // Its width is the same value that was subtracted for the left column, so the two columns
        // plus one padding add up to screenW.
        new XPxArea(searchRelLayout).set(Integer.MAX_VALUE - 6, Integer.MAX_VALUE - 3, width);

        searchRelLayout.addView(searchLinLayout);
        searchLinLayout.setPadding(padding, padding, 0, padding);
        searchLinLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(searchLinLayout).set(Integer.MAX_VALUE - 3, Integer.MAX_VALUE - 3, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        searchLinLayout.addView(searchTipImageView);
        searchTipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        searchTipImageView.setImageResource(R.drawable.ic_hone_search_order_logo);
        // The logo is sized at 35% of the column width, for example 114.24 px for a 326.4 px
        // column.
        new XPxArea(searchTipImageView).set(Integer.MAX_VALUE - 3, 0, width * 0.35);

        searchLinLayout.addView(searchTextView);
        searchTextView.setText("查询");
        // padding / 2 is integer division, so an odd padding rounds down.
        searchTextView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        searchTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(searchTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // Added after the logo, so in the vertical searchLinLayout the button comes below it.
        new XPxArea(searchTextView).set(0, padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
    }

    @Override
    protected void design(Object... objects) {

    }

}
