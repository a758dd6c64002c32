/*
 * Assembles the main order card from a CrOrderVo. showData hands parts of the order to five child
 * layouts held by uiDesigner: the title with order number and stage, car info, rental time, and
 * the pick-up and return addresses. initialize must run first, since the child layouts are reached
 * only through uiDesigner.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderInfoLayoutDesigner;
import com.brivedex.yueyun.vo.CrOrderVo;

public class RentCarOrderInfoLayout extends LinearLayout
{

    private XDesigner designer;
    private RentCarOrderInfoLayoutDesigner uiDesigner;


    public RentCarOrderInfoLayout(Context context)
    {
        super(context);
    }


    /**
     * This constructor lets the view be inflated from XML, but initialize still has to be called
     * before showData.
     */
    public RentCarOrderInfoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public void initialize()
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderInfoLayoutDesigner) designer.design(this, -1);
    }


    public void showData(CrOrderVo order)
    {
        // The order number gets a fixed label prefix, and the stage becomes the title's status
        // text.
        uiDesigner.titleLayout.showData("租车订单号："+order.getOrderNo(), order.getStage());
        String coverUrl="";
        // Falls back to an empty cover URL when the car type has no images, so get(0) is only
        // reached on a non-empty list. getCarType() must not return null here.
        if(order.getCarType().getImages()!=null&&!order.getCarType().getImages().isEmpty())
        {
            coverUrl=order.getCarType().getImages().get(0);
        }
        uiDesigner.carInfoLayout.showData(coverUrl, order.getCarType().getName(), order.getCarType().getIntro());
        // getCalDay() is dereferenced with toString, so it must be non-null. The time layout
        // itself returns early when either date is null.
        uiDesigner.timeLayout.showData(order.getPickTime(), order.getReturnTime(), order.getCalDay().toString());
        uiDesigner.getCarAddressLayout.showData(order.getPickAddress());
        uiDesigner.returnCarAddressLayout.showData(order.getReturnAddress());
    }

}
