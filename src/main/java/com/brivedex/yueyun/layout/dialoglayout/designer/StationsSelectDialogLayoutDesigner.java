/*
 * Builds a station-picker dialog: a centered title text above a white XRecyclerView whose rows use
 * SelectStationListViewItem. The title text and the list data are not set here; both views are
 * public fields. getWidgets creates them, and setWidgets adds them to the vertical root in order,
 * with the title first.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.xlistviewitem.SelectStationListViewItem;

public class StationsSelectDialogLayoutDesigner extends LayoutDesigner {
    public TextView titleTextView;
    public XRecyclerView stationListView;

    private LinearLayout layout;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        layout = (LinearLayout) designer.getContentLayout();
        {
            titleTextView = new TextView(context);
            stationListView = new XRecyclerView(context);
        }
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND);
        layout.setOrientation(LinearLayout.VERTICAL);

        new XPxArea(layout)
                .set(x, y, w, h);

        //标题部分
        initializeTitleLayout();
        //内容部分
        initializeContentLayout();
    }

    private void initializeTitleLayout() {
        layout.addView(titleTextView);
        titleTextView.setPadding(0, padding, 0, padding);
        new TextViewTools(titleTextView)
                .defaulPadding(false)
                .textColor(XColor.TOPBAR)
                .sizePx(FontSize.s25(context));
        new XPxArea(titleTextView)
                .set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentLayout() {
        layout.addView(stationListView);
        stationListView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Pull-down and pull-up refresh are both turned off, so the list only scrolls.
        stationListView.setPullDownRefreshEnable(false);
        stationListView.setPullUpRefreshEnable(false);
        // The row class and the refresh flags are all set before initialize() is called on the
        // list.
        stationListView.setItemClass(SelectStationListViewItem.class);
        stationListView.initialize();
        // The list sits one inherited space below the title, at full width and 60% of screenH. For
        // example, a screenH of 1920 gives 1152 px.
        new XPxArea(stationListView)
                .set(0, space, XPxArea.Definition.FILL_PARENT, screenH * 0.6);
    }
}
