/*
 * Recycler list header whose only content is a blank view whose height decides how much space the
 * header takes. initialize builds it through XDesigner, and show resizes that view.
 */
package com.brivedex.yueyun.xrecyclerviewheaderlayout;

import android.content.Context;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.item.XBaseRecyclerHeaderView;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.xrecyclerviewheaderlayout.designer.XRecyclerViewHeaderLucencyLayoutDesigner;

public class XRecyclerViewHeaderLucencyLayout extends XBaseRecyclerHeaderView {
    private XDesigner designer;
    public XRecyclerViewHeaderLucencyLayoutDesigner uiDesigner;

    public XRecyclerViewHeaderLucencyLayout(Context context) {
        super(context);
    }

    @Override
    public void initialize(){
        designer=new XDesigner();
        // show reads uiDesigner, so initialize must have run before show is called.
        uiDesigner= (XRecyclerViewHeaderLucencyLayoutDesigner) designer.design(this, -1);
    }

    /**
     * 通过设置透明视图的高度来控制显示
     */
    public void show(double height) {
        // A height of 0 collapses the header, and the width always fills the parent.
        new XPxArea(uiDesigner.lucencyView)
                              .set(0, 0, XPxArea.Definition.FILL_PARENT, height);
    }
}
