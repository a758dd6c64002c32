/*
 * A function bar for picture selection that shows the current folder name and, when asked, a
 * preview button. initialize builds the views and wires two click handlers, one for the folder
 * area and one for the preview text. Each handler forwards to the matching callback method only
 * when a callback is set. showData updates the folder label and decides whether preview is shown.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.SelectPictureFunctionLayoutDesigner;

public class SelectPictureFunctionLayout extends RelativeLayout{

    private SelectPictureFunctionLayoutCallBack callBack;
    private SelectPictureFunctionLayoutDesigner uiDesigner;
    private XDesigner designer;

    public SelectPictureFunctionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the bar from the four margins through XDesigner, then attaches both click handlers.
     * It must run before showData.
     */
    public void initialize(double marginLeft, double marginTop, double marginRight, double marginBottom){
        designer = new XDesigner();
        uiDesigner = (SelectPictureFunctionLayoutDesigner)designer.design(
                this,-1,marginLeft,marginTop,
                marginRight,marginBottom
        );
        addListener();
    }

    /**
     * Both handlers read callBack at tap time, so setCallBack may be called before or after
     * initialize.
     */
    private void addListener() {
        uiDesigner.floderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null)
                    callBack.clickFloder();
            }
        });
        uiDesigner.previewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null)
                    callBack.clickPreview();
            }
        });
    }

    /**
     * Only a previousType of exactly 1 shows the preview text. Any other value, including 0 or
     * negative values, hides it with GONE.
     */
    public void showData(String floderName,int previousType){
        uiDesigner.floderTextView.setText(floderName);
        if(previousType == 1)
            uiDesigner.previewTextView.setVisibility(VISIBLE);
        else
            uiDesigner.previewTextView.setVisibility(GONE);
    }

    public void setCallBack(SelectPictureFunctionLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * clickFloder fires on a tap of the folder area, and clickPreview on a tap of the preview
     * text.
     */
    public interface SelectPictureFunctionLayoutCallBack{
        void clickFloder();
        void clickPreview();
    }
}
