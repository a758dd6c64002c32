/*
 * Shows the return-trip timetable for an outbound ticket and lets the user pick a return ticket.
 * start() checks login and a sold-out count, then passes the outbound ticket and both endpoints as
 * JSON extras. onCreate parses them, fills in the outbound summary, sets the search date to the
 * outbound departure and runs the first search with origin and destination swapped. Previous-day
 * and next-day taps, and Date or SelectTimeForRoundEvent events, change date and then call
 * showTime() and searchData(). The isLoading flag stops a new search while one is running, and
 * tapping a result opens the purchase screen with both legs.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.bean.SelectTimeForRoundEvent;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.adapter.MultiItemTypeAdapter;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;
import com.brivedex.yueyun.adapter.divider.ListDivider;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.features.buyticket.BuyRoundTicketActivity;
import com.brivedex.yueyun.layout.TicketQueryActivityDateSelectLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.SearchCarScheduleRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.statusBar.ImmersionBar;
import com.brivedex.yueyun.statusBar.ScreenAdaptive;
import com.brivedex.yueyun.statusBar.StatusBarUtil;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.spann.SpannableStringUtils;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketRoundQueryActivity extends BaseActivity {
	@BindView(R.id.title_bar)
	LinearLayout title_bar;
	@BindView(R.id.title_bar_back)
	ImageView title_bar_back;
	@BindView(R.id.title_bar_title)
	TextView title_bar_title;
	@BindView(R.id.common_title_bar_line)
	View commonTitleBarLine;
	
	@BindView(R.id.act_round_ticketquery_dateSelect_layout)
	TicketQueryActivityDateSelectLayout actRoundTicketqueryDateSelectLayout;// 时间选择操作框
	@BindView(R.id.act_round_ticketquery_start_time_tv)
	TextView actRoundTicketqueryStartTimeTv;// 出发日期
	@BindView(R.id.act_round_ticketquery_start_add_tv)
	TextView actRoundTicketqueryStartAddTv;// 出发地点
	@BindView(R.id.act_round_ticketquery_start_city_tv)
	TextView actRoundTicketqueryStartCityTv;// 出发城市
	@BindView(R.id.act_round_ticketquery_end_add_tv)
	TextView actRoundTicketqueryEndAddTv;// 结束地点
	@BindView(R.id.act_round_ticketquery_end_city_tv)
	TextView actRoundTicketqueryEndCityTv;// 结束城市
	@BindView(R.id.act_round_ticketquery_start_info_tv)
	TextView actRoundTicketqueryStartInfoTv;// 去程车次
	@BindView(R.id.act_round_ticketquery_path_info_tv)
	TextView actRoundTicketqueryPathInfoTv;// 经过站点的信息
	@BindView(R.id.act_round_ticketquery_tickets_rv)
	RecyclerView actRoundTicketqueryTicketsRv;// 返程车次列表
	@BindView(R.id.act_round_ticketquery_tickets_empty_tv)
	TextView act_round_ticketquery_tickets_empty_tv;// 无车次时的提示
	/**
	 * Return date being searched. It starts at the outbound departure instant and moves by whole
	 * days or by events.
	 */
	private Date date; // 当前查询的返程日期
	private String busCode; // 车次代码
	private CommonAdapter<TicketVO> rvAdapter;
	private boolean isLoading;// 是否在加载数据
	/**
	 * Outbound departure instant. It is the lower bound in previousDay() and the cutoff in the
	 * same-day filter of getBackTicketList().
	 */
	private Date startDate; // 去程出发时间
	/**
	 * Backing list that rvAdapter was built on. It is cleared and refilled in place, never
	 * replaced, so notifyDataSetChanged() sees each new result.
	 */
	private List<TicketVO> rvData;
	private ImmersionBar mStatusBar;// 沉浸式实体类
	TicketVO ticketVO;
	private TicketSearchHistoryItemVO start;
	private TicketSearchHistoryItemVO end;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowsTools.fullScreen(this); // 全屏
		setContentView(R.layout.act_round_ticketquery);
		// 初始化基准设备变量
		ScreenAdaptive.resetDensity(this);
		
		//沉浸式状态
        mStatusBar = ImmersionBar.with(this);
        mStatusBar
                .statusBarDarkFont(true, 0.2f)      //状态栏深色字体
                .navigationBarColor(R.color.lucency)        //设置导航栏颜色
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) //不启用键盘适配
                .init();

        commonTitleBarLine.setVisibility(View.GONE);
		//白色字体
		statusBarFontWhite();
		
		//导航栏
		StatusBarUtil.fitsSystemWindows(title_bar);
		title_bar_back.setImageResource(R.mipmap.back_white);
		title_bar.setBackgroundResource(R.color.lucency);
		title_bar_title.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_white));

		// The three extras are the JSON strings written by start(), parsed back into the outbound
		// ticket and the outbound origin and destination.
		ticketVO = JSONTools.parseObjectByString(getIntent().getStringExtra("ticketVO"), TicketVO.class);
		start = JSONTools.parseObjectByString(getIntent().getStringExtra("start"), TicketSearchHistoryItemVO.class);
		end = JSONTools.parseObjectByString(getIntent().getStringExtra("end"), TicketSearchHistoryItemVO.class);
		// The bus code is read from the "buscode" key of the outbound ticket's extra JSON and is
		// shown later as the outbound train number.
		busCode = JSONTools.getValueByKey(ticketVO.getExtra(), "buscode");
		actRoundTicketqueryDateSelectLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1); // 初始化时间选择框位置
		// The adapter and list must exist before getBackTicketList() runs, because its callback
		// clears rvData and notifies rvAdapter.
		initRv();
		// start() puts no "date" extra, so this falls back to the current time unless the outbound
		// ticket replaces it below.
		date = new Date(getIntent().getLongExtra("date", new Date().getTime())); // 传递过来的时间
		if (ticketVO!=null) {
			// The first return search uses the outbound day. startDate keeps the full departure
			// time for later comparisons.
			date = new Date(ticketVO.getSchDateTime());
			startDate = new Date(ticketVO.getSchDateTime());
		}
		showTime();
		// The title lists the destination city before the origin city, because the return leg runs
		// in reverse.
		title_bar_title.setText(end.getCity().getName()+"-"+start.getCity().getName()+"(返程)");
		actRoundTicketqueryDateSelectLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.lucency)); // 设置背景颜色
		initGoTicketData();
		getBackTicketList();
	}

	/**
	 * Fills the outbound summary panel from ticketVO, start and end, all parsed in onCreate.
	 */
	private void initGoTicketData() {
		actRoundTicketqueryStartTimeTv.setText(TimeTools.timeStamp2Date(ticketVO.getSchDateTime(), "MM月dd日 HH:mm 出发"));
		actRoundTicketqueryStartAddTv.setText(ticketVO.getStartStationName());
		actRoundTicketqueryEndAddTv.setText(ticketVO.getDestinationStationName());
		actRoundTicketqueryStartCityTv.setText(start.getCity().getName());
		actRoundTicketqueryEndCityTv.setText(end.getCity().getName());
		actRoundTicketqueryStartInfoTv.setText(busCode + "次");
		actRoundTicketqueryPathInfoTv.setText("途经站点：" + ticketVO.getNodes());
	}

	private void initRv() {
		rvData = new ArrayList<>();
		rvAdapter = new CommonAdapter<TicketVO>(getApplicationContext(), rvData, R.layout.item_ticketquery) {

			@Override
			public void convert(ViewHolder holder, TicketVO vo, int position) {
				holder.setText(R.id.item_ticketquery_time_tv, vo.getDepartureTime()); // 出发时间
				// Categories 1 and 5 get the same orange "班车出行" label and category 2 gets the
				// green one. Any other id leaves the label text and background as they were.
				switch (vo.getCategoryId()) {
				case 1:
					holder.setText(R.id.item_ticketquery_type_tv, "班车出行"); // 类型
					holder.setBackgroundResource(R.id.item_ticketquery_type_tv, R.drawable.sha_orange_r24);
					break;
				case 2:
					holder.setText(R.id.item_ticketquery_type_tv, "定制路线"); // 类型
					holder.setBackgroundResource(R.id.item_ticketquery_type_tv, R.drawable.sha_theme_green_r24);
					break;
				case 5:
					holder.setText(R.id.item_ticketquery_type_tv, "班车出行"); // 类型
					holder.setBackgroundResource(R.id.item_ticketquery_type_tv, R.drawable.sha_orange_r24);
					break;
				default:
					break;
				}
				// The round-trip marker shows only when isLineSchedule is exactly "1".
				holder.setVisible(R.id.item_ticketquery_roll_tv, vo.getIsLineSchedule().equals("1")?true:false); // 是否支持往返
				holder.setText(R.id.item_ticketquery_start_tv, vo.getStartStationName()); // 出发地点
				holder.setText(R.id.item_ticketquery_end_tv, vo.getDestinationStationName()); // 到达地点
				// Each row's price is the round-trip price, built as a spannable of "￥" followed
				// by the number.
				holder.setText(R.id.item_ticketquery_price_tv, SpannableStringUtils.getBuilder("￥").append(vo.getRoundTripPrice()+"").setProportion(1.47f).create()); // 价格
				holder.setText(R.id.item_ticketquery_ticket_count_tv, vo.getTicketsLeft() + "张"); // 余票量
				holder.setText(R.id.item_ticketquery_car_type_tv, vo.getBusType()); // 车型
				holder.setText(R.id.item_ticketquery_path_tv, vo.getNodes()); // 途径
			}
		};

		rvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Hands the purchase screen the outbound ticket, both endpoints and the return
				// ticket at the tapped position in rvData.
				BuyRoundTicketActivity.start(TicketRoundQueryActivity.this, ticketVO, start, end, rvData.get(position));
			}
		});

		actRoundTicketqueryTicketsRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		actRoundTicketqueryTicketsRv.addItemDecoration(ListDivider.getLast(5, R.color.bg_gray3));
		actRoundTicketqueryTicketsRv.setAdapter(rvAdapter);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initListener() {
		// 返回
		title_bar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// 选择的时间有了变动 时间选择框
		actRoundTicketqueryDateSelectLayout.setCallBack(new TicketQueryActivityDateSelectLayout.TicketQueryActivityDateSelectLayoutCallBack() {
			@Override
			public void previousDay() {
				// Two checks refuse the previous day. One is TimeTools.isLost on it. The other is
				// when its timestamp falls before the outbound departure instant, so the return
				// date can never move earlier than the outbound trip.
				if (TimeTools.isLost(TimeTools.getPreNextDay(date, -1))) {
					ToastTools.show(getApplicationContext(), "不能选择过去的时间");
					return;
				}
				if (TimeTools.getPreNextDay(date, -1).getTime() < startDate.getTime()) {
					ToastTools.show(getApplicationContext(), "不能选择过去的时间");
					return;
				}
				// The loading guard comes after the date checks, so an invalid day is refused with
				// its own message even during a search.
				if (isLoading) {
					ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
					return;
				}
				date = TimeTools.getPreNextDay(date, -1);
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

			// Moving forward has no date limit here. Only a running search blocks it.
			@Override
			public void nextDay() {
				if (isLoading) {
					ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
					return;
				}
				date = TimeTools.getPreNextDay(date, 1);
				showTime();
				searchData();
			}
		});
	}
	
	/**
	 * 前往时间选择活动界面
	 */
	private void gotoSelectDateActivity() {
		// The picker gets the current return date and the outbound departure as "goDate", with
		// type 1. No result is read here; a picked date arrives through onEventMainThread.
		Intent intent = new Intent(this, SelectTimeActivity.class);
		intent.putExtra("title", "出发时间");
		intent.putExtra("date", date.getTime());
		intent.putExtra("goDate", startDate.getTime());
		intent.putExtra("type", 1);
		startActivity(intent);
	}

	/**
	 * Requests return tickets for date and fills rvData. isLoading and the loading dialog stay on
	 * until the callback runs, on success and on failure alike.
	 */
	private void getBackTicketList() {
		// 发送请求获取列表
		isLoading = true;
		showLoading(this);
		// The endpoint objects are passed swapped: end as the first, start as the second. The
		// station names and the day go as a "yyyy-MM-dd" string.
		SearchCarScheduleRequest.searchBack(getApplicationContext(), end, start, start.getStation().getName(), 
				TimeTools.getTimeByFormat(date.getTime(), "yyyy-MM-dd"), end.getStation().getName(), "1", new OnXHttpHandlerCallBack() {
					@Override
					public void complete(XHttpHandler.Result result, String str) {
						if (result == XHttpHandler.Result.SUCCESS) {
							// The response is narrowed to its "result" object, and the ticket list
							// is then read from that object's "tickets" key.
							str = JSONTools.getValueByKey(str, "result");
							JSONTools.getValueByKey(str, "stations"); // 地点列表，未使用
							
							String tickets = JSONTools.getValueByKey(str, "tickets"); // 票列表
							// Old results are dropped before the parsed list is added, so rvData
							// holds only the latest day's tickets.
							rvData.clear();
							ArrayList<TicketVO> tickVOs = (ArrayList<TicketVO>) JSON.parseArray(tickets, TicketVO.class);
							rvData.addAll(tickVOs);
							// 与去程同一天时，去掉不晚于去程出发时间的车次
							if (rvData.size() > 0) {
								// On the outbound day, return tickets leaving at or before the
								// outbound departure are removed. i-- re-checks the element that
								// shifts into the removed slot. With an outbound time of 14:00 and
								// rows 09:00, 14:00, 16:00, the first two are removed and 16:00
								// stays.
								if (TimeTools.isSameDay(date, startDate)) {
									for (int i = 0; i < rvData.size(); i++) {
										if (rvData.get(i).getSchDateTime() <= startDate.getTime()) {
											rvData.remove(i);
											i--;
										}
									}
								}
							}
							// The empty hint and the list swap visibility, so only one of them
							// shows.
							if (rvData.size() <= 0) {
								act_round_ticketquery_tickets_empty_tv.setVisibility(View.VISIBLE);
								actRoundTicketqueryTicketsRv.setVisibility(View.GONE);
							}else {
								act_round_ticketquery_tickets_empty_tv.setVisibility(View.GONE);
								actRoundTicketqueryTicketsRv.setVisibility(View.VISIBLE);
							}
							rvAdapter.notifyDataSetChanged();
						} else {
							// On failure, rvData is not cleared. Only the list is hidden behind
							// the empty hint.
							act_round_ticketquery_tickets_empty_tv.setVisibility(View.VISIBLE);
							actRoundTicketqueryTicketsRv.setVisibility(View.GONE);
						}
						// Cleared in both branches, so the previous, next and picker actions work
						// again after any reply.
						isLoading = false;
						dismissLoading();
					}
				});
	};
	
	@Override
	protected void observeData() {
		
	}

	/**
	 * 均根据设置的date显示时间
	 */
	private void showTime() {
		int year = TimeTools.getYearByDate(date);
		int month = TimeTools.getMonthByDate(date) + 1;
		// 加上1是因为月份起始值为0
		int day = TimeTools.getDayByDate(date);
		String dayStr = new String();
		// Weekday values 1 to 7 map to Monday through Sunday. Any other value leaves dayStr empty.
		switch (TimeTools.getWeekByYearMonthAndDay(year, month, day)) {
		case 1:
			dayStr = "星期一";
			break;
		case 2:
			dayStr = "星期二";
			break;
		case 3:
			dayStr = "星期三";
			break;
		case 4:
			dayStr = "星期四";
			break;
		case 5:
			dayStr = "星期五";
			break;
		case 6:
			dayStr = "星期六";
			break;
		case 7:
			dayStr = "星期日";
			break;
		default:
			break;
		}
		// Shows "MM月dd日", two spaces, then "今天" when date is today, otherwise the weekday name.
		actRoundTicketqueryDateSelectLayout.showData(
				TimeTools.getTimeByFormat(date.getTime(), "MM月dd日") + "  " + (TimeTools.isToDay(year, month, day) ? "今天" : dayStr));
	}

	/**
	 * 请求数据
	 */
	private void searchData() {
		// Every date change searches through here, which simply reruns the full request for the
		// current date.
		getBackTicketList();
	}
	
	 //状态栏字体设置为白色
    protected void statusBarFontWhite() {
        // Runs after the dark-font setup in onCreate and calls init() again, so the light font is
        // what ends up applied.
        mStatusBar.statusBarDarkFont(false)
                .flymeOSStatusBarFontColor(R.color.text_white)
                .init();
    }

    /**
     * @param context
     * @param vo 去程车票
     * @param start 去程起始站点
     * @param end 去程终止站点
     */
    public static void start(Context context,TicketVO vo,TicketSearchHistoryItemVO start,TicketSearchHistoryItemVO end) {

		// Login is checked first. Without a user the login screen opens instead and nothing else
		// runs.
		if (MyInfoManager.getUserVO(context) == null) {
			//未登陆
			LoginActivity.start(context);
			return;
		}
		// Refuses only when ticketsLeft is the exact string "0". A null vo or a null count passes
		// through.
		if(vo != null && vo.getTicketsLeft() != null && vo.getTicketsLeft().equals("0")){
			ToastTools.show(context,"该班次车票已经售罄，请选择其他班次");
			return;
		}

        Intent i = new Intent(context,TicketRoundQueryActivity.class);
        i.putExtra("start", JSON.toJSONString(start));
        i.putExtra("end", JSON.toJSONString(end));
        i.putExtra("ticketVO", JSON.toJSONString(vo));
        // NEW_TASK lets start() be called with a Context that is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
	public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // A Date event and a SelectTimeForRoundEvent both replace date and rerun the search. Other
        // events go only to the superclass.
        if (event instanceof Date) {
        	date = (Date)event;
    		showTime();
    		searchData();
		}else if (event instanceof SelectTimeForRoundEvent) {
			SelectTimeForRoundEvent selectTimeEvent = (SelectTimeForRoundEvent)event;
			date = selectTimeEvent.getDate();
			showTime();
    		searchData();
		}
    }
}
