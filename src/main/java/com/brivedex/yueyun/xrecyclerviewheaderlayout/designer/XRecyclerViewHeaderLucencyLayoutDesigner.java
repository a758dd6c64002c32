/*
 * Header designer that takes the host content layout and adds one blank view to it, leaving that
 * view's size to the header's show call.
 */
package com.brivedex.yueyun.xrecyclerviewheaderlayout.designer;

import android.view.View;
import android.widget.RelativeLayout;

import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class XRecyclerViewHeaderLucencyLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public View lucencyView;
    @Override
    protected void getWidgets() {
        layout= (RelativeLayout) designer.getContentLayout();
        lucencyView=new View(context);
    }

    @Override
    protected void setWidgets() {
        layout.addView(lucencyView);
    }

    @Override
    protected void design(Object... args) {

    }
}
