/*
 * Working replacement for the banner library's image loader type (com.xw.banner, not served by any
 * registry here). The app's CustomRoundedImageLoader extends this and is handed to
 * Banner.setImageLoader.
 */
package com.xw.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner picture into the page's ImageView. path is the element of the list given to
 * Banner.setImages (the app passes URL strings).
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
