/*
 * Lays out a station detail page inside a scroll view, in one vertical column. The column holds a
 * cover image, the station name, address and phone rows separated by thin dividers, and an intro
 * header followed by its text. design keeps the intent's title and getWidgets binds every view
 * from the XML layout. setWidgets then styles and sizes them, reading both title and the bound
 * fields, so it depends on the two earlier calls. The address, phone and intro rows get no content
 * here.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class StationDetailActivityDesigner extends ActivityDesigner {
	public XTopBar topBar;
	private LinearLayout contentLayout;

	public ImageView coverImageView;
	public TextView stationNameTv;
	public ItemMessageLayout addressLayout;
	private View line1View;
	public ItemMessageLayout phoneLayout;
	private View line2View;
	public ItemMessageLayout contractLayout;
	public TextView contractTextView;

	private ScrollView scrollView;

	private String title;

	@Override
	protected void design(Intent intent) {
		title=intent.getStringExtra("title");
	}

	@Override
	protected void getWidgets() {
		topBar = designer.getViewById(R.id.activity_stationdetail_topbar);
		scrollView = designer.getViewById(R.id.activity_stationdetail_scrollview);
		contentLayout = designer.getViewById(R.id.activity_stationdetail_content_layout);

		coverImageView = designer.getViewById(R.id.activity_stationdetail_cover_imageview);
		stationNameTv = designer.getViewById(R.id.act_stationdetail_station_name);
		addressLayout = designer.getViewById(R.id.activity_stationdetail_address_layout);
		line1View = designer.getViewById(R.id.activity_stationdetail_line1_view);
		phoneLayout = designer.getViewById(R.id.activity_stationdetail_phone_layout);
		line2View = designer.getViewById(R.id.activity_stationdetail_line2_view);
		contractLayout = designer.getViewById(R.id.activity_stationdetail_contract_layout);
		contractTextView = designer.getViewById(R.id.activity_stationdetail_contract_textview);
	}

	@Override
	protected void setWidgets() {
		// The top bar gets an empty title; the intent's title is shown in stationNameTv instead.
		XTopBar2Tools.initializeFullScreen(context, topBar, "",true,false);

		scrollView.setVerticalFadingEdgeEnabled(false);
		new XPxArea(scrollView).set(0,0, Integer.MAX_VALUE);

		contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(0, 0, 0, padding);


		coverImageView.setBackgroundColor(Color.GRAY);
		coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Height is half the screen width, giving a 2:1 banner; e.g. a 1080 px wide screen gives
		// 540 px. CENTER_CROP fills that box and crops the overflow, and the gray background shows
		// wherever no image is drawn.
		new XPxArea(coverImageView).set(0, 0, screenW, screenW * 0.5);

		// If no title extra was passed this is null, which leaves the name blank.
		stationNameTv.setText(title);

		addressLayout.initialize(Integer.MAX_VALUE - 3, 0, screenW, Integer.MAX_VALUE - 1);
		addressLayout.uiDesigner.coverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		line1View.setBackgroundColor(XColor.BACKGROUND);
		new XPxArea(line1View).set(Integer.MAX_VALUE - 3,0,screenW-padding*2,space*2);

		phoneLayout.initialize(Integer.MAX_VALUE - 3, 0, screenW, Integer.MAX_VALUE - 1);

		line2View.setBackgroundColor(XColor.BACKGROUND);
		new XPxArea(line2View).set(Integer.MAX_VALUE - 3,0,screenW-padding*2,space*2);

		contractLayout.initialize(Integer.MAX_VALUE - 3, 0, screenW, Integer.MAX_VALUE - 1);
		contractLayout.showData(R.mipmap.icon_label,"简介",false);
		// With ripple off, a transparent background and the row's click listener removed, the
		// intro header looks and acts like a plain label, while the address and phone rows keep
		// their defaults.
		contractLayout.setNeedRipple(false);
		contractLayout.setBackgroundColor(XColor.LUCENCY);
		contractLayout.uiDesigner.layout.setOnClickListener(null);
		contractLayout.uiDesigner.coverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// Adds half of the s20 font size as extra space between lines and leaves the multiplier at
		// 1.0.
		contractTextView.setLineSpacing(FontSize.s20(context)/2.0f,1.0f);
		// The left padding adds 2% of the screen height and is truncated to int, e.g. 30 + 1920 *
		// 0.02 = 68.4 becomes 68.
		contractTextView.setPadding((int)(padding+screenH*0.02),0,padding,0);
		contractTextView.setBackgroundResource(R.drawable.sha_textleftline);
		new TextViewTools(contractTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
				.textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s25(context));
		// The left offset adds a further 1% of the screen height, e.g. 30 + 19.2 px, shifting the
		// text right of the column edge.
		new XPxArea(contractTextView).set(padding+screenH*0.01,0,Integer.MAX_VALUE,Integer.MAX_VALUE - 1);
	}
}
