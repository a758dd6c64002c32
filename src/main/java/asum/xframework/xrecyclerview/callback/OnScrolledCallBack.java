/*
 * XRecyclerView passes its RecyclerView's scroll events here unchanged.
 */
package asum.xframework.xrecyclerview.callback;

import android.support.v7.widget.RecyclerView;

/**
 * 列表滚动回调
 */
public interface OnScrolledCallBack {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
