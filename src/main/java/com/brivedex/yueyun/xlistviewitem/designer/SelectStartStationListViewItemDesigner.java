/*
 * Builds a start-station row: a white horizontal MLinearLayout padded on all sides, holding a
 * selection icon with the station text to its right, both vertically centered. getWidgets creates
 * the views and setWidgets nests and styles them, so it must run second; design is empty.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class SelectStartStationListViewItemDesigner extends LayoutDesigner {

    private RelativeLayout layout;
    public MLinearLayout contentLayout;
    public ImageView selectImageView;
    public TextView contentTextView;

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException if the designer's content layout is not a
        // RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        contentLayout = new MLinearLayout(context);
        selectImageView = new ImageView(context);
        contentTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.addView(contentLayout);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Horizontal orientation places children in the order added, icon first and text after it.
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        (new XPxArea(contentLayout)).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(selectImageView);
        // FIT_XY stretches the image to the icon's box, sized from 2.5% of screen height.
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        (new XPxArea(selectImageView)).set(0, XPxArea.Definition.CENTER, screenH*0.025);

        // The text is offset padding from the icon and uses CENTER_VERTICAL gravity to line up
        // with it.
        contentLayout.addView(contentTextView);
        (new TextViewTools(contentTextView))
                .defaulPadding(false)
                .grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        (new XPxArea(contentTextView)).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }
}
