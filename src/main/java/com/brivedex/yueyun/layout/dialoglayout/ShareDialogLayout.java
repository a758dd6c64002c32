/*
 * Shows a set of share targets built from parallel arrays of image resources and labels, and
 * forwards which target was tapped. initialize hands both arrays to the designer and then wires
 * each function layout it produced. This means the listeners exist as soon as initialize returns.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.dialoglayout.designer.ShareDialogLayoutDesigner;

public class ShareDialogLayout extends LinearLayout {

	private ShareDialogLayoutDesigner uiDesigner;
	private ShareDialogLayoutCallBack callBack;
	private XDesigner designer;

	public ShareDialogLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps, int[] resIds, String[] strings) {
		designer = new XDesigner();
		uiDesigner = (ShareDialogLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp, hp, wps, hps,
				resIds, strings);
		addListener();
	}

	private void addListener() {
		for (MLinearLayout functionLayout : uiDesigner.functionLayouts) {
			functionLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (callBack != null) {
						// Forwards the tapped layout's view id unchanged. With no callback set,
						// the tap does nothing.
						callBack.click(v.getId());
					}
				}
			});
		}
	}

	public interface ShareDialogLayoutCallBack {

		public void click(int i);

	}

	public void setCallBack(ShareDialogLayoutCallBack callBack) {
		this.callBack = callBack;
	}
}
