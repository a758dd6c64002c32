/*
 * Builds a white, rounded card for a finished order. From top to bottom it holds the evaluation
 * block, a divider, five result rows, a second divider and a fixed green notice. The result rows
 * are kept in the public items list in display order so other code can fill each one. getWidgets
 * must run before setWidgets, because setWidgets adds the created views and calls initItems.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderEvaluateResultLayout;
import com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderResultItemLayout;

import java.util.ArrayList;

public class RentCarOrderResultLayoutDesigner extends LayoutDesigner {
    private LinearLayout layout;

    public RentCarOrderEvaluateResultLayout evaluateResultLayout;
    public View lineV;
    public ArrayList<RentCarOrderResultItemLayout> items;
    private View lineV2;
    private TextView tipTv;

    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a LinearLayout, or this cast throws ClassCastException.
        layout = (LinearLayout)designer.getContentLayout();
        evaluateResultLayout = new com.brivedex.yueyun.layout.rentcarorderdetail.RentCarOrderEvaluateResultLayout(context);
        lineV = new View(context);
        // The list starts empty; setWidgets fills it through initItems.
        items = new ArrayList<>();
        lineV2 = new View(context);
        tipTv = new TextView(context);
    }
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding,0,padding,padding);
        // Padding on the left, right and bottom keeps the children off the rounded background
        // edges.
        layout.setBackgroundResource(R.drawable.sha_white_r5);

        layout.addView(evaluateResultLayout);
        // The evaluation block is initialized after being added, as the nested layouts here need.
        evaluateResultLayout.initialize();
        new XPxArea(evaluateResultLayout).set(0,padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineV);
        lineV.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineV).set(0, padding, XPxArea.Definition.FILL_PARENT, space*2);

        // initItems adds views in the middle of setWidgets, so the rows land between the two
        // dividers; moving this call moves them on screen.
        initItems();

        layout.addView(lineV2);
        lineV2.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineV2).set(0, padding, XPxArea.Definition.FILL_PARENT, space*2);

        layout.addView(tipTv);
        new TextViewTools(tipTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GREEN);
        new XPxArea(tipTv).set(XPxArea.Definition.CENTER,padding, XPxArea.Definition.WRAP_CONTENT);
        // This fixed notice text is set here and not exposed, so callers cannot change it.
        tipTv.setText("押金及授额度已返回到对应账户，请及时查收");
    }


    /**
     * Creates the result rows, adds each to the vertical layout and records it in items in the
     * same order.
     */
    private void initItems() {
        // The count is fixed at five rows whatever the data, so callers can use items indices 0 to
        // 4.
        for (int i = 0; i < 5; i++) {
            final RentCarOrderResultItemLayout itemLayout = new RentCarOrderResultItemLayout(context);
            layout.addView(itemLayout);
            items.add(itemLayout);
            // Every row gets the same font size and black color.
            new TextViewTools(itemLayout).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_BLACK);
            // The first row gets a full padding above it to clear the divider; each later row gets
            // padding/2. For example, with padding 30 that is 30 and then 15 px.
            if (i==0) {
                new XPxArea(itemLayout).set(0,padding, XPxArea.Definition.WRAP_CONTENT);
            } else {
                new XPxArea(itemLayout).set(0,padding/2, XPxArea.Definition.WRAP_CONTENT);
            }

        }
    }

}
