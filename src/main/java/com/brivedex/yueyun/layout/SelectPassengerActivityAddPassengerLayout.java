/*
 * A panel for adding a passenger, whose child views are built by XDesigner when initialize is
 * called.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.SelectPassengerActivityAddPassengerLayoutDesigner;

public class SelectPassengerActivityAddPassengerLayout extends MRelativeLayout{

    /**
     * Public so the owning screen can reach the designer's views directly. It stays null until
     * initialize runs.
     */
    public SelectPassengerActivityAddPassengerLayoutDesigner uiDesigner;
    private XDesigner designer;

    public SelectPassengerActivityAddPassengerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the child views; nothing here attaches listeners or loads data.
     */
    public void initialize(){
        designer = new XDesigner();
        uiDesigner = (SelectPassengerActivityAddPassengerLayoutDesigner)designer.design(
                this,-1
        );
    }

    public void showData(){

    }
}
