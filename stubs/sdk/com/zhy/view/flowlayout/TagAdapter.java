/*
 * Working replacement for com.zhy.view.flowlayout.TagAdapter (not served by any registry here).
 * Written from the app's callers: supplies one tag view per data item to a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the list it was given each time the layout is rebuilt, so after changing that list call
 * notifyDataChanged().
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void attach(TagFlowLayout layout) {
        this.attached = layout;
    }

    /** Rebuilds the tags of the TagFlowLayout this adapter is set on. */
    public void notifyDataChanged() {
        if (attached != null) attached.onDataChanged(this);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
