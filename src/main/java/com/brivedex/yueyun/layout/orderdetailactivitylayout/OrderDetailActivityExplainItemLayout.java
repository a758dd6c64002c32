/*
 * Shows one name and value pair of an order detail in two text views built by its designer.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.OrderDetailActivityExplainItemLayoutDesigner;

public class OrderDetailActivityExplainItemLayout extends MRelativeLayout{

    private XDesigner designer;
    private OrderDetailActivityExplainItemLayoutDesigner uiDesigner;

    public OrderDetailActivityExplainItemLayout(Context context) {
        super(context);
    }


    public OrderDetailActivityExplainItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes -1 and the four values to the designer; showData and getValueTv both dereference
     * uiDesigner, so this must be called before them.
     */
    public void initialize(double pl,double pt,double pr,double pb) {
        designer = new XDesigner();
        uiDesigner = (OrderDetailActivityExplainItemLayoutDesigner) designer.design(this,-1,pl,pt,pr,pb);
    }

    public void showData(String nameText,String valueText) {
        uiDesigner.nameTextView.setText(nameText);
        uiDesigner.valueTextView.setText(valueText);
    }

    /**
     * Exposes the value view itself, for callers that need to set more than its text.
     */
    public TextView getValueTv(){
     return    uiDesigner.valueTextView;
    }
}
