/*
 * Shows the bus tickets for one trip and one day, and lets the user change the day and filter the
 * results. The static start launcher packs the start point, end point and day into the Intent, and
 * onCreate parses them back, styles the top bar, initialises the view model, shows the date and
 * runs the first search. Each searchData call stores the unfiltered tickets and the station lists
 * from the response. showTicketData then filters those tickets by time slot, end station and
 * category. The day-change buttons, Date events and the filter panel's confirm all feed back into
 * searchData or showTicketData. While a search is in flight, isLoading blocks the day buttons and
 * the date layout.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.TicketQueryActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog1;
import com.brivedex.yueyun.layout.TicketQueryActivityDateSelectLayout;
import com.brivedex.yueyun.layout.ticketquerylayout.TicketQueryOptionLayout;
import com.brivedex.yueyun.request.SearchCarScheduleRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TicketTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.viewmodel.TicketQueryViewModel;
import com.brivedex.yueyun.vo.ServiceFeeVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TicketQueryActivity extends BaseActivity{

    private TicketQueryActivityDesigner uiDesigner;
    private TicketQueryViewModel ticketQueryViewModel;

    /**
     * Set to true by searchData and cleared in its callback. previousDay, nextDay and dateLayout
     * refuse to act while it is set.
     */
    private boolean isLoading;

    /**
     * Start and destination stations from the last successful response, handed to the option
     * panel. The destination list is deduplicated by name first.
     */
    private ArrayList<StationVO> startStations;
    private ArrayList<StationVO> endStations;

    /**
     * Unfiltered tickets from the last response, or null after a failed one. showTicketData always
     * filters from this list, so changing a filter needs no new request.
     */
    private ArrayList<TicketVO> ticketVOs;

    /**
     * Day being searched; searchData sends it to the request as yyyy-MM-dd.
     */
    private Date date;
    /**
     * Parsed from the Intent JSON and later changed in place by the confirm callback and by
     * gotoTicketRoundQueryActivity. The same objects are passed on to the buy and round-query
     * screens.
     */
    private TicketSearchHistoryItemVO start;
    private TicketSearchHistoryItemVO end;

    /**
     * Stations picked in the option panel at the last confirm, both null until then. They are
     * compared by reference with the next picks.
     */
    private StationVO selectStartStation;
    private StationVO selectendStation;

    /**
     * Five time-slot flags passed to TicketTools.disposeByTime. categorySelectIndexs stays null
     * until the option panel confirms.
     */
    private ArrayList<Integer> timeSelectIndexs;
    private ArrayList<Integer> categorySelectIndexs;

    private ServiceFeeVO serviceFeeVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner = (TicketQueryActivityDesigner) designer.design(this, R.layout.activity_ticketquery);
        ticketQueryViewModel = ViewModelProviders.of(this).get(TicketQueryViewModel.class);

        // The extra holds epoch milliseconds; if it is absent, the current time is used.
        date = new Date(getIntent().getLongExtra("date", new Date().getTime()));

        // Default time-slot selection: the first flag is 1 and the other four are 0.
        timeSelectIndexs = new ArrayList<>();
        timeSelectIndexs.add(0, 1);
        timeSelectIndexs.add(1, 0);
        timeSelectIndexs.add(2, 0);
        timeSelectIndexs.add(3, 0);
        timeSelectIndexs.add(4, 0);

        String starStr = getIntent().getStringExtra("start");
        try {
            // If parsing throws, start stays null and the stack trace is printed; end below is
            // handled the same way.
            start = JSON.parseObject(starStr, TicketSearchHistoryItemVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String endStr = getIntent().getStringExtra("end");
        try {
            end = JSON.parseObject(endStr, TicketSearchHistoryItemVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The title is "start-end", using the station name when a station is set and the city name
        // otherwise. If start or end is null, that line throws, the remaining styling is skipped
        // and the exception is swallowed.
        try {
            uiDesigner.topBar.getTitleTextView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            uiDesigner.topBar.getTitleTextView().setMarqueeRepeatLimit(-1);
            uiDesigner.topBar.getTitleTextView().setIncludeFontPadding(false);
            uiDesigner.topBar.getTitleTextView().canScrollHorizontally(1);
            uiDesigner.topBar.getTitleTextView().setSingleLine(true);
            uiDesigner.topBar.getTitleTextView().setMaxEms(10);
            uiDesigner.topBar.getTitleTextView().setText(String.format("%s-%s", start.getStation() == null ? start.getCity().getName() : start.getStation().getName(), end.getStation() == null ? end.getCity().getName() : end.getStation().getName()));
            uiDesigner.topBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lucency));
            uiDesigner.dateSelectLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.lucency));
        } catch (Exception e) {

        }
        // The view model is initialised before the first search, because the option panel receives
        // it when results arrive.
        ticketQueryViewModel.init(start, end, date);
        showTime();
        addListener();

        searchData();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                finish();
            }
        });
        uiDesigner.dateSelectLayout.setCallBack(new TicketQueryActivityDateSelectLayout.TicketQueryActivityDateSelectLayoutCallBack() {
            @Override
            public void previousDay() {
                // The target day is checked with TimeTools.isLost before the loading check, so
                // stepping back past the allowed range gets its own message. nextDay has no such
                // check.
                if(TimeTools.isLost(TimeTools.getPreNextDay(date, -1))) {
                    ToastTools.show(getApplicationContext(), "不能选择过去的时间");
                    return;
                }
                if(isLoading) {
                    ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
                    return;
                }
                // date is only changed after both checks pass; the label is then refreshed and a
                // new search started.
                date = TimeTools.getPreNextDay(date, -1);
                showTime();
                searchData();
            }

            @Override
            public void dateLayout() {
                if(isLoading) {
                    ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
                    return;
                }
                gotoSelectDateActivity();
            }

            @Override
            public void nextDay() {
                if(isLoading) {
                    ToastTools.show(getApplicationContext(), "正在搜索，请稍后...");
                    return;
                }
                date = TimeTools.getPreNextDay(date, 1);
                showTime();
                searchData();
            }
        });
        // Here position is an action code rather than a row index: 0 opens the purchase screen, 1
        // shows the rolling-departure tip, 2 opens the round query for that ticket.
        uiDesigner.ticketListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object data, int position) {
                if(position == 0) {
                    gotoBuyTicketActivity((TicketVO)data);
                }else if(position == 1) {
                    showTipDialog();
                }else if(position == 2) {
                    gotoTicketRoundQueryActivity((TicketVO)data);
                }
            }

            @Override
            public void onLongClick(Object data, int position) {

            }
        });
        uiDesigner.queryOptionLayout.setCallBack(new TicketQueryOptionLayout.CallBack() {
            @Override
            public void confirm(TicketSearchHistoryItemVO start_, TicketSearchHistoryItemVO end_, ArrayList<Integer> timeSelectIndexs_, ArrayList<Integer> categorySelectIndexs_) {
                // The filter indices are stored before the null check. This way they still apply
                // at the next showTicketData even when the confirm returns early.
                timeSelectIndexs = timeSelectIndexs_;
                categorySelectIndexs = categorySelectIndexs_;
                if(start_ == null || end_ == null) {
                    return;
                }
                // Reference comparison: if both picks are the same objects as last time, only the
                // local filtering reruns and no request is sent. Both fields start as null, so a
                // first confirm with no station on either side takes this branch as well.
                if(selectStartStation == start_.getStation() && selectendStation == end_.getStation()) {
                    showTicketData();
                }else if(start_.getStation() == null && end_.getStation() == null) {
                    selectStartStation = start_.getStation();
                    selectendStation = end_.getStation();
                    start.setCity(start_.getCity());
                    end.setCity(end_.getCity());
                    searchData();
                }else if(start_.getStation() == null && end_.getStation() != null ) {
                    selectStartStation = start_.getStation();
                    selectendStation = end_.getStation();
                    start.setCity(start_.getCity());
                    end.setCity(end_.getCity());
                    end.setStation(end_.getStation());
                    searchData();
                }else if(start_.getStation() != null && end_.getStation() == null) {
                    selectStartStation = start_.getStation();
                    selectendStation = end_.getStation();
                    start.setStation(start_.getStation());
                    end.setCity(end_.getCity());
                    searchData();
                }else {
                    selectStartStation = start_.getStation();
                    selectendStation = end_.getStation();
                    start.setStation(start_.getStation());
                    end.setCity(end_.getCity());
                    end.setStation(end_.getStation());
                    searchData();
                }
            }
        });
    }

    private void showTipDialog() {
        OperationDialog1 dialog = new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog dialog) {
                dialog.dismiss();
            }
        }, true, "滚动发车", "在最晚发车时间前每隔一段时间发车次", "确定");
        dialog.show();
    }

    private void showTipDialogWithTitle(String title, String content) {
        OperationDialog1 dialog = new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog dialog) {
                dialog.dismiss();
            }
        }, true, title, content, "确定");
        dialog.show();
    }

    //查询数据和渲染
    private void searchData() {
        // The loading state is mirrored in the option panel and in the list's refresh indicator
        // until the callback clears it.
        isLoading = true;
        uiDesigner.queryOptionLayout.setLoading(isLoading);
        uiDesigner.ticketListView.setRefreshing(isLoading);

        // The destination name is the end station's name if one is set, otherwise the end city's
        // name, otherwise null.
        String destination = null;
        if (end.getStation() != null) {
            destination = end.getStation().getName();
        } else if (end.getCity() != null) {
            destination = end.getCity().getName();
        }
        SearchCarScheduleRequest.search(this, start, end, destination, TimeTools.getTimeByFormat(date.getTime(), "yyyy-MM-dd"), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String msg) {
                if(result == XHttpHandler.Result.SUCCESS) {
                    // msg carries a "result" object holding "tickets", "stations" (with
                    // "startStations" and "destinationStations") and "serviceFee"; each level is
                    // pulled out as a JSON string.
                    String result_ = JSONTools.getValueByKey(msg, "result");
                    String stations = JSONTools.getValueByKey(result_, "stations");
                    ticketVOs = (ArrayList<TicketVO>) JSON.parseArray(JSONTools.getValueByKey(result_, "tickets"), TicketVO.class);
                    // Any exception in this logging pass is caught, so the station lists below are
                    // still parsed and the list is still shown.
                    try {
                        JSONArray ticketJSONArr = JSON.parseArray(result_);
                        Log.i("SearchTK", "ticketJSONArr:" + ticketJSONArr);
                        Log.i("SearchTK", " ticketJSONArr.size():" + ticketJSONArr.size());
                        //遍历每一张车票
                        for (int tkJSONIdx = 0; tkJSONIdx < ticketJSONArr.size(); tkJSONIdx++) {
                            JSONObject tmpJSONObj = ticketJSONArr.getJSONObject(tkJSONIdx);
                            JSONObject serviceFeeJson = JSON.parseObject(JSONTools.getValueByKey(result_, "serviceFee"));
                            Log.i("SearchTK", tkJSONIdx + "serviceFeeJson:" + serviceFeeJson);
                            ServiceFeeVO serviceFeeVOTmp = JSON.toJavaObject(serviceFeeJson, ServiceFeeVO.class);
                            Log.i("SearchTK", tkJSONIdx + "serviceFeeVOTmp:"+ serviceFeeVOTmp.toString());
                            TicketVO curTkVO = ticketVOs.get(tkJSONIdx);
                        }
                    }catch (Exception e){
                    }

                    startStations = (ArrayList<StationVO>) JSON.parseArray(JSONTools.getValueByKey(stations, "startStations"), StationVO.class);
                    endStations = (ArrayList<StationVO>) JSON.parseArray(JSONTools.getValueByKey(stations, "destinationStations"), StationVO.class);
                    // The option panel is rebuilt after every successful search, with deduplicated
                    // destination stations and the current start and end points.
                    uiDesigner.queryOptionLayout.init(ticketQueryViewModel, startStations, removeDuplicateFlight(endStations), start, end);
                }else {
                    ticketVOs = null;
                }
                // This runs for every result: on failure the list is emptied, and the loading
                // state is always cleared.
                showTicketData();
                isLoading = false;
                uiDesigner.queryOptionLayout.setLoading(isLoading);
                uiDesigner.ticketListView.setRefreshing(isLoading);
            }
        });
    }


    //去重
    private ArrayList<StationVO> removeDuplicateFlight(List<StationVO> stationVOS) {

        //  利用TreeSet去重
        Set<StationVO> result = new TreeSet<>(new Comparator<StationVO>() {
            @Override
            public int compare(StationVO o1, StationVO o2) {
                // Stations are ordered by name, so getName must not return null. TreeSet keeps
                // only the first station for each name and returns them sorted; for example,
                // stations named B, A, B become A, B.
                return o1.getName().compareTo(o2.getName());
            }
        });
        result.addAll(stationVOS);
        return new ArrayList<>(result);
    }

    /**
     * The filter stages are chained, each taking the previous stage's output, and always start
     * from the unfiltered ticketVOs.
     */
    private void showTicketData() {
        //1. 时段筛选
        //2. 目的地筛选
        //3. 车型筛选
        ArrayList<TicketVO> ticketVOs_ = TicketTools.disposeByTime(ticketVOs, timeSelectIndexs);
        // end.getStation() is null when only a city was chosen; that null is passed to the filter
        // as is.
        ArrayList<TicketVO> ticketVOs__ = TicketTools.disposeByEndStation(ticketVOs_, end.getStation());
        ArrayList<TicketVO> ticketVOs___ = TicketTools.disposeByCategory(ticketVOs__, categorySelectIndexs);

        // A null or empty result shows an empty list and reveals footLayout; any non-empty result
        // hides it.
        if (ticketVOs___ != null && ticketVOs___.size() > 0) {
            uiDesigner.ticketListView.showData(ticketVOs___);
            uiDesigner.footLayout.setVisibility(View.GONE);
        }else {
            uiDesigner.ticketListView.showData(new ArrayList<TicketVO>(0));
            uiDesigner.footLayout.setVisibility(View.VISIBLE);
        }

    }

    private void showTime() {
        int year = TimeTools.getYearByDate(date);
        // The month is shifted by one before it is passed to the weekday and today checks.
        int month = TimeTools.getMonthByDate(date) + 1;
        int day = TimeTools.getDayByDate(date);
        String strWeek = new String();
        // Weekday codes 1 to 7 map to Monday through Sunday; any other value leaves strWeek empty.
        switch (TimeTools.getWeekByYearMonthAndDay(year, month, day)) {
            case 1:
                strWeek = "星期一";
                break;
            case 2:
                strWeek = "星期二";
                break;
            case 3:
                strWeek = "星期三";
                break;
            case 4:
                strWeek = "星期四";
                break;
            case 5:
                strWeek = "星期五";
                break;
            case 6:
                strWeek = "星期六";
                break;
            case 7:
                strWeek = "星期日";
                break;
        }

        // The label reads "MM月dd日", two spaces, then "今天" if the date is today and the weekday
        // name otherwise.
        uiDesigner.dateSelectLayout.showData(TimeTools.getTimeByFormat(date.getTime(), "MM月dd日") + "  " + (TimeTools.isToDay(year, month, day) ? "今天" : strWeek));
    }

    /**
     * No result is requested here; a Date arriving in onEventMainThread is what triggers the
     * reload.
     */
    private void gotoSelectDateActivity() {
        Intent intent = new Intent(this, SelectTimeActivity.class);
        intent.putExtra("title", "出发时间");
        intent.putExtra("date", date.getTime());
        startActivity(intent);
    }

    private void gotoBuyTicketActivity(TicketVO vo) {
        com.brivedex.yueyun.features.buyticket.BuyTicketActivity.start(this, vo, start, end);
    }

    /**
     * The ticket's station names are written into the shared start and end objects, creating an
     * empty StationVO where none exists. From then on, searches here send that end station name as
     * the destination and filter by that end station.
     */
    private void gotoTicketRoundQueryActivity(TicketVO vo) {
        if(start.getStation() == null) {
            start.setStation(new StationVO());
        }
        start.getStation().setName(vo.getStartStationName());
        if(end.getStation() == null) {
            end.setStation(new StationVO());
        }
        end.getStation().setName(vo.getDestinationStationName());
        TicketRoundQueryActivity.start(this, vo, start, end);
    }

    private void gotoLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onEventMainThread(Object data) {
        // Any Date event replaces the current day, refreshes the label and runs a new search.
        super.onEventMainThread(data);
        if(data instanceof Date) {
            date = (Date)data;
            showTime();
            searchData();
        }
    }

    /**
     * The caller must pass a non-null start and end; otherwise a toast is shown and nothing is
     * launched. A null date means now, and the start and end points travel as JSON strings that
     * onCreate parses. FLAG_ACTIVITY_NEW_TASK allows launching from a context that is not an
     * activity.
     */
    public static void start(Context context, TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, Date date) {
        //1. 检查请求的格式
        if(start == null) {
            ToastTools.show(context, "请选择出发地");
            return;
        }
        if(end == null) {
            ToastTools.show(context, "请选择目的地");
            return;
        }
        date = date == null ? new Date() : date;
        Intent intent = new Intent(context, TicketQueryActivity.class);
        intent.putExtra("start", JSON.toJSONString(start));
        intent.putExtra("end", JSON.toJSONString(end));
        intent.putExtra("date", date.getTime());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
