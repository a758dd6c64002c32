/*
 * Builds a white, padded list row of three black text views in one font size: one at the top left,
 * and two placed beneath it, one centered across the row and one at a fixed large horizontal
 * value. getWidgets grabs the content layout and creates the views. setWidgets reads the fields
 * that getWidgets assigns, so it only works after getWidgets has run.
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

public class FeedbackHistoryItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    public TextView nameTv;
    public TextView statusStrTv;
    public TextView timeTv;

    @Override
    protected void getWidgets() {
        // The content layout is assumed to be a RelativeLayout; any other type makes this cast
        // throw.
        layout = (RelativeLayout) designer.getContentLayout();
        nameTv = new TextView(context);
        statusStrTv = new TextView(context);
        timeTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The same padding on all four sides keeps the text inset from the row's white edges.
        layout.setPadding(padding, padding, padding, padding);

        layout.addView(nameTv);
        new TextViewTools(nameTv).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(ContextUtil.getContext()));
        // Anchors the name at the top left of the padded area and sizes it to its text.
        new XPxArea(nameTv).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(statusStrTv);
        new TextViewTools(statusStrTv).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(ContextUtil.getContext()));
        // The status sits one padding below the name's bottom and is centered across the row.
        new XPxArea(statusStrTv).topConnectBottom(nameTv).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(timeTv);
        new TextViewTools(timeTv).defaulPadding(false).textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(ContextUtil.getContext()));
        // The time shares the status line's vertical position but uses the large fixed horizontal
        // value.
        new XPxArea(timeTv).topConnectBottom(nameTv).set(2.147483641E09, padding, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Nothing here fills in text; the public text views are the only way their content gets set.
     */
    @Override
    protected void design(Object... objects) {

    }
}
