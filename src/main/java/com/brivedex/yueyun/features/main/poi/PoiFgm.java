/*
 * Runs the POI home tab: a city label and weather line at the top, a strip of nearby stations, and
 * category tabs above a pager with one list page per category. The category list from
 * AmuseViewModel builds the tabs and pages. Each page then observes its own category's LiveData
 * list, which amuseViewModel.list fills. Whenever the observed city changes to a non-null value,
 * the fragment requests weather, stations and the list of every page that already exists. Tab taps
 * and pager swipes each update the other. Request callbacks write straight into the bound views.
 */
package com.brivedex.yueyun.features.main.poi;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.DensityUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.HotelListActivity;
import com.brivedex.yueyun.activity.LocalCateListActivity;
import com.brivedex.yueyun.activity.LocalSpecialtyListActivity;
import com.brivedex.yueyun.activity.NearStationAreaActivity;
import com.brivedex.yueyun.activity.RecommendListActivity;
import com.brivedex.yueyun.activity.SelectCityActivity;
import com.brivedex.yueyun.activity.SelectCityFromListActivity;
import com.brivedex.yueyun.activity.StationDetailActivity;
import com.brivedex.yueyun.activity.TravelListActivity;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SwitchLayout3;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadAmusementListDataRequest;
import com.brivedex.yueyun.request.LoadWeatherRequest;
import com.brivedex.yueyun.request.StationRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WeatherTools;
import com.brivedex.yueyun.viewmodel.AmuseViewModel;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.AmuseCategoryVo;
import com.brivedex.yueyun.vo.AmuseVo;
import com.brivedex.yueyun.vo.AmusementVO;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationAreaVO;
import com.brivedex.yueyun.vo.WeatherListVO;
import com.brivedex.yueyun.vo.WeatherVO;
import com.teldedor.library.adaper.ViewPagerAdapter;
import com.teldedor.library.widget.ScrollEnabledViewPager;

import java.util.ArrayList;
import java.util.List;

public class PoiFgm extends BaseFragment {

    @BindView(R.id.act_poi_current_city)
    TextView currentCityTv;
    @BindView(R.id.act_poi_current_weather)
    TextView currentWeatherTv;
    @BindView(R.id.act_poi_nearly_station_ll)
    LinearLayout nearlyStationLl;
    @BindView(R.id.near_station_layout)
    NearStationLayout nearStationLayout;

    @BindView(R.id.act_poi_paging_points_ll)
    LinearLayout img_layout;

    @BindView(R.id.poi_category_tab_switch_layout)
    SwitchLayout3 poiTabSwitchLayout;
    @BindView(R.id.poi_list_viewpager)
    ScrollEnabledViewPager poiViewPager;

    @BindView(R.id.poi_category_tab_sv)
    HorizontalScrollView poiTabSv;

    CommonAdapter<StationAreaVO> nearlyStationAdapter;
    List<StationAreaVO> nearlyStations;
    /**
     * Last weather response whose status was "1". showWeatherData reads it, and a later reply with
     * any other status leaves it unchanged.
     */
    WeatherListVO weatherListVO;
    /**
     * Paging dots built by initPagingPoint, one for every three stations in the list it is given.
     */
    ImageView[] dotViews;
    /**
     * Pager pages in tab order, so page i belongs to tab i. initPoiCategory clears and refills
     * this list, and loadAmusementData walks it to request each page's list again.
     */
    ArrayList<View> poiCategoryPageViews = new ArrayList<>();


    AmuseViewModel amuseViewModel;
    int padding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes the model to this fragment, so the second lookup in initView
        // returns this same instance while the fragment lives.
        amuseViewModel = ViewModelProviders.of(this).get(AmuseViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_poi, container, false);
        return view;
    }

    @Override
    protected void initView() {
        amuseViewModel = ViewModelProviders.of(this).get(AmuseViewModel.class);

        poiTabSv.setHorizontalScrollBarEnabled(false);

        nearStationLayout.initialize();
        padding = Global.padding(getContext());
    }

    @Override
    protected void initListener() {
        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectCityFromListActivity.class);
                intent.putExtra("startType", 2);
                startActivity(intent);
            }
        });

        nearlyStationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NearStationAreaActivity.start(getContext());
            }
        });

        // Tab taps move the pager, and the page listener below moves the tab highlight back. Both
        // directions use the same index, which holds only because tab titles and
        // poiCategoryPageViews are built in the same order.
        poiTabSwitchLayout.setCallBack(new SwitchLayout3.CallBack() {
            @Override
            public void change(int index) {
                poiViewPager.setCurrentItem(index);
            }
        });

        poiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Keeps the tab strip in step with a swipe, passing false just as the first
                // selection in initPoiCategory does.
                poiTabSwitchLayout.selectForPoi(index, false);

                Log.e("tag", "onPageSelected: " + index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        nearStationLayout.setCallBack(new NearStationLayout.CallBack() {
            @Override
            public void clickStationArea(StationAreaVO stationAreaVO) {
                StationDetailActivity.start(getContext(), stationAreaVO);
            }
        });

    }

    @Override
    protected void observeData() {
        // Each delivery of the category list rebuilds every tab and page from scratch through
        // initPoiCategory.
        amuseViewModel.categoryList(getContext()).observe(this, new Observer<ArrayList<AmuseCategoryVo>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AmuseCategoryVo> list) {
                initPoiCategory(list);
            }
        });


        // Null city values are ignored. Only the weather request takes the city's name. Station
        // loading reads CityManager.getCityId() when it runs, and the list requests reuse each
        // page's recorded category.
        UserViewModel.getCity().observe(this, new Observer<CityVO>() {
            @Override
            public void onChanged(@Nullable CityVO cityVO) {
                if (cityVO == null) {
                    return;
                }
                loadWeather(cityVO.getName());
                loadStationAreaData();
                loadAmusementData();
            }
        });

    }

    @Override
    protected void initData() {
        // Weather here uses the located city's value, while the observer above uses the chosen
        // city's name. Both paths also call loadStationAreaData.
        loadWeather(UserViewModel.locationCity.getValue());
        loadStationAreaData();

    }

    //根据返回的轮播的数量来初始化小圆点
    private void initPagingPoint(List<StationAreaVO> nearlyStations) {

        // Every dot shares this one LayoutParams, with 10 px side margins in raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 0);

        //初始化小圆点
        dotViews = new ImageView[nearlyStations.size() / 3];

        // Integer division sets the dot count. For example, 7 stations give 7 / 3 = 2 dots, and
        // fewer than 3 stations give none, so the loop body never runs.
        for (int i = 0; i < dotViews.length; i++) {
            //初始化小圆点
            ImageView dotTmp = new ImageView(getContext());
            dotTmp.setLayoutParams(layoutParams);
            //给小圆点添加背景资源
            dotTmp.setImageResource(R.drawable.point_gray_7);
            //第一张为选择状态
            if (i == 0) {
                dotTmp.setSelected(true);
            } else {
                dotTmp.setSelected(false);
            }
            //把初始化完毕的小圆点添加进数组
            dotViews[i] = dotTmp;
            // Each pass resets dot 0 to the theme-green image. Only the first dot differs from the
            // gray ones, which matches the selected flags set above.
            dotViews[0].setImageResource(R.drawable.point_theme_green_10r);
            //把小圆点添加进容器
            img_layout.addView(dotViews[i]);
        }
    }

    /**
     * Requests stations for the current CityManager city id. On success it parses the response's
     * "result" value as a StationAreaVO array. On any other result the strip still gets showData,
     * with null, so it is updated in every case.
     */
    public void loadStationAreaData() {
        StationRequest.loadStationList(getContext(), CityManager.getCityId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                ArrayList<StationAreaVO> stationAreaVOS = null;
                if (result == XHttpHandler.Result.SUCCESS) {
                    String str = JSONTools.getValueByKey(data, "result");
                    stationAreaVOS = (ArrayList<StationAreaVO>) JSON.parseArray(str, StationAreaVO.class);
                }
                nearStationLayout.showData(stationAreaVOS);
            }
        });
    }

    /**
     * Ties one page to its category. The page redraws each time the category's LiveData list
     * changes while this fragment's lifecycle is active. After the observer is in place,
     * amuseViewModel.list is called with the same argument 8 that loadAmusementData passes.
     */
    private void initCategoryList(final AmuseCategoryVo categoryVo, final View view) {
        categoryVo.getList().observe(this, new Observer<ArrayList<AmuseVo>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AmuseVo> list) {
                // Pages are only ever one of these two types, picked by showType in
                // initPoiCategory; a view of any other type would be skipped without notice.
                if (view instanceof PoiListLayout) {
                    ((PoiListLayout) view).showData(categoryVo, list);
                } else if (view instanceof PoiListLayout2) {
                    ((PoiListLayout2) view).showData(categoryVo, list);
                }

            }
        });
        amuseViewModel.list(getContext(), categoryVo, 8);
    }

    /**
     * Shows the first lives entry as its weather text, four spaces, then the temperature with ℃.
     * For example, weather "Rain" and temperature "18" give "Rain    18℃". It also replaces the
     * city label with that entry's city.
     */
    private void showWeatherData() {
        if (weatherListVO != null && weatherListVO.getLives() != null && !weatherListVO.getLives().isEmpty()) {
            // Only the first entry of lives is used.
            WeatherVO weatherVO = weatherListVO.getLives().get(0);
            currentWeatherTv.setText(String.format("%s    %s℃", weatherVO.getWeather(), weatherVO.getTemperature()));
            // The weather line is visible only when WeatherTools maps the weather text to a
            // resource (any value but -1). Otherwise the line is hidden, even though its text was
            // already set.
            if (WeatherTools.getResId(weatherVO.getWeather()) != -1) {
                currentWeatherTv.setVisibility(View.VISIBLE);
            } else {
                currentWeatherTv.setVisibility(View.GONE);
            }
            String city = weatherVO.getCity();
            currentCityTv.setText(city);
        } else {
            // With no usable lives data only the text changes to a placeholder. Visibility and the
            // city label keep their last state.
            currentWeatherTv.setText("--℃");
        }
    }

    public void loadWeather(String cityName) {
        // The callback reads status from the body without checking result. Only status "1"
        // replaces weatherListVO and redraws, so any other reply leaves the previous weather on
        // screen.
        LoadWeatherRequest.loadGdWeather(getContext(), cityName, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                String status = JSONTools.getValueByKey(data, "status");
                if ("1".equals(status)) {
                    weatherListVO = JSON.parseObject(data, WeatherListVO.class);
                    showWeatherData();
                }
            }
        });

    }

    /**
     * Requests each existing page's list again, using the category the page recorded in its last
     * showData. A page that has not yet received data reports a null category here.
     */
    private void loadAmusementData() {
        for (View view : poiCategoryPageViews) {
            if (view instanceof PoiListLayout) {
                amuseViewModel.list(getContext(), ((PoiListLayout) view).getCategoryVo(), 8);
            } else if (view instanceof PoiListLayout2) {
                amuseViewModel.list(getContext(), ((PoiListLayout2) view).getCategoryVo(), 8);

            }
        }
    }


    /**
     * Builds tabs and pages in one pass, so title i and page i always come from the same category.
     * showType 1 gives a PoiListLayout page and any other value gives a PoiListLayout2. For
     * example, categories A (showType 1) and B (showType 2) yield tabs [A, B] and pages
     * [PoiListLayout, PoiListLayout2].
     */
    private void initPoiCategory(ArrayList<AmuseCategoryVo> list) {

        ArrayList<String> tabTitles = new ArrayList<>();
        // Old pages are dropped before refilling, and tabTitles starts fresh on each call, so a
        // smaller category list leaves no stale pages.
        poiCategoryPageViews.clear();

        for (AmuseCategoryVo categoryVo : list) {
            tabTitles.add(categoryVo.getTitle());
            if (categoryVo.getShowType() == 1) {
                poiCategoryPageViews.add(new PoiListLayout(getContext()));
            } else {
                poiCategoryPageViews.add(new PoiListLayout2(getContext()));
            }
            // The page just appended is the last element, and it is the page this category owns.
            initCategoryList(categoryVo, poiCategoryPageViews.get(poiCategoryPageViews.size() - 1));
        }
        String[] arr = tabTitles.toArray(new String[0]);
        poiTabSwitchLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1, arr, ViewUtils.padding, (int) FontSize.s21(getContext()), DensityUtils.dip2px(getContext(), 8));
        poiTabSwitchLayout.init(XColor.TEXT_BLACK, XColor.TEXT_BLACK, R.drawable.green_left_to_tinge_right);
        poiTabSwitchLayout.setLineHeight(DensityUtils.dip2px(getContext(), 7), arr.length);
        // Starts on the first tab; the pager gets its adapter next and also opens on page 0.
        poiTabSwitchLayout.selectForPoi(0, false);

        // A new adapter over the rebuilt page list replaces any earlier one, so the pager always
        // shows the current pages.
        poiViewPager.setAdapter(new ViewPagerAdapter(poiCategoryPageViews));
        poiViewPager.setScrollEnabled(true);
    }


    private void loadRecommendData() {
        // Type 1 request. On success the parsed "result" list is stored as AmusementManager's
        // recommend list; on failure the stored list keeps its old value.
        LoadAmusementListDataRequest.load(getContext(), CityManager.getCityCode(), 1, -1, -1, true, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String result_str = JSONTools.getValueByKey(data, "result");
                    ArrayList<AmusementVO> amusementVOS = (ArrayList<AmusementVO>) JSON.parseArray(result_str, AmusementVO.class);
                    AmusementManager.setRecommendVOs(amusementVOS);
                }
            }
        });
    }

    private void loadTravelData() {
        // Same request with type 2, stored as the travel list; failure keeps the old one.
        LoadAmusementListDataRequest.load(getContext(), CityManager.getCityCode(), 2, -1, -1, true, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String result_str = JSONTools.getValueByKey(data, "result");
                    ArrayList<AmusementVO> amusementVOS = (ArrayList<AmusementVO>) JSON.parseArray(result_str, AmusementVO.class);
                    AmusementManager.setTravelVOs(amusementVOS);
                }
            }
        });
    }

    private void loadHotelData() {
        // Same request with type 5, stored as the hotel list.
        LoadAmusementListDataRequest.load(getContext(), CityManager.getCityCode(), 5, -1, -1, true, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String result_str = JSONTools.getValueByKey(data, "result");
                    ArrayList<AmusementVO> amusementVOS = (ArrayList<AmusementVO>) JSON.parseArray(result_str, AmusementVO.class);
                    AmusementManager.setHotelVOs(amusementVOS);
                }
            }
        });
    }

    private void loadLocalCateData() {
        // Same request with type 3, stored through setLocalCateVOs.
        LoadAmusementListDataRequest.load(getContext(), CityManager.getCityCode(), 3, -1, -1, true, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String result_str = JSONTools.getValueByKey(data, "result");
                    ArrayList<AmusementVO> amusementVOS = (ArrayList<AmusementVO>) JSON.parseArray(result_str, AmusementVO.class);
                    AmusementManager.setLocalCateVOs(amusementVOS);
                }
            }
        });
    }

    private void loadLocalSpecialtyData() {
        // Same request with type 4, stored through setLocalSpecialtyVOs.
        LoadAmusementListDataRequest.load(getContext(), CityManager.getCityCode(), 4, -1, -1, true, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String result_str = JSONTools.getValueByKey(data, "result");
                    ArrayList<AmusementVO> amusementVOS = (ArrayList<AmusementVO>) JSON.parseArray(result_str, AmusementVO.class);
                    AmusementManager.setLocalSpecialtyVOs(amusementVOS);
                }
            }
        });
    }


    /**
     * Opens SelectCityActivity, passing the given int under the extra key "type".
     */
    private void gotoSelectCityListActivity(int type) {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    private void gotoRecommendListActivity() {
        Intent intent = new Intent(getActivity(), RecommendListActivity.class);
        startActivity(intent);
    }

    private void gotoTravelListActivity() {
        Intent intent = new Intent(getActivity(), TravelListActivity.class);
        startActivity(intent);
    }

    private void gotoHotelListActivity() {
        Intent intent = new Intent(getActivity(), HotelListActivity.class);
        startActivity(intent);
    }

    private void gotoLocalCateListActivity() {
        Intent intent = new Intent(getActivity(), LocalCateListActivity.class);
        startActivity(intent);
    }

    private void gotoLocalSpecialtyListActivity() {
        Intent intent = new Intent(getActivity(), LocalSpecialtyListActivity.class);
        startActivity(intent);
    }


}
