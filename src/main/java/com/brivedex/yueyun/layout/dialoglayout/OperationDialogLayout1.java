/*
 * Shows a dialog body with a title, a message and a row of buttons built at runtime, and reports
 * which button was pressed. initialize must run first, because it builds the designer whose views
 * showData fills. showData then creates one text button per label and styles the first as the
 * highlighted one. It wires each button to the callback, which receives that button's position as
 * its id.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.designer.OperationDialogLayout1Designer;

public class OperationDialogLayout1 extends RelativeLayout {

	/**
	 * Holds the views the designer built. It is null until initialize runs, so calling showData
	 * before that throws a NullPointerException.
	 */
	private OperationDialogLayout1Designer uiDesigner;
	private CallBack callBack;
	private XDesigner designer;

	public OperationDialogLayout1(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps) {
		designer = new XDesigner();
		uiDesigner = (OperationDialogLayout1Designer) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp, hp, wps, hps);
	}

	private void addListener() {
		for (MTextView textView : uiDesigner.btns) {
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// When no callback is set, a button press does nothing.
					if (callBack != null) {
						callBack.click(v.getId());
					}
				}
			});
		}
	}

	public void showData(String title, String content, String... sBtns) {
		uiDesigner.titleTv.setText(title);
		uiDesigner.contentTv.setText(content);
		for (int i = 0; i < sBtns.length; i++) {
			MTextView textView = new MTextView(getContext());
			uiDesigner.btns.add(textView);
			uiDesigner.btnLayout.addView(textView);
			// The id is the label's index in sBtns, and it is the value that click later receives.
			// For labels "OK","Cancel", pressing the second reports 1.
			textView.setId(i);
			textView.setText(sBtns[i]);
			textView.setBackgroundColor(XColor.LUCENCY);
			textView.setPadding(uiDesigner.padding * 2, uiDesigner.padding / 3, uiDesigner.padding * 2, uiDesigner.padding / 3);
			// The first button is the highlighted one, with white text on the green shape. Every
			// later button has grey text on the grey shape and is given padding*2 instead of 0 in
			// its area.
			if (i == 0) {
				new XPxArea(textView).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);
				textView.setTextColor(XColor.TEXT_WHITE);
				textView.setBackgroundResource(R.drawable.sha_theme_green_r24);
			} else {
				textView.setTextColor(XColor.TEXT_GRAY2);
				new XPxArea(textView).set(uiDesigner.padding * 2, 0.0, XPxArea.Definition.WRAP_CONTENT);
				textView.setBackgroundResource(R.drawable.sha_gray_r24);
			}
		}
		addListener();
	}

	public interface CallBack {

		public void click(int i);

	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
}
