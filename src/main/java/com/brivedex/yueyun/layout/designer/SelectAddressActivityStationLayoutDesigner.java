/*
 * Lays out a station list screen as a vertical column: a title bar, a "no data" message, and a
 * hidden container for station rows. design keeps the title, getWidgets creates the widgets and an
 * empty itemLayouts list, and setWidgets adds them in that order. setWidgets shows the stored
 * title, so design must run before it. Other code switches between the message and the rows
 * through the public noDataTextView and contentLayout.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SelectAddressActivityStationItemLayout;
import com.brivedex.yueyun.layout.TitleLayout;

import java.util.ArrayList;

public class SelectAddressActivityStationLayoutDesigner extends LayoutDesigner {

	//region: widgets

	private LinearLayout					layout					;
	private TitleLayout						titleLayout				;
	public TextView							noDataTextView			;
	public LinearLayout						contentLayout			;
	/**
	 * The list starts empty and nothing in this class adds to it.
	 */
	public ArrayList<SelectAddressActivityStationItemLayout> itemLayouts			;

	//endregion

	private String title;

	@Override
	protected void design(Object... params) {
		// params must have at least five entries, and the fifth must be a String or null;
		// otherwise this throws ArrayIndexOutOfBoundsException or ClassCastException.
		title = (String) params[4];
	}

	@Override
	protected void getWidgets() {
		layout = (LinearLayout) designer.getContentLayout();
		titleLayout = new TitleLayout(context);
		noDataTextView = new TextView(context);
		contentLayout = new LinearLayout(context);
		itemLayouts = new ArrayList<>();
	}

	@Override
	protected void setWidgets() {
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(titleLayout);
		// The title bar spans the full width and takes its own height, so it stays at the top of
		// the vertical column.
		titleLayout.initialize(0.0,0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		titleLayout.showData(title);
		layout.addView(noDataTextView);
		noDataTextView.setText("没有数据");
		noDataTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
		noDataTextView.setPadding(padding,padding,padding,padding);
		new TextViewTools(noDataTextView)
				.defaulPadding(false)
				.grav(Gravity.CENTER)
				.textColor(XColor.TEXT_BLACK)
				.sizePx(FontSize.s25(context));
		// The message is given the full screen width, so its CENTER gravity centres the text
		// across the screen.
		new XPxArea(noDataTextView)
				.set(0,0,screenW,XPxArea.Definition.WRAP_CONTENT);
		layout.addView(contentLayout);
		// The row container starts GONE, so only the message shows. GONE also removes it from
		// layout, so it adds no height until it is made visible.
		contentLayout.setVisibility(View.GONE);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		new XPxArea(contentLayout)
				.set(0,0,screenW,XPxArea.Definition.WRAP_CONTENT);
	}
}
