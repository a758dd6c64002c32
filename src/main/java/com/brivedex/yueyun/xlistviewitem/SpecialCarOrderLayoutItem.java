/*
 * Shows one special-car order as four label and value rows: departure place, destination,
 * departure time and order total in yuan. The departure time is read as seconds and turned into
 * milliseconds by appending "000" to its text before parsing.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.SpecialCarOrderVo;
import com.brivedex.yueyun.xlistviewitem.designer.SpecialCarOrderLayoutItemDesigner;

public class SpecialCarOrderLayoutItem extends XBaseRecyclerViewItem {


    private XDesigner designer;
    private SpecialCarOrderLayoutItemDesigner uiDesigner;

    private SpecialCarOrderVo specialCarOrderVo;


    public SpecialCarOrderLayoutItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

        designer = new XDesigner();
        uiDesigner = (SpecialCarOrderLayoutItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {

    }


    @Override
    public void showData(Object data) {

        specialCarOrderVo = (SpecialCarOrderVo) data;


        // 容错
        if (specialCarOrderVo == null) {
            return;
        }


        uiDesigner.infoItemLayouts.get(0).showData("出发地", specialCarOrderVo.getLocationBuilding());
        uiDesigner.infoItemLayouts.get(1).showData("目的地", specialCarOrderVo.getDestinationBuilding());
        // For example, a value of 90 becomes 90000. A value that is not all digits, including
        // null, makes Long.parseLong throw NumberFormatException.
        uiDesigner.infoItemLayouts.get(2).showData("出发时间", TimeTools2.getStringByLong(Long.parseLong(specialCarOrderVo.getAppointmentTime() + "000"), "yyyy-MM-dd HH:mm:ss"));
        uiDesigner.infoItemLayouts.get(3).showData("订单总额", specialCarOrderVo.getPay() + "元");

    }

}
