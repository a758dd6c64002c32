/*
 * Shows one localSpecialty entry. showData fills the title and summary text and binds the image
 * with rounded corners through BindImageTools. A tap anywhere on the item passes the last shown
 * AmusementVO to the callback. initialize must run first to build the views.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeLocalSpecialtyItemLayoutDesigner;
import com.brivedex.yueyun.tools.BindImageTools;
import com.brivedex.yueyun.vo.AmusementVO;

public class MainActivityHomeLocalSpecialtyItemLayout extends MLinearLayout{
    private XDesigner designer;
    private MainActivityHomeLocalSpecialtyItemLayoutDesigner uiDesigner;
    private AmusementVO amusementVO;
    private MainActivityHomeLocalSpecialtyItemLayoutCallBack callBack;
    public MainActivityHomeLocalSpecialtyItemLayout(Context context){
        super(context);
    }
    public MainActivityHomeLocalSpecialtyItemLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    public void initialize(double weight, double height, double leftMargin, double rightMargin){
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeLocalSpecialtyItemLayoutDesigner)
                designer.design(this, -1, weight, height, leftMargin, rightMargin);
        addListener();
    }
    private void addListener(){
        // The listener is on this view itself, so the whole item area is clickable.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.clickLocalSpecialtyItem(amusementVO);
                }
            }
        });
    }
    public void showData(AmusementVO amusementVO){
        // The VO is kept before the null check, so a null makes later taps report null while the
        // views show their earlier content.
        this.amusementVO = amusementVO;
        if(amusementVO == null)return;
        // Only title and summary are guarded here, and a null keeps the previous text. getImage
        // goes to bindRoundRect as is, so how a null image is handled is up to BindImageTools.
        if(amusementVO.getTitle() != null){
            uiDesigner.titleTextView.setText(amusementVO.getTitle());
        }
        if(amusementVO.getText() != null){
            uiDesigner.summaryTextView.setText(amusementVO.getText());
        }
        BindImageTools.bindRoundRect(uiDesigner.imageView, amusementVO.getImage());
    }

    public void setCallBack(MainActivityHomeLocalSpecialtyItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeLocalSpecialtyItemLayoutCallBack{
        void clickLocalSpecialtyItem(AmusementVO amusementVO);
    }
}
