/*
 * Builds a footer tip: a full-width TextView of left-aligned, vertically centered gray text with
 * even padding and extra line spacing, so that long tips wrap over several lines. getWidgets
 * creates the layout and view that setWidgets then uses, so that order is required.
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
 * 列表下方的一段温馨提示文字，靠左、可多行
 */
public class SelectPrivilegeActivityTipXListViewFootLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public TextView tipTextView;

    @Override
    protected void design(Object... args) {
    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        tipTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.LUCENCY);

        layout.addView(tipTextView);
        tipTextView.setPadding(padding, padding, padding, padding);
        // Adds space pixels between lines on top of the normal height, because the multiplier of
        // 1.0 leaves the base spacing unchanged.
        tipTextView.setLineSpacing((float) space, 1.0f);
        new TextViewTools(tipTextView).defaulPadding(false).grav(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s21(context));
        // Width fills the parent and height follows the text. The view has already been added to
        // the layout above.
        new XPxArea(tipTextView).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
}
