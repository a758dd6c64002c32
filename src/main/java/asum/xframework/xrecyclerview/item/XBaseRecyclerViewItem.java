/*
 * Base for the data rows of XRecyclerView. A row reports clicks through beClick and beLongClick,
 * which forward to the callback XRecyclerView installs on every bind. Before the first bind, or
 * with no callback, those reports are dropped. recyclerId is rewritten on every bind, because a
 * recycled row shows different positions over time.
 */
package asum.xframework.xrecyclerview.item;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;

/**
 * 列表项基类：XRecyclerView通过(Context)构造方法创建，随后调用initialize，每次绑定数据时调用showData
 */
public abstract class XBaseRecyclerViewItem extends RelativeLayout {

    /**
     * 当前显示的数据在列表中的位置（不含头部）
     */
    public int recyclerId;

    /**
     * Null until XRecyclerView binds this row.
     */
    private OnXBaseRecyclerCallBack callBack;

    public XBaseRecyclerViewItem(Context context) {
        super(context);
    }

    /**
     * 创建子控件
     */
    public abstract void initialize();

    /**
     * 显示数据
     */
    public abstract void showData(Object data);

    /**
     * 由XRecyclerView设置
     */
    public void setItemCallBack(OnXBaseRecyclerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 向列表报告点击
     */
    public void beClick(Object data, int flag) {
        if (callBack != null) {
            callBack.onClick(data, flag);
        }
    }

    /**
     * 向列表报告长按
     */
    public void beLongClick(Object data, int flag) {
        if (callBack != null) {
            callBack.onLongClick(data, flag);
        }
    }
}
