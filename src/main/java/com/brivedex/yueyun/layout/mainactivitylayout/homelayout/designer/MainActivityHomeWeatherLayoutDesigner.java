/*
 * Builds the home screen's weather header inside the designer's content layout. A background image
 * spans the full width at a height of 16% of the screen width. A horizontal strip on the left
 * holds the temperature, a divider, a weather icon and the weather text. A tappable city box fills
 * the width to its right, with the city name ending in a down arrow. setWidgets reads every field
 * that getWidgets creates, so getWidgets has to run first.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class MainActivityHomeWeatherLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    /**
     * 背景图
     */
    private ImageView backgroundImageView;
    /**
     * 天气信息布局
     */
    private LinearLayout weatherLayout;
    /**
     * 温度
     */
    public TextView temperatureTextView;
    /**
     * 分隔线
     */
    private View lineView;
    /**
     * 天气图标
     */
    public ImageView weatherImageView;
    /**
     * 天气
     */
    public TextView weatherTextView;
    /**
     * 城市布局
     */
    public MRelativeLayout cityLayout;
    /**
     * 城市
     */
    public TextView cityTextView;
    /**
     * 箭头
     */
    private ImageView arrowImageView;

    @Override
    protected void getWidgets() {
        // The content layout is cast to RelativeLayout, and setWidgets adds every child view of
        // the header to it.
        layout = (RelativeLayout) designer.getContentLayout();

        backgroundImageView = new ImageView(context);
        weatherLayout = new LinearLayout(context);
        temperatureTextView = new TextView(context);
        lineView = new View(context);
        weatherImageView = new ImageView(context);
        weatherTextView = new TextView(context);
        cityLayout = new MRelativeLayout(context);
        cityTextView = new TextView(context);
        arrowImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.TOPBAR);

        // The width fills the parent and the height wraps its content, so the tallest child sets
        // the header height; for example, a 1080px-wide screen gives the background 172.8px.
        new XPxArea(layout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // 背景图
        layout.addView(backgroundImageView);
        // FIT_XY stretches the drawable to exactly that box and ignores its aspect ratio.
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImageView.setImageResource(R.drawable.img_weather_bg);
        new XPxArea(backgroundImageView).set(0, 0, XPxArea.Definition.FILL_PARENT, screenW * 0.16);

        // 天气信息布局
        initializeWeatherLayout();

        // 城市布局
        layout.addView(cityLayout);
        cityLayout.setPadding(padding, padding, padding, padding);
        cityLayout.setBackgroundResource(R.drawable.buttonstyle_rect_lucency_lucency_2);
        // The city box is attached to the right side of the weather strip, takes all the remaining
        // width and is centred vertically.
        new XPxArea(cityLayout).leftConnectRight(weatherLayout).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // 城市文本
        cityLayout.addView(cityTextView);
        // One line with an end ellipsis truncates a long city name instead of wrapping it, so the
        // arrow stays in view.
        cityTextView.setMaxLines(1);
        cityTextView.setEllipsize(TextUtils.TruncateAt.END);
        cityTextView.setPadding(0, 0,padding, 0);
        // Right gravity pushes the text toward the arrow, and the right padding set just above
        // keeps a gap between them.
        new TextViewTools(cityTextView).defaulPadding(false).grav(Gravity.RIGHT)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The text's right edge is tied to the arrow's left edge, so the text always sits just
        // before the arrow.
        new XPxArea(cityTextView).rightConnectLeft(arrowImageView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // 箭头
        cityLayout.addView(arrowImageView);
        arrowImageView.setImageResource(R.drawable.ic_arrow_down_white);
        // The arrow is a square 3% of the screen height on each side, for example 57.6px on a
        // 1920px-tall screen.
        new XPxArea(arrowImageView).set(2.147483641E9, XPxArea.Definition.CENTER, 0.03 * screenH, 0.03 * screenH);
    }

    /**
     * 天气信息布局
     */
    private void initializeWeatherLayout() {
        layout.addView(weatherLayout);
        // Horizontal orientation lays out the children left to right in the order they are added:
        // temperature, divider, icon, weather text.
        weatherLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(weatherLayout).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // 温度
        weatherLayout.addView(temperatureTextView);
        // Double left padding indents the temperature further from the screen edge than the other
        // items.
        temperatureTextView.setPadding(padding * 2, padding, 0, padding);
        new TextViewTools(temperatureTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s50(context));
        new XPxArea(temperatureTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // 分隔线
        weatherLayout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // The divider is a thin bar `space` wide and 3% of the screen height tall, set off from
        // the temperature by `padding`.
        new XPxArea(lineView).set(padding, XPxArea.Definition.CENTER, space, 0.03 * screenH);

        // 天气图标
        weatherLayout.addView(weatherImageView);
        weatherImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is sized from 5.5% of the screen height and sits half a padding away from the
        // divider.
        new XPxArea(weatherImageView).set(padding / 2, XPxArea.Definition.CENTER, 0.055 * screenH);

        // 天气
        weatherLayout.addView(weatherTextView);
        new TextViewTools(weatherTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        new XPxArea(weatherTextView).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Left empty; all of the layout is built in getWidgets and setWidgets.
     */
    @Override
    protected void design(Object... args) {

    }
}
