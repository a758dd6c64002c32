/*
 * Wires Android and library widgets to a presenter and relays their events up a chain of
 * presenters. bindChild(View, int) picks a listener by event type. Each listener builds a fresh
 * flags map and hands it to the matching response method on myPresenter. Only if that method
 * returns true does it call toParent, which offers the same event to parentPresenter and keeps
 * climbing through each parent's own tools while they return true. Without a parentPresenter set,
 * events stop at myPresenter.
 */
package asum.xframework.xarchitecture.tools;

import android.support.v4.view.ViewPager;
import asum.xframework.xarchitecture.finalldata.XEventType;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import asum.xframework.tools.XLog;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xrecyclerview.callback.OnScrolledCallBack;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtablayout.layout.XTabLayout;
import asum.xframework.xtopbar.callback.OnXTopBarListener;
import asum.xframework.xtopbar.utils.XNavigationBar;

import java.util.HashMap;
import java.util.Map;

public class XArchitectureTools {
    /**
     * Receives every event bound here first, and is the presenter that
     * bindChild(IXArchitecturePresenter) makes the parent of a child.
     */
    public IXArchitecturePresenter myPresenter;

    public XArchitectureTools(IXArchitecturePresenter present) {
        myPresenter = present;
    }

    /**
     * Next presenter up the chain. It stays null until setParentPresenter runs, and until then
     * toParent returns without doing anything.
     */
    private IXArchitecturePresenter parentPresenter;

    public void setParentPresenter(IXArchitecturePresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    /**
     * Sets this tools' presenter as the parent of the given presenter, the reverse of
     * setParentPresenter. Nothing here keeps a reference to the child.
     */
    public void bindChild(IXArchitecturePresenter child) {
        child.setParentPresent(myPresenter);
    }

    /**
     * Attaches one kind of listener, chosen by type. A null view or an unknown type is only
     * logged. The type is captured by the listener and sent back with each event, so a presenter
     * can tell which binding fired. Binding a view again through a setter-style listener replaces
     * the earlier one, while the page-change and text-change bindings use add methods and stack.
     */
    public void bindChild(View view, int type) {
        if (view == null) {
            XLog.e("XArchitectureTools--绑定事件失败，指定View为空");
            return;
        }
        switch (type) {
            case XEventType.CLICK_EVENT: // click
                bindClickEvent(type, view);
                break;
            case XEventType.LONG_CLICK_EVENT: // long click
                bindLongClickEvent(type, view);
                break;
            case XEventType.TOUCH_EVENT: // touch
                bindTouchEvent(type, view);
                break;
            case XEventType.XRECYCLER_ITEM_CLICK_EVENT: // XRecyclerView item click
                bindXRecyclerItemClickEvent(type, view);
                break;
            case XEventType.XRECYCLER_ACTION_EVENT: // XRecyclerView refresh / load more
                bindXRecyclerActionEvent(type, view);
                break;
            case XEventType.PAGE_CHANGE_EVENT: // ViewPager page change
                bindPageChangeEvent(type, view);
                break;
            case XEventType.XWIDGET_EVENT: // X widget presenter
                bindXWidgetEvent(type, view);
                break;
            case XEventType.EDITOR_ACTION_EVENT: // editor action
                bindEditorActionEvent(type, view);
                break;
            case XEventType.TEXT_CHANGE_EVENT: // text change
                bindTextChangeEvent(type, view);
                break;
            case XEventType.XRECYCLER_SCROLL_EVENT: // XRecyclerView scroll
                bindXRecyclerScrollEvent(type, view);
                break;
            case XEventType.XTABLAYOUT_TAB_CHANGE_EVENT: // XTabLayout
                bindXTabLayoutEvent(type, view);
                break;
            case XEventType.SEEKBAR_CHANGE_EVENT: // SeekBar
                bindSeekBarChangeEvent(type, view);
                break;
            case XEventType.NAVIGATION_EVENT: // navigation bar
                bindNavigationEvent(type, view);
                break;
            default:
                XLog.e("XArchitectureTools--不存在指定类型的事件：" + type);
                break;
        }

    }

    /**
     * Picks the parent's response method by the view's class, checking XRecyclerView, then
     * XNavigationBar, then any other view. If the parent returns true, the call repeats from the
     * parent's tools. For a chain child→B→A, A sees the event only when B returns true. The same
     * flags map travels the whole way, so entries a presenter adds are visible higher up.
     */
    public void toParent(int type, View view, Map<String, Object> flags) {
        if (parentPresenter == null) {
            return;
        }
        if (view instanceof XRecyclerView) {
            if (parentPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                parentPresenter.getTools().toParent(type, view, flags);
            }
        } else if (view instanceof XNavigationBar) {
            if (parentPresenter.responseNavigationBar(type, (XNavigationBar) view, flags)) {
                parentPresenter.getTools().toParent(type, view, flags);
            }
        } else {
            if (parentPresenter.responseChildView(type, view, flags)) {
                parentPresenter.getTools().toParent(type, view, flags);
            }
        }
    }

    /**
     * A view that is itself a presenter gets no listener. It is placed under myPresenter, so it
     * can pass its own events up to it.
     */
    private void bindXWidgetEvent(final int type, final View view) {
        if (view instanceof IXArchitecturePresenter) {
            ((IXArchitecturePresenter) view).setParentPresent(myPresenter);
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    /**
     * Clicks reach the presenter with an empty flags map. view1 and view are the same object,
     * since the listener sits on view.
     */
    private void bindClickEvent(final int type, final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Map<String, Object> flags = new HashMap<>();
                if (myPresenter.responseChildView(type, view1, flags)) {
                    toParent(type, view, flags);
                }
            }
        });
    }

    private void bindLongClickEvent(final int type, final View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view1) {
                Map<String, Object> flags = new HashMap<>();
                if (myPresenter.responseChildView(type, view1, flags)) {
                    toParent(type, view, flags);
                }
                // Returning false leaves the long click unconsumed, so Android may still deliver a
                // click on release.
                return false;
            }
        });
    }

    /**
     * Navigation bar clicks pass the clicked position in place of the bound type, both to the
     * presenter and up the chain. The bound type only appears in the error log.
     */
    private void bindNavigationEvent(final int type, final View view) {
        if (view instanceof XNavigationBar) {
            ((XNavigationBar) view).setCallBack(new OnXTopBarListener() {
                @Override
                public void click(View view1, int postion) {
                    Map<String, Object> flags = new HashMap<>();
                    if (myPresenter.responseNavigationBar(postion, (XNavigationBar) view, flags)) {
                        toParent(postion, view, flags);
                    }
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindTouchEvent(final int type, final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view1, MotionEvent motionEvent) {
                Map<String, Object> flags = new HashMap<>();
                // Raw coordinates are screen-relative rather than view-relative. The action code
                // lets a presenter tell down, move and up apart.
                flags.put("x", motionEvent.getRawX());
                flags.put("y", motionEvent.getRawY());
                flags.put("action", motionEvent.getAction());
                if (myPresenter.responseChildView(type, view1, flags)) {
                    toParent(type, view, flags);
                }
                // Returning true consumes every touch, so the view's own touch handling, including
                // any click listener, does not run.
                return true;
            }
        });
    }

    private void bindPageChangeEvent(final int type, final View view) {
        if (view instanceof ViewPager) {
            ((ViewPager) view).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only page selection is reported, and its map is empty because the selected
                    // position is not added. Scroll callbacks are ignored.
                    Map<String, Object> flags = new HashMap<>();
                    if (myPresenter.responseChildView(type, view, flags)) {
                        toParent(type, view, flags);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    /**
     * Item clicks carry the item data, its position under "flag", and a "type" entry that tells a
     * click from a long click. The first argument stays the bound type.
     */
    private void bindXRecyclerItemClickEvent(final int type, final View view) {
        if (view instanceof XRecyclerView) {
            ((XRecyclerView) view).setItemCallBack(new OnXBaseRecyclerCallBack() {
                @Override
                public void onClick(Object data, int position) {
                    Map<String, Object> flags = new HashMap<>();
                    flags.put("data", data);
                    flags.put("flag", position);
                    flags.put("type", XEventType.XRECYCLER_ITEM_CLICK_CLICK);
                    if (myPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                        toParent(type, view, flags);
                    }
                }

                @Override
                public void onLongClick(Object data, int position) {
                    Map<String, Object> flags = new HashMap<>();
                    flags.put("data", data);
                    flags.put("flag", position);
                    flags.put("type", XEventType.XRECYCLER_ITEM_CLICK_LONG_CLICK);
                    if (myPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                        toParent(type, view, flags);
                    }
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindXRecyclerActionEvent(final int type, final View view) {
        if (view instanceof XRecyclerView) {
            ((XRecyclerView) view).setRecyclerViewCallBack(new OnXListViewCallBack() {
                @Override
                public void pullUpRefresh() {
                    Map<String, Object> flags = new HashMap<>();
                    flags.put("type", XEventType.XRECYCLER_ACTION_LOADMORE);
                    if (myPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                        toParent(type, view, flags);
                    }
                }

                @Override
                public void pullDownRefresh() {
                    Map<String, Object> flags = new HashMap<>();
                    flags.put("type", XEventType.XRECYCLER_ACTION_REFRESH);
                    if (myPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                        toParent(type, view, flags);
                    }
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindXRecyclerScrollEvent(final int type, final View view) {
        if (view instanceof XRecyclerView) {
            ((XRecyclerView) view).setScrolledCallBack(new OnScrolledCallBack() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Map<String, Object> flags = new HashMap<>();
                    // x and y are the scroll deltas since the last call, not positions.
                    flags.put("x", dx);
                    flags.put("y", dy);
                    flags.put("type", XEventType.XRECYCLER_SCROLL_SCROLL);
                    if (myPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                        toParent(type, view, flags);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Map<String, Object> flags = new HashMap<>();
                    // The new scroll state goes under "state", with a different "type" from scroll
                    // steps so one handler can serve both.
                    flags.put("state", newState);
                    flags.put("type", XEventType.XRECYCLER_SCROLL_SCROLL_STATE);
                    if (myPresenter.responseXRecyclerView(type, (XRecyclerView) view, flags)) {
                        toParent(type, view, flags);
                    }
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindXTabLayoutEvent(final int type, final View view) {
        if (view instanceof XTabLayout) {
            ((XTabLayout) view).setCallBack(new XTabLayout.XTabLayoutCallBack() {
                @Override
                public void tabChange(int index) {
                    Map<String, Object> flags = new HashMap<>();
                    // The selected tab index is the only entry in the map.
                    flags.put("index", index);
                    if (myPresenter.responseChildView(type, view, flags)) {
                        toParent(type, view, flags);
                    }
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindSeekBarChangeEvent(final int type, final View view) {
        if (view instanceof SeekBar) {
            ((SeekBar) view).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Map<String, Object> flags = new HashMap<>();
                    flags.put("progress", progress);
                    flags.put("fromUser", fromUser);
                    if (myPresenter.responseChildView(type, view, flags)) {
                        toParent(type, view, flags);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindTextChangeEvent(final int type, final View view) {
        if (view instanceof EditText) {
            ((EditText) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Map<String, Object> flags = new HashMap<>();
                    // The whole current text is read back from the EditText on each change, rather
                    // than just the changed range given in the arguments.
                    flags.put("text", ((EditText) view).getText().toString());
                    if (myPresenter.responseChildView(type, view, flags)) {
                        toParent(type, view, flags);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    private void bindEditorActionEvent(final int type, final View view) {
        if (view instanceof EditText) {
            ((EditText) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    Map<String, Object> flags = new HashMap<>();
                    flags.put("actionId", actionId);
                    flags.put("keyEvent", event);
                    if (myPresenter.responseChildView(type, view, flags)) {
                        toParent(type, view, flags);
                    }
                    // Returning false lets the EditText's default handling of the action continue
                    // after the presenter runs.
                    return false;
                }
            });
        } else {
            XLog.e("XArchitectureTools--当前View不支持指定类型的事件：" + view.getClass().getName() + "[" + type + "]");
        }
    }

    /**
     * Returns this object so toParent can reach a parent presenter's tools through getTools and
     * keep climbing from there.
     */
    public XArchitectureTools getTools() {
        return this;
    }
}
