/*
 * Drives the four-page main screen. onCreate inflates the layout through the designer and wires
 * callbacks from the tab host, the pager and each page layout. It then shows cached data and
 * starts network loads whose callbacks store results in managers or fields and redraw the matching
 * page. Search conditions and the four paginated order lists live in fields, so a pull-up requests
 * the stored page number plus one and a pull-down requests page 1. Actions that need a signed-in
 * user redirect to login. An intent flag opens the unpaid-order list, both on first start and on a
 * new intent.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.MainActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog1;
import com.brivedex.yueyun.dialog.SelectWithImgAndTextDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.MainActivityDiscoverLayout;
import com.brivedex.yueyun.layout.MainActivityMyLayout;
import com.brivedex.yueyun.layout.MainActivityOrderLayout;
import com.brivedex.yueyun.layout.TabHostLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeLayout;
import com.brivedex.yueyun.manager.ADManager;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.FinishActivityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.PromotionActivitysManager;
import com.brivedex.yueyun.manager.SearchHistoryManager;
import com.brivedex.yueyun.manager.VersionsManager;
import com.brivedex.yueyun.request.LYCXRequest;
import com.brivedex.yueyun.request.LoadAdListDataRequest;
import com.brivedex.yueyun.request.LoadAmusementListDataRequest;
import com.brivedex.yueyun.request.LoadGaoSuLuKuangRequest;
import com.brivedex.yueyun.request.LoadMyPromotionActivitysRequest;
import com.brivedex.yueyun.request.LoadWeatherRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.StationRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MainActivityEventBusTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.OrderListTools;
import com.brivedex.yueyun.tools.QuitTools;
import com.brivedex.yueyun.tools.ShareTools;
import com.brivedex.yueyun.tools.WebLoginUtils;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.AmusementVO;
import com.brivedex.yueyun.vo.OrderGroupListVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderListVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PromotionActivityVO;
import com.brivedex.yueyun.vo.StationAreaVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryVO;
import com.brivedex.yueyun.vo.WeatherListVO;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;

/**
 * 旧版主界面：首页 / 站场 / 订单 / 我的 四个页面(MainActivityDesigner)。
 * 其它页面发来的 EventBus 消息由 MainActivityEventBusTools 处理。
 */
public class MainActivity extends BaseActivity {

    /**
     * 主界面正在运行(推送据此决定是否先启动应用)
     */
    public static boolean RUNNING;

    /**
     * Index of the order page in the outer pager. It also matches the tab index, since tab ids are
     * passed to setCurrentItem unchanged.
     */
    private static final int PAGE_ORDER = 2;

    /**
     * Typed view of the designer result; its homeLayout, discoverLayout, myLayout, orderLayout,
     * viewPager and tabHostLayout are used everywhere, so it must be set before addListener or any
     * load.
     */
    public MainActivityDesigner uiDesigner;

    /**
     * 最后一个不需要登录即可停留的页面：未登录进入订单页后登录失败时回到这里
     */
    public int currentIndex;

    // 车票搜索条件
    public TicketSearchHistoryItemVO startSearchItem;
    /**
     * Free text typed for the start place; clickHistory sets it to null so that only the selected
     * item describes the start.
     */
    public String startSearchText;
    public TicketSearchHistoryItemVO endSearchItem;
    public String endSearchText;
    // 出发日期，默认今天(搜索栏显示需要日期)
    public Date goDate = new Date();

    // 订单列表
    private OrderGroupListVO allOrderGroupListVO;
    /**
     * Paged results kept between loads: null means nothing is loaded yet, so the next pull-up asks
     * for page 1; otherwise it asks for the stored page number plus one.
     */
    private OrderGroupListVO waitOrderRequestResultVO;
    private OrderListVO completeOrderRequestResultVO;
    private OrderListVO unCompleteOrderRequestResultVO;

    /**
     * Receives every back press from onKeyDown; its quit callback, set in addListener, exits the
     * app through FinishActivityManager.
     */
    private QuitTools quitTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so code that checks RUNNING sees true while this screen exists; onDestroy
        // resets it.
        RUNNING = true;
        // The cast expects the designer for this layout to return a MainActivityDesigner; every
        // later step reads its views through uiDesigner.
        uiDesigner = (MainActivityDesigner) designer.design(this, R.layout.activity_main);
        quitTools = new QuitTools(this);
        addListener();
        // Cached data is drawn before the network loads start, so the screen fills at once and
        // each load callback only replaces its own section; openPage runs last, after the order
        // layouts are wired.
        showData();
        loadData();
        openPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the flags set by startToOrderPayList, a running instance receives the new intent
        // here instead of being recreated, so this path must open the unpaid list too.
        openPage(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on each resume: searchTicket records history just before leaving, so the new
        // entry appears on return.
        uiDesigner.homeLayout.showHistoryData();
        showUserInfoData();
    }

    /**
     * startToOrderPayList 打开时：订单页的待支付列表
     */
    private void openPage(Intent intent) {
        // A null intent and a missing extra both mean no special page, because getBooleanExtra
        // defaults to false.
        if (intent == null || !intent.getBooleanExtra("to_wait_pay_order", false)) {
            return;
        }
        // Passing false skips the page animation. Changing to the order page still goes through
        // onPageSelected, so a signed-out user is sent to login.
        uiDesigner.viewPager.setCurrentItem(PAGE_ORDER, false);
        // Inner tab 1 of the order layout holds the wait-for-pay list, which is then loaded from
        // page 1.
        orderLayout().uiDesigner.viewPager.setCurrentItem(1, false);
        // Only the wait list is loaded here; the other order lists keep whatever onCreate or
        // earlier loads produced.
        loadWaitOrderData(1);
    }

    private MainActivityOrderLayout orderLayout() {
        // The order page layout sits two designers deep; all order code reaches it through this
        // helper.
        return uiDesigner.orderLayout.uiDesigner.orderLayout;
    }

    private void addListener() {
        // Tab taps move the pager and page changes move the tab bar, so the two stay in step
        // whichever side changes.
        uiDesigner.tabHostLayout.setCallBack(new TabHostLayout.TabHostLayoutCallBack() {
            @Override
            public void change(int id) {
                // Tab ids are used directly as pager positions, without animation.
                uiDesigner.viewPager.setCurrentItem(id, false);
            }
        });
        uiDesigner.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates the tab bar when the page changes by swipe as well as by tap.
                uiDesigner.tabHostLayout.select(position, false);
                // 订单需要登录
                if (position == PAGE_ORDER && MyInfoManager.getUserVO(MainActivity.this) == null) {
                    LoginActivity.start(MainActivity.this);
                } else {
                    // Skipped for a signed-out move to the order page, so currentIndex keeps the
                    // last page reached without the login redirect; for example, moving from 0 to
                    // 2 while signed out leaves it at 0.
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        quitTools.setCallBack(new QuitTools.QuitToolsCallBack() {
            @Override
            public void quit() {
                FinishActivityManager.getManager().exitApp();
            }
        });

        addHomeListener();
        addDiscoverListener();
        addOrderListener();
        addMyListener();
    }

    private void addHomeListener() {
        uiDesigner.homeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the loads are issued, not when their
                // callbacks return.
                loadData();
                uiDesigner.homeLayout.setRefreshing(false);
            }
        });
        uiDesigner.homeLayout.setCallBack(new MainActivityHomeLayout.MainActivityHomeLayoutCallBack() {
            @Override
            public void clickAdVO(AdVO adVO) {
                // Ads, recommendations and the items of each home section all open in WebActivity
                // with the tapped object.
                WebActivity.start(MainActivity.this, adVO);
            }

            @Override
            public void clickChangeCity() {
                Intent intent = new Intent(MainActivity.this, SelectCityFromListActivity.class);
                intent.putExtra("startType", 2);
                startActivity(intent);
            }

            @Override
            public void clickStart() {
                SelectStartAddressActivity.start(MainActivity.this, startSearchItem, startSearchText);
            }

            @Override
            public void clickEnd() {
                SelectEndAddressActivity.start(MainActivity.this, startSearchItem, endSearchItem, endSearchText);
            }

            @Override
            public void clickDate() {
                SelectTimeActivity.start(MainActivity.this, goDate);
            }

            @Override
            public void search() {
                searchTicket();
            }

            @Override
            public void clickFunction(int index) {
                function(index);
            }

            @Override
            public void clickHistory(TicketSearchHistoryVO historyVO) {
                // The history entry replaces both places. The typed texts are set to null so only
                // the entry's items define the search, and the search bar is redrawn before the
                // search starts.
                MobEventTools.clickHistory(MainActivity.this);
                startSearchItem = historyVO.getStartSpace();
                startSearchText = null;
                endSearchItem = historyVO.getEndSpace();
                endSearchText = null;
                showSearchData();
                searchTicket();
            }

            @Override
            public void clickRecommend(AmusementVO amusementVO) {
                WebActivity.start(MainActivity.this, amusementVO);
            }

            @Override
            public void clickMoreRecommend() {
            }

            @Override
            public void rentCar() {
                WebLoginUtils.toRentCar(MainActivity.this);
            }

            @Override
            public void takingTaxi() {
                WebLoginUtils.toFastCarWeb(MainActivity.this);
            }

            @Override
            public void clickTravelTitle() {
                // Each section title opens its full list screen, while a single item opens in
                // WebActivity.
                startActivity(new Intent(MainActivity.this, TravelListActivity.class));
            }

            @Override
            public void clickTravel(AmusementVO amusementVO) {
                WebActivity.start(MainActivity.this, amusementVO);
            }

            @Override
            public void clickLocalCateTitle() {
                startActivity(new Intent(MainActivity.this, LocalCateListActivity.class));
            }

            @Override
            public void clickLocalCate(AmusementVO amusementVO) {
                WebActivity.start(MainActivity.this, amusementVO);
            }

            @Override
            public void clickLocalSpecialtyTitle() {
                startActivity(new Intent(MainActivity.this, LocalSpecialtyListActivity.class));
            }

            @Override
            public void clickLocalSpecialty(AmusementVO amusementVO) {
                WebActivity.start(MainActivity.this, amusementVO);
            }

            @Override
            public void clickHotelTitle() {
                startActivity(new Intent(MainActivity.this, HotelListActivity.class));
            }

            @Override
            public void clickHotel(AmusementVO amusementVO) {
                WebActivity.start(MainActivity.this, amusementVO);
            }
        });
    }

    /**
     * 功能：0 旅游出行，1 定制路线，2 通知公告，3 小件快运，4 高速拯救，5 高速路况
     */
    private void function(int index) {
        // Indices 3 and 4 reach default and do nothing here; 0 and 5 both fetch a configured page
        // and open it through openConfigUrl.
        switch (index) {
            case 0:
                LYCXRequest.loadLYCXUrl(this, new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String json) {
                        openConfigUrl(result, json);
                    }
                });
                break;
            case 1:
                // Custom routes need a signed-in user; without one, login opens and nothing else
                // happens.
                if (MyInfoManager.getUserVO(this) == null) {
                    LoginActivity.start(this);
                    return;
                }
                MobEventTools.dingZhiChuXing(this);
                // The stored password goes through Uri.encode so characters such as & or = cannot
                // split the query string; the mobile number is appended without encoding.
                WebActivity.go(this, "定制出行", "https://h5.example/appLoginYzf" + "?mobile=" + MyInfoManager.getLocalID(this)
                        + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(this)));
                break;
            case 2:
                MobEventTools.notification(this);
                NoticeActivity.start(this);
                break;
            case 5:
                LoadGaoSuLuKuangRequest.load(this, new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String json) {
                        openConfigUrl(result, json);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 配置的网页：result 为 {title, value(地址)}
     */
    private void openConfigUrl(XHttpHandler.Result result, String json) {
        // Any result other than SUCCESS is dropped without a message.
        if (result != XHttpHandler.Result.SUCCESS) {
            return;
        }
        // Two-level lookup: first the object under result, then value and title inside it; only a
        // non-null value opens a page, and title becomes its heading.
        String data = JSONTools.getValueByKey(json, "result");
        String url = JSONTools.getValueByKey(data, "value");
        if (url != null) {
            WebActivity.go(this, JSONTools.getValueByKey(data, "title"), url);
        }
    }

    private void addDiscoverListener() {
        uiDesigner.discoverLayout.setCallBack(new MainActivityDiscoverLayout.MainActivityDiscoverLayoutCallBack() {
            @Override
            public void headerLayout() {
            }

            @Override
            public void cityLayout() {
                // 城市搜索：选择后发回 type 3
                Intent intent = new Intent(MainActivity.this, SearchStationActivity.class);
                intent.putExtra("searchType", 2);
                startActivity(intent);
            }

            @Override
            public void onClickListViewItem(StationAreaVO stationAreaVO) {
                MobEventTools.seeStationDetail(MainActivity.this);
                StationDetailActivity.start(MainActivity.this, stationAreaVO);
            }

            @Override
            public void onLongClickListViewItem(StationAreaVO stationAreaVO) {
            }
        });
    }

    private void addMyListener() {
        uiDesigner.myLayout.setCallBack(new MainActivityMyLayout.MainActivityMyLayoutCallBack() {
            @Override
            public void clickMyCustomization() {
                // Same login gate as custom routes: signed-out users are sent to login and the
                // page is not opened.
                if (MyInfoManager.getUserVO(MainActivity.this) == null) {
                    LoginActivity.start(MainActivity.this);
                    return;
                }
                MobEventTools.woDeDingZhi(MainActivity.this);
                // Built like the custom-route address with side=requirement added; the password is
                // Uri-encoded but the mobile number is not.
                WebActivity.go(MainActivity.this, "我的定制", "https://app.example/appLoginYzf?side=requirement&mobile="
                        + MyInfoManager.getLocalID(MainActivity.this) + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(MainActivity.this)));
            }

            @Override
            public void clickOftenUseInfo() {
                MobEventTools.woDeChengKe(MainActivity.this);
                SelectPassengerActivity.start(MainActivity.this, true);
            }

            @Override
            public void clickMyMemberPromotionLayout() {
                MyPrivilegeActivity.start(MainActivity.this);
            }

            @Override
            public void clickShare() {
                if (MyInfoManager.getUserVO(MainActivity.this) == null) {
                    LoginActivity.start(MainActivity.this);
                    return;
                }
                // The names, the icon array and the position checks below share one order:
                // positions 0, 1 and 2 map to the three share targets, and any other position only
                // dismisses.
                String[] shareList = new String[]{"微信", "微信朋友圈", "QQ"};
                new SelectWithImgAndTextDialog(MainActivity.this, new OnCustomDialogCallBack() {
                    @Override
                    public void click(int position, Object data, XCustomDialog dialog) {
                        if (position == 0) {
                            ShareTools.shareYueYun(MainActivity.this, SHARE_MEDIA.WEIXIN, null);
                        } else if (position == 1) {
                            ShareTools.shareYueYun(MainActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                        } else if (position == 2) {
                            ShareTools.shareYueYun(MainActivity.this, SHARE_MEDIA.QQ, null);
                        }
                        // Dismissed on every click, whether or not a share started.
                        dialog.dismiss();
                    }
                }, true, "分享", shareList, new int[]{R.drawable.icon_wechat, R.drawable.icon_moment, R.drawable.icon_qq}).show();
            }

            @Override
            public void invoiceApply() {
                InvoiceApplyActivity.go(MainActivity.this);
            }

            @Override
            public void clickHelpFeedback() {
                FeedbackActivity.go(MainActivity.this);
            }

            @Override
            public void clickSecurityCenter() {
                MobEventTools.securityCenter(MainActivity.this);
                SecurityCenterActivity.start(MainActivity.this);
            }

            @Override
            public void clickAboutUs() {
                MobEventTools.aboutUs(MainActivity.this);
                AboutUsActivity.start(MainActivity.this);
            }

            @Override
            public void clickSetting() {
                UserSettingActivity.start(MainActivity.this);
            }

            @Override
            public void clickUser() {
                // Signed-out users go to login; signed-in users reach the same settings screen as
                // clickSetting.
                if (MyInfoManager.getUserVO(MainActivity.this) == null) {
                    LoginActivity.start(MainActivity.this);
                } else {
                    UserSettingActivity.start(MainActivity.this);
                }
            }

            @Override
            public void clickArrow() {
                // The arrow behaves exactly like a tap on the user area.
                clickUser();
            }

            @Override
            public void clickPromotionActivity(PromotionActivityVO promotionActivityVO) {
                // Entries without a url are ignored.
                if (promotionActivityVO.getUrl() != null) {
                    WebActivity.go(MainActivity.this, promotionActivityVO.getTitle(), promotionActivityVO.getUrl());
                }
            }
        });
    }

    private void addOrderListener() {
        // Registered on the nested order layout returned by orderLayout(), not on the outer page
        // wrapper.
        orderLayout().setCallBack(new MainActivityOrderLayout.MainActivityOrderLayoutCallBack() {
            @Override
            public void allPayPullUpRefresh() {
                // Pull-up loads the next page: with nothing loaded it requests page 1, and after
                // page 3 it requests page 4.
                loadAllOrderData(allOrderGroupListVO == null ? 1 : allOrderGroupListVO.getPageNumber() + 1);
            }

            @Override
            public void allPayPullDownRefresh() {
                // Pull-down always restarts at page 1.
                loadAllOrderData(1);
            }

            @Override
            public void waitPayPullUpRefresh() {
                // Pull-ups on the wait, completed and uncomplete lists send a usage event first;
                // pull-downs and the all list do not.
                MobEventTools.refreshWaitPayOrdersByUser(MainActivity.this);
                loadWaitOrderData(waitOrderRequestResultVO == null ? 1 : waitOrderRequestResultVO.getPageNumber() + 1);
            }

            @Override
            public void waitPayPullDownRefresh() {
                loadWaitOrderData(1);
            }

            @Override
            public void completePayPullUpRefresh() {
                MobEventTools.refreshCompletedOrdersByUser(MainActivity.this);
                loadCompleteOrderData(completeOrderRequestResultVO == null ? 1 : completeOrderRequestResultVO.getPageNumber() + 1);
            }

            @Override
            public void completePayPullDownRefresh() {
                loadCompleteOrderData(1);
            }

            @Override
            public void unCompletePullUpRefresh() {
                MobEventTools.refreshUnCompleteOrdersByUser(MainActivity.this);
                loadUnCompleteOrderData(unCompleteOrderRequestResultVO == null ? 1 : unCompleteOrderRequestResultVO.getPageNumber() + 1);
            }

            @Override
            public void unCompletePullDownRefresh() {
                loadUnCompleteOrderData(1);
            }

            @Override
            public void clickCancelOrder(OrderVO order) {
                cancelOrder(order);
            }

            @Override
            public void clickPayOrder(OrderVO order) {
                Intent intent;
                // fatherId 0 marks a single order. A non-zero value marks one leg of a round trip,
                // whose pay screen also receives the father id. Both screens receive the order's
                // own id.
                if (order.getFatherId() == 0) {
                    intent = new Intent(MainActivity.this, PayOrderActivity.class);
                } else {// 往返订单
                    intent = new Intent(MainActivity.this, PayRoundOrderActivity.class);
                    intent.putExtra("fatherOrderId", order.getFatherId());
                }
                intent.putExtra("orderId", order.getId());
                startActivity(intent);
            }

            @Override
            public void clickContact() {
                IntentTools.showCallPhoneDialog(MainActivity.this, Global.PHONE);
                MobEventTools.callServicePhone(MainActivity.this);
            }

            @Override
            public void clickDeleteOrder(int listType, OrderVO order) {
                deleteOrder(listType, order);
            }

            @Override
            public void clickOrder(OrderVO order) {
                Intent intent;
                // For a round trip, the detail screen is keyed by the father id instead of the
                // order id; in both cases the order itself is also sent as JSON under orderVO.
                if (order.getFatherId() == 0) {
                    intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", order.getId());
                } else {
                    intent = new Intent(MainActivity.this, RoundOrderDetailActivity.class);
                    intent.putExtra("orderId", order.getFatherId());
                }
                intent.putExtra("orderVO", JSON.toJSONString(order));
                startActivity(intent);
                MobEventTools.seeOrderDetail(MainActivity.this);
            }

            @Override
            public void clickRefund(OrderVO order) {
                refundOrder(order);
            }

            @Override
            public void clickEvaluateOrder(OrderVO order) {
                Intent intent = new Intent(MainActivity.this, EvaluateOrderActivity.class);
                intent.putExtra("orderVO", JSON.toJSONString(order));
                startActivity(intent);
            }

            @Override
            public void clickReplayOrder(OrderVO order) {
            }

            @Override
            public void clickReturnOrder(OrderGroupVO order) {
                Intent intent = new Intent(MainActivity.this, OrderReturnDetailActivity.class);
                // Return-order screens receive the whole group as JSON under orderGroupVO rather
                // than an id.
                intent.putExtra("orderGroupVO", JSON.toJSONString(order));
                startActivity(intent);
            }

            @Override
            public void clickPayReturnOrder(OrderGroupVO order) {
                Intent intent = new Intent(MainActivity.this, PayReturnOrderActivity.class);
                intent.putExtra("orderGroupVO", JSON.toJSONString(order));
                startActivity(intent);
            }

            @Override
            public void clickCancelReturnOrder(OrderGroupVO order) {
                cancelReturnOrder(order);
            }
        });
    }

    private void showData() {
        // Draws whatever the managers and fields already hold, before any network reply arrives;
        // weather starts as null until loadWeather succeeds.
        uiDesigner.homeLayout.showAdData();
        showSearchData();
        uiDesigner.homeLayout.showHistoryData();
        showAmusementData();
        uiDesigner.homeLayout.showWeatherData(null);
        showUserInfoData();
    }

    private void loadData() {
        loadAdData();
        // The located city is used when it has a value; otherwise the city held by CityManager is
        // used.
        loadWeather(UserViewModel.locationCity.getValue() != null ? UserViewModel.locationCity.getValue() : CityManager.city);
        loadAmusementData();
        loadStationAreaData();
        // Order and promotion lists belong to a user, so they load only when one is signed in, and
        // each order list starts at page 1.
        if (MyInfoManager.getUserVO(this) != null) {
            loadAllOrderData(1);
            loadWaitOrderData(1);
            loadCompleteOrderData(1);
            loadUnCompleteOrderData(1);
            loadMyPromotionActivitys();
        }
    }

    // ---------------- 首页 ----------------

    public void showSearchData() {
        // Redraws the search bar from startSearchItem, endSearchItem and goDate.
        uiDesigner.homeLayout.showSearchData(startSearchItem, endSearchItem, goDate);
    }

    private void searchTicket() {
        MobEventTools.searchTicket(this);
        // History is recorded only when both places are set, but the query screen opens in every
        // case, even with a null start or end.
        if (startSearchItem != null && endSearchItem != null) {
            SearchHistoryManager.addTicketSearchHistory(startSearchItem, endSearchItem);
        }
        TicketQueryActivity.start(this, startSearchItem, endSearchItem, goDate);
    }

    private void loadAdData() {
        LoadAdListDataRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // showAdData takes no argument, so the parsed list is stored in ADManager
                    // before the redraw; a failure leaves the previous ads on screen.
                    ADManager.setAdVOs((ArrayList<AdVO>) JSON.parseArray(JSONTools.getValueByKey(json, "result"), AdVO.class));
                    uiDesigner.homeLayout.showAdData();
                }
            }
        });
    }

    /**
     * 天气：整个响应为 WeatherListVO，status 为 "1" 时有效
     */
    public void loadWeather(String cityName) {
        // The request uses the application context; the callback still updates this activity's
        // layouts.
        LoadWeatherRequest.loadGdWeather(getApplicationContext(), cityName, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // Validity is judged by the status field, not by the request result: only status
                // "1" lets the reply through.
                if ("1".equals(JSONTools.getValueByKey(json, "status"))) {
                    WeatherListVO weatherListVO = JSON.parseObject(json, WeatherListVO.class);
                    // With no live entries nothing is redrawn, and both pages keep their earlier
                    // weather.
                    if (weatherListVO.getLives() == null || weatherListVO.getLives().isEmpty()) {
                        return;
                    }
                    uiDesigner.homeLayout.showWeatherData(weatherListVO);
                    // Only the first live entry is used; for example, weather 晴 and temperature 25
                    // give "晴    25℃" on the station page.
                    uiDesigner.discoverLayout.showWeather(String.format("%s    %s℃",
                            weatherListVO.getLives().get(0).getWeather(), weatherListVO.getLives().get(0).getTemperature()));
                }
            }
        });
    }

    /**
     * 推荐、旅游、美食、特产、酒店(分类 1~5)
     */
    public void loadAmusementData() {
        // Fires five separate requests, one per category; each callback writes only its own
        // category, so the order of replies does not matter.
        for (int categoryId = 1; categoryId <= 5; categoryId++) {
            // Copied into a final local because the anonymous callback can only capture final or
            // effectively final variables, and the loop variable changes.
            final int category = categoryId;
            LoadAmusementListDataRequest.load(this, CityManager.getCityCode(), category, -1, -1, true, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String json) {
                    // A failed category keeps its previous list and is not redrawn.
                    if (result != XHttpHandler.Result.SUCCESS) {
                        return;
                    }
                    ArrayList<AmusementVO> list = (ArrayList<AmusementVO>) JSON.parseArray(JSONTools.getValueByKey(json, "result"), AmusementVO.class);
                    // Categories 1 to 4 have their own cases; category 5 reaches default and fills
                    // the hotel list.
                    switch (category) {
                        case 1:
                            AmusementManager.setRecommendVOs(list);
                            uiDesigner.homeLayout.showRecommendData();
                            break;
                        case 2:
                            AmusementManager.setTravelVOs(list);
                            uiDesigner.homeLayout.showTravelData();
                            break;
                        case 3:
                            AmusementManager.setLocalCateVOs(list);
                            uiDesigner.homeLayout.showLocalCateData();
                            break;
                        case 4:
                            AmusementManager.setLocalSpecialtyVOs(list);
                            uiDesigner.homeLayout.showLocalSpecialtyData();
                            break;
                        default:
                            AmusementManager.setHotelVOs(list);
                            uiDesigner.homeLayout.showHotelData();
                            break;
                    }
                }
            });
        }
    }

    private void showAmusementData() {
        uiDesigner.homeLayout.showRecommendData();
        uiDesigner.homeLayout.showTravelData();
        uiDesigner.homeLayout.showLocalCateData();
        uiDesigner.homeLayout.showLocalSpecialtyData();
        uiDesigner.homeLayout.showHotelData();
    }

    // ---------------- 站场 ----------------

    public void showDiscoverCity(String cityName) {
        uiDesigner.discoverLayout.showCity(cityName);
    }

    public void loadStationAreaData() {
        StationRequest.loadStationList(this, CityManager.getCityId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // Unlike the other loads, a failure still redraws the station list, passing null.
                ArrayList<StationAreaVO> list = null;
                if (result == XHttpHandler.Result.SUCCESS) {
                    list = (ArrayList<StationAreaVO>) JSON.parseArray(JSONTools.getValueByKey(json, "result"), StationAreaVO.class);
                }
                uiDesigner.discoverLayout.showData(list);
            }
        });
    }

    // ---------------- 我的 ----------------

    public void showUserInfoData() {
        uiDesigner.myLayout.showData();
    }

    public void loadMyPromotionActivitys() {
        // Guarded here as well because the method is public and can be reached while signed out,
        // not only through loadData.
        if (MyInfoManager.getUserVO(this) == null) {
            return;
        }
        LoadMyPromotionActivitysRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    PromotionActivitysManager.setPromotionActivityVOs((ArrayList<PromotionActivityVO>) JSON.parseArray(
                            JSONTools.getValueByKey(json, "result"), PromotionActivityVO.class));
                    showUserInfoData();
                }
            }
        });
    }

    public void clearMyRromotationActivitys() {
        // Empties the stored list and redraws the my page so no old entries stay visible.
        PromotionActivitysManager.clear();
        showUserInfoData();
    }

    // ---------------- 订单 ----------------

    public void clearAllOrderData() {
        // Nulling the four results makes the next pull-up start at page 1 again, and each list is
        // redrawn with null.
        allOrderGroupListVO = null;
        waitOrderRequestResultVO = null;
        completeOrderRequestResultVO = null;
        unCompleteOrderRequestResultVO = null;
        orderLayout().showAllOrderData(null);
        orderLayout().showWaitOrderData(null);
        orderLayout().showCompleteOrderData(null);
        orderLayout().showUnCompleteOrderData(null);
    }

    public void loadAllOrderData(final int pageNumber) {
        // The spinner is shown before the request and turned off in the callback on success and
        // failure alike.
        orderLayout().uiDesigner.allListView.setRefreshing(true);
        // Same flow as the other three order loads, which differ only in the second argument and
        // the OrderListTools method that combines the page.
        OrderRequest.loadOrderList(this, "", pageNumber, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String message) {
                // On failure the previous result is kept and shown again. On success,
                // OrderListTools combines the page with it, using pageNumber: 1 after a pull-down,
                // or the stored page plus one after a pull-up.
                if (result == XHttpHandler.Result.SUCCESS)
                    allOrderGroupListVO = OrderListTools.addWaitOrderAll(allOrderGroupListVO, pageNumber, message);
                orderLayout().uiDesigner.allListView.setRefreshing(false);
                orderLayout().showAllOrderData(allOrderGroupListVO);
            }
        });
    }

    public void loadWaitOrderData(final int pageNumber) {
        orderLayout().uiDesigner.waitForPayListView.setRefreshing(true);
        OrderRequest.loadOrderList(this, "unpay", pageNumber, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String message) {
                if (result == XHttpHandler.Result.SUCCESS)
                    waitOrderRequestResultVO = OrderListTools.addWaitOrderAll(waitOrderRequestResultVO, pageNumber, message);
                orderLayout().uiDesigner.waitForPayListView.setRefreshing(false);
                orderLayout().showWaitOrderData(waitOrderRequestResultVO);
            }
        });
    }

    public void loadCompleteOrderData(final int pageNumber) {
        orderLayout().uiDesigner.completedListView.setRefreshing(true);
        OrderRequest.loadOrderList(this, "completed", pageNumber, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String message) {
                if (result == XHttpHandler.Result.SUCCESS)
                    completeOrderRequestResultVO = OrderListTools.addAll(completeOrderRequestResultVO, pageNumber, message);
                orderLayout().uiDesigner.completedListView.setRefreshing(false);
                orderLayout().showCompleteOrderData(completeOrderRequestResultVO);
            }
        });
    }

    public void loadUnCompleteOrderData(final int pageNumber) {
        orderLayout().uiDesigner.unCompletedListView.setRefreshing(true);
        OrderRequest.loadOrderList(this, "uncomplete", pageNumber, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String message) {
                if (result == XHttpHandler.Result.SUCCESS)
                    unCompleteOrderRequestResultVO = OrderListTools.addAll(unCompleteOrderRequestResultVO, pageNumber, message);
                orderLayout().uiDesigner.unCompletedListView.setRefreshing(false);
                orderLayout().showUnCompleteOrderData(unCompleteOrderRequestResultVO);
            }
        });
    }

    private void cancelOrder(final OrderVO orderVO) {
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog xCustomDialog) {
                // Only position 0 sends the request; any click dismisses the dialog.
                if (type == 0) {
                    OrderRequest.cancelOrder(MainActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            // Success needs all three: a SUCCESS result, a non-null message, and
                            // the text success inside it; otherwise nothing is refreshed.
                            if (result != XHttpHandler.Result.SUCCESS || message == null || !message.contains("success"))
                                return;
                            // A cancelled order changes the all and wait lists, so both reload
                            // from page 1.
                            loadAllOrderData(1);
                            loadWaitOrderData(1);
                        }
                    });
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", "是否取消（" + orderVO.getStartStationName() + "-" + orderVO.getEndStationName() + "）的车票", "确认", "再想想").show();
    }

    private void deleteOrder(final int type, final OrderVO orderVO) {
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog xCustomDialog) {
                if (position == 0) {
                    OrderRequest.deleteOrder(MainActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            if (result != XHttpHandler.Result.SUCCESS || message == null || !message.contains("success")) {
                                // On failure only the MobEventTools event is sent; no list
                                // reloads.
                                MobEventTools.deleteOrderFail(MainActivity.this);
                                return;
                            }
                            // type：0 全部，1 已完成，2 已失效
                            loadAllOrderData(1);
                            // The all list always reloads; type 1 also reloads the completed list,
                            // type 2 the uncomplete list, and type 0 both.
                            if (type == 0 || type == 1) {
                                loadCompleteOrderData(1);
                            }
                            if (type == 0 || type == 2) {
                                loadUnCompleteOrderData(1);
                            }
                        }
                    });
                    // Sent right after the request is issued, whatever its outcome.
                    MobEventTools.deleteOrder(MainActivity.this);
                }
                xCustomDialog.dismiss();
            }
        }, true, "是否删除订单？", "删除订单后将不在显示该订单记录", "确认", "再想想").show();
    }

    private void refundOrder(final OrderVO orderVO) {
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog xCustomDialog) {
                if (type == 0) {
                    OnXHttpHandlerCallBack callBack = new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            // On success the all and completed lists reload and the refund hint is
                            // shown; any other outcome only sends the failure event.
                            if (result == XHttpHandler.Result.SUCCESS && message != null && message.contains("success")) {
                                loadAllOrderData(1);
                                loadCompleteOrderData(1);
                                showHintDialog("申请退票成功，退款将在3-15个工作日内返还，请留意");
                            } else {
                                MobEventTools.refundOrderFail(MainActivity.this);
                            }
                        }
                    };
                    // 往返订单按父订单退票
                    if (orderVO.getFatherId() != 0) {
                        OrderRequest.refundRoundOrder(MainActivity.this, orderVO.getFatherId(), callBack);
                    } else {
                        OrderRequest.refundOrder(MainActivity.this, orderVO.getId(), callBack);
                    }
                    MobEventTools.refundOrder(MainActivity.this);
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", VersionsManager.getRefundNotice(this), "确认", "再想想").show();
    }

    private void cancelReturnOrder(final OrderGroupVO orderGroupVO) {
        // Nothing happens for a null group or one with no orders, since the first order supplies
        // the id and the station names.
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty())
            return;
        // The first order stands for the group in the request and in the dialog text, which
        // appends the order count, for example X 2 for two tickets.
        final OrderVO orderVO = orderGroupVO.getOrders().get(0);
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog xCustomDialog) {
                if (type == 0) {
                    OrderRequest.cancelReturnOrder(MainActivity.this, orderVO.getId(), orderGroupVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            if (result != XHttpHandler.Result.SUCCESS || message == null || !message.contains("success"))
                                return;
                            // Same refresh as a plain cancel: the all and wait lists reload from
                            // page 1.
                            loadAllOrderData(1);
                            loadWaitOrderData(1);
                        }
                    });
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", "是否取消（" + orderVO.getStartStationName() + "-" + orderVO.getEndStationName() + "）的车票 X " + orderGroupVO.getOrders().size(), "确认", "再想想").show();
    }

    /**
     * A one-button notice whose click only closes it.
     */
    private void showHintDialog(String hint) {
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog xCustomDialog) {
                xCustomDialog.dismiss();
            }
        }, true, "提示", hint, "确定").show();
    }

    @Override
    public void onEventMainThread(Object event) {
        // The base class handles the event first, then MainActivityEventBusTools acts on it for
        // this screen.
        super.onEventMainThread(event);
        MainActivityEventBusTools.dispose(this, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to QuitTools, so it never finishes this activity
        // directly; quitting goes through the callback set in addListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitTools.touchBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base onDestroy, so RUNNING is false once this screen is gone.
        RUNNING = false;
    }

    /**
     * 打开订单页的待支付列表
     */
    public static void startToOrderPayList(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("to_wait_pay_order", true);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP with SINGLE_TOP reuses an
        // existing MainActivity, which then gets onNewIntent instead of a new onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
