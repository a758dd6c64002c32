/*
 * Adapts one list to RecyclerView rows whose layout and binding come from registered delegates.
 * getItemViewType asks each delegate in turn whether it handles an item and returns the first
 * match's key. onCreateViewHolder inflates that delegate's layout and attaches a click handler.
 * onBindViewHolder repeats the same first-match search to pick who fills the holder. Delegates
 * must be added before rows are laid out, and their matching must give the same answer in both
 * passes.
 */
package com.brivedex.yueyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivedex.yueyun.adapter.delegate.ItemViewDelegate;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;

import java.util.List;

/**
 * 多类型条目适配器：每种类型由一个 ItemViewDelegate 负责，按加入顺序的下标作为 viewType
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * 持有调用方的列表引用，调用方改动列表后 notify 即可刷新
     */
    protected List<T> mDatas;

    /**
     * Keys are assigned 0, 1, 2... in the order delegates are added, and each key doubles as the
     * viewType.
     */
    private SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Using the current size as the key means the first delegate gets 0 and the second gets 1.
        // Earlier delegates win when several match.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // An item that no delegate accepts stops the layout with this exception rather than
        // showing a blank row.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // The handler is attached once per holder, but it reads the position at click time, so it
        // reports the item's current position after inserts or moves.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION occurs while the item is being removed or the adapter is
                    // awaiting a layout pass; clicks then are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, holder, position);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            // If this match differs from the one made in getItemViewType, a layout inflated for
            // one delegate would be filled by another.
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
