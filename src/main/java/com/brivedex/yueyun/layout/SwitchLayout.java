/*
 * A horizontal tab switch whose labels come from a string array; the selected tab gets green text
 * and the others black. select tracks the current index, recolours every label and starts the
 * indicator animation through AnimTools. It notifies the callback only when the change came from a
 * tap. initialize must run first; it sets the index to -1, meaning none selected, and makes each
 * tab call select with its own view id.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.SwitchLayoutDesigner;
import com.brivedex.yueyun.tools.AnimTools;

public class SwitchLayout extends RelativeLayout{

    private SwitchLayoutCallBack callBack;
    private SwitchLayoutDesigner uiDesigner;
    private XDesigner designer;

    /**
     * Index of the selected tab, or -1 before any selection.
     */
    private int index;

    public SwitchLayout(Context context) {
        super(context);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double marginLeft, double marginTop,
                           double marginRight, double marginBottom,
                           String[] values, double lineHeight){
        designer = new XDesigner();
        uiDesigner = (SwitchLayoutDesigner)designer.design(
                this,-1,marginLeft,marginTop,
                marginRight,marginBottom,values,lineHeight
        );
        // With -1 as the start value, the first select call always goes ahead, even for id 0.
        index = -1;
        addListener();
    }

    private void addListener() {
        for (MRelativeLayout relativeLayout:uiDesigner.pieceLayouts){
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's id is used as the tab index. This relies on the designer
                    // giving each piece layout an id equal to its position in names.
                    select(v.getId(),true);
                }
            });
        }
    }

    /**
     * isTap is false when the owner sets the tab from code; that restyles the tabs and animates
     * but does not call back. Selecting the tab that is already current does nothing at all, so no
     * repeated callback or animation.
     */
    public void select(final int id,final boolean isTap){
        if(index == id)
            return;
        index = id;
        for (int i=0;i<uiDesigner.names.length;i++){
            if(i == index){
                uiDesigner.pieceTextViews.get(i).setTextColor(XColor.TEXT_GREEN);
            }else {
                uiDesigner.pieceTextViews.get(i).setTextColor(XColor.TEXT_BLACK);
            }
        }

        // Receives the whole designer so it can move the indicator to the new index.
        AnimTools.startSwitchLayoutAnim(uiDesigner,index);

        if(callBack != null && isTap){
            callBack.change(index);
        }
    }

    public void setCallBack(SwitchLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SwitchLayoutCallBack{
        void change(int index);
    }
}
