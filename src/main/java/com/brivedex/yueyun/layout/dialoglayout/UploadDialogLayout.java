/*
 * Wraps a designer-built panel whose expanding and collapsing are animated by a shared helper.
 * initialize must be called before unfold or fold, which pass the designer's views and a direction
 * flag to that helper.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.dialoglayout.designer.UploadDialogLayoutDesigner;
import com.brivedex.yueyun.tools.AnimTools;

public class UploadDialogLayout extends RelativeLayout {

	private UploadDialogLayoutDesigner uiDesigner;
	private XDesigner designer;

	public UploadDialogLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps) {
		designer = new XDesigner();
		uiDesigner = (UploadDialogLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp, hp, wps, hps);
	}

	public void unfold() {
		// true animates the unfolding, and fold passes false for the reverse.
		AnimTools.startUploadDialogLayoutAnim(uiDesigner, true);
	}

	public void fold() {
		AnimTools.startUploadDialogLayoutAnim(uiDesigner, false);
	}

}
