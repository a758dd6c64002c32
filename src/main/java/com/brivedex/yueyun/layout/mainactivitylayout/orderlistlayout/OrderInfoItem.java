/*
 * A single order row view. initialize hands four proportion values to the item designer to build
 * the row, and showData passes that designer and an order to
 * OrderWriteDataTools.writeReturnOrderItemInfo to fill in the fields. initialize must come before
 * showData, because uiDesigner is null until then.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer.OrderInfoItemDesigner;
import com.brivedex.yueyun.tools.OrderWriteDataTools;
import com.brivedex.yueyun.vo.OrderVO;

/**
 * 订单Item
 */
public class OrderInfoItem extends RelativeLayout {
    private XDesigner designer;
    private OrderInfoItemDesigner uiDesigner;

    public OrderInfoItem(Context context) {
        super(context);
    }

    public OrderInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double topHeightScale, double headerScale, double centerHeightScale, double centerDataScale) {
        designer = new XDesigner();
        // The four scale values are forwarded to design in the same order, after the view and -1.
        uiDesigner = (OrderInfoItemDesigner) designer.design(this, -1, topHeightScale, headerScale, centerHeightScale, centerDataScale);
    }

    /**
     * 显示数据
     */
    public void showData(OrderVO orderVO) {
        OrderWriteDataTools.writeReturnOrderItemInfo(uiDesigner, orderVO);
    }
}
