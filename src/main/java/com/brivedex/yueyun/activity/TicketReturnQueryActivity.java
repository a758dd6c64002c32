/*
 * Lets the user pick and book a return-trip bus ticket once the outbound trip has been chosen.
 * onCreate reads the outbound trip and order details from the launching Intent and sets the return
 * date to the outbound date. It then requests the schedules for that date, and searchData's
 * callback passes the response through showTicketData into the list. Day stepping, the date picker
 * event and the time-filter dialog all change backDate or timeSelectIndexs and then search or
 * refresh the list again. The isLoading flag blocks the date controls while a request is in
 * flight.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.TicketReturnQueryActivityDesigner;
import com.brivedex.yueyun.dialog.StationTimeSelectDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.TicketQueryActivityDateSelectLayout;
import com.brivedex.yueyun.layout.ticketquerylayout.TicketQueryOptionLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.SearchCarScheduleRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TicketTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.StationRoundVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.util.ArrayList;
import java.util.Date;

/**
 * [返程车票查询]
 * 
 * @see com.brivedex.yueyun.activity
 */
public class TicketReturnQueryActivity extends BaseActivity {
	/**
	 * View holder built from the activity_ticketreturnquery layout; every view access in this
	 * class goes through it.
	 */
	private TicketReturnQueryActivityDesigner uiDesigner;

	/**
	 * Round-trip details parsed from the Intent; they supply the station, area, third code and end
	 * station for each search, and the outbound date.
	 */
	private StationRoundVO stationRoundVO;
	/**
	 * Last schedule list returned by the server, or null after a failed request; the time filter
	 * is reapplied to this list without a new request.
	 */
	private ArrayList<TicketVO> ticketVOs;
	/**
	 * goDate stays fixed; backDate is the return date being searched and can never be stepped to a
	 * day before goDate.
	 */
	private Date goDate;
	private Date backDate;

	/**
	 * Five time-filter flags passed to TicketTools.disposeByTime and to the time dialog; onCreate
	 * sets the first to 1 and the other four to 0.
	 */
	private ArrayList<Integer> timeSelectIndexs;

	/**
	 * Outbound order data is kept as the raw Intent strings, and ticket count and price as the raw
	 * extras, only so they can be forwarded unchanged to BuyReturnTicketActivity.
	 */
	private String goAddOrderVO;
	private String passengerVOs;
	private String memberPromotionActivityVO;
	private String goSelectInsuranceVO;
	private float goTicketPrice;
	private int goTicketCount;

	/**
	 * True from the start of searchData until its callback finishes; the date controls refuse
	 * input while it is set.
	 */
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.color(this, XColor.TOPBAR);
		uiDesigner = (TicketReturnQueryActivityDesigner) designer.design(this, R.layout.activity_ticketreturnquery);
		// init
		timeSelectIndexs = new ArrayList<Integer>();
		timeSelectIndexs.add(0, 1);
		timeSelectIndexs.add(1, 0);
		timeSelectIndexs.add(2, 0);
		timeSelectIndexs.add(3, 0);
		timeSelectIndexs.add(4, 0);
		// 行程信息
		stationRoundVO = JSONTools.parseObjectByString(getIntent().getStringExtra("stationRoundVO"), StationRoundVO.class);
		goAddOrderVO = getIntent().getStringExtra("goAddOrderVO");
		passengerVOs = getIntent().getStringExtra("passengerVOs");
		memberPromotionActivityVO = getIntent().getStringExtra("memberPromotionActivityVO");
		goSelectInsuranceVO = getIntent().getStringExtra("goSelectInsuranceVO");
		goTicketCount = getIntent().getIntExtra("goTicketCount", 0);
		goTicketPrice = getIntent().getFloatExtra("goTicketPrice", 0);
		// 设置去程回程时间
		goDate = stationRoundVO.getDate();
		// The search starts on the outbound day itself, which is also the earliest day previousDay
		// allows.
		backDate = goDate;
		// show
		showTime();
		// add
		addListener();
		// 搜索
		searchData();

	}

	private void addListener() {
		// TopBar
		uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
			@Override
			public void click(View view, int id) {
				finish();
			}
		});
		// dateSelectLayout
		uiDesigner.dateSelectLayout.setCallBack(new TicketQueryActivityDateSelectLayout.TicketQueryActivityDateSelectLayoutCallBack() {

			@Override
			public void previousDay() {
				// The range check runs before the loading check. Example: with backDate equal to
				// goDate, the day before is earlier than goDate, so the step is refused and no
				// search starts.
				if (TimeTools.getPreNextDay(backDate, -1).getTime() < goDate.getTime()) {
					ToastTools.show(getApplicationContext(), "不能选择过去的时间");
					return;
				}
				if (isLoading) {
					ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
					return;
				}
				backDate = TimeTools.getPreNextDay(backDate, -1);
				showTime();
				searchData();

			}

			@Override
			public void dateLayout() {
				if (isLoading) {
					ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
					return;
				}
				gotoSelectDateActivity();
			}

			@Override
			public void nextDay() {
				if (isLoading) {
					ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
					return;
				}
				// Unlike previousDay, stepping forward has no upper limit.
				backDate = TimeTools.getPreNextDay(backDate, 1);
				showTime();
				searchData();
			}
		});
		// ticketListView
		uiDesigner.ticketListView.setItemCallBack(new OnXBaseRecyclerCallBack() {

			@Override
			public void onLongClick(Object data, int position) {

			}

			@Override
			public void onClick(Object data, int position) {
				gotoBuyReturnTicketActivity((TicketVO) data);
			}
		});
		// QueryOptionLayout
		uiDesigner.queryOptionLayout.setCallBack(new TicketQueryOptionLayout.CallBack() {

			public void change(int position) {
				if (position == 0) {

				} else if (position == 1) {

				} else if (position == 2) {
					// Only position 2 has an action, opening the time filter dialog.
					showStationTimeSelectDialog();
				}
			}

			@Override
			public void confirm(TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, ArrayList<Integer> timeSelectIndexs,
					ArrayList<Integer> ticketTypeSelectIndexs) {

			}
		});
	}

	/**
	 * [搜索数据]
	 * 
	 */
	private void searchData() {
		// Set before the request is sent so that taps arriving while it is pending are refused.
		isLoading = true;
		uiDesigner.ticketListView.setRefreshing(isLoading);
		// Only the day part of backDate is sent, as yyyy-MM-dd; the schedules are read from the
		// "tickets" array inside the response's "result" object.
		SearchCarScheduleRequest.search(this, stationRoundVO.getStationId(), "" + stationRoundVO.getAreaId(),
				stationRoundVO.getThirdCode(), stationRoundVO.getEndStationName(), TimeTools.getTimeByFormat(backDate.getTime(), "yyyy-MM-dd"),
				new OnXHttpHandlerCallBack() {
					@Override
					public void complete(XHttpHandler.Result result, String response) {
						// complete runs for every result, so isLoading is cleared on failure as
						// well. On failure ticketVOs is cleared.
						if (result == XHttpHandler.Result.SUCCESS) {
							String resultStr = JSONTools.getValueByKey(response, "result");

							ticketVOs = (ArrayList<TicketVO>) JSON.parseArray(JSONTools.getValueByKey(resultStr, "tickets"), TicketVO.class);
						} else {
							ticketVOs = null;
						}
						// show
						showTicketData();
						isLoading = false;
						uiDesigner.ticketListView.setRefreshing(isLoading);
					}
				});
	}

	/**
	 * [Goto SelectDateActivity]
	 * 
	 */
	private void gotoSelectDateActivity() {
		// Started with startActivity, so nothing comes back through a result; a Date delivered to
		// onEventMainThread is what changes backDate.
		Intent gotoIntent = new Intent(this, SelectTimeActivity.class);
		gotoIntent.putExtra("title", "出发时间");
		gotoIntent.putExtra("date", backDate.getTime());
		gotoIntent.putExtra("goDate", goDate.getTime());
		startActivity(gotoIntent);
	}

	/**
	 * [show data]
	 * 
	 */
	private void showTicketData() {
		// footLayout visibility follows the unfiltered server list, so it stays hidden even when
		// the two filters below leave no rows.
		if (ticketVOs == null || ticketVOs.size() <= 0) {
			uiDesigner.ticketListView.showData(new ArrayList<TicketVO>());
			uiDesigner.footLayout.setVisibility(View.VISIBLE);
		} else {
			// Filters by the selected time flags first, then keeps only tickets for the trip's end
			// station.
			ArrayList<TicketVO> temp = TicketTools.disposeByTime(ticketVOs, timeSelectIndexs);
			// 过滤下目的地
			temp = TicketTools.disposeByEndStation(temp, stationRoundVO.getEndStationName());
			uiDesigner.ticketListView.showData(temp);
			uiDesigner.footLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * [showTime]
	 * 
	 */
	private void showTime() {
		uiDesigner.dateSelectLayout.showData(TimeTools.getTimeByFormat(backDate.getTime(), "MM-dd E"));
	}

	/**
	 * [show TimeSelectDialog]
	 * 
	 */
	private void showStationTimeSelectDialog() {
		StationTimeSelectDialog timeSelectDialog = new StationTimeSelectDialog(this, new OnCustomDialogCallBack() {
			@Override
			public void click(int which, Object object, XCustomDialog dialog) {
				timeSelectIndexs = (ArrayList<Integer>) object;
				showTicketData();
				dialog.dismiss();
			}
		}, true, (ArrayList<Integer>) timeSelectIndexs.clone());
		timeSelectDialog.show();
	}

	private void gotoBuyReturnTicketActivity(TicketVO vo) {
		// Booking needs a logged-in user; without one the login screen opens and the tapped ticket
		// is not kept.
		if (MyInfoManager.getUserVO(this) == null) {
			gotoLoginActivity();
			return;
		}
		Intent intent = new Intent(this, BuyReturnTicketActivity.class);
		// The trip and the chosen ticket are sent as JSON, and the outbound order data is passed
		// on exactly as it was received.
		intent.putExtra("stationRoundVO", JSON.toJSONString(stationRoundVO));
		intent.putExtra("ticketVO", JSON.toJSONString(vo));
		// Goto
		intent.putExtra("goAddOrderVO", goAddOrderVO);
		intent.putExtra("passengerVOs", passengerVOs);
		intent.putExtra("memberPromotionActivityVO", memberPromotionActivityVO);
		intent.putExtra("goSelectInsuranceVO", goSelectInsuranceVO);
		intent.putExtra("goTicketCount", goTicketCount);
		intent.putExtra("goTicketPrice", goTicketPrice);
		startActivity(intent);
	}

	private void gotoLoginActivity() {
		Intent gotoIntent = new Intent(this, LoginActivity.class);
		startActivity(gotoIntent);
	}

	@Override
	public void onEventMainThread(Object object) {
		super.onEventMainThread(object);
		// A posted Date replaces the return date and searches again; unlike the on-screen date
		// controls, this path does not check isLoading.
		if (object instanceof Date) {
			backDate = (Date) object;
			showTime();
			searchData();
		}
		if (object instanceof String) {
			// This screen closes when the booking screen reports that an order was created.
			if (object.equals("BuyReturnTicketActivity_order_create")) {
				finish();
			}
		}
	}
}
