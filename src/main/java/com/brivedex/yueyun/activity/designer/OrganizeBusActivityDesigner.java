/*
 * Lays out the chartered-bus request form from views in the inflated layout. The form holds start
 * and destination city pickers, a trip-info input block, a round-trip choice, a three-line note
 * field, a contract layout, a tip line, a green submit button and a spacer. getWidgets binds every
 * view by id, and setWidgets styles and sizes them, so it depends on getWidgets running first. The
 * top bar is titled "Organize charter bus". design does nothing with the intent.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ContractLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivityInputInfoLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivityIsComeBackLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivitySelectCityLayout;
import com.brivedex.yueyun.tools.XTopBarTools;

public class OrganizeBusActivityDesigner extends ActivityDesigner {

	public XTopBar topBar;
	
	/**
	 * Both city pickers are the same layout type and differ only in the icon and the label and
	 * hint strings passed to initializeTipData.
	 */
	public OrganizeBusActivitySelectCityLayout startCityLayout;
	public OrganizeBusActivitySelectCityLayout endCityLayout;
	
	public OrganizeBusActivityInputInfoLayout infoLayout;
	public OrganizeBusActivityIsComeBackLayout isComeBackLayout;
	
	/** 备注*/
	public EditText noteEditText;
	public ContractLayout contractLayout;
	
	/**
	 * Private, because its text is fixed here and other code is not given access to it.
	 */
	private TextView tipTextView;
	
	private View spaceView;

	public MTextView submitTextView;
	
	@Override
	protected void getWidgets() {
		topBar=(XTopBar)designer.getViewById(R.id.activity_organizebus_topbar);
		
		startCityLayout=designer.getViewById(R.id.activity_organizebus_start_city_layout);
		endCityLayout=designer.getViewById(R.id.activity_organizebus_end_city_layout);
		
		infoLayout=designer.getViewById(R.id.activity_organizebus_input_info_layout);
		isComeBackLayout=designer.getViewById(R.id.activity_organizebus_is_comeback_layout);
		
		noteEditText=designer.getViewById(R.id.activity_organizebus_note_edittext);
		contractLayout=designer.getViewById(R.id.activity_organizebus_contract_layout);
		
		tipTextView=designer.getViewById(R.id.activity_organizebus_tip_textview);
		
		submitTextView=designer.getViewById(R.id.activity_organizebus_submit_textview);
		
		spaceView=designer.getViewById(R.id.activity_organizebus_space_view);
	}

	@Override
	protected void setWidgets() {
		XTopBarTools.initializeGreen(context, topBar, "组织包车");
		
		startCityLayout.initialize(0,0,Integer.MAX_VALUE,Integer.MAX_VALUE-1);
		// The texts read "Departure:", "Please choose the start city", "Detailed address:" and
		// "Please enter the detailed address"; the end picker passes the destination versions.
		startCityLayout.initializeTipData(R.drawable.ic_start_address, "出发地点:", "请选择起点城市", "详细地址:", "请输入详细地址");
		endCityLayout.initialize(0,padding,Integer.MAX_VALUE,Integer.MAX_VALUE-1);
		endCityLayout.initializeTipData(R.drawable.ic_end_address, "目的地点:", "请选择目的城市", "详细地址:", "请输入详细地址");
		
		infoLayout.initialize(0,padding,Integer.MAX_VALUE,Integer.MAX_VALUE-1);
		isComeBackLayout.initialize(0, padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
		// The label reads "Round trip:".
		isComeBackLayout.initializeTipData(R.drawable.ic_go_and_back, "是否往返:");
		
		noteEditText.setHint("备注");
		noteEditText.setBackgroundColor(XColor.BACKGROUND_WHITE);
		// Three lines together with top gravity make the hint and typed text start at the top-left
		// of a fixed three-line box instead of being centered vertically.
		noteEditText.setLines(3);
		noteEditText.setPadding(padding, padding, padding, padding);
		noteEditText.setGravity(Gravity.TOP);
		new TextViewTools(noteEditText).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
		new XPxArea(noteEditText).set(0, padding, Integer.MAX_VALUE, Integer.MAX_VALUE-1);
		
		contractLayout.initialize(padding, padding, Integer.MAX_VALUE-1, Integer.MAX_VALUE-1);
		
		// The tip tells riders using self-service ticketing to collect tickets at the departure
		// station in advance.
		tipTextView.setText("★自助取票请提前到出发车站取票。");
		new TextViewTools(tipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
		// The width leaves padding on both sides, for example 720 - 2*24 = 672 px; the submit
		// button below uses the same width.
		new XPxArea(tipTextView).set(padding, padding, screenW-(2*padding), Integer.MAX_VALUE-1);
		
		submitTextView.setText("提交");
		submitTextView.setGravity(Gravity.CENTER);
		submitTextView.setPadding(0, padding, 0, padding);
		// A green rounded shape with white text; the vertical padding sets the button's height
		// around its one line of text.
		submitTextView.setBackgroundResource(R.drawable.shape_roundrect_green_green);
		new TextViewTools(submitTextView).defaulPadding(false).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
		new XPxArea(submitTextView).set(padding, padding, screenW-(2*padding), Integer.MAX_VALUE-1);
		
		// The spacer's last size argument is padding, so the blank area it adds grows with
		// padding.
		new XPxArea(spaceView).set(0, 0, Integer.MAX_VALUE, padding);
	}

	@Override
	protected void design(Intent intent) {
		
	}

}
