/*
 * Shows up to four localCate entries from AmusementManager.getLocalCateVOs in the designer's fixed
 * item layouts, and hides the whole section when the list is null or empty. Title taps and item
 * taps go to one callback, and item taps carry the tapped AmusementVO. Unlike the hotel section,
 * no item layouts are created here, and entries past the fourth are not displayed.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeLocalCateLayoutDesigner;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class MainActivityHomeLocalCateLayout extends LinearLayout{
    private XDesigner designer;
    private MainActivityHomeLocalCateLayoutDesigner uiDesigner;
    private MainActivityHomeLocalCateLayoutCallBack callBack;
    private ArrayList<AmusementVO> localCateVOs;
    public MainActivityHomeLocalCateLayout(Context context){
        super(context);
    }
    public MainActivityHomeLocalCateLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    public void initialize(double weight, double height, double leftMargin, double rightMargin){
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeLocalCateLayoutDesigner)
                designer.design(this, -1, weight, height, leftMargin, rightMargin);
        addListener();
    }
    private void addListener(){
        uiDesigner.titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.clickTitle();
                }
            }
        });
        // Setting the item callbacks once is enough, because this class never changes the
        // itemLayouts list after design.
        for (MainActivityHomeLocalCateItemLayout itemLayout : uiDesigner.itemLayouts){
            itemLayout.setCallBack(new MainActivityHomeLocalCateItemLayout.MainActivityHomeLocalCateItemLayoutCallBack() {
                @Override
                public void click(AmusementVO amusementVO) {
                    if(callBack != null){
                        callBack.click(amusementVO);
                    }
                }
            });
        }
    }
    public void showData(){
        localCateVOs = AmusementManager.getLocalCateVOs();
        if(localCateVOs == null || localCateVOs.size() == 0){
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for(int i = 0; i < localCateVOs.size(); i++){
                // A null image is replaced in the VO itself before display, so the image binder
                // always receives a non-null string.
                if(localCateVOs.get(i).getImage() == null){
                    localCateVOs.get(i).setImage("");
                }
                // Indexes 0 to 3 map to item layouts, so itemLayouts must hold at least four
                // entries. With six VOs, only the first four are shown.
                if(i < 4){
                    uiDesigner.itemLayouts.get(i).setVisibility(VISIBLE);
                    uiDesigner.itemLayouts.get(i).showData(localCateVOs.get(i));
                }
            }
            // Hides the slots the list leaves empty. With 2 VOs, items 2 and 3 go GONE; with 4 or
            // more VOs the loop does not run.
            for(int i = localCateVOs.size(); i < 4; i++){
                uiDesigner.itemLayouts.get(i).setVisibility(GONE);
            }
        }
    }
    public void setCallBack(MainActivityHomeLocalCateLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeLocalCateLayoutCallBack{
        void clickTitle();
        void click(AmusementVO amusementVO);
    }
}
