/*
 * Lays out one picture tile: a centre-cropped image with a single line of white title text on a
 * translucent black bar. The root is the designer's content layout cast to MRelativeLayout and
 * sized by the inherited x, y, w and h. The image and title are public so the owner can load
 * content into them.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class MainActivityHomeLocalCateItemLayoutDesigner extends LayoutDesigner {

    public ImageView imageView;
    public TextView titleTextView;
    public MRelativeLayout layout;
    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        imageView = new ImageView(context);
        titleTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(layout).set(x,y,w,h);
        layout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(XColor.BACKGROUND);
        // The image is half of screenW less three paddings wide and half that tall, e.g. 495 ×
        // 247.5 px for screenW 1080 and padding 30. This matches the tile size the food section
        // passes in.
        new XPxArea(imageView).set(0,0,(screenW-padding*3)/2,((screenW-padding*3)/2)*0.5D);

        layout.addView(titleTextView);
        // The title keeps to one line and is cut with an ellipsis at the end.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The 50% translucent black backdrop keeps the white text readable over any picture.
        titleTextView.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
        titleTextView.setPadding(padding,padding/2,0,padding/2);
        new TextViewTools(titleTextView).defaulPadding(false)
                .textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        new XPxArea(titleTextView).set(0,2147483640,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
    }

    @Override
    protected void design(Object... params) {

    }
}
