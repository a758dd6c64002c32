package asum.xframework.xwidget.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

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
