/*
 * Shows an order number in the left value text view of a layout built by its designer.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.OrderDetailActivityOrderNoLayoutDesigner;

import java.math.BigDecimal;

public class OrderDetailActivityOrderNoLayout extends MRelativeLayout{

    private XDesigner designer;
    private OrderDetailActivityOrderNoLayoutDesigner uiDesigner;

    public OrderDetailActivityOrderNoLayout(Context context) {
        super(context);
    }


    public OrderDetailActivityOrderNoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the views through the designer, passing -1 and the four values; showData depends on
     * this having run.
     */
    public void initialize(double pl,double pt,double pr,double pb) {
        designer = new XDesigner();
        uiDesigner = (OrderDetailActivityOrderNoLayoutDesigner) designer.design(this,-1,pl,pt,pr,pb);
    }

    public void showData(String orderNo, BigDecimal totalPrice) {
        if (totalPrice == null) {
            BigDecimal zeroPrice = BigDecimal.ZERO;
        }
        uiDesigner.leftValueTextView.setText(orderNo);
    }
}
