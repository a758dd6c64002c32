/*
 * Keeps exactly one trip category selected and records the choice as a list of 0/1 flags.
 * initialize must run before any other method because it builds the views and the flag list. After
 * that, a click on a category calls dispose, which rewrites the flags and pushes them to the views
 * through setSelects.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.ticketquerylayout.SelectLayout;
import com.brivedex.yueyun.xlistviewitem.designer.SelectTripCategoryLayoutDesigner;

import java.util.ArrayList;

public class SelectTripCategoryLayout extends LinearLayout {
    private XDesigner designer;
    private SelectTripCategoryLayoutDesigner uiDesigner;

    private ArrayList<Integer> selects;//记录选择状态

    public SelectTripCategoryLayout(Context context) {
        super(context);
    }

    public SelectTripCategoryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double textSize,double imgWidth,double imgHeight,double padding) {
        designer = new XDesigner();
        uiDesigner = (SelectTripCategoryLayoutDesigner) designer.design(this, -1,textSize,imgWidth,imgHeight,padding);


        // Starts with the first category flagged; the views show these flags only once dispose or
        // setSelects runs.
        selects=new ArrayList<>();
        selects.add(1);
        selects.add(0);
        selects.add(0);

        addListener();
    }//设置监听

    private void addListener() {
        for ( final SelectLayout selectLayout:uiDesigner.categoryLayouts){
            selectLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view id is used as the flag index, so each category layout's id must
                    // equal its position in the list, for example 0, 1 or 2.
                    int tpye=selectLayout.getId();
                    dispose(tpye);
                }
            });
        }
    }
    private void dispose(int type){//处理选择与背景色的关系
        for(int i=0;i<selects.size();i++){
            if(i!=type) {
                selects.set(i,0);
            }else{
                selects.set(i,1);
            }
        }
        setSelects(selects);
    }


    public ArrayList<Integer> getSelects() {
        return selects;
    }

    public void setSelects(ArrayList<Integer> selects) {
        // The given list is stored as it is and must hold at least one flag per category layout; a
        // value of 1 marks a category selected and any other value unselected.
        this.selects = selects;
        for(int i=0;i< uiDesigner.categoryLayouts.size();i++){
            uiDesigner.categoryLayouts.get(i).setSelect(selects.get(i)==1?true:false);
        }
    }
}
