/*
 * Builds the insurance order info panel on the content layout from designer.getContentLayout().
 * getWidgets creates every view, then setWidgets styles them and places them top to bottom: the
 * insurance block, a thin gray separator, then the ID block. Positions are set through XPxArea,
 * where topConnectBottom anchors a view under an earlier sibling, so each anchor is added to its
 * parent before the view that refers to it. The owning layout fills the public text views in its
 * showData.
 */
package com.brivedex.yueyun.layout.orderusedinsurancedetailactivitylayout.designer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

//-------------------------------------------------------  
// ClassName:   OrderUsedInsuranceDetailActivityInfoLayoutDesigner
// Description: 已出行订单的详情页 layout 基本信息 UI设计器。
//-------------------------------------------------------
public class OrderUsedInsuranceDetailActivityInfoLayoutDesigner extends LayoutDesigner 
{
	//Widgets.
	public RelativeLayout layout;
	/**
	 * 保险信息界面
	 */
	public RelativeLayout insuInfoLayout;
	/**
	 * Filled by the owning layout with the insurance name, total price and status; insuTipTv
	 * instead gets a fixed label here.
	 */
	public TextView insuNameTv;
	public TextView insuMoneyTv;
	public TextView insuTipTv;
	public TextView insuStatusTv;

	/**
	 * Separator line between the insurance block and the ID block; nothing outside this designer
	 * uses it.
	 */
	private View view;
	/**
	 * 身份证信息界面
	 */
	public RelativeLayout idInfoLayout;
	/**
	 * Filled by the owning layout with the holder name, policy number and the getFuzzIDNo text;
	 * idTipTv instead gets a fixed label here.
	 */
	public TextView idNameTv;
	public TextView insuNoTv;
	public TextView idTipTv;
	public TextView idNoTv;

//===================================================== Get widgets.
	@Override
	protected void getWidgets() 
	{
		//Get layouts.
		layout = (RelativeLayout)designer.getContentLayout();
		// Views are only created here; none of them has a parent until setWidgets adds it.
		insuInfoLayout = new RelativeLayout(context);
		insuNameTv = new TextView(context);
		insuMoneyTv = new TextView(context);
		insuTipTv = new TextView(context);
		insuStatusTv = new TextView(context);
		view = new View(context);
		idInfoLayout = new RelativeLayout(context);
		idNameTv = new TextView(context);
		insuNoTv = new TextView(context);
		idTipTv = new TextView(context);
		idNoTv = new TextView(context);
	}

//===================================================== Set widgets.
	@Override
	protected void setWidgets() 
	{
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		// Full width with a height that follows the content, so the panel grows to fit both
		// blocks.
		new XPxArea(layout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

		// 投保信息
		initInsuInfoLayout();
		
		// Added after initInsuInfoLayout, so insuInfoLayout is already in layout when the
		// separator is anchored below it; the separator's height is the inherited space value.
		layout.addView(view);
		view.setBackgroundColor(XColor.TEXT_GRAY_1);
		new XPxArea(view).topConnectBottom(insuInfoLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, space);

		//身份证信息
		initIdInfoLayout();

	}

	/**
	 * 初始化保险信息样式
	 */
	private void initInsuInfoLayout() {
		layout.addView(insuInfoLayout);
		insuInfoLayout.setPadding(0, 0, 0, padding);
		new XPxArea(insuInfoLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		insuInfoLayout.addView(insuNameTv);
		new TextViewTools(insuNameTv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
		new XPxArea(insuNameTv).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
		insuInfoLayout.addView(insuMoneyTv);
		new TextViewTools(insuMoneyTv).defaulPadding(false).textColor(XColor.TEXT_ORANGE).sizePx(FontSize.s23(context));
		// Takes the same x argument as insuStatusTv below, while the name and tip views use 0.
		new XPxArea(insuMoneyTv).set(2.147483641E9, 0, XPxArea.Definition.WRAP_CONTENT);
		insuInfoLayout.addView(insuTipTv);
		new TextViewTools(insuTipTv).defaulPadding(false).textColor(XColor.TEXT_GREEN_3)
				.sizePx(FontSize.s23(context));
		// The second row sits half a padding under the name, so a padding of 30 gives a gap of 15.
		new XPxArea(insuTipTv).topConnectBottom(insuNameTv).set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
		insuTipTv.setText("投保须知，保障详情");
		insuInfoLayout.addView(insuStatusTv);
		new TextViewTools(insuStatusTv).defaulPadding(false).textColor(XColor.TEXT_GREEN_3)
				.sizePx(FontSize.s23(context));
		new XPxArea(insuStatusTv).topConnectBottom(insuNameTv).set(2.147483641E9, padding / 2,
				XPxArea.Definition.WRAP_CONTENT);
	}

	/**
	 * 初始化身份证信息样式
	 */
	private void initIdInfoLayout() {
		layout.addView(idInfoLayout);
		// Anchored under the separator with a full padding gap, which keeps the ID block below the
		// order set in setWidgets.
		new XPxArea(idInfoLayout).topConnectBottom(view).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		idInfoLayout.addView(idNameTv);
		new TextViewTools(idNameTv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
		new XPxArea(idNameTv).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
		idInfoLayout.addView(insuNoTv);
		new TextViewTools(insuNoTv).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s23(context));
		// The policy number starts at a fifth of the screen width, so a screenW of 1080 puts it at
		// 216 px; idNoTv uses the same x, so the two line up.
		new XPxArea(insuNoTv).set(screenW * 0.2, 0, XPxArea.Definition.WRAP_CONTENT);
		idInfoLayout.addView(idTipTv);
		new TextViewTools(idTipTv).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s23(context));
		new XPxArea(idTipTv).topConnectBottom(idNameTv).set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
		idTipTv.setText("身份证");
		idInfoLayout.addView(idNoTv);
		new TextViewTools(idNoTv).defaulPadding(false).textColor(XColor.TEXT_GRAY_2)
				.sizePx(FontSize.s23(context));
		new XPxArea(idNoTv).topConnectBottom(idNameTv).set(screenW * 0.2, padding / 2, XPxArea.Definition.WRAP_CONTENT);
	}

//===================================================== Version design rule.
	@Override
	protected void design(Object...param) 
	{
	}
}
