/*
 * Builds the paging-status footer: a full-width, content-height TextView with centered gray text,
 * placed on the footer's content layout. setWidgets dereferences the layout and textView created
 * in getWidgets, so getWidgets must run first.
 */
package com.brivedex.yueyun.layout.xlistviewfootlayout.designer;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

/**
 * 一行居中的灰色状态文字，例如“上拉加载更多”“已经全部加载完毕”
 */
public class LoadMoreXListViewFootLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public TextView textView;

    @Override
    protected void design(Object... args) {
    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        textView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.LUCENCY);

        layout.addView(textView);
        // Only top and bottom padding are set, so the text spans the full width and centers
        // horizontally.
        textView.setPadding(0, padding, 0, padding);
        new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s21(context));
        // The view is added to the layout before XPxArea sets its area, which is the same order
        // HomeFgm uses for its header sections.
        new XPxArea(textView).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
