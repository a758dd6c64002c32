/*
 * Builds the vertical list of five time-range rows used by the time options view. It gives each
 * row an id equal to its position, and it draws only the first ("any time") row as selected at
 * start. Each row is appended to timeLayouts in that same order, and the owning view relies on
 * this, since it indexes its selection flags by that position.
 */
package com.brivedex.yueyun.layout.ticketquerylayout.designer;

import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.ticketquerylayout.SelectLayout;

import java.util.ArrayList;

public class TicketQueryOptionTimeLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;
    /**
     * Holds the rows in display order. Their index, their view id and the owner's flag index
     * always match.
     */
    public ArrayList<SelectLayout> timeLayouts;
    public SelectLayout allTimeLayout;
    public SelectLayout time1Layout;
    public SelectLayout time2Layout;
    public SelectLayout time3Layout;
    public SelectLayout time4Layout;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        timeLayouts = new ArrayList<>();
        allTimeLayout = new SelectLayout(context);
        time1Layout = new SelectLayout(context);
        time2Layout = new SelectLayout(context);
        time3Layout = new SelectLayout(context);
        time4Layout = new SelectLayout(context);
    }

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void setWidgets() {
        // The row count comes from this array: one "any time" entry plus four six-hour ranges. It
        // must stay the same length as the owner's flag list.
        String[] titles = {"不限", "凌晨（00:00-06:00）", "上午（06:00-12:00）", "下午（12:00-18:00）", "晚上（18:00-24:00）"};

        layout.setOrientation(LinearLayout.VERTICAL);
        XPxArea layoutArea = new XPxArea(layout);
        layoutArea.set(x, y, w, h);

        for (int i = 0; i < titles.length; i ++)
        {
            SelectLayout selectLayout = new SelectLayout(context);
            // The owner reads this id on click as the flag index, so it must equal the row's
            // position.
            selectLayout.setId(i);
            layout.addView(selectLayout);
            timeLayouts.add(selectLayout);
            boolean selected = false;
            // Only row 0 starts selected, matching the owner's initial flags [1,0,0,0,0].
            if (i == 0)
            {
                selected = true;
            }
            selectLayout.initialize(
                    0,
                    0,
                    XPxArea.Definition.FILL_PARENT,
                    XPxArea.Definition.WRAP_CONTENT,
                    titles[i],
                    R.mipmap.for_unselected,
                    R.mipmap.for_selected,
                    selected);
            selectLayout.setPadding(padding, 0, padding, 0);
            // The vertical padding goes on the label, while the row itself gets only horizontal
            // padding, so the label sets the row's height.
            selectLayout.getTextTv().setPadding(0, padding, 0, padding);
        }
    }
}
