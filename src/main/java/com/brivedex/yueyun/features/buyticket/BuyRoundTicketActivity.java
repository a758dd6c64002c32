/*
 * Runs the order screen for a round trip, where an outbound ticket and a return ticket are booked
 * in one order. onCreate reads both tickets and their stations from JSON intent extras. It then
 * starts asynchronous requests for saved passengers, insurance configuration and options, the
 * reminder text and the health-pledge switch. Taps on passengers, free child tickets and insurance
 * change shared fields, mainly the oldSelect flags on the items of passengerVOs. Each change then
 * calls OrderPriceUtils.calculateOrderRoundPrice, whose returned passenger-id JSON is stored for
 * submission. submitOrder passes through login, passenger, departure-time, health-pledge and
 * insurance gates, with each dialog calling it again, before it places the order and opens the
 * round-order detail screen.
 */
package com.brivedex.yueyun.features.buyticket;

import android.content.Context;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.DensityUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.NewPassengerActivity;
import com.brivedex.yueyun.activity.RTFActivity;
import com.brivedex.yueyun.activity.RoundOrderDetailActivity;
import com.brivedex.yueyun.activity.SelectPassengerActivity;
import com.brivedex.yueyun.activity.SelectPrivilegeActivity;
import com.brivedex.yueyun.activity.ServiceFeeActivity;
import com.brivedex.yueyun.adapter.InsuranceGridAdapter;
import com.brivedex.yueyun.dialog.AgreeDialog;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.dialog.OperationDialog1;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.features.main.orderlist.OrderListActivity;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivitySubmitLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.GetTicketPassengerLayout;
import com.brivedex.yueyun.layout.dialoglayout.AgreeDialogLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.InsuranceRequest;
import com.brivedex.yueyun.request.LoadAppsConfigRequest;
import com.brivedex.yueyun.request.LoadOrderLockKindlyReminderRequest;
import com.brivedex.yueyun.request.LoadTakeRefundOrderAgreementRequest;
import com.brivedex.yueyun.request.LoadWebUrlsRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.PassengerRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.statusBar.ImmersionBar;
import com.brivedex.yueyun.statusBar.ScreenAdaptive;
import com.brivedex.yueyun.statusBar.StatusBarUtil;
import com.brivedex.yueyun.tools.CreateOrderTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.spann.SpannableStringUtils;
import com.brivedex.yueyun.vo.AddOrderVO;
import com.brivedex.yueyun.vo.CanBuyChildTicketVO;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.PlaceRoundOrderVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 来回购票
 */
public class BuyRoundTicketActivity extends BaseActivity {

    /**
     * Trip length in minutes, taken as a string from the outbound ticket's extra JSON under
     * "runtime". showOrderInfo parses it and divides by 60, so "150" is shown as about 2 hours.
     */
    private String runTime;
    private String backRunTime;
    /**
     * start() fills backStart from end and backEnd from start, so the return leg is the outbound
     * leg reversed. All four must be non-null, because showOrderInfo reads their city directly.
     */
    private TicketSearchHistoryItemVO start;
    private TicketSearchHistoryItemVO end;
    private TicketSearchHistoryItemVO backStart;
    private TicketSearchHistoryItemVO backEnd;
    /**
     * Outbound ticket. Its child tickets left, prices, station code and departure date drive the
     * child-ticket cap, insurance matching, the service-fee count and the 30-minute check.
     */
    TicketVO ticketVO;
    TicketVO backTicketVO;
    /**
     * Saved passengers, where selection lives in each item's oldSelect flag and handlers flip it
     * in place. The list stays null until loadPassengers succeeds. showData, showServiceFee and
     * the delete handler loop over it directly, so it must be loaded before they run.
     */
    ArrayList<PassengerVO> passengerVOs;
    /**
     * Order returned by placeOrder, serialized into the intent for RoundOrderDetailActivity.
     */
    private PlaceRoundOrderVO orderVO;
    private CanBuyChildTicketVO canBuyChildTicketVO;

    /**
     * Promotion chosen on the privilege screen, received through a SELECT_PRIVILEGE_SUCCESS event,
     * shown in extraPriceLayout and sent with placeOrder.
     */
    public MemberPromotionActivityVO memberPromotionActivityVO;
    public InsuranceVO defaultInsuranceVO;  // 票价落在保额区间内的默认保险
    /**
     * Null means no insurance. isShowBuyInsuranceDialog also treats an item whose id is -1 as no
     * insurance.
     */
    public InsuranceVO theSelectInsuranceVO;    // 选择的保险
    /**
     * The same list object is handed to InsuranceGridAdapter in initInsuranceGv. loadInsurance
     * therefore appends to it and notifies the adapter instead of replacing the reference, and it
     * must exist before that callback runs.
     */
    private List<InsuranceVO> insuranceVOS;  // 保险
    private InsuranceGridAdapter insuranceGridAdapter;

    public int goTicketCount;
    /**
     * Handed to SelectPrivilegeActivity together with the passenger list and outbound ticket.
     */
    public float goTicketPrice;
    /**
     * Set just before placeOrder and cleared in its callback and in showData. While it is true,
     * the submit button callback ignores taps.
     */
    private boolean isSubmiting;
    /**
     * Mirrors whether priceDetailLayout is visible. clickPrice toggles it, and a tap on the
     * panel's space view clears it.
     */
    private boolean isShowPriceDetail;
    /**
     * Null or empty makes submitOrder stop with a "please select passengers" toast. A
     * login-success event resets it to null.
     */
    private String passengerIdsJson;    // 参与购票的乘客passengerIdsJson
    /**
     * Refund-deadline text filled by the request in showOrderInfo and passed to the detail screen.
     * If the order finishes before that request returns, it is still null.
     */
    private String deadlineTime;

    /**
     * 儿童票总数及选择数
     */
    private int allChildTicketCount = 0;
    /**
     * Free child tickets chosen. The plus button keeps it no higher than allChildTicketCount or
     * the number of selected adult-type passengers. The minus button keeps it at zero or above.
     * Passenger toggles lower it to the number of selected passengers. It is sent to createOrder
     * as a string.
     */
    private int currentChildTicketCount = 0;
    /**
     * Toast shown when a change would leave more child-type than adult-type passengers selected.
     */
    private static final String childTicketCntLargeThenAdultTip = "儿童票数不可以大于成人票数";

    // 为"1"且未选择保险时，提交前弹窗推荐购买保险
    private String isEmptyAlert = "";
    /**
     * Starts true and becomes false only when the config value is "0". When false, the insurance
     * picker shows a toast and the empty-insurance prompt is skipped.
     */
    private boolean canBuyInsurance = true;
    /**
     * Server-supplied reason shown in that toast. When it is null, a fixed "insurance not
     * supported yet" message is shown instead.
     */
    private String canNotBuyInsurance;
    /**
     * True while the refund-agreement request is in flight. It is cleared in the callback whatever
     * the result.
     */
    private boolean isLoadAgreementing;
    /**
     * Set at the start of checkDepartureTimeLessThan30Min, so the departure-time gate runs at most
     * once per screen, including when parsing fails.
     */
    private boolean isTimeLessThan30MinShowed;
    /**
     * Config switch. When it is true, submitOrder goes through the health-pledge dialog, and that
     * dialog's confirm leads into the insurance prompt.
     */
    private boolean isHealthyLoad = false;
    /**
     * Rebuilt on each loadHealthyTravelNote call until the pledge is confirmed.
     */
    private BaseDialog healthyTravelDlg;
    /**
     * Number of service-fee units computed by the latest showServiceFee, passed to
     * ServiceFeeActivity.
     */
    int g_serviceFeeCnt = 0;
    /**
     * Checkbox state inside the pledge dialog. Cancel resets it to false.
     */
    private boolean isHealthyChecked = false;
    /**
     * Once true, loadHealthyTravelNote builds no further dialog and submitOrder goes past the
     * pledge gate.
     */
    private boolean isHealthyCheckedConfirm = false;

    /**
     * Views bound by ButterKnife from the round-trip layout's ids. onCreate uses them right after
     * setContentView.
     */
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_right_img)
    ImageView titleBarRightImg;
    @BindView(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @BindView(R.id.common_title_bar_line)
    View commonTitleBarLine;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.order_tip_layout)
    ConstraintLayout orderTipLayout;
    @BindView(R.id.refund_order_tip_layout)
    IconTextLayout refundOrderTipLayout;

    /**
     * Outbound and return cards: city, station, time, route and stop lines, all filled by
     * showOrderInfo.
     */
    @BindView(R.id.act_round_ticketquery_start_city_tv)
    TextView actRoundTicketqueryStartCityTv;
    @BindView(R.id.act_round_ticketquery_start_add_tv)
    TextView actRoundTicketqueryStartAddTv;
    @BindView(R.id.act_round_ticketquery_end_city_tv)
    TextView actRoundTicketqueryEndCityTv;
    @BindView(R.id.act_round_ticketquery_end_add_tv)
    TextView actRoundTicketqueryEndAddTv;
    @BindView(R.id.act_round_ticketquery_start_info_tv)
    TextView actRoundTicketqueryStartInfoTv;
    @BindView(R.id.act_round_ticketquery_path_info_tv)
    TextView actRoundTicketqueryPathInfoTv;
    @BindView(R.id.act_round_ticketquery_start_time_tv)
    TextView actRoundTicketqueryStartTimeTv;
    @BindView(R.id.act_round_ticketquery_half_circle_right_iv)
    ImageView actRoundTicketqueryHalfCircleRightIv;
    @BindView(R.id.act_round_ticketquery_half_circle_left_iv)
    ImageView actRoundTicketqueryHalfCircleLeftIv;
    @BindView(R.id.act_round_ticketquery_back_start_city_tv)
    TextView actRoundTicketqueryBackStartCityTv;
    @BindView(R.id.act_round_ticketquery_back_start_add_tv)
    TextView actRoundTicketqueryBackStartAddTv;
    @BindView(R.id.act_round_ticketquery_back_end_city_tv)
    TextView actRoundTicketqueryBackEndCityTv;
    @BindView(R.id.act_round_ticketquery_back_end_add_tv)
    TextView actRoundTicketqueryBackEndAddTv;
    @BindView(R.id.act_round_ticketquery_back_start_info_tv)
    TextView actRoundTicketqueryBackStartInfoTv;
    @BindView(R.id.act_round_ticketquery_back_start_time_tv)
    TextView actRoundTicketqueryBackStartTimeTv;
    @BindView(R.id.act_round_ticketquery_back_path_info_tv)
    TextView actRoundTicketqueryBackPathInfoTv;
    @BindView(R.id.act_ticket_round_detail_start_ll)
    LinearLayout actTicketRoundDetailStartLl;
    @BindView(R.id.act_ticket_round_detail_back_ll)
    LinearLayout actTicketRoundDetailBackLl;
    @BindView(R.id.act_ticket_round_detail_mid_line_rl)
    RelativeLayout actTicketRoundDetailMidLineRl;

    /**
     * The layout's uiDesigner grid, adapter and own passenger list are used directly by
     * addListener and the delete handler.
     */
    @BindView(R.id.passenger_layout)
    BuyTicketActivityPassengerLayout passengerLayout;   // 选择乘客
    /**
     * Shows only the selected passengers, as filled by showGetTicketPassenger.
     */
    @BindView(R.id.get_ticket_passenger_layout)
    public GetTicketPassengerLayout getTicketPassengerLayout;
    @BindView(R.id.extra_price_layout)
    BuyTicketActivityExplainLayout extraPriceLayout;    // 每个乘客的票呗，保险，服务费
    @BindView(R.id.priceDetail_layout)
    BuyTicketActivityPriceDetailLayout priceDetailLayout; // 价格明细
    @BindView(R.id.submit_layout)
    BuyTicketActivitySubmitLayout submitLayout; // 底部提交

    /**
     * Stepper for free child tickets. Its click handlers are set in addListener, and the count
     * text is rebuilt on every change.
     */
    @BindView(R.id.act_buyticket_child_count_minus_iv)
    ImageView childCountMinusIv;
    @BindView(R.id.act_buyticket_child_count_tv)
    TextView childCountTv;
    @BindView(R.id.act_buyticket_child_total_tv)
    TextView childTotal;
    @BindView(R.id.act_buyticket_child_count_plus_iv)
    ImageView childCountPlusIv;

    /**
     * Created in onCreate before statusBarFontWhite, which reuses it, so that method must not run
     * earlier.
     */
    private ImmersionBar mStatusBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes full screen before the content view is set.
        WindowsTools.fullScreen(BuyRoundTicketActivity.this);
        setContentView(R.layout.act_buy_round_ticket);

        ScreenAdaptive.resetDensity(this);

        mStatusBar = ImmersionBar.with(this);
        // Dark status-bar font is set first. Two lines below, statusBarFontWhite switches it to
        // white for the green title bar.
        mStatusBar.statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.lucency)
                .keyboardEnable(false, 19)
                .init();

        commonTitleBarLine.setVisibility(View.GONE);
        statusBarFontWhite();
        StatusBarUtil.fitsSystemWindows(titleBar);

        titleBarBack.setImageResource(R.mipmap.back_white);
        titleBar.setBackgroundResource(R.color.theme_green);

        titleBarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_white));

        // Both tickets must be present in the extras, because getExtra is called on each result
        // without a null check.
        ticketVO = JSONTools.parseObjectByString(getIntent().getStringExtra("ticketVO"), TicketVO.class);
        start = JSONTools.parseObjectByString(getIntent().getStringExtra("start"), TicketSearchHistoryItemVO.class);
        end = JSONTools.parseObjectByString(getIntent().getStringExtra("end"), TicketSearchHistoryItemVO.class);
        // Kept as a string. showOrderInfo calls Integer.parseInt on it, so the extra must hold a
        // plain integer.
        runTime = JSONTools.getValueByKey(ticketVO.getExtra(), "runtime");

        backTicketVO = JSONTools.parseObjectByString(getIntent().getStringExtra("backTicketVO"), TicketVO.class);
        backStart = JSONTools.parseObjectByString(getIntent().getStringExtra("backStart"), TicketSearchHistoryItemVO.class);
        backEnd = JSONTools.parseObjectByString(getIntent().getStringExtra("backEnd"), TicketSearchHistoryItemVO.class);
        backRunTime = JSONTools.getValueByKey(backTicketVO.getExtra(), "runtime");
        titleBarTitle.setText("订单详情");

        // These three requests and loadHealthyTravelSwitch are asynchronous. passengerVOs,
        // reminder text and insurance state are filled in later by their callbacks.
        loadPassengers();
        LoadKindlyReminderData();
        // Its callback starts loadInsurance, so the insurance list arrives only after the
        // configuration response.
        loadCanBuyInsurance();

        // Shows the real-name notice. Confirming it chains to the child-ticket notice.
        showTipDialog();
        // Creates insuranceVOS and its adapter, which loadInsurance's callback appends to and
        // refreshes.
        initInsuranceGv();

        // The cap for free child tickets comes from the outbound ticket only. The remaining count
        // goes in its own view, and the label keeps the "free child tickets N (left" prefix.
        allChildTicketCount = ticketVO.getChildTicketsLeft();
        childCountTv.setText("免费儿童票0张(余票");
        childTotal.setText("" + allChildTicketCount);
        // The answer decides which gate submitOrder uses before placing the order.
        loadHealthyTravelSwitch();
        // Needs the uiDesigner grids of passengerLayout and extraPriceLayout, which exist once the
        // layout is inflated.
        addListener();
    }

    @Override
    protected void initView() {
        // The insurance text starts as "no insurance selected", and the price detail panel starts
        // hidden, which matches isShowPriceDetail being false.
        passengerLayout.initialize();
        getTicketPassengerLayout.initialize();
        extraPriceLayout.initialize();
        extraPriceLayout.showInsurance("未选择保险");
        priceDetailLayout.initialize();
        priceDetailLayout.setVisibility(View.GONE);
        submitLayout.initialize();
        ViewUtils.addShadow(submitLayout, 12);
    }

    @Override
    protected void initListener() {
        titleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // Tapping the refund tip fetches the refund agreement and opens it in RTFActivity.
        refundOrderTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTakeRefundOrderAgreement();
            }
        });


        passengerLayout.setCallBack(new BuyTicketActivityPassengerLayout.BuyTicketActivityPassengerLayoutCallBack() {
            // Unselects the passenger with this id, then recounts over the whole list. If that
            // leaves more child-type than adult-type passengers, the passenger is re-selected and
            // a toast explains why. Example: one adult and one child selected, remove the adult,
            // giving 0 adults and 1 child, so the adult is restored.
            @Override
            public void deletePassenger(int passengerId) {
                // Stays -1 when no passenger has the id. Nothing is then unselected or restored.
                int index = -1;
                int selectCount = 0;
                for (int i = 0; i < passengerVOs.size(); i++) {
                    if (passengerId == passengerVOs.get(i).getId()) {
                        index = i;
                        passengerVOs.get(index).setOldSelect(false);
                        break;
                    }
                }
                // 成人票人数
                int adultCount = passengerAdultCount(passengerVOs);
                // 儿童票人数
                int childCount = passengerChildCount(passengerVOs);
                Log.i("fstYueyun", "儿童票：" + childCount + ",成人票：" + adultCount);
                if (childCount > adultCount) {
                    if (index != -1) {
                        passengerVOs.get(index).setOldSelect(true);
                    }
                    ToastTools.show(getApplicationContext(), childTicketCntLargeThenAdultTip);
                }
                passengerLayout.uiDesigner.addPassengerAdapter.notifyDataSetChanged();
                // Counts every selected passenger, not only adults, and lowers the free-child
                // count to that number. Example: 2 free child tickets with one passenger left
                // selected gives 1.
                for (int j = 0; j < passengerVOs.size(); j++) {
                    if (passengerVOs.get(j).isOldSelect()) {
                        selectCount += 1;
                    }
                }
                if (selectCount < currentChildTicketCount) {
                    currentChildTicketCount = selectCount;
                }
                childCountTv.setText("免费儿童票" + currentChildTicketCount + "张(余票");
                showServiceFee();
                showGetTicketPassenger();
                // The recalculation returns the passenger-id JSON that submitOrder needs. A null
                // or empty result blocks submission.
                passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(BuyRoundTicketActivity.this);
                // showData clears every selection when children outnumber adults. The restore step
                // above keeps that from happening here.
                showData();
            }

            @Override
            public void editPassenger(PassengerVO passengerVO) {
                // Opens the editor for this passenger. onActivityResult copies the edited fields
                // back for request and result code 1.
                NewPassengerActivity.start(BuyRoundTicketActivity.this, passengerVO);
            }

            @Override
            public void selectPassenger() {
                gotoSelectPassengerActivity();
            }
        });

        extraPriceLayout.setCallBack(new BuyTicketActivityExplainLayout.BuyTicketActivityExplainLayoutCallBack() {
            @Override
            public void selectPrivilege() {
                gotoSelectPrivilegeActivity();
            }

            @Override
            public void selectInsurance() {
                // 判断系统是否支持保险购买
                if (!canBuyInsurance) {
                    if(canNotBuyInsurance != null) {
                        ToastTools.show(getApplicationContext(),canNotBuyInsurance);
                    } else {
                        ToastTools.show(getApplicationContext(),"暂不支持购买保险");
                    }
                    return;
                }
            }

            @Override
            public void explainLayout() {
                loadTicketAgreement();
            }

            @Override
            public void couponLayout() {
                loadRealNameAgreement();
            }

            @Override
            public void serviceFeeInfo(int serviceFeePrice) {
                // The price argument is not used. The screen is opened with the count from the
                // latest showServiceFee.
                showServiceFeeInfo();
            }

            @Override
            public void clickBuyReturnTicket() {

            }

            @Override
            public void insuranceTip1() {
            }

            @Override
            public void insuranceTip2() {
            }
        });

        priceDetailLayout.setCallBack(new BuyTicketActivityPriceDetailLayout.BuyTicketActivityPriceDetailLayoutCallBack() {
            @Override
            public void clickSpaceView() {
                priceDetailLayout.setVisibility(View.GONE);
                isShowPriceDetail = false;
            }
        });

        submitLayout.setCallBack(new BuyTicketActivitySubmitLayout.BuyTicketActivitySubmitLayoutCallBack() {
            @Override
            public void clickPrice() {
                if (isShowPriceDetail) {
                    priceDetailLayout.setVisibility(View.GONE);
                    isShowPriceDetail = false;
                } else {
                    priceDetailLayout.setVisibility(View.VISIBLE);
                    isShowPriceDetail = true;
                }
            }

            @Override
            public void submit() {
                // While a placeOrder request is in flight, repeated taps are dropped.
                if (!isSubmiting) {
                    submitOrder();
                }
            }
        });
    }

    @Override
    protected void observeData() {

    }

    protected void statusBarFontWhite() {
        // Needs mStatusBar, which onCreate creates.
        mStatusBar.statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.text_white).init();
    }

    private void addListener() {
        // Grid taps on passengers. The last position of the layout's list is the add entry, and
        // every other position toggles that passenger's oldSelect.
        passengerLayout.uiDesigner.addPassengerGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 添加乘客
                if (position == passengerLayout.uiDesigner.passengerVOs.size() - 1) {
                    gotoSelectPassengerActivity();
                } else { // 取消或选乘客
                    if (passengerLayout.uiDesigner.passengerVOs.get(position).isOldSelect()) {
                        passengerLayout.uiDesigner.passengerVOs.get(position).setOldSelect(false);
                    } else {
                        passengerLayout.uiDesigner.passengerVOs.get(position).setOldSelect(true);
                    }
                    // The count below reads passengerVOs, not the layout's list. Unlike
                    // deletePassenger, this path does not call showData.
                    int selectCount = 0;
                    for (int i = 0; i < passengerVOs.size(); i++) {
                        if (passengerVOs.get(i).isOldSelect()) {
                            selectCount += 1;
                        }
                    }
                    // Same lowering as in deletePassenger: the free-child count never exceeds the
                    // number of selected passengers.
                    if (selectCount < currentChildTicketCount) {
                        currentChildTicketCount = selectCount;
                    }
                    childCountTv.setText("免费儿童票" + currentChildTicketCount + "张(余票");
                    passengerLayout.uiDesigner.addPassengerAdapter.notifyDataSetChanged();
                    passengerLayout.showData(passengerVOs);
                    showServiceFee();
                    showGetTicketPassenger();
                    passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(BuyRoundTicketActivity.this);
                }
            }
        });

        childCountMinusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero is the floor. Tapping minus at zero shows a "child ticket count is wrong"
                // toast instead.
                if (currentChildTicketCount <= 0) {
                    ToastTools.show(getApplicationContext(), "儿童票数量有误，请确认。");
                } else {
                    currentChildTicketCount -= 1;
                    childCountTv.setText("免费儿童票" + currentChildTicketCount + "张(余票");
                }
            }
        });

        childCountPlusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adults are counted here by the type text containing "成人票", not by rchType. A
                // null list gives 0 adults, so plus is refused.
                int adultTicketCnt = 0;
                for (int i = 0; passengerVOs != null && i < passengerVOs.size(); i++) {
                    if (passengerVOs.get(i).isOldSelect() && passengerVOs.get(i).getType().contains("成人票")) {
                        adultTicketCnt += 1;
                    }
                }

                // Remaining stock is checked before the adult limit. Example: 3 left, 1 chosen, 1
                // adult selected fails the adult check and shows "free child tickets may not
                // exceed adult tickets".
                if (currentChildTicketCount >= allChildTicketCount) {
                    ToastTools.show(getApplicationContext(), "超过当前剩余票数");
                } else if (currentChildTicketCount >= adultTicketCnt) {
                    ToastTools.show(getApplicationContext(), "免费儿童票不得超过成人票数");
                } else {
                    currentChildTicketCount += 1;
                    childCountTv.setText("免费儿童票" + currentChildTicketCount + "张(余票");
                }
            }
        });

        extraPriceLayout.uiDesigner.insuranceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice with toggle-off. Tapping the selected item clears it and sets
                // theSelectInsuranceVO to null. Tapping another item selects it and clears all the
                // others. Example: items A and B with A selected, tap B, then only B is selected.
                for (int i = 0; i < insuranceVOS.size(); i++) {
                    if (position == i) {
                        insuranceVOS.get(i).setSelect(!insuranceVOS.get(i).isSelect());
                        if (insuranceVOS.get(i).isSelect()) {
                            theSelectInsuranceVO = insuranceVOS.get(i);
                        } else {
                            theSelectInsuranceVO = null;
                        }
                    } else {
                        insuranceVOS.get(i).setSelect(false);
                    }
                }
                insuranceGridAdapter.notifyDataSetChanged();
                // Price and passenger JSON are recomputed, since the chosen insurance changed.
                passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(BuyRoundTicketActivity.this);
            }
        });

    }

    /**
     * 加载常用乘客信息，默认乘客自动选中
     */
    private void loadPassengers() {
        PassengerRequest.loadPassengerList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The "result" array is parsed into PassengerVO items. A null parse returns
                    // early, leaving passengerVOs null and skipping showData.
                    passengerVOs = (ArrayList<PassengerVO>) JSON.parseArray(JSONTools.getValueByKey(response, "result"), PassengerVO.class);
                    if (passengerVOs == null) {
                        return;
                    }

                    for (int i = 0; i < passengerVOs.size(); i++) {
                        PassengerVO passengerVO = passengerVOs.get(i);
                        // Passengers marked "Y" as default start out selected.
                        if (passengerVO.getIsDefault().equals("Y")) {
                            passengerVO.setOldSelect(true);
                        }
                    }
                    // Renders the list and runs the first price calculation. If the defaults
                    // include more children than adults, showData clears them all.
                    showData();
                }
            }
        });
    }

    private void LoadKindlyReminderData() {
        LoadOrderLockKindlyReminderRequest.load(BuyRoundTicketActivity.this,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        if (result == XHttpHandler.Result.SUCCESS) {
                            // The "result" object is passed as a string map to extraPriceLayout
                            // for display.
                            Map<String, String> map = JSON.parseObject(JSONTools.getValueByKey(response, "result"), Map.class);
                            extraPriceLayout.showKindlyReminder(map);
                        }
                    }
                });
    }

    /**
     * 判断系统是否支持保险购买
     * isAutoBind 为"1"时自动选中默认保险
     */
    private void loadCanBuyInsurance() {
        // The configuration is requested per station, using the outbound station code.
        LoadAppsConfigRequest.loadCanBuyInsurance(this, ticketVO.getStartStationCode(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    Map<String, Object> resultMap = JSON.parseObject(JSONTools.getValueByKey(response, "result"), Map.class);
                    if (resultMap == null) {
                        // An empty map makes each lookup return null, which concatenates to the
                        // text "null". That matches neither "1" nor "0", so canBuyInsurance keeps
                        // its value and isEmptyAlert does not enable the prompt.
                        resultMap = new HashMap<>();
                    }
                    // 是否允许购买保险
                    String isBind = resultMap.get("value") + "";
                    String isAutoBind = resultMap.get("isAutoBind") + "";
                    // The insurance list is loaded whatever "value" says. Only an isAutoBind of
                    // exactly "1" pre-selects the matching item.
                    loadInsurance("1".equals(isAutoBind));
                    isEmptyAlert = resultMap.get("isEmptyAlert") + "";
                    if ("1".equals(isBind)) {
                        canBuyInsurance = true;
                        extraPriceLayout.uiDesigner.insuranceGv.setVisibility(View.VISIBLE);
                    } else if ("0".equals(isBind)) {
                        canBuyInsurance = false;
                        // "0" hides the whole extraPriceLayout, not only the insurance grid, and
                        // keeps the server reason for the toast.
                        extraPriceLayout.setVisibility(View.GONE);
                        Object o = resultMap.get("reason");
                        canNotBuyInsurance = (o == null) ? null : o.toString();
                    }
                }
            }
        });
    }

    /**
     * Finds the first insurance whose inclusive lower-to-upper range holds the outbound ticket's
     * localCalPrice and stores it as defaultInsuranceVO. If auto-bind is on, that item is also
     * selected. Example: price 55 with ranges 0–50 and 50–100 matches the second. A price of 0
     * skips matching, but the list is still shown.
     */
    private void loadInsurance(final boolean isAutoBind) {
        InsuranceRequest.loadInsuranceList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    ArrayList<InsuranceVO> resultList = (ArrayList<InsuranceVO>) JSON.parseArray(JSONTools.getValueByKey(response, "result"), InsuranceVO.class);
                    if (resultList == null || resultList.isEmpty()) {
                        return;
                    }
                    for (InsuranceVO tmpVO : resultList) {
                        if (ticketVO != null) {
                            if (ticketVO.getLocalCalPrice() != 0) {
                                if (tmpVO != null && tmpVO.getRangeTopLimit() != null && tmpVO.getRangeLowerLimit() != null) {
                                    // Both sides are compared as float values, so both bounds are
                                    // inclusive.
                                    BigDecimal totalPriceBD = new BigDecimal(ticketVO.getLocalCalPrice());
                                    if (totalPriceBD.floatValue() >= tmpVO.getRangeLowerLimit().floatValue() && totalPriceBD.floatValue() <= tmpVO.getRangeTopLimit().floatValue()) {
                                        defaultInsuranceVO = tmpVO;
                                        if(isAutoBind) {
                                            theSelectInsuranceVO = tmpVO;
                                            theSelectInsuranceVO.setSelect(true);
                                        }
                                        // Stops at the first match, so when ranges overlap the
                                        // earlier item in the list wins.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The whole list is appended to the adapter's backing list, whether or not a
                    // default was found.
                    insuranceVOS.addAll(resultList);
                    insuranceGridAdapter.notifyDataSetChanged();
                    passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(BuyRoundTicketActivity.this);
                }
            }
        });
    }

    private void showTipDialog() {
        // This notice is cancelable. Its confirm dismisses it and only then checks the
        // child-ticket notice, so the two never show at once.
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object data, XCustomDialog xCustomDialog) {
                xCustomDialog.dismiss();
                showTipDialogNotSupportChildTicket();
            }
        }, true, "提示", "按相关规定，从2017年3月1日起已实行实名制购票，旅客购票时必须如实填写身份证信息，确保在车站内能通过身份证核验取票，如因录入身份证信息错误而造成取票不成功，旅客须承担相关的退改签费用。", "确认").show();
    }

    private void showTipDialogNotSupportChildTicket() {
        // Online child tickets count as unsupported when the half price parses below 1 or the
        // category id is 5. Example: "0.5" shows the notice. A null or empty half price depends
        // only on the category. A non-numeric half price makes parseFloat throw.
        int kindId = ticketVO.getCategoryId();
        String halfPrice = ticketVO.getHalfPrice();
        boolean isNoSupportHalf = (((halfPrice != null) && halfPrice.length() > 0 && Float.parseFloat(halfPrice) < 1) ||
                kindId == 5);
        if (isNoSupportHalf) {
            new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int which, Object data, XCustomDialog xCustomDialog) {
                    xCustomDialog.dismiss();
                }
            }, true, 1, "提示", "本车站暂不支持购买线上儿童票，如需在线购买，儿童票不享受优惠；您也可到车站窗口购买，车站窗口票价以车站规定为准，感谢您的谅解。", "我知道了").show();
        }
    }

    private void initInsuranceGv() {
        insuranceVOS = new ArrayList<>();
        insuranceGridAdapter = new InsuranceGridAdapter(insuranceVOS, this);
        // Three columns, with 10dp of spacing and padding converted to pixels.
        extraPriceLayout.uiDesigner.insuranceGv.setNumColumns(3);
        extraPriceLayout.uiDesigner.insuranceGv.setHorizontalSpacing(DensityUtils.dip2px(getApplicationContext(), 10.0));
        extraPriceLayout.uiDesigner.insuranceGv.setVerticalSpacing(DensityUtils.dip2px(getApplicationContext(), 10.0));
        extraPriceLayout.uiDesigner.insuranceGv.setPadding(DensityUtils.dip2px(getApplicationContext(), 10.0), DensityUtils.dip2px(getApplicationContext(), 10.0),
                DensityUtils.dip2px(getApplicationContext(), 10.0), DensityUtils.dip2px(getApplicationContext(), 10.0));
        extraPriceLayout.uiDesigner.insuranceGv.setAdapter(insuranceGridAdapter);
    }

    private void loadHealthyTravelSwitch() {
        LoadAppsConfigRequest.loadHealthyTravelSwitch(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String isBind;
                    // An empty or missing result becomes an empty map, so "value" turns into
                    // "null" and falls to the default branch.
                    Map<String, Object> resultMap = JSON.parseObject(JSONTools.getValueByKey(response, "result"));
                    if (resultMap == null) {
                        resultMap = new HashMap<>();
                    }
                    isBind = "" + resultMap.get("value");
                    // Only "0" and "1" change isHealthyLoad. Any other value leaves it as it was,
                    // false unless set before.
                    switch (isBind) {
                        case "0":
                            isHealthyLoad = false;
                            break;
                        case "1":
                            isHealthyLoad = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void gotoSelectPassengerActivity() {
        // Without a logged-in user, the login screen opens instead.
        if (MyInfoManager.getUserVO(BuyRoundTicketActivity.this) == null) {
            gotoLoginActivity();
            return;
        }
        Intent intent = new Intent(BuyRoundTicketActivity.this, SelectPassengerActivity.class);
        // The current list goes to the selection screen as JSON. A List posted on the event bus is
        // handled in onEventMainThread as the returned selection.
        intent.putExtra("passengerVOs", JSON.toJSONString(passengerVOs));
        startActivity(intent);
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void showServiceFee() {
        // For each selected passenger, counts one fee unit per leg whose relevant price is above
        // 40. Adults use the round-trip price. Child types with a positive half price use the half
        // price. Everyone else uses the round-trip price. Example: one adult with prices 45 out
        // and 35 back, plus a child with half price "22.5", gives 1 unit.
        int serviceFeeCnt = 0;
        for (int i = 0; i < passengerVOs.size(); i++) {
            if (passengerVOs.get(i).isOldSelect()) {

                if (passengerVOs.get(i).getType().contains("成人") && ticketVO.getRoundTripPrice() > 40) {
                    serviceFeeCnt += 1;
                } else if (passengerVOs.get(i).getType().contains("儿童") && ticketVO.getHalfPrice() != null && ticketVO.getHalfPrice().length() > 0 && Float.parseFloat(ticketVO.getHalfPrice()) > 0) {
                    if (Float.parseFloat(ticketVO.getHalfPrice()) > 40) {
                        serviceFeeCnt += 1;
                    }
                } else if (ticketVO.getRoundTripPrice() > 40) {
                    serviceFeeCnt += 1;
                }
                if (passengerVOs.get(i).getType().contains("成人") && backTicketVO.getRoundTripPrice() > 40) {
                    serviceFeeCnt += 1;
                } else if (passengerVOs.get(i).getType().contains("儿童") && backTicketVO.getHalfPrice() != null && backTicketVO.getHalfPrice().length() > 0 && Float.parseFloat(backTicketVO.getHalfPrice()) > 0) {
                    if (Float.parseFloat(backTicketVO.getHalfPrice()) > 40) {
                        serviceFeeCnt += 1;
                    }
                } else if (backTicketVO.getRoundTripPrice() > 40) {
                    serviceFeeCnt += 1;
                }

            }
        }
        g_serviceFeeCnt = serviceFeeCnt;
        // The service-fee row is hidden when no unit applies.
        if (serviceFeeCnt == 0) {
            extraPriceLayout.uiDesigner.serviceFeeLayout.setVisibility(View.GONE);
        } else {
            extraPriceLayout.uiDesigner.serviceFeeLayout.setVisibility(View.VISIBLE);
        }
        // The unit price comes from the outbound ticket's service fee, or 0 when it has none. It
        // is shown as "￥fee x count 份".
        extraPriceLayout.uiDesigner.serviceFeeLayout.showRight("￥" + (ticketVO.getServiceFee() == null ? (Object) 0 : (Object) ticketVO.getServiceFee().getFee()) + "x" + serviceFeeCnt + "份");

    }

    private void showGetTicketPassenger() {
        // A null list still clears the pickup view by passing null.
        if (passengerVOs == null) {
            getTicketPassengerLayout.showData(null);
            return;
        }
        ArrayList<PassengerVO> tmp = new ArrayList<>();
        for (PassengerVO vo : passengerVOs) {
            if (vo.isOldSelect()) {
                tmp.add(vo);
            }
        }
        getTicketPassengerLayout.showData(tmp);
    }

    /**
     * Counts selected rchType 1 and 2 passengers. If type 2 outnumbers type 1, it clears every
     * passenger's old and new selection and default mark. Example: 0 adults and 1 child clears
     * all. It then redraws the whole screen and recomputes the price.
     */
    private void showData() {
        int adult = 0;
        int child = 0;
        for (int i = 0; i < passengerVOs.size(); i++) {
            PassengerVO passengerVO = passengerVOs.get(i);
            if (passengerVO.getRchType() == 1 && passengerVO.isOldSelect()) {
                adult++;
            } else if (passengerVO.getRchType() == 2 && passengerVO.isOldSelect()) {
                child++;
            }
        }
        Log.i("fstYueyun", "showData - passengerVOs：" + passengerVOs);
        if (child > adult) { // 儿童票多于成人票时清空所有选择
            for (int i = 0; i < passengerVOs.size(); i++) {
                PassengerVO tmpVO = passengerVOs.get(i);
                tmpVO.setOldSelect(false);
                tmpVO.setNewSelect(false);
                tmpVO.setIsDefault("N");
            }
        }
        // Rendering resets the submit guard, so a redraw during a request allows another tap.
        isSubmiting = false;

        showOrderInfo();
        showGetTicketPassenger();
        passengerLayout.showData(passengerVOs);
        showServiceFee();
        extraPriceLayout.showPrivilegeData(memberPromotionActivityVO);
        submitLayout.showSubmitText("去付款");
        // The submit bar starts at zero here. The recalculation below happens only when passengers
        // exist.
        submitLayout.showData(0.0f, 0);
        ArrayList<String> tmp = new ArrayList<>(1);
        if (ticketVO.getStuPrice() > 0) {
            tmp.add("可售学生票");
        }
        if (ticketVO.getFavoPrice() != null) {
            tmp.add("可售优惠票");
        }
        tmp.isEmpty();

        // With an empty list, the recalculation is skipped and passengerIdsJson keeps its earlier
        // value.
        if (passengerVOs != null && passengerVOs.size() != 0) {
            passengerLayout.showData(passengerVOs);
            passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(BuyRoundTicketActivity.this);
            showGetTicketPassenger();
        }
    }

    private void showOrderInfo() {
        // Only ticketVO is checked for null. backTicketVO and the four station items must also be
        // non-null.
        if (ticketVO == null) {
            return;
        }
        Log.e("TAG", "showOrderInfo: " + ticketVO.getSchDateTime());
        actRoundTicketqueryStartAddTv.setText(ticketVO.getStartStationName());
        actRoundTicketqueryEndAddTv.setText(ticketVO.getDestinationStationName());
        actRoundTicketqueryBackStartAddTv.setText(backTicketVO.getStartStationName());
        actRoundTicketqueryBackEndAddTv.setText(backTicketVO.getDestinationStationName());

        // Asks for the station's refund cutoff in minutes before departure. The text is built
        // later in the callback.
        OrderRequest.getDeadlineTime(BuyRoundTicketActivity.this,
                ticketVO.getStartStationCode(),
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        if (result == XHttpHandler.Result.SUCCESS) {
                            JSONObject jsonObject = JSON.parseObject(JSONTools.getValueByKey(response, "result"));
                            // The cutoff is refundableTime minutes before schDateTime, taken in
                            // milliseconds. Example: 120 means two hours before departure. The
                            // cast requires the value to be an integer.
                            int time = (Integer) jsonObject.get("refundableTime");
                            deadlineTime = "部分站场不支持线上退票，如支持请在此时间前操作退票：" + TimeTools.timeStamp2Date(ticketVO.getSchDateTime() - time * 60 * 1000, "yyyy-MM-dd HH:mm");
                        } else {
                            // Any failure gives the fixed "online refund not supported" text
                            // instead of a time.
                            deadlineTime = "该客运站暂不支持线上退票";
                        }
                    }
                });

        // A missing city hides the label with INVISIBLE, so its space in the card is kept.
        if (start.getCity() != null) {
            actRoundTicketqueryStartCityTv.setText(start.getCity().getName());
        } else {
            actRoundTicketqueryStartCityTv.setVisibility(View.INVISIBLE);
        }
        if (end.getCity() != null) {
            actRoundTicketqueryEndCityTv.setText(end.getCity().getName());
        } else {
            actRoundTicketqueryEndCityTv.setVisibility(View.INVISIBLE);
        }
        if (backStart.getCity() != null) {
            actRoundTicketqueryBackStartCityTv.setText(backStart.getCity().getName());
        } else {
            actRoundTicketqueryBackStartCityTv.setVisibility(View.INVISIBLE);
        }
        if (backEnd.getCity() != null) {
            actRoundTicketqueryBackEndCityTv.setText(backEnd.getCity().getName());
        } else {
            actRoundTicketqueryBackEndCityTv.setVisibility(View.INVISIBLE);
        }

        TimeTools2.getDateByString(ticketVO.getDate() + " " + ticketVO.getDepartureTime(), "yyyy-MM-dd HH:mm");
        actRoundTicketqueryStartTimeTv.setText(TimeTools.timeStamp2Date(ticketVO.getSchDateTime(), "MM月dd日 HH:mm 出发"));
        // Integer division drops the remainder, so 150 minutes shows as about 2 hours.
        actRoundTicketqueryStartInfoTv.setText(ticketVO.getTicketCode() + "次" + "    直达" + "    约" +
                (Integer.parseInt(runTime) / 60) + "小时");
        actRoundTicketqueryPathInfoTv.setText("途径站点：" + ticketVO.getNodes());

        actRoundTicketqueryBackStartTimeTv.setText(TimeTools.timeStamp2Date(backTicketVO.getSchDateTime(), "MM月dd日 HH:mm 出发"));
        actRoundTicketqueryBackStartInfoTv.setText(backTicketVO.getTicketCode() + "次" + "    直达" + "    约" +
                (Integer.parseInt(backRunTime) / 60) + "小时");
        actRoundTicketqueryBackPathInfoTv.setText("途径站点：" + backTicketVO.getNodes());

        // The header price is the sum of both tickets' round-trip prices, drawn in red at 1.4
        // times the size after the ￥ sign.
        priceTv.setText(SpannableStringUtils.getBuilder("￥")
                .append((ticketVO.getRoundTripPrice() + backTicketVO.getRoundTripPrice()) + "")
                .setForegroundColor(ContextCompat.getColor(getApplicationContext(), R.color.text_red))
                .setProportion(1.4f)
                .create());
    }

    private void loadTakeRefundOrderAgreement() {
        // Reads "value" and "title" from the result and opens them in RTFActivity. The loading
        // flag is cleared whether or not the request succeeded.
        isLoadAgreementing = true;
        LoadTakeRefundOrderAgreementRequest.load(BuyRoundTicketActivity.this,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        if (result == XHttpHandler.Result.SUCCESS) {
                            String takeRefundOrderAgreement = JSONTools.getValueByKey(JSONTools.getValueByKey(response, "result"), "value");
                            String title = JSONTools.getValueByKey(JSONTools.getValueByKey(response, "result"), "title");
                            gotoRTFActivity(takeRefundOrderAgreement, title);
                        }
                        isLoadAgreementing = false;
                    }
                });
    }

    private void gotoRTFActivity(String value, String title) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", value);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    // 计算成人票数目
    private int passengerAdultCount(List<PassengerVO> tmp) {
        int result = 0;
        for (PassengerVO vo : tmp) {
            if (vo.getRchType() == 1 && vo.isOldSelect()) {
                result += 1;
            }
        }
        return result;
    }

    // 计算儿童票数目
    private int passengerChildCount(List<PassengerVO> tmp) {
        int result = 0;
        for (PassengerVO vo : tmp) {
            if (vo.getRchType() == 2 && vo.isOldSelect()) {
                result += 1;
            }
        }
        return result;
    }

    private void gotoSelectPrivilegeActivity() {
        // Privilege selection gets the outbound station and goTicketPrice. The chosen promotion
        // comes back through a SELECT_PRIVILEGE_SUCCESS event.
        SelectPrivilegeActivity.start(BuyRoundTicketActivity.this,
                passengerVOs,
                goTicketPrice,
                memberPromotionActivityVO,
                start.getStation(),
                ticketVO);
    }

    private void loadTicketAgreement() {
        // Same handling as the refund agreement, through the gpxy request. It has no loading flag.
        LoadWebUrlsRequest.gpxy(BuyRoundTicketActivity.this,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        if (result == XHttpHandler.Result.SUCCESS) {
                            String takeRefundOrderAgreement = JSONTools.getValueByKey(JSONTools.getValueByKey(response, "result"), "value");
                            String title = JSONTools.getValueByKey(JSONTools.getValueByKey(response, "result"), "title");
                            gotoRTFActivity(takeRefundOrderAgreement, title);
                        }
                    }
                });
    }

    private void loadRealNameAgreement() {
        // Same handling through the smzxy request, opened from the coupon row.
        LoadWebUrlsRequest.smzxy(BuyRoundTicketActivity.this,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        if (result == XHttpHandler.Result.SUCCESS) {
                            String realNameAgreement = JSONTools.getValueByKey(JSONTools.getValueByKey(response, "result"), "value");
                            String title = JSONTools.getValueByKey(JSONTools.getValueByKey(response, "result"), "title");
                            gotoRTFActivity(realNameAgreement, title);
                        }
                    }
                });
    }
    private void showServiceFeeInfo() {
        Intent intent = new Intent(this, ServiceFeeActivity.class);
        intent.putExtra("serviceFeeCount", g_serviceFeeCnt);
        startActivity(intent);
    }

    /**
     * 检查发车时间是否超过半小时，不足半小时时弹窗提示
     *
     * @return 发车时间是否超过半小时，若超过半小时，返回true
     */
    private boolean checkDepartureTimeLessThan30Min() {
        // The flag is set first, so the dialog can appear at most once even if the check below
        // fails.
        isTimeLessThan30MinShowed = true;
        if (ticketVO == null) {
            return true;
        }
        try {
            String sdf = "yyyyMMdd HH:mm";
            String date = ticketVO.getDate();
            // The date format follows the stored date: yyyy-MM-dd when it contains a dash,
            // otherwise yyyyMMdd.
            if (date.contains("-")) {
                sdf = "yyyy-MM-dd HH:mm";
            }
            Date departDate = TimeTools.getDateByTime(ticketVO.getDate() + " " + ticketVO.getDepartureTime(), sdf);
            if (departDate == null) {
                return true;
            }
            Date current = new Date();
            long diffTime = departDate.getTime() - current.getTime();
            // 距发车超过30分钟
            if (diffTime > 30 * 60 * 1000) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AgreeDialog dialog = new AgreeDialog(this, false);
        dialog.show();

        dialog.setCallBack(new AgreeDialogLayout.CallBack() {
            @Override
            public void clickBtn(int position) {
                dialog.dismiss();
                // Button 0 closes the whole screen. Button 1 calls submitOrder again, which skips
                // this check because the flag is already set.
                if (position == 0) {
                    finish();
                } else if (position == 1) {
                    submitOrder();
                }
            }
        });
        dialog.getLayout().setPositiveBtnIndex(1);
        dialog.getLayout().onAgreeChange(true);
        dialog.showData("提示", "尊敬的用户，您所购买的班次目前距离发车时间不足30分钟，请您确保有足够的时间到站检票上车。因车站等政策原因，我们无法提供该类订单的线上退票、改签服务，如需办理退票、改签，需于发车前自行前往发车站点的窗口进行办理。", "我已知悉", "取消", "继续购票");
        // False stops the current submission, which continues only through the dialog's button.
        return false;
    }

    /**
     * 健康出行承诺弹窗
     */
    private void loadHealthyTravelNote() {

        // Once the pledge is confirmed, nothing is built, and submitOrder goes past this gate.
        if (!isHealthyCheckedConfirm) {
            healthyTravelDlg = new BaseDialog(this) {
                @Override
                public int getLayoutResId() {
                    return R.layout.dlg_healthy_travel;
                }
            };
            // The dialog is shown only after the text request succeeds. A missing "value" displays
            // the text "null". A failed request shows nothing, and this submission stops.
            LoadAppsConfigRequest.loadHealthyTravelNote(this, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String response) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        String contentStr;
                        Map<String, Object> resultMap = JSON.parseObject(JSONTools.getValueByKey(response, "result"));
                        if (resultMap == null) {
                            resultMap = new HashMap<>();
                        }
                        contentStr = "" + resultMap.get("value");
                        TextView content = (TextView) healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_content);
                        content.setText(contentStr);
                        healthyTravelDlg.show();
                    }
                }
            });
            // Listeners are attached right away on the new dialog's views. The check image toggles
            // isHealthyChecked between the selected and unselected icons.
            final ImageView healthyCheck = (ImageView) healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_btn_check_iv);
            healthyCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isHealthyChecked) {
                        isHealthyChecked = false;
                        healthyCheck.setImageResource(R.mipmap.for_unselected);
                    } else {
                        isHealthyChecked = true;
                        healthyCheck.setImageResource(R.mipmap.for_selected);
                    }
                }
            });
            TextView healthyTravelCancel = (TextView) healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_cancel);
            TextView healthyTravelConfirm = (TextView) healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_confirm);
            // Cancel clears the checkbox and closes the dialog without confirming, so the next
            // submit shows a new dialog.
            healthyTravelCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isHealthyChecked = false;
                    healthyCheck.setImageResource(R.mipmap.for_unselected);
                    healthyTravelDlg.dismiss();
                }
            });
            healthyTravelConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm is accepted only with the checkbox ticked. It then continues into
                    // the insurance prompt, which carries the submission on, or submits at once
                    // when there is no prompt.
                    if (isHealthyChecked) {
                        isHealthyCheckedConfirm = true;
                        healthyTravelDlg.dismiss();
                        if (!isShowBuyInsuranceDialog()) submitOrder();
                    } else {
                        ToastTools.show(BuyRoundTicketActivity.this, "请勾选\"确认乘车人身体状况良好\"");
                    }
                }
            });
        }
    }

    /**
     * 是否显示 乘客购买保险弹窗
     *
     * @return 显示了弹窗时返回true
     */
    private boolean isShowBuyInsuranceDialog() {
        // The prompt needs four things: insurance allowed, none chosen or the id -1 item chosen,
        // isEmptyAlert exactly "1", and a default insurance. Without a default, it returns false
        // even when the other conditions hold.
        if (canBuyInsurance && (theSelectInsuranceVO == null || theSelectInsuranceVO.getId() == -1) &&
                (isEmptyAlert != null) && "1".equals(isEmptyAlert)) {
            if (defaultInsuranceVO != null) {
                String content = String.format("购买人身意外伤害保险￥%s/份", defaultInsuranceVO.getPrice());
                try {
                    // Looks for the shortest phrase running from "保额" to the first "万" in the item
                    // info and adds it as the maximum cover. Example: info with "保额20万" gives
                    // "…，最高保额20万。".
                    Pattern pattern = Pattern.compile("保额.*?万");
                    Matcher matcher = pattern.matcher(defaultInsuranceVO.getInfo());
                    if (matcher.find()) {
                        String queryMoney = matcher.group();
                        content = content + String.format("，最高%s", queryMoney);
                    }
                } catch (Exception ignored) {

                } finally {
                    content = content + "。";
                }
                new OperationDialog1(this,
                        new OnCustomDialogCallBack() {
                            @Override
                            public void click(int which, Object data, XCustomDialog xCustomDialog) {
                                // Button 0 selects the default insurance and recomputes the price.
                                // Either button clears isEmptyAlert, so the prompt shows once, and
                                // then calls submitOrder again.
                                if (which == 0) {
                                    theSelectInsuranceVO = defaultInsuranceVO;
                                    passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(BuyRoundTicketActivity.this);
                                }
                                isEmptyAlert = "";  // 之后不再显示保险购买弹窗
                                xCustomDialog.dismiss();
                                submitOrder();
                            }
                        }, false, "购买出行保障 全程无忧", content, "去购买", "下次再说").show();
                return true;
            }
        }
        return false;
    }

    private void gotoTicketDetailActivity() {
        // The order and refund-deadline text go to the detail screen, and this screen then closes.
        Intent intent = new Intent(this, RoundOrderDetailActivity.class);
        intent.putExtra("orderVO", JSON.toJSONString(orderVO))
                .putExtra("deadlineTime", deadlineTime);
        startActivity(intent);
        finish();
    }

    private void checkToPayOrderList(String response) {
        // Only two duplicate-ID lock messages get a dialog offering to open the pending-payment
        // list. Other failures, or a response with no errorMsg, show nothing here.
        String errorMsg = JSONTools.getValueByKey(response, "errorMsg");
        if (errorMsg == null) {
            return;
        }
        if (errorMsg.contains("同一证件号不能锁多张票") || errorMsg.contains("一个班次只允许同一有效证件购一张车票")) {
            new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int which, Object data, XCustomDialog xCustomDialog) {
                    // Choosing jump closes this screen and opens OrderListActivity. Either choice
                    // dismisses the dialog.
                    if (which == 0) {
                        finish();
                        startActivity(new Intent(BuyRoundTicketActivity.this, OrderListActivity.class));
                    }
                    xCustomDialog.dismiss();
                }
            }, true, 2, "提示", errorMsg + "是否跳转至待支付列表?", "跳转", "取消").show();
        }
    }

    /**
     * event bus
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        // A List is taken as the passenger selection returned from SelectPassengerActivity. If it
        // has more child-type than adult-type selections, it is rejected whole and the previous
        // list stays.
        if (obj instanceof List) {
            ArrayList<PassengerVO> tmpList = (ArrayList<PassengerVO>)obj;
            Log.i("fstYueyun", "onEventMainThread - 选择乘客 返回 tmpList：" + tmpList);
            // 成人票数目
            int adultCount = passengerAdultCount(tmpList);
            // 儿童票数目
            int childCount = passengerChildCount(tmpList);
            if (childCount > adultCount) {
                ToastTools.show(this, childTicketCntLargeThenAdultTip);
                return;
            }
            // 成人票 >= 儿童票
            passengerVOs = tmpList;
            showData();
        }
        if (obj instanceof String) {
            // This screen posts "BuyTicketActivity_order_create" on success, not this string, so
            // its own post does not trigger this finish.
            if (obj.equals("BuyReturnTicketActivity_order_create")) {
                finish();
            }

            // After a new login the list is emptied and the id JSON cleared, so submitOrder asks
            // for passengers again until a new selection arrives.
            if (obj.equals("LoginActivity_login_success")) {
                if (passengerVOs != null) {
                    passengerVOs.clear();
                }
                passengerIdsJson = null;
            }
        }

        if (obj instanceof Map) {
            Map<String, Object> map = (Map) obj;
            // The map's "type" picks the event. A privilege result updates the promotion display
            // and recomputes the price only when passengers exist. An insurance result replaces
            // the choice and recomputes.
            if (((int) map.get("type")) == EventBusFlag.SELECT_PRIVILEGE_SUCCESS) {
                memberPromotionActivityVO = (MemberPromotionActivityVO) map.get("data");
                extraPriceLayout.showPrivilegeData(memberPromotionActivityVO);
                if (passengerVOs != null && passengerVOs.size() != 0) {
                    passengerLayout.showData(passengerVOs);
                    passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(this);
                }

            } else if(((int) map.get("type")) == EventBusFlag.SELECT_INSURANCE_SUCCESS) {
                theSelectInsuranceVO = (InsuranceVO) map.get("data");
                passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加乘客或更新乘客
        if (requestCode == 1 && resultCode == 1) {
            PassengerVO passengerVO = JSONTools.parseObjectByString(data.getStringExtra("passengerVO"), PassengerVO.class);
            if (passengerVO == null) return;
            for (PassengerVO vo : passengerVOs) {
                if (vo.getId() == passengerVO.getId()) {
                    vo.setIdcard(passengerVO.getIdcard());
                    vo.setName(passengerVO.getName());
                    vo.setPhone(passengerVO.getPhone());
                    vo.setRchType(passengerVO.getRchType());
                    vo.setType(passengerVO.getType());
                    vo.setWithbaby(passengerVO.getWithbaby());
                    vo.setYzfType(passengerVO.getYzfType());
                    passengerLayout.showData(passengerVOs);
                    showGetTicketPassenger();
                    passengerIdsJson = OrderPriceUtils.calculateOrderRoundPrice(this);
                    return;
                }
            }
        }
    }

    private void submitOrder() {
        // 判断是否登录
        if (MyInfoManager.getUserVO(BuyRoundTicketActivity.this) == null) {
            gotoLoginActivity();
            return;
        }
        // 没有选购乘客
        if (passengerIdsJson == null || passengerIdsJson.isEmpty()) {
            ToastTools.show(this, "请选择乘客");
            return;
        }

        for (PassengerVO vo : passengerVOs) {
        }

        // 离发车时间还差不到半个小时提示升级为一个弹窗，不可延后
        if (!isTimeLessThan30MinShowed) {
            if (!checkDepartureTimeLessThan30Min()) {
                return;
            }
        }

        // With the pledge switch on, the insurance prompt is reached only from the pledge's
        // confirm handler. The else branch is not taken here.
        if (isHealthyLoad) {
            loadHealthyTravelNote();
            // After confirmation, loadHealthyTravelNote does nothing, so this check lets the flow
            // continue.
            if (!isHealthyCheckedConfirm) {
                return;
            }
        } else {
            if (isShowBuyInsuranceDialog()) {
                return;
            }
        }

        // 创建订单
        AddOrderVO addOrderVO = CreateOrderTools
                .createOrder(this, start,
                        end,
                        ticketVO,
                        backTicketVO,
                        passengerIdsJson,
                        currentChildTicketCount+"",
                        theSelectInsuranceVO);

        // 订单VO为空
        if (addOrderVO == null) {
            // A null order is reported with the same "please select passengers" toast as an empty
            // selection.
            ToastTools.show(getApplicationContext(), "请选择乘客");
            return;
        }
        addOrderVO.setStudentTicket(false);
        // The guard and the "submitting" label are set before the request, and the callback undoes
        // both.
        isSubmiting = true;
        submitLayout.showSubmitText("正在提交");
        OrderRequest.placeOrder(getApplicationContext(),
                -1L,
                addOrderVO,
                memberPromotionActivityVO,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String response) {
                        if (result == XHttpHandler.Result.SUCCESS) {
                            orderVO = JSON.parseObject(JSONTools.getValueByKey(response, "result"), PlaceRoundOrderVO.class);
                            // 通知订单已创建
                            if (orderVO != null) {
                                // On success, the creation is announced on the event bus, then the
                                // detail screen opens and this one closes. A null parsed order
                                // does neither.
                                EventBus.getDefault().post("BuyTicketActivity_order_create");
                                gotoTicketDetailActivity();
                            }
                        } else if (result == XHttpHandler.Result.FAIL) {
                            checkToPayOrderList(response);
                        }
                        // The guard and label are reset whatever the result, including after a
                        // failure shown by checkToPayOrderList.
                        isSubmiting = false;
                        submitLayout.showSubmitText("提交订单");
                    }
                });
    }

    /**
     * 启动来回购票页面，未登录时跳转登录
     */
    public static void start(Context context, TicketVO ticketVO,
                             TicketSearchHistoryItemVO start,
                             TicketSearchHistoryItemVO end,
                             TicketVO backTicketVO) {
        // Without a logged-in user, login opens instead of the booking screen.
        if (MyInfoManager.getUserVO(context) == null) {
            LoginActivity.start(context);
            return;
        }

        // A leg whose ticketsLeft is the string "0" counts as sold out and stops the launch. A
        // null ticket or null count is allowed through.
        if (ticketVO != null && ticketVO.getTicketsLeft() != null && ticketVO.getTicketsLeft().equals("0")) {
            ToastTools.show(context, "该班次车票已经售罄，请选择其他班次");
            return;
        }

        if (backTicketVO != null && backTicketVO.getTicketsLeft() != null && backTicketVO.getTicketsLeft().equals("0")) {
            ToastTools.show(context, "该班次车票已经售罄，请选择其他班次");
            return;
        }

        Intent intent = new Intent(context, BuyRoundTicketActivity.class);
        intent.putExtra("start", JSON.toJSONString(start));
        intent.putExtra("end", JSON.toJSONString(end));
        intent.putExtra("ticketVO", JSON.toJSONString(ticketVO));
        // The return leg's stations are the outbound ones swapped.
        intent.putExtra("backStart", JSON.toJSONString(end));
        intent.putExtra("backEnd", JSON.toJSONString(start));
        intent.putExtra("backTicketVO", JSON.toJSONString(backTicketVO));
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
