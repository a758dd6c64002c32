/*
 * Base for layout designers. design(XDesigner, Object...) stores the designer, screen size and
 * status bar height, reads x, y, w and h from the first four arguments, then runs design(parms),
 * getWidgets, setWidgets and bind in that order. The Intent entry is final and empty. Binding only
 * happens when the content layout is itself an IXArchitecturePresenter. Its child views are
 * walked: nested presenters get it as their parent, and recycler, pager and tab views are
 * registered with it for their events.
 */
package asum.xframework.xuidesign.utils;

import android.content.Context;
import asum.xframework.xarchitecture.finalldata.XEventType;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import asum.xframework.tools.ImmersionTools;
import asum.xframework.tools.ScreenSizeTools;
import asum.xframework.tools.TextViewTools;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xtablayout.layout.XTabLayout;
import asum.xframework.xuidesign.interfaces.IUIDesigner;

public abstract class BaseLayoutDesigner implements IUIDesigner {
    public Context context;
    public int screenW;
    public int screenH;
    public int stateHeight;
    public int space;
    public int padding;
    public XDesigner designer;
    /**
     * x, y, w and h stay 0 unless at least four arguments are passed.
     */
    public double x;
    public double y;
    public double w;
    public double h;
    public TextViewTools tTools;

    @Override
    public final void design(XDesigner uiDesigner, Intent intent) {

    }

    @Override
    public final void design(XDesigner uiDesigner, Object... parms)
    {
        designer=uiDesigner;
        context=uiDesigner.getContext();
        screenW= ScreenSizeTools.getW(context);
        screenH= ScreenSizeTools.getH(context);
        stateHeight= StateHeight.getStatusHeight(context);//获取状态栏高度
        stateHeight=ImmersionTools.canImmersion()?stateHeight:0;//若不支持沉浸式,则状态栏高度设置为0
        try{
            // Each argument must be a Double. An Integer such as 5 throws ClassCastException,
            // which is caught and printed; fields assigned before it keep their new values and the
            // rest keep their old ones, and setup carries on.
            if (parms!=null&&parms.length>=4) {
                x = (Double) parms[0];
                y = (Double) parms[1];
                w = (Double) parms[2];
                h = (Double) parms[3];
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        tTools=new TextViewTools();
        // The hook receives the whole array, so subclasses can read arguments beyond the fourth.
        design(parms);
        getWidgets();
        setWidgets();
        // Binding runs after setWidgets, so child views a subclass adds there are included in the
        // walk.
        bind();
    }

    public void design(Object... parms)
    {
    }

    protected abstract void getWidgets();

    protected abstract void setWidgets();

    @Override
    public void bind(){
        // Only the direct children are handed to the walk; the content layout itself is not
        // registered with anything.
        if(designer.getContentLayout() != null) {
            if (designer.getContentLayout() instanceof IXArchitecturePresenter)
                for (int i = 0; i < designer.getContentLayout().getChildCount(); i++)
                    bind(designer.getContentLayout().getChildAt(i));
        }
    }

    private void bind(View view) {
        // autoBind is checked again on every recursive call; returning false makes the whole walk
        // do nothing.
        if(autoBind()){
            if (view != null) {
                // A nested presenter gets the content layout as its parent instead of being bound
                // as a child, and its own children are not visited.
                if (view instanceof IXArchitecturePresenter)
                    ((IXArchitecturePresenter) view).setParentPresent((IXArchitecturePresenter) designer.getContentLayout());
                else if(view instanceof XRecyclerView){
                    ((IXArchitecturePresenter)designer.getContentLayout()).bindChild(view, XEventType.XRECYCLER_ITEM_CLICK_EVENT);
                    ((IXArchitecturePresenter)designer.getContentLayout()).bindChild(view, XEventType.XRECYCLER_SCROLL_EVENT);
                    ((IXArchitecturePresenter)designer.getContentLayout()).bindChild(view, XEventType.XRECYCLER_ACTION_EVENT);
                } else if(view instanceof ViewPager) ((IXArchitecturePresenter)designer.getContentLayout()).bindChild(view, XEventType.PAGE_CHANGE_EVENT);
                else if (view instanceof XTabLayout) ((IXArchitecturePresenter) designer.getContentLayout()).bindChild(view, XEventType.XTABLAYOUT_TAB_CHANGE_EVENT);
                else if (view instanceof ViewGroup) {
                    // Only plain ViewGroups are descended into, so framework views nested inside a
                    // recycler, pager or tab view are not reached.
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                        bind(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /**
     * 是否自动绑定widget到框架(由框架提供自动刷新和事件分发功能)
     * @return (默认为true)
     */
    public boolean autoBind() {
        // Override to return false to stop layout designers from binding any child views.
        return true;
    }
}
