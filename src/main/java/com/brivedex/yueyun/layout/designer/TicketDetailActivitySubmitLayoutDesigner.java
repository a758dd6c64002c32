/*
 * Builds the bottom action bar of the ticket detail screen. It is a RelativeLayout with background
 * XColor.LUCENCY, a divider of height space, and an inner row holding a cancel button and a
 * full-width submit button. getWidgets must run before setWidgets, because setWidgets uses every
 * view getWidgets creates. The cancel button starts GONE, so by default only the submit button
 * shows.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivitySubmitLayoutDesigner extends LayoutDesigner {

    //获取
    private RelativeLayout layout, contentLayout;
    private View lineView;
    public MTextView cancelTextView,//取消
            submitTextView;//提交


    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content view is a RelativeLayout.
        layout = (RelativeLayout) designer.getContentLayout();
        lineView = new View(context);
        contentLayout = new RelativeLayout(context);
        cancelTextView = new MTextView(context);
        submitTextView = new MTextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.LUCENCY);
        new XPxArea(layout)
                .set(x, y, w, h);

        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, space);

        layout.addView(contentLayout);
        // Half padding on top and bottom keeps the bar low, since the buttons carry their own
        // padding. For a padding of 20 that is 10.
        contentLayout.setPadding(padding, padding / 2, padding, padding / 2);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(cancelTextView);
        // The (int) cast truncates, so a padding of 15 gives 22 horizontally and 11 vertically.
        cancelTextView.setPadding((int) (padding * 1.5), (int) (padding * 0.75), (int) (padding * 1.5), (int) (padding * 0.75));
        cancelTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_gray_white);
        new TextViewTools(cancelTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_RED)
                .sizePx(FontSize.s25(context));
        new XPxArea(cancelTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // GONE takes no space, so the hidden button does not affect the row's height.
        cancelTextView.setVisibility(View.GONE);

        contentLayout.addView(submitTextView);
        submitTextView.setPadding(padding, padding, padding, padding);
        submitTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(submitTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        // A FILL_PARENT width makes submit span the row inside contentLayout's horizontal padding.
        new XPxArea(submitTextView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... params) {

    }
}
