package asum.xframework.xwidget.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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

    void createPageChangeRequest(Map<String, Object> data, ViewPager viewPager, int position);

    void createRecyclerViewRequest(int type, XRecyclerView recyclerView);

    void createRecyclerViewItemRequest(int type, Map<String, Object> data);

    Object createRecyclerViewItemSelectRequest(int type, int value);

    void createRecyclerViewScrolledRequest(RecyclerView recyclerView, int dx, int dy);

    void createRecyclerViewScrollStateChangedRequest(RecyclerView recyclerView, int newState);

    void createEditorActionRequest(TextView textView, int actionId, KeyEvent event);

    Flowable<Object> getFlowable();

    FlowableEmitter<Object> getEmitter();
}
