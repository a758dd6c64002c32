/*
 * Builds a vertical list of three trip-category options, one SelectLayout per entry of
 * categoryTexts, added to the layout and to categoryLayouts in the same order. Only the first
 * option gets true as the final initialize argument; the other two get false.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.ticketquerylayout.SelectLayout;

import java.util.ArrayList;

public class SelectTripCategoryLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;
    public ArrayList<SelectLayout> categoryLayouts;
    public SelectLayout allCategoryLayout;
    public SelectLayout category1Layout;
    public SelectLayout category2Layout;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // LinearLayout.
        layout = (LinearLayout) designer.getContentLayout();
        categoryLayouts = new ArrayList<>();
        allCategoryLayout = new SelectLayout(context);
        category1Layout = new SelectLayout(context);
        category2Layout = new SelectLayout(context);
    }

    @Override
    protected void setWidgets() {
        String [] categoryTexts = {"不限", "班车出行", "定制路线"};
        // The outer layout's own area is set from the base class's x, y, w and h.
        layout.setOrientation(LinearLayout.VERTICAL);
        (new XPxArea(layout)).set(x,y,w,h);
        for (int i=0; i<categoryTexts.length; ++i){
            SelectLayout selectLayout=new SelectLayout(context);
            // Ids 0, 1 and 2 equal the loop index, so a row's id is also its position in
            // categoryLayouts and in categoryTexts.
            selectLayout.setId(i);
            layout.addView(selectLayout);
            categoryLayouts.add(selectLayout);
            selectLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT,categoryTexts[i], R.mipmap.for_unselected, R.mipmap.for_selected,i==0);
            selectLayout.setPadding(padding, 0, padding, 0);
            selectLayout.getTextTv().setPadding(0,padding,0,padding);
        }
    }

    @Override
    protected void design(Object... objects) {

    }
}
