/*
 * Base class for screen designers. The Intent form of design stores the XDesigner and its context
 * and caches the screen width, height, padding and space. It then runs the subclass hooks in
 * order: design(intent), getWidgets, setWidgets. The Object varargs form and bind do nothing, so
 * the fields stay unset if only those are called.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Context;
import android.content.Intent;

import asum.xframework.xuidesign.interfaces.IUIDesigner;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.tools.ScreenSizeTools;

public abstract class ActivityDesigner implements IUIDesigner {

    public XDesigner designer;
    public Context context;

    public int screenW;
    public int screenH;
    public int padding;
    public int space;

    @Override
    public void design(XDesigner designer, Object... args) { }

    @Override
    public void design(XDesigner designer, Intent intent) {
        this.designer = designer;
        context = designer.getContext();
        screenW = ScreenSizeTools.getW(context);
        screenH = ScreenSizeTools.getH(context);
        padding = Global.padding(context);
        space = Global.space(context);
        // Widgets must be fetched before setWidgets styles them, and the cached sizes must be set
        // before either hook runs.
        design(intent);
        getWidgets();
        setWidgets();
    }

    @Override
    public void bind() { }

    /**
     * 设计
     * @param intent
     */
    protected abstract void design(Intent intent);

    /**
     * Activity 的 Widgets
     */
    protected abstract void getWidgets();

    /**
     * Activity 的 Widgets 设置
     */
    protected abstract void setWidgets();
}
