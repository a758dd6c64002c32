/*
 * Ripple-background layout that takes part in the message chain. Its constructor creates and
 * initializes a RelationTools, and binding children, sending upward and the Flowable accessors are
 * all delegated to it. Clicks on views that use it as their listener are routed to
 * createClickRequest, which subclasses override. Only a Context constructor is declared.
 */
package asum.xframework.xwidget.view;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.Map;

/**
 * 带水波纹背景(MRelativeLayout)的 XWidget 布局：可向父级发送消息(toParent)，可绑定子级(bindXWidget)并在 response 中处理子级的消息。
 */
public abstract class XMRelativeLayout extends MRelativeLayout implements IXLayout {

    private RelationTools relationTools;

    public XMRelativeLayout(Context context) {
        super(context);
        // Runs in the constructor, so relationTools is set once construction finishes.
        initializeRelation();
    }

    private void initializeRelation() {
        relationTools = new RelationTools(this);
        relationTools.initialize();
    }

    /**
     * 绑定子级：订阅子级的消息流，子级 toParent 的消息由本对象的 response 处理
     */
    public void bindXWidget(IXLayout child) {
        relationTools.bindXWidget(child);
    }

    @Override
    public void toParent(Map<String, Object> data) {
        relationTools.request(true, data);
    }

    /**
     * 被绑定的控件点击时调用，子类重写以发送消息
     */
    public void createClickRequest(View view) {
    }

    @Override
    public void onClick(View v) {
        // Forwards every click to the hook, whatever view was clicked.
        createClickRequest(v);
    }

    @Override
    public Flowable<Object> getFlowable() {
        return relationTools.getFlowable();
    }

    @Override
    public FlowableEmitter<Object> getEmitter() {
        return relationTools.getEmitter();
    }
}
