/*
 * Lists the station areas for the current city and shows that city's weather above the list.
 * onCreate builds the screen, wires the callbacks and loads the station list once. After that,
 * every change to the city held by UserViewModel updates the city label, requests the weather and
 * reloads the station list. The weather reply is stored in weatherListVO and then drawn by
 * showWeatherData. Tapping an item opens StationDetailActivity, and tapping the city area opens
 * SelectCityFromListActivity.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.NearStationAreaActivityDesigner;
import com.brivedex.yueyun.layout.MainActivityDiscoverLayout;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadWeatherRequest;
import com.brivedex.yueyun.request.StationRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationAreaVO;
import com.brivedex.yueyun.vo.WeatherListVO;
import com.brivedex.yueyun.vo.WeatherVO;

import java.util.ArrayList;

public class NearStationAreaActivity extends BaseActivity
{
    private NearStationAreaActivityDesigner uiDesigner;

    /**
     * Null until a weather reply with status "1" arrives; a later failed reply leaves the last
     * parsed value in place.
     */
    private WeatherListVO weatherListVO = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        // uiDesigner must be assigned here, before addListener and loadStationAreaData, because
        // both read its views.
        uiDesigner=(NearStationAreaActivityDesigner)designer.design(NearStationAreaActivity.this,R.layout.activity_nearstationarea);
        addListener();
        loadStationAreaData();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int position) {
                finish();
            }
        });
        uiDesigner.nearStationAreaLayout.setCallBack(new MainActivityDiscoverLayout.MainActivityDiscoverLayoutCallBack() {
            @Override
            public void headerLayout() {

            }

            @Override
            public void cityLayout() {
                gotoSelectCityListActivity(2);
            }

            @Override
            public void onClickListViewItem(StationAreaVO stationAreaVO) {
                gotoStationDetailActivity(stationAreaVO);
            }

            @Override
            public void onLongClickListViewItem(StationAreaVO stationAreaVO) {

            }});
        // Observation is bound to this activity as lifecycle owner, so each city change refreshes
        // the label, the weather and the station list together.
        UserViewModel.getCity().observe(this, new Observer<CityVO>() {
            @Override
            public void onChanged(@Nullable CityVO cityVO) {
                uiDesigner.nearStationAreaLayout.showCity(cityVO.getName());
                loadWeather(cityVO.getName());
                // The list is reloaded with the id from CityManager, not with an id taken from the
                // observed cityVO.
                loadStationAreaData();
            }
        });
    }

    public void loadStationAreaData()
    {
        String cityId = CityManager.getCityId();
        StationRequest.loadStationList(NearStationAreaActivity.this, cityId, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result resuilt, String json) {
                // Stays null unless the request succeeds, so a failed request still reaches
                // showData, with null.
                ArrayList<StationAreaVO> stationAreaVOList=null;
                if(resuilt== XHttpHandler.Result.SUCCESS)
                {
                    String result= JSONTools.getValueByKey(json,"result");
                    // The "result" key holds the array text, and the cast assumes the parsed list
                    // is an ArrayList.
                    stationAreaVOList= (ArrayList<StationAreaVO>) JSON.parseArray(result,StationAreaVO.class);
                }
                uiDesigner.nearStationAreaLayout.showData(stationAreaVOList);
            }
        });
    }

    public void loadWeather(String cityName)
    {
        LoadWeatherRequest.loadGdWeather(getApplicationContext(), cityName, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                String status=JSONTools.getValueByKey(json,"status");
                // Only status "1" is parsed and drawn; any other status leaves the shown weather
                // as it was.
                if("1".equals(status))
                {
                    weatherListVO= JSON.parseObject(json,WeatherListVO.class);
                    showWeatherData();
                }
            }
        });

    }

    private void showWeatherData()
    {
        if(weatherListVO!=null && weatherListVO.getLives()!=null && !weatherListVO.getLives().isEmpty())
        {
            // Only the first live entry is used: weather "Sunny" with temperature "25" gives
            // "Sunny    25℃", with four spaces between.
            WeatherVO weatherVO=weatherListVO.getLives().get(0);
            uiDesigner.nearStationAreaLayout.showWeather(String.format("%s    %s℃",weatherVO.getWeather(),weatherVO.getTemperature()));
        }else{
            // Placeholder used while no weather reading is available.
            uiDesigner.nearStationAreaLayout.showWeather("--℃");
        }
    }

    private void gotoStationDetailActivity(StationAreaVO stationAreaVO)
    {
        Intent intent=new Intent(NearStationAreaActivity.this,StationDetailActivity.class);
        // With no item, the detail screen still opens, with id 1 and a fixed title.
        if(stationAreaVO !=null)
        {
            intent.putExtra("stationAreaVOId", stationAreaVO.getId());
            intent.putExtra("title",stationAreaVO.getTitle());
        }else{
            intent.putExtra("stationAreaVOId",1);
            intent.putExtra("title","示例客运");
        }
        startActivity(intent);
    }

    private void gotoSelectCityListActivity(int startType) {
        Intent intent =new Intent(NearStationAreaActivity.this,SelectCityFromListActivity.class);
        intent.putExtra("startType",startType);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context)
    {
        Intent intent=new Intent(context,NearStationAreaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
