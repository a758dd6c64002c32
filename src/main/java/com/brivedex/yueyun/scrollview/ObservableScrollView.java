/*
 * Reports every over-scroll pass to one optional listener, with the new offsets, the previous
 * offsets and the edge flags. The listener is set through setScrollViewListener and may stay null.
 */
package com.brivedex.yueyun.scrollview;

import android.content.Context;
import android.widget.ScrollView;

/**
 * 可监听滚动的 ScrollView。回调带上是否已滚到边界（clampedY 为 true 表示纵向已到顶或到底）
 */
public class ObservableScrollView extends ScrollView {
    private ObservableScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ObservableScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // These are read before super, which applies the new offset, so they hold the previous
        // values. Read afterwards, they would equal scrollX and scrollY.
        int oldX = getScrollX();
        int oldY = getScrollY();
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // This runs after super, so the view's own position already matches x and y when the
        // listener is called.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, scrollX, scrollY, oldX, oldY, clampedX, clampedY);
        }
    }

    public interface ObservableScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY, boolean clampedX, boolean clampedY);
    }
}
