/*
 * Lays out a section header: a single gray, vertically centered title label at the top-left of the
 * content RelativeLayout, with padding on all four sides and only half of it below.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TitleLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;
    public TextView titleTextView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        titleTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Bottom padding is half of the rest, e.g. left, top and right 20 and bottom 10 for
        // padding 20.
        layout.setPadding(padding, padding, padding, padding / 2);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(titleTextView);
        new TextViewTools(titleTextView).defaulPadding(false)
                .grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        // values close to Integer.MAX_VALUE are XPxArea placement markers
        new XPxArea(titleTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Empty, so titleTextView gets no text here.
     */
    @Override
    protected void design(Object... objects) {

    }

}
