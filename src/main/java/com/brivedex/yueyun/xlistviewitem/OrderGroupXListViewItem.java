/*
 * Shows one list row for a group of orders, stacking one OrderInfoItem per order inside
 * infoLayout. showData binds the group, grows the item pool as needed, hides surplus items, stores
 * the first order in orderVO and lets OrderWriteDataTools.writeReturnOrder fill the rest of the
 * row. The click handlers switch on group size. A group of several orders is reported as the
 * OrderGroupVO. A single order behaves like a plain order row, reporting the OrderVO or a map of
 * button label and order. orderVO stays null until a non-empty group is bound.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.OrderInfoItem;
import com.brivedex.yueyun.tools.OrderWriteDataTools;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.xlistviewitem.designer.OrderGroupXListViewItemDesigner;

import java.util.HashMap;
import java.util.Map;

public class OrderGroupXListViewItem extends XBaseRecyclerViewItem {

    private OrderGroupXListViewItemDesigner uiDesigner;
    private XDesigner designer;
    private OrderGroupVO orderGroupVO;
    private OrderVO orderVO;//OrderGroupVO 中的第一个订单，用以参考

    public OrderGroupXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();

        uiDesigner = (OrderGroupXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.backgroundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group of more than one order is sent with code 0. A single order, or no data
                // at all, sends the first order with code 0, and that order may be null.
                if (orderGroupVO != null && orderGroupVO.getOrders() != null && orderGroupVO.getOrders().size() > 1) {
                    beClick(orderGroupVO, 0);
                } else {
                    beClick(orderVO, 0);
                }
            }
        });
        uiDesigner.button1TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderGroupVO != null && orderGroupVO.getOrders() != null && orderGroupVO.getOrders().size() > 1) {
                    // For a multi-order group, button 1 reports with code 2 only while the first
                    // order's status is 0; for any other status the tap does nothing.
                    if (orderVO.getStatus() == 0) {
                        beClick(orderGroupVO, 2);
                    }
                } else {
                    // The button's current text goes under "name" so the receiver of code 1 can
                    // tell which action was tapped. The single-order row uses the same map shape.
                    Map<String, Object> hashMap = new HashMap<String, Object>() {{
                        put("name", uiDesigner.button1TextView.getText().toString());
                        put("order", orderVO);
                    }};
                    beClick(hashMap, 1);
                }
            }
        });
        uiDesigner.button2TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderGroupVO != null && orderGroupVO.getOrders() != null && orderGroupVO.getOrders().size() > 1) {
                    if (orderVO.getStatus() == 0) {
                        // Follows the same rule as button 1 but reports with code 3.
                        beClick(orderGroupVO, 3);
                    }
                } else {
                    Map<String, Object> hashMap = new HashMap<String, Object>() {{
                        put("name", uiDesigner.button2TextView.getText().toString());
                        put("order", orderVO);
                    }};
                    beClick(hashMap, 1);
                }
            }
        });
    }

    @Override
    public void showData(Object data) {
        orderGroupVO = (OrderGroupVO) data;
        // A null or empty group clears orderVO, hides every order item and both buttons and
        // returns early.
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty()) {
            orderVO = null;
            for (OrderInfoItem item : uiDesigner.orderInfoItems) {
                item.setVisibility(GONE);
            }
            uiDesigner.button1TextView.setVisibility(GONE);
            uiDesigner.button2TextView.setVisibility(GONE);
            return;
        }

        for (int idx = 0; idx < orderGroupVO.getOrders().size(); idx++) {
            // Pooled items are reused in order, and a new item is created only when the group is
            // longer than the pool, so the pool never shrinks. For example, with five pooled items
            // and a group of three, items 0–2 are shown and items 3–4 are hidden by the loop
            // below.
            if (idx < uiDesigner.orderInfoItems.size()) {
                uiDesigner.orderInfoItems.get(idx).setVisibility(VISIBLE);
                uiDesigner.orderInfoItems.get(idx).showData(orderGroupVO.getOrders().get(idx));
            } else {
                OrderInfoItem orderInfoItem = new OrderInfoItem(getContext());
                // The new item is added to infoLayout and recorded in the pool before initialize,
                // so its pool index equals idx.
                uiDesigner.infoLayout.addView(orderInfoItem);
                uiDesigner.orderInfoItems.add(orderInfoItem);
                // The first item is initialized with uiDesigner.padding as its second argument,
                // and later items with double that value.
                if (idx == 0) {
                    orderInfoItem.initialize(0, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
                } else {
                    orderInfoItem.initialize(0, uiDesigner.padding * 2, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
                }
                orderInfoItem.showData(orderGroupVO.getOrders().get(idx));
            }
        }
        for (int idx = orderGroupVO.getOrders().size(); idx < uiDesigner.orderInfoItems.size(); idx++) {
            uiDesigner.orderInfoItems.get(idx).setVisibility(GONE);
        }

        // orderVO is set after the items are bound and before writeReturnOrder runs, so the click
        // handlers see the first order of the current group.
        orderVO = orderGroupVO.getOrders().get(0);
        OrderWriteDataTools.writeReturnOrder(uiDesigner, orderGroupVO);
    }
}
