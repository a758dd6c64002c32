/*
 * Base for ListView or GridView adapters that use one layout for every row: subclasses only fill a
 * holder in convert. getView inflates the layout when no recycled view is offered, otherwise it
 * takes the holder from the recycled view's tag. It then calls convert on every call with the item
 * at that position.
 */
package com.brivedex.yueyun.adapter.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivedex.yueyun.adapter.baseadapter.delegate.BaseViewHolder;

import java.util.List;

/**
 * ListView / GridView 单一布局适配器，子类只实现 convert
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * 持有调用方的列表引用，调用方改动列表后 notifyDataSetChanged 即可刷新
     */
    protected List<T> mDatas;
    private int layoutId;

    public BaseCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // Passing false to inflate leaves attaching to the AdapterView, which manages its own
            // children.
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new BaseViewHolder(convertView);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // convert runs for new and recycled rows alike, so it must set every view it touches;
        // otherwise a reused row shows stale values.
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);
}
