/*
 * Prepares the widgets of a calendar date-picking screen. design reads the screen title from the
 * launching intent, getWidgets binds the top bar, week header, scroll view and content column and
 * starts an empty month list, and setWidgets styles them. setWidgets reads title and the bound
 * views, so it needs both earlier steps to have run first.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.CalendarMonthLayout;
import com.brivedex.yueyun.layout.CalendarWeekBarLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

import java.util.ArrayList;

public class SelectTimeActivityDesigner extends ActivityDesigner {
	private ScrollView scrollView;
	public XTopBar topBar;
	public CalendarWeekBarLayout weekBarLayout;
	public LinearLayout contentLayout;
	public ArrayList<CalendarMonthLayout> monthLayouts;

	private String title;

	@Override
	protected void design(Intent intent) {
		// Null when the intent carries no "title" extra; the value is only used later as the top
		// bar text.
		title=intent.getStringExtra("title");
	}

	@Override
	protected void getWidgets() {
		topBar = designer.getViewById(R.id.activity_selecttime_topbar);
		weekBarLayout = designer.getViewById(R.id.activity_selecttime_weekbar_layout);
		scrollView = designer.getViewById(R.id.activity_selecttime_scrollview);
		contentLayout = designer.getViewById(R.id.activity_selecttime_content_layout);
		// Starts empty; nothing in this class adds months to it or to contentLayout.
		monthLayouts = new ArrayList<>();
	}

	@Override
	protected void setWidgets() {
		XTopBar2Tools.initializeFullScreen(context, topBar, title);

		weekBarLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

		scrollView.setVerticalScrollBarEnabled(false);
		new XPxArea(scrollView).set(0,space,Integer.MAX_VALUE);

		contentLayout.setOrientation(LinearLayout.VERTICAL);
	}
}
