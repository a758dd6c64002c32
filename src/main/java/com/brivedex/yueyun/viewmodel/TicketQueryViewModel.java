/*
 * Holds a ticket search's stops and travel date and asks the schedule search service for the
 * destination stations. init must run before queryEndStations, which reads end and time. Each
 * query cancels any earlier one still running and returns a new LiveData, which gets a value only
 * on success.
 */
package com.brivedex.yueyun.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.request.SearchCarScheduleRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.Callback;

/**
 * TicketQueryViewModel
 *
 */

public class TicketQueryViewModel extends ViewModel {
    /**
     * Set by init; end and time are read by queryEndStations.
     */
    private TicketSearchHistoryItemVO start,end;
    private Date time;

    //request
    private Callback.Cancelable queryEndStationsCall;

    //初始化
    public void init(TicketSearchHistoryItemVO start,TicketSearchHistoryItemVO end, Date time){
        this.start = start;
        this.end = end;
        this.time = time;
    }

    /**
     * 根据出发点，目的地，出发时间获取站点
     * @param context
     * @param item1 出发点
     * @param item2 目的地
     * @return
     */
    public MediatorLiveData<ArrayList<StationVO>> queryEndStations(Context context,
                                                                   TicketSearchHistoryItemVO item1,TicketSearchHistoryItemVO item2){
        // Cancelling the earlier call leaves only the newest query running.
        if(queryEndStationsCall != null && !queryEndStationsCall.isCancelled()){
            queryEndStationsCall.cancel();
        }

        final MediatorLiveData<ArrayList<StationVO>> data = new MediatorLiveData<>();
        String id = "";
        String code = "";
        String name = "";

        if(end.getCity() != null){
            //1.根据城市获取站点
            id = end.getCity().getThirdCode() + "";
            code = end.getCity().getThirdCode();
            name = end.getCity().getName();
        }else if(end.getStation() != null){
            id = end.getStation().getThirdCode();
            code = end.getStation().getThirdCode();
            name = end.getStation().getName();
        }

        // The request uses item2's city name, so item2.getCity() must not be null, and time is
        // sent as text in the pattern yyyy-MM-dd.
        queryEndStationsCall = SearchCarScheduleRequest.search(context,
                item1,item2,item2.getCity().getName(),TimeTools2.getStringByDate(time,"yyyy-MM-dd"), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if(result == XHttpHandler.Result.SUCCESS){
                    // The destination stations sit under result, then stations, then
                    // destinationStations in the response body.
                    String value = JSONTools.getValueByKey(s,"result");
                    String stations = JSONTools.getValueByKey(value,"stations");
                    String destinationStations = JSONTools.getValueByKey(stations,"destinationStations");
                    ArrayList<StationVO> list = (ArrayList<StationVO>) JSON.parseArray(destinationStations,StationVO.class);
                    data.setValue(list);
                }
            }
        });

        return data;
    }
}
