/*
 * Builds one row of the ticket detail screen inside the designer's content layout: a type label at
 * the left and a red label centred in the row. getWidgets creates the two text views and
 * setWidgets places them, so getWidgets must be called first. The centred label starts hidden and
 * holds no text until set.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityOrderTypeLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public TextView typeTextView;
    public TextView haveTimeTextView;

    @Override
    protected void design(Object... params) {

    }

    @Override
    protected void getWidgets() {
        // The cast requires the designer's content layout to be a RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        typeTextView = new TextView(context);
        haveTimeTextView = new TextView(context);

    }

    @Override
    protected void setWidgets() {
        new XPxArea(layout).set(x,y,w,h);

        layout.addView(typeTextView);
        // Horizontal padding only, so the label's height is just its text while it stays inset
        // from the row's left edge.
        typeTextView.setPadding(padding,0,padding,0);
        new TextViewTools(typeTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(typeTextView).set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);


        layout.addView(haveTimeTextView);
        // GONE rather than INVISIBLE, so the centred label takes no layout space until it is
        // shown.
        haveTimeTextView.setVisibility(View.GONE);
        new TextViewTools(haveTimeTextView).defaulPadding(false)
                .textColor(XColor.TEXT_RED).sizePx(FontSize.s25(context));
        new XPxArea(haveTimeTextView).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

    }

}
