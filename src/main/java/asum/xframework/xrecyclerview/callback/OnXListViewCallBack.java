package asum.xframework.xrecyclerview.callback;

/**
 * 列表刷新回调
 */
public interface OnXListViewCallBack {
    /**
     * 上拉加载更多（滑动到底部）
     */
    void pullUpRefresh();

    /**
     * 下拉刷新
     */
    void pullDownRefresh();
}
