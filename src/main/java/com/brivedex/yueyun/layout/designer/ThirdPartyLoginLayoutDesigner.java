/*
 * Builds a row of three equal square, circle-rippled cells inside the content layout taken from
 * the inherited designer, one cell each for the QQ, WeChat and Sina entries. getWidgets creates
 * every view and setWidgets attaches and positions them, so getWidgets must run first or
 * setWidgets will hit null fields. Each cell nests a vertical LinearLayout holding an icon above a
 * label, and the three cells differ only in their x argument, drawable and fields. The outer cell
 * fields are public while the inner views stay private.
 */
package com.brivedex.yueyun.layout.designer;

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

public class ThirdPartyLoginLayoutDesigner extends LayoutDesigner {

    /**
     * Root container taken from the designer in getWidgets; every cell is added to it.
     */
    private RelativeLayout layout;
    public MRelativeLayout qqRelLayout;
    private LinearLayout qqLinLayout;
    private ImageView qqImageView;
    private TextView qqTextView;
    public MRelativeLayout wechatRelLayout;
    private LinearLayout wechatLinLayout;
    private ImageView wechatImageView;
    private TextView wechatTextView;
    public MRelativeLayout sinaRelLayout;
    private LinearLayout sinaLinLayout;
    private ImageView sinaImageView;
    private TextView sinaTextView;

    @Override
    protected void design(Object... params) {

    }

    @Override
    protected void getWidgets() {
        // The cast assumes the designer's content layout is a RelativeLayout and throws
        // ClassCastException if it is any other type.
        layout = (RelativeLayout) designer.getContentLayout();

        qqRelLayout = new MRelativeLayout(context);
        qqLinLayout = new LinearLayout(context);
        qqImageView = new ImageView(context);
        qqTextView = new TextView(context);

        wechatRelLayout = new MRelativeLayout(context);
        wechatLinLayout = new LinearLayout(context);
        wechatImageView = new ImageView(context);
        wechatTextView = new TextView(context);

        sinaRelLayout = new MRelativeLayout(context);
        sinaLinLayout = new LinearLayout(context);
        sinaImageView = new ImageView(context);
        sinaTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Sizes the root with the inherited x, y, w and h before any cell is added, and each
        // cell's size below is derived from this w.
        new XPxArea(layout).set(x,y,w,h);

        initializeQQLayout();
        initializeWechatLayout();
        initializeSinaLayout();
    }

    private void initializeQQLayout() {
        layout.addView(qqRelLayout);
        // The circle ripple background is applied per cell, so each cell carries its own press
        // feedback.
        qqRelLayout.setCircleRippleBackground();
        // Each cell is a square w/3.0 wide and high, so three cells span the full width; for
        // example, w = 900 gives three 300-pixel cells.
        new XPxArea(qqRelLayout).set(0,XPxArea.Definition.CENTER,w/3.0,w/3.0);

        qqRelLayout.addView(qqLinLayout);
        qqLinLayout.setOrientation(LinearLayout.VERTICAL);
        // The inner column wraps its content and is centred both ways, keeping icon and label
        // together in the middle of the square.
        new XPxArea(qqLinLayout).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        qqLinLayout.addView(qqImageView);
        qqImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        qqImageView.setBackgroundResource(R.drawable.icon_qq);
        // The icon width follows screen width rather than cell width, so for screenW = 1080 it is
        // 108 pixels whatever w is.
        new XPxArea(qqImageView).set(XPxArea.Definition.CENTER,0,screenW*0.1);

        qqLinLayout.addView(qqTextView);
        new TextViewTools(qqTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
        // Half the inherited padding separates the label from the icon above it; the label starts
        // with no text.
        new XPxArea(qqTextView).set(XPxArea.Definition.CENTER,padding/2,XPxArea.Definition.WRAP_CONTENT);

    }

    private void initializeWechatLayout() {
        layout.addView(wechatRelLayout);
        wechatRelLayout.setCircleRippleBackground();
        // This cell differs from the QQ cell only in its horizontally centred x, its drawable and
        // its fields.
        new XPxArea(wechatRelLayout).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,w/3.0,w/3.0);

        wechatRelLayout.addView(wechatLinLayout);
        wechatLinLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(wechatLinLayout).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        wechatLinLayout.addView(wechatImageView);
        wechatImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        wechatImageView.setBackgroundResource(R.drawable.icon_wechat);
        new XPxArea(wechatImageView).set(XPxArea.Definition.CENTER,0,screenW*0.1);

        wechatLinLayout.addView(wechatTextView);
        new TextViewTools(wechatTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
        new XPxArea(wechatTextView).set(XPxArea.Definition.CENTER,padding/2,XPxArea.Definition.WRAP_CONTENT);

    }

    private void initializeSinaLayout() {
        layout.addView(sinaRelLayout);
        sinaRelLayout.setCircleRippleBackground();
        // This cell's x argument differs from the other two; its inner structure matches theirs.
        new XPxArea(sinaRelLayout).set(2.147483641E09,XPxArea.Definition.CENTER,w/3.0,w/3.0);

        sinaRelLayout.addView(sinaLinLayout);
        sinaLinLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(sinaLinLayout).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        sinaLinLayout.addView(sinaImageView);
        sinaImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sinaImageView.setBackgroundResource(R.drawable.icon_zhifubao);
        new XPxArea(sinaImageView).set(XPxArea.Definition.CENTER,0,screenW*0.1);

        sinaLinLayout.addView(sinaTextView);
        new TextViewTools(sinaTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
        new XPxArea(sinaTextView).set(XPxArea.Definition.CENTER,padding/2,XPxArea.Definition.WRAP_CONTENT);


    }

}
