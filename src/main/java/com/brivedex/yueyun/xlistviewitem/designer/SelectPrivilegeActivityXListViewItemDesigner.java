/*
 * Builds a privilege choice row on a white RelativeLayout: a one-unit line across the top, a title
 * centered vertically, a money amount just right of the title, and a selection icon that starts
 * INVISIBLE. getWidgets creates the views and setWidgets places them, so it must run second;
 * design is empty.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class SelectPrivilegeActivityXListViewItemDesigner extends LayoutDesigner {
    public RelativeLayout layout;
    public TextView titleTextView, moneyTextView;
    public ImageView selectImageView;
    private View view;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) this.designer.getContentLayout();
        view = new View(context);
        titleTextView = new TextView(this.context);
        moneyTextView = new TextView(context);
        selectImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        // Added first, so the title, icon and amount added later draw over this one-unit-tall
        // line.
        layout.addView(view);
        (new XPxArea(view)).set(0, 0, XPxArea.Definition.FILL_PARENT, 1.0);

        layout.addView(titleTextView);
        (new TextViewTools(titleTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        (new XPxArea(titleTextView)).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(selectImageView);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        (new XPxArea(selectImageView)).set(2.147483641E09, XPxArea.Definition.CENTER, screenH*0.03);
        // INVISIBLE keeps the icon's space, so showing it later does not move the title or amount.
        selectImageView.setVisibility(View.INVISIBLE);

        // The amount is anchored to the right of the title and offset by padding, so it moves with
        // the title's width.
        layout.addView(moneyTextView);
        moneyTextView.setPadding(0, 0, padding, 0);
        (new TextViewTools(moneyTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_RED)
                .sizePx(FontSize.s25(context));
        (new XPxArea(moneyTextView)).leftConnectRight(titleTextView).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }
}
