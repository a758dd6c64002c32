/*
 * One row type in a multi-type list: it is chosen through isForViewType and fills its rows in
 * convert.
 */
package com.brivedex.yueyun.adapter.delegate;

/**
 * 一种条目类型：布局、是否适用于某条数据、绑定数据
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
