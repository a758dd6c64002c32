/*
 * RelativeLayout base for message-chain widgets. Both constructors create and initialize a
 * RelationTools, and toParent, setJustTranslate and the Flowable accessors delegate to it. A click
 * on any view that uses this object as its listener calls createClickRequest, the hook that
 * subclasses such as FirstView override to send a message upward.
 */
package asum.xframework.xwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.view.View;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.Map;

/**
 * XWidget 的 RelativeLayout：可向父级发送消息(toParent)，收到的消息在 response 中处理。
 */
public abstract class XRelativeLayout extends RelativeLayout implements IXLayout {

    private RelationTools relationTools;

    public XRelativeLayout(Context context) {
        super(context);
        initializeRelation();
    }

    public XRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors must call this, because every delegating method dereferences
        // relationTools.
        initializeRelation();
    }

    private void initializeRelation() {
        relationTools = new RelationTools(this);
        relationTools.initialize();
    }

    /**
     * 是否只做中转：为 true 时，收到的子级消息不在本对象处理，而是继续发往本对象的父级
     */
    public void setJustTranslate(boolean isTransition) {
        relationTools.setJustTranslate(isTransition);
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
        // Forwards every click to the overridable hook, whatever view was clicked.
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
