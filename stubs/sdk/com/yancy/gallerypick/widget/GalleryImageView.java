/*
 * Working replacement for com.yancy.gallerypick.widget.GalleryImageView (GalleryPick image picker,
 * not served by any registry here). Written from the app's callers.
 */
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail view of a picker grid cell, handed to ImageLoader.displayImage.
 */
public class GalleryImageView extends ImageView {

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
