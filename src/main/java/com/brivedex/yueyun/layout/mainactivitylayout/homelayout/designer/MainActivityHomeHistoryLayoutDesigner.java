/*
 * Lays out the home screen's recent-search row: a fixed title, a "无记录" no-record label, and a
 * horizontal scroller of history chips, side by side in one horizontal line. Two chip views are
 * created up front in itemLayouts. The owner fills them or switches to noDataTextView.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer;

import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeHistoryItemLayout;

import java.util.ArrayList;

/**
 * 搜索历史界面设计者
 */

public class MainActivityHomeHistoryLayoutDesigner extends LayoutDesigner {
    private LinearLayout layout;
    /*标题*/
    private TextView titleTextView;
    /**
     * Public so the owner can show it when there is no history and hide it otherwise.
     */
    public TextView noDataTextView;
    /*滚动布局*/
    private HorizontalScrollView scrollView;
    private LinearLayout contentLayout;
    public ArrayList<MainActivityHomeHistoryItemLayout> itemLayouts;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        titleTextView = new TextView(context);
        noDataTextView = new TextView(context);
        scrollView = new HorizontalScrollView(context);
        contentLayout = new LinearLayout(context);
        itemLayouts = new ArrayList<>();
    }

    @Override
    protected void design(Object... objects) {
    }

    @Override
    protected void setWidgets() {
        // Only horizontal padding is set; each child centers itself vertically.
        layout.setPadding(padding, 0, padding, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(layout).set(x, y, w, h);
        /*标题*/
        layout.addView(titleTextView);
        titleTextView.setPadding(0, 0, padding, 0);
        titleTextView.setText("最近搜索");
        new TextViewTools(titleTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
        new XPxArea(titleTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        /*无记录*/
        layout.addView(noDataTextView);
        noDataTextView.setText("无记录");
        noDataTextView.setPadding(0, padding / 2, 0, padding / 2);
        new TextViewTools(noDataTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
        // Its height is fixed at 5% of the screen height, for example 96 px on a 1920 px screen.
        new XPxArea(noDataTextView).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, screenH * 0.05);
        /*滚动布局*/
        layout.addView(scrollView);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Takes the remaining width after the title and label, and scrolls sideways when the chips
        // overflow it.
        new XPxArea(scrollView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        //Item布局
        for (int i = 0; i < 2; i++) {
            MainActivityHomeHistoryItemLayout subLayout = new MainActivityHomeHistoryItemLayout(context);
            contentLayout.addView(subLayout);
            itemLayouts.add(subLayout);
            // Initialized after being attached, with no x offset, centered vertically and sized to
            // its content.
            subLayout.initialize(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.WRAP_CONTENT);
        }
    }
}
