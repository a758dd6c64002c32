/*
 * Builds an insurance option list item on a white RelativeLayout: a title, a content line placed
 * below it, a select icon vertically centered, and a thin divider under the content. getWidgets
 * creates the views and setWidgets adds and places them, so it must run second; design is empty.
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

public class SelectInsuranceActivityXListViewItemDesigner extends LayoutDesigner {

    public RelativeLayout layout;
    public TextView titleTextView, contentTextView;
    public ImageView selectImageView;
    private View view;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) this.designer.getContentLayout();
        titleTextView = new TextView(this.context);
        contentTextView = new TextView(context);
        selectImageView = new ImageView(context);
        view = new View(context);
    }

    @Override
    protected void setWidgets() {
        // Bottom padding is 0, so the divider added last ends at the item's lower edge and works
        // as the separator between rows.
        layout.setPadding(padding, padding, padding, 0);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        layout.addView(titleTextView);
        (new TextViewTools(titleTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        (new XPxArea(titleTextView)).set(0,0,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(selectImageView);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        (new XPxArea(selectImageView)).set(2.147483641E09,XPxArea.Definition.CENTER,screenH*0.03);

        layout.addView(contentTextView);
        // Right padding of padding*2 reserves room at the end of the content text.
        contentTextView.setPadding(0, 0, padding*2, 0);
        (new TextViewTools(contentTextView))
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s23(context));
        (new XPxArea(contentTextView)).topConnectBottom(titleTextView).set(0,padding/2,XPxArea.Definition.WRAP_CONTENT);

        // The divider is placed padding below contentTextView and is `space` tall, a value taken
        // from the base class.
        layout.addView(view);
        view.setBackgroundColor(XColor.TEXT_GRAY_1);
        (new XPxArea(view)).topConnectBottom(contentTextView).set(0,padding,XPxArea.Definition.FILL_PARENT,space);
    }

    @Override
    protected void design(Object... objects) {

    }
}
