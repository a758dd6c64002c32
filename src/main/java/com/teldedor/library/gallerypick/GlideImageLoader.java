/*
 * Adapts Glide to the gallery-pick ImageLoader interface, so picked images load from a path with a
 * placeholder and a center crop.
 */
package com.teldedor.library.gallerypick;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.teldedor.library.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView imageView, int width, int height) {
        // The activity, width and height arguments are not used; Glide sizes the request from the
        // target view.
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.gallery_pick_photo)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
