/*
 * Row of indicator dots centred in this view. initialize() sets this view's area and adds a
 * horizontal, wrap-content content row. showData() fills that row with num plain views, and
 * setCurrentSelect() marks one of them. The selected dot gets the select background and a width of
 * 15 dp converted to px. The others get the normal background and half of Global.padding as width.
 * setNormalPoint and setSelectPoint must be called before showData, since the resource ids are
 * read when dots are built and redrawn.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.Global;

import java.util.ArrayList;

public class PPPLayout extends RelativeLayout {
    private ArrayList<View> pointViews;
    private Context context;
    private LinearLayout contentLayout;
    private int normalResId, selectResId, index;
    /**
     * Height passed to initialize(); each new dot starts h wide and h tall.
     */
    private double h;

    public PPPLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public PPPLayout(Context context) {
        super(context);
        this.context = context;
    }

    public void initialize(double x, double y, double w, double h) {
        this.h = h;
        XPxArea area = new XPxArea(this);
        area.set(x, y, w, h);

        contentLayout = new LinearLayout(context);
        addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        XPxArea areaContent = new XPxArea(contentLayout);
        areaContent.set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        pointViews = new ArrayList<>();
    }

    public void setNormalPoint(final int id) {
        this.normalResId = id;
    }

    public void setSelectPoint(final int id) {
        this.selectResId = id;
    }

    public void showData(final int num, final double pointSpace) {
        contentLayout.removeAllViews();
        pointViews.clear();
        for (int i = 0; i < num; i++) {
            View view = new View(context);
            view.setBackgroundResource(normalResId);
            pointViews.add(view);
            contentLayout.addView(view);
            XPxArea areaStart = new XPxArea(view);
            // The first dot has no x offset and each later dot is offset by pointSpace, e.g. 3
            // dots with pointSpace 10 get offsets 0, 10, 10.
            if (i==0){
                areaStart.set(0, 0, h, h);
            }else{
                areaStart.set(pointSpace, 0, h, h);
            }

        }
        // The width set above is replaced here, because setCurrentSelect resizes every dot.
        setCurrentSelect(0);
    }

    public void setCurrentSelect(int index) {
        // An index at or past the dot count is ignored and the stored index stays as it was. A
        // negative index passes this check, leaving every dot normal.
        if (index < pointViews.size()) {
            for (int i = 0; i < pointViews.size(); i++) {
                if (i != index) {
                    pointViews.get(i).setBackgroundResource(normalResId);
                    // The cast holds because every dot is a direct child of the horizontal
                    // contentLayout.
                    LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) pointViews.get(i).getLayoutParams();
                    buttonParams.width=Global.padding(context)/2;
                    pointViews.get(i).setLayoutParams(buttonParams);
                }
                else {
                    pointViews.get(index).setBackgroundResource(selectResId);
                    LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) pointViews.get(i).getLayoutParams();
                    buttonParams.width= DensityUtils.dip2px(context,15);
                    pointViews.get(index).setLayoutParams(buttonParams);
                }
            }
            this.index=index;
        }
    }

    public int getCurrentIndex() {
        return index;
    }
}
