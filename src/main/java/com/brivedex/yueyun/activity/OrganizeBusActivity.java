/*
 * Collects a charter-bus request (departure and destination city, street addresses, departure
 * date, passenger count, phone, name, round-trip flag and note) and posts it to the server. City
 * lists are fetched each time a city row is tapped and passed to SelectCityActivity as JSON. The
 * chosen city comes back through onEventMainThread as a Map whose "type" is 4 or 5, which sets
 * startCity or endCity. The destination list is requested with the departure city's id, so the
 * departure city must be chosen first, and choosing it again clears endCity. The flags
 * isPublishing and isLoadAgreementing stop repeat requests while one is in flight.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtimepicker.TimeSelector;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.CitySelector.TimePickerTools;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.OrganizeBusActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.dialog.UploadDialog;
import com.brivedex.yueyun.layout.ContractLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivityInputInfoLayout;
import com.brivedex.yueyun.layout.OrganizeBusActivitySelectCityLayout;
import com.brivedex.yueyun.request.CharterBusRequest;
import com.brivedex.yueyun.request.LoadCharterBusAgreementRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CheckMobileTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.SelectCityTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CityVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class OrganizeBusActivity extends BaseActivity {

	//ui界面设计
	private OrganizeBusActivityDesigner uiDesigner;
	
	//出发城市列表
	private ArrayList<CityVO> startAreaVOs;
	
	//到达城市列表
	private ArrayList<CityVO> endAreaVOs;
	
	//选择的出发城市
	private String startCity;
	
	//选择的到达城市
	private String endCity;
	
	//发车日期
	private String startTime;
	
	//正在读取协议
	private boolean isLoadAgreementing;
	
	//正在发布
	private boolean isPublishing;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.color(this);
		
		// addListener must run after design because every listener is attached to a view held by
		// uiDesigner.
		uiDesigner = (OrganizeBusActivityDesigner) designer.design(this, R.layout.activity_organizebus);
		addListener();
		
		
	}
	

	private void addListener(){
		uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
			
			@Override
			public void click(View view, int flag) {
				// Only flag 0 closes the screen; any other top-bar flag is ignored.
				if(flag == 0){
					finish();
				}	
			}
		});
		uiDesigner.startCityLayout.setCallBack(new OrganizeBusActivitySelectCityLayout.OrganizeBusActivitySelectCityLayoutCallBack() {
			
			@Override
			public void clickSelectCity() {
				loadStartAreaData();
			}
		});
		uiDesigner.endCityLayout.setCallBack(new OrganizeBusActivitySelectCityLayout.OrganizeBusActivitySelectCityLayoutCallBack() {
			
			@Override
			public void clickSelectCity() {
				loadEndAreaData();
			}
		});
		uiDesigner.infoLayout.setCallBack(new OrganizeBusActivityInputInfoLayout.OrganizeBusActivityInputInfoLayoutCallBack() {
			
			@Override
			public void clickSelectData() {
				showSelectInTimeDialog();
			}
		});
		uiDesigner.contractLayout.setCallBack(new ContractLayout.ContractLayoutCallBack() {
			
			@Override
			public void clickContract() {
				// Taps are ignored while an agreement request is pending; the callback clears the
				// flag for any result, so a failed load can be retried.
				if(!isLoadAgreementing){
					loadRegisterAgreement();
				}
			}
		});
		uiDesigner.submitTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// submit sets isPublishing only after every check passes, so a rejected form
				// leaves the button usable without this toast.
				if(!isPublishing){
					submit();
				}else{
					ToastTools.show(getApplicationContext(), "正在提交");
				}
			}
		});
		
		
	}
	
	/**
	 * 跳转出发地、目的地城市选择界面
	 */
	private void gotoSelectCityActivity(int type){
		Intent intent = new Intent(this,SelectCityActivity.class);
		// Type 0 sends startAreaVOs and any other value sends endAreaVOs; each list is filled by
		// its load method just before this call.
		intent.putExtra("citys", JSON.toJSONString(type == 0 ? startAreaVOs : endAreaVOs));
		//4：出发城市，5：目的城市
		intent.putExtra("type", type == 0 ? 4 : 5);
		startActivity(intent);
	}
	
	/**
	 * 弹出选择发车日期
	 */
	private void showSelectInTimeDialog(){
		Date date=new Date();
		// The picker starts at the current date and hour; it takes a 1-based month, getMonthByDate
		// gives 0-11. The chosen string is stored in startTime as returned.
		TimePickerTools.showDialog(this, "选择发车日期", "1991-01-01 00:00", "2099-12-31 23:59", TimeTools.getYearByDate(date), TimeTools.getMonthByDate(date) + 1, TimeTools.getDayByDate(date),TimeTools.getHourByDate(date), new TimeSelector.ResultHandler() {
			@Override
			public void handle(String time) {
				// The picker string is kept unparsed; submit checks only that it is non-empty and
				// sends it as is.
				startTime = time;
				uiDesigner.infoLayout.setSelectData(time);
			}
		});
		
	}
	
	/**
	 * 提交
	 */
	private void submit(){
		
		String startPlace = uiDesigner.startCityLayout.getInputValue();
		String endPlace = uiDesigner.endCityLayout.getInputValue();
		String people = uiDesigner.infoLayout.getInputNumValue();
		String mobile = uiDesigner.infoLayout.getInputMobileValue();
		String name = uiDesigner.infoLayout.getInputNameValue();
		boolean icBackRtip = uiDesigner.isComeBackLayout.isSelect();
		String note = uiDesigner.noteEditText.getText().toString();
		boolean agree = uiDesigner.contractLayout.isAgree();
		
		// Checks run in form order and the first failure shows its toast and returns, so the user
		// sees one message at a time.
		if(startCity == null || startCity.equals("")){
			ToastTools.show(this, "请选择起点城市");
			return;
		}
		if(startPlace == null || startPlace.isEmpty()){
			ToastTools.show(this, "请填写起点详细地址");
			return;
		}
		if(endCity == null || endCity.equals("")){
			ToastTools.show(this, "请选择目的城市");
			return;
		}
		if(endPlace == null || endPlace.isEmpty()){
			ToastTools.show(this, "请填写目的详细地址");
			return;
		}
		if(startTime == null || startTime.isEmpty()){
			ToastTools.show(this, "请选择发车日期");
			return;
		}
		if(people == null || people.isEmpty()){
			ToastTools.show(this, "请填写乘坐人数");
			return;
		}
		// No toast is shown here when the phone check fails.
		if(!CheckMobileTools.checkMobile(this, mobile)){
			return ;
		}
		if(name == null || name.isEmpty()){
			ToastTools.show(this, "请填写姓名");
			return;
		}
		if(!agree){
			ToastTools.show(this, "未同意《粤运团体包车使用协议》");
			return;
		}
		// City names are mapped back to ids through the loaded lists; if either lookup gives null,
		// submit returns without any message.
		CityVO startCityVO = SelectCityTools.getCityVOByName(startAreaVOs, startCity);
		CityVO endCityVO = SelectCityTools.getCityVOByName(endAreaVOs, endCity);
		if(startCityVO == null){
			return;
		}
		if(endCityVO == null){
			return;
		}
		
		// The flag and button text change before the request. The callback restores both for every
		// result, but only SUCCESS opens the success dialog.
		isPublishing = true;
		uiDesigner.submitTextView.setText("正在提交，请稍等...");
		CharterBusRequest.publishCharterBus(this, startCityVO.getId(), startPlace
				, endCityVO.getId(), endPlace, startTime, people, mobile, name, icBackRtip, note, new OnXHttpHandlerCallBack() {
					
					@Override
					public void complete(XHttpHandler.Result result, String json) {
						if(result == XHttpHandler.Result.SUCCESS){
							showSuccessDialog();
						}
						isPublishing = false;
						uiDesigner.submitTextView.setText("提交");
					}
				});
		
	}

	/**
	 * 显示提交成功
	 */
	private void showSuccessDialog(){
		// The message names the chosen cities, e.g. "A-B" for start A and end B. Its only button
		// dismisses the dialog and closes this screen.
		new OperationDialog(this, new OnCustomDialogCallBack() {
			
			@Override
			public void click(int flag, Object obj, XCustomDialog dialog) {
				dialog.dismiss();
				finish();
			}
		}, true, 1, "提示", "您的申请（" +startCity+ "-" + endCity + "）已提交成功", "好的").show();
	}
	
	/**
	 * 读取包车协议
	 */
	private void loadRegisterAgreement(){
		isLoadAgreementing = true;
		LoadCharterBusAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
			
			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if(result == XHttpHandler.Result.SUCCESS){
					// Both the body and the title are read from the "result" object of the reply,
					// under the keys "value" and "title".
					String content = JSONTools.getValueByKey(JSONTools.getValueByKey(json,"result"), "value");
					String title = JSONTools.getValueByKey(JSONTools.getValueByKey(json,"result"), "title");
					gotoRTFActivity(content,title);
					
				}
				isLoadAgreementing = false;
			}

			
		});
	}
	
	/**
	 * 读取可出发城市
	 */
	private void loadStartAreaData(){
		// The loading dialog stays up until the callback, which dismisses it for any result. The
		// selection screen opens only on SUCCESS.
		final UploadDialog dialog = new UploadDialog(this, null, false);
		dialog.show();
		dialog.unfold();
		CharterBusRequest.getCharterBusStartArea(this, new OnXHttpHandlerCallBack() {
			
			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if(result == XHttpHandler.Result.SUCCESS){
					startAreaVOs = (ArrayList<CityVO>) JSON.parseArray(JSONTools.getValueByKey(json,"result"), CityVO.class);
					gotoSelectCityActivity(0);
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 读取可到达城市
	 */
	private void loadEndAreaData(){
		// The destination list is requested with the departure city's id, looked up by name in
		// startAreaVOs, so there must be a departure city first.
		if(startCity == null || startCity.equals("")){
			ToastTools.show(this, "请选择起点城市");
			return;
		}
		CityVO cityVO = SelectCityTools.getCityVOByName(startAreaVOs, startCity);
		if(cityVO == null){
			return;
		}
		final UploadDialog dialog = new UploadDialog(this, null, false);
		dialog.show();
		dialog.unfold();
		CharterBusRequest.getCharterBusEndArea(this, cityVO.getId(), new OnXHttpHandlerCallBack() {
			
			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if(result == XHttpHandler.Result.SUCCESS){
					// Replaces any earlier destination list, so a changed departure city never
					// reuses stale destinations.
					endAreaVOs = (ArrayList<CityVO>) JSON.parseArray(JSONTools.getValueByKey(json,"result"), CityVO.class);
					gotoSelectCityActivity(1);
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 跳转富文本显示界面
	 */
	private void gotoRTFActivity(String content,String title){
		Intent intent = new Intent(this,RTFActivity.class);
		
		intent.putExtra("content", content);
		intent.putExtra("title",title);
		startActivity(intent);
	}
	
	@Override
	public void onEventMainThread(Object obj) {
		super.onEventMainThread(obj);
		if(obj instanceof Map){
			Map data = (Map)obj;
			// The cast unboxes "type" and assumes it is an Integer. Values 4 and 5 match those
			// sent by gotoSelectCityActivity, and other values are ignored.
			int type = (Integer)data.get("type");
			if(type == 4){
				startCity = (String) data.get("city_name");
				//出发城市变更后需重新选择目的城市
				endCity = null;
				uiDesigner.startCityLayout.showData(startCity);
				uiDesigner.endCityLayout.showData("请选择目的城市");
			}else if(type == 5){
				endCity = (String) data.get("city_name");
				// Only the destination changes here; startCity and its row stay as they are.
				uiDesigner.endCityLayout.showData(endCity);
			}
		}
	}
	
}
