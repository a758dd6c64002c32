/*
 * Adapts Glide to the gallery picker's ImageLoader interface so the picker can show images that
 * load in the background.
 */
package com.brivedex.yueyun.tools.selectpic;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * 用于异步处理图片加载显示的封装类。
 */

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        // Width and height are ignored: centerCrop fills the view's own bounds, and the
        // placeholder shows until the image arrives.
        Glide.with(activity)
                .load(path)
                .placeholder(R.mipmap.gallery_pick_photo)
                .centerCrop()
                .into(galleryImageView);
    }

    /**
     * Empty, so no cache is released when the picker asks.
     */
    @Override
    public void clearMemoryCache() {
    }
}
