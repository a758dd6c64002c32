/*
 * One selectable row for the departure time-slot dialog: a padded horizontal strip with a
 * selection icon on the left and a text label beside it. getWidgets takes the root from the
 * designer and creates the two children. setWidgets pads, colours and places them. No image or
 * text is set here; selectImageView and contentTextView are public and left empty.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class StationTimeSelectDialogItemLayoutDesigner extends LayoutDesigner {
    public MLinearLayout layout;
    public ImageView selectImageView;
    public TextView contentTextView;


    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {
        // The root must be an MLinearLayout, or this cast throws ClassCastException.
        layout = (MLinearLayout) designer.getContentLayout();
        {
            selectImageView = new ImageView(context);
            contentTextView = new TextView(context);
        }
    }

    @Override
    protected void setWidgets() {
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(layout)
                .set(x, y, w, h);

        // Adding the icon first puts it to the left of the text in the horizontal strip.
        layout.addView(selectImageView);
        {
            selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            new XPxArea(selectImageView)
                    .set(0, XPxArea.Definition.CENTER, screenH * 0.025);
        }

        layout.addView(contentTextView);
        {
            new TextViewTools(contentTextView)
                    .defaulPadding(false)
                    .grav(Gravity.CENTER_VERTICAL)
                    .textColor(XColor.TEXT_BLACK)
                    .sizePx(FontSize.s25(context));
            // The x offset of one padding keeps the label from touching the icon.
            new XPxArea(contentTextView)
                    .set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }
    }
}
