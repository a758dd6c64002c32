/*
 * Shows a titled station list and reports the tapped station. showData fills the list and, when
 * asked, puts a catch-all entry with id -1 at the top. Item taps go straight to the callback as a
 * StationVO, and long presses are ignored.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.dialoglayout.designer.StationsSelectDialogLayoutDesigner;
import com.brivedex.yueyun.vo.StationVO;

import java.util.ArrayList;

public class StationsSelectDialogLayout extends LinearLayout {

	private StationsSelectDialogLayoutDesigner uiDesigner;
	private StationsSelectDialogLayoutCallBack callBack;
	private XDesigner designer;

	public StationsSelectDialogLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps) {
		designer = new XDesigner();
		uiDesigner = (StationsSelectDialogLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp, hp,
				wps, hps);
		addListener();
	}

	public void addListener() {
		uiDesigner.stationListView.setItemCallBack(new OnXBaseRecyclerCallBack() {

			@Override
			public void onLongClick(Object object, int position) {
			}

			@Override
			public void onClick(Object object, int position) {
				// The clicked object is cast to StationVO, so the list must hold only stations.
				if (callBack != null) {
					callBack.clickStation((StationVO) object);
				}
			}
		});
	}

	public void showData(String title, ArrayList<StationVO> list, boolean isNeedAll) {
		uiDesigner.titleTextView.setText(title);
		// A null list updates only the title and leaves the list view as it was.
		if (list == null) {
			return;
		}
		// The list is shown first. When isNeedAll is set, it is shown a second time after the
		// catch-all entry may have been added.
		uiDesigner.stationListView.showData(list);
		if (isNeedAll) {
			// The catch-all entry starts selected and is cleared at the first selected station,
			// where the scan stops. If no station is selected, it stays selected.
			StationVO allVO = new StationVO();
			allVO.setId(-1);
			allVO.setName("不限");
			allVO.setSelect(true);
			boolean isExitsAll = false;
			for (StationVO vo : list) {
				if ("不限".equals(vo.getName())) {
					isExitsAll = true;
				}
				if (vo.isSelect()) {
					allVO.setSelect(false);
					break;
				}
			}
			if (!isExitsAll) {
				// The entry is inserted into the caller's own list. Calling again with that list
				// finds the entry by name, so no second one is added.
				list.add(0, allVO);
			}
			uiDesigner.stationListView.showData(list);
		}
	}

	public interface StationsSelectDialogLayoutCallBack {

		public void clickStation(StationVO stationVO);
	}

	public void setCallBack(StationsSelectDialogLayoutCallBack callBack) {
		this.callBack = callBack;
	}
}
