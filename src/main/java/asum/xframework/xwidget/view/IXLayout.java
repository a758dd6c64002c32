/*
 * Defines the contract for widgets and activities that pass messages up a parent chain. Each
 * implementation exposes a Flowable and its FlowableEmitter, sends upward with toParent and
 * handles incoming messages in response. It extends the click, touch and long-click listener
 * interfaces, so one object can listen for all three. The many create...Request hooks are empty
 * defaults, so an implementation overrides only the ones it uses.
 */
package asum.xframework.xwidget.view;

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
 * XWidget 控件(或 Activity)。
 * 每个 IXLayout 有自己的消息流(Flowable)；父级 bindXWidget(子级) 后订阅子级的消息流，
 * 子级 toParent(消息) 发出的消息由父级的 response(类型, 消息) 处理。
 * 通过 RelationTools 绑定到子控件的监听(点击、触摸、长按)以本对象作为监听器。
 * 长按、触摸与各 create...Request 默认不处理(长按、触摸返回 false)，实现类按需重写。
 */
public interface IXLayout extends View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {

    /**
     * 向父级发送消息
     * @param data 消息，类型在 "type" 键下(见 XWTools.pack)
     */
    void toParent(Map<String, Object> data);

    /**
     * 处理收到的消息
     * @param type 消息类型
     * @param data 消息
     */
    void response(int type, Map<String, Object> data);

    @Override
    default boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed, so the view's normal handling still
        // runs.
        return false;
    }

    @Override
    default boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    default void createPageChangeRequest(Map<String, Object> data, ViewPager viewPager, int position) {
    }

    default void createRecyclerViewRequest(int type, XRecyclerView recyclerView) {
    }

    default void createRecyclerViewItemRequest(int type, Map<String, Object> data) {
    }

    /**
     * The default returns null; an implementation overrides it to supply a value for the given
     * type and value.
     */
    default Object createRecyclerViewItemSelectRequest(int type, int value) {
        return null;
    }

    default void createRecyclerViewScrolledRequest(RecyclerView recyclerView, int dx, int dy) {
    }

    default void createRecyclerViewScrollStateChangedRequest(RecyclerView recyclerView, int newState) {
    }

    default void createEditorActionRequest(TextView textView, int actionId, KeyEvent event) {
    }

    Flowable<Object> getFlowable();

    FlowableEmitter<Object> getEmitter();
}
