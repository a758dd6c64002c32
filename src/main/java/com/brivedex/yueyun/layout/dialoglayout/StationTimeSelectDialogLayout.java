/*
 * Hosts five time rows, an all-times row and four more, together with cancel and confirm buttons.
 * A tap on a row becomes a callback carrying the row's fixed index and its text. initialize passes
 * the initial flags to the designer and wires every listener. The check marks change only when
 * showData re-applies them from a flag list; a tap alone does not update them.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.dialoglayout.designer.StationTimeSelectDialogLayoutDesigner;

import java.util.ArrayList;

public class StationTimeSelectDialogLayout extends LinearLayout {

	private StationTimeSelectDialogLayoutDesigner uiDesigner;
	private StationTimeSelectDialogLayoutCallBack callBack;
	/**
	 * The flag list given to initialize, which is also handed to the designer.
	 */
	private ArrayList<Integer> selects;
	private XDesigner designer;

	public StationTimeSelectDialogLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps, ArrayList<Integer> selects) {
		this.selects = selects;
		designer = new XDesigner();
		uiDesigner = (StationTimeSelectDialogLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp, hp,
				wps, hps, selects);
		addListener();
	}

	public void addListener() {
		uiDesigner.cancelTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				if (callBack != null) {
					callBack.cancel();
				}
			}
		});
		uiDesigner.sureTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				if (callBack != null) {
					callBack.sure();
				}
			}
		});
		// Index 0 is the all-times row and 1 to 4 are the other rows. These match the positions
		// showData reads from selects.
		uiDesigner.allTimeLayout.setCallBack(new StationTimeSelectDialogItemLayout.StationTimeSelectDialogItemLayoutCallBack() {

			@Override
			public void click(String startTime) {
				callBack(0, startTime, uiDesigner.allTimeLayout);
			}
		});
		uiDesigner.time1Layout.setCallBack(new StationTimeSelectDialogItemLayout.StationTimeSelectDialogItemLayoutCallBack() {

			@Override
			public void click(String startTime) {
				callBack(1, startTime, uiDesigner.time1Layout);
			}
		});
		uiDesigner.time2Layout.setCallBack(new StationTimeSelectDialogItemLayout.StationTimeSelectDialogItemLayoutCallBack() {

			@Override
			public void click(String startTime) {
				callBack(2, startTime, uiDesigner.time2Layout);
			}
		});
		uiDesigner.time3Layout.setCallBack(new StationTimeSelectDialogItemLayout.StationTimeSelectDialogItemLayoutCallBack() {

			@Override
			public void click(String startTime) {
				callBack(3, startTime, uiDesigner.time3Layout);
			}
		});
		uiDesigner.time4Layout.setCallBack(new StationTimeSelectDialogItemLayout.StationTimeSelectDialogItemLayoutCallBack() {

			@Override
			public void click(String startTime) {
				callBack(4, startTime, uiDesigner.time4Layout);
			}
		});
	}

	/**
	 * Forwards the index and label to the dialog's callback. Nothing happens if no callback is
	 * set.
	 */
	private void callBack(int i, String startTime, StationTimeSelectDialogItemLayout stationTimeSelectDialogItemLayout) {
		if (callBack != null) {
			callBack.click(i, startTime);
		}
	}

	/**
	 * selects needs at least five entries, none of them null. A value of 1 checks the row and any
	 * other value unchecks it. For [1,0,0,0,0], only the all-times row is checked.
	 */
	public void showData(ArrayList<Integer> selects) {
		uiDesigner.allTimeLayout.setSelect(selects.get(0) == 1);
		uiDesigner.time1Layout.setSelect(selects.get(1) == 1);
		uiDesigner.time2Layout.setSelect(selects.get(2) == 1);
		uiDesigner.time3Layout.setSelect(selects.get(3) == 1);
		uiDesigner.time4Layout.setSelect(selects.get(4) == 1);
	}

	public interface StationTimeSelectDialogLayoutCallBack {

		public void cancel();

		public void sure();

		/**
		 * i is the row index from 0 to 4, and allTime is that row's label text.
		 */
		public void click(int i, String allTime);
	}

	public void setCallBack(StationTimeSelectDialogLayoutCallBack callBack) {
		this.callBack = callBack;
	}
}
