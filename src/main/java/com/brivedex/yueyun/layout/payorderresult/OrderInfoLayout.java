/*
 * Fills a trip order summary card. initialize() builds the views through OrderInfoLayoutDesigner
 * via XDesigner, and either showData overload then writes the order number, a departure label,
 * stations, cities and schedule code into them. The departure label joins the schedule date, a
 * relative-day word from DateUtil.differentDays measured against the current time, the schedule
 * time and "出发". The two-argument overload does the same and also shows a trip-direction tag.
 * initialize() must run first, and the OrderVO must be non-null.
 */
package com.brivedex.yueyun.layout.payorderresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xtimepicker.utils.DateUtil;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.payorderresult.designer.OrderInfoLayoutDesigner;
import com.brivedex.yueyun.vo.OrderVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//-------------------------------------------------------  
// ClassName:   OrderInfoLayout
//-------------------------------------------------------
public class OrderInfoLayout extends RelativeLayout 
{
	//UI设计器.
	private OrderInfoLayoutDesigner uiDesigner;
	//程序内ui设计器.
	private XDesigner designer; 
	
	public OrderInfoLayout(Context context) {
		
		super(context);
	}
	public OrderInfoLayout(Context context,AttributeSet attrs) {
		
		super(context,attrs);
	}
	
//===================================================== Do all initializing work. 
	public void initialize() 
	{
		//Create designer.
		designer = new XDesigner();
		
		//Design UI.
		uiDesigner = (OrderInfoLayoutDesigner)
		designer.design(this, -1);
		
		//Add listener.
		addListener();
	}

	public void showData(OrderVO orderVO) {
		
		uiDesigner.orderNoTv.setText(String.format("订单号：%s", orderVO.getOrderNo()));
		
		String dateTime = orderVO.getScheduleDate();
		
		SimpleDateFormat orignDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		
		Date dateD = null;
		try {
			// A null or unparseable schedule date is caught and only logged, which leaves dateD
			// null.
			dateD = orignDateFormat.parse(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		StringBuffer sBuffer = new StringBuffer();
		// Without a parsed date the label is just the schedule time plus "出发", with no date and no
		// day word.
		if (dateD != null) {
		sBuffer.append(dateFormat.format(dateD));
		sBuffer.append(" ");
		
		// Results 0, 1 and 2 map to today, tomorrow and the day after; every other result falls to
		// default. For a date one day ahead with schedule time "08:30", the label reads "MM月dd日
		// 明天08:30出发" with the real month and day filled in, and no space before the time.
		switch (DateUtil.differentDays(new Date(),dateD)) {
		case 0:
			sBuffer.append("今天");
			break;
		case 1:
			sBuffer.append("明天");
			break;
		case 2:
			sBuffer.append("后天");
			break;

		default:
			sBuffer.append("三天后");
			break;
		}
		}
			
		sBuffer.append(orderVO.getScheduleTime());
		sBuffer.append("出发");
		
		uiDesigner.dateTv.setText(sBuffer);
		
		uiDesigner.startTv.setText(orderVO.getStartStationName());
		uiDesigner.startCityTv.setText(orderVO.getStartStationCity());
		
		uiDesigner.endTv.setText(orderVO.getEndStationName());
		uiDesigner.endCityTv.setText(orderVO.getEndStationCity());
		
		uiDesigner.endTimeTv.setText(orderVO.getScheduleTime());
		
		// The schedule time goes into endTimeTv, but the view is then hidden, so the time appears
		// only in the departure label.
		uiDesigner.endTimeTv.setVisibility(View.GONE);
		
		// A schedule code of "K12" shows as "K12次".
		uiDesigner.busTimeTv.setText(String.format("%s次", orderVO.getScheduleCode()));
	}

	public void showData(OrderVO orderVO,int tripType) {
		
		uiDesigner.orderNoTv.setText(String.format("订单号：%s", orderVO.getOrderNo()));
		
		String dateTime = orderVO.getScheduleDate();
		
		SimpleDateFormat orignDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		
		
		// Only 1 gets the green outbound tag; any other value, including 0, shows the orange
		// return tag.
		if(tripType == 1){
			uiDesigner.typeTagTv.setVisibility(View.VISIBLE);
			uiDesigner.typeTagTv.setText("去程");
			uiDesigner.typeTagTv.setBackgroundResource(R.drawable.sha_theme_green_r24);
		}else{
			uiDesigner.typeTagTv.setVisibility(View.VISIBLE);
			uiDesigner.typeTagTv.setText("返程");
			uiDesigner.typeTagTv.setBackgroundResource(R.drawable.sha_orange_r24);
		}
		
		Date dateD = null;
		try {
			dateD = orignDateFormat.parse(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		StringBuffer sBuffer = new StringBuffer();
		if (dateD != null) {
		sBuffer.append(dateFormat.format(dateD));
		sBuffer.append(" ");
		
		switch (DateUtil.differentDays(new Date(),dateD)) {
		case 0:
			sBuffer.append("今天");
			break;
		case 1:
			sBuffer.append("明天");
			break;
		case 2:
			sBuffer.append("后天");
			break;

		default:
			sBuffer.append("三天后");
			break;
		}
		}
			
		sBuffer.append(orderVO.getScheduleTime());
		sBuffer.append("出发");
		
		uiDesigner.dateTv.setText(sBuffer);
		
		uiDesigner.startTv.setText(orderVO.getStartStationName());
		uiDesigner.startCityTv.setText(orderVO.getStartStationCity());
		
		uiDesigner.endTv.setText(orderVO.getEndStationName());
		uiDesigner.endCityTv.setText(orderVO.getEndStationCity());
		
		uiDesigner.endTimeTv.setText(orderVO.getScheduleTime());
		
		uiDesigner.endTimeTv.setVisibility(View.GONE);
		
		uiDesigner.busTimeTv.setText(String.format("%s次", orderVO.getScheduleCode()));
	}

	
//===================================================== Add listener.
	private void addListener()
	{
	}

}
