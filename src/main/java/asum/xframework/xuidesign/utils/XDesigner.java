/*
 * Finds a host's IUIDesigner by naming convention and creates it through reflection. It sets the
 * host's content, records the host, context, Activity and content layout, then calls the matching
 * design overload. An Activity host gets design(designer, intent); any other host is cast to View
 * and gets design(designer, args). The designer can read the recorded state through the getters,
 * and this XDesigner instance is the one passed to it.
 */
package asum.xframework.xuidesign.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asum.xframework.xuidesign.interfaces.IUIDesigner;

/**
 * 界面设计器调度。
 * design(host, layout, args...) 按宿主的类找到它的设计器并运行：
 * 宿主 a.b.Host 的设计器为 a.b.designer.HostDesigner(需有无参构造)。
 * <ul>
 * <li>宿主为 Activity：layout 不为 -1 时 setContentView(layout)，然后运行设计器的 design(designer, intent)。</li>
 * <li>宿主为 View(布局)：layout 不为 -1 时把 layout 填充进宿主，-1 时宿主本身就是内容；
 * 然后运行设计器的 design(designer, args...)。</li>
 * </ul>
 * 返回运行过的设计器，调用者强转为对应的设计器类型使用。
 */
public class XDesigner {

    private Object host;
    private Activity activity;
    private Context context;
    private ViewGroup contentLayout;

    /**
     * @param host   Activity 或 View(布局)
     * @param layout 布局资源ID，-1 表示不填充布局
     * @param args   传给布局设计器的参数
     * @return 宿主的设计器
     */
    public IUIDesigner design(Object host, int layout, Object... args) {
        this.host = host;
        IUIDesigner uiDesigner = newDesigner(host);
        if (host instanceof Activity) {
            activity = (Activity) host;
            context = activity;
            if (layout != -1) {
                activity.setContentView(layout);
            }
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // contentLayout is the root of the inflated layout only when a layout was set and that
            // root is a ViewGroup; otherwise it is the android.R.id.content frame.
            if (layout != -1 && content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup) {
                contentLayout = (ViewGroup) content.getChildAt(0);
            } else {
                contentLayout = content;
            }
            uiDesigner.design(this, activity.getIntent());
        } else {
            View view = (View) host;
            context = view.getContext();
            activity = findActivity(context);
            // A host that is a plain View gets no inflation and leaves contentLayout at its
            // previous value, which is null on a new instance. activity can be null when the
            // context chain has no Activity.
            if (view instanceof ViewGroup) {
                contentLayout = (ViewGroup) view;
                if (layout != -1) {
                    LayoutInflater.from(context).inflate(layout, contentLayout, true);
                }
            }
            uiDesigner.design(this, args);
        }
        return uiDesigner;
    }

    /**
     * 按宿主的类名创建设计器：包名 + ".designer." + 类名 + "Designer"
     */
    private static IUIDesigner newDesigner(Object host) {
        Class<?> hostClass = host.getClass();
        String name = hostClass.getName();
        int dot = name.lastIndexOf('.');
        // For example, a.b.Host maps to a.b.designer.HostDesigner. A class with no package (dot =
        // -1) maps to designer.HostDesigner.
        String designerName = name.substring(0, dot + 1) + "designer." + name.substring(dot + 1) + "Designer";
        try {
            // Loads through the host's class loader and runs static initializers. A missing class,
            // one with no accessible no-argument constructor, or one that is not an IUIDesigner is
            // rethrown as IllegalStateException.
            return (IUIDesigner) Class.forName(designerName, true, hostClass.getClassLoader()).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("XDesigner: no designer " + designerName + " for " + name, e);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; returns null when the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 在宿主中查找控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // The cast to T is unchecked, so asking for the wrong view type throws ClassCastException
        // where the result is assigned, not here.
        if (host instanceof Activity) {
            return (T) ((Activity) host).findViewById(id);
        }
        return (T) ((View) host).findViewById(id);
    }

    /**
     * 内容布局：布局宿主为宿主本身，Activity 为所设置布局的根布局
     */
    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 宿主所在的Activity
     */
    public Activity getActivity() {
        return activity;
    }
}
