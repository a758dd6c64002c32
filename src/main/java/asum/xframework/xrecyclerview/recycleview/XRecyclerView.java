/*
 * Wraps a RecyclerView in a SwipeRefreshLayout to give a list with an optional header and footer,
 * pull-down refresh and load-more at the end. Adapter positions run header, then data rows, then
 * footer, and the data index given to rows and callbacks excludes the header. Rows come from
 * itemClass, built by reflection, or from an OnRecyclerViewItemSelectCallBack when one is set.
 * Load-more fires when a forward scroll reaches the end. It then waits on loadingMore until
 * showData, setRefreshing(false), a pull-down refresh or setPullUpRefreshEnable clears it.
 */
package asum.xframework.xrecyclerview.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import asum.xframework.xrecyclerview.callback.OnRecyclerViewItemSelectCallBack;
import asum.xframework.xrecyclerview.callback.OnScrolledCallBack;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xrecyclerview.item.XBaseRecyclerFooterView;
import asum.xframework.xrecyclerview.item.XBaseRecyclerHeaderView;
import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;

import java.util.List;

/**
 * 列表：下拉刷新（SwipeRefreshLayout）+ RecyclerView，滑动到底部时上拉加载更多。
 * 用法：设置列表项类型、布局管理器、头部、底部等之后调用initialize，再通过showData显示数据。
 * 未设置布局管理器时使用竖直的LinearLayoutManager。
 */
public class XRecyclerView extends SwipeRefreshLayout {

    /**
     * These types sit at the bottom of the int range so they stay clear of the types a select
     * callback returns. A callback returning either value would be treated as a header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private RecyclerView recyclerView;
    private XAdapter adapter;

    private Class<? extends XBaseRecyclerViewItem> itemClass;
    private XBaseRecyclerHeaderView headerView;
    private XBaseRecyclerFooterView footerView;
    /**
     * Holds the list passed to showData itself. Edits to that list show only after the next
     * notify.
     */
    private List<?> data;
    /**
     * 列表项之间的间距（px）
     */
    private int space;

    /**
     * Off by default, so load-more never fires until setPullUpRefreshEnable(true) is called.
     */
    private boolean pullUpRefreshEnable;
    /**
     * 已触发上拉加载，等待新的数据（showData / setRefreshing(false) / setPullUpRefreshEnable 后恢复）
     */
    private boolean loadingMore;

    private OnXBaseRecyclerCallBack itemCallBack;
    private OnXListViewCallBack recyclerViewCallBack;
    private OnScrolledCallBack scrolledCallBack;
    private OnRecyclerViewItemSelectCallBack itemSelectCallBack;

    /**
     * 交给每个列表项的回调，转发给当前设置的itemCallBack
     */
    private final OnXBaseRecyclerCallBack itemCallBackProxy = new OnXBaseRecyclerCallBack() {
        @Override
        public void onClick(Object data, int flag) {
            if (itemCallBack != null) {
                itemCallBack.onClick(data, flag);
            }
        }

        @Override
        public void onLongClick(Object data, int flag) {
            if (itemCallBack != null) {
                itemCallBack.onLongClick(data, flag);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull-down refresh starts disabled; setPullDownRefreshEnable turns it on.
        setEnabled(false);
    }

    /**
     * 初始化（在设置列表项类型、布局管理器、头部和底部之后调用）
     */
    public void initialize() {
        // Falls back to a vertical LinearLayoutManager only when none was set beforehand.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Listeners and the decoration are added only on the first call. Later calls just refresh
        // the rows, so calling initialize again does not stack duplicates.
        if (adapter == null) {
            adapter = new XAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpaceDecoration());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (scrolledCallBack != null) {
                        scrolledCallBack.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (scrolledCallBack != null) {
                        scrolledCallBack.onScrolled(recyclerView, dx, dy);
                    }
                    // onScrolled also runs with 0,0 after a layout. Requiring positive movement
                    // means load-more fires only on a forward scroll that reaches the end, not
                    // from layout alone or a backward scroll.
                    if ((dx > 0 || dy > 0) && reachEnd()) {
                        pullUp();
                    }
                }
            });
            setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-down clears any pending load-more, so load-more can fire again after
                    // the refresh.
                    loadingMore = false;
                    if (recyclerViewCallBack != null) {
                        recyclerViewCallBack.pullDownRefresh();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示数据（保存的是传入的列表本身，再次调用即刷新）
     */
    public void showData(List<?> data) {
        this.data = data;
        // Clearing the wait lets the next time the end is reached fire load-more again.
        loadingMore = false;
        if (adapter != null) {
            // Before initialize there is no adapter. The data is still stored and appears once
            // initialize installs the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表项类型（需有(Context)构造方法）
     */
    public void setItemClass(Class<? extends XBaseRecyclerViewItem> itemClass) {
        this.itemClass = itemClass;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setHeaderView(XBaseRecyclerHeaderView headerView) {
        this.headerView = headerView;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setFooterView(XBaseRecyclerFooterView footerView) {
        this.footerView = footerView;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表项之间的间距（px）
     */
    public void setSpace(double space) {
        // The cast truncates; for example, 7.9 becomes 7.
        this.space = (int) space;
        if (adapter != null) {
            // RecyclerView caches item offsets, so they must be invalidated to apply the new gap.
            // The decoration exists only after initialize.
            recyclerView.invalidateItemDecorations();
        }
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullDownRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    /**
     * 是否可以上拉加载更多
     */
    public void setPullUpRefreshEnable(boolean enable) {
        this.pullUpRefreshEnable = enable;
        loadingMore = false;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Any caller that ends a refresh also ends the load-more wait.
        super.setRefreshing(refreshing);
        if (!refreshing) {
            loadingMore = false;
        }
    }

    public void setItemCallBack(OnXBaseRecyclerCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public void setRecyclerViewCallBack(OnXListViewCallBack recyclerViewCallBack) {
        this.recyclerViewCallBack = recyclerViewCallBack;
    }

    public void setScrolledCallBack(OnScrolledCallBack scrolledCallBack) {
        this.scrolledCallBack = scrolledCallBack;
    }

    public void setOnRecyclerViewItemSelectCallBack(OnRecyclerViewItemSelectCallBack itemSelectCallBack) {
        this.itemSelectCallBack = itemSelectCallBack;
    }

    /**
     * 高度不固定（wrap_content）时按列表内容的高度测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height is wrap_content or unspecified, the RecyclerView is measured first, and
        // its height plus padding becomes an exact height. For example, AT_MOST 1000 with 20px top
        // and bottom padding gives the list AT_MOST 960. If the list measures 300, this layout is
        // then measured as exactly 340.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding, ViewGroup.LayoutParams.MATCH_PARENT);
            // Under UNSPECIFIED the list may take its full content height; otherwise it is capped
            // at the available height minus padding, never below 0.
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding), MeasureSpec.AT_MOST);
            recyclerView.measure(childWidthSpec, childHeightSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight() + verticalPadding, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isVertical() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // No layout manager counts as vertical, matching the default that initialize installs.
        return layoutManager == null || layoutManager.canScrollVertically();
    }

    private boolean reachEnd() {
        // Direction 1 means toward the end. This is true when the list cannot scroll any further
        // that way, including a list too short to scroll.
        return isVertical() ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
    }

    private void pullUp() {
        // Load-more fires only if it is enabled, no earlier request is still waiting, and a
        // callback exists to receive it.
        if (pullUpRefreshEnable && !loadingMore && recyclerViewCallBack != null) {
            loadingMore = true;
            recyclerViewCallBack.pullUpRefresh();
        }
    }

    private int headerCount() {
        // There is at most one header.
        return headerView == null ? 0 : 1;
    }

    private int dataCount() {
        // The row count always comes from the showData list, even when itemSelectCallBack supplies
        // the data. That mode still needs a list of matching size.
        return data == null ? 0 : data.size();
    }

    /**
     * Position is the data index, which excludes the header. When a select callback is set, the
     * stored list's elements are not read.
     */
    private Object getData(int position) {
        if (itemSelectCallBack != null) {
            return itemSelectCallBack.getData(position);
        }
        return data.get(position);
    }

    private XBaseRecyclerViewItem createItem(int viewType) {
        if (itemSelectCallBack != null) {
            return itemSelectCallBack.getView(viewType);
        }
        try {
            // getConstructor finds only a public (Context) constructor. A missing constructor, a
            // null itemClass or a throwing constructor all surface as the IllegalStateException
            // below.
            return itemClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("XRecyclerView：无法创建列表项 " + itemClass, e);
        }
    }

    private RecyclerView.LayoutParams itemParams() {
        // Vertical lists stretch rows to full width. Horizontal lists let rows size themselves.
        if (isVertical()) {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The header and footer are single views, but RecyclerView may create more than one holder for
     * their type. Moving the view into whichever container is being bound keeps it with exactly
     * one parent. Returning early when it is already in place avoids needless detach and attach.
     */
    private void putInto(FrameLayout container, View view) {
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(
                isVertical() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static class XViewHolder extends RecyclerView.ViewHolder {
        XViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class XAdapter extends RecyclerView.Adapter<XViewHolder> {

        @Override
        public int getItemCount() {
            // For example, a header, 10 data rows and a footer give 12 positions.
            return headerCount() + dataCount() + (footerView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with a header and 3 data rows, position 0 is the header, positions 1 to
            // 3 are data indexes 0 to 2, and position 4 is the footer.
            if (headerView != null && position == 0) {
                return TYPE_HEADER;
            }
            int dataPosition = position - headerCount();
            // Any position past the data, including every position after the header when data is
            // null or empty, is the footer.
            if (dataPosition >= dataCount()) {
                return TYPE_FOOTER;
            }
            if (itemSelectCallBack != null) {
                return itemSelectCallBack.getItemViewType(dataPosition);
            }
            // Without a select callback, all data rows share the single type 0.
            return 0;
        }

        @Override
        public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // 头部和底部放在容器中，绑定时再放入（避免同一个View被两个ViewHolder使用）
                view = new FrameLayout(getContext());
            } else {
                XBaseRecyclerViewItem item = createItem(viewType);
                // initialize runs once per created view; binding later only calls showData.
                item.initialize();
                view = item;
            }
            // Layout params are replaced here, so the orientation at creation time decides the row
            // width.
            view.setLayoutParams(itemParams());
            return new XViewHolder(view);
        }

        @Override
        public void onBindViewHolder(XViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_HEADER) {
                putInto((FrameLayout) holder.itemView, headerView);
                // showAgain runs on every bind, not only the first.
                headerView.showAgain();
            } else if (viewType == TYPE_FOOTER) {
                putInto((FrameLayout) holder.itemView, footerView);
                footerView.showAgain();
            } else {
                int dataPosition = position - headerCount();
                XBaseRecyclerViewItem item = (XBaseRecyclerViewItem) holder.itemView;
                // The proxy is reinstalled on each bind, so rows built by a select callback also
                // get it.
                item.setItemCallBack(itemCallBackProxy);
                item.recyclerId = dataPosition;
                // For example, with a header, adapter position 3 gives data index 2, which is also
                // stored in recyclerId.
                item.showData(getData(dataPosition));
            }
        }
    }

    /**
     * 在每个列表项之前留出space的间距（头部和底部除外）
     */
    private class SpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // RecyclerView reuses the Rect, so it is cleared first; the header and footer then get
            // no gap.
            outRect.set(0, 0, 0, 0);
            // The gap goes before every data row, including the first. For example, with space 10
            // and three rows, each row gets 10px above it, or to its left when horizontal.
            if (space <= 0 || !(view instanceof XBaseRecyclerViewItem)) {
                return;
            }
            if (isVertical()) {
                outRect.top = space;
            } else {
                outRect.left = space;
            }
        }
    }
}
