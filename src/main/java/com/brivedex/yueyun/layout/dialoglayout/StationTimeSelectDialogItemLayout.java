/*
 * One row of the station time selection dialog: a text label plus a check image, which reports its
 * own label text when tapped. initialize builds the row and attaches the listener at once.
 * showData sets the label and setSelect switches the image, and the two calls are independent of
 * each other.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.dialoglayout.designer.StationTimeSelectDialogItemLayoutDesigner;

public class StationTimeSelectDialogItemLayout extends MLinearLayout {

	private StationTimeSelectDialogItemLayoutDesigner uiDesigner;
	private StationTimeSelectDialogItemLayoutCallBack callBack;
	private XDesigner designer;

	public StationTimeSelectDialogItemLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps) {
		designer = new XDesigner();
		uiDesigner = (StationTimeSelectDialogItemLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp,
				hp, wps, hps);
		addListener();
	}

	private void addListener() {
		uiDesigner.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				if (callBack != null) {
					// The text is read at click time, so the callback gets whatever showData last
					// set, or the designer's initial text if showData was never called.
					callBack.click(uiDesigner.contentTextView.getText().toString());
				}
			}
		});
	}

	public void showData(String content) {
		uiDesigner.contentTextView.setText(content);
	}

	/**
	 * Only swaps the image. The row keeps no selected state of its own, so tapping it never
	 * toggles the check.
	 */
	public void setSelect(boolean select) {
		if (select) {
			uiDesigner.selectImageView.setImageResource(R.drawable.check_on_3);
		} else {
			uiDesigner.selectImageView.setImageResource(R.drawable.check_off_3);
		}
	}

	public interface StationTimeSelectDialogItemLayoutCallBack {

		public void click(String startTime);
	}

	public void setCallBack(StationTimeSelectDialogItemLayoutCallBack callBack) {
		this.callBack = callBack;
	}

}
