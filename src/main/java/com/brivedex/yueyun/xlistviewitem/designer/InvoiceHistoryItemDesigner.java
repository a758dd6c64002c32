/*
 * Lays out a white, padded row whose three black text views all share one vertically centered
 * line. The name sits at the left edge, the status in the middle and the time at a fixed large
 * horizontal value. getWidgets assigns the layout and views that setWidgets then places, so the
 * two must run in that order.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.umeng.socialize.utils.ContextUtil;

public class InvoiceHistoryItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public TextView nameTv;
    public TextView statusStrTv;
    public TextView timeTv;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        nameTv = new TextView(context);
        statusStrTv = new TextView(context);
        timeTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Equal padding on every side keeps the three labels off the row edges.
        layout.setPadding(padding, padding, padding, padding);

        layout.addView(nameTv);
        new TextViewTools(nameTv).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(ContextUtil.getContext()));
        // Each label is centered vertically, so texts of different heights still line up on one
        // row.
        new XPxArea(nameTv).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(statusStrTv);
        new TextViewTools(statusStrTv).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(ContextUtil.getContext()));
        // Centered on both axes, so the status stays midway however long the name and time are.
        new XPxArea(statusStrTv).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(timeTv);
        new TextViewTools(timeTv).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(ContextUtil.getContext()));
        // The time uses a fixed large horizontal value with the same vertical centering as the
        // other two labels.
        new XPxArea(timeTv).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Does nothing; the text of the three public views is not set here.
     */
    @Override
    protected void design(Object... objects) {

    }
}
