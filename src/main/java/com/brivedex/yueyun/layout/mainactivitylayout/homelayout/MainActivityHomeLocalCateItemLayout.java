/*
 * Shows one localCate entry as a rectangular image with a title through BindImageTools, and
 * reports the last shown AmusementVO when its inner layout is tapped. initialize builds the views
 * and must come before showData.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeLocalCateItemLayoutDesigner;
import com.brivedex.yueyun.tools.BindImageTools;
import com.brivedex.yueyun.vo.AmusementVO;

public class MainActivityHomeLocalCateItemLayout extends MRelativeLayout{
    private XDesigner designer;
    private MainActivityHomeLocalCateItemLayoutDesigner uiDesigner;
    private MainActivityHomeLocalCateItemLayoutCallBack callBack;
    private AmusementVO localCateVO;
    /**
     * Only a Context constructor exists, so this view is built in code; Android's XML inflation
     * needs a (Context, AttributeSet) constructor.
     */
    public MainActivityHomeLocalCateItemLayout(Context context){
        super(context);
    }
    public void initialize(double weight, double height, double topMargin, double bottomMargin){
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeLocalCateItemLayoutDesigner) designer.design(
                this, -1, weight, height, topMargin, bottomMargin);
        addListener();
    }
    private void addListener(){
        // The listener is on the designer's inner layout, not on this view, so only taps inside
        // that area count.
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.click(localCateVO);
                }
            }
        });
    }
    public void showData(AmusementVO localCateVO){
        // The VO is stored even when null, so a later tap reports null while the old image and
        // title stay on screen.
        this.localCateVO = localCateVO;
        if(localCateVO != null){
            BindImageTools.bindRect(uiDesigner.imageView, localCateVO.getImage());
            uiDesigner.titleTextView.setText(localCateVO.getTitle());
        }
    }
    public void setCallBack(MainActivityHomeLocalCateItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeLocalCateItemLayoutCallBack{
        void click(AmusementVO amusementVO);
    }
}
