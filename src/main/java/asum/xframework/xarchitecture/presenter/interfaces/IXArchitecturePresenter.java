/*
 * Contract for a presenter. It has callbacks named after the activity lifecycle (create, new
 * intent, resume, pause, key down, destroy) and hooks for attaching a designer, child views and
 * child presenters. It also has response methods that each receive an id, the widget that raised
 * the event and a map of event data. Every response and the key and event callbacks return a
 * boolean to their caller.
 */
package asum.xframework.xarchitecture.presenter.interfaces;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import asum.xframework.xarchitecture.baseactivity.XActivity;
import asum.xframework.xarchitecture.tools.XArchitectureTools;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XNavigationBar;
import asum.xframework.xuidesign.interfaces.IUIDesigner;

import java.util.Map;

public interface IXArchitecturePresenter {

    void bindChild(View view, int id);

    void bindChild(IXArchitecturePresenter childPresenter);

    void setUIDesigner(IUIDesigner designer);

    void setParentPresent(IXArchitecturePresenter parentPresent);

    void onCreate(XActivity activity, Intent intent);

    XArchitectureTools getTools();

    void onNewIntent(Intent intent);

    void onResume();

    void onPause();

    boolean onEventMainThread(Object event);

    boolean responseXRecyclerView(int id, XRecyclerView recyclerView, Map<String, Object> data);

    boolean responseChildView(int id, View view, Map<String, Object> data);

    boolean responseNavigationBar(int id, XNavigationBar navigationBar, Map<String, Object> data);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onDestroy();
}
