/*
 * Lays out one price-detail line: a name and a value in one padded row, above a thin grey divider
 * that starts hidden. getWidgets takes the RelativeLayout root from designer and creates the
 * views. setWidgets then places them and relies on those fields. Only the two text views are
 * public, so other code can fill them.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class BuyTicketActivityPriceDetailItemLayoutDesigner extends LayoutDesigner {

    // ! layout
    private RelativeLayout layout;

    private RelativeLayout contentLayout;
    public TextView nameTextView;
    public TextView valueTextView;

    private View lineView;


    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {

        // The designer's content layout must be a RelativeLayout, or this cast throws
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
        // Position and size are always applied here, even when x, y, w or h is zero, unlike the
        // other designers in this package, which skip that case.
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(contentLayout);
        contentLayout.setPadding(padding, padding, padding, padding);
        // The padded content row is vertically centred in the root, and both texts are centred
        // within it.
        new XPxArea(contentLayout).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(nameTextView);
        new TextViewTools(nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(nameTextView).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(valueTextView);
        // The value uses a slightly smaller font than the name: size 23 against 25.
        new TextViewTools(valueTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
        new XPxArea(valueTextView).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        //下边线
        layout.addView(lineView);
        lineView.setBackgroundColor(Color.GRAY);
        // The divider is space tall, half the height of the dividers in the other designers, and
        // is anchored under contentLayout; it is set GONE just below, so it takes no room.
        new XPxArea(lineView).topConnectBottom(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, space);

        lineView.setVisibility(View.GONE);
    }
}
