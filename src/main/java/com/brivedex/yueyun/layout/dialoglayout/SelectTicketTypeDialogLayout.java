/*
 * Offers a list of ticket types as rows, highlights the chosen one and exposes it through
 * getSelect when the caller handles cancel or confirm. showData keeps the list and the starting
 * choice, builds one row per type showing its name, colours the rows and sets listeners. Tapping a
 * row replaces the held choice with that list element. Cancel and confirm only forward to the
 * callback. Rows are matched on getType rather than by object, so a choice taken from another list
 * can still light up a row.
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
import com.brivedex.yueyun.layout.dialoglayout.designer.SelectTicketTypeDialogLayoutDesigner;
import com.brivedex.yueyun.vo.TicketTypeVO;

import java.util.ArrayList;

public class SelectTicketTypeDialogLayout extends LinearLayout {

	private SelectTicketTypeDialogLayoutDesigner uiDesigner;
	private ArrayList<TicketTypeVO> ticketTypeVOs;
	/**
	 * May be null, which means nothing is highlighted. After a tap it is the element of
	 * ticketTypeVOs itself.
	 */
	private TicketTypeVO theSelectTicketTypeVO;
	private SelectTicketTypeDialogLayoutCallBack callBack;
	private XDesigner designer;

	public SelectTicketTypeDialogLayout(Context context) {
		super(context);
	}

	public void initialize(double wp, double hp, double wps, double hps) {
		designer = new XDesigner();
		uiDesigner = (SelectTicketTypeDialogLayoutDesigner) designer.design(this, ViewGroup.LayoutParams.MATCH_PARENT, wp,
				hp, wps, hps);
	}

	private void addListener() {
		for (MTextView textView : uiDesigner.itemTextViews) {
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					// The row's id is its index into ticketTypeVOs.
					theSelectTicketTypeVO = ticketTypeVOs.get(clickedView.getId());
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
	 * Returns the type from the last row tap, or the one passed to showData if no row has been
	 * tapped.
	 */
	public TicketTypeVO getSelect() {
		return theSelectTicketTypeVO;
	}

	public void showData(ArrayList<TicketTypeVO> ticketTypeVOs, TicketTypeVO theSelectTicketTypeVO) {
		// A null list returns at once and keeps the previous list, choice and rows.
		if (ticketTypeVOs == null) {
			return;
		}
		this.ticketTypeVOs = ticketTypeVOs;
		this.theSelectTicketTypeVO = theSelectTicketTypeVO;
		uiDesigner.contentLayout.removeAllViews();
		for (int i = 0; i < ticketTypeVOs.size(); i++) {
			MTextView textView = new MTextView(getContext());
			uiDesigner.contentLayout.addView(textView);
			uiDesigner.itemTextViews.add(textView);
			// The index is used as the id, and the listener uses it to fetch the tapped type.
			textView.setId(i);
			textView.setText(ticketTypeVOs.get(i).getName());
			textView.setPadding(uiDesigner.padding, uiDesigner.padding, uiDesigner.padding, uiDesigner.padding);
			new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_BLACK)
					.sizePx(FontSize.s25(getContext()));
			new XPxArea(textView).set(0.0, 0.0, Integer.MAX_VALUE, XPxArea.Definition.WRAP_CONTENT);
		}
		select();
		addListener();
	}

	private void select() {
		// With no choice, the rows keep their current colour, which is black right after showData
		// builds them.
		if (theSelectTicketTypeVO == null) {
			return;
		}
		for (int i = 0; i < ticketTypeVOs.size(); i++) {
			// Every row whose getType matches the choice's turns green and the rest turn black.
			// For example, if the choice has type 2, each row of type 2 is green.
			if (ticketTypeVOs.get(i).getType() == theSelectTicketTypeVO.getType()) {
				uiDesigner.itemTextViews.get(i).setTextColor(XColor.TEXT_GREEN);
			} else {
				uiDesigner.itemTextViews.get(i).setTextColor(XColor.TEXT_BLACK);
			}
		}
	}

	public interface SelectTicketTypeDialogLayoutCallBack {

		public void cancel();

		public void sure();
	}

	public void setCallBack(SelectTicketTypeDialogLayoutCallBack callBack) {
		this.callBack = callBack;
	}
}
