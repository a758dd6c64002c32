/*
 * Shows a city picker list sorted and grouped by the first letter of each city's pinyin. It pairs
 * the list with a letter side bar and a floating overlay letter, and a bar at the top shows the
 * current location city. The "startType" intent extra sets the mode, and each mode has its own
 * data source and click action: 0 uses cities held by CityManager and returns the chosen name, 1
 * loads cities reachable from the given start and opens SelectEndAddressActivity, and 2 loads all
 * cities and posts the choice on EventBus. Every mode refills allCity_lists in place, and the
 * adapter keeps a reference to that same list, so clicks and redraws use its contents.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.address.MyLetterListView;
import com.brivedex.yueyun.activity.address.PingYinUtil;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.DestinationManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.LoadAllCityRequest;
import com.brivedex.yueyun.request.LoadStationCanGoCityListDataRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.PositionTools;
import com.brivedex.yueyun.tools.SelectCityTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.ProvinceVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择出发/到达站点城市的列表界面
 */
public class SelectCityFromListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private ListView personList;
    private TextView overlay;
    private MyLetterListView letterListView;
    /**
     * Maps a section letter to the list position of the first city in that group; the ListAdapter
     * constructor rebuilds it and the side bar reads it.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same length as the list: holds the letter at the first index of each group and null at every
     * other index.
     */
    private String[] sections;
    private Handler handler;
    /**
     * Posted on handler to hide the overlay one second after the last letter change.
     */
    private OverlayThread overlayThread;
    private BaseAdapter adapter;
    /**
     * Latest sorted result; its elements are then copied into allCity_lists, which is the list the
     * adapter and click handlers index.
     */
    private List<CityVO> city_lists;
    private ArrayList<CityVO> allCity_lists;
    private WindowManager windowManager;
    private TextView sh, titleTv, locationCityTv;
    private ImageButton back;
    /**
     * Set by initOverlay; onScroll uses the overlay only when this is true.
     */
    private boolean mReady;
    private ArrayList<CityVO> city_result;
    private ArrayList<String> city_history_id;
    private String gLocation = "";
    private String locationCity = "", startInfoJson;
    private TicketSearchHistoryItemVO startInfo;
    Thread myThread;
    private ImageView loadingImageView;
    private LinearLayout relocationLl, locationBar;
    /**
     * Replaced in onCreate by the intent extra, which falls back to 0 when it is absent.
     */
    private int activityType = -1;
    private List<ProvinceVO> provincesResults;
    /**
     * Compares only the first character of each pinyin, so cities that share a letter compare
     * equal; Collections.sort is stable, so they keep their input order, for example "beijing"
     * before "baoding" if that is how they arrived. Each pinyin must be non-null and non-empty or
     * substring throws.
     */
    Comparator comparator = new Comparator<CityVO>() {
        @Override
        public int compare(CityVO object1, CityVO object2) {
            String pinyin1 = object1.getPinyin().substring(0, 1);
            String pinyin2 = object2.getPinyin().substring(0, 1);
            int result = pinyin1.compareTo(pinyin2);
            if (result == 0) {
                return pinyin1.compareTo(pinyin2);
            } else {
                return result;
            }
        }
    };

    /**
     * Becomes true only after a user drag or fling, and a side bar touch sets it back to false, so
     * the scroll caused by setSelection does not overwrite the overlay letter.
     */
    private boolean isScroll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        setContentView(R.layout.act_new_select_area);
        loadingImageView = (ImageView) findViewById(R.id.activity_selectaddress_loading_imageview);
        // The animated loading image is sized from 15 percent of the screen height and stays
        // hidden until isLoading(true) shows it.
        Glide.with(getApplicationContext()).load(R.drawable.loading).into(loadingImageView);
        XPxArea area = new XPxArea(loadingImageView);
        area.set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, 0.15 * (double)ViewUtils.screenH);
        loadingImageView.setVisibility(View.GONE);
        activityType = getIntent().getIntExtra("startType", 0);
        personList = (ListView) findViewById(R.id.list_view);
        back = (ImageButton) findViewById(R.id.index_detail_title_leftBtn);
        sh = (TextView) findViewById(R.id.sh);
        titleTv = (TextView) findViewById(R.id.index_detail_title_tv);
        titleTv.setText("选择城市");
        locationCityTv = (TextView) findViewById(R.id.lng_city);
        relocationLl = (LinearLayout) findViewById(R.id.act_selectaddress_relocation_ll);
        locationBar = (LinearLayout) findViewById(R.id.location_bar);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The start station or city comes in as a JSON string; when parsing yields null, an empty
        // item is used so loadData can still call its getters, and with neither station nor city
        // set, loadData sends no request.
        startInfoJson = getIntent().getStringExtra("startInfo");
        Log.e("tag", "onCreate: " + startInfoJson);
        startInfo = JSON.parseObject(startInfoJson, TicketSearchHistoryItemVO.class);
        if (startInfo == null) {
            startInfo = new TicketSearchHistoryItemVO();
        }
        allCity_lists = new ArrayList<>();
        city_history_id = new ArrayList<String>();
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        // The spinner replaces the list until each mode's init path calls isLoading(false);
        // failure paths leave the spinner showing.
        isLoading(true);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        personList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position indexes allCity_lists, which is the same list object the
                        // adapter draws, so the clicked row and the chosen city match.
                        if (activityType == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("CityName", allCity_lists.get(position).getName());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (activityType == 1) {
                            startActivity(new Intent(getApplicationContext(), SelectEndAddressActivity.class).putExtra("destinationCity", JSON.toJSONString(allCity_lists.get(position))).putExtra("destinationCityName", allCity_lists.get(position).getName()));
                        } else if (activityType == 2) {
                            packingData(allCity_lists.get(position).getName());
                        }
                    }
                });

        // The search screen gets searchType equal to the mode for 1 and 2, and 0 for any other
        // mode.
        sh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activityType == 2) {
                    startActivity(new Intent(SelectCityFromListActivity.this, SearchStationActivity.class).putExtra("searchType", 2));
                } else if (activityType == 1) {
                    startActivity(new Intent(SelectCityFromListActivity.this, SearchStationActivity.class).putExtra("searchType", 1));
                } else {
                    startActivity(new Intent(SelectCityFromListActivity.this, SearchStationActivity.class).putExtra("searchType", 0));
                }

            }
        });
        // adapter is still null at this point; setAdapter installs the real adapter once data has
        // arrived.
        personList.setAdapter(adapter);
        personList.setOnScrollListener(this);
        // Must run before any scroll or side bar touch, because both handlers write to overlay.
        initOverlay();
        Log.e("allCity_lists", "" + allCity_lists.toString());

        relocationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPositionPerms();
            }
        });

        if (activityType == 0) {
            startCityInit();
        }
        if (activityType == 1) {
            destinationCityInit();
            locationBar.setVisibility(View.GONE);
        }
        if (activityType == 2) {
            sh.setText("请输入城市名称");
            // allCity_lists was created empty earlier in onCreate, so in mode 2 this check leads
            // to loadPoiCityData.
            if (allCity_lists == null || allCity_lists.size() == 0) {
                loadPoiCityData();
            } else {
                poiCityInit();
            }

        }
        // Location starts in every mode without asking for permission; the permission request runs
        // only when the relocation row is tapped, and it locates again once permission is granted.
        positionCity();
    }

    private void applyPositionPerms() {
        PermissionApplyUtils.applyPermission(this, new PermissionApplyUtils.PermissionApplyUtilsCallBack() {
            @Override
            public void applyGranted() {
                positionCity();
            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Receives updates from the location library. Error code 0 stores the city code and
     * coordinates, publishes the city name to UserViewModel.locationCity and stops updates. Any
     * other code zeroes the saved coordinates and leaves updates running until onDestroy.
     * showLocation runs last in both cases.
     */
    private void positionCity() {
        // 获取当前位置请求
        PositionTools.initialize(this);
        PositionTools.start(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                int errCode = location.getErrorCode();
                String locationCityStr = null;
                if (errCode == 0) {
                    locationCityStr = location.getCity();
                }
                XLog.i("定位失败：" + errCode + "-" + location.getErrorInfo());
                if (errCode == 0) {
                    CityManager.setCityCode(location.getCityCode());
                    MyInfoManager.latitude = location.getLatitude();
                    MyInfoManager.longitude = location.getLongitude();
                    UserViewModel.locationCity.setValue(locationCityStr);
                    // locationCity is the empty field, so the label is briefly blank; showLocation
                    // below replaces it with the located name.
                    locationCityTv.setText(locationCity);
                    PositionTools.stop();
                } else if (errCode == 12) {
                    MyInfoManager.latitude = 0.0;
                    MyInfoManager.longitude = 0.0;
                } else {
                    MyInfoManager.latitude = 0.0;
                    MyInfoManager.longitude = 0.0;
                }
                showLocation(locationCityStr);
            }
        });
    }

    private void showLocation(String city) {
        if (city != null) {
            locationCityTv.setText(city);
        } else {
            locationCityTv.setText("定位失败");
        }
    }

    /**
     * Looks up the CityVO by name in the shown list; an unknown name returns without posting or
     * closing the screen. On a match it stores the city in UserViewModel and posts a map with the
     * mode and the city's code and id as strings (code 3301 and id 12 become "3301" and "12")
     * before finishing.
     */
    private void packingData(String cityStr) {

        CityVO cityVO = SelectCityTools.getCityVOByName(allCity_lists, cityStr);
        if (cityVO == null) {
            return;
        }
        UserViewModel.setCity(cityVO);
        HashMap<String, Object> param = new HashMap<>();

        param.put("type", activityType);
        if (activityType == 3) {
            param.put("select_discover_city_name", cityStr);
        }
        param.put("city_code", "" + cityVO.getCode());
        param.put("city_id", "" + cityVO.getId());

        EventBus.getDefault().post(param);
        finish();
    }


    /**
     * When CityManager has no cities, a toast is shown and the method returns, so the spinner
     * stays up. Otherwise the cities are sorted, copied into the shared list and shown.
     */
    private void startCityInit() {
        allCity_lists.clear();
        ArrayList<CityVO> citys = CityManager.getCitys();
        if (citys == null) {

            ToastTools.show(getApplicationContext(), "网络不佳，请稍后重试");
            return;
        }
        Collections.sort(citys, comparator);
        city_lists = citys;
        allCity_lists.addAll(city_lists);
        setAdapter(allCity_lists);
        isLoading(false);
    }

    /**
     * Converts and sorts CityManager's full city list on a worker thread, then switches to the UI
     * thread to bind the adapter and hide the spinner.
     */
    private void poiCityInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                allCity_lists.clear();
                List<CityVO> allCitys = SelectCityTools.getGDCityVOs(CityManager.getAllCitys());
                Collections.sort(allCitys, comparator);
                city_lists = allCitys;
                allCity_lists.addAll(city_lists);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdapter(allCity_lists);
                        isLoading(false);
                    }
                });
            }
        }).start();
    }

    /**
     * On success it reads the "result" array; only a non-null, non-empty list replaces the cities
     * stored in CityManager. poiCityInit runs after any successful response, so an empty reply
     * shows whatever CityManager already held. On a failed request nothing happens and the spinner
     * stays.
     */
    private void loadPoiCityData() {
        LoadAllCityRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String resultString) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String json = JSONTools.getValueByKey(resultString, "result");
                    final ArrayList<CityVO> cityVOs = (ArrayList<CityVO>) JSON.parseArray(json, CityVO.class);
                    if (cityVOs != null && cityVOs.size() != 0) {
                        city_result = cityVOs;
                        // Stored in CityManager before poiCityInit reads them from there.
                        CityManager.setAllCitys(cityVOs);
                    }
                    poiCityInit();

                }
            }
        });
    }

    private void destinationCityInit() {

        loadData();
    }

    /**
     * A start station takes priority over a start city; the request gets the station id with false
     * or the city id with true. On success a worker thread parses the provinces, resets
     * DestinationManager and fills it for startInfo, flattens the cities, and then shows them on
     * the UI thread. On failure a toast is shown and the spinner stays.
     */
    private void loadData() {
        if (startInfo.getStation() != null) {
            LoadStationCanGoCityListDataRequest.load(SelectCityFromListActivity.this, startInfo.getStation().getId(), false, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result isShowTips, final String resultString) {
                    if (isShowTips == XHttpHandler.Result.SUCCESS) {
                        myThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                provincesResults = JSON.parseArray(JSONTools.getValueByKey(resultString, "result"), ProvinceVO.class);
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
                    } else {
                        ToastTools.show(getApplicationContext(), "网络错误");
                    }

                }
            });

        } else if (startInfo.getCity() != null) {
            LoadStationCanGoCityListDataRequest.load(SelectCityFromListActivity.this, startInfo.getCity().getId(), true, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result isShowTips, final String resultString) {
                    if (isShowTips == XHttpHandler.Result.SUCCESS) {
                        myThread = new Thread(new Runnable() {
                            @Override
                            public void run() {


                                provincesResults = JSON.parseArray(JSONTools.getValueByKey(resultString, "result"), ProvinceVO.class);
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
                    } else {
                        ToastTools.show(getApplicationContext(), "网络错误");
                    }

                }
            });
        }

    }

    /**
     * Runs on the worker thread: it flattens the children of each province into one list and sorts
     * it, and a null parse gives an empty list. city_lists is set before the UI runnable that
     * reads it is posted.
     */
    private void showCityData() {
        List<CityVO> lists = new ArrayList<>();
        if (provincesResults != null) {
            for (int i = 0; i < provincesResults.size(); i++) {
                lists.addAll(provincesResults.get(i).getChildren());
            }
        }
        Collections.sort(lists, comparator);
        city_lists = lists;
    }

    /**
     * Copies rather than assigns, because the adapter holds a reference to allCity_lists itself.
     */
    private void showCityies() {
        allCity_lists.clear();
        allCity_lists.addAll(city_lists);
        setAdapter(allCity_lists);
        isLoading(false);
    }


    /**
     * The first call creates the adapter, whose constructor builds alphaIndexer and sections from
     * the list. Later calls only notify, so the letter index keeps the positions from the first
     * data set. Each caller passes allCity_lists, so the adapter always reads the current
     * contents.
     */
    private void setAdapter(List<CityVO> list) {
        if (adapter == null) {
            adapter = new ListAdapter(this, list);
            personList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Toggles between the spinner alone and the list with the letter bar.
     */
    private void isLoading(boolean isLoading) {
        if (isLoading) {
            loadingImageView.setVisibility(View.VISIBLE);
            personList.setVisibility(View.GONE);
            letterListView.setVisibility(View.GONE);
        } else {
            loadingImageView.setVisibility(View.GONE);
            personList.setVisibility(View.VISIBLE);
            letterListView.setVisibility(View.VISIBLE);
        }
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                personList.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1000);
            }
        }

    }

    /**
     * Only a Runnable run on the UI handler; no thread is created.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * The constructor writes the outer alphaIndexer and sections. For the pinyins "anqing",
     * "baoding", "beijing" it records A at 0 and B at 1, with sections being {"A", "B", null}.
     */
    public class ListAdapter extends BaseAdapter {
        @SuppressWarnings("unused")
        private class ViewHolder {
            TextView alpha;
            TextView name;
        }

        private List<String> hisCity;//历史城市
        private List<CityVO> list;
        private LayoutInflater inflater;
        /**
         * A single holder field that getView reassigns on every call; it is valid only within that
         * call.
         */
        ViewHolder holder;
        private Context context;

        public ListAdapter(Context context, List<CityVO> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            // 记录每个首字母分组第一次出现的位置
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getAlpha(list.get(i).getPinyin());
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)
                        .getPinyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getPinyin());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        private final int VIEW_TYPE = 5;

        /**
         * Rows are recycled via the tag. The letter header is shown only when the letter differs
         * from the one in the row above, which is the same rule the constructor uses, so headers
         * match alphaIndexer positions.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_select_city_list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position >= 0) {
                holder.name.setText(list.get(position).getName());
                String currentStr = getAlpha(list.get(position).getPinyin());
                String previewStr = (position - 1) >= 0 ? getAlpha(list.get(
                        position - 1).getPinyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * Returns 0 for the first row and 1 for every other row; Android requires each returned
         * type to be below getViewTypeCount, which reports 5.
         */
        @Override
        public int getItemViewType(int position) {
            if (position >= 1) {
                return 1;
            }
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }
    }

    /**
     * Null or blank input gives "#". An ASCII letter as the first trimmed character gives that
     * letter in upper case ("beijing" gives "B"). The untrimmed string "0" exactly gives "定位".
     * Anything else, such as "1st", gives "#".
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }
        if (str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else if (str.equals("0")) {
            return "定位";
        } else {
            return "#";
        }
    }

    /**
     * Draws only the city name per row; getItem returns the position, not the city.
     */
    private class ResultListAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<CityVO> results = new ArrayList<CityVO>();

        public ResultListAdapter(Context context, ArrayList<CityVO> result) {
            this.layoutInflater = LayoutInflater.from(context);
            this.results = result;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.layout_select_city_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name = results.get(position).getName();
            viewHolder.name.setText(name);
            return convertView;
        }

        class ViewHolder {
            TextView name;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch scroll or a fling sets isScroll; returning to idle does not clear it.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isScroll)
            return;
        // While the user is scrolling, the overlay shows the upper-case first letter of the top
        // visible city, taken from PingYinUtil's first-spell conversion of its pinyin.
        if (mReady) {
            String first = allCity_lists.get(firstVisibleItem).getName();
            String sortStr = PingYinUtil.converterToFirstSpell(allCity_lists.get(firstVisibleItem).getPinyin()).substring(0, 1).toUpperCase();
            overlay.setText(sortStr);
            overlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(overlayThread);
            // 延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);
        }

    }

    /**
     * The overlay is added as its own application window that can take neither focus nor touches,
     * so input still reaches the list. It starts invisible and must be removed before the activity
     * goes, which onDestroy does.
     */
    private void initOverlay() {
        mReady = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(
                R.layout.layout_select_city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onDestroy() {
        // Removes the overlay window first, since it belongs to the window manager and not the
        // layout, then stops and cancels location updates so the listener receives no more
        // updates.
        windowManager.removeViewImmediate(overlay);
        super.onDestroy();
        PositionTools.stop();
        PositionTools.cancel();
    }
}
