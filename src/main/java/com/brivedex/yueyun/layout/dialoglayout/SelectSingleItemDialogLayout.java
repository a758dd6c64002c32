/*
 * Lists string options as tappable rows, marks the current choice in green and lets the caller
 * read it back when cancel or confirm is pressed. showData stores the list and the initial choice,
 * builds one row per entry, colours the rows and attaches listeners. Tapping a row only changes
 * the held choice and recolours the rows. The cancel and confirm buttons just notify the callback,
 * which can then read getSelect. initialize has to run before showData.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.XDesigner;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.designer.SelectSingleItemDialogLayoutDesigner;

import java.util.ArrayList;

public class SelectSingleItemDialogLayout extends LinearLayout {

	private SelectSingleItemDialogLayoutDesigner uiDesigner;
	private ArrayList<String> datas;
	/**
	 * The current choice is compared by equals against the entries. It may be null or absent from
	 * datas, and then no row is green.
	 */
	private String select;
	private SelectSingleItemDialogLayoutCallBack callBack;
	private XDesigner designer;

	public SelectSingleItemDialogLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps) {
		designer = new XDesigner();
		uiDesigner = (SelectSingleItemDialogLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp, hp, wps, hps);
	}

	private void addListener() {
		for (MTextView textView : uiDesigner.itemTextViews) {
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					// The row's id is its index in datas, so the tapped row's text becomes the
					// choice.
					select = datas.get(clickedView.getId());
					select();
				}
			});
		}
		uiDesigner.cancelTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.cancel();
				}
			}
		});
		uiDesigner.sureTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.sure();
				}
			}
		});
	}

	/**
	 * Returns the choice from the last row tap, or the value passed to showData if no row has been
	 * tapped since.
	 */
	public String getSelect() {
		return select;
	}

	public void showData(String title, ArrayList<String> datas, String select) {
		uiDesigner.titleTextView.setText(title);
		// A null list changes only the title and leaves the earlier rows and choice untouched.
		if (datas == null) {
			return;
		}
		this.datas = datas;
		this.select = select;
		uiDesigner.contentLayout.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			MTextView textView = new MTextView(getContext());
			uiDesigner.contentLayout.addView(textView);
			uiDesigner.itemTextViews.add(textView);
			// The id equals the list index, and the click listener relies on this to look the
			// entry back up.
			textView.setId(i);
			textView.setText(datas.get(i));
			textView.setPadding(uiDesigner.padding, uiDesigner.padding, uiDesigner.padding, uiDesigner.padding);
			new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(getContext()));
			new XPxArea(textView).set(0.0, 0.0, Integer.MAX_VALUE, XPxArea.Definition.WRAP_CONTENT);
		}
		select();
		addListener();
	}

	/**
	 * Recolours every row: green where the entry equals the choice, black elsewhere. If several
	 * entries equal the choice, all of them turn green.
	 */
	private void select() {
		if (datas == null) {
			return;
		}
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).equals(select)) {
				uiDesigner.itemTextViews.get(i).setTextColor(XColor.TEXT_GREEN);
			} else {
				uiDesigner.itemTextViews.get(i).setTextColor(XColor.TEXT_BLACK);
			}
		}
	}

	public interface SelectSingleItemDialogLayoutCallBack {

		public void cancel();

		public void sure();
	}

	public void setCallBack(SelectSingleItemDialogLayoutCallBack callBack) {
		this.callBack = callBack;
	}
}
