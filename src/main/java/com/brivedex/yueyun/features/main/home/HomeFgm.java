/*
 * Builds the home screen as one RecyclerView with a single header and travel-route rows below it.
 * The header holds an ad banner, the ticket search bar, search history, function shortcuts and a
 * notice line. initView creates the header sections, the adapter and the view model, and
 * initListener and initData dereference those fields, so both depend on initView having run.
 * Search state lives in startSearchItem/startSearchText, endSearchItem/endSearchText and goDate.
 * History clicks and onEventMainThread change that state and redraw the bar through
 * showSearchData, and search hands it to TicketQueryActivity. Ads and notices are shown from the
 * cache first, then replaced by what the network or view model delivers.
 */
package com.brivedex.yueyun.features.main.home;

import android.arch.lifecycle.Observer;
import android.net.Uri;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.NoticeActivity;
import com.brivedex.yueyun.activity.SelectEndAddressActivity;
import com.brivedex.yueyun.activity.SelectStartAddressActivity;
import com.brivedex.yueyun.activity.SelectTimeActivity;
import com.brivedex.yueyun.activity.TicketQueryActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.adapter.HomeTravelFlowRvAdapter;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.main.bean.HomeTravelBean;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeAdLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeHistoryLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeSearchLayout;
import com.brivedex.yueyun.manager.ADManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.NoticeManager;
import com.brivedex.yueyun.manager.SearchHistoryManager;
import com.brivedex.yueyun.request.HomeListRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ScreenSizeTools;
import com.brivedex.yueyun.tools.WebLoginUtils;
import com.brivedex.yueyun.viewmodel.HomeViewModel;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.AnnouncementVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：广告、车票搜索(出发地/目的地/日期)、搜索历史、常用功能、公告，下面是旅游线路列表。
 * 出发地、目的地与日期由选择页面通过 EventBus 发回。
 */
public class HomeFgm extends BaseFragment {

    @BindView(R.id.frg_home_travel_rv)
    RecyclerView frg_home_travel_rv;

    private HomeViewModel homeViewModel;

    private HomeTravelFlowRvAdapter travelAdapter;
    /**
     * Backing rows for the travel section. loadTravelList clears and refills it in place, and the
     * row click handler indexes into it, so it must hold the same rows the adapter shows.
     */
    private List<HomeTravelBean> travelList = new ArrayList<>();

    // 列表头部
    private MainActivityHomeAdLayout adLayout;
    private MainActivityHomeSearchLayout searchLayout;
    private MainActivityHomeHistoryLayout historyLayout;
    private View noticeLayout;
    private TextView noticeTv;

    // 搜索条件
    private TicketSearchHistoryItemVO startSearchItem;
    /**
     * Text returned by the start picker together with its item and handed back on the next open.
     * It is set to null when a history entry supplies the item instead.
     */
    private String startSearchText;
    private TicketSearchHistoryItemVO endSearchItem;
    private String endSearchText;
    // 出发日期，默认今天(搜索栏显示需要日期)
    private Date goDate = new Date();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgm_home, container, false);
    }

    @Override
    protected void initView() {
        // Scoped to this fragment, so the loadAdData and loadNotices calls in initData use the
        // same instance.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // The layout manager must be set before the header is inflated against the list.
        frg_home_travel_rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // 头部：广告、搜索、历史在代码中创建，功能、公告与旅游标题来自布局
        LinearLayout header = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.fgm_home_header, frg_home_travel_rv, false);
        noticeLayout = header.findViewById(R.id.fgm_home_notice_ll);
        noticeTv = (TextView) header.findViewById(R.id.fgm_home_notice_tv);

        // The sections size themselves through XPxArea, which reads the parent, so each one is
        // added to the header before it is initialized.
        adLayout = new MainActivityHomeAdLayout(getContext());
        header.addView(adLayout, 0);
        // The banner height is a quarter of the screen width, e.g. 0.25 × 1080 = 270 px on a 1080
        // px wide screen.
        adLayout.initialize(0, 0, Integer.MAX_VALUE, 0.25D * ScreenSizeTools.getW(getContext()));
        adLayout.setVisibility(View.GONE);

        searchLayout = new MainActivityHomeSearchLayout(getContext());
        header.addView(searchLayout, 1);
        searchLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        historyLayout = new MainActivityHomeHistoryLayout(getContext());
        header.addView(historyLayout, 2);
        historyLayout.initialize(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);

        travelAdapter = new HomeTravelFlowRvAdapter(R.layout.item_home_travel, travelList);
        // The header sits at adapter position 0, so route rows start after it; the row click logic
        // in initListener relies on this offset.
        travelAdapter.addHeaderView(header, 0);
        frg_home_travel_rv.setAdapter(travelAdapter);

        // Draws the first state of the bar: no start or end yet, and today's date from goDate.
        showSearchData();
    }

    @Override
    protected void initListener() {
        adLayout.setCallBack(new MainActivityHomeAdLayout.MainActivityHomeAdLayoutCallBack() {
            @Override
            public void click(AdVO vo) {
                WebActivity.start(getContext(), vo);
            }
        });

        searchLayout.setCallBack(new MainActivityHomeSearchLayout.MainActivityHomeSearchLayoutCallBack() {
            @Override
            public void clickStart() {
                // The last picked item and text are both passed back, so the picker can start from
                // the current choice.
                SelectStartAddressActivity.start(getContext(), startSearchItem, startSearchText);
            }

            @Override
            public void clickEnd() {
                // The end picker also receives the current start item, not just the end choice.
                SelectEndAddressActivity.start(getContext(), startSearchItem, endSearchItem, endSearchText);
            }

            @Override
            public void clickDate() {
                SelectTimeActivity.start(getContext(), goDate);
            }

            @Override
            public void clickSearch() {
                search();
            }
        });

        historyLayout.setCallBack(new MainActivityHomeHistoryLayout.MainActivityHomeHistoryLayoutCallBack() {
            @Override
            public void click(TicketSearchHistoryVO historyVO) {
                MobEventTools.clickHistory(getContext());
                // A history entry carries a complete pair, so both items are replaced and both
                // stored texts cleared. The bar is redrawn before search so that it shows the pair
                // being searched.
                startSearchItem = historyVO.getStartSpace();
                startSearchText = null;
                endSearchItem = historyVO.getEndSpace();
                endSearchText = null;
                showSearchData();
                search();
            }
        });

        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEventTools.notification(getContext());
                NoticeActivity.start(getContext());
            }
        });

        // This relies on the notice row being a direct child of the header inflated in initView.
        // If the row were nested deeper, this would be an inner group, and the function-button
        // lookups below could return null.
        View header = (View) noticeLayout.getParent();
        header.findViewById(R.id.fgm_home_function_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user sends the tap to the login screen and stops there.
                if (MyInfoManager.getUserVO(getContext()) == null) {
                    LoginActivity.start(getContext());
                    return;
                }
                WebActivity.go(getContext(), "定制出行", "https://h5.example/appLoginYzf" + "?mobile=" + MyInfoManager.getLocalID(getContext())
                        + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(getContext())));
                MobEventTools.dingZhiChuXing(getContext());
            }
        });
        // Same action as tapping the notice line itself.
        header.findViewById(R.id.fgm_home_function_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEventTools.notification(getContext());
                NoticeActivity.start(getContext());
            }
        });
        header.findViewById(R.id.fgm_home_function_fastcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebLoginUtils.toFastCarWeb(getContext());
            }
        });
        header.findViewById(R.id.fgm_home_function_rentcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebLoginUtils.toRentCar(getContext());
            }
        });

        // The quick adapter has no item listener of its own, so each travel row gets one when it
        // is attached. The header block is skipped.
        frg_home_travel_rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that is not bound.
                // That value is below the header count, so it is skipped too.
                int position = frg_home_travel_rv.getChildAdapterPosition(view);
                // getItemCount minus travelList.size() counts the items ahead of the routes when
                // the adapter holds only the header and the routes. With one header and three
                // routes it is 4 - 3 = 1, so only position 0 gets no listener.
                if (position < travelAdapter.getItemCount() - travelList.size()) {
                    return;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at click time because a recycled view may now
                        // show a different row than when the listener was attached.
                        int position = frg_home_travel_rv.getChildAdapterPosition(v);
                        int index = position - (travelAdapter.getItemCount() - travelList.size());
                        // Guards against NO_POSITION and against the list shrinking after a
                        // refresh. With a header count of 1, position 3 gives index 2, which is
                        // valid only while three or more routes are loaded.
                        if (index < 0 || index >= travelList.size()) {
                            return;
                        }
                        HomeTravelBean bean = travelList.get(index);
                        // Rows without a URL ignore the click.
                        if (bean.getUrl() != null) {
                            WebActivity.go(getContext(), bean.getExpress_name(), bean.getUrl());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    protected void observeData() {
        // Notice lists published on the static HomeViewModel.notices go through the same
        // showNotices path as the cached list in initData. The fragment is the lifecycle owner of
        // this observer.
        HomeViewModel.notices.observe(this, new Observer<ArrayList<AnnouncementVO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AnnouncementVO> list) {
                showNotices(list);
            }
        });
    }

    @Override
    protected void initData() {
        // 先显示缓存的数据
        adLayout.showData(ADManager.getAdVOs());
        // Cached notices are shown right away; a null or empty cache shows the placeholder text.
        showNotices(NoticeManager.getAnnouncementVOs(getContext()));
        historyLayout.showData();

        // Fresh ads are stored in ADManager, which is what the cached pass above reads on the next
        // start, and they also replace the cached banner on screen.
        homeViewModel.loadAdData(getContext()).observe(this, new Observer<ArrayList<AdVO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AdVO> adVOs) {
                ADManager.setAdVOs(adVOs);
                adLayout.showData(adVOs);
            }
        });
        // No result is used here. The notice line changes only through showNotices, which is
        // called above with the cache and from the observer in observeData.
        homeViewModel.loadNotices(getContext());
        loadTravelList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从车票查询返回后显示新的搜索历史
        historyLayout.showData();
    }

    /**
     * 旅游线路：data 为 HomeTravelBean 数组
     */
    private void loadTravelList() {
        HomeListRequest.loadTravelList(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // On any result other than SUCCESS the previous rows stay on screen unchanged.
                if (result != XHttpHandler.Result.SUCCESS) {
                    return;
                }
                // Parses the array found under the data key of the response. When parsing yields
                // null, the clear below still runs, so the section ends up empty.
                List<HomeTravelBean> list = JSON.parseArray(JSONTools.getValueByKey(json, "data"), HomeTravelBean.class);
                travelList.clear();
                if (list != null) {
                    travelList.addAll(list);
                }
                travelAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 公告标题依次滚动显示，没有公告时显示“暂无公告”
     */
    private void showNotices(List<AnnouncementVO> list) {
        // A null or empty list, and a list whose titles are all null, both end in the placeholder
        // text.
        if (list == null || list.isEmpty()) {
            noticeTv.setText("暂无公告");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (AnnouncementVO vo : list) {
            if (vo.getTitle() == null) continue;
            // Titles are separated by eight spaces, and null titles are skipped without leaving a
            // gap, e.g. [A, null, B] gives "A        B".
            if (builder.length() > 0) builder.append("        ");
            builder.append(vo.getTitle());
        }
        noticeTv.setText(builder.length() == 0 ? "暂无公告" : builder.toString());
    }

    private void showSearchData() {
        // Only the items and the date reach the bar; the stored texts are not passed on.
        searchLayout.showData(startSearchItem, endSearchItem, goDate);
    }

    /**
     * 查询车票。出发地与目的地都已选择时记入搜索历史
     */
    private void search() {
        MobEventTools.searchTicket(getContext());
        // History is written only for a complete pair. The query screen still opens either way,
        // possibly with a null start or end.
        if (startSearchItem != null && endSearchItem != null) {
            SearchHistoryManager.addTicketSearchHistory(startSearchItem, endSearchItem);
        }
        TicketQueryActivity.start(getContext(), startSearchItem, endSearchItem, goDate);
    }

    @Override
    public void onEventMainThread(Object data) {
        // The super call runs first. The Date and HashMap checks are then made independently of
        // each other.
        super.onEventMainThread(data);
        // 选择的出发日期
        if (data instanceof Date) {
            goDate = (Date) data;
            showSearchData();
        }
        if (data instanceof HashMap) {
            HashMap<?, ?> map = (HashMap<?, ?>) data;
            Object type = map.get("type");
            // Maps without an Integer under type are ignored, and so are type values other than 0
            // and 1.
            if (!(type instanceof Integer)) {
                return;
            }
            if ((Integer) type == 0) {// 更新起点，原来的终点不再适用
                startSearchItem = (TicketSearchHistoryItemVO) map.get("search_item");
                startSearchText = (String) map.get("search_text");
                endSearchItem = null;
                endSearchText = null;
                showSearchData();
            } else if ((Integer) type == 1) {// 更新终点
                endSearchItem = (TicketSearchHistoryItemVO) map.get("search_item");
                endSearchText = (String) map.get("search_text");
                showSearchData();
            }
        }
    }
}
