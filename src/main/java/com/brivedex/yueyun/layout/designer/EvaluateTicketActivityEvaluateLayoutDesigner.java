/*
 * Builds an evaluation card, a white vertical LinearLayout with three parts. The top row holds the
 * "总体" label, the star score layout and a red result text on the same row. Below it are a thin
 * gray divider and a five-line transparent text input. getWidgets creates the widgets, including
 * the score layout, and setWidgets initialises and arranges them in order.
 */
package com.brivedex.yueyun.layout.designer;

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

import org.xutils.common.util.DensityUtil;

public class EvaluateTicketActivityEvaluateLayoutDesigner extends LayoutDesigner{

    public LinearLayout layout;

    private RelativeLayout topLayout;
    private TextView tipTextView;
    public EvaluateTicketActivityEvaluateItemLayout scoreLayout;
    public TextView evaluateTextView;

    private View lineView;

    public EditText evaluateEditText;

    @Override
    protected void getWidgets() {
        layout = (LinearLayout)this.designer.getContentLayout();
        topLayout = new RelativeLayout(context);
        tipTextView = new TextView(context);
        scoreLayout = new EvaluateTicketActivityEvaluateItemLayout(context);
        evaluateTextView = new TextView(context);
        lineView = new View(context);
        evaluateEditText = new EditText(context);
    }

    @Override
    protected void setWidgets() {
        // The outer layout pads only left and bottom, while topLayout adds its own top, right and
        // bottom padding. As a result, the divider and input run to the right edge and only the
        // top row is inset on the right.
        layout.setPadding(padding, 0, 0, padding);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(topLayout);
        topLayout.setPadding(0, padding, padding, padding);
        new XPxArea(topLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

            topLayout.addView(tipTextView);
            tipTextView.setText("总体");
            new TextViewTools(tipTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
            new XPxArea(tipTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

            // The score layout is initialised before it is attached and positioned, so its stars
            // exist by the time it is placed.
            scoreLayout.initialize();
            topLayout.addView(scoreLayout);
            // The stars are linked to the "总体" label through leftConnectRight, with a padding
            // offset.
            new XPxArea(scoreLayout).leftConnectRight(tipTextView).set(padding, 0, XPxArea.Definition.WRAP_CONTENT);

            topLayout.addView(evaluateTextView);
            new TextViewTools(evaluateTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_RED).sizePx(FontSize.s25(context));
            new XPxArea(evaluateTextView).set(2147483641.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(Color.GRAY);
        // The divider is full width and space pixels tall.
        new XPxArea(lineView).set(0, 0, XPxArea.Definition.FILL_PARENT, space);

        layout.addView(evaluateEditText);
        evaluateEditText.setBackgroundColor(XColor.LUCENCY);
        evaluateEditText.setHint("来分享您的乘车感受吧!");
        // EditText.setTextSize without a unit reads its value as scaled pixels, so the pixel font
        // size is converted through DensityUtil.px2dip first.
        evaluateEditText.setTextSize(DensityUtil.px2dip(FontSize.s25(context)));
        // Five fixed lines with top-left gravity give the input a set height that does not depend
        // on how much is typed.
        evaluateEditText.setLines(5);
        evaluateEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        new XPxArea(evaluateEditText).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... params) {

    }
}
