/*
 * Keeps a row of time-range options whose selection acts as one "any time" choice plus a
 * multi-select group. The selection lives in a list of 0/1 flags, one per option row and in the
 * same order as those rows. Clicks on a row pass that row's view id to dispose, which updates the
 * flags and then calls setSelects to redraw every row from them. initialize must run before any
 * click or setSelects call, because both read the rows built by the designer.
 */
package com.brivedex.yueyun.layout.ticketquerylayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.ticketquerylayout.designer.TicketQueryOptionTimeLayoutDesigner;

import java.util.ArrayList;

public class TicketQueryOptionTimeLayout extends LinearLayout {

    private XDesigner designer;
    private TicketQueryOptionTimeLayoutDesigner uiDesigner;

    /**
     * Index 0 is the "any time" flag and indexes 1 to 4 are the ranges. It starts as [1,0,0,0,0],
     * matching the row the designer draws as selected.
     */
    private ArrayList<Integer> selects;

    public TicketQueryOptionTimeLayout(Context context) {
        super(context);
    }

    public TicketQueryOptionTimeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h)
    {
        designer = new XDesigner();
        uiDesigner = (TicketQueryOptionTimeLayoutDesigner) designer.design(this,
                -1,
                x,
                y,
                w,
                h);

        selects = new ArrayList<>();
        selects.add(1);
        selects.add(0);
        selects.add(0);
        selects.add(0);
        selects.add(0);

        addListener();
    }

    private void addListener()
    {
        for (final SelectLayout selectLayout : uiDesigner.timeLayouts)
        {
            selectLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The designer sets each row's id to its position, so the id doubles as the
                    // flag index.
                    int id = selectLayout.getId();
                    dispose(id);
                }
            });
        }
    }

    private void dispose(int id)
    {
        //不点击第一个时点击其他时间段
        if (id != 0)
        {
            // Flips only the clicked range, e.g. [1,0,0,0,0] with id 2 becomes [1,0,1,0,0] before
            // the loop below clears index 0.
            selects.set(id, (selects.get(id) == 1) ? 0 : 1);

            //其他项目有选中时第一个项目不选中，全部未选中时选中第一个项目
            for (int i = 1; i < selects.size(); i ++)
            {
                if (selects.get(i) == 1)
                {
                    selects.set(0, 0);
                    break;
                }
                // Reached only when no range is on, e.g. [0,1,0,0,0] clicked on id 1 gives
                // [0,0,0,0,0], which falls back to [1,0,0,0,0].
                if (i == selects.size() - 1)
                {
                    selects.set(0, 1);
                }
            }
        }
        //点击第一个项目
        else
        {
            //选中第一个项目
            selects.set(0, 1);

            //其他不选中
            for (int i = 1; i < selects.size(); i ++)
            {
                selects.set(i, 0);
            }
        }

        setSelects(selects);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up here without a
     * redraw.
     */
    public ArrayList<Integer> getSelects() {
        return selects;
    }

    /**
     * The list is stored as given and read by row position, so it needs at least as many entries
     * as there are rows. Any value other than 1 shows as unselected.
     */
    public void setSelects(ArrayList<Integer> selects) {
        this.selects = selects;

        for (int i = 0; i < uiDesigner.timeLayouts.size(); i ++)
        {
            SelectLayout selectLayout = uiDesigner.timeLayouts.get(i);
            selectLayout.setSelect(selects.get(i) == 1);
        }
    }

}
