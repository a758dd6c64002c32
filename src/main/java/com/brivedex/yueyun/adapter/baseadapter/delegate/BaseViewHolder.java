/*
 * Wraps one row view of a ListView or GridView adapter, which finds the holder again through the
 * row's tag. It caches child views by id, so each id is normally searched with findViewById only
 * once per row. Each setter fetches its view through getView, changes it and returns the holder,
 * so calls can be chained.
 */
package com.brivedex.yueyun.adapter.baseadapter.delegate;

import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ListView / GridView 通用 ViewHolder，挂在条目根布局的 tag 上，按 id 缓存控件
 */
public class BaseViewHolder {
    private SparseArray<View> views;
    private View convertView;

    public BaseViewHolder(View convertView) {
        this.convertView = convertView;
        this.views = new SparseArray<>();
        // Storing itself as the tag lets an adapter reuse this holder when the same row view is
        // recycled.
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A null result is stored too, so an id that is absent from the row is searched again
            // on every call.
            views.put(viewId, view);
        }
        // The cast is unchecked: the id must belong to the widget type the setter expects, such as
        // a TextView for setText.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * 以颜色资源 id 设置文字颜色
     */
    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(convertView.getContext(), colorRes));
        return this;
    }

    /**
     * true 显示，false 隐藏且不占位
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
