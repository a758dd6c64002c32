/*
 * Base activity that builds its screen through a designer and routes lifecycle, key and event-bus
 * calls to a presenter held by XArchitectureActivityTools. The presenter class comes from assign()
 * before design() runs, and the design result is handed to the tools before controls are bound and
 * listeners attached. Subclasses supply design and assign. addListener runs after bind, so bound
 * controls are usable there.
 */
package asum.xframework.xarchitecture.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xarchitecture.tools.XArchitectureActivityTools;
import asum.xframework.xuidesign.interfaces.IUIDesigner;
import asum.xframework.xuidesign.utils.XDesigner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 框架的基础 Activity(界面设计器 + Presenter 架构)。
 * onCreate 中依次：创建 assign() 指定的 Presenter，design() 设计界面(结果存入 uiDesigner)，
 * 绑定界面中的控件(uiDesigner.bind())，addListener() 绑定事件，最后调用 Presenter 的 onCreate。
 * 生命周期、按键和 EventBus 主线程事件转交给 Presenter。
 */
public abstract class XActivity extends AppCompatActivity {

    /**
     * A fresh designer is made on each creation, before design() is called, so subclasses can use
     * it inside design().
     */
    protected XDesigner designer;

    protected IUIDesigner uiDesigner;

    private XArchitectureActivityTools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        designer = new XDesigner();
        // Must come before design() and addListener(), since any bindChild call made there goes
        // through tools.
        tools = new XArchitectureActivityTools(assign());
        uiDesigner = design(this, getIntent());
        tools.setUIDesigner(uiDesigner);
        // design() may return null; binding is then skipped, but the tools still receive the null
        // designer.
        if (uiDesigner != null) {
            uiDesigner.bind();
        }
        addListener();
        tools.onCreate(this, getIntent());
        // Registered after tools.onCreate, so bus events arrive only once creation is complete.
        // onEventMainThread supplies the @Subscribe method EventBus requires.
        EventBus.getDefault().register(this);
    }

    /**
     * 设计界面
     * @return 界面设计器，一般为 designer.design(this, R.layout.xxx)
     */
    public abstract IUIDesigner design(Context context, Intent intent);

    /**
     * 指定 Presenter 的类(需有无参构造)
     */
    public abstract Class<? extends IXArchitecturePresenter> assign();

    /**
     * 绑定事件，子类重写时先调用 super.addListener()
     */
    protected void addListener() {
    }

    /**
     * 绑定控件事件到 Presenter
     * @param view 控件
     * @param id 事件类型(见 XEventType)
     */
    public void bindChild(View view, int id) {
        // Delegates to tools, so it is valid only after onCreate has built them.
        tools.bindChild(view, id);
    }

    /**
     * 绑定子 Presenter(子 Presenter 的事件交给本 Activity 的 Presenter)
     */
    public void bindChild(IXArchitecturePresenter childPresenter) {
        tools.bindChild(childPresenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        tools.onEventMainThread(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tools.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tools.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tools.onPause();
    }

    /**
     * Presenter 返回 true 时继续按系统默认方式处理按键，返回 false 时按键被 Presenter 消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (tools.onKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no bus event reaches the presenter during teardown.
        EventBus.getDefault().unregister(this);
        tools.onDestroy();
        super.onDestroy();
    }
}
