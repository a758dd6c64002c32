/*
 * Working replacement for com.yancy.gallerypick.inter.ImageLoader (GalleryPick image picker, not
 * served by any registry here). Written from the app's callers.
 */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * Loads the thumbnails of the picker grid. width and height are the cell size in pixels.
 */
public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView,
                      int width, int height);

    void clearMemoryCache();
}
