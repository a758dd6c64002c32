/*
 * Base for activity designers. design(XDesigner, Intent) stores the designer and reads the screen
 * size and status bar height into public fields, then runs the subclass hooks design(intent),
 * getWidgets and setWidgets in that fixed order. The varargs design entry is final and empty, so
 * only the Intent path does this setup. bind, when autoBind allows and the activity is an
 * XActivity, walks the views under the content frame and registers framework views with the
 * activity for event dispatch. Setup here does not call bind itself.
 */
package asum.xframework.xuidesign.utils;

import android.content.Context;
import asum.xframework.xarchitecture.finalldata.XEventType;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import asum.xframework.tools.ImmersionTools;
import asum.xframework.tools.ScreenSizeTools;
import asum.xframework.tools.TextViewTools;
import asum.xframework.xarchitecture.baseactivity.XActivity;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtablayout.layout.XTabLayout;
import asum.xframework.xuidesign.interfaces.IUIDesigner;

public abstract class BaseActivityDesigner implements IUIDesigner {

    public Context context;
    public int screenW;
    public int screenH;
    public int stateHeight;
    /**
     * space and padding are not assigned here; they stay 0 unless a subclass sets them.
     */
    public int space;
    public int padding;
    public XDesigner designer;
    public TextViewTools tTools;

    /**
     * Final and empty, so subclasses cannot use the varargs entry for an activity.
     */
    @Override
    public final void design(XDesigner uiDesigner, Object... parms) {

    }

    @Override
    public final void design(XDesigner designer, Intent intent)
    {
        this.designer=designer;
        context=designer.getContext();
        screenW= ScreenSizeTools.getW(context);
        screenH= ScreenSizeTools.getH(context);
        stateHeight= StateHeight.getStatusHeight(context);//获取状态栏高度
        stateHeight=ImmersionTools.canImmersion()?stateHeight:0;//若不支持沉浸式,则状态栏高度设置为0
        tTools=new TextViewTools();
        // This hook runs before getWidgets, so a subclass can copy intent extras into fields
        // before its views are looked up and filled.
        design(intent);
        // setWidgets relies on the fields getWidgets fills, so these two calls must stay in this
        // order.
        getWidgets();
        setWidgets();
    }

    public void design(Intent intent)
    {
    }

    protected abstract void getWidgets();

    protected abstract void setWidgets();

    @Override
    public void bind() {
        if(autoBind()){
            // bind(View) casts the activity to XActivity without checking, so this check is what
            // guards that cast when binding starts here.
            if(designer.getActivity()instanceof  XActivity) {
                FrameLayout layout=(FrameLayout) designer.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                bind(layout);
            }
        }
    }

    public void bind(View view) {
        if (view != null) {
            // A presenter view is bound as a whole and its children are not visited. A recycler
            // view gets three event bindings, a pager and a tab layout one each, and only other
            // ViewGroups are descended into.
            if (view instanceof IXArchitecturePresenter)
                ((XActivity)designer.getActivity()).bindChild((IXArchitecturePresenter) view);
            else if(view instanceof XRecyclerView){
                ((XActivity)designer.getActivity()).bindChild(view, XEventType.XRECYCLER_SCROLL_EVENT);
                ((XActivity)designer.getActivity()).bindChild(view, XEventType.XRECYCLER_ACTION_EVENT);
                ((XActivity)designer.getActivity()).bindChild(view, XEventType.XRECYCLER_ITEM_CLICK_EVENT);
            } else if(view instanceof ViewPager) ((XActivity)designer.getActivity()).bindChild(view, XEventType.PAGE_CHANGE_EVENT);
            else if (view instanceof XTabLayout) ((XActivity) designer.getActivity()).bindChild(view, XEventType.XTABLAYOUT_TAB_CHANGE_EVENT);
            else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    bind(((ViewGroup) view).getChildAt(i));
            }
        }

    }
    /**
     * 是否自动绑定widget到框架(由框架提供自动刷新和事件分发功能)
     *
     * @return (默认为true)
     */
    public boolean autoBind() {
        // Override to return false to skip the whole tree walk in bind().
        return true;
    }
}
