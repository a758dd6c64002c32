/*
 * Callback that passes the clicked view and the row position fixed when the listener was bound.
 */
package com.brivedex.yueyun.adapter.delegate;

import android.view.View;

/**
 * 条目内控件点击回调，带上绑定时的位置
 */
public interface CommonOnClickListener {

    void clickListener(View view, int position);
}
