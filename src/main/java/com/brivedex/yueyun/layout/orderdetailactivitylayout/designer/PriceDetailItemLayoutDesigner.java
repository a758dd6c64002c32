/*
 * Builds one price-breakdown row on a white background: a name at the left and a value, both
 * centred vertically, with a gray divider under them that starts hidden. The views are created in
 * getWidgets, then attached and positioned in setWidgets, which depends on them being non-null.
 * nameTextView and valueTextView are public for callers to fill in.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class PriceDetailItemLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    private RelativeLayout contentLayout;
    public TextView nameTextView;
    public TextView valueTextView;
    private View lineView;

    @Override
    protected void getWidgets() {
        // The host's content layout must be a RelativeLayout or this cast throws
        // ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();
        contentLayout = new RelativeLayout(context);
        nameTextView = new TextView(context);
        valueTextView = new TextView(context);
        lineView = new View(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(contentLayout);
        // Values near Integer.MAX_VALUE are layout flags, not sizes
        new XPxArea(contentLayout).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(nameTextView);
        new TextViewTools(nameTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(valueTextView);
        new TextViewTools(valueTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        new XPxArea(valueTextView).set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(Color.GRAY);
        // The divider is one space tall, full width, and placed directly below contentLayout.
        new XPxArea(lineView).topConnectBottom(contentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, space);
        // Gone by default; a caller must make it visible to show the divider.
        lineView.setVisibility(View.GONE);
    }

    @Override
    protected void design(Object... objects) {

    }
}
