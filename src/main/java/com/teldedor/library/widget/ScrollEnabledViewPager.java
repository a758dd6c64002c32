/*
 * ViewPager whose swipe paging stays off until setScrollEnabled(true), and whose key and arrow
 * paging is always off.
 */
package com.teldedor.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class ScrollEnabledViewPager extends ViewPager {

    /**
     * False by default, so a new pager ignores swipes.
     */
    private boolean scrollEnabled;

    public ScrollEnabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEnabledViewPager(Context context) {
        super(context);
    }

    // 设置此方法来决定是否开启滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off, the short-circuit skips ViewPager's handling entirely and the touch
        // is not consumed.
        return scrollEnabled && super.onTouchEvent(event);
    }

    // Only intercept touches for paging while scrolling is enabled.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are not consumed, and ViewPager's own key handling does not run.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Returning false reports no page change for arrow focus moves.
        return false;
    }
}
