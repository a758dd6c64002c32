/*
 * Logs each event that reaches it and returns false from all three handlers, so no event is passed
 * further up the presenter chain. Child-view events log the designer class, the event type with
 * the view's class, and the flags. XRecyclerView events are sorted by their "type" flag into
 * refresh, load-more, click and long-click messages, and scroll events log nothing.
 */
package asum.xframework.xarchitecture.test.presenter;

import android.view.View;
import asum.xframework.xarchitecture.finalldata.XEventType;

import asum.xframework.tools.XLog;
import asum.xframework.xarchitecture.presenter.XArchitecturePresenter;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XNavigationBar;

import java.util.Map;

public class TestActivityPresenter extends XArchitecturePresenter {
    @Override
    public boolean responseChildView(int type, View view, Map<String, Object> flags) {
        XLog.i("designer：" + uiDesigner.getClass().getName());
        XLog.i(type + "：" + view.getClass().getName());
        XLog.i("内容：" + flags);
        return false;
    }

    @Override
    public boolean responseXRecyclerView(int type, XRecyclerView view, Map<String, Object> flags) {
        // Every XRecyclerView flags map built by XArchitectureTools carries a "type" entry, so
        // this unboxing cast has a value to read.
        if ((int) flags.get("type") == XEventType.XRECYCLER_ACTION_REFRESH) {
            XLog.i("刷新");
        }
        if ((int) flags.get("type") == XEventType.XRECYCLER_ACTION_LOADMORE) {
            XLog.i("加载更多");
        }
        if ((int) flags.get("type") == XEventType.XRECYCLER_ITEM_CLICK_CLICK) {
            XLog.i("点击：" + flags);
        }
        if ((int) flags.get("type") == XEventType.XRECYCLER_ITEM_CLICK_LONG_CLICK) {
            XLog.i("长点击：" + flags);
        }
        return false;
    }

    @Override
    public boolean responseNavigationBar(int type, XNavigationBar view, Map<String, Object> flags) {
        return false;
    }
}
