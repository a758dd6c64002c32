/*
 * Builds an evaluation summary with two parts. The first is a horizontal row with a green "评分："
 * label and a star bar. The second is a black comment text placed under that row. The label and
 * row are private and fixed here; only the star bar and the comment text are public for other code
 * to fill. getWidgets must run before setWidgets, which uses the views it creates.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail.designer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.rentcarorderdetail.ScoreLayout;

public class RentCarOrderEvaluateResultLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;

    private LinearLayout scoreLayout;
    private TextView scoreTipTv;
    public ScoreLayout scoreCountLayout;
    public TextView evaluateTv;

    protected void design(Object... objects) {}
    protected void getWidgets() {
        // The content layout must be a RelativeLayout, or this cast throws ClassCastException.
        layout = (RelativeLayout)designer.getContentLayout();
        scoreLayout = new LinearLayout(context);
        scoreTipTv = new TextView(context);
        scoreCountLayout = new ScoreLayout(context);
        evaluateTv = new TextView(context);
    }
    protected void setWidgets() {
        layout.addView(scoreLayout);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The score row wraps its content, so its width is the label plus the stars.
        new XPxArea(scoreLayout).set(0,0, XPxArea.Definition.WRAP_CONTENT);

            scoreLayout.addView(scoreTipTv);
            new TextViewTools(scoreTipTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_GREEN);
            new XPxArea(scoreTipTv).set(0,XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
            // The label text is fixed here and never changes; only the star bar and evaluateTv are
            // meant to receive data.
            scoreTipTv.setText("评分：");

            scoreLayout.addView(scoreCountLayout);
            // initialize gets the "on" star drawable, R.drawable.shape_lucency as the second
            // drawable, and a star size of screenH*0.025 (50 px when screenH is 2000).
            scoreCountLayout.initialize(R.drawable.ic_rentcar_star_on, R.drawable.shape_lucency, screenH*0.025);
            // Touch is turned off so the stars show a given score and the user cannot change it
            // here.
            scoreCountLayout.setTouchEnabled(false);
            new XPxArea(scoreCountLayout).set(0,XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(evaluateTv);
        new TextViewTools(evaluateTv).defaulPadding(false).sizePx(FontSize.s23(context)).textColor(XColor.TEXT_BLACK);
        // The comment text is anchored below the whole score row, not below the label, so it
        // clears the stars whichever one is taller.
        new XPxArea(evaluateTv).topConnectBottom(scoreLayout).set(0,padding/2, XPxArea.Definition.WRAP_CONTENT);
    }
}
