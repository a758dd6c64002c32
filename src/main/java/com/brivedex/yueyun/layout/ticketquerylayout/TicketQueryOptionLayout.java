/*
 * Drives a ticket search filter bar with four tabs: start station, end station, time and trip
 * category. Tapping a tab opens its panel over a background; choosing a start station clears the
 * end list and asks TicketQueryViewModel for a new one. Confirm passes both search items, the
 * times and the categories to the callback and makes them the new baseline, while cancel or a tap
 * on the background puts the last baseline back. init must follow initialize and takes effect
 * once; each station list gets a leading 不限 (any) entry with id -1 that stands for no station.
 */
package com.brivedex.yueyun.layout.ticketquerylayout;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.BaseActivity;
import com.brivedex.yueyun.layout.ticketquerylayout.designer.TicketQueryOptionLayoutDesigner;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.viewmodel.TicketQueryViewModel;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.teldedor.library.utils.LogUtils;

import java.util.ArrayList;

public class TicketQueryOptionLayout extends RelativeLayout {
    private XDesigner designer;
    private TicketQueryOptionLayoutDesigner uiDesigner;

    /**
     * After setSelect these are the same objects as initStartInfo and initEndInfo, so station
     * clicks edit the baseline items in place and restoreInitialStations has to undo that.
     */
    private TicketSearchHistoryItemVO startInfo;
    private TicketSearchHistoryItemVO endInfo;
    private CallBack callBack;

    private StationVO startStation;
    private StationVO endStation;
    private CityVO startCity;
    private CityVO endCity;

    private TicketQueryViewModel ticketQueryViewModel;
    /**
     * startStations is edited in place and shown; initialEndStations is the base list cloned into
     * endStations on each setSelect, so a 不限 entry added to a clone never reaches it, though the
     * shallow clone still shares each station's select flag.
     */
    private ArrayList<StationVO> startStations;
    private ArrayList<StationVO> initialEndStations;
    private ArrayList<StationVO> endStations;
    /**
     * The committed selection that cancel restores; a station with id -1 is the 不限 entry, and a
     * null one is filled with that entry by the next show call.
     */
    private StationVO initialStartStation;
    private StationVO initialEndStation;
    private CityVO initialStartCity;
    private CityVO initialEndCity;
    private ArrayList<Integer> initialTimes;
    private TicketSearchHistoryItemVO initStartInfo;
    private TicketSearchHistoryItemVO initEndInfo;
    /**
     * Set from outside while a search runs; showDetail refuses to open a panel meanwhile.
     */
    private boolean isLoading;

    public TicketQueryOptionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run first: it builds uiDesigner, which every other method reads, and starts with all
     * panels hidden.
     */
    public void initialize(double x, double y, double w, double h, String[] categories) {
        this.designer = new XDesigner();
        this.uiDesigner = (TicketQueryOptionLayoutDesigner) designer.design(this, -1, x, y, w, h, (Object[]) categories);
        hideDetail();
        addListener();
    }


    /**
     * Only the first call counts, since later calls return once the view model is set. startInfo
     * and endInfo must be non-null here; the times are cloned so the baseline is not the list
     * handed to timeLayout.
     */
    public void init(TicketQueryViewModel ticketQueryViewModel, ArrayList<StationVO> startStations, ArrayList<StationVO> endStations, TicketSearchHistoryItemVO startInfo, TicketSearchHistoryItemVO endInfo) {
        if (this.ticketQueryViewModel != null)
            return;
        if (startStations == null)
            startStations = new ArrayList<>();
        if (endStations == null)
            endStations = new ArrayList<>();
        this.ticketQueryViewModel = ticketQueryViewModel;
        this.startStations = startStations;
        this.initialEndStations = endStations;
        this.initialTimes = uiDesigner.timeLayout.getSelects();
        initialStartStation = startInfo.getStation();
        initialEndStation = endInfo.getStation();
        initialStartCity = startInfo.getCity();
        initialEndCity = endInfo.getCity();
        this.initStartInfo = startInfo;
        this.initEndInfo = endInfo;
        setSelect(startInfo, endInfo, (ArrayList<Integer>) initialTimes.clone());
    }

    /**
     * Marks the station whose name matches each info item and swaps the info's own object into the
     * list, so the click handlers' identity check holds. E.g. start list [A, B] with info station
     * B: B is replaced and selected, A is deselected, and showStartStations then yields [不限, A, B]
     * with 不限 unselected.
     */
    private void setSelect(TicketSearchHistoryItemVO startInfo, TicketSearchHistoryItemVO endInfo, ArrayList<Integer> times) {
        if (startInfo == null || endInfo == null)
            return;
        this.startStation = startInfo.getStation();
        this.endStation = endInfo.getStation();
        this.startInfo = startInfo;
        this.endInfo = endInfo;
        // With no start station the start list keeps its current flags.
        if (this.startStation != null) {
            for (int i = 0; i < startStations.size(); i++) {
                if (startStations.get(i).getName().equals(this.startStation.getName())) {
                    this.startStation.setSelect(true);
                    startStations.set(i, this.startStation);
                } else {
                    startStations.get(i).setSelect(false);
                }
            }
        }

        endStations = (ArrayList<StationVO>) initialEndStations.clone();
        for (int i = 0; i < endStations.size(); i++) {
            if (endStation != null && endStations.get(i).getName().equals(this.endStation.getName())) {
                this.endStation.setSelect(true);
                endStations.set(i, this.endStation);
            } else {
                endStations.get(i).setSelect(false);
            }
        }
        showStartStations(startStations);
        showEndStations(endStations);
        uiDesigner.timeLayout.setSelects(times);
    }

    /**
     * Writes the baseline stations back into the shared info items, turning the 不限 entry (id -1)
     * into null.
     */
    private void restoreInitialStations() {
        if (initStartInfo == null || initEndInfo == null)
            return;
        initStartInfo.setStation(initialStartStation == null || initialStartStation.getId() == -1 ? null : initialStartStation);
        initEndInfo.setStation(initialEndStation == null || initialEndStation.getId() == -1 ? null : initialEndStation);
    }

    private void addListener() {
        // Each tab's view id picks the panel: 0 start, 1 end, 2 time, 3 trip category.
        for (LinearLayout layout : uiDesigner.pieceLayouts) {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    showDetail(id);
                }
            });
        }

        // A tap on the background behind the panel acts like cancel.
        uiDesigner.bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetail();
                restoreInitialStations();
                setSelect(initStartInfo, initEndInfo, initialTimes);
            }
        });
        uiDesigner.confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetail();
                if (callBack != null)
                    callBack.confirm(startInfo, endInfo, uiDesigner.timeLayout.getSelects(), uiDesigner.tripCategoryLayout.getSelects());
                // What was just confirmed becomes the baseline that a later cancel returns to.
                initialStartStation = startStation;
                initialEndStation = endStation;
                initialTimes = uiDesigner.timeLayout.getSelects();
                LogUtils.e(JSON.toJSONString(initialEndStation));
            }
        });
        uiDesigner.cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetail();
                LogUtils.e(JSON.toJSONString(initialEndStation));
                restoreInitialStations();
                setSelect(initStartInfo, initEndInfo, initialTimes);
                LogUtils.e(JSON.toJSONString(initialEndStation));
            }
        });
        uiDesigner.startStationLayout.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object bean, int position) {
                // Choosing the station already held does nothing, so no new end-station query
                // starts.
                if (startStation == bean)
                    return;
                if (startStation != null)
                    startStation.setSelect(false);
                startStation = (StationVO) bean;
                // The 不限 entry clears the station from startInfo; its city is left as it was.
                if (startStation.getId() == -1) {
                    startInfo.setStation(null);
                }
                startStation.setSelect(true);
                // Entry 0 is deselected explicitly because the 不限 entry added by showStartStations
                // can be selected without being held in startStation.
                if (!"不限".equals(startStation.getName()) && !startStations.isEmpty()) {
                    startStations.get(0).setSelect(false);
                    startInfo.setStation(startStation);
                    startInfo.setCity(initialStartCity);
                }
                uiDesigner.startStationLayout.showData(startStations);
                // The old end list is wiped to a lone selected 不限 entry until the query for the
                // new start station returns.
                showEndStations(new ArrayList<>(0));
                clickStartStation();
            }

            @Override
            public void onLongClick(Object bean, int position) {

            }
        });
        uiDesigner.endStationLayout.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object bean, int position) {
                if (endStation == bean)
                    return;
                if (endStation != null)
                    endStation.setSelect(false);
                endStation = (StationVO) bean;
                if (endStation.getId() == -1) {
                    endInfo.setStation(null);
                }
                endStation.setSelect(true);
                // Same steps as for the start list, but no query follows.
                if (!"不限".equals(endStation.getName()) && !endStations.isEmpty()) {
                    endStations.get(0).setSelect(false);
                    endInfo.setStation(endStation);
                    endInfo.setCity(initialEndCity);
                }
                uiDesigner.endStationLayout.showData(endStations);
            }

            @Override
            public void onLongClick(Object bean, int position) {

            }
        });

    }

    private void showDetail(int id) {
        // Panels stay shut while a search runs, with a toast instead.
        if (isLoading) {
            ToastTools.show(getContext(), "正在搜索，请稍后...");
            return;
        }
        uiDesigner.bgView.setVisibility(VISIBLE);
        uiDesigner.titleLayout.setBackgroundResource(R.color.bg_white);
        uiDesigner.lineView.setVisibility(VISIBLE);
        uiDesigner.startStationLayout.setVisibility(id == 0 ? VISIBLE : INVISIBLE);
        uiDesigner.endStationLayout.setVisibility(id == 1 ? VISIBLE : INVISIBLE);
        uiDesigner.timeLayout.setVisibility(id == 2 ? VISIBLE : INVISIBLE);
        uiDesigner.tripCategoryLayout.setVisibility(id == 3 ? VISIBLE : INVISIBLE);
        uiDesigner.confirmTv.setVisibility(VISIBLE);
        uiDesigner.cancelTv.setVisibility(VISIBLE);
    }

    private void hideDetail() {
        uiDesigner.bgView.setVisibility(GONE);
        uiDesigner.titleLayout.setBackgroundResource(R.color.bg_white);
        uiDesigner.lineView.setVisibility(GONE);
        uiDesigner.startStationLayout.setVisibility(GONE);
        uiDesigner.endStationLayout.setVisibility(GONE);
        uiDesigner.timeLayout.setVisibility(GONE);
        uiDesigner.tripCategoryLayout.setVisibility(GONE);
        uiDesigner.confirmTv.setVisibility(GONE);
        uiDesigner.cancelTv.setVisibility(GONE);
    }

    private void clickStartStation() {
        // getContext() must be a BaseActivity, which serves as the lifecycle owner; a null result
        // is shown as an empty list, which showEndStations turns into a lone 不限 entry.
        ticketQueryViewModel.queryEndStations(getContext(), startInfo, endInfo).observe((BaseActivity) getContext(), new Observer<ArrayList<StationVO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<StationVO> endStations) {
                if (endStations == null) {
                    endStations = new ArrayList<>(0);
                }
                showEndStations(endStations);
            }
        });
    }

    /**
     * Adds a 不限 entry with id -1 at index 0 when the list lacks one, selected only if nothing else
     * is; the list passed in is changed and kept as endStations. The first such entry also becomes
     * initialEndStation if none was set.
     */
    private void showEndStations(ArrayList<StationVO> endStations) {
        boolean hasAll = false;
        boolean hasSelect = false;
        for (StationVO station : endStations) {
            if ("不限".equals(station.getName()))
                hasAll = true;
            if (station.isSelect())
                hasSelect = true;
        }
        if (!hasAll) {
            StationVO station = new StationVO();
            station.setId(-1);
            station.setName("不限");
            station.setSelect(!hasSelect);
            endStations.add(0, station);
            if (initialEndStation == null) {
                initialEndStation = station;
            }
        }
        uiDesigner.endStationLayout.showData(endStations);
        this.endStations = endStations;
    }

    /**
     * Same as showEndStations for the start list: a missing 不限 entry is inserted at index 0 into
     * the list itself, so later calls find it and add no second one.
     */
    private void showStartStations(ArrayList<StationVO> startStations) {
        boolean hasAll = false;
        boolean hasSelect = false;
        for (StationVO station : startStations) {
            if ("不限".equals(station.getName()))
                hasAll = true;
            if (station.isSelect())
                hasSelect = true;
        }
        if (!hasAll) {
            StationVO station = new StationVO();
            station.setId(-1);
            station.setName("不限");
            station.setSelect(!hasSelect);
            startStations.add(0, station);
            if (initialStartStation == null) {
                initialStartStation = station;
            }
        }
        uiDesigner.startStationLayout.showData(startStations);
        this.startStations = startStations;
    }

    /**
     * Read only by showDetail.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void confirm(TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end, ArrayList<Integer> times, ArrayList<Integer> categories);
    }
}
