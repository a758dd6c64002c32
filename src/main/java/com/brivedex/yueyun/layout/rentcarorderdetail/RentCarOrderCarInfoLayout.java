/*
 * Shows a car's cover image, name and intro. initialize builds the views through XDesigner, and
 * showData, which needs initialize to have run first, loads the cover from a URL with Glide and
 * sets both texts.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderCarInfoLayoutDesigner;

public class RentCarOrderCarInfoLayout extends RelativeLayout
{

    private XDesigner designer;
    private RentCarOrderCarInfoLayoutDesigner uiDesigner;


    public RentCarOrderCarInfoLayout(Context context)
    {
        super(context);
    }


    public void initialize()
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderCarInfoLayoutDesigner) designer.design(this, -1);
    }


    public void showData(String coverUrl,String name,String intro)
    {
        // Glide loads asynchronously, so the image can appear after the texts. An empty coverUrl,
        // which RentCarOrderInfoLayout passes when a car type has no images, is still handed to
        // Glide.
        Glide.with(getContext())
                .load(coverUrl)
                .into(uiDesigner.coverIv);
        uiDesigner.nameTv.setText(name);
        uiDesigner.introTv.setText(intro);
    }

}
