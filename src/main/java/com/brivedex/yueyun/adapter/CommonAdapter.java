/*
 * Adapts a list to a single row layout. The constructor registers one delegate that claims every
 * item and forwards binding to the abstract convert, so a subclass only has to copy item fields
 * into the holder. Item ids equal positions because stable ids are switched on and getItemId
 * returns the position.
 */
package com.brivedex.yueyun.adapter;

import android.content.Context;

import com.brivedex.yueyun.adapter.delegate.ItemViewDelegate;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        super(context, list);
        ItemViewDelegate<T> itemViewDelegate = new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returning true for every item means this delegate matches every row, so each row
                // inflates layoutId.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        };

        addItemViewDelegate(itemViewDelegate);
        setHasStableIds(true);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public long getItemId(int position) {
        // With stable ids on, each id is simply the position: the item at position 3 reports id 3.
        return (long) position;
    }
}
