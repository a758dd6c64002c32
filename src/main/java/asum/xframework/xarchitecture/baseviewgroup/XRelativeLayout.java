/*
 * RelativeLayout that acts as its own presenter. Both constructors run initialize, which builds a
 * designer and an XArchitectureTools tied to this instance. Binding calls and the parent link are
 * forwarded to those tools. The lifecycle hooks do nothing and every boolean handler returns true,
 * leaving subclasses to override what they handle. The one-argument constructor lets the layout be
 * created in code as well as inflated.
 */
package asum.xframework.xarchitecture.baseviewgroup;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xarchitecture.baseactivity.XActivity;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xarchitecture.tools.XArchitectureTools;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtopbar.utils.XNavigationBar;
import asum.xframework.xuidesign.interfaces.IUIDesigner;
import asum.xframework.xuidesign.utils.XDesigner;

import java.util.Map;

/**
 * 自身即为 Presenter 的 RelativeLayout。
 * 用 designer.design(this, -1) 设计自身，用 bindChild 绑定子控件的事件；
 * 事件默认全部交给父级 Presenter(response 方法默认返回 true)。
 */
public class XRelativeLayout extends RelativeLayout implements IXArchitecturePresenter {

    /**
     * Created in initialize, so it is ready before a subclass constructor body calls design on
     * this layout.
     */
    protected XDesigner designer;

    private XArchitectureTools tools;

    private IUIDesigner uiDesigner;

    /**
     * Instances built in code get the same initialization as inflated ones.
     */
    public XRelativeLayout(Context context) {
        super(context);
        initialize();
    }

    public XRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        designer = new XDesigner();
        // Passing this makes the layout itself the presenter the tools serve.
        tools = new XArchitectureTools(this);
    }

    @Override
    public void bindChild(View view, int id) {
        tools.bindChild(view, id);
    }

    @Override
    public void bindChild(IXArchitecturePresenter childPresenter) {
        tools.bindChild(childPresenter);
    }

    @Override
    public void setUIDesigner(IUIDesigner designer) {
        this.uiDesigner = designer;
    }

    @Override
    public void setParentPresent(IXArchitecturePresenter parentPresent) {
        // The parent link lives only in the tools.
        tools.setParentPresenter(parentPresent);
    }

    @Override
    public void onCreate(XActivity activity, Intent intent) {
    }

    @Override
    public XArchitectureTools getTools() {
        return tools;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean onEventMainThread(Object event) {
        return true;
    }

    @Override
    public boolean responseXRecyclerView(int id, XRecyclerView recyclerView, Map<String, Object> data) {
        return true;
    }

    @Override
    public boolean responseChildView(int id, View view, Map<String, Object> data) {
        return true;
    }

    @Override
    public boolean responseNavigationBar(int id, XNavigationBar navigationBar, Map<String, Object> data) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onDestroy() {
    }
}
