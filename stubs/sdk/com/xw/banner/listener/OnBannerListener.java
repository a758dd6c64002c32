/*
 * Working replacement for the banner library's click listener (com.xw.banner, not served by any
 * registry here). Written from the app's callers.
 */
package com.xw.banner.listener;

/**
 * Called when the user taps a page of a {@link com.xw.banner.Banner}. position is the index in the
 * list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
