/*
 * Binds one station to a single selectLayout view, which holds both the station name and its
 * selected state. A click on it reports the station through beClick with code 0. The row never
 * changes the selection itself, so it only updates when showData runs again.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.xlistviewitem.designer.SelectStationListViewItemDesigner;

public class SelectStationListViewItem extends XBaseRecyclerViewItem {

    private XDesigner designer;
    private SelectStationListViewItemDesigner uiDesigner;


    private StationVO stationVO;


	public SelectStationListViewItem(Context context) {
		super(context);
	}

	@Override
	public void initialize() {
        
	    designer = new XDesigner();
	    uiDesigner = (SelectStationListViewItemDesigner) designer.design(this, -1);


	    addListener();
    }

    private void addListener() {

	    uiDesigner.selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(stationVO, 0);
            }
        });
    }

    @Override
	public void showData(Object data) {
        stationVO = (StationVO) data;



        // 容错
		if (stationVO == null) {
		    return;
        }



		// 站名
        uiDesigner.selectLayout.setText(stationVO.getName());
        uiDesigner.selectLayout.setSelect(stationVO.isSelect());

	}


}
