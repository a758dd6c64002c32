package asum.xframework.xwidget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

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
        createClickRequest(v);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void createPageChangeRequest(Map<String, Object> data, ViewPager viewPager, int position) {
    }

    @Override
    public void createRecyclerViewRequest(int type, XRecyclerView recyclerView) {
    }

    @Override
    public void createRecyclerViewItemRequest(int type, Map<String, Object> data) {
    }

    @Override
    public Object createRecyclerViewItemSelectRequest(int type, int value) {
        return null;
    }

    @Override
    public void createRecyclerViewScrolledRequest(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void createRecyclerViewScrollStateChangedRequest(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void createEditorActionRequest(TextView textView, int actionId, KeyEvent event) {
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
