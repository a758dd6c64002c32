/*
 * Builds one payment-method row: an icon on the left, a vertical block with a name line and a gray
 * info line, and a selection image on the right, all on a padded MRelativeLayout. setWidgets
 * places the icon first, then initializeContentLayout anchors the text block to the icon's right,
 * then the selection image is added. The name line holds the name plus an optional badge and a
 * help icon, and both of these start hidden. The public fields let the owning item layout fill in
 * text, swap the selection image and show the badge or help icon.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class PayTicketActivityPayWayItemLayoutDesigner extends LayoutDesigner{

    public MRelativeLayout layout;
    private LinearLayout contentLayout;
    private LinearLayout nameLayout;

    public ImageView iconImageView;
    public TextView nameTextView;
    public TextView favTextView;
    public ImageView helpImageView;

    public TextView infoTextView;
    public ImageView selectImageView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content layout is an MRelativeLayout.
        this.layout = (MRelativeLayout) designer.getContentLayout();
        this.iconImageView = new ImageView(context);
        this.contentLayout = new LinearLayout(context);
        this.nameLayout = new LinearLayout(context);
        this.nameTextView = new TextView(context);
        this.favTextView = new TextView(context);
        this.helpImageView = new ImageView(context);
        this.infoTextView = new TextView(context);
        this.selectImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        this.layout.setPadding(padding,padding,padding,padding);
        new XPxArea(this.layout).set(x,y,w,h);

        {
            this.layout.addView(this.iconImageView);

            this.iconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The icon is centered vertically and sized from screen width: 0.08 of 1080 px is 86.4
            // px.
            new XPxArea(this.iconImageView).set(0,XPxArea.Definition.CENTER, screenW * 0.08);
        }

        // This must run after the icon is added, because the content block is positioned with
        // leftConnectRight on iconImageView.
        initializeContentLayout();

        {
            this.layout.addView(this.selectImageView);
            this.selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The initial image is for_unselected.
            this.selectImageView.setImageResource(R.mipmap.for_unselected);
            // The image is sized from screen width: 0.05 of 1080 px gives 54 px.
            new XPxArea(this.selectImageView).set(2.147483641E09,XPxArea.Definition.CENTER,screenW * 0.05);
        }
    }

    private void initializeContentLayout() {

        {
            this.layout.addView(this.contentLayout);

            this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            // The block is placed to the right of the icon with a gap of padding and is centered
            // vertically.
            new XPxArea(this.contentLayout).leftConnectRight(this.iconImageView).set(padding,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

            {
                this.contentLayout.addView(this.nameLayout);

                this.nameLayout.setOrientation(LinearLayout.HORIZONTAL);
                new XPxArea(this.nameLayout).set(0,0,XPxArea.Definition.WRAP_CONTENT);

                {
                    this.nameLayout.addView(this.nameTextView);

                    new TextViewTools(this.nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
                    new XPxArea(this.nameTextView).set(0,0,XPxArea.Definition.WRAP_CONTENT);
                }

                {
                    this.nameLayout.addView(this.favTextView);

                    // padding is an int because setPadding takes ints, so these divide as
                    // integers: padding 20 gives 10 horizontal and 5 vertical, and padding 2 gives
                    // 1 and 0.
                    this.favTextView.setPadding(padding / 2,padding / 4,padding / 2,padding / 4);
                    this.favTextView.setBackgroundResource(R.drawable.shape_roundrect_red_red);

                    new TextViewTools(this.favTextView).defaulPadding(false).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s20(context));
                    new XPxArea(this.favTextView).set(padding / 2, 0, XPxArea.Definition.WRAP_CONTENT);
                    // The badge is hidden as GONE, so it takes no room in the name line until it
                    // is made visible.
                    this.favTextView.setVisibility(View.GONE);
                }

                {
                    this.nameLayout.addView(this.helpImageView);
                    this.helpImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    this.helpImageView.setImageResource(R.drawable.ic_help_1);
                    // Horizontal padding on both sides and a bottom padding of padding / 2 shrink
                    // the area that the icon is drawn into.
                    this.helpImageView.setPadding(padding,0,padding,padding / 2);
                    // The size includes that padding: the width is screenH * 0.025 + padding * 2,
                    // and the height is screenH * 0.025 + padding * 2 / 3 with integer division.
                    // With screenH 1920 and padding 20, the view is 88 by 61 px, which leaves 48
                    // by 51 px for the drawable.
                    new XPxArea(this.helpImageView).set(0,0,screenH * 0.025 + padding * 2, screenH * 0.025 + padding * 2 / 3);
                    // The help icon also starts as GONE, so it takes no space in the name line.
                    this.helpImageView.setVisibility(View.GONE);
                }
            }

            {
                this.contentLayout.addView(this.infoTextView);
                new TextViewTools(this.infoTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));
                new XPxArea(this.infoTextView).set(0,0,XPxArea.Definition.WRAP_CONTENT);
            }
        }
    }

    @Override
    protected void design(Object... params) {

    }
}
