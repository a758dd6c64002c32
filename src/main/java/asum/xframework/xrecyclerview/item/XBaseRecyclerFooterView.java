/*
 * Base for the single footer of an XRecyclerView. XRecyclerView does not call initialize. It calls
 * showAgain each time the footer row is bound, so subclasses can refresh their state there.
 */
package asum.xframework.xrecyclerview.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 列表底部视图基类
 */
public abstract class XBaseRecyclerFooterView extends RelativeLayout {
    /**
     * Constructor for code-created footers; children are built later in initialize.
     */
    public XBaseRecyclerFooterView(Context context) {
        super(context);
    }

    public XBaseRecyclerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 子类在此创建子控件（构造之后由使用者调用）
     */
    public abstract void initialize();

    /**
     * 底部再次显示时由XRecyclerView调用，默认不处理
     */
    public void showAgain() {
    }
}
