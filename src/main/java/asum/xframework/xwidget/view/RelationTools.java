/*
 * Links one IXLayout to its child widgets through RxJava Flowables. initialize must run first: it
 * builds this node's outgoing flowable, whose emitter is captured only when something subscribes,
 * and the one subscriber that receives messages from every bound child. request stamps a message
 * map with its direction and this node's pass-through flag and emits it. A parent that bound this
 * node then answers the message through its own view, forwards it upward with toParent, or hands
 * it to the view stored under "flowableView". The other bind methods turn Android and
 * XRecyclerView callbacks into calls on the owning view.
 */
package asum.xframework.xwidget.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asum.xframework.xrecyclerview.callback.OnRecyclerViewItemSelectCallBack;
import asum.xframework.xrecyclerview.callback.OnScrolledCallBack;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xwidget.tools.XWTools;
import asum.xframework.xwidget.vo.XW;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class RelationTools {

    /**
     * This node's pass-through flag, set by setJustTranslate; when true, upward messages from
     * children are forwarded on rather than answered here.
     */
    private boolean isTransition;
    private IXLayout myView;
    /**
     * Outgoing stream that a parent subscribes to through getFlowable; the requestIn methods
     * replace it with a wrapped version.
     */
    public Flowable<Object> flowable;
    /**
     * Null until the flowable is subscribed, and request drops messages while it is null.
     */
    public FlowableEmitter<Object> emitter;
    /**
     * Each onSubscribe overwrites this, so it holds the subscription from the most recently bound
     * child.
     */
    public Subscription subscription;
    public Subscriber<Object> subscribe;

    public RelationTools (IXLayout iXLayout) {
        this.myView = iXLayout;
    }

    public void initialize () {
        // Flowable.create runs this callback once per subscription, so a second subscriber
        // replaces the emitter and only the newest one receives later messages; BUFFER queues
        // items that have not yet been requested.
        flowable = Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> e) throws Exception {
                emitter = e;
            }
        }, BackpressureStrategy.BUFFER);
        subscribe = new Subscriber<Object>() {
            @Override
            public void onSubscribe(Subscription s) {
                subscription = s;
                // A demand of Integer.MAX_VALUE items means delivery is not held back in practice.
                subscription.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> itemData = (Map<String, Object>) o;
                // Both flags are unboxed with no null check; request always stores them before
                // emitting.
                boolean isToParent = (boolean) itemData.get("isToParent");
                // This local flag is the sender's setting recorded by request, not this node's own
                // field, which is tested below.
                boolean isTransition = (boolean) itemData.get("isTransition");
                // An upward message is forwarded again if this node passes messages through, and
                // answered by this node's view otherwise.
                if (isToParent) {
                    if (RelationTools.this.isTransition) {
                        if (myView != null) {
                            myView.toParent(itemData);
                        }
                    } else {
                        parentResponse(itemData);
                    }
                } else {
                    // A downward message carries its target view; a message without one is
                    // dropped.
                    IXLayout flowableView = (IXLayout) itemData.get("flowableView");
                    if (flowableView == null) {
                        return;
                    } else {
                        // The sender's flag decides whether the target view forwards the message
                        // or answers it.
                        if (isTransition) {
                            flowableView.toParent(itemData);
                        } else {
                            flowableView.response(XWTools.getType(itemData), itemData);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void parentResponse (Map<String, Object> itemData) {
        // The type comes from the "type" entry, for example 2017053 for an item click packed by
        // bindXRecyclerViewItemCallBack.
        myView.response(XWTools.getType(itemData), itemData);
    }

    public void bindXWidget (final IXLayout flowableView) {
        // Subscribes the shared subscriber to the child's current flowable, so the child must call
        // any requestIn method first; later reassignments of its field do not change this
        // subscription.
        flowableView.getFlowable().subscribe(
                subscribe
        );
    }

    public void unBindXWidget (final IXLayout flowableView) {
        if (flowableView.getEmitter() != null) {
            // Completing the child's emitter ends its stream, and the shared subscriber's
            // onComplete does nothing; a child that was never subscribed has a null emitter and is
            // skipped.
            flowableView.getEmitter().onComplete();
        }
    }

    public void bindClickListener (View view) {
        // myView is registered as the listener itself, so IXLayout must implement the listener
        // interface, and any earlier listener on the view is replaced.
        view.setOnClickListener(myView);
    }

    public void unBindClickListener (View view) {
        // Clears whatever click listener the view has, whether or not it was myView.
        view.setOnClickListener(null);
    }

    public void bindTouchListener (View view) {
        view.setOnTouchListener(myView);
    }

    public void unBindTouchListener (View view) {
        view.setOnTouchListener(null);
    }

    public void bindLongClickListener (View view) {
        view.setOnLongClickListener(myView);
    }

    public void unBindLongClickListener (View view) {
        view.setOnLongClickListener(null);
    }

    public void bindPageChangeListener (final ViewPager viewPager) {
        // addOnPageChangeListener adds a listener rather than replacing one, so binding the same
        // pager twice reports each selection twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The map holds the pager and the newly selected position, with no "type" entry.
                Map<String, Object> itemData = XWTools.pack(
                        new XW("viewPager", viewPager),
                        new XW("position", position)
                );
                myView.createPageChangeRequest(itemData, viewPager, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void bindXRecyclerViewCallBack (final XRecyclerView recyclerView) {
        // Each refresh direction reaches createRecyclerViewRequest with its own code, 2017051 for
        // pull-up and 2017052 for pull-down, together with the recycler view.
        recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // 上拉刷新
                myView.createRecyclerViewRequest(2017051, recyclerView);
            }

            @Override
            public void pullDownRefresh() {
                // 下拉刷新
                myView.createRecyclerViewRequest(2017052, recyclerView);
            }
        });
    }

    public void bindXRecyclerViewItemCallBack (XRecyclerView recyclerView) {
        recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object data, int flag) {
                // The code is stored under "type" and also passed as an argument, so getType on
                // this map returns the same 2017053 that the call receives.
                Map<String, Object> itemData = XWTools.pack(
                        new XW("flag", flag),
                        new XW("data", data),
                        new XW("type", 2017053)
                );
                myView.createRecyclerViewItemRequest(2017053, itemData);
            }

            @Override
            public void onLongClick(Object data, int flag) {
                Map<String, Object> itemData = XWTools.pack(
                        new XW("flag", flag),
                        new XW("data", data),
                        new XW("type", 2017054)
                );
                myView.createRecyclerViewItemRequest(2017054, itemData);
            }
        });
    }

    public void bindXRecyclerViewItemSelectCallBack (XRecyclerView recyclerView) {
        // All three answers come from createRecyclerViewItemSelectRequest, told apart by code, and
        // its Object result is cast: the view must return an Integer for 2017055 and an
        // XBaseRecyclerViewItem for 2017056.
        recyclerView.setOnRecyclerViewItemSelectCallBack(new OnRecyclerViewItemSelectCallBack() {

            @Override
            public int getItemViewType(int position) {
                return (int) myView.createRecyclerViewItemSelectRequest(2017055, position);
            }

            @Override
            public XBaseRecyclerViewItem getView(int viewType) {
                return (XBaseRecyclerViewItem) myView.createRecyclerViewItemSelectRequest(2017056, viewType);
            }

            @Override
            public Object getData(int position) {
                return myView.createRecyclerViewItemSelectRequest(2017057, position);
            }

        });
    }

    public void bindXRecyclerViewScrollCallBack (XRecyclerView recyclerView) {
        recyclerView.setScrolledCallBack(new OnScrolledCallBack() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The recyclerView parameter shadows the outer XRecyclerView, so this forwards the
                // platform RecyclerView the callback received.
                myView.createRecyclerViewScrolledRequest(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                myView.createRecyclerViewScrollStateChangedRequest(recyclerView, newState);
            }
        });
    }

    public void bindEditorActionCallBack (EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                myView.createEditorActionRequest(v, actionId, event);
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the view is notified.
                return false;
            }
        });
    }

    public void requestInIOThread () {
        // observeOn wraps the current flowable, so only later subscriptions, such as a parent's
        // next bindXWidget, deliver on the IO scheduler; stacked requestIn calls apply in order,
        // and the last one picks the receiving thread.
        flowable = flowable.observeOn(Schedulers.io());
    }

    public void requestInNewThread () {
        flowable = flowable.observeOn(Schedulers.newThread());
    }

    public void requestInMainThread () {
        flowable = flowable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送数据
     * @param isToParent 是否发往父级
     * @param itemData Map
     */
    public void request (final boolean isToParent, final Map<String, Object> itemData) {
        if (emitter != null) {
            // The caller's map is changed in place, gaining the direction and this node's flag,
            // before it is emitted.
            itemData.put("isToParent", isToParent);
            itemData.put("isTransition", isTransition);
            emitter.onNext(itemData);
        }
    }

    /**
     * Sets the flag that request writes into outgoing messages and that onNext checks for upward
     * messages from children.
     */
    public void setJustTranslate (boolean isTransition) {
        this.isTransition = isTransition;
    }

    public Flowable<Object> getFlowable () {
        return flowable;
    }

    public FlowableEmitter<Object> getEmitter () {
        return emitter;
    }

    public Subscription getSubscription () {
        return subscription;
    }

    public Subscriber<Object> getSubscribe () {
        return subscribe;
    }
}
