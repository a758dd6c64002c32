/*
 * Draws a single calendar day cell of size w by h, at x and y, inside an MRelativeLayout. It shows
 * a hidden circular selection marker behind a centred column that holds the day number and the
 * lunar text. A "休" label is added last, on top. getWidgets creates the views and setWidgets
 * positions them. The public views let other code change the selection, the text and the holiday
 * mark.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class CalendarDayLayoutDesigner extends LayoutDesigner{

    public MRelativeLayout layout;
    public View selectView;
    public LinearLayout contentLayout;
    public TextView numberTextView;
    public TextView lunarTextView;
    public TextView holidayTextView;


    @Override
    protected void getWidgets() {
        layout = (MRelativeLayout)this.designer.getContentLayout();
        selectView = new View(context);
        contentLayout = new LinearLayout(context);
        numberTextView = new TextView(context);
        lunarTextView = new TextView(context);
        holidayTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundResource(R.drawable.buttonstyle_rect_lucency_lucency_1);
        // The cell's own bounds come from x, y, w and h, which every inner size below is derived
        // from.
        new XPxArea(layout).set(x, y, w, h);

        // Added before contentLayout so that, once made visible, the circle draws behind the day
        // and lunar text instead of covering them.
        layout.addView(selectView);
        selectView.setVisibility(View.GONE);
        selectView.setBackgroundResource(R.drawable.shape_circle_green);
        // The circle is one padding smaller than the cell; with w = h = 150 and padding 20 it is
        // 130 by 130, centred.
        new XPxArea(selectView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, w - (double) padding, h - (double) padding);

        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

            contentLayout.addView(numberTextView);
            new TextViewTools(numberTextView).defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s25(context));
            new XPxArea(numberTextView).set(XPxArea.Definition.CENTER, 0, XPxArea.Definition.WRAP_CONTENT);

            contentLayout.addView(lunarTextView);
            new TextViewTools(lunarTextView).defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s15(context));
            // The lunar line sits half a padding below the number, with a smaller font than the
            // number.
            new XPxArea(lunarTextView).set(XPxArea.Definition.CENTER, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(holidayTextView);
        // The text is fixed to "休" in gray, added after the other children so it draws above them,
        // and is visible by default.
        holidayTextView.setText("休");
        new TextViewTools(holidayTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s15(context));
        new XPxArea(holidayTextView).set(2147483641.0, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... params) {

    }
}
