package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.InvoiceVo;
import com.brivedex.yueyun.xlistviewitem.designer.InvoiceHistoryItemDesigner;

/**
 * 发票申请记录的一行：开票金额、开票状态、申请日期。点击整行以 tag 0 报告该条申请
 */
public class InvoiceHistoryItem extends XBaseRecyclerViewItem {

    private InvoiceVo invoiceVo;
    private InvoiceHistoryItemDesigner uiDesigner;
    private XDesigner designer;

    public InvoiceHistoryItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (InvoiceHistoryItemDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(invoiceVo, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        invoiceVo = (InvoiceVo) data;
        if (invoiceVo == null) {
            return;
        }
        uiDesigner.nameTv.setText(invoiceVo.getTotal() == null ? "" : invoiceVo.getTotal() + "元");
        uiDesigner.statusStrTv.setText(invoiceVo.getStatusStr() == null ? "" : invoiceVo.getStatusStr());
        uiDesigner.timeTv.setText(TimeTools2.getStringByDate(invoiceVo.getAddTime(), "yyyy-MM-dd"));
    }
}
