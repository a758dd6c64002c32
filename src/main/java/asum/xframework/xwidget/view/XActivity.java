/*
 * Activity base that sits at the top of the message chain. onCreate builds a RelationTools around
 * this activity, and bindXWidget, toParent and the Flowable accessors all delegate to it.
 * Subclasses supply response, and they handle clicks themselves because onClick here does nothing.
 */
package asum.xframework.xwidget.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.Map;

/**
 * XWidget 的 Activity：作为顶层接收方，bindXWidget 绑定界面中的 XWidget 控件后，
 * 控件发往父级的消息在 response 中处理。
 */
public abstract class XActivity extends Activity implements IXLayout {

    private RelationTools relationTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate and before any bindXWidget, toParent or getFlowable call,
        // because those methods dereference relationTools.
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

    @Override
    public void onClick(View v) {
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
