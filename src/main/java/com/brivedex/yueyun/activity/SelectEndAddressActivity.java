/*
 * Builds a destination picker for a trip whose start point arrives as JSON in the launching
 * intent. On create it shows a loading image and asks the server which cities are reachable from
 * the start station, or from the start city when there is no station. A worker thread parses the
 * reply into provincesResults and citiesMap and then requests the full province list, which
 * loadAllEndCityData narrows to reachable provinces and cities that have stations. Choosing a
 * province in the bottom dialog fills the city grid with hot cities first, and choosing a city
 * fills the district and station lists. Tapping a station or a frequent-destination tag writes it
 * into endSearchItem, and packingData posts it on EventBus, records it in history and returns to
 * MainActivity.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.bean.SelectProvinceBean;
import com.brivedex.yueyun.activity.designer.SelectEndAddressActivityDesigner;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.adapter.MultiItemTypeAdapter;
import com.brivedex.yueyun.adapter.baseadapter.BaseCommonAdapter;
import com.brivedex.yueyun.adapter.baseadapter.delegate.BaseViewHolder;
import com.brivedex.yueyun.adapter.delegate.CommonOnClickListener;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;
import com.brivedex.yueyun.adapter.divider.ListDivider;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.ActivityLifecycleManage;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.DestinationManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.SearchHistoryManager;
import com.brivedex.yueyun.request.LoadAllStartCityRequest;
import com.brivedex.yueyun.request.LoadStationCanGoCityListDataRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.DistrictVO;
import com.brivedex.yueyun.vo.ProvinceVO;
import com.brivedex.yueyun.vo.StationVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectEndAddressActivity extends BaseActivity {

    /**
     * Comma-separated hot city names. Membership is tested with String.contains, so a city is hot
     * when its name occurs anywhere in this text as a substring.
     */
    private String hotCities = "广州市,韶关市,梅州市,清远市,阳江市,河源市,潮州市,汕尾市,肇庆市";
    private SelectEndAddressActivityDesigner uiDesigner;

    /**
     * citiesMap的key是市的名称
     */
    private Map<String, ProvinceVO> provincesMap = new HashMap<>();
    /**
     * Maps each city name from the reachable-city reply to its CityVO. It is filled on the worker
     * thread in loadData and read by findCityByName when a city or station is picked. A repeated
     * name keeps the entry put last.
     */
    private Map<String, CityVO> citiesMap = new HashMap<>();


    /**
     * The destination being built. It is non-null after onCreate; click handlers set its station
     * and city before packingData posts it.
     */
    private TicketSearchHistoryItemVO endSearchItem;

    /**
     * Raw start JSON from the "startInfo" extra. startInfo below is its parsed form, replaced by
     * an empty item when the extra is missing so later getStation and getCity calls have an object
     * to run on.
     */
    private String startInfoJson;
    private TicketSearchHistoryItemVO startInfo;
    private String searchText;


    /**
     * Stations of the city last passed to showDistrictDataByCity.
     */
    private List<StationVO> allStationList = new ArrayList<>();
    /**
     * UI-thread copy of city_lists, taken in showCityies.
     */
    private ArrayList<CityVO> allCity_lists;

    /**
     * The two adapters hold these exact list instances, so the lists are cleared and refilled in
     * place rather than reassigned.
     */
    private List<DistrictVO> districtList;
    private CommonAdapter<DistrictVO> rvDistrictAdapter;
    private List<StationVO> stationList;
    private CommonAdapter<StationVO> rvStationAdapter;

    /**
     * Tags for frequent destinations, filled by loadOftenEndStationData.
     */
    private TagAdapter<StationVO> historyStationAdapter;
    private List<StationVO> historyStationData;

    /**
     * Cities of the confirmed province as shown in the grid, with hot cities moved to the front.
     */
    private List<SelectProvinceBean.CitysBean> selectAllCityData;
    private BaseCommonAdapter<SelectProvinceBean.CitysBean> selectAllCityAdapter;

    /**
     * Province rows in the bottom dialog. selectProvinceItem is the province whose cities the grid
     * currently shows.
     */
    private List<SelectProvinceBean> selectProvinceData;
    private CommonAdapter<SelectProvinceBean> selectProvinceAdapter;
    private RecyclerView selectProvinceRv;
    private BaseDialog selectProvinceDlg;
    private SelectProvinceBean selectProvinceItem;

    /**
     * The last worker thread started by loadData to parse the reachable-city reply.
     */
    Thread myThread;
    /**
     * 所有站点可到达的市
     */
    private List<CityVO> city_lists;
    /**
     * Reachable provinces parsed from the "result" key, each with its cities as children.
     */
    private List<ProvinceVO> provincesResults;

    /**
     * The order matters here. The designer must inflate before any uiDesigner field is touched,
     * startInfo must be parsed before the loads that read it, and endSearchItem must get a default
     * before any click handler can set it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        // Inflates the layout shared with the start-address screen and returns the designer whose
        // fields are the views used throughout.
        uiDesigner = (SelectEndAddressActivityDesigner) designer.design(this, R.layout.activity_selectstartaddress);
        // These extras are written by start(). A missing "end" extra parses to null and is handled
        // further down.
        startInfoJson = getIntent().getStringExtra("startInfo");
        searchText = getIntent().getStringExtra("search_text");
        endSearchItem = JSON.parseObject(getIntent().getStringExtra("end"), TicketSearchHistoryItemVO.class);
        Log.e("tag","onCreate: "+startInfoJson);
        allCity_lists = new ArrayList<>();
        startInfo = JSON.parseObject(startInfoJson,TicketSearchHistoryItemVO.class);

        if (startInfo == null) {
            startInfo = new TicketSearchHistoryItemVO();
        }

        // Keeps the scroll view hidden behind the loading image until showCityies runs after the
        // reachable-city data is ready.
        loadingData(true);


        // Shows the search text passed in; tapping this label only closes the screen.
        uiDesigner.selectCityLayout.setText(searchText);
        uiDesigner.locationLl.setVisibility(View.GONE);

        initRv();


        // Gives the click handlers an object to write into when no destination was passed in.
        if (endSearchItem == null) endSearchItem = new TicketSearchHistoryItemVO();

        // Starts the reachable-city load; its callback chain ends in showCityies.
        destinationCityInit();

        initSelectProvinceDlg();
        initOftenStartStation();
        initAllCity();

        addListener();

        // Fetches frequent destinations only if a user is logged in and the start has a station.
        loadOftenEndStationData();
    }

    /**
     * Sets up the district list and the station list. The district list starts with a single
     * selected placeholder entry, and both lists are refilled by showDistrictDataByCity.
     */
    private void initRv() {

        districtList = new ArrayList<>();
        stationList = new ArrayList<>();

        // Placeholder for all stations in the city. showDistrictDataByCity re-adds it whenever the
        // list is rebuilt.
        districtList.add(new DistrictVO("all", "全部站点", true));
        rvDistrictAdapter = new CommonAdapter<DistrictVO>(getApplicationContext(), districtList, R.layout.item_area) {
            @Override
            public void convert(ViewHolder holder, DistrictVO areaVO, int position) {
                holder.setText(R.id.item_area_tv, areaVO.getName());
                // Selected entries get green text and the no-horizontal-top-line background; the
                // others get black text and the no-left-top-line background.
                if (areaVO.isSelected()) {
                    holder.setTextColor(R.id.item_area_tv, ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
                    holder.setBackgroundResource(R.id.item_area_tv, R.drawable.hollow_gray_no_horizontal_top_line);
                } else {
                    holder.setTextColor(R.id.item_area_tv, ContextCompat.getColor(getApplicationContext(), R.color.text_black));
                    holder.setBackgroundResource(R.id.item_area_tv, R.drawable.hollow_gray_no_left_top_line);
                }
            }
        };


        rvStationAdapter = new CommonAdapter<StationVO>(getApplicationContext(), stationList, R.layout.item_station) {
            @Override
            public void convert(ViewHolder holder, final StationVO stationVO, int position) {
                holder.setText(R.id.item_station_tv, stationVO.getName());
                if (stationVO.isSelect()) {
                    holder.setTextColor(R.id.item_station_tv, ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
                    holder.setBackgroundResource(R.id.item_station_tv, R.drawable.hollow_theme_green_stroke_5);
                } else {
                    holder.setTextColor(R.id.item_station_tv, ContextCompat.getColor(getApplicationContext(), R.color.text_black));
                    holder.setBackgroundResource(R.id.item_station_tv, R.drawable.hollow_gray_stroke_5);
                }
                // The listener is attached to each bound row and receives that row's position.
                holder.setOnClickListener(R.id.item_station_tv, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Keeps single selection: only the tapped station stays selected.
                        for (int i = 0; i < stationList.size(); i++) {
                            if (position == i) {
                                stationList.get(i).setSelect(true);
                            } else {
                                stationList.get(i).setSelect(false);
                            }
                        }
                        rvStationAdapter.notifyDataSetChanged();
                        // The city is copied even for the placeholder row, whose city came from
                        // findCityByName when the list was built.
                        if (stationList.get(position)!=null){
                            endSearchItem.setCity(stationList.get(position).getCity());
                        }
                        // Id -1 marks the placeholder added in showDistrictDataByCity. Tapping it
                        // clears the station so that the whole city becomes the destination. For
                        // example, tapping position 0 stores the shown city and a null station.
                        if (stationList.get(position).getId() != -1) {
                            endSearchItem.setStation(stationList.get(position));
                            endSearchItem.setCity(stationList.get(position).getCity());
                        } else {
                            endSearchItem.setStation(null);

                        }
                        // Sends the choice and closes the screen, so no further taps reach this
                        // list.
                        packingData();
                    }
                });
            }
        };

        // Both lists scroll vertically and use ListDivider.getLast(0, lucency) as the divider.
        uiDesigner.rvArea.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        uiDesigner.rvArea.addItemDecoration(ListDivider.getLast(0, R.color.lucency));
        uiDesigner.rvArea.setAdapter(rvDistrictAdapter);

        uiDesigner.rvStation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        uiDesigner.rvStation.addItemDecoration(ListDivider.getLast(0, R.color.lucency));
        uiDesigner.rvStation.setAdapter(rvStationAdapter);

    }

    /**
     * 常用到达站
     */
    private void initOftenStartStation() {
        // Backs the flow layout of frequent destinations. historyStationData is replaced in place
        // when the request returns.
        historyStationData = new ArrayList<>();
        historyStationAdapter = new TagAdapter<StationVO>(historyStationData) {
            @Override
            public View getView(FlowLayout parent, int position, StationVO stationVO) {
                // Inflates without attaching, so the TagFlowLayout can add the view itself.
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(SelectEndAddressActivity.this).inflate(R.layout.item_often_station, uiDesigner.act_selectaddress_history_station_tfl, false);
                TextView label = (TextView) relativeLayout.findViewById(R.id.item_often_station_tv);
                label.setText(stationVO.getName());
                return relativeLayout;
            }
        };
        uiDesigner.act_selectaddress_history_station_tfl.setAdapter(historyStationAdapter);
        uiDesigner.act_selectaddress_history_station_tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The city comes from CityManager by the station's areaId, not from citiesMap.
                // Returning true consumes the click.
                endSearchItem.setStation(historyStationData.get(position));
                endSearchItem.setCity(CityManager.getCityByCode(historyStationData.get(position).getAreaId()));
                packingData();
                return true;
            }
        });
    }

    /**
     * 所有城市
     */
    private void initAllCity() {
        // Sets up the city grid for the selected province. Hot flags on the items are set when the
        // province is applied.
        selectAllCityData = new ArrayList<>();
        selectAllCityAdapter = new BaseCommonAdapter<SelectProvinceBean.CitysBean>(this, selectAllCityData, R.layout.item_city) {
            @Override
            public void convert(BaseViewHolder holder, SelectProvinceBean.CitysBean item, int position) {
                holder.setText(R.id.item_city_tv, item.getName());
                if (item.isSelect()) {
                    holder.setBackgroundResource(R.id.item_city_tv, R.drawable.hollow_theme_green_stroke_5);
                    holder.setTextColorRes(R.id.item_city_tv, R.color.theme_green);
                } else {
                    holder.setBackgroundResource(R.id.item_city_tv, R.drawable.hollow_gray_stroke_5);
                    holder.setTextColorRes(R.id.item_city_tv, R.color.text_black);
                }
                if (item.isHot()) {
                    holder.setVisible(R.id.item_city_hot_tag_v, true);
                } else {
                    holder.setVisible(R.id.item_city_hot_tag_v, false);
                }
            }
        };
        uiDesigner.act_selectaddress_city_gvs.setAdapter(selectAllCityAdapter);
        uiDesigner.act_selectaddress_city_gvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps single selection. The tapped city's name is looked up in citiesMap and its
                // districts and stations are shown. A name missing from the map yields null, which
                // resets both lists to their empty state.
                for (int i = 0; i < selectAllCityData.size(); i++) {
                    if (position == i) {
                        selectAllCityData.get(i).setSelect(true);
                        showDistrictDataByCity(findCityByName(selectAllCityData.get(i).getName()));
                    } else {
                        selectAllCityData.get(i).setSelect(false);
                    }
                }
                selectAllCityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化省份弹出框
     */
    private void initSelectProvinceDlg() {
        // Builds the bottom province dialog. Its confirm button applies the checked province to
        // the city grid.
        selectProvinceData = new ArrayList<>();
        selectProvinceDlg = new BaseDialog(this) {
            @Override
            public int getLayoutResId() {
                return R.layout.dlg_rv_select;
            }
        };
        selectProvinceDlg.setGravity(Gravity.BOTTOM);
        // The same height check runs again in loadAllEndCityData once the province count is known.
        if (selectProvinceDlg.getWindow().getAttributes().width > ViewUtils.screenH * 0.6) {
            selectProvinceDlg.setHeightPercent(0.6f);
        }
        selectProvinceDlg.setAnimation(R.style.DialogBottomAnim);
        // Clears the current city selection and the district and station lists, then rebuilds the
        // grid from the checked province. If no province is checked, the grid stays empty and the
        // dialog stays open.
        selectProvinceDlg.findViewById(R.id.dlg_rv_select_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < selectAllCityData.size(); i++) {
                    if (selectAllCityData.get(i).isSelect()) {
                        selectAllCityData.get(i).setSelect(false);
                        break;
                    }
                }
                selectAllCityData.clear();
                showDistrictDataByCity(null);
                List<SelectProvinceBean.CitysBean> hotCities1 = new ArrayList<>();

                for (int i = 0; i < selectProvinceData.size(); i++) {
                    if (selectProvinceData.get(i).isSelect()) {
                        selectProvinceItem = selectProvinceData.get(i);
                        // addAll copies references, so setHot and setSelect below change the same
                        // CitysBean objects that the province holds.
                        selectAllCityData.addAll(selectProvinceData.get(i).getCitys());
                        // Moves hot cities to the front and keeps their relative order. For
                        // example, [A, 广州市, B, 韶关市] becomes [广州市, 韶关市, A, B]. The j-- after a
                        // removal makes the loop revisit the element that shifted into index j.
                        for (int j = 0; j < selectAllCityData.size(); j++) {
                            if (hotCities.contains(selectAllCityData.get(j).getName())) {
                                selectAllCityData.get(j).setHot(true);
                                hotCities1.add(selectAllCityData.get(j));
                                selectAllCityData.remove(j);
                                j--;
                            }
                        }
                        hotCities1.addAll(selectAllCityData);
                        selectAllCityData.clear();
                        selectAllCityData.addAll(hotCities1);
                        hotCities1.clear();
                        selectAllCityAdapter.notifyDataSetChanged();
                        uiDesigner.activity_selectstartaddress_province_tv.setText(selectProvinceData.get(i).getName());
                        selectProvinceDlg.dismiss();
                        break;
                    }
                }
            }
        });
        selectProvinceRv = (RecyclerView) selectProvinceDlg.findViewById(R.id.dlg_rv_select_rv);
        selectProvinceAdapter = new CommonAdapter<SelectProvinceBean>(this, selectProvinceData, R.layout.item_rv_province) {
            @Override
            public void convert(ViewHolder holder, SelectProvinceBean selectProvinceBean, int position) {
                holder.setText(R.id.item_rv_province_name_tv, selectProvinceBean.getName());
                if (selectProvinceBean.isSelect()) {
                    holder.setTextColor(R.id.item_rv_province_name_tv, ContextCompat.getColor(SelectEndAddressActivity.this, R.color.theme_green));
                    holder.setVisible(R.id.item_rv_province_check_v, true);
                } else {
                    holder.setTextColor(R.id.item_rv_province_name_tv, ContextCompat.getColor(SelectEndAddressActivity.this, R.color.text_content_black));
                    holder.setVisible(R.id.item_rv_province_check_v, false);
                }
            }
        };
        // Tapping a row only moves the check mark; the choice takes effect when confirm is
        // pressed.
        selectProvinceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int i = 0; i < selectProvinceData.size(); i++) {
                    if (i == position) {
                        selectProvinceData.get(i).setSelect(true);
                    } else {
                        selectProvinceData.get(i).setSelect(false);
                    }
                }
                selectProvinceAdapter.notifyDataSetChanged();
            }
        });
        // Province rows use a 1-pixel bg_gray divider from ListDivider.getLast.
        selectProvinceRv.setLayoutManager(new LinearLayoutManager(this));
        selectProvinceRv.addItemDecoration(ListDivider.getLast(1, R.color.bg_gray));

        selectProvinceRv.setAdapter(selectProvinceAdapter);

    }

    /**
     * A null city resets the district list to the placeholder alone and empties the stations.
     * Otherwise it rebuilds the district list as the placeholder plus the city's districts, sorted
     * by SelectStartAddressActivity.sort, and the station list as an id -1 placeholder plus the
     * city's stations. The station placeholder is added only when the city has a station list.
     */
    private void showDistrictDataByCity(CityVO cityVO) {
        if (cityVO != null) {
            allStationList = cityVO.getStations();
            districtList.clear();
            districtList.add(new DistrictVO("all", "全部站点", true));
            if (cityVO.getDistricts() != null && cityVO.getDistricts().size() != 0) {
                for (DistrictVO districtVO : cityVO.getDistricts()) {
                    // DistrictVO objects belong to the CityVO and keep their flags between visits,
                    // so the old selection is cleared before they are shown.
                    districtVO.setSelected(false);
                }
            }
            if (cityVO.getDistricts() != null) {
                SelectStartAddressActivity.sort(cityVO.getDistricts());
                districtList.addAll(cityVO.getDistricts());
            }
            stationList.clear();
            if (cityVO.getStations() != null ) {
                // The placeholder's city is looked up again by name in citiesMap and handed to
                // endSearchItem when this row is tapped.
                stationList.add((new StationVO(-1, "全部站点",findCityByName(cityVO.getName()))));
                stationList.addAll(cityVO.getStations());
            }
            rvDistrictAdapter.notifyDataSetChanged();
            rvStationAdapter.notifyDataSetChanged();
        } else {
            districtList.clear();
            districtList.add(new DistrictVO("all", "全部站点", true));
            stationList.clear();
            rvDistrictAdapter.notifyDataSetChanged();
            rvStationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the destination in a map tagged with type 1 and the original search text. It adds the
     * item to end history before posting, then finishes this screen and calls returnToActivity
     * with MainActivity.
     */
    private void packingData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("search_item", endSearchItem);
        map.put("search_text", searchText);
        SearchHistoryManager.addEndHistory(endSearchItem);
        EventBus.getDefault().post(map);
        finish();
        ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);
    }

    /**
     * Static launcher. It logs the selectEndCity event, serializes both items to JSON for onCreate
     * to parse back, and sets FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start the
     * screen.
     */
    public static void start(Context context, TicketSearchHistoryItemVO startInfo, TicketSearchHistoryItemVO endSearchItem1, String searchText1) {
        MobEventTools.selectEndCity(context);
        Intent intent = new Intent(context, SelectEndAddressActivity.class);
        intent.putExtra("startInfo", JSON.toJSONString(startInfo));
        intent.putExtra("end", JSON.toJSONString(endSearchItem1));
        intent.putExtra("search_text", searchText1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The top bar and the search-text label both just close the screen. The search box opens
     * SearchStationActivity with searchType 1, and the province label opens the dialog once it
     * exists.
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int id) {
                finish();
            }
        });
        uiDesigner.selectCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uiDesigner.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectEndAddressActivity.this, SearchStationActivity.class).putExtra("searchType", 1));
            }
        });
        uiDesigner.activity_selectstartaddress_province_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectProvinceDlg != null) {
                    selectProvinceDlg.show();
                }
            }
        });
    }

    /**
     * Sends the start station id, the user id and the station name as strings. On success the tags
     * are replaced and the header shows only if the list is not empty; on failure the header is
     * hidden.
     */
    private void loadOftenEndStationData() {
        if (MyInfoManager.getUserVO(this) == null) return;
        if (startInfo.getStation() == null) return;
        LoadStationCanGoCityListDataRequest.getOftenDesStation(this, "" + startInfo.getStation().getId(), MyInfoManager.getUserVO(this).getId() + "", startInfo.getStation().getName(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    historyStationData.clear();
                    List<StationVO> list = JSON.parseArray(JSONTools.getValueByKey(json, "data"), StationVO.class);
                    historyStationData.addAll(list);
                    if (historyStationData.size() != 0)
                        uiDesigner.activity_selectstartaddress_history_tv.setVisibility(View.VISIBLE);
                    else uiDesigner.activity_selectstartaddress_history_tv.setVisibility(View.GONE);
                    historyStationAdapter.notifyDataChanged();
                } else {
                    uiDesigner.activity_selectstartaddress_history_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs from showCityData on the worker thread. It loads every province with its cities, using
     * type argument "2", and narrows the list to the reachable data.
     */
    private void loadAllEndCityData() {
        LoadAllStartCityRequest.loadAllStartCity(this, "2", new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    selectProvinceData.clear();
                    List<SelectProvinceBean> list = (JSON.parseArray(JSONTools.getValueByKey(json, "data"), SelectProvinceBean.class));
                    selectProvinceData.addAll(list);

                    List<SelectProvinceBean> beanLists = new ArrayList<>();
                    // Keeps, in server order, the provinces whose id occurs in the reachable
                    // reply. When there is no reachable data, beanLists stays empty.
                    if (provincesResults != null && provincesResults.size() != 0) {
                        for (int i = 0; i < selectProvinceData.size(); i++) {
                            for (int j = 0; j < provincesResults.size(); j++) {
                                if (selectProvinceData.get(i).getId() == provincesResults.get(j).getId()) {
                                    beanLists.add(selectProvinceData.get(i));
                                }
                            }
                        }
                    }
                    // Replaces the province list with the filtered provinces only when reachable
                    // cities exist; otherwise the full server list stays. A city survives only if
                    // some reachable city has the same id and at least one station. For example,
                    // cities 5 and 6 against reachable 5 with two stations and 6 with none leaves
                    // only city 5. The j-- revisits the element that shifted into the removed
                    // slot.
                    if (city_lists != null && city_lists.size() != 0) {
                        selectProvinceData.clear();
                        for (int i = 0; i < beanLists.size(); i++) {
                            for (int j = 0; j < beanLists.get(i).getCitys().size(); j++) {
                                boolean isClear = false;
                                for (int k = 0; k < city_lists.size(); k++) {
                                    if (beanLists.get(i).getCitys().get(j).getId() == city_lists.get(k).getId() && city_lists.get(k).getStations().size() != 0) {
                                        isClear = true;
                                    }
                                }
                                if (!isClear) {
                                    beanLists.get(i).getCitys().remove(j);
                                    j--;
                                }
                            }
                            selectProvinceData.add(beanLists.get(i));
                        }
                    }
                    // Selects the first province as the default. The loop below can override it.
                    uiDesigner.activity_selectstartaddress_province_tv.setText(selectProvinceData.get(0).getName());
                    selectProvinceData.get(0).setSelect(true);
                    selectProvinceItem = selectProvinceData.get(0);
                    selectAllCityData.addAll(selectProvinceData.get(0).getCitys());

                    List<SelectProvinceBean.CitysBean> hotCities1 = new ArrayList<>();
                    // Overrides the default first with a province whose name equals the start
                    // province, then with any province that has a city named like the start city.
                    // Later matches win because the loop never breaks, so a city match in a later
                    // province beats a name match in an earlier one.
                    for (int j = 0; j < selectProvinceData.size(); j++) {
                        if (startInfo.getProvince() != null) {
                            if (selectProvinceData.get(j).getName().equals(startInfo.getProvince().getName())) {
                                for (SelectProvinceBean bean : selectProvinceData) bean.setSelect(false);
                                uiDesigner.activity_selectstartaddress_province_tv.setText(selectProvinceData.get(j).getName());
                                selectProvinceData.get(j).setSelect(true);
                                selectProvinceItem = selectProvinceData.get(j);
                                selectAllCityData.clear();
                                selectAllCityData.addAll(selectProvinceData.get(j).getCitys());
                            }
                        }
                        for (int i = 0; i < selectProvinceData.get(j).getCitys().size(); i++) {
                            if (selectProvinceData.get(j).getCitys().get(i).getName().equals(startInfo.getCity().getName())) {
                                for (SelectProvinceBean bean : selectProvinceData) bean.setSelect(false);
                                uiDesigner.activity_selectstartaddress_province_tv.setText(selectProvinceData.get(j).getName());
                                selectProvinceData.get(j).setSelect(true);
                                selectProvinceItem = selectProvinceData.get(j);
                                selectAllCityData.clear();
                                selectAllCityData.addAll(selectProvinceData.get(j).getCitys());
                            }
                        }
                    }
                    // The same hot-first reordering as in the dialog's confirm handler, applied to
                    // the selected province's cities.
                    for (int i = 0; i < selectAllCityData.size(); i++) {
                        if (hotCities.contains(selectAllCityData.get(i).getName())) {
                            selectAllCityData.get(i).setHot(true);
                            hotCities1.add(selectAllCityData.get(i));
                            selectAllCityData.remove(i);
                            i--;
                        }
                    }

                    hotCities1.addAll(selectAllCityData);
                    selectAllCityData.clear();
                    selectAllCityData.addAll(hotCities1);
                    hotCities1.clear();
                    // Rechecks the dialog height now that the data is known; seven or more
                    // provinces also cap it at 60 percent of the height.
                    if (selectProvinceDlg.getWindow().getAttributes().width > ViewUtils.screenH * 0.6 || selectProvinceData.size() >= 7) {
                        selectProvinceDlg.setHeightPercent(0.6f);
                    }
                    selectProvinceAdapter.notifyDataSetChanged();
                    selectAllCityAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 目的城市相关
     */
    private void destinationCityInit() {
        // Currently only delegates to loadData.
        loadData();
    }

    /**
     * Asks for reachable cities by start station id with flag false, or by start city id with flag
     * true. When the start has neither, nothing is requested and the loading image stays visible.
     */
    private void loadData() {
        if (startInfo.getStation() != null)
            LoadStationCanGoCityListDataRequest.load(SelectEndAddressActivity.this, startInfo.getStation().getId(), false, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, final String resultString) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        // The maps are cleared on this callback thread before the worker thread
                        // refills them.
                        provincesMap.clear();
                        citiesMap.clear();

                        // Parses on a new thread, then resets DestinationManager and fills it with
                        // this start and its provinces. showCityData then builds city_lists and
                        // requests the province list, and last the loading state is ended on the
                        // UI thread.
                        myThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                provincesResults = ((ArrayList<ProvinceVO>) JSON.parseArray((JSONTools.getValueByKey(resultString, "result")), ProvinceVO.class));
                                for (int i = 0; i < provincesResults.size(); i++) {
                                    for (int j = 0; j < provincesResults.get(i).getChildren().size(); j++) {
                                        citiesMap.put(provincesResults.get(i).getChildren().get(j).getName(), provincesResults.get(i).getChildren().get(j));
                                    }
                                }
                                DestinationManager.clear();
                                DestinationManager.addProvinces(startInfo, (ArrayList<ProvinceVO>) provincesResults);
                                showCityData();
                                // View visibility may only be changed on the UI thread, so
                                // showCityies is posted there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCityies();
                                    }
                                });
                            }
                        });
                        myThread.start();
                    }
                }
            });
        else if (startInfo.getCity() != null) {
            LoadStationCanGoCityListDataRequest.load(SelectEndAddressActivity.this, startInfo.getCity().getId(), true, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, final String resultString) {
                    if (result == XHttpHandler.Result.SUCCESS) {

                        // Same steps as the station branch, keyed by the start city.
                        myThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                provincesResults = ((ArrayList<ProvinceVO>) JSON.parseArray((JSONTools.getValueByKey(resultString, "result")), ProvinceVO.class));
                                for (int i = 0; i < provincesResults.size(); i++) {
                                    for (int j = 0; j < provincesResults.get(i).getChildren().size(); j++) {
                                        citiesMap.put(provincesResults.get(i).getChildren().get(j).getName(), provincesResults.get(i).getChildren().get(j));
                                    }
                                }
                                DestinationManager.clear();
                                DestinationManager.addProvinces(startInfo, (ArrayList<ProvinceVO>) provincesResults);
                                showCityData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCityies();
                                    }
                                });
                            }
                        });
                        myThread.start();
                    }
                }
            });
        }
    }

    /**
     * Scans DestinationManager entries whose name contains the selected province's name and
     * returns the child city with an equal name. With no match, a null name or no selected
     * province, it returns a new empty CityVO.
     */
    private CityVO findCityVOByName(String cityName) {
        CityVO result = new CityVO();
        if (cityName != null&&selectProvinceItem!=null) {
            for (int i = 0; i < DestinationManager.getAllCities().size(); i++) {
                if (DestinationManager.getAllCities().get(i).getName().contains(selectProvinceItem.getName())) {
                    for (CityVO vo : DestinationManager.getAllCities().get(i).getChildren()) {
                        if (vo.getName().equals(cityName)) {
                            result = vo;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
    /**
     * A null name returns a new empty CityVO, but a name missing from citiesMap returns null,
     * which showDistrictDataByCity treats as a reset.
     */
    private CityVO findCityByName(String cityName) {
        CityVO result = new CityVO();
        if (cityName != null&&citiesMap!=null) {
            result = citiesMap.get(cityName);
        }
        return result;
    }

    /**
     * 显示本地数据
     */
    private void showCityies() {
        allCity_lists.clear();
        allCity_lists.addAll(city_lists);
        loadingData(false);
    }

    /**
     * Flattens the children of every reachable province into a new list; with no parsed provinces
     * the list is empty. It then starts the province request, which filters against this list.
     */
    private void showCityData() {
        List<CityVO> cities = new ArrayList<>();
        if (provincesResults != null) {
            for (int i = 0; i < provincesResults.size(); i++) {
                cities.addAll(provincesResults.get(i).getChildren());
            }
        }
        city_lists = cities;
        loadAllEndCityData();
    }

    /**
     * Shows either the loading image or the scroll view, never both.
     */
    private void loadingData(boolean isLoading) {
        if (isLoading) {
            uiDesigner.loadingImageView.setVisibility(View.VISIBLE);
            uiDesigner.scrollView.setVisibility(View.GONE);
        } else {
            uiDesigner.loadingImageView.setVisibility(View.GONE);
            uiDesigner.scrollView.setVisibility(View.VISIBLE);

        }
    }
}
