/*
 * Shows one insurance order row (total price as "共…元", status text, holder name, policy number and
 * the ID text from getFuzzIDNo) and reports taps on the whole item with code 0.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.vo.InsuranceOrderVO;
import com.brivedex.yueyun.xlistviewitem.designer.OrderUsedInsuranceActivityXListViewItemDesigner;

public class OrderUsedInsuranceActivityXListViewItem extends XBaseRecyclerViewItem {


    private XDesigner designer;
    public OrderUsedInsuranceActivityXListViewItemDesigner uiDesigner;
    private InsuranceOrderVO insuranceOrderVO;

    public OrderUsedInsuranceActivityXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();

        uiDesigner = (OrderUsedInsuranceActivityXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        // The listener is set on the item view itself rather than on a child layout, so any tap on
        // the row reports. Before data is bound it sends null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(insuranceOrderVO, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        insuranceOrderVO = (InsuranceOrderVO) data;
        // A null VO returns early and leaves the previous texts in place.
        if (insuranceOrderVO == null) return;
        uiDesigner.insuMoneyTv.setText(String.format("共%s元", insuranceOrderVO.getPrice()));
        uiDesigner.insuStatusTv.setText(insuranceOrderVO.getStatusStr());
        uiDesigner.idNameTv.setText(insuranceOrderVO.getName());
        uiDesigner.insuNoTv.setText(String.format("保单号：%s", insuranceOrderVO.getOrderNo()));
        uiDesigner.idNoTv.setText(insuranceOrderVO.getFuzzIDNo());
    }
}
