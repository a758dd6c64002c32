/*
 * Binds one station to a row whose only changing part is a check image: check_on_3 when the
 * station is selected and check_off_3 otherwise. A click on the content area reports the station
 * through beClick with code 1, leaving any change of selection to the listener.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.xlistviewitem.designer.SelectStartStationListViewItemDesigner;

public class SelectStartStationListViewItem extends XBaseRecyclerViewItem {

    private XDesigner designer;
    private SelectStartStationListViewItemDesigner uiDesigner;


    private StationVO stationVO;


    public SelectStartStationListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

        designer = new XDesigner();
        uiDesigner = (SelectStartStationListViewItemDesigner) designer.design(this, -1);


        addListener();
    }

    private void addListener() {

        uiDesigner.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(stationVO, 1);
            }
        });
    }

    @Override
    public void showData(Object data) {
        // The cast accepts only a StationVO or null; any other type throws ClassCastException.
        stationVO = (StationVO) data;




        // 是否选中
        if (stationVO.isSelect()) {
            uiDesigner.selectImageView.setImageResource(R.drawable.check_on_3);
        } else {
            uiDesigner.selectImageView.setImageResource(R.drawable.check_off_3);
        }

    }


}
