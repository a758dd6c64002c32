/*
 * Prepares the launch screen from three views in the inflated layout: a full-screen background
 * image, a logo, and a guide layout. setWidgets loads the background image through Glide, sizes
 * the logo but hides it, and sizes the guide to fill the screen. All three views are public so the
 * screen's logic can show, hide or drive them.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.GuideLayout;

public class LogoActivityDesigner extends ActivityDesigner {

    // 控件
    public ImageView backgroundImageView;
    public ImageView logoImageView;
    public GuideLayout guideLayout;

    @Override
    protected void getWidgets() {

        backgroundImageView = (ImageView)designer.getViewById(R.id.activity_logo_background_imageview);
        logoImageView = (ImageView)designer.getViewById(R.id.activity_logo_logo_imageview);
        guideLayout = (GuideLayout)designer.getViewById(R.id.activity_logo_guide_layout);
    }

    @Override
    protected void setWidgets() {

        // 背景图
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide loads the drawable resource into the view; CENTER_CROP scales it to cover the
        // whole screen and crops what overflows.
        Glide.with(context)
                .load(R.mipmap.logo_background2)
                .into(backgroundImageView);
        new XPxArea(backgroundImageView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

        // 应用程序图标
        logoImageView.setBackgroundColor(0xffffffff);
        logoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Centered on both axes, with a size of 20 percent of the screen height; for example, 1920
        // gives 384.
        new XPxArea(logoImageView)
                .set(XPxArea.Definition.CENTER,
                        XPxArea.Definition.CENTER,
                        screenH * 0.2);
        // The logo is sized but hidden, and it takes no space until some other code makes it
        // visible.
        logoImageView.setVisibility(View.GONE);

        // 向导
        guideLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
    }

    @Override
    protected void design(Intent intent) {

    }
}
