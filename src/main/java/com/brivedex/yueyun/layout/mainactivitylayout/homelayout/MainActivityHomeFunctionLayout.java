/*
 * Turns a set of clickable items built by the designer into one callback. initialize creates the
 * items and attaches a click listener to each. Every click reports the item's view id, so the
 * callback receives whatever ids the designer assigned.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeFunctionLayoutDesigner;

public class MainActivityHomeFunctionLayout extends LinearLayout {

    private XDesigner designer;
    private MainActivityHomeFunctionLayoutDesigner uiDesigner;

    public MainActivityHomeFunctionLayout(Context context) {
        super(context);
    }

    public MainActivityHomeFunctionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x,double y,double w,double h) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeFunctionLayoutDesigner) designer.design(this, -1, x, y, w, h);

        addListener();
    }

    private void addListener() {
        // Every item gets the same listener logic, so items are told apart only by their id.
        for (MLinearLayout layout:uiDesigner.itemLayouts) {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // The view id is passed as it is. With no callback set, the click is
                        // ignored.
                        callBack.click(v.getId());
                    }
                }
            });
        }
    }

    private MainActivityHomeFunctionLayoutCallBack callBack;

    public void setCallBack(MainActivityHomeFunctionLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeFunctionLayoutCallBack {
        void click(int res);
    }

}
