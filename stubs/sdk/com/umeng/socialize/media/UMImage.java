/*
 * Plain stand-in for umeng's com.umeng.socialize.media.UMImage (share SDK, not served by any
 * registry here): a picture to share, given as a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
