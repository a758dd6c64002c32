/*
 * Loads banner images through Glide, cropping to the view first and then rounding the corners.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivedex.yueyun.bitmaptransformation.GlideRoundTransform;
import com.xw.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：居中裁剪并带圆角
 */
public class CustomRoundedImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is loaded by its string form, and null stays null. CenterCrop runs before the
        // rounding transform, so the corners are cut on the cropped frame.
        Glide.with(context)
                .load(path == null ? null : path.toString())
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .into(imageView);
    }
}
