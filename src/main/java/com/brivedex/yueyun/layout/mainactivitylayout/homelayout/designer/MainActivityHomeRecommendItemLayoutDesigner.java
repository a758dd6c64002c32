/*
 * Lays out one recommendation card on a white relative layout with side padding. A wide,
 * centre-cropped rounded image sits on top. Below it are a gray type label of fixed width and, to
 * its right, an underlined gray title. Both text views keep to a single line and are cut with an
 * ellipsis. The image and both text views are public so the owner can load content.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.view.RoundRectImageView;

public class MainActivityHomeRecommendItemLayoutDesigner extends LayoutDesigner {

    private MRelativeLayout layout;
    public RoundRectImageView imageView;
    public TextView travelTypeTextView;
    public TextView titleTextView;

    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        imageView = new RoundRectImageView(context);
        travelTypeTextView = new TextView(context);
        titleTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // The card's side padding is why the image width below subtracts two paddings from
        // screenW.
        layout.setPadding(padding,0,padding,0);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Unlike the other item designers here, this one does not use the inherited x, y, w and h;
        // it sets its own area.
        new XPxArea(layout).set(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
        layout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image height is 0.3 of its width; with screenW 1080 and padding 30 that is 1020 ×
        // 306 px.
        new XPxArea(imageView).set(0,0,
                screenW-padding*2,(screenW-padding*2)*0.3D);

        layout.addView(travelTypeTextView);
        travelTypeTextView.setMaxLines(1);
        travelTypeTextView.setEllipsize(TextUtils.TruncateAt.END);
        travelTypeTextView.setPadding(0,padding/2,0,padding/2);
        new TextViewTools(travelTypeTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        // The type label sits under the image and is a fifth of screenW wide, e.g. 216 px for
        // 1080. Text beyond that width is cut with an ellipsis.
        new XPxArea(travelTypeTextView).topConnectBottom(imageView).set(padding,0,screenW*0.2D,Integer.MAX_VALUE - 1);

        layout.addView(titleTextView);
        titleTextView.setPadding(0,padding/2,0,padding/2);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // setFlags replaces every paint flag, so it also clears anti-aliasing. Anti-aliasing must
        // therefore be switched back on after it; swapping these two lines would leave the title
        // text unsmoothed.
        titleTextView.getPaint().setAntiAlias(true);
        new TextViewTools(titleTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        // The title is anchored under the image and to the right of the type label, so moving or
        // widening the label shifts the title with it.
        new XPxArea(titleTextView).topConnectBottom(imageView).leftConnectRight(travelTypeTextView).set(padding,
                0,Integer.MAX_VALUE - 1);


    }

    /**
     * Empty: all setup is in getWidgets and setWidgets, and any params passed in are ignored.
     */
    @Override
    protected void design(Object... params) {

    }
}
