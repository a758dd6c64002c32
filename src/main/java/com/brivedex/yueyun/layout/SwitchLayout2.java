/*
 * A horizontal tab switch with caller-chosen colours, where the selected label turns bold and a
 * line view slides under it. initialize builds the tabs from the names and sets the index to -1.
 * The optional init and setLineHeight calls change the line's background and size. select restyles
 * every label and moves the line by a fixed step per index. It calls back only for taps.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.SwitchLayout2Designer;
import com.brivedex.yueyun.tools.AnimTools;

public class SwitchLayout2 extends RelativeLayout{

    /**
     * The names passed to initialize; the loops in select use the designer's own names array for
     * their length.
     */
    public String[] names;

    private SwitchLayoutCallBack callBack;
    private SwitchLayout2Designer uiDesigner;
    private XDesigner designer;
    private int defaultColor;
    private int selectColor;

    private int index;

    public SwitchLayout2(Context context) {
        super(context);
    }

    public SwitchLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Only selectColor reaches the designer. Both colours are kept here so that select can restyle
     * the labels later.
     */
    public void initialize(String[] names,int defaultColor,int selectColor){
        designer = new XDesigner();
        uiDesigner = (SwitchLayout2Designer)designer.design(
                this,-1,names,selectColor
        );
        index = -1;
        this.names = names;
        this.defaultColor = defaultColor;
        this.selectColor = selectColor;
        addListener();
    }

    /**
     * Swaps the line's background to a drawable resource; it must be called after initialize.
     */
    public void init(int selectImageId){
        uiDesigner.lineView.setBackgroundResource(selectImageId);
    }

    /**
     * The width is always nine times the height; for example, a height of 4 gives a width of 36.
     * This assumes the line's layout params are RelativeLayout params, since the cast would fail
     * otherwise.
     */
    public void setLineHeight(int height){

        LayoutParams params = (LayoutParams)uiDesigner.lineView.getLayoutParams();
        params.height = height;
        params.width = (int) (height * 9);
        uiDesigner.lineView.setLayoutParams(params);

    }

    private void addListener() {
        for (MRelativeLayout relativeLayout:uiDesigner.pieceLayouts){
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v.getId(),true);
                }
            });
        }
    }

    public void select(final int id,final boolean isTap){
        // There is no early return here: selecting the current tab again restyles the tabs, moves
        // the line and calls back again for a tap.
        index = id;
        for (int i=0;i<uiDesigner.names.length;i++){
            if(i == index){
                uiDesigner.pieceTextViews.get(i).setTextColor(selectColor);
                uiDesigner.pieceTextViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Raises the selected label above its siblings in drawing order.
                uiDesigner.pieceTextViews.get(i).bringToFront();
            }else {
                uiDesigner.pieceTextViews.get(i).setTextColor(defaultColor);
                uiDesigner.pieceTextViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        // The line moves to index × (pieceWidth + padding × 5). For example, with pieceWidth 100
        // and padding 4 the step is 120, so index 2 gives an offset of 240.
        AnimTools.setTranslateX(uiDesigner.lineView,index * (uiDesigner.pieceWidth + uiDesigner.padding * 5));

        // Changes made from code, with isTap false, update the view silently.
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
