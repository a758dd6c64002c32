/*
 * One passenger row in the paid order result. initialize() builds the views through
 * PassengerInfoListItemDesigner. showData then writes the passenger's name, ID card, ticket type
 * and seat from an OrderItemVO, whose getPassenger() must not be null.
 */
package com.brivedex.yueyun.layout.payorderresult;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.payorderresult.designer.PassengerInfoListItemDesigner;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;

//-------------------------------------------------------  
// ClassName:   PassengerInfoListItem
//-------------------------------------------------------
public class PassengerInfoListItem extends RelativeLayout 
{
	//UI设计器.
	private PassengerInfoListItemDesigner uiDesigner;
	//程序内ui设计器.
	private XDesigner designer; 
	
	public PassengerInfoListItem(Context context) {
		
		super(context);
	}

//===================================================== Do all initializing work. 
	public void initialize() 
	{
		//Create designer.
		designer = new XDesigner();
		
		//Design UI.
		uiDesigner = (PassengerInfoListItemDesigner)
		designer.design(this, -1);
		
		//Add listener.
		addListener();
	}

	public void showData(OrderVO orderVO,OrderItemVO orderItemVO) {
		
	  uiDesigner.nameTv.setText(orderItemVO.getPassenger().getName());
	  uiDesigner.idCardTv.setText(orderItemVO.getPassenger().getIdcard());
	  uiDesigner.ticketTypeTv.setText(orderItemVO.getPassenger().getType());
	  // A null seat shows "暂无" instead of leaving the view empty.
	  uiDesigner.seatNumTv.setText(orderItemVO.getSeat() == null ? "暂无":orderItemVO.getSeat());
	  // The seat type is always cleared, so text from an earlier bind does not stay.
	  uiDesigner.seatTypeTv.setText("");
	}
	
//===================================================== Add listener.
	private void addListener()
	{
	}

}
