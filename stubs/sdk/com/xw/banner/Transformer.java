/*
 * Working replacement for the banner library's page animations (com.xw.banner, not served by any
 * registry here). Only the animation the app uses is provided.
 */
package com.xw.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations for Banner.setBannerAnimation. Each field is a PageTransformer class that the
 * banner instantiates.
 */
public class Transformer {

    /** Plain horizontal slide: pages are left where the ViewPager puts them. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setAlpha(1f);
        }
    }
}
