/*
 * Shows a finished evaluation as a star score plus review text. initialize builds the views and
 * must come before showData.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderEvaluateResultLayoutDesigner;

public class RentCarOrderEvaluateResultLayout extends RelativeLayout
{

    private XDesigner designer;
    private RentCarOrderEvaluateResultLayoutDesigner uiDesigner;


    public RentCarOrderEvaluateResultLayout(Context context)
    {
        super(context);
    }


    public void initialize()
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderEvaluateResultLayoutDesigner) designer.design(this, -1);
    }


    /**
     * 显示车辆评价
     */
    public void showData(int score, String evaluate)
    {
        // The score is passed as-is to scoreCountLayout's showScore, with no range check here.
        uiDesigner.scoreCountLayout.showScore(score);

        uiDesigner.evaluateTv.setText(evaluate);
    }

}
