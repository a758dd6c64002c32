/*
 * Builds the footer text shown under a list: centered gray text in the larger s23 size, with line
 * spacing and a deeper top margin. setWidgets relies on the layout and textView that getWidgets
 * creates, so getWidgets has to be called first.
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
 * 列表为空时的说明文字，居中、可多行，上方留出较大空白
 */
public class TextFunctionXListViewFootLayoutDesigner extends LayoutDesigner {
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
        // The top padding is twice the side and bottom padding; with padding 10 the order is left
        // 20, top 40, right 20, bottom 20.
        textView.setPadding(padding * 2, padding * 4, padding * 2, padding * 2);
        textView.setLineSpacing((float) space, 1.0f);
        new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s23(context));
        // Added to the layout first, then sized to full width and text height by XPxArea.
        new XPxArea(textView).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
