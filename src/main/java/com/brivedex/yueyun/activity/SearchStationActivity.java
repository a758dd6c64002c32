/*
 * Lets the user pick a start station, an end station or a city by typing into a search box and
 * tapping a result; the int extra "searchType" (0, 1 or 2) picks the mode. In onCreate the mode
 * decides which list is wired up and what each keystroke searches. Every text change refills one
 * backing list and notifies its adapter. A tap fills the shared searchItem or looks up a city,
 * posts a HashMap on the default EventBus, hides the keyboard, finishes and returns to
 * MainActivity.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.adapter.MultiItemTypeAdapter;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;
import com.brivedex.yueyun.adapter.divider.ListDivider;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.ActivityLifecycleManage;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.SearchHistoryManager;
import com.brivedex.yueyun.tools.FuzzySearchTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.SelectCityTools;
import com.brivedex.yueyun.tools.StationFuzzySearchTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchStationActivity extends BaseActivity {

    private ImageButton leftBack;
    private TextView titleTv;
    private RecyclerView stationRv, cityRv;
    private EditText searchStationEt;
    private CommonAdapter<StationVO> rvAdapter;
    private CommonAdapter<CityVO> rvCityAdapter;
    private List<StationVO> rvData;
    private List<CityVO> rvCityData;
    private int searchType = 0;// 0:起点搜索，1：终点搜索, 2:GD城市搜索
    private String searchText;
    private ArrayList<CityVO> searchCityVOs;
    private TicketSearchHistoryItemVO searchItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MobEventTools.selectStartStation(getApplicationContext());
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);

        setContentView(R.layout.act_search_station);
        // A missing extra gives 0, so a plain launch behaves as a start-station search.
        searchType = getIntent().getIntExtra("searchType", 0);
        leftBack = findViewById(R.id.index_detail_title_leftBtn);
        titleTv = findViewById(R.id.index_detail_title_tv);
        searchStationEt = findViewById(R.id.act_search_station_et);
        // Both lists come from the same view id, so only one of stationRv and cityRv is ever set,
        // and only the matching init method runs below.
        if (searchType != 2) {
            stationRv = findViewById(R.id.act_search_station_rv);
        } else {
            cityRv = findViewById(R.id.act_search_station_rv);
        }
        titleTv.setText("搜索");
        // The field always starts null, so one item is made per activity instance; list clicks
        // then fill it in place before it is posted.
        if (searchItem == null) {
            searchItem = new TicketSearchHistoryItemVO();
        }
        // searchCityVOs is filled only in city mode and only when CityManager has a city list;
        // otherwise it stays null.
        if (CityManager.getAllCitys() != null && searchType == 2) {
            searchCityVOs = new ArrayList<CityVO>();
            searchCityVOs = SelectCityTools.getGDCityVOs(CityManager.getAllCitys());

        }
        if (searchType != 2) {
            initRv();
        } else {
            searchStationEt.setHint("请输入城市名称");
            initCityRv();
        }


        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes before the keyboard is hidden; the EditText is still
                // attached at this point, so the hide call has a view to act on.
                SearchStationActivity.this.finish();
                KeyboardUtil.hideKeyboard(searchStationEt);
            }
        });

        searchStationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // A one-element array lets the background Runnable in case 1 store its result,
                // because locals captured by inner classes must stay final.
                final List[] searchStations = {new ArrayList<Object>()};
                final ArrayList<CityVO> cityVOS = new ArrayList<CityVO>();
                switch (searchType) {
                    case 0:
                        if (s != null) {
                            if (s.toString() != null) {
                                Log.e("TAG", "run: " + s);
                                // Start-station search runs on the UI thread on every keystroke; a
                                // null result clears the list instead of keeping stale rows.
                                searchStations[0] = FuzzySearchTools.searchAllStation(s.toString());
                                if (searchStations[0] != null) {
                                    rvData.clear();
                                    rvData.addAll(searchStations[0]);
                                    rvAdapter.notifyDataSetChanged();
                                } else {
                                    rvData.clear();
                                    rvAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                        break;
                    case 1:
                        if (s != null) {
                            if (s.toString() != null) {
                                // search off the UI thread, then refresh the list on it
                                final String query = s.toString();
                                // End-station search runs on a new thread per keystroke and posts
                                // the result back to the UI thread, because the adapter's list may
                                // only change there.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchStations[0] = StationFuzzySearchTools.disposeDestination(query);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Drops stale results: when "a" then "ab" is typed
                                                // quickly, the thread for "a" may finish after the
                                                // box shows "ab", and its result is ignored here.
                                                if (!query.equals(searchStationEt.getText().toString())) {
                                                    return;
                                                }
                                                if (searchStations[0] != null) {
                                                    rvData.clear();
                                                    rvData.addAll(searchStations[0]);
                                                    rvAdapter.notifyDataSetChanged();
                                                } else {
                                                    rvData.clear();
                                                    rvAdapter.notifyDataSetChanged();
                                                }

                                            }
                                        });
                                    }
                                }).start();

                            }

                        }
                        break;
                    case 2:
                        if (s != null) {
                            if (s.toString() != null) {
                                ArrayList<CityVO> cityVOList;
                                // City mode only filters the GD cities loaded in onCreate, so it
                                // stays on the UI thread.
                                cityVOList = SelectCityTools.getCityVOsByName(searchCityVOs, s.toString());
                                if (cityVOList != null) {

                                    rvCityData.clear();
                                    rvCityData.addAll(cityVOList);
                                    rvCityAdapter.notifyDataSetChanged();
                                } else {
                                    rvCityData.clear();
                                    rvCityAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    /**
     * Builds the station list; rvData is the list the adapter shows, so the search code must
     * change it in place and then notify rvAdapter.
     */
    private void initRv() {
        rvData = new ArrayList<StationVO>();
        rvAdapter = new CommonAdapter<StationVO>(getApplicationContext(), rvData, R.layout.item_search_station) {
            @Override
            public void convert(ViewHolder holder, StationVO stationVO, int position) {
                holder.setText(R.id.item_search_station_tv, stationVO.getName());
            }
        };
        rvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.e("", "onItemClick: " + rvData);


                // A station with a city but no station list updates only the city, and searchItem
                // keeps any station set by an earlier tap.
                if (rvData.get(position).getCity() != null) {
                    searchItem.setCity(rvData.get(position).getCity());
                }
                // The station is stored only when its city also has a station list, and the city
                // is set again alongside it.
                if (rvData.get(position).getCity() != null && rvData.get(position).getCity().getStations() != null) {
                    searchItem.setStation(rvData.get(position));
                    searchItem.setCity(rvData.get(position).getCity());
                }
                // Called even when neither field changed, so a tap always closes the screen.
                packingData();
            }
        });
        stationRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        stationRv.addItemDecoration(ListDivider.getLast(1.0F, R.color.tv_bg_gray));
        stationRv.setAdapter(rvAdapter);
    }

    /**
     * The city list mirrors initRv, but a tap passes only the city name, which is matched again in
     * packingPoiCityData.
     */
    private void initCityRv() {
        rvCityData = new ArrayList<CityVO>();
        rvCityAdapter = new CommonAdapter<CityVO>(getApplicationContext(), rvCityData, R.layout.item_search_station) {
            @Override
            public void convert(ViewHolder holder, CityVO s, int position) {
                holder.setText(R.id.item_search_station_tv, s.getName());
            }
        };
        rvCityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                packingPoiCityData(rvCityData.get(position).getName());

            }
        });
        cityRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cityRv.addItemDecoration(ListDivider.getLast(1.0F, R.color.tv_bg_gray));
        cityRv.setAdapter(rvCityAdapter);
    }

    /**
     * Event type 0 or 1 matches searchType, so listeners can tell a start pick from an end pick;
     * in city mode (2) the default branch does nothing, since city taps go through
     * packingPoiCityData.
     */
    private void packingData() {
        HashMap<String, Object> hashMap;
        switch (searchType) {
            case 0:
                hashMap = new HashMap<String, Object>();
                hashMap.put("type", 0);
                hashMap.put("search_text", searchText);
                hashMap.put("search_item", searchItem);
                // The item is saved to start history before the event is posted; the end branch
                // below does the same with end history.
                SearchHistoryManager.addStartHistory(searchItem);
                EventBus.getDefault().post(hashMap);
                KeyboardUtil.hideKeyboard(searchStationEt);
                finish();
                // After finishing, any activities above MainActivity are unwound through the
                // lifecycle manager.
                ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);
                break;
            case 1:

                hashMap = new HashMap<String, Object>();
                hashMap.put("type", 1);
                hashMap.put("search_text", searchText);
                hashMap.put("search_item", searchItem);
                SearchHistoryManager.addEndHistory(searchItem);
                EventBus.getDefault().post(hashMap);
                KeyboardUtil.hideKeyboard(searchStationEt);
                finish();
                ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);

                break;
            default:
                break;
        }
    }

    /**
     * An unknown name returns early: no global city is set and no event is posted.
     */
    private void packingPoiCityData(String cityName) {
        CityVO targetCityVO = SelectCityTools.getCityVOByName(searchCityVOs, cityName);
        if (targetCityVO == null) {
            return;
        }

        //设置全局定位城市
        UserViewModel.setCity(targetCityVO);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (searchType == 2) {
            // Type 3 keeps city picks apart from the 0 and 1 station events, which share the same
            // map keys.
            hashMap.put("type", 3);
            hashMap.put("select_discover_city_name", cityName);
            // Concatenating with "" sends the code and id as strings rather than as numbers.
            hashMap.put("city_code", "" + targetCityVO.getCode());
            hashMap.put("city_id", "" + targetCityVO.getId());
            EventBus.getDefault().post(hashMap);
            KeyboardUtil.hideKeyboard(cityRv);
            finish();
            ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);
        }
    }

}
