/*
 * Lays out one order summary card made of three stacked rows: start, end and time. Each row is a
 * horizontal pair of an icon and a text, and short grey vertical bars join the rows. A price and a
 * ticket count sit at the right edge of the card. setWidgets builds the rows from top to bottom,
 * because each later row is placed under the bar created just before it. The icons and texts are
 * public so the owning item can fill them, and design ignores its arguments.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class OrderInfoItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    private LinearLayout startLayout;
    public ImageView startTipImageView;
    public TextView startTextView;
    private ImageView lineV1View;

    private LinearLayout endLayout;
    public ImageView endTipImageView;
    public TextView endTextView;
    private ImageView lineV2View;

    private LinearLayout timeLayout;
    public ImageView timeTipImageView;
    public TextView timeTextView;

    public TextView priceTextView;
    public TextView ticketCountTv;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        startLayout = new LinearLayout(context);
        startTipImageView = new ImageView(context);
        startTextView = new TextView(context);
        lineV1View = new ImageView(context);
        endLayout = new LinearLayout(context);
        endTipImageView = new ImageView(context);
        endTextView = new TextView(context);
        lineV2View = new ImageView(context);
        timeLayout = new LinearLayout(context);
        timeTipImageView = new ImageView(context);
        timeTextView = new TextView(context);
        priceTextView = new TextView(context);
        ticketCountTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {

        // Right padding keeps the price and ticket count, which sit at the right, off the edge of
        // the card.
        layout.setPadding(0, 0, padding, 0);
        new XPxArea(layout).set(x, y, w, h);

        addLayoutToContentLayout(startLayout, startTipImageView, startTextView, null);
        layout.addView(lineV1View);
        lineV1View.setScaleType(ImageView.ScaleType.FIT_XY);
        lineV1View.setBackgroundResource(R.color.bg_gray2);
        // The bar is offset by 1.25 padding while the rows start at padding, which puts it under
        // the icon. For example, with screenH 1920 and padding 40, the icon spans 40 to 68.8 px,
        // and the bar spans 50 to 59.6 px and is 38.4 px tall.
        new XPxArea(lineV1View).topConnectBottom(startLayout).set(1.25 * padding, 0.0,
                0.005 * screenH, 0.02 * screenH);

        addLayoutToContentLayout(endLayout, endTipImageView, endTextView, lineV1View);
        layout.addView(lineV2View);
        lineV2View.setScaleType(ImageView.ScaleType.FIT_XY);
        lineV2View.setBackgroundResource(R.color.bg_gray2);
        new XPxArea(lineV2View).topConnectBottom(endLayout).set(1.25 * padding, 0.0,
                0.005 * screenH, 0.02 * screenH);

        addLayoutToContentLayout(timeLayout, timeTipImageView, timeTextView, lineV2View);

        // These overrides must come after the helper call, because the helper sets bold and s25 on
        // every row text. As a result, the time row ends up in normal weight and a smaller size.
        timeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        new TextViewTools(timeTextView).sizePx(FontSize.s21(context));

        layout.addView(priceTextView);
        new TextViewTools(priceTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
                .setTextStyle(Typeface.BOLD).textColor(XColor.TEXT_ORANGE2).sizePx(FontSize.s25(context));
        // The price's bottom is aligned with the bottom of the end row, so the price lines up with
        // that row's text rather than with the top of the card.
        new XPxArea(priceTextView).bottomAlignBottom(endLayout).set(2.147483641E9, 0.0,
                XPxArea.Definition.WRAP_CONTENT);

        layout.addView(ticketCountTv);
        new TextViewTools(ticketCountTv).defaulPadding(false).grav(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s21(context));
        // The count is aligned with the bottom of the time row, so it sits one row below the
        // price.
        new XPxArea(ticketCountTv).bottomAlignBottom(timeLayout).set(2.147483641E9, 0.0,
                XPxArea.Definition.WRAP_CONTENT);

    }

    @Override
    protected void design(Object... objects) {

    }

    /**
     * Adds a row to layout and puts an icon and then a text into it. When upFlagView is null, the
     * row goes at the top of the card; otherwise it is placed below upFlagView.
     */
    private void addLayoutToContentLayout(LinearLayout linearLayout, ImageView imageView, TextView textView,
                                          View upFlagView) {

        layout.addView(linearLayout);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (upFlagView == null) {
            new XPxArea(linearLayout).set(padding, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        } else {
            new XPxArea(linearLayout).topConnectBottom(upFlagView).set(padding, 0.0,
                    XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        }
        linearLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is centred vertically within the row; its size of 0.015 of the screen height
        // comes to 28.8 px when screenH is 1920.
        new XPxArea(imageView).set(0.0, XPxArea.Definition.CENTER, 0.015 * screenH);

        linearLayout.addView(textView);
        new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                .setTextStyle(Typeface.BOLD).textColor(Color.BLACK).sizePx(FontSize.s25(context));
        // Half a padding separates the text from the icon, and the text is also centred vertically
        // within the row.
        new XPxArea(textView).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

    }

}
