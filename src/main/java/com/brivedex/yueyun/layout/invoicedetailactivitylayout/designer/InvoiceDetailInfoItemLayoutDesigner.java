/*
 * Lays out one invoice detail row: a name text on the left, a width-limited value text, and a
 * divider underneath. getWidgets creates the views, and setWidgets styles and positions them
 * inside the content layout supplied by the designer.
 */
package com.brivedex.yueyun.layout.invoicedetailactivitylayout.designer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class InvoiceDetailInfoItemLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;
    public TextView nameTv;
    public TextView valueTv;
    private View lineV;

    @Override
    protected void design(Object... params) {

    }

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();
        nameTv = new TextView(context);
        valueTv = new TextView(context);
        lineV = new View(context);
    }

    @Override
    protected void setWidgets() {
        // There is no bottom padding, because the divider at the foot of the row acts as its lower
        // edge.
        layout.setPadding(padding,padding,padding,0);

        layout.addView(nameTv);
        new TextViewTools(nameTv).defaulPadding(false).sizePx(FontSize.s25(context)).textColor(XColor.TEXT_BLACK);
        new XPxArea(nameTv).set(0,0,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(valueTv);
        new TextViewTools(valueTv).defaulPadding(false).sizePx(FontSize.s25(context)).textColor(XColor.TEXT_GRAY_2);
        // The value is capped at 63% of the screen width, so a long value wraps onto more lines
        // rather than spreading toward the name.
        new XPxArea(valueTv).set(2.147483641E09,0,screenW*0.63,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineV);
        lineV.setBackgroundColor(XColor.BACKGROUND);
        // The divider is anchored under the value text, so a value that wraps onto several lines
        // pushes it down. The padding sets the gap, and space sets its thickness.
        new XPxArea(lineV).topConnectBottom(valueTv).set(0,padding,XPxArea.Definition.FILL_PARENT,space);
    }
}
