/*
 * Shows one hotel entry on the home screen. showData copies an AmusementVO's title and text into
 * views built by XDesigner and loads its image through Glide under a darkening color filter. A tap
 * anywhere on the item hands the last shown VO to the registered callback. initialize must run
 * before showData, because it creates uiDesigner. The callback is read at click time, so it may be
 * set before or after either call.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeHotelItemLayoutDesigner;
import com.brivedex.yueyun.vo.AmusementVO;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class MainActivityHomeHotelItemLayout extends MRelativeLayout{
    private XDesigner designer;
    private MainActivityHomeHotelItemLayoutDesigner uiDesigner;
    /**
     * Holds the last value passed to showData, including null; the click listener reports this
     * value, not what the views display.
     */
    private AmusementVO amusementVO;
    private MainActivityHomeHotelItemLayoutCallBack callBack;

    public MainActivityHomeHotelItemLayout(Context context){
        super(context);
    }
    public MainActivityHomeHotelItemLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    public void initialize(double weight, double height, double leftMargin, double rightMargin){
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeHotelItemLayoutDesigner)
                designer.design(this, -1, weight, height, leftMargin, rightMargin);
        addListener();
    }
    private void addListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.clickRecommendItemItem(amusementVO);
                }
            }
        });
    }
    public void showData(AmusementVO amusementVO){
        this.amusementVO = amusementVO;
        // The VO is stored before this check, so a null makes later clicks report null while the
        // views keep their previous content.
        if(amusementVO == null)return;
        // A null title or summary leaves the old text in place, which matters when an item is
        // refilled with a different VO.
        if(amusementVO.getTitle() != null){
            uiDesigner.titleTextView.setText(amusementVO.getTitle());
        }
        if(amusementVO.getText() != null){
            uiDesigner.summaryTextView.setText(amusementVO.getText());
        }
        // The filter lays XColor.TRANSLUCENCE_BLACK_30 over the bitmap using Glide's bitmap pool,
        // and the gray rounded shape is shown until the image is ready.
        Glide.with(getContext()).load(amusementVO.getImage())
                .bitmapTransform(new ColorFilterTransformation(
                        Glide.get(getContext()).getBitmapPool(),
                        XColor.TRANSLUCENCE_BLACK_30))
                .placeholder(R.drawable.shape_roundrect_gray_gray)  // 加载占位设置
                .into(uiDesigner.imageView);    // 加载图片, 显示
    }

    public void setCallBack(MainActivityHomeHotelItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeHotelItemLayoutCallBack{
        void clickRecommendItemItem(AmusementVO amusementVO);
    }
}
