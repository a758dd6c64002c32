/*
 * A spacer row whose look comes entirely from SpaceViewDesigner. initialize() runs XDesigner on it
 * and keeps the result, and unlike the other layouts it has no data step and no listener step.
 */
package com.brivedex.yueyun.layout.payorderresult;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.payorderresult.designer.SpaceViewDesigner;

//-------------------------------------------------------  
// ClassName:   SpaceView
//-------------------------------------------------------
public class SpaceView extends RelativeLayout 
{
	//UI设计器.
	private SpaceViewDesigner uiDesigner;
	//程序内ui设计器.
	private XDesigner designer; 
	
	/**
	 * Nothing is laid out until initialize() is called.
	 */
	public SpaceView(Context context) {
		
		super(context);
	}

//===================================================== Do all initializing work. 
	public void initialize() 
	{
		//Create designer.
		designer = new XDesigner();
		
		//Design UI.
		uiDesigner = (SpaceViewDesigner)
		designer.design(this, -1);

	}
}
