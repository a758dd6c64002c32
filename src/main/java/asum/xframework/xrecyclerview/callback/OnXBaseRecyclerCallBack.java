package asum.xframework.xrecyclerview.callback;

/**
 * 列表项点击回调（由列表项的beClick/beLongClick触发）
 */
public interface OnXBaseRecyclerCallBack {
    /**
     * @param data 列表项传出的数据
     * @param flag 列表项传出的标识
     */
    void onClick(Object data, int flag);

    void onLongClick(Object data, int flag);
}
