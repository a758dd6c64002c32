/*
 * Builds a station row from a single SelectLayout filling the item, set up with empty text, the
 * unselected and selected icons, and false as its final argument.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.ticketquerylayout.SelectLayout;

public class SelectStationListViewItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public SelectLayout selectLayout;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        selectLayout = new SelectLayout(context);
    }

    @Override
    protected void setWidgets() {
        layout.addView(selectLayout);
        (new XPxArea(selectLayout)).set(0,0,XPxArea.Definition.FILL_PARENT);
        // The trailing false is what SelectTripCategoryLayoutDesigner passes for each of its
        // options except the first.
        selectLayout.initialize(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT,"", R.mipmap.for_unselected, R.mipmap.for_selected,false);
        selectLayout.setPadding(padding, 0, padding, 0);
        // Vertical padding goes on the text view rather than on selectLayout, so the row's height
        // comes from the text plus padding above and below.
        selectLayout.getTextTv().setPadding(0,padding,0,padding);
    }

    @Override
    protected void design(Object... objects) {

    }
}
