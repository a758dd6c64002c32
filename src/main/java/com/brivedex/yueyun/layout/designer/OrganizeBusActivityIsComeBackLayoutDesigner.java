/*
 * Builds a row with an icon and a gray label on the left and a separate selection image on a
 * padded white RelativeLayout sized from x, y, w, h. getWidgets creates the views and setWidgets
 * sizes and nests them, relying on the fields that getWidgets already set. The layout and all
 * three views are public so the owning layout can set the label and swap the selection image.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class OrganizeBusActivityIsComeBackLayoutDesigner extends LayoutDesigner{

    public RelativeLayout layout;
    private LinearLayout contentLayout;

    public ImageView tipImageView;
    public TextView tipTextView;

    public ImageView selectImageView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the content layout is not a RelativeLayout.
        this.layout = (RelativeLayout) designer.getContentLayout();
        this.contentLayout = new LinearLayout(context);

        this.tipImageView = new ImageView(context);
        this.tipTextView = new TextView(context);

        this.selectImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        new XPxArea(this.layout).set(x,y,w,h);
        this.layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        this.layout.setPadding(padding,padding,padding,padding);
        this.layout.addView(this.contentLayout);

        {
            this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Only right padding is set here, because the outer layout already pads every side.
            this.contentLayout.setPadding(0,0,padding,0);
            new XPxArea(this.contentLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

            {
                this.contentLayout.addView(this.tipImageView);

                this.tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The icon size follows the screen height, about 57.6 px on a 1920 px tall screen.
                new XPxArea(this.tipImageView).set(0,0,screenH * 0.03);
            }

            {
                this.contentLayout.addView(this.tipTextView);

                new TextViewTools(this.tipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
                new XPxArea(this.tipTextView).set(padding,0,XPxArea.Definition.WRAP_CONTENT);
            }
        }

        {
            // The selection image goes directly into the outer layout rather than into the
            // horizontal row, so it is positioned on its own.
            this.layout.addView(this.selectImageView);

            // The initial image is check_off_4.
            this.selectImageView.setImageResource(R.drawable.check_off_4);
            this.selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The width is 1.68 times the height: on a 1920 px tall screen, the height is 57.6 px
            // and the width is about 96.8 px.
            new XPxArea(this.selectImageView).set(2.147483641E09,0,screenH * 0.03 * 1.68,screenH * 0.03);
        }
    }

    @Override
    protected void design(Object... params) {

    }
}
