/*
 * Screen that shows the current city's weather, a list of nearby station areas with paging dots,
 * and one swipeable page per amusement category with a matching tab strip. BaseActivity drives it
 * through initView, initListener, observeData and initData, and initView must bind the views
 * before the other steps use them. The category list from AmuseViewModel builds the pages and
 * tabs, and each page then watches its own category's item list. A city change in UserViewModel
 * reloads the weather, the stations and the items of every existing category page. Tab taps move
 * the ViewPager and page swipes move the tab highlight, so the two stay in step.
 */
package com.brivedex.yueyun.features.main.poi;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.DensityUtils;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.NearStationAreaActivity;
import com.brivedex.yueyun.activity.SelectCityFromListActivity;
import com.brivedex.yueyun.activity.StationDetailActivity;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SwitchLayout3;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.LoadWeatherRequest;
import com.brivedex.yueyun.request.StationRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WeatherTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.viewmodel.AmuseViewModel;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.AmuseCategoryVo;
import com.brivedex.yueyun.vo.AmuseVo;
import com.brivedex.yueyun.vo.CityVO;
import com.brivedex.yueyun.vo.StationAreaVO;
import com.brivedex.yueyun.vo.WeatherListVO;
import com.brivedex.yueyun.vo.WeatherVO;
import com.teldedor.library.adaper.ViewPagerAdapter;
import com.teldedor.library.widget.ScrollEnabledViewPager;

import java.util.ArrayList;
import java.util.List;

public class PoiActivity extends BaseActivity {

    private ImageButton backIconIb;//标题左侧按钮
    private TextView currentCityTv;//设置目前所处城市
    private AmuseViewModel amuseViewModel;
    private TextView titleTv;//显示标题
    private TextView currentWeatherTv;//显示当前天气情况
    /**
     * Holds the last weather response whose status was "1". It stays null until such a response
     * arrives, and while it is null showWeatherData shows a placeholder.
     */
    private WeatherListVO weatherListVO;
    private ScrollEnabledViewPager poiViewPager;


    private CommonAdapter<StationAreaVO> nearlyStationAdapter;
    private LinearLayout nearlyStationLl;//最外层布局
    private List<StationAreaVO> nearlyStations;//显示附近社交站的列表
    /**
     * Rebuilt by initPagingPoint after every successful station load, with one dot per three
     * stations.
     */
    private ImageView[] dotViews;//社交站的小白点数组
    private int padding;//间距
    private HorizontalScrollView poiTabSv;//Tab滑动的布局
    private SwitchLayout3 poiTabSwitchLayout;//tab
    /**
     * Only switches to full screen and sets the layout. View lookup happens in initView and
     * listener wiring in initListener.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        this.setContentView(R.layout.act_poi);
    }

    private NearStationLayout nearStationLayout;
    /**
     * 初始化页面数据
     */
    @Override
    protected void initView() {
        // The ViewModel is scoped to this activity, so its category data survives configuration
        // changes of this screen.
        amuseViewModel = ViewModelProviders.of(this).get(AmuseViewModel.class);
            backIconIb = findViewById(R.id.index_detail_title_leftBtn);
            titleTv = findViewById(R.id.index_detail_title_tv);
            nearStationLayout=findViewById(R.id.near_station_layout);
            currentCityTv = findViewById(R.id.act_poi_current_city);
            currentWeatherTv = findViewById(R.id.act_poi_current_weather);


            poiTabSwitchLayout = findViewById(R.id.poi_category_tab_switch_layout);
            poiViewPager = findViewById(R.id.poi_list_viewpager);


            poiTabSv = findViewById(R.id.poi_category_tab_sv);
            nearlyStationLl = findViewById(R.id.act_poi_nearly_station_ll);

            poiTabSv.setHorizontalScrollBarEnabled(false);
            // Must run before loadStationAreaData hands the layout a list, because showData relies
            // on the recycler that initialize builds.
            nearStationLayout.initialize();//设置附近社交站的可点击页面
            titleTv.setText("");

            padding = Global.padding(getApplicationContext());

        // Container for the paging dots that initPagingPoint clears and refills.
        img_layout = (LinearLayout) findViewById(R.id.act_poi_paging_points_ll);
    }
    /**
     *添加页面的监听事件
     */
    @Override
    protected void initListener() {
        //点击返回按钮回到之前的界面
                backIconIb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SelectCityFromListActivity.class);
                intent.putExtra("startType", 2);
                startActivity(intent);
            }
        });


//点击社交站后进入具体区域
            nearlyStationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the whole container opens the full nearby station-area screen. A tap on
                // a single station goes to its detail screen instead, through the
                // NearStationLayout callback set below.
                NearStationAreaActivity.start(getApplicationContext());
            }
        });
            //点击切换
            poiTabSwitchLayout.setCallBack(new SwitchLayout3.CallBack() {
            @Override
            public void change(int position) {
                // Tab positions and page positions share one index, because initPoiCategory adds
                // titles and pages in the same order.
                poiViewPager.setCurrentItem(position);
            }
        });
            //滑动时同步切换tab
            poiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies a swipe back onto the tab strip, so the highlighted tab follows the
                // visible page.
                poiTabSwitchLayout.selectForPoi(position,false);
                Log.e("tag", "onPageSelected: "+ position );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nearStationLayout.setCallBack(new NearStationLayout.CallBack() {
            @Override
            public void clickStationArea(StationAreaVO stationAreaVO) {
                StationDetailActivity.start(getApplicationContext(),stationAreaVO);
            }
        });

    }

    @Override
    protected void observeData() {
        // 查询当前地区的所有分类状态记录
        amuseViewModel.categoryList(getApplicationContext()).observe(this, new Observer<ArrayList<AmuseCategoryVo>>() {
            @Override
            public void onChanged(@Nullable final ArrayList<AmuseCategoryVo> categoryVos) {
                initPoiCategory(categoryVos);
            }
        });

        UserViewModel.getCity().observe(this, new Observer<CityVO>() {
            @Override
            public void onChanged(@Nullable CityVO cityVO) {
                // 重新加载当前城市的相关信息
                if (cityVO == null) {
                    return;
                }
                loadWeather(cityVO.getName());//加载天气
                loadStationAreaData();//加载附近的社交站
                loadAmusementData();//加载游玩详情
            }
        });

    }
    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // 查询该地区的天气信息
        loadWeather(UserViewModel.locationCity.getValue());
        // 加载附近的社交站
        loadStationAreaData();

    }
    private LinearLayout img_layout;// 一个灰白点图片的容器
    /**
     * @param nearlyStations
     *            设置社交站点下面的小圆点
     */
    private void initPagingPoint(List<StationAreaVO> nearlyStations) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置小圆点的左右边距
        layoutParams.setMargins(10, 0, 10, 0);
        // 新建图片数组，图片数量 = dots
        img_layout.removeAllViews();
        // The dot count is stations divided by three with integer division. For example, 7
        // stations give 2 dots, and 2 stations give 0 dots, which leaves the dot row empty.
        dotViews = new ImageView[(nearlyStations.size())/3];
        // 往容器内加图片
        for (int i = 0; i < dotViews.length; i++) {
            ImageView iv = new ImageView(getApplicationContext());
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(R.drawable.point_gray_7);
            // The first dot starts selected and gets the green image, while the others keep the
            // gray one.
            if (i == 0) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
            dotViews[i] = iv;
            dotViews[0].setImageResource(R.drawable.point_theme_green_10r);
            img_layout.addView(iv);
        }
    }

    /**
     * 加载当前区域内的社交站数据
     */
    public void loadStationAreaData() {
        // The station list is requested for the city id held by CityManager.
        StationRequest.loadStationList(getApplicationContext(), CityManager.getCityId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String obj) {
                // The list stays null when the request does not succeed, and
                // NearStationLayout.showData turns that null into an empty list, which clears the
                // stations. The dots are rebuilt only on success, so after a failed request they
                // keep their previous count.
                ArrayList<StationAreaVO> list=null;
                if (result == XHttpHandler.Result.SUCCESS) {
                    final String reVal = JSONTools.getValueByKey(obj, "result");
                    // The "result" field of the response holds the JSON array of station areas.
                    list = (ArrayList<StationAreaVO>) JSON.parseArray(reVal, StationAreaVO.class);
                    initPagingPoint(list);
                }
                nearStationLayout.showData(list);
            }
        });
    }
    /**
     * 设置后台记录的分类列表
     *
     *
     * @param categoryVo   分类记录的视图对象
     * @param categoryView 分类记录的视图
     */
    private void initCategoryList(final AmuseCategoryVo categoryVo, final View categoryView) {
         // 获取相关联的数据
        categoryVo.getList().observe(PoiActivity.this, new Observer<ArrayList<AmuseVo>>() {
                    @Override
                    public void onChanged(@Nullable ArrayList<AmuseVo> amuseVos) {
                        // 设置页面更新

                        if(categoryView instanceof PoiListLayout){
                            ((PoiListLayout)categoryView).showData(categoryVo,amuseVos);
                        }else if(categoryView instanceof PoiListLayout2){
                            ((PoiListLayout2)categoryView).showData(categoryVo,amuseVos);
                        }
                    }
                });
        // 加载相关联的数据
        amuseViewModel.list(getApplicationContext(), categoryVo,8);

    }

    /**
     * 显示天气信息
     */
    private void showWeatherData() {
        // Only the first entry of lives is shown. An empty lives list is handled like a missing
        // response.
        if (weatherListVO != null && !weatherListVO.getLives().isEmpty()) {
            final WeatherVO weatherVO = weatherListVO.getLives().get(0);
            // 设置天气信息
            currentWeatherTv.setText(String.format("%s    %s℃", weatherVO.getWeather(), weatherVO.getTemperature()));
            // When WeatherTools.getResId returns -1 for the condition, the weather line is hidden
            // even though its text was just set.
            if (WeatherTools.getResId(weatherVO.getWeather()) != -1) {
                currentWeatherTv.setVisibility(View.VISIBLE);
            } else {
                currentWeatherTv.setVisibility(View.GONE);
            }
            // 设置城市信息
            final String city = weatherVO.getCity();
            // The city label is overwritten with the city name from the weather response, not the
            // name that was requested.
            currentCityTv.setText(city);
        } else {
            // Placeholder shown when no weather entry is held.
            currentWeatherTv.setText("--℃");
        }
    }

    /**
     * 加载天气信息
     *
     * @param city 城市名称
     */
    public void loadWeather(String city) {
        LoadWeatherRequest.loadGdWeather(getApplicationContext(), city, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String obj) {
                // 获取天气信息
                final String reVal = JSONTools.getValueByKey(obj, "status");
                if ("1".equals(reVal)) {
                    weatherListVO = JSON.parseObject(obj, WeatherListVO.class);
                    // 显示天气信息
                    showWeatherData();
                }
            }
        });
    }

    /**
     * 加载分类游玩详情数据
     */
    private void loadAmusementData() {
        // Depends on the pages that initPoiCategory built. Before the categories arrive the list
        // is empty and nothing is requested. Results reach each page through the observer that
        // initCategoryList registered.
        for (View amuseView : poiCategoryPageViews
        ) {
            if (amuseView instanceof PoiListLayout) {
                amuseViewModel.list(getApplicationContext(), ((PoiListLayout) amuseView).getCategoryVo(), 8);
            } else if (amuseView instanceof PoiListLayout2) {
                amuseViewModel.list(getApplicationContext(), ((PoiListLayout2) amuseView).getCategoryVo(), 8);
            }
        }
    }

    // 存储所有游玩分类页面的数组
    private ArrayList<View> poiCategoryPageViews = new ArrayList<>();

    /**
     * 初始化所有的分类列表
     *
     *
     * @param categoryVos 分类的视图列表
     */
    private void initPoiCategory(ArrayList<AmuseCategoryVo> categoryVos) {
        // 分类标题列表
        final ArrayList<String> amuseCategoryTitles = new ArrayList<>();
        // 清空当前的视图缓存
        poiCategoryPageViews.clear();

        // The i-th title and the i-th page come from the same category, so titles and pages stay
        // aligned by index. A showType of 1 picks PoiListLayout, and any other value picks
        // PoiListLayout2.
        for (AmuseCategoryVo categoryVo : categoryVos) {
            amuseCategoryTitles.add(categoryVo.getTitle());
            if (categoryVo.getShowType() == 1) {
                poiCategoryPageViews.add(new PoiListLayout(getApplicationContext()));
            } else
                poiCategoryPageViews.add(new PoiListLayout2(getApplicationContext()));
            // 设置分类项目的列表
            initCategoryList(categoryVo, poiCategoryPageViews.get(poiCategoryPageViews.size() - 1));
        }

        // 设置滚动的tab
            poiTabSwitchLayout.initialize(0.0, 0.0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1,
                    amuseCategoryTitles.toArray(new String[0]), ViewUtils.padding, (int)FontSize.s21(getApplicationContext()), DensityUtils.dip2px(getApplicationContext(), 8));

        // Styles the tab strip after its titles are set, then sizes the highlight line across all
        // title slots.
        poiTabSwitchLayout.init(XColor.TEXT_BLACK, XColor.TEXT_BLACK, R.drawable.green_left_to_tinge_right);
        poiTabSwitchLayout.setLineHeight(DensityUtils.dip2px(getApplicationContext(), 7), amuseCategoryTitles.size());
            // Selects the first tab to match the ViewPager, which starts on page 0 with its new
            // adapter.
            poiTabSwitchLayout.selectForPoi(0, false);

        // 设置viewPager
        poiViewPager.setAdapter(new ViewPagerAdapter(poiCategoryPageViews));

        // Turns on swiping once the pages are in place, so swipes change pages in step with the
        // tab listener above.
        poiViewPager.setScrollEnabled(true);

    }
}
