/*
 * Base presenter that gives subclasses default, mostly empty handling of every lifecycle and event
 * callback, so a subclass must implement only responseXRecyclerView and responseChildView.
 * onCreate and setUIDesigner keep the activity, intent and designer in public fields that later
 * callbacks can read. The child-binding, parent and tools methods are final and do nothing, so
 * subclasses cannot hook into them.
 */
package asum.xframework.xarchitecture.presenter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import asum.xframework.xarchitecture.baseactivity.XActivity;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xarchitecture.tools.XArchitectureTools;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XNavigationBar;
import asum.xframework.xuidesign.interfaces.IUIDesigner;

import java.util.Map;

public abstract class XArchitecturePresenter implements IXArchitecturePresenter {

    public XActivity activity;

    public Intent intent;

    public IUIDesigner uiDesigner;

    /**
     * Both bindChild overloads and setParentPresent ignore their arguments and cannot be
     * overridden.
     */
    @Override
    public final void bindChild(View view, int id){}

    @Override
    public final void bindChild(IXArchitecturePresenter childPresenter){}

    @Override
    public final void setParentPresent(IXArchitecturePresenter parentPresent) {}

    /**
     * A subclass that overrides this without calling super leaves activity and intent null.
     */
    @Override
    public void onCreate(XActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Always returns null, and final, so no subclass can supply tools through it.
     */
    @Override
    public final XArchitectureTools getTools(){return null;}

    @Override
    public final void setUIDesigner(IUIDesigner uiDesigner) {
        this.uiDesigner = uiDesigner;
    }

    public IUIDesigner getUiDesigner() {
        return uiDesigner;
    }

    @Override
    public void onNewIntent(Intent intent) {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    /**
     * Defaults: onEventMainThread and onKeyDown report true and responseNavigationBar reports
     * false; override one to change what an unhandled callback returns.
     */
    @Override
    public boolean onEventMainThread(Object event) {return true;}

    @Override
    public abstract boolean responseXRecyclerView(int id, XRecyclerView recyclerView, Map<String, Object> data);

    @Override
    public abstract boolean responseChildView(int id, View view, Map<String, Object> data);

    @Override
    public boolean responseNavigationBar(int id, XNavigationBar navigationBar, Map<String, Object> data) {return false;}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {return true;}

    @Override
    public void onDestroy() {}
}
