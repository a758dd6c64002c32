/*
 * Shows a label with a check image beside it and switches that image between checked and unchecked
 * drawables. initialize sets the label and starts unchecked. It must run before showSelect, which
 * needs the views it builds.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.SelectItemLayoutDesigner;

/**
 *   选择框
 */
public class SelectItemLayout extends RelativeLayout {
    private SelectItemLayoutDesigner uiDesigner;
    private XDesigner designer;
    public SelectItemLayout(Context context) {
        super(context);
    }

    public SelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void initialize(String text){
        designer=new XDesigner();
        uiDesigner=(SelectItemLayoutDesigner)designer.design(this,-1);
        uiDesigner.tipTextView.setText(text);
        showSelect(false);
    }
    /**
     * Loads the image into selectImageView through Glide. It only changes the picture and stores
     * no selected state, so callers must track that themselves.
     */
    public void showSelect(boolean select){
        if(select){
            Glide.with(getContext()).load(R.drawable.check_on_3).into(uiDesigner.selectImageView);
        }else{
            Glide.with(getContext()).load(R.drawable.check_off_3).into(uiDesigner.selectImageView);
        }
    }
}
