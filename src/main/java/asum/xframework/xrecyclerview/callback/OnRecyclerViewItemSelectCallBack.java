/*
 * When this is set, XRecyclerView asks it for each data row's view type, item view and data.
 */
package asum.xframework.xrecyclerview.callback;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;

/**
 * 多种列表项：由回调决定每个位置的类型、列表项和数据（位置不含头部）
 */
public interface OnRecyclerViewItemSelectCallBack {
    int getItemViewType(int position);

    XBaseRecyclerViewItem getView(int viewType);

    Object getData(int position);
}
