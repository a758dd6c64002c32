/*
 * Shows one insurance order's basic info. initialize() has XDesigner build the child views through
 * OrderUsedInsuranceDetailActivityInfoLayoutDesigner and keeps the result in uiDesigner. showData
 * then copies an InsuranceOrderVO's fields into those text views. initialize() must run before
 * showData, because uiDesigner stays null until then.
 */
package com.brivedex.yueyun.layout.orderusedinsurancedetailactivitylayout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.orderusedinsurancedetailactivitylayout.designer.OrderUsedInsuranceDetailActivityInfoLayoutDesigner;
import com.brivedex.yueyun.vo.InsuranceOrderVO;

//-------------------------------------------------------  
// ClassName:   OrderUsedInsuranceDetailActivityInfoLayout
// Description: 已出行订单的详情界面 订单基本信息 layout
//-------------------------------------------------------
public class OrderUsedInsuranceDetailActivityInfoLayout extends RelativeLayout 
{
	//UI设计器.
	public OrderUsedInsuranceDetailActivityInfoLayoutDesigner uiDesigner;
	//程序内ui设计器.
	private XDesigner designer; 
	
	public OrderUsedInsuranceDetailActivityInfoLayout(Context context) {
		
		super(context);
	}

//===================================================== Do all initializing work. 
	public void initialize() 
	{
		//Create designer.
		designer = new XDesigner();
		
		//Design UI.
		uiDesigner = (OrderUsedInsuranceDetailActivityInfoLayoutDesigner)
		designer.design(this, -1);
		
		//Add listener.
		addListener();
	}

	public void showData(InsuranceOrderVO insuranceOrderVO) {
		// A null order changes no view, so whatever text was shown before stays on screen.
		if(insuranceOrderVO == null) return;
		
		uiDesigner.insuNameTv.setText(insuranceOrderVO.getInsuranceName());
		// The price is wrapped in a total label, so a price of 20 shows as "共20元".
		uiDesigner.insuMoneyTv.setText(String.format("共%s元", insuranceOrderVO.getPrice()));
		uiDesigner.insuStatusTv.setText(insuranceOrderVO.getStatusStr());
		uiDesigner.idNameTv.setText(insuranceOrderVO.getName());
		uiDesigner.insuNoTv.setText(String.format("保单号：%s", insuranceOrderVO.getOrderNo()));
		uiDesigner.idNoTv.setText(insuranceOrderVO.getFuzzIDNo());
	}
	
//===================================================== Add listener.
	private void addListener()
	{
	}

}
