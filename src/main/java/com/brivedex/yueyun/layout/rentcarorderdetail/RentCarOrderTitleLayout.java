/*
 * Header row of an order card: an icon chosen at initialize time and loaded with Glide, plus a
 * name and a status text set by showData. initialize must run before showData.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderTitleLayoutDesigner;

public class RentCarOrderTitleLayout extends RelativeLayout
{

    private XDesigner designer;
    private RentCarOrderTitleLayoutDesigner uiDesigner;


    public RentCarOrderTitleLayout(Context context)
    {
        super(context);
    }


    public void initialize(int iconResId)
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderTitleLayoutDesigner) designer.design(this, -1);

        Glide.with(getContext())
                .load(iconResId)
                .into(uiDesigner.iconIv);
    }


    /**
     * RentCarOrderInfoLayout passes the prefixed order number as name and the order stage as
     * status.
     */
    public void showData(String name,String status)
    {
        uiDesigner.nameTv.setText(name);
        uiDesigner.statusTv.setText(status);
    }

}
