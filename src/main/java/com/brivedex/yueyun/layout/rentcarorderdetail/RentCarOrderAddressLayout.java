/*
 * Shows one address line with a fixed icon: initialize builds the child views through XDesigner
 * and loads the icon with Glide, and showData then fills the address text. initialize must run
 * before showData, because uiDesigner stays null until it does.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderAddressLayoutDesigner;

public class RentCarOrderAddressLayout extends RelativeLayout
{

    private XDesigner designer;
    private RentCarOrderAddressLayoutDesigner uiDesigner;


    public RentCarOrderAddressLayout(Context context)
    {
        super(context);
    }


    public void initialize(int iconResId)
    {
        designer = new XDesigner();
        // design(this, -1) returns the view holder whose iconIv and addressTv the later calls use.
        uiDesigner = (RentCarOrderAddressLayoutDesigner) designer.design(this, -1);

        Glide.with(getContext())
                .load(iconResId)
                .into(uiDesigner.iconIv);
    }


    public void showData(String adress)
    {
        uiDesigner.addressTv.setText(adress);
    }

}
