/*
 * Builds the evaluation panel's view tree: a vertical container with a top row, a thin gray
 * divider and a multi-line comment box. The top row holds a fixed label, the score row and a
 * rating text view. getWidgets creates the views, and setWidgets styles, nests and positions them.
 * The public fields are the ones EvaluateLayout reads and listens to.
 */
package com.brivedex.yueyun.layout.evaluaterentcarorder.designer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import org.xutils.common.util.DensityUtil;

public class EvaluateLayoutDesigner extends LayoutDesigner{


    public LinearLayout layout;
    private RelativeLayout topLayout;
    private TextView tipTextView;
    public EvaluateTicketActivityEvaluateItemLayout scoreLayout;
    public TextView evaluateTextView;
    private View lineView;
    public EditText evaluateEditText;


    @Override
    protected void design(Object... params) {

    }

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        topLayout = new RelativeLayout(context);
        tipTextView = new TextView(context);
        scoreLayout = new EvaluateTicketActivityEvaluateItemLayout(context);
        evaluateTextView = new TextView(context);
        lineView = new View(context);
        evaluateEditText = new EditText(context);
    }

    @Override
    protected void setWidgets() {
        // Padding goes only on the left and bottom. The top row adds its own top and right
        // padding, so the label and score row still get space on every side.
        layout.setPadding(padding,0,0,padding);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x,y,w,h);

        layout.addView(topLayout);
        topLayout.setPadding(0,padding,padding,padding);
        new XPxArea(topLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);


        topLayout.addView(tipTextView);
        tipTextView.setText("总体");
        new TextViewTools(tipTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(tipTextView).set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);


        // The score row builds its own content before it is placed inside the top row.
        scoreLayout.initialize();

        topLayout.addView(scoreLayout);

        // The score row is placed relative to the label and offset by one padding unit, so it does
        // not touch the label text.
        new XPxArea(scoreLayout).leftConnectRight(tipTextView).set(padding,0,XPxArea.Definition.WRAP_CONTENT);


        topLayout.addView(evaluateTextView);
        new TextViewTools(evaluateTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_RED).sizePx(FontSize.s25(context));
        new XPxArea(evaluateTextView).set(2.147483641E09,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(Color.GRAY);
        // The divider spans the full width and is space pixels tall, separating the rating row
        // from the comment box.
        new XPxArea(lineView).set(0,0,XPxArea.Definition.FILL_PARENT,space);

        layout.addView(evaluateEditText);
        evaluateEditText.setBackgroundColor(XColor.LUCENCY);
        evaluateEditText.setHint("来分享您的用车感受吧!");
        // setTextSize(float) takes scaled units, so the pixel size from FontSize is converted with
        // px2dip to keep the comment text in line with the pixel-sized labels above.
        evaluateEditText.setTextSize(DensityUtil.px2dip( FontSize.s25(context)));
        // Five fixed lines and top-left gravity make the box a tall writing area with the cursor
        // starting in its corner.
        evaluateEditText.setLines(5);
        evaluateEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        new XPxArea(evaluateEditText).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
    }
}
