/*
 * RecyclerView holder that caches the child views of one item by id, so each id is searched with
 * findViewById only on first use. Every setter reaches its view through getView, applies one
 * change and returns the holder, which lets a delegate's convert chain several calls.
 */
package com.brivedex.yueyun.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder，按 id 缓存条目里的控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * 通过id获取控件，第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A null result is stored as well, so an id that is absent from the item is searched
            // again on every call.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * textColor is a color value, not a resource id, so resolve any color resource before calling.
     */
    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * true 显示，false 隐藏且不占位
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 给条目里的控件设置点击，回调时带上这里传入的位置
     */
    public ViewHolder setOnClickListener(int viewId, final int position, final CommonOnClickListener listener) {
        View view = getView(viewId);
        // The position is captured when this method runs, so a rebound row must call it again to
        // keep the position current. Each call replaces the view's previous click listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still installs a click handler, but the handler does nothing.
                if (listener != null) {
                    listener.clickListener(v, position);
                }
            }
        });
        return this;
    }
}
