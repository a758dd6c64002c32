/*
 * Lays out one selectable row: a status icon, a label placed at the left edge and centred
 * vertically, and a thin divider placed under the label. The widgets are public so the owning row
 * can set the icon and the text.
 */
package com.brivedex.yueyun.layout.ticketquerylayout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class SelectLayoutDesigner extends LayoutDesigner {

    public MRelativeLayout layout;
    public ImageView selectStatusIv;
    public TextView textTv;
    public View lineView;

    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout) designer.getContentLayout();
        selectStatusIv = new ImageView(context);
        textTv = new TextView(context);
        lineView = new View(context);
    }

    /**
     * Reads no design arguments; every size comes from the base class fields.
     */
    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void setWidgets() {
        XPxArea layoutArea = new XPxArea(layout);
        layoutArea.set(x, y, w, h);

        layout.addView(selectStatusIv);
        selectStatusIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        XPxArea selectIvArea = new XPxArea(selectStatusIv);
        selectIvArea.set(
                2.147483641E09,
                XPxArea.Definition.CENTER,
                screenH * 0.025);

        layout.addView(textTv);
        TextViewTools textViewTools = new TextViewTools(textTv);
        textViewTools.defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        XPxArea textArea = new XPxArea(textTv);
        // The label is placed before the divider because the divider is positioned from the
        // label's bottom edge.
        textArea.set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.LINE_GRAY);
        XPxArea lineArea = new XPxArea(lineView);
        lineArea.topConnectBottom(textTv)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, space);
    }
}
