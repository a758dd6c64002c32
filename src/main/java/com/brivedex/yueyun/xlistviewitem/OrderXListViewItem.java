/*
 * Shows a single OrderVO as a list row: OrderWriteDataTools.write fills the designer's views from
 * the order, and three click handlers report back through beClick. Tapping the background sends
 * the order with code 0. Either button sends code 1 with a map holding the button's current text
 * under "name" and the order under "order", so the receiving side tells the actions apart by
 * label.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.tools.OrderWriteDataTools;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.xlistviewitem.designer.OrderXListViewItemDesigner;

import java.util.HashMap;
import java.util.Map;

public class OrderXListViewItem extends XBaseRecyclerViewItem {

    private OrderXListViewItemDesigner uiDesigner;
    private XDesigner designer;
    private OrderVO orderVO;

    public OrderXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();

        uiDesigner = (OrderXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.backgroundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(orderVO, 0);
            }
        });
        uiDesigner.button1TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> hashMap = new HashMap<String, Object>() {{
                    put("name", uiDesigner.button1TextView.getText().toString());
                    put("order", orderVO);
                }};
                beClick(hashMap, 1);
            }
        });
        uiDesigner.button2TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> hashMap = new HashMap<String, Object>() {{
                    put("name", uiDesigner.button2TextView.getText().toString());
                    put("order", orderVO);
                }};
                beClick(hashMap, 1);
            }
        });
    }

    @Override
    public void showData(Object data) {
        orderVO = (OrderVO) data;
        // The order is stored before writing so later clicks report the same object that was
        // rendered; a null order is passed through to write unchanged.
        OrderWriteDataTools.write(uiDesigner, orderVO);
    }

}
