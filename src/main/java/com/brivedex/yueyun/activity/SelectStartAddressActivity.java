/*
 * Lets the user pick a departure point for a ticket search, either a whole city or a single
 * station, and hands the choice back by posting a map on the EventBus before the page closes.
 * onCreate builds the district, station, frequent-station, city-grid and province-dialog views,
 * then starts three independent sources: device location, the user's frequent stations and the
 * province/city list. Both the location result and the province list try to preselect the province
 * and city matching the located city, so whichever arrives second completes that selection. Every
 * picker writes into the shared searchItem, and packingData publishes it together with the
 * untouched searchText.
 */
package com.brivedex.yueyun.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.bean.SelectProvinceBean;
import com.brivedex.yueyun.activity.designer.SelectStartAddressActivityDesigner;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.adapter.MultiItemTypeAdapter;
import com.brivedex.yueyun.adapter.baseadapter.BaseCommonAdapter;
import com.brivedex.yueyun.adapter.baseadapter.delegate.BaseViewHolder;
import com.brivedex.yueyun.adapter.delegate.CommonOnClickListener;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;
import com.brivedex.yueyun.adapter.divider.ListDivider;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.SearchHistoryManager;
import com.brivedex.yueyun.request.LoadAllStartCityRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.FuzzySearchTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PositionTools;
import com.brivedex.yueyun.tools.TextPinyinUtil;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.brivedex.yueyun.viewmodel.UserViewModel;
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

import org.greenrobot.eventbus.EventBus;

public class SelectStartAddressActivity extends BaseActivity {

    /**
     * Request code for the city list screen; onActivityResult acts only on a result carrying this
     * code together with RESULT_OK.
     */
    public static final int SELECT_CITY_BACK_GET_REQUEST = 1;

    private SelectStartAddressActivityDesigner uiDesigner; //页面设计器
    private String searchText = null;//搜索的文本
    /**
     * Never null once onCreate has run: a missing or unparsable "search_item" extra falls back to
     * an empty item, so the pickers can call its setters without checks.
     */
    private TicketSearchHistoryItemVO searchItem;//搜索所需完整数据
    /**
     * Gates the single server fetch of city data in initializeCityData; the fetch callback clears
     * it whatever the outcome, which is what stops initializeCityData from looping.
     */
    private boolean isFirstLoad;//是否第一次进入页面
    private CommonAdapter<DistrictVO> rvDistrictAdapter;
    private CommonAdapter<StationVO> rvStationAdapter;
    private List<DistrictVO> districtList;
    private List<StationVO> stationList;
    /**
     * Station list of the city shown last. showDistrictDataByCity points it at the city's own
     * list, so select flags set through it land on the same objects the station adapter draws and
     * on the cached CityVO.
     */
    private List<StationVO> allStationList = new ArrayList<>();
    /**
     * Set only after a successful location; stays null while location is pending or has failed,
     * and the province list loader skips its matching while it is null.
     */
    private CityVO locationCity = null;
    private TagAdapter<StationVO> historyStationAdapter;
    /**
     * Filled by the frequent-station request; tag positions reported by the flow layout index
     * straight into this list.
     */
    private List<StationVO> historyStationData;
    /**
     * Cities of the chosen province shown in the grid; for a province whose name contains "广东" the
     * cities named in hotCities are moved to the front and flagged hot.
     */
    private List<SelectProvinceBean.CitysBean> selectAllCityData;//城市数据源
    private BaseCommonAdapter<SelectProvinceBean.CitysBean> selectAllCityAdapter;//城市适配器
    private BaseDialog selectProvinceDlg;//省份选择弹窗
    private CommonAdapter<SelectProvinceBean> selectProvinceAdapter;//省份适配器
    private List<SelectProvinceBean> selectProvinceData;//省份数据
    private RecyclerView selectProvinceRv;//省份视图
    /**
     * Province from the last dialog row tap or a successful location match; copied into searchItem
     * when a station or frequent station is picked, and never set by the province list loader.
     */
    private SelectProvinceBean selectProvince;
    /**
     * Matched by substring containment, so a city counts as hot when its name appears anywhere in
     * this comma-joined string, for example "广州市" or just "广州".
     */
    private String hotCities = "广州市,韶关市,梅州市,清远市,阳江市,河源市,潮州市,汕尾市,肇庆市";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner = (SelectStartAddressActivityDesigner) designer.design(this, R.layout.activity_selectstartaddress);
        isFirstLoad = true;//默认是第一次进入页面
        searchText = getIntent().getStringExtra("search_text");//接收数据
        String searchItemJson = getIntent().getStringExtra("search_item");//接收数据
        // A JSON parse failure leaves searchItem null, which the check below turns into an empty
        // item, the same as when no extra was passed.
        try {
            searchItem = JSON.parseObject(searchItemJson, TicketSearchHistoryItemVO.class);//接收数据
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (searchItem == null) {//如果为空，就新创建一个数据
            searchItem = new TicketSearchHistoryItemVO();
        }
        // The content scroll view stays hidden until showLocation runs from the location callback,
        // the only caller of loadingData(false), so the page shows the loading image until a
        // location result arrives.
        loadingData(true);//显示加载中
        // initRv runs before positionCity because showDistrictDataByCity, used on the location
        // path, needs both adapters; positionCity runs before initSelectProvinceDlg, which is why
        // the location callback null-checks selectProvinceData before using it.
        initRv();//初始化地区和对应站点的视图数据
        positionCity();//定位
        initSelectProvinceDlg();//初始化选择省份弹窗
        initOftenStartStation();
        initAllCity();
        addListener();//添加监听
        // With city data already cached this shows districts for searchItem's city at once; on a
        // first visit without a cache it waits for one server fetch.
        initializeCityData();
        loadOftenStartStationData();
        loadAllStartCityData();
    }

    /**
     * 初始化地区和对应站点的视图数据
     */
    private void initRv() {
        // Both lists are created once and kept for the page's lifetime; later updates clear and
        // refill them in place because the adapters hold these same references.
        districtList = new ArrayList<>();//创建地区数据源
        stationList = new ArrayList<>();//创建站点数据源

        // Draws each district row, green with its own background when selected, and wires a tap
        // that rebuilds stationList for that district and makes that row the only selected one.
        rvDistrictAdapter = new CommonAdapter<DistrictVO>(getApplicationContext(), districtList, R.layout.item_area) {
            @Override
            public void convert(ViewHolder holder, final DistrictVO districtItemVO, final int position3) {
                holder.setText(R.id.item_area_tv, districtItemVO.getName());//给item文本设置值
                if (districtItemVO.isSelected()) {//判断是否选中
                    holder.setTextColor(R.id.item_area_tv, ContextCompat.getColor(getApplicationContext(), R.color.theme_green));//颜色
                    holder.setBackgroundResource(R.id.item_area_tv, R.drawable.hollow_gray_no_horizontal_top_line);//背景
                } else {
                    holder.setTextColor(R.id.item_area_tv, ContextCompat.getColor(getApplicationContext(), R.color.text_black));//颜色
                    holder.setBackgroundResource(R.id.item_area_tv, R.drawable.hollow_gray_no_left_top_line);//背景
                }
                holder.setOnClickListener(R.id.item_area_tv, position3, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        stationList.clear();//先清空
                        // The synthetic "all" row added by showDistrictDataByCity gets a "全部站点"
                        // station at the top, bound to the city named in the selected-city label;
                        // an unknown name gives an empty CityVO from findCityVOByName.
                        if ("all".equals(districtItemVO.getId())) {//对全部站点进行特殊处理
                            stationList.add(new StationVO(-1, "全部站点", findCityVOByName(uiDesigner.selectCityLayout.getText().toString())));//手动添加一个全部站点
                        }
                        // Stations are filtered out of allStationList, the current city's list, by
                        // the tapped district; for the "all" row the result follows the "全部站点"
                        // entry.
                        stationList.addAll(FuzzySearchTools.matchingStationByDistrict(allStationList, districtItemVO));//根据当前地区匹配对应站点添加到站点源中

                        // Single selection over all rows: with rows [all, A, B] and a tap on
                        // position 2, only B ends up selected and the "all" row loses its initial
                        // selection.
                        for (int i = 0; i < districtList.size(); i++) {//判断并设置地区选中状态
                            if (i == position) {//对当前地区设置选中
                                districtList.get(i).setSelected(true);
                            } else {//对其他地区设置不选中
                                districtList.get(i).setSelected(false);
                            }

                        }
                        rvDistrictAdapter.notifyDataSetChanged();//通知刷新地区数据源
                        rvStationAdapter.notifyDataSetChanged();//通知刷新站点数据源

                    }
                });
            }
        };
        // Draws each station row green with a green border when its select flag is set; the tap
        // handler below decides what goes into searchItem and then closes the page.
        rvStationAdapter = new CommonAdapter<StationVO>(getApplicationContext(), stationList, R.layout.item_station) {
            @Override
            public void convert(ViewHolder holder, StationVO stationVO, final int position2) {
                holder.setText(R.id.item_station_tv, stationVO.getName());//设置站点文本
                if (stationVO.isSelect()) {//判断是否选中
                    holder.setTextColor(R.id.item_station_tv, ContextCompat.getColor(getApplicationContext(), R.color.theme_green));//设置文本颜色
                    holder.setBackgroundResource(R.id.item_station_tv, R.drawable.hollow_theme_green_stroke_5);//设置背景
                } else {
                    holder.setTextColor(R.id.item_station_tv, ContextCompat.getColor(getApplicationContext(), R.color.text_black));//颜色
                    holder.setBackgroundResource(R.id.item_station_tv, R.drawable.hollow_gray_stroke_5);//背景
                }
                holder.setOnClickListener(R.id.item_station_tv, position2, new CommonOnClickListener() {
                    /**
                     * 点击监听
                     * @param view 视图
                     * @param position 位置
                     */
                    @Override
                    public void clickListener(View view, int position) {
                        // Selection is kept on allStationList by id. Entries of stationList are
                        // the same objects taken from the city's list, so the flags show in the
                        // adapter; the "全部站点" entry has id -1, matches no real station, and a tap
                        // on it clears every flag.
                        for (int i = 0; i < allStationList.size(); i++) {//通过id判断当前点击的是哪个站点，并设置选中，其他站点取消选中
                            if (stationList.get(position).getId() == allStationList.get(i).getId()) {
                                allStationList.get(i).setSelect(true);
                            } else {
                                allStationList.get(i).setSelect(false);
                            }
                        }
                        rvStationAdapter.notifyDataSetChanged();//刷新数据
                        if (selectProvince != null) {//判断选中的省份是否为空
                            searchItem.setProvince(new ProvinceVO(selectProvince.getId(), selectProvince.getName()));//如果不为空，给搜索类添加省份信息
                        }
                        // The city comes from the tapped entry; for "全部站点" it is the city found by
                        // name when that entry was created.
                        if (stationList.get(position).getCity() != null) {//判断当前点击的站点所在的城市是否为空
                            searchItem.setCity(stationList.get(position).getCity());//如果不为空，给搜索类添加下城市信息
                        }
                        // A real station is stored with its city; id -1 stands for the whole city,
                        // so a station left from an earlier choice is dropped and only the city
                        // remains in searchItem.
                        if (stationList.get(position).getId() != -1) {//判断当前点击的是否为全部站点
                            searchItem.setStation(stationList.get(position));//如果不是全部站点，就添加到搜索类中
                            if (stationList.get(position2).getCity() != null) {
                                searchItem.setCity(stationList.get(position2).getCity());
                            }
                        } else {
                            searchItem.setStation(null);//已经选中了站点，但是又变成了全部站点，所以给清空
                        }
                        // packingData publishes the item and finishes the activity, so a single
                        // tap on a station ends the page.
                        packingData();//打包数据
                    }
                });
            }
        };
        // Both lists use vertical linear layouts with a zero-size transparent divider, configured
        // once here before any data arrives.
        uiDesigner.rvArea.setLayoutManager(new LinearLayoutManager(getApplicationContext()));//给地区源设置线性管理
        uiDesigner.rvArea.addItemDecoration(ListDivider.getLast(0f, R.color.lucency));//设置地区源分割线
        uiDesigner.rvArea.setAdapter(rvDistrictAdapter);//给地区源设置适配器

        uiDesigner.rvStation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));//给站点源设置线性管理
        uiDesigner.rvStation.addItemDecoration(ListDivider.getLast(0f, R.color.lucency));//设置站点源分割线
        uiDesigner.rvStation.setAdapter(rvStationAdapter);//给站点源设置适配器
    }

    /**
     * 初始化历史站点
     */
    private void initOftenStartStation(){
        historyStationData = new ArrayList<>();
        // Each tag inflates item_often_station into the flow layout and shows only the station
        // name; the list starts empty until the frequent-station request fills it.
        historyStationAdapter = new TagAdapter<StationVO>(historyStationData) {

            @Override
            public View getView(FlowLayout parent, int position, StationVO stationVO) {
                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(SelectStartAddressActivity.this).inflate(R.layout.item_often_station, uiDesigner.act_selectaddress_history_station_tfl, false);
                TextView tv = rl.findViewById(R.id.item_often_station_tv);
                tv.setText(stationVO.getName());
                return rl;
            }
        };
        uiDesigner.act_selectaddress_history_station_tfl.setAdapter(historyStationAdapter);
        uiDesigner.act_selectaddress_history_station_tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (selectProvince != null) {//判断选中的省份是否为空
                    searchItem.setProvince(new ProvinceVO(selectProvince.getId(), selectProvince.getName()));//如果不为空，给搜索类添加省份信息
                }
                // The frequent station is taken as returned by the server; its city is looked up
                // from the station's area id through CityManager rather than from the city
                // currently shown, so it may differ from that city.
                searchItem.setStation(historyStationData.get(position));
                searchItem.setCity(CityManager.getCityByCode(historyStationData.get(position).getAreaId()));
                packingData();//打包数据
                // Returning true marks the tap as handled; the page is already finishing through
                // packingData.
                return true;
            }
        });
    }

    private void initAllCity() {
        selectAllCityData = new ArrayList<>();
        // Selected cities get a green border and green text; the hot marker view is shown only for
        // cities flagged by the hot reordering, so outside Guangdong or without a match no marker
        // appears.
        selectAllCityAdapter = new BaseCommonAdapter<SelectProvinceBean.CitysBean>(SelectStartAddressActivity.this, selectAllCityData, R.layout.item_city) {
            @Override
            public void convert(BaseViewHolder holder, SelectProvinceBean.CitysBean citysBean, int position) {
                holder.setText(R.id.item_city_tv, citysBean.getName());
                if (citysBean.isSelect()) {
                    holder.setBackgroundResource(R.id.item_city_tv, R.drawable.hollow_theme_green_stroke_5);
                    holder.setTextColorRes(R.id.item_city_tv, R.color.theme_green);
                } else {
                    holder.setBackgroundResource(R.id.item_city_tv, R.drawable.hollow_gray_stroke_5);
                    holder.setTextColorRes(R.id.item_city_tv, R.color.text_black);
                }
                if (citysBean.isHot()) {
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
                // Single selection across the grid; the tapped city's districts and stations
                // replace the current ones, looked up by exact name in CityManager's cached
                // cities, and an unknown name yields an empty CityVO.
                for (int i = 0; i < selectAllCityData.size(); i++) {
                    if (position == i) {
                        selectAllCityData.get(i).setSelect(true);
                        showDistrictDataByCity(findCityVOByName(selectAllCityData.get(i).getName()));
                    } else {
                        selectAllCityData.get(i).setSelect(false);
                    }
                }
                selectAllCityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化选择省份弹窗和输入数据源省份视图
     */
    private void initSelectProvinceDlg() {
        selectProvinceData = new ArrayList<>();
        // The dialog layout supplies both the confirm button and the province RecyclerView looked
        // up below, so both lookups depend on dlg_rv_select.
        selectProvinceDlg = new BaseDialog(this) {
            @Override
            public int getLayoutResId() {
                return R.layout.dlg_rv_select;
            }
        };//创建弹窗对象
        selectProvinceDlg.setGravity(Gravity.BOTTOM);
        // The dialog height is limited to 0.6 via setHeightPercent only when its window width
        // attribute exceeds 0.6 times ViewUtils.screenH; loadAllStartCityData repeats this check
        // and also applies the limit once seven or more provinces load.
        if (selectProvinceDlg.getWindow().getAttributes().width > ViewUtils.screenH * 0.6) {
            selectProvinceDlg.setHeightPercent(0.6f);
        }

        selectProvinceDlg.setAnimation(R.style.DialogBottomAnim);
        selectProvinceDlg.findViewById(R.id.dlg_rv_select_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm first clears the old city selection, empties the grid and clears the
                // district and station lists, so nothing from the previous province survives into
                // the new one.
                for (int i = 0; i < selectAllCityData.size(); i++) {
                    if (selectAllCityData.get(i).isSelect()) {
                        selectAllCityData.get(i).setSelect(false);
                        break;
                    }
                }
                selectAllCityData.clear();
                showDistrictDataByCity(null);
                List<SelectProvinceBean.CitysBean> selectCitys = new ArrayList<>();
                // Only the first selected province is used; if none is selected the grid stays
                // empty, the labels keep their text and the dialog stays open.
                for (int i = 0; i < selectProvinceData.size(); i++) {
                    if (selectProvinceData.get(i).isSelect()) {
                        // Hot ordering applies only to a province whose name contains "广东"; every
                        // other province shows its cities in server order with no hot flags set
                        // here.
                        if (selectProvinceData.get(i).getName().contains("广东")) {
                            selectAllCityData.addAll(selectProvinceData.get(i).getCitys());
                            for (int j = 0; j < selectAllCityData.size(); j++) {
                                if (hotCities.contains(selectAllCityData.get(j).getName())) {
                                    selectAllCityData.get(j).setHot(true);
                                    selectCitys.add(selectAllCityData.get(j));
                                    // Removing shifts the next city into slot j, so j steps back
                                    // to examine it; without this the city right after each hot
                                    // one would be skipped. Trace: [A, 广州市, B, 韶关市] removes 广州市,
                                    // rechecks index 1 (B), then removes 韶关市, leaving [A, B].
                                    selectAllCityData.remove(j);
                                    j--;
                                }
                            }
                            // Continuing the trace, selectCitys [广州市, 韶关市] plus the rest [A, B]
                            // gives [广州市, 韶关市, A, B]: hot cities first in their original order,
                            // then the others in theirs.
                            selectCitys.addAll(selectAllCityData);
                            selectAllCityData.clear();
                            selectAllCityData.addAll(selectCitys);
                            selectCitys.clear();
                            selectCitys = null;
                        } else {
                            selectAllCityData.addAll(selectProvinceData.get(i).getCitys());
                        }
                        selectAllCityAdapter.notifyDataSetChanged();
                        // The province label shows the confirmed name; selectProvince was already
                        // recorded by the row tap, not by this handler.
                        uiDesigner.activity_selectstartaddress_province_tv.setText(selectProvinceData.get(i).getName());
                        selectProvinceDlg.dismiss();
                        break;
                    }
                }

            }
        });

        selectProvinceRv = selectProvinceDlg.findViewById(R.id.dlg_rv_select_rv);//获取视图
        // Selected provinces get green text and a visible check mark view, others content-black
        // text with the check hidden.
        selectProvinceAdapter = new CommonAdapter<SelectProvinceBean>(SelectStartAddressActivity.this, selectProvinceData, R.layout.item_rv_province) {
            @Override
            public void convert(ViewHolder holder, SelectProvinceBean provinceVO, int position) {
                holder.setText(R.id.item_rv_province_name_tv, provinceVO.getName());
                if (provinceVO.isSelect()) {
                    holder.setTextColor(R.id.item_rv_province_name_tv, ContextCompat.getColor(SelectStartAddressActivity.this, R.color.theme_green));
                    holder.setVisible(R.id.item_rv_province_check_v, true);
                } else {
                    holder.setTextColor(R.id.item_rv_province_name_tv, ContextCompat.getColor(SelectStartAddressActivity.this, R.color.text_content_black));
                    holder.setVisible(R.id.item_rv_province_check_v, false);
                }
            }
        };
        selectProvinceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row only marks it and records selectProvince; the city grid and labels
                // change only after confirm.
                for (int i = 0; i < selectProvinceData.size(); i++) {
                    if (i == position) {
                        selectProvinceData.get(i).setSelect(true);
                        selectProvince = selectProvinceData.get(i);//记录下选中的
                    } else {
                        selectProvinceData.get(i).setSelect(false);
                    }
                }
                selectProvinceAdapter.notifyDataSetChanged();
            }
        });
        selectProvinceRv.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        selectProvinceRv.addItemDecoration(ListDivider.getLast(1, R.color.bg_gray));//设置分割线
        selectProvinceRv.setAdapter(selectProvinceAdapter);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {//添加标题栏按钮点击回调
            @Override
            public void click(View v, int id) {
                // Any top bar button closes the page without posting a result, leaving the
                // caller's search state untouched.
                finish();//结束当前页面
            }
        });
        uiDesigner.searchTv.setOnClickListener(new View.OnClickListener() {//给搜索入口添加点击监听
            @Override
            public void onClick(View v) {
                // Opens the station search with searchType 0; this page does not wait for a result
                // from it.
                startActivity(new Intent(SelectStartAddressActivity.this, SearchStationActivity.class).putExtra("searchType", 0));//调到搜索页面
            }
        });
        uiDesigner.selectCityLayout.setOnClickListener(new View.OnClickListener() {//给选择城市添加点击监听
            @Override
            public void onClick(View v) {
                // Opened for a result with startType 0; the chosen city name comes back through
                // onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), SelectCityFromListActivity.class).putExtra("startType", 0), SELECT_CITY_BACK_GET_REQUEST);//跳转到城市选择页面
            }
        });
        uiDesigner.relocationLl.setOnClickListener(new View.OnClickListener() {//给重新定位添加点击监听
            @Override
            public void onClick(View v) {
                // Location is retried only when the permission callback reports a grant; denial
                // leaves the current labels as they are.
                applyPositionPerms();//申请定位权限
            }
        });
        uiDesigner.locationCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the located city before any successful location does nothing, since
                // locationCity is still null.
                if (locationCity != null) {
                    showDistrictDataByCity(locationCity);
                }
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
     * 申请定位权限
     */
    private void applyPositionPerms() {
        PermissionApplyUtils.applyPermission(SelectStartAddressActivity.this, new PermissionApplyUtils.PermissionApplyUtilsCallBack() {
            @Override
            public void applyGranted() {//申请成功
                positionCity();//申请成功则再次定位
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 定位
     */
    private void positionCity() {
        // Each call initializes and starts PositionTools afresh, as happens again after a
        // permission grant; on success the callback stops and cancels it.
        PositionTools.initialize(SelectStartAddressActivity.this);//初始化定位
        PositionTools.start(new AMapLocationListener() {//执行开始定位，并实现高德SDK的定位回调接口
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //定位完成后的回调数据
                String city = null;//定位获取的城市
                String province = null;//定位获取的省份
                // Error code 0 means success; every other code leaves city and province null, so
                // showLocation at the end shows the failure text.
                int errorCode = aMapLocation.getErrorCode();//根据回调对象获取错误码，如果错误码等于0则说明定位成功
                if (errorCode == 0) {//判断错误码是否等于0，如果等于0则说明定位成功
                    city = aMapLocation.getCity();//获取定位城市
                    province = aMapLocation.getProvince();
                }
                // The error code and error info are logged on every callback.
                XLog.i("定位失败：" + errorCode + "-" + aMapLocation.getErrorInfo());

                if (errorCode == 0) {//判断错误码是否等于0，如果等于0则说明定位成功
                    // The city code, coordinates and city name are stored in shared managers and
                    // in the UserViewModel LiveData, where other screens can read them.
                    CityManager.setCityCode(aMapLocation.getCityCode());//设置定位获取到的城市编码
                    MyInfoManager.latitude = aMapLocation.getLatitude();//记录定位的纬度
                    MyInfoManager.longitude = aMapLocation.getLongitude();//记录定位的经度
                    UserViewModel.locationCity.setValue(city);//给定位城市LiveData对象设置值
                    uiDesigner.locationCityTv.setText(city);//给定位城市视图设置城市名称
                    uiDesigner.selectCityLayout.setText(city);//给选择城市视图设置城市名称
                    uiDesigner.activity_selectstartaddress_province_tv.setText(province);
                    // findCityVOByName needs CityManager's city list; before that list is loaded
                    // it returns an empty CityVO, and the district and station lists follow from
                    // that object.
                    locationCity = findCityVOByName(city);//根据城市名称找到本地的城市信息数据
                    showDistrictDataByCity(locationCity);//根据定位城市显示对应的地区
                    List<SelectProvinceBean.CitysBean> selectCitys = new ArrayList<>();
                    // Preselection here only works once loadAllStartCityData has filled
                    // selectProvinceData; otherwise that loader does the same matching later using
                    // locationCity.
                    if (selectProvinceData != null && selectProvinceData.size() != 0 && locationCity.getName() != null) {
                        for (int i = 0; i < selectProvinceData.size(); i++) {
                            for (int j = 0; j < selectProvinceData.get(i).getCitys().size(); j++) {
                                // A city bean matches when the located name contains its name, for
                                // example a located "广州市" matches a bean named "广州" or "广州市".
                                if (locationCity.getName().contains(selectProvinceData.get(i).getCitys().get(j).getName())) {
                                    selectProvinceData.get(i).setSelect(true);
                                    selectProvince = selectProvinceData.get(i);
                                    selectProvinceData.get(i).getCitys().get(j).setSelect(true);
                                    selectAllCityData.clear();
                                    selectAllCityData.addAll(selectProvinceData.get(i).getCitys());
                                    // Same hot reordering as the confirm handler, here applied to
                                    // the matched province whatever its name.
                                    for (int k = 0; k < selectAllCityData.size(); k++) {
                                        if (hotCities.contains(selectAllCityData.get(k).getName())) {
                                            selectAllCityData.get(k).setHot(true);
                                            selectCitys.add(selectAllCityData.get(k));
                                            selectAllCityData.remove(k);
                                            k--;
                                        }
                                    }
                                    selectCitys.addAll(selectAllCityData);
                                    selectAllCityData.clear();
                                    selectAllCityData.addAll(selectCitys);
                                    selectCitys.clear();
                                    selectCitys = null;
                                    selectProvinceAdapter.notifyDataSetChanged();
                                    selectAllCityAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // Location keeps running until the first success; failure paths below leave
                    // PositionTools started.
                    PositionTools.stop();//停止定位
                    PositionTools.cancel();//注销定位
                } else if (errorCode == 12) {
                    MyInfoManager.latitude = 0;//进行相应赋值
                    MyInfoManager.longitude = 0;//进行相应赋值
                    if (selectProvinceData != null && selectProvinceData.size() != 0) {
                        selectProvinceData.get(0).setSelect(true);
                        selectProvinceData.get(0).getCitys().get(0).setSelect(true);
                        selectAllCityData.clear();
                        selectAllCityData.addAll(selectProvinceData.get(0).getCitys());
                        selectProvinceAdapter.notifyDataSetChanged();
                        selectAllCityAdapter.notifyDataSetChanged();
                    }
                } else {
                    MyInfoManager.latitude = 0;//进行相应赋值
                    MyInfoManager.longitude = 0;//进行相应赋值
                    if (selectProvinceData != null && selectProvinceData.size() != 0) {
                        selectProvinceData.get(0).setSelect(true);
                        selectProvinceData.get(0).getCitys().get(0).setSelect(true);
                        selectAllCityData.clear();
                        selectAllCityData.addAll(selectProvinceData.get(0).getCitys());
                        selectProvinceAdapter.notifyDataSetChanged();
                        selectAllCityAdapter.notifyDataSetChanged();
                    }
                }
                //显示定位到的城市
                showLocation(city);
            }
        });
    }

    /**
     * 显示定位到的城市
     *
     * @param city 定位到的城市
     */
    private void showLocation(String city) {
        // Runs on every location callback, success or failure, so the content always becomes
        // visible after the first result.
        loadingData(false);//停止加载数据
        if (city != null) {//判断定位到的城市是否为空
            uiDesigner.locationCityTv.setText(city);//将定位到的城市显示到视图上
            // onCreate always leaves searchItem non-null, so this branch runs whenever the item
            // carries a city. The
            // selected-city label then shows the passed-in item's city, replacing the located city
            // name set above.
            if (searchItem != null && searchItem.getCity() != null) {//判断选中的搜索数据是否为空
                uiDesigner.selectCityLayout.setText(searchItem.getCity().getName());//设置选择的城市
            } else {
                uiDesigner.selectCityLayout.setText(city);//将定位到的城市设置为选择的城市
            }
        } else {
            uiDesigner.locationCityTv.setText("定位失败");//显示定位失败
        }
    }

    /**
     * 初始化城市数据
     */
    private void initializeCityData() {
        // Trace for a first visit without cached cities: loadCityData fetches once, its callback
        // clears isFirstLoad and calls back here, which now reaches showData even if the fetch
        // failed.
        if (!CityManager.haveStartCityData() && isFirstLoad) {//第一次进入页面且本地没有城市数据，从服务器获取城市数据
            loadCityData();
        } else {
            showData();//属于不是第一次进入页面或者本地已经存在城市数据
        }
    }

    /**
     * 显示历史数据和当前城市对应的区域和站点
     */
    private void showData() {
        showHistoryData();//显示历史数据
        // searchItem's city comes from the caller's item; a null city clears both the district and
        // station lists.
        showDistrictDataByCity(searchItem.getCity());//根据当前城市显示对应的数据
    }

    private void showHistoryData() {
    }

    private void showCityData() {
    }

    /**
     * 打包数据并返回上一个页面
     */
    private void packingData() {
        // The posted map carries type 0, the search text passed in at start and the filled
        // searchItem; subscribers registered on the default EventBus receive it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("search_text", searchText);
        map.put("search_item", searchItem);
        // The item is added to the start-station history before it is posted and the page
        // finishes.
        SearchHistoryManager.addStartHistory(searchItem);
        EventBus.getDefault().post(map);
        finish();
    }

    /**
     * 加载城市数据
     */
    private void loadCityData() {
        LoadAllStartCityRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {//如果获取成功
                    // Cities are parsed from the "result" field and cached in CityManager, where
                    // findCityVOByName and later visits read them; on failure the cache is left as
                    // it was.
                    CityManager.setCitys((ArrayList<CityVO>) JSON.parseArray(JSONTools.getValueByKey(json, "result"), CityVO.class));//解析获取到的城市数据
                }
                isFirstLoad = false;//只从服务器请求一次，避免失败时无限重试
                initializeCityData();//再次进入初始化城市数据方法
            }
        });
    }

    /**
     * 获取经常站点数据
     */
    private void loadOftenStartStationData() {
        // Without a stored user no request is made and the history label keeps its layout
        // visibility; the if has no braces, so it governs the whole request statement below.
        if (MyInfoManager.getUserVO(this) != null)
        LoadAllStartCityRequest.loadOftenStartStation(this, MyInfoManager.getUserVO(this).getId() + "", new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {//如果获取成功
                    historyStationData.clear();
                    // Stations come from the "data" field; the label above the tags is shown only
                    // when at least one station comes back, and a failed request hides it.
                    historyStationData.addAll(JSON.parseArray(JSONTools.getValueByKey(json, "data"), StationVO.class));
                    if (historyStationData.size() != 0) {
                        uiDesigner.activity_selectstartaddress_history_tv.setVisibility(View.VISIBLE);
                    } else {
                        uiDesigner.activity_selectstartaddress_history_tv.setVisibility(View.GONE);
                    }
                    // TagAdapter.notifyDataChanged makes the flow layout rebuild its tags from
                    // historyStationData.
                    historyStationAdapter.notifyDataChanged();
                }else {
                    uiDesigner.activity_selectstartaddress_history_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取所有城市数据
     */
    private void loadAllStartCityData() {
        LoadAllStartCityRequest.loadAllStartCity(this, "1", new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {//如果获取成功
                    // On success the province list is replaced wholesale; on failure it keeps its
                    // contents and no selection is made.
                    selectProvinceData.clear();
                    selectProvinceData.addAll(JSON.parseArray(JSONTools.getValueByKey(json, "data"), SelectProvinceBean.class));
                    selectProvinceAdapter.notifyDataSetChanged();
                    List<SelectProvinceBean.CitysBean> selectCitys = new ArrayList<>();
                    // If location already succeeded, this matches the located city against the
                    // fresh list; if not, the location callback does the matching once it
                    // succeeds.
                    if (locationCity != null && locationCity.getName() != null) {
                        for (int i = 0; i < selectProvinceData.size(); i++) {
                            for (int j = 0; j < selectProvinceData.get(i).getCitys().size(); j++) {
                                if (locationCity.getName().contains(selectProvinceData.get(i).getCitys().get(j).getName())) {
                                    // Unlike the location path, this marks the province and city
                                    // but leaves selectProvince unset, so selectProvince changes
                                    // only through the dialog or a location match.
                                    selectProvinceData.get(i).setSelect(true);
                                    selectProvinceData.get(i).getCitys().get(j).setSelect(true);
                                    selectAllCityData.clear();
                                    selectAllCityData.addAll(selectProvinceData.get(i).getCitys());
                                    for (int k = 0; k < selectAllCityData.size(); k++) {
                                        if (hotCities.contains(selectAllCityData.get(k).getName())) {
                                            selectAllCityData.get(k).setHot(true);
                                            selectCitys.add(selectAllCityData.get(k));
                                            selectAllCityData.remove(k);
                                            k--;
                                        }
                                    }
                                    selectCitys.addAll(selectAllCityData);
                                    selectAllCityData.clear();
                                    selectAllCityData.addAll(selectCitys);
                                    selectCitys.clear();
                                    selectCitys = null;
                                    // The dialog height limit applies here when the width check
                                    // passes or when seven or more provinces have loaded.
                                    if (selectProvinceDlg.getWindow().getAttributes().width > ViewUtils.screenH * 0.6|| selectProvinceData.size() >=7) {
                                        selectProvinceDlg.setHeightPercent(0.6f);
                                    }
                                    selectProvinceAdapter.notifyDataSetChanged();
                                    selectAllCityAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * 显示或隐藏加载中
     *
     * @param b true表示加载数据，false表示停止加载
     */
    private void loadingData(boolean b) {
        // Exactly one of the loading image and the scroll view is visible at any time.
        if (b) {
            uiDesigner.loadingImageView.setVisibility(View.VISIBLE);
            uiDesigner.scrollView.setVisibility(View.GONE);
        } else {
            uiDesigner.loadingImageView.setVisibility(View.GONE);
            uiDesigner.scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据传进来的城市显示该城市对应的地区
     **/
    private void showDistrictDataByCity(CityVO city) {
        // Shared by every city pick: location, grid tap, located-city tap, city list result,
        // showData, and province confirm, which passes null to clear.
        if (city != null) {//判断传进来的城市是否为空
            // Aliases the city's own station list, so select flags set by the station handler
            // persist on the cached CityVO across later picks.
            allStationList = city.getStations();//为站点源赋值
            districtList.clear();//清空地区源
            if (city.getDistricts() != null && city.getDistricts().size() != 0) {
                // Clears any district selection left on the cached city's districts from an
                // earlier pick, so only the "all" row starts selected.
                for (DistrictVO circuit : city.getDistricts()) {//取消选中状态
                    circuit.setSelected(false);
                }
            }
            if (city.getDistricts() != null) {//判断地区是否能找到，找到则进行赋值
                // The synthetic row uses id "all", which the district click handler checks, and is
                // created already selected.
                districtList.add(new DistrictVO("all", "全部站点", true));//赋值全部站点
                // Sorts the city's own district list in place, so the cached CityVO keeps the
                // sorted order for later visits.
                sort(city.getDistricts());
                districtList.addAll(city.getDistricts());//赋值地区
            }
            stationList.clear();//清空站点源
            if (city.getStations() != null) {//判断站点是否能找到
                // The leading "全部站点" entry has id -1, which the station click handler treats as
                // the whole city; it is added even when the city has no districts.
                stationList.add(new StationVO(-1, "全部站点", findCityVOByName(city.getName())));//添加全部站点
                stationList.addAll(city.getStations());//赋值站点
            }
            rvDistrictAdapter.notifyDataSetChanged();//通知地区源刷新
            rvStationAdapter.notifyDataSetChanged();//通知站点源刷新
        } else {
            districtList.clear();//清空地区源
            stationList.clear();//清空站点源
            rvDistrictAdapter.notifyDataSetChanged();//刷新地区源
            rvStationAdapter.notifyDataSetChanged();//通知站点源刷新
        }
    }


    /**
     * Bubble sort by the value getChsAscii gives each name's first character, comparing the second
     * character only on a tie. After pass i the last i+1 places are final; lists of zero or one
     * item are left alone. Names must be non-empty, and a name tied on its first character with a
     * neighbour needs at least two characters or substring throws StringIndexOutOfBoundsException.
     * Equal keys are never swapped, so ties keep their input order.
     */
    public static void sort(List<DistrictVO> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - i - 1; j++) {
                if (TextPinyinUtil.getInstance().getChsAscii(list.get(j).getName().substring(0, 1)) > TextPinyinUtil.getInstance().getChsAscii(list.get(j + 1).getName().substring(0, 1))) {
                    DistrictVO districtVO = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, districtVO);
                } else if (TextPinyinUtil.getInstance().getChsAscii(list.get(j).getName().substring(0, 1)) == TextPinyinUtil.getInstance().getChsAscii(list.get(j + 1).getName().substring(0, 1))) {
                    if (TextPinyinUtil.getInstance().getChsAscii(list.get(j).getName().substring(1, 2)) > TextPinyinUtil.getInstance().getChsAscii(list.get(j + 1).getName().substring(1, 2))) {
                        DistrictVO districtVO = list.get(j);
                        list.set(j, list.get(j + 1));
                        list.set(j + 1, districtVO);
                    }
                }
            }
        }
    }

    /**
     * 根据城市名称查找对应城市对象数据
     *
     * @param name 城市名称
     * @return 对应城市对象数据
     */
    private CityVO findCityVOByName(String name) {
        // Never returns null: a null name or a name absent from CityManager's list yields a fresh
        // empty CityVO. Matching is exact equality, unlike the substring matching used against the
        // province list.
        CityVO city = new CityVO();
        if (name != null) {//判断传进来的城市是否为空
            for (CityVO c : CityManager.getCitys()) {//循环判断城市名称是否相同
                if (c.getName().equals(name)) {
                    city = c;//记录下匹配的城市
                    break;
                }
            }
        }
        return city;//返回匹配的城市信息
    }

    /**
     * 根据城市显示对应站点
     *
     * @param city 城市
     */
    private void showStationDataByCity(CityVO city) {
        // Shows the city and history sections and passes the stationLayout the stations from
        // disposeStation for the city, or null for a null city, together with searchItem's current
        // station.
        uiDesigner.cityLayout.setVisibility(View.VISIBLE);
        uiDesigner.historyLayout.setVisibility(View.VISIBLE);
        if (city != null) {
            uiDesigner.stationLayout.showData((ArrayList) FuzzySearchTools.disposeStation(city), searchItem.getStation());
        } else {
            uiDesigner.stationLayout.showData(null, searchItem.getStation());
        }
    }

    /**
     * 根据搜索出来的数据显示站点
     */
    private void showStationDataBySearchText() {
        // With non-empty searchText the city and history sections are hidden and the stationLayout
        // gets the stations disposeStation returns for that text instead of one city's stations.
        if (searchText == null || searchText.length() <= 0) {//如果搜索过滤的字符串为空或者长度为0则显示默认数据
            showStationDataByCity(searchItem.getCity());
        } else {
            uiDesigner.cityLayout.setVisibility(View.GONE);
            uiDesigner.historyLayout.setVisibility(View.GONE);
            uiDesigner.stationLayout.showData(FuzzySearchTools.disposeStation(searchText), searchItem.getStation());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_CITY_BACK_GET_REQUEST && resultCode == RESULT_OK) {
            // The city list returns the chosen name under "CityName"; the label shows that name
            // even when findCityVOByName finds no match.
            String cityName = data.getStringExtra("CityName");
            uiDesigner.selectCityLayout.setText(cityName);//设置选中的城市
            showDistrictDataByCity(findCityVOByName(cityName));//显示站点数据
        }
    }

    /**
     * 开始跳转到当前页面的方法
     *
     * @param context           上下文对象
     * @param searchHistoryItem 传入的搜索数据
     * @param searchText        搜索的文本
     */
    public static void start(Context context, TicketSearchHistoryItemVO searchHistoryItem, String searchText) {
        // Records the event through MobEventTools before the page opens.
        MobEventTools.selectStartStation(context);
        Intent intent = new Intent(context, SelectStartAddressActivity.class);
        // The item travels as a JSON string and onCreate parses it back into a new object, so
        // changes on this page do not touch the caller's instance.
        intent.putExtra("search_item", JSON.toJSONString(searchHistoryItem));
        intent.putExtra("search_text", searchText);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
