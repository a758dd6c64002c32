/*
 * Base class for the screen-section designers. design(XDesigner, Object...) caches the context,
 * screen size, padding and spacing, and reads an optional x, y, w, h frame. It then calls the
 * subclass hooks design(args), getWidgets and setWidgets in that order. Subclasses create their
 * views in getWidgets and size them in setWidgets using these shared fields.
 */
package com.brivedex.yueyun.layout.designer;

import android.content.Context;
import android.content.Intent;

import asum.xframework.xuidesign.interfaces.IUIDesigner;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.tools.ScreenSizeTools;

public abstract class LayoutDesigner implements IUIDesigner {

    public XDesigner designer;

    public Context context;

    public int screenW;

    public int screenH;

    public double x;

    public double y;

    public double w;

    public double h;

    public int padding;

    public double space;

    protected abstract void design(Object... args);

    protected abstract void getWidgets();

    protected abstract void setWidgets();

    @Override
    public void design(XDesigner designer, Intent intent) {

    }

    @Override
    public void design(XDesigner designer, Object... args) {

        this.designer = designer;

        this.context = designer.getContext();

        this.screenW = ScreenSizeTools.getW(context);

        this.screenH = ScreenSizeTools.getH(context);

        padding = Global.padding(context);

        space = Global.space(context);

        try {

            // The frame is read only when at least four args are given, and each of them must be a
            // Double; an Integer, for example, fails the cast.
            if (args.length >= 4) {

                x = (double) args[0];

                y = (double) args[1];

                w = (double) args[2];

                h = (double) args[3];

            }

        } catch (Exception e){

            // A failed cast or null args is only printed. Fields assigned before the failure keep
            // their new values, and the rest keep what they held before (0.0 on a fresh instance).
            e.printStackTrace();

        }

        // getWidgets must come before setWidgets, because setWidgets adds and sizes the views that
        // getWidgets created.
        design(args);

        getWidgets();

        setWidgets();

    }

    @Override
    public void bind() {

    }
}
