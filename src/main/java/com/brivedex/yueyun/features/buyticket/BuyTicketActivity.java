/*
 * Runs the order-filling screen for one bus schedule. start() checks login and remaining seats,
 * then hands the ticket and both trip endpoints over as JSON extras, which onCreate parses back.
 * onCreate fires separate requests for saved passengers, reminder text, insurance rules and the
 * health-note switch; their callbacks fill fields and views whenever they return, and a later
 * redraw asks for the refund deadline. A passenger is picked by the isOldSelect flag on its
 * PassengerVO in passengerVOs, and changes to the picks redraw the sections and rerun
 * OrderPriceUtils.calculateOrderPrice, whose result in passengerIdsJson submission needs.
 * submitOrder passes a chain of gates whose dialogs call submitOrder again, so each gate keeps a
 * flag that lets the repeat call through, and it ends by placing the order or opening the
 * return-ticket search.
 */
package com.brivedex.yueyun.features.buyticket;

import android.content.Context;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.DensityUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.NewPassengerActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.RTFActivity;
import com.brivedex.yueyun.activity.SelectInsuranceActivity;
import com.brivedex.yueyun.activity.SelectPassengerActivity;
import com.brivedex.yueyun.activity.SelectPrivilegeActivity;
import com.brivedex.yueyun.activity.ServiceFeeActivity;
import com.brivedex.yueyun.activity.TicketReturnQueryActivity;
import com.brivedex.yueyun.adapter.InsuranceGridAdapter;
import com.brivedex.yueyun.dialog.AgreeDialog;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.dialog.OperationDialog1;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.features.main.orderlist.OrderListActivity;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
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
import com.brivedex.yueyun.request.TicketRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CreateOrderTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AddOrderVO;
import com.brivedex.yueyun.vo.CanBuyChildTicketVO;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.StationRoundVO;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;
import com.brivedex.yueyun.vo.TicketVO;
import com.teldedor.library.utils.TextUtils;
import com.teldedor.library.widget.DashedView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Most fields below are written by request callbacks started in onCreate, so what they hold at any
 * moment depends on which responses have already arrived.
 */
public class BuyTicketActivity extends BaseActivity {

    /**
     * Posted on the default event bus right after placeOrder returns an order that parses to a
     * non-null OrderVO, before the detail screen opens.
     */
    public static final String ORDER_CREATE = "BuyTicketActivity_order_create";
    private static final String childTicketCntLargeThenAdultTip = "儿童票数不可以大于成人票数";


    /**
     * Returns early in two cases: no logged-in user, which opens the login screen instead, and a
     * ticket whose remaining-seat text is "0", which shows a toast. Otherwise the three objects go
     * out as JSON string extras that onCreate parses back with the same keys.
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a Context that is not itself an activity.
     */
    public static void start(Context context, TicketVO ticketVO, TicketSearchHistoryItemVO start, TicketSearchHistoryItemVO end) {
        if (MyInfoManager.getUserVO(context) == null) {
            LoginActivity.start(context);
            return;
        }
        // Only the exact string "0" counts as sold out; a null ticket or a null seat count passes
        // this check.
        if (ticketVO != null && ticketVO.getTicketsLeft() != null && ticketVO.getTicketsLeft().equals("0")) {
            ToastTools.show(context, "该班次车票已经售罄，请选择其他班次");
            return;
        }
        Intent intent = new Intent(context, BuyTicketActivity.class);
        intent.putExtra("start", JSON.toJSONString(start));
        intent.putExtra("end", JSON.toJSONString(end));
        intent.putExtra("ticketVO", JSON.toJSONString(ticketVO));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The account's passenger list. The isOldSelect flag on each item marks whether that passenger
     * rides on this order, and every count, fee and price step in this class reads that flag
     * rather than a separate selection list.
     */
    ArrayList<PassengerVO> passengerVOs;
    TicketVO ticketVO;
    private TicketSearchHistoryItemVO start;
    private TicketSearchHistoryItemVO end;
    /**
     * Kept in step with the price detail panel's visibility by clickPrice and clickSpaceView.
     */
    private boolean isShowPriceDetail;
    /**
     * Flipped by onClickBuyReturnTicket; when true, submitOrder opens the return-ticket search
     * instead of placing the order.
     */
    private boolean isToBuyReturnTicket;
    private OrderVO orderVO;
    /**
     * True only while a placeOrder request is pending, so the submit button cannot start a second
     * order in that time.
     */
    private boolean isSubmiting;
    /**
     * Set when the under-30-minute warning is shown, so the submitOrder call made from that
     * dialog, and any later one, skips the check.
     */
    private boolean isTimeLessThan30MinShowed;
    public MemberPromotionActivityVO memberPromotionActivityVO;
    /**
     * The value returned by OrderPriceUtils.calculateOrderPrice after the latest recalculation.
     * submitOrder treats null or empty as "no passenger chosen", and a login event resets it to
     * null, so the user must pick passengers again.
     */
    private String passengerIdsJson;
    /**
     * Refund-deadline text built in showOrderInfo and also shown in reFundTimeTipTv.
     */
    private String deadlineTime;
    private String childNum;

    // 是否可以购买保险
    private boolean canBuyInsurance = true;
    //不可以购买保险提示
    private String canNotBuyInsurance;
    //购买保险窗口信息
    private String isEmptyAlert = "";
    //个数
    int g_serviceFeeCnt = 0;

    //出行人身体状况情况说明
    private boolean isHealthyLoad = false; //是否加载，异步
    /**
     * Mirrors the tick image in the health-note dialog; the cancel button clears it.
     */
    private boolean isHealthyChecked = false;//是否被勾选
    /**
     * Once true, loadHealthyTravelNote skips building the dialog and submitOrder goes on past the
     * health gate for the rest of this screen.
     */
    private boolean isHealthyCheckedConfirm = false; //是否被勾选并且点击确定

    /**
     * Rebuilt on every loadHealthyTravelNote call made before confirmation.
     */
    private BaseDialog healthyTravelDlg;

    /**
     * Wraps insuranceVOS directly, so adding to that list and calling notifyDataSetChanged is how
     * the grid picks up new items.
     */
    private InsuranceGridAdapter insuranceGridAdapter;
    private List<InsuranceVO> insuranceVOS;
    /**
     * The insurance that goes into the order. Null or an id of -1 counts as "none" for the
     * insurance prompt. It is set by grid taps, auto-binding in loadInsurance, the prompt's buy
     * button and SELECT_INSURANCE_SUCCESS events.
     */
    public InsuranceVO theSelectInsuranceVO;
    /**
     * The first loaded insurance whose price range holds the ticket price; the insurance prompt
     * offers this one.
     */
    public InsuranceVO defaultInsuranceVO;


    // 当前车次可买儿童票数量
    private int allChildTicketCount = 0;
    // 当前选择的可乘儿童票数
    private int currentChildTicketCount = 0;
    private CanBuyChildTicketVO canBuyChildTicketVO;

    /**
     * Taken from the "buscode" key of the ticket's extra JSON and sent as the city code when the
     * refund deadline is requested.
     */
    private String startStationCode;

    //车票数量
    public int goTicketCount;
    //车票价格
    public float goTicketPrice;

    /**
     * True from the moment the refund agreement request starts until its callback runs, whatever
     * the result.
     */
    private boolean isLoadAgreementing;
    private boolean isLoadChildAgreementing;
    @BindView(R.id.title_tv)
    TextView titileTv;
    @BindView(R.id.start_layout)
    IconTextLayout startLayout;
    @BindView(R.id.end_layout)
    IconTextLayout endLayout;
    @BindView(R.id.passenger_layout)
    BuyTicketActivityPassengerLayout passengerLayout;
    @BindView(R.id.get_ticket_passenger_layout)
    public GetTicketPassengerLayout getTicketPassengerLayout;
    @BindView(R.id.extra_price_layout)
    BuyTicketActivityExplainLayout extraPriceLayout;
    @BindView(R.id.priceDetail_layout)
    BuyTicketActivityPriceDetailLayout priceDetailLayout;
    @BindView(R.id.submit_layout)
    BuyTicketActivitySubmitLayout submitLayout;
    @BindView(R.id.refund_order_tip_layout)
    IconTextLayout refundOrderTipLayout;
    @BindView(R.id.favo_ticket_types_layout)
    FavoTicketTypeLayout favoTicketTypeLayout;
    @BindView(R.id.bus_time_tv)
    TextView busTimeTv;
    @BindView(R.id.bus_type_tv)
    TextView busTypeTv;
    @BindView(R.id.bus_tiptime_tv)
    TextView busTipTimeTv;
    //退票截止时间提示
    @BindView(R.id.act_buyticket_refund_time_tip_tv)
    TextView reFundTimeTipTv;
    @BindView(R.id.bus_pass_station_tv)
    TextView passStationTv;
    // 儿童票数目加号
    @BindView(R.id.act_buyticket_child_count_plus_iv)
    ImageView childCountPlusIv;
    // 儿童票数目减号
    @BindView(R.id.act_buyticket_child_count_minus_iv)
    ImageView childCountMinusIv;
    @BindView(R.id.act_buyticket_child_count_tv)
    TextView childCountTv;
    // 儿童票总共可购买数量
    @BindView(R.id.act_buyticket_child_total_tv)
    TextView childTotal;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.scroll_send_car_tv)
    TextView scrollSendCarTv;
    // 起点城市
    @BindView(R.id.start_city_tv)
    TextView startCityTv;
    // 终点城市
    @BindView(R.id.end_city_tv)
    TextView endCityTv;





    /**
     * The header's back arrow just closes the screen, with nothing saved.
     */
    @OnClick(R.id.common_header_back_iv)
    void returnIv() {
        finish();
    }

    /**
     * ticketVO must be parsed first, because the station code, insurance rules, child-ticket total
     * and the second tip dialog all read it. The requests started here do not block; their
     * callbacks fill the screen later. The child label starts at zero and the remaining total
     * comes from the ticket's own child-seat count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        setContentView(R.layout.activity_buyticket1);
        // Keys match the extras written by start().
        ticketVO = JSONTools.parseObjectByString(getIntent().getStringExtra("ticketVO"), TicketVO.class);
        start = JSONTools.parseObjectByString(getIntent().getStringExtra("start"), TicketSearchHistoryItemVO.class);
        end = JSONTools.parseObjectByString(getIntent().getStringExtra("end"), TicketSearchHistoryItemVO.class);

        startStationCode = JSONTools.getValueByKey(ticketVO.getExtra(), "buscode");
        loadPassengers();
        LoadKindlyReminderData();
        loadCanBuyInsurance();
        showTipDialog();
        initInsuranceGv();
        // Upper bound used by the plus button; the field is overwritten only by canBuyChildTicket.
        allChildTicketCount = ticketVO.getChildTicketsLeft();
        childCountTv.setText("免费儿童票0张(余票");
        childTotal.setText(""+allChildTicketCount);
        loadHealthyTravelSwitch();

        addListener();

    }

    private void addListener() {
        // Grid taps toggle the flag on the grid's own passenger list, while the counting below
        // reads passengerVOs.
        passengerLayout.uiDesigner.addPassengerGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The last grid cell is the "add" entry, not a passenger, so tapping it opens the
                // passenger picker instead of toggling a selection.
                if (position == passengerLayout.uiDesigner.passengerVOs.size() - 1) {
                    gotoSelectPassengerActivity();
                } else {
                    if (passengerLayout.uiDesigner.passengerVOs.get(position).isOldSelect()) {
                        //取消选择
                        passengerLayout.uiDesigner.passengerVOs.get(position).setOldSelect(false);
                    } else {
                        passengerLayout.uiDesigner.passengerVOs.get(position).setOldSelect(true);
                    }

                    // Counts every selected passenger of any type and lowers the free child count
                    // to fit. Example: 3 free child tickets chosen and selections dropping to 2
                    // gives currentChildTicketCount 2.
                    int count = 0;
                    for (int i = 0; i < passengerVOs.size(); i++){
                        if (passengerVOs.get(i).isOldSelect()){
                            count++;
                        }
                    }
                    if (count < currentChildTicketCount){
                        currentChildTicketCount = count;
                    }
                    childCountTv.setText("免费儿童票"+ currentChildTicketCount+"张(余票");
                    passengerLayout.uiDesigner.addPassengerAdapter.notifyDataSetChanged();
                    // Redraws the passenger, service fee and pickup sections before the price
                    // recalculation, whose result replaces passengerIdsJson.
                    passengerLayout.showData(passengerVOs);
                    showServiceFee();
                    showGetTicketPassenger();
                    passengerIdsJson = OrderPriceUtils.calculateOrderPrice(BuyTicketActivity.this);
                }

            }

        });

        childCountMinusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the count at zero or above; at zero a toast is shown and nothing changes.
                if (currentChildTicketCount <= 0){
                    ToastTools.show(getApplicationContext(), "儿童票数量有误，请确认。");
                }else {
                    // Only the label changes here; the count reaches the order when submitOrder
                    // passes currentChildTicketCount to createOrder.
                    currentChildTicketCount--;
                    childCountTv.setText("免费儿童票"+ currentChildTicketCount +"张(余票");
                }
            }
        });
        childCountPlusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counts selected passengers whose type text contains the adult-ticket wording;
                // free child tickets are capped first by seats left and then by this adult count.
                // Example: 5 child seats left, 2 adults selected and 2 already chosen gives the
                // adult-limit toast.
                int count = 0;
                for (int i = 0; i < passengerVOs.size(); i++){
                    if (passengerVOs.get(i).isOldSelect()){
                        if (passengerVOs.get(i).getType().contains("成人票")){
                            count++;
                        }
                    }
                }

                if (currentChildTicketCount >= allChildTicketCount){
                    ToastTools.show(getApplicationContext(),"超过当前剩余票数");
                }else if (currentChildTicketCount >= count){
                    ToastTools.show(getApplicationContext(),"免费儿童票不得超过成人票数");
                }else {
                    currentChildTicketCount++;
                    childCountTv.setText("免费儿童票"+ currentChildTicketCount +"张(余票");
                }
            }
        });
        // Single-choice toggle: tapping the selected item clears it and sets theSelectInsuranceVO
        // to null, tapping another item selects it and clears the rest. Example: A selected, tap B
        // gives A false, B true and theSelectInsuranceVO B. The price is then recalculated with
        // the new choice.
        extraPriceLayout.uiDesigner.insuranceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < insuranceVOS.size(); i++) {
                    if (position == i){
                        insuranceVOS.get(i).setSelect(!insuranceVOS.get(i).isSelect());
                        if (insuranceVOS.get(i).isSelect()){
                            theSelectInsuranceVO = insuranceVOS.get(i);
                        }else {
                            theSelectInsuranceVO = null;
                        }
                    }else {
                        insuranceVOS.get(i).setSelect(false);
                    }
                }
                insuranceGridAdapter.notifyDataSetChanged();
                passengerIdsJson = OrderPriceUtils.calculateOrderPrice(BuyTicketActivity.this);
            }
        });
    }

    /**
     * Counts selected passengers whose own fare is above 40: adults by localCalPrice, children by
     * halfPrice parsed as a float and skipped when empty, students by stuPrice, with the type
     * matched by substring. Example: two adults at 45 gives count 2 and the label "￥fee x2份". A
     * count of 0 hides the service fee row.
     */
    private void showServiceFee() {
        int count = 0;
        for (int i = 0; i < passengerVOs.size(); i++){
           if (passengerVOs.get(i).isOldSelect()){
               //成人、儿童或学生票价大于40
               if (passengerVOs.get(i).getType().contains("成人") && ticketVO.getLocalCalPrice() > 40){
                   count ++;
               }else if(passengerVOs.get(i).getType().contains("儿童") && ticketVO.getHalfPrice() != null && ticketVO.getHalfPrice().length() > 0 && Float.parseFloat(ticketVO.getHalfPrice()) > 40){
                   count ++;
               }else if(passengerVOs.get(i).getType().contains("学生") &&ticketVO.getStuPrice() > 40){
                   count ++;
               }
           }
        }
        if(count == 0){
            extraPriceLayout.uiDesigner.serviceFeeLayout.setVisibility(View.GONE);
        }
        // Both branches are cast to Object so they are not promoted to a common numeric type; a
        // ticket with no service fee prints "0".
        extraPriceLayout.uiDesigner.serviceFeeLayout.showRight("￥"+ (ticketVO.getServiceFee() == null ? (Object) 0 : (Object) ticketVO.getServiceFee().getFee())+"x"+ count +"份");
    }

    /**
     * Public entry that stores the count for the service fee page and redraws the fee section;
     * with a null ticket only the count is stored.
     */
    public void loadServiceFee(TicketVO ticketVO, int count){
        Log.i("fstYueyun", "BuyTicketActivity - loadServiceFee - serviceFeeCnt:" + count);
        // The count is kept so showServiceFeeInfo can pass it on under the key "serviceFeeCount".
        g_serviceFeeCnt = count;
        if(ticketVO != null) {
            extraPriceLayout.showServiceFeeData(ticketVO.getServiceFee(), count);
        }
    }

    /**
     * On success, passengers whose isDefault is "Y" start out selected, then showData redraws and
     * prices them. A null parse result returns before any redraw, and a failed request changes
     * nothing.
     */
    private void loadPassengers() {
        PassengerRequest.loadPassengerList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    passengerVOs = (ArrayList<PassengerVO>) JSON.parseArray(JSONTools.getValueByKey(data, "result"), PassengerVO.class);
                    if (passengerVOs == null) {
                        return;
                    } else {
                        for (int i = 0; i < passengerVOs.size(); i++) {
                            PassengerVO item = passengerVOs.get(i);
                            if (item.getIsDefault().equals("Y")) {
                                item.setOldSelect(true);
                            }
                        }
                    }
                    showData();
                }
            }
        });
    }

    /**
     * A missing result becomes an empty map, so each lookup is null and the concatenation gives
     * the text "null". That matches neither "1" nor "0", which leaves canBuyInsurance at its
     * default true and the views as they are. loadInsurance starts here whatever the value,
     * auto-binding only when isAutoBind is "1". isEmptyAlert may hold "null", which the prompt
     * treats as off.
     */
    private void loadCanBuyInsurance() {
        LoadAppsConfigRequest.loadCanBuyInsurance(this, ticketVO.getStartStationCode(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    Map map = JSON.parseObject(JSONTools.getValueByKey(data, "result"), Map.class);
                    if (map == null) {
                        map = new HashMap();
                    }

                    String value = map.get("value") + "";
                    String isAutoBind = map.get("isAutoBind") + "";
                    loadInsurance("1".equals(isAutoBind));
                    isEmptyAlert = map.get("isEmptyAlert") + "";
                    if ("1".equals(value)) {
                        canBuyInsurance = true;
                        extraPriceLayout.uiDesigner.insuranceGv.setVisibility(View.VISIBLE);
                        extraPriceLayout.uiDesigner.selectInsuranceLayout.setVisibility(View.VISIBLE);
                    } else if ("0".equals(value)) {
                        canBuyInsurance = false;
                        extraPriceLayout.uiDesigner.insuranceGv.setVisibility(View.GONE);
                        extraPriceLayout.uiDesigner.selectInsuranceLayout.setVisibility(View.GONE);
                        Object reason = map.get("reason");
                        // A missing reason leaves canNotBuyInsurance null, and selectInsurance
                        // then falls back to its generic toast.
                        canNotBuyInsurance = reason == null ? null : reason.toString();
                    }
                }
            }
        });
    }

    /**
     * Only the value "1" turns the health gate on; "0", any other value or a failed request leave
     * isHealthyLoad false.
     */
    private void loadHealthyTravelSwitch() {
        LoadAppsConfigRequest.loadHealthyTravelSwitch(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    Map map = JSON.parseObject(JSONTools.getValueByKey(data, "result"));
                    if (map == null) {
                        map = new HashMap();
                    }
                    String value = ""+map.get("value");
                    switch (value) {
                        case "0":
                            isHealthyLoad = false;
                            break;
                        case "1":
                            isHealthyLoad = true;
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh dialog and shows it only once the note text has loaded; when that request
     * fails the dialog is not shown. The check and button listeners are attached right away on the
     * dialog's views, before the response arrives.
     */
    private void loadHealthyTravelNote() {
        if(!isHealthyCheckedConfirm) {
            healthyTravelDlg = new BaseDialog(BuyTicketActivity.this) {
                @Override
                public int getLayoutResId() {
                    return R.layout.dlg_healthy_travel;
                }
            };

            //弹窗乘客身体情况说明
            LoadAppsConfigRequest.loadHealthyTravelNote(BuyTicketActivity.this, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String data) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        Map map = JSON.parseObject(JSONTools.getValueByKey(data, "result"));
                        if (map == null) {
                            map = new HashMap();
                        }
                        String value = ""+map.get("value");
                        TextView healthyTravelContent = (TextView)healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_content);
                        healthyTravelContent.setText(value);
                        healthyTravelDlg.show();
                    }
                }
            });

            ImageView healthyCheck = (ImageView)healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_btn_check_iv);
            healthyCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag and swaps the tick image to match.
                    if (isHealthyChecked) {
                        isHealthyChecked = false;
                        healthyCheck.setImageResource(R.mipmap.for_unselected);
                    } else {
                        isHealthyChecked = true;
                        healthyCheck.setImageResource(R.mipmap.for_selected);
                    }
                }
            });

            TextView cancelBtn = (TextView)healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_cancel);
            TextView confirmBtn = (TextView)healthyTravelDlg.findViewById(R.id.dlg_healthy_travel_confirm);

            cancelBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Cancel clears the tick and leaves isHealthyCheckedConfirm false, so the next
                    // submit shows the note again.
                    isHealthyChecked = false;
                    healthyCheck.setImageResource(R.mipmap.for_unselected);
                    healthyTravelDlg.dismiss();
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {

                    // Confirming requires the tick. Confirmation is remembered for the rest of
                    // this screen, and submission then continues through the insurance prompt,
                    // or at once when there is no prompt.
                    if(isHealthyChecked) {
                        isHealthyCheckedConfirm = true;
                        healthyTravelDlg.dismiss();
                        if (!isShowBuyInsuranceDialog()) submitOrder();
                    } else {
                        ToastTools.show(BuyTicketActivity.this, "请勾选\"确认乘车人身体状况良好\"");
                    }
                }
            });
        }
    }

    /**
     * 点击购票说明
     */
    private void gpxy() {
        // Shows the purchase notes: value and title are read from the "result" object and opened
        // in RTFActivity. A failed request does nothing.
        LoadWebUrlsRequest.gpxy(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(JSONTools.getValueByKey(data, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(data, "result"), "title");
                    gotoRTFActivity(value, title);
                }
            }
        });
    }
    //实名制购票说明
    private void smzxy() {
        // Same flow as gpxy for the real-name purchase notes.
        LoadWebUrlsRequest.smzxy(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(JSONTools.getValueByKey(data, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(data, "result"), "title");
                    gotoRTFActivity(value, title);
                }
            }
        });

    }

    /**
     * Sends the count last stored by loadServiceFee; it is 0 until that method has run.
     */
    private void showServiceFeeInfo() {
        Intent intent = new Intent(this, ServiceFeeActivity.class);
        intent.putExtra("serviceFeeCount", g_serviceFeeCnt);
        startActivity(intent);
    }

    private void LoadKindlyReminderData() {
        LoadOrderLockKindlyReminderRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The parsed map goes to the layout as is, null included when the result is
                    // missing.
                    Map map = JSON.parseObject(JSONTools.getValueByKey(data, "result"), Map.class);
                    extraPriceLayout.showKindlyReminder(map);
                }
            }
        });
    }


    /**
     * Opens the refund agreement text in RTFActivity on success; the loading flag is cleared
     * whatever the result.
     */
    private void loadTakeRefundOrderAgreement() {
        isLoadAgreementing = true;
        LoadTakeRefundOrderAgreementRequest.load(BuyTicketActivity.this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(JSONTools.getValueByKey(data, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(data, "result"), "title");
                    gotoRTFActivity(value, title);
                }
                isLoadAgreementing = false;
            }
        });
    }


    /**
     * Picks the first insurance whose inclusive range holds the ticket price. Example: price 35
     * with ranges 0–30 and 30–50 picks the second. Entries missing either limit, or a ticket price
     * of 0, are skipped. With auto-bind the match also becomes the selected insurance. All loaded
     * items, not just the match, go into the grid, and the price is then recalculated so an
     * auto-bound insurance counts.
     */
    private void loadInsurance(final boolean isAutoBind) {
        InsuranceRequest.loadInsuranceList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    ArrayList<InsuranceVO> tempInsuranceVOS = (ArrayList<InsuranceVO>) JSON.parseArray(JSONTools.getValueByKey(data, "result"), InsuranceVO.class);
                    if (tempInsuranceVOS == null || tempInsuranceVOS.isEmpty()) {
                        return;
                    }
                    for (InsuranceVO tempInsuranceVO : tempInsuranceVOS) {
                        if (ticketVO == null || ticketVO.getLocalCalPrice() == 0 || tempInsuranceVO == null || tempInsuranceVO.getRangeTopLimit() == null || tempInsuranceVO.getRangeLowerLimit() == null) {
                            continue;
                        }
                        // The price is wrapped in a BigDecimal and read back with floatValue, so
                        // the range test still compares floats.
                        BigDecimal ticketPrice = new BigDecimal(ticketVO.getLocalCalPrice());
                        if (ticketPrice.floatValue() >= tempInsuranceVO.getRangeLowerLimit().floatValue() && ticketPrice.floatValue() <= tempInsuranceVO.getRangeTopLimit().floatValue()) {
                            defaultInsuranceVO = tempInsuranceVO;
                            if (isAutoBind) {
                                theSelectInsuranceVO = defaultInsuranceVO;
                                theSelectInsuranceVO.setSelect(true);
                            }
                            break;
                        }
                    }

                    insuranceVOS.addAll(tempInsuranceVOS);
                    insuranceGridAdapter.notifyDataSetChanged();
                    passengerIdsJson = OrderPriceUtils.calculateOrderPrice(BuyTicketActivity.this);
                }
            }
        });
    }

    /**
     * Confirming the real-name notice opens the child-ticket notice, so the two dialogs appear one
     * after the other.
     */
    private void showTipDialog() {
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog dialog) {
                dialog.dismiss();
                showTipDialogNotSupportChildTicket();
            }
        }, true, "提示", "按相关规定，从2017年3月1日起已实行实名制购票，旅客购票时必须如实填写身份证信息，确保在车站内能通过身份证核验取票，如因录入身份证信息错误而造成取票不成功，旅客须承担相关的退改签费用。", "确认").show();
    }

    /**
     * Shows the online child-ticket notice when halfPrice parses below 1 (for example "0") or when
     * categoryId is 5.
     */
    private void showTipDialogNotSupportChildTicket() {
        int categoryId = ticketVO.getCategoryId();
        String halfPrice = ticketVO.getHalfPrice();
        // The ternary wraps the whole || condition, so flag equals that condition.
        boolean flag = (halfPrice != null && halfPrice.length() > 0 && Float.parseFloat(halfPrice) < 1) || categoryId == 5 ? true : false;
        if (flag) {
            new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int which, Object object, XCustomDialog dialog) {
                    dialog.dismiss();
                }
            }, true, 1, "提示", "本车站暂不支持购买线上儿童票，如需在线购买，儿童票不享受优惠；您也可到车站窗口购买，车站窗口票价以车站规定为准，感谢您的谅解。", "我知道了").show();
        }
    }

    /**
     * Counts selected passengers with rchType 1; passengerChildCount does the same for rchType 2.
     */
    private int passengerAdultCount(List<PassengerVO> tmpList) {
        int cnt = 0;
        for (PassengerVO vo : tmpList) {
            if (vo.getRchType() == 1 && vo.isOldSelect()) {
                cnt++;
            }
        }
        return cnt;
    }

    private int passengerChildCount(List<PassengerVO> tmpList) {
        int cnt = 0;
        for (PassengerVO vo : tmpList) {
            if (vo.getRchType() == 2 && vo.isOldSelect()) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Reacts only to two error texts about one ID already holding a ticket or lock; other errors
     * pass silently. Button 0 closes this screen and opens the order list, and either button
     * dismisses the dialog.
     */
    private void checkToPayOrderList(String msg) {
        String errorMsg = JSONTools.getValueByKey(msg, "errorMsg");
        if (errorMsg == null) {
            return;
        }
        if (errorMsg.contains("同一证件号不能锁多张票") || errorMsg.contains("一个班次只允许同一有效证件购一张车票")) {
            new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int which, Object object, XCustomDialog dialog) {
                    if (which == 0) {
                        finish();
                        startActivity(new Intent(BuyTicketActivity.this, OrderListActivity.class));
                    }
                    dialog.dismiss();
                }
            }, true, 2, "提示", errorMsg + "是否跳转至待支付列表?", "跳转", "取消").show();
        }
    }

    private void onGotoTicketReturnQueryActivity(final AddOrderVO vo) {
        // Asks with the start station id, the new order's destination node and the ticket date; on
        // success the parsed StationRoundVO goes to the return-ticket search, and a failure does
        // nothing.
        OrderRequest.checkReturn(BuyTicketActivity.this, start.getStation().getId(), vo.getSchDstNode(), ticketVO.getDate(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    StationRoundVO stationRoundVO = JSON.parseObject(JSONTools.getValueByKey(data, "result"), StationRoundVO.class);
                    gotoTicketReturnQueryActivity(vo, stationRoundVO);
                }
            }
        });
    }

    /**
     * Sends the whole list, selection flags included, as JSON to the picker.
     */
    private void gotoSelectPassengerActivity() {
        if (MyInfoManager.getUserVO(this) == null) {
            gotoLoginActivity();
            return;
        }
        Intent intent = new Intent(this, SelectPassengerActivity.class);
        intent.putExtra("passengerVOs", JSON.toJSONString(passengerVOs));
        startActivity(intent);
    }

    private void gotoTicketDetailActivity() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The refund tip shown on this screen goes along as "deadlineTime", or an empty string
        // when there is none.
        String message = reFundTimeTipTv != null && reFundTimeTipTv.getText().length() != 0 ? ((String)reFundTimeTipTv.getText()) : "";
        intent.putExtra("orderVO", JSON.toJSONString(orderVO)).putExtra("deadlineTime", message);
        startActivity(intent);
        // Finishing after the start keeps the back button from returning to a screen whose order
        // is already placed.
        finish();
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void gotoRTFActivity(String value, String title) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", value);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void gotoSelectPrivilegeActivity() {
        // Uses goTicketPrice as last stored in that public field.
        SelectPrivilegeActivity.start(this, passengerVOs, goTicketPrice, memberPromotionActivityVO, start.getStation(), ticketVO);
    }

    private void gotoSelectInsuranceActivity() {
        Intent intent = new Intent(this, SelectInsuranceActivity.class);
        intent.putExtra("insuranceVO", JSON.toJSONString(theSelectInsuranceVO));
        startActivity(intent);
    }

    /**
     * Only the selected passengers are forwarded, together with the outbound order, promotion,
     * insurance and the stored ticket count and price.
     */
    private void gotoTicketReturnQueryActivity(AddOrderVO goAddOrderVO, StationRoundVO stationRoundVO) {
        Intent intent = new Intent(this, TicketReturnQueryActivity.class);

        intent.putExtra("stationRoundVO", JSON.toJSONString(stationRoundVO));
        ArrayList<PassengerVO> tmpList = new ArrayList<>();
        for (PassengerVO vo : passengerVOs
                ) {
            if (vo.isOldSelect()) {
                tmpList.add(vo);
            }
        }
        intent.putExtra("goAddOrderVO", JSON.toJSONString(goAddOrderVO));
        intent.putExtra("passengerVOs", JSON.toJSONString(tmpList));
        intent.putExtra("memberPromotionActivityVO", JSON.toJSONString(memberPromotionActivityVO));
        intent.putExtra("goSelectInsuranceVO", JSON.toJSONString(theSelectInsuranceVO));
        intent.putExtra("goTicketCount", goTicketCount);
        intent.putExtra("goTicketPrice", goTicketPrice);
        startActivity(intent);
    }

    /**
     * Handles four event kinds. A List is a picker result, rejected when children outnumber
     * adults. Two Strings matter: a created return order closes this screen, and login success
     * clears the passenger list and price JSON. A Map carries a privilege or insurance choice
     * chosen by its "type" entry.
     */
    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof List) {
            // Unchecked cast: the List event is taken to hold PassengerVO items.
            ArrayList<PassengerVO> tmpList = (ArrayList<PassengerVO>) o;

            Log.i("fstYueyun","onEventMainThread - 选择乘客 返回 tmpList：" + tmpList);

            int adult = passengerAdultCount(tmpList);
            int child = passengerChildCount(tmpList);

            if (child > adult) {
                ToastTools.show(this, "儿童票数不可以大于成人票数");
                return;
            }

            passengerVOs = tmpList;
            showData();
        }
        if (o instanceof String) {
            String msg = (String) o;
            if (msg.equals("BuyReturnTicketActivity_order_create")) {
                finish();
            }
            if (msg.equals("LoginActivity_login_success")) {
                // Clearing the list and passengerIdsJson makes submitOrder ask for passengers
                // again after logging in.
                if (passengerVOs != null) {
                    passengerVOs.clear();
                }
                passengerIdsJson = null;
            }
        }
        if (o instanceof Map) {
            Map tmpDate = (Map) o;
            if ((int)tmpDate.get("type") == EventBusFlag.SELECT_PRIVILEGE_SUCCESS) {
                memberPromotionActivityVO = (MemberPromotionActivityVO) tmpDate.get("data");
                extraPriceLayout.showPrivilegeData(memberPromotionActivityVO);
                // The privilege is shown even with no passengers, but the price is recalculated
                // only when some exist.
                if (passengerVOs == null || passengerVOs.size() == 0) {
                    return;
                }

                passengerLayout.showData(passengerVOs);
                passengerIdsJson = OrderPriceUtils.calculateOrderPrice(this);
            }else if ((int)tmpDate.get("type") == EventBusFlag.SELECT_INSURANCE_SUCCESS) {
                theSelectInsuranceVO = (InsuranceVO) tmpDate.get("data");
                passengerIdsJson = OrderPriceUtils.calculateOrderPrice(this);
            }
        }
        if (o instanceof PassengerVO) {
            PassengerVO vo = (PassengerVO) o;
        }
    }

    /**
     * Request code 1 with result 1 returns an edited passenger. Fields are copied into the
     * existing item with the same id rather than replacing it, so its isOldSelect flag is kept;
     * the affected sections are then redrawn and priced.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    PassengerVO vo = JSONTools.parseObjectByString(data.getStringExtra("passengerVO"), PassengerVO.class);
                    if (vo == null) {
                        return;
                    }
                    for (PassengerVO item : passengerVOs) {
                        if (item.getId() == vo.getId()) {
                            item.setIdcard(vo.getIdcard());
                            item.setName(vo.getName());
                            item.setPhone(vo.getPhone());
                            item.setRchType(vo.getRchType());
                            item.setType(vo.getType());
                            item.setWithbaby(vo.getWithbaby());
                            item.setYzfType(vo.getYzfType());
                            passengerLayout.showData(passengerVOs);
                            showGetTicketPassenger();
                            passengerIdsJson = OrderPriceUtils.calculateOrderPrice(this);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void observeData() {

    }

    @BindView(R.id.line_view)
    DashedView dashView;
    /**
     * The price detail panel starts hidden, matching isShowPriceDetail false.
     */
    @Override
    protected void initView() {
        dashView.setDashColor(XColor.BACKGROUND_WHITE);
        dashView.invalidate();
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
        refundOrderTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTakeRefundOrderAgreement();
            }
        });
        passengerLayout.setCallBack(new BuyTicketActivityPassengerLayout.BuyTicketActivityPassengerLayoutCallBack() {
            @Override
            public void deletePassenger(int id) {

                // Deselects the passenger with the given id, and undoes that when it would leave
                // more children than adults. Example: 1 adult and 1 child, removing the adult
                // gives child 1 > adult 0, so the adult is selected again with a toast. Then the
                // child count is capped to the selection size as in the grid tap, and the sections
                // are redrawn and priced.
                int deleteCount = -1;
                for (int i = 0; i < passengerVOs.size(); i++){
                    if (id == passengerVOs.get(i).getId()){
                        deleteCount = i;
                        passengerVOs.get(i).setOldSelect(false);
                        break;
                    }
                }
                int adult = passengerAdultCount(passengerVOs);
                int child = passengerChildCount(passengerVOs);
                Log.i("fstYueyun", "儿童票："+child+",成人票："+adult);
                if (child > adult) {
                    if (deleteCount != -1){
                        passengerVOs.get(deleteCount).setOldSelect(true);
                    }
                    ToastTools.show(getApplicationContext(), "儿童票数不可以大于成人票数");
                }
                passengerLayout.uiDesigner.addPassengerAdapter.notifyDataSetChanged();

                int count = 0;
                for (int i = 0; i < passengerVOs.size(); i++){
                    if (passengerVOs.get(i).isOldSelect()){
                        count++;
                    }
                }
                if (count < currentChildTicketCount){
                    currentChildTicketCount = count;
                }
                childCountTv.setText("免费儿童票"+ currentChildTicketCount+"张(余票");
                showServiceFee();
                showGetTicketPassenger();
                passengerIdsJson = OrderPriceUtils.calculateOrderPrice(BuyTicketActivity.this);
                showData();
            }

            @Override
            public void editPassenger(PassengerVO vo) {
                NewPassengerActivity.start(BuyTicketActivity.this, vo);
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

            // When insurance is disabled the server's reason is shown, or a generic text without
            // one; when enabled this callback does nothing further.
            @Override
            public void selectInsurance() {
                if(!canBuyInsurance){
                    if (canNotBuyInsurance != null){
                        ToastTools.show(getApplicationContext(),canNotBuyInsurance);
                    }else {
                        ToastTools.show(getApplicationContext(), "暂不支持购买保险");
                    }
                    return;
                }
            }

            @Override
            public void insuranceTip1() {
            }

            @Override
            public void insuranceTip2() {
            }

            /**
             * 点击购票说明
             */
            @Override
            public void explainLayout() {
                gpxy();
            }

            /**
             * 实名制购票说明
             */
            @Override
            public void couponLayout() {
                smzxy();
            }

            @Override
            public void clickBuyReturnTicket() {
                onClickBuyReturnTicket();
            }

            @Override
            public void serviceFeeInfo(int serviceFee) {
                showServiceFeeInfo();
            }
        });
        priceDetailLayout.setCallBack(new BuyTicketActivityPriceDetailLayout.BuyTicketActivityPriceDetailLayoutCallBack() {
            @Override
            public void clickSpaceView() {
                // Tapping outside the panel hides it and clears the flag, so the next price tap
                // opens it again.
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
                // Ignores taps while an order request is pending.
                if (isSubmiting) {
                    return;
                }
                submitOrder();
            }
        });
    }

    /**
     * If children outnumber adults, every passenger loses its selection, new-selection flag and
     * default mark; for example 1 adult with 2 children clears all three. Sections are then
     * redrawn, student and discount tags shown when the ticket has those prices, and the price
     * recalculated only when the list is not empty.
     */
    private void showData() {
        int adult = 0;
        int child = 0;
        for (int i = 0; i < passengerVOs.size(); i++){
            PassengerVO passenger = passengerVOs.get(i);
            if (passenger.getRchType() == 1 && passenger.isOldSelect()){
                adult++;
            }else if (passenger.getRchType() == 2 && passenger.isOldSelect()){
                child++;
            }
        }

        Log.i("fstYueyun","showData - passengerVOs："+ passengerVOs);

        if (child > adult) {
            //把所选乘客全部取消
            for (int i = 0; i< passengerVOs.size(); i++){
                PassengerVO item = passengerVOs.get(i);
                item.setOldSelect(false);
                item.setNewSelect(false);
                item.setIsDefault("N");
            }
        }


        // Redrawing always resets the totals to 0. Real totals come from
        // calculateOrderPrice, which runs only when passengers exist.
        showOrderInfo();
        showGetTicketPassenger();
        passengerLayout.showData(passengerVOs);
        showServiceFee();
        extraPriceLayout.showPrivilegeData(memberPromotionActivityVO);
        submitLayout.showSubmitText("去付款");
        submitLayout.showData(0, 0);
        // The tag row is filled only when at least one tag applies.
        ArrayList<String> favoTicketTypes = new ArrayList<>(1);
        if (ticketVO.getStuPrice() > 0) {
            favoTicketTypes.add("可售学生票");
        }
        if (ticketVO.getFavoPrice() != null) {
            favoTicketTypes.add("可售优惠票");
        }
        if (!favoTicketTypes.isEmpty()) {
            favoTicketTypeLayout.showFavoTicketTypes(favoTicketTypes);
        }
        if (passengerVOs == null || passengerVOs.size() == 0) {
            return;
        }

        passengerLayout.showData(passengerVOs);
        passengerIdsJson = OrderPriceUtils.calculateOrderPrice(this);
        showGetTicketPassenger();
    }

    /**
     * Fills the header, stations, cities, schedule, stops and unit price from ticketVO, and asks
     * for the refund deadline for startStationCode; a null ticket leaves everything as it is.
     */
    private void showOrderInfo() {
        if (ticketVO == null) {
            return;
        }
        // 表头出发日期
        titileTv.setText(ticketVO.getDate() + " " + ticketVO.getDepartureTime() + " 出发");
        Log.e("TAG", "showOrderInfo: " + ticketVO.getSchDateTime());
        startLayout.getTextTv().setText(ticketVO.getStartStationName());
        endLayout.getTextTv().setText(ticketVO.getDestinationStationName());
        String cityCode = startStationCode;
        OrderRequest.getDeadlineTime(this, cityCode, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    Map map = JSON.parseObject(JSONTools.getValueByKey(data, "result"));
                    // refundableTime is in minutes. Example: departure at 10:00 with 120 gives a
                    // deadline of 08:00 in "yyyy-MM-dd HH:mm". The minutes-to-milliseconds product
                    // is int arithmetic, so it holds up to 35791 minutes.
                    String deadline = (Integer) map.get("refundableTime") + "";
                    int refundableTime = Integer.parseInt(deadline);
                    deadlineTime = "部分站场不支持线上退票，如支持请在此时间前操作退票：" + TimeTools.timeStamp2Date((ticketVO.getSchDateTime()) - (refundableTime * 60 * 1000), "yyyy-MM-dd HH:mm");
                } else {
                    // Any non-success result shows the "not supported online" text instead of a
                    // deadline.
                    deadlineTime = "该客运站暂不支持线上退票";
                }
                reFundTimeTipTv.setText(deadlineTime);
            }
        });
        // isLineSchedule "1" marks rolling departures and shows their tag; any other value hides
        // it.
        if (ticketVO.getIsLineSchedule().equals("1")) {
            scrollSendCarTv.setVisibility(View.VISIBLE);
            scrollSendCarTv.setText("滚动发车");
        } else {
            scrollSendCarTv.setVisibility(View.GONE);
            scrollSendCarTv.setText("");
        }
        if (start.getCity() != null) {
            startCityTv.setText(start.getCity().getName());
        } else {
            // INVISIBLE keeps the view's space so the layout does not shift when a city is
            // missing.
            startCityTv.setVisibility(View.INVISIBLE);
        }
        if (end.getCity() != null) {
            endCityTv.setText(end.getCity().getName());
        } else {
            endCityTv.setVisibility(View.INVISIBLE);
        }
        // 班次信息
        busTimeTv.setText(ticketVO.getTicketCode() + "次");
        busTypeTv.setText(ticketVO.getBusType());
        // 出发时间
        String time = ticketVO.getDate() + " " + ticketVO.getDepartureTime();

        Date targetDate = TimeTools2.getDateByString(time, "yyyy-MM-dd HH:mm");

        busTipTimeTv.setText(TimeTools.getSpaceHour(targetDate));
        // 途经站
        passStationTv.setText("途径：" + ticketVO.getNodes());
        priceTv.setText(String.format("单张  ￥%s", ticketVO.getLocalCalPrice()));
        // Colours the text from index 2 and enlarges it from index 3 to the end.
        TextUtils.with(priceTv).changeTextColor(2, priceTv.getText().toString().length(), XColor.TEXT_RED).changeTextSize(3, priceTv.getText().toString().length(), FontSize.s25(this)).show();
    }

    /**
     * A null list sends null to the pickup layout; otherwise only the selected passengers are
     * shown.
     */
    private void showGetTicketPassenger() {
        if(passengerVOs == null) {
            getTicketPassengerLayout.showData(null);
            return;
        }
        ArrayList<PassengerVO> passengerVOS = new ArrayList<>();
        for (PassengerVO passengerVO : passengerVOs) {
            if (passengerVO.isOldSelect()) {
                passengerVOS.add(passengerVO);
            }
        }
        getTicketPassengerLayout.showData(passengerVOS);
    }

    private void onClickBuyReturnTicket() {
        // Each tap flips the mode and changes the submit label to match.
        isToBuyReturnTicket = !isToBuyReturnTicket;
        submitLayout.showSubmitText(isToBuyReturnTicket ? "购买回程票" : "去付款");
        extraPriceLayout.showIsBuyReturnTicketLayout(isToBuyReturnTicket);
    }


    /**
     * Gate order: login, passengerIdsJson, the under-30-minute warning, then the health note or
     * the insurance offer, and finally the order. The dialogs for the last gates call submitOrder
     * again, so their flags (isTimeLessThan30MinShowed, isHealthyCheckedConfirm, a cleared
     * isEmptyAlert) let the repeat call through.
     */
    private void submitOrder() {
        if(MyInfoManager.getUserVO(this) == null) {
            gotoLoginActivity();
            return;
        }
        if (passengerIdsJson == null || passengerIdsJson.isEmpty()) {
            ToastTools.show(this, "请选择乘客");
            return;
        }

        // Reads every passenger in the list, selected or not: one with rchType 99 when the
        // ticket's price differs from a positive stuPrice marks the order as a student ticket.
        boolean isStuTicket = false;
        Iterator it = passengerVOs.iterator();
        while(it.hasNext()) {
            PassengerVO passengerVO = (PassengerVO)it.next();
            if(passengerVO.getRchType() == 99 && ticketVO.getPrice() != null) {
                float selectPrice = Float.parseFloat(ticketVO.getPrice());
                if(ticketVO.getStuPrice() > 0 && selectPrice != ticketVO.getStuPrice()) {
                    isStuTicket = true;
                }
            }
        }


        // Once the warning has been shown the check is skipped, so choosing to continue does not
        // loop.
        if (!isTimeLessThan30MinShowed && !checkDepartureTimeLessThan30Min()) {
            return;
        }

        //如果有出行人身体状况检测，首先需要确认身体状况
        if(isHealthyLoad) {
            // With the health gate on, the insurance offer is reached only from the dialog's
            // confirm button; the submitOrder calls made after confirming pass this branch and go
            // straight on to the order.
            loadHealthyTravelNote();
            if(!isHealthyCheckedConfirm) {
                return;
            }
        } else { //没有身体状况检测，进行下一步
            if (isShowBuyInsuranceDialog()) {
                return;
            }
        }



        // The child count goes in as a string; a null result is treated as no passenger chosen.
        final AddOrderVO vo = CreateOrderTools.createOrder(this, start, end, ticketVO, passengerIdsJson, currentChildTicketCount+"", theSelectInsuranceVO);
        if (vo == null) {
            ToastTools.show(getApplicationContext(), "请选择乘客");
            return;
        }
        vo.setStudentTicket(isStuTicket);
        if (isToBuyReturnTicket) {
            onGotoTicketReturnQueryActivity(vo);
        } else {
            // The flag and the "submitting" label stay in place until the callback, which restores
            // both whatever the result.
            isSubmiting = true;
            submitLayout.showSubmitText("正在提交");
            OrderRequest.placeOrder(getApplicationContext(), -1, vo,memberPromotionActivityVO, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String data) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        orderVO = JSON.parseObject(JSONTools.getValueByKey(data, "result"), OrderVO.class);
                        if (orderVO != null) {
                            EventBus.getDefault().post(ORDER_CREATE);
                            gotoTicketDetailActivity();
                        }
                    }else if (result == XHttpHandler.Result.FAIL) {
                        //弹出转到待支付列表窗口
                        checkToPayOrderList(data);
                    }
                    isSubmiting = false;
                    submitLayout.showSubmitText("去付款");
                }
            });
        }
    }

    /**
     * 检查发车时间是否少于30分钟，如果是就提示
     *
     * @return 既可以锁单时为真  否则为假
     */
    private boolean checkDepartureTimeLessThan30Min() {
        // The flag is set only when the dialog is shown, so only a shown dialog counts as
        // "already checked" for later submissions.
        if (ticketVO == null) {
            // A null ticket skips the warning.
            return true;
        }
        try {
            String dateFormat = "yyyy-MM-dd HH:mm";
            // Dates without "-" are read as "yyyyMMdd".
            if (!ticketVO.getDate().contains("-")) {
                dateFormat = "yyyyMMdd HH:mm";
            }

            Date targetDate = TimeTools.getDateByTime(ticketVO.getDate() + " " + ticketVO.getDepartureTime(), dateFormat);

            // An unparseable date also lets the order go ahead.
            if (targetDate == null) {
                return true;
            }

            Date now = new Date();

            long departureTimeInMill = targetDate.getTime();
            long currentTimeInMill = now.getTime();

            // More than 30 minutes ahead passes; exactly 30 minutes, less, or a departure already
            // past falls through to the warning.
            if (departureTimeInMill - currentTimeInMill > 30 * 60 * 1000) {
                return true;
            }
        } catch (Exception e) {
            // Exceptions also fall through to the warning dialog.
            e.printStackTrace();
        }
        isTimeLessThan30MinShowed = true;
        final AgreeDialog agreeDialog = new AgreeDialog(this, false);
        agreeDialog.show();
        agreeDialog.setCallBack(new AgreeDialogLayout.CallBack() {
            @Override
            public void clickBtn(int which) {
                agreeDialog.dismiss();
                // Button 0 closes the screen; button 1 resubmits, which now skips this check
                // because the flag is set.
                if (which == 0) {
                    finish();
                } else if (which == 1) {
                    submitOrder();
                }
            }
        });

        // Button 1 is the positive one and the agree state starts on.
        agreeDialog.getLayout().setPositiveBtnIndex(1);
        agreeDialog.getLayout().onAgreeChange(true);

        agreeDialog.showData(
                "提示",
                "尊敬的用户，您所购买的班次目前距离发车时间不足30分钟，请您确保有足够的时间到站检票上车。" +
                        "因车站等政策原因，我们无法提供该类订单的线上退票、改签服务，如需办理退票、改签，需于发车前自行前往发车站点的窗口进行办理。",
                "我已知悉",
                "取消",
                "继续购票"
        );
        return false;
    }

    /**
     * 如果购票人没有选择保险，但是这条路线可以预购保险
     *
     * @return 弹出购买保险提示框时为真  否则为假
     */
    private boolean isShowBuyInsuranceDialog() {
        // Shows the offer only when insurance is allowed, none is chosen, isEmptyAlert is "1" and
        // a default insurance exists; otherwise it returns false and submission goes on.
        if (canBuyInsurance && (theSelectInsuranceVO == null || theSelectInsuranceVO.getId() == -1) && isEmptyAlert != null && "1".equals(isEmptyAlert)) {
            if (defaultInsuranceVO != null) {
                String content = String.format("购买人身意外伤害保险￥%s/份", defaultInsuranceVO.getPrice());
                try {
                    // Adds a coverage phrase from the info text when one matches; the finally
                    // block appends the full stop even when the matching throws.
                    Pattern pattern = Pattern.compile("保额.*?万");
                    Matcher matcher = pattern.matcher(defaultInsuranceVO.getInfo());
                    if (matcher.find()) {
                        content += String.format("，最高%s", matcher.group());
                    }
                } catch (Exception e) {
                } finally {
                    content += "。";
                }

                new OperationDialog1(this, new OnCustomDialogCallBack() {
                    @Override
                    public void click(int which, Object object, XCustomDialog dialog) {
                        // Button 0 adopts the default insurance and reprices. Both buttons clear
                        // isEmptyAlert so the offer is not shown again, then submitOrder runs once
                        // more.
                        if (which == 0) {
                            theSelectInsuranceVO = defaultInsuranceVO;
                            passengerIdsJson = OrderPriceUtils.calculateOrderPrice(BuyTicketActivity.this);
                        }
                        isEmptyAlert = "";
                        dialog.dismiss();
                        submitOrder();
                    }
                }, false, "购买出行保障 全程无忧", content, "去购买", "下次再说").show();
                return true;
            }
        }
        return false;
    }

    /*
    初始化保险列表
     */
    private void initInsuranceGv() {
        // The list must exist before loadInsurance's callback appends to it.
        insuranceVOS = new ArrayList<>();
        insuranceGridAdapter = new InsuranceGridAdapter(insuranceVOS, this);
        extraPriceLayout.uiDesigner.insuranceGv.setNumColumns(3);
        // Three columns, with 10dp spacing and padding converted to pixels.
        extraPriceLayout.uiDesigner.insuranceGv.setHorizontalSpacing(DensityUtils.dip2px(getApplicationContext(), 10));
        extraPriceLayout.uiDesigner.insuranceGv.setVerticalSpacing(DensityUtils.dip2px(getApplicationContext(), 10));
        extraPriceLayout.uiDesigner.insuranceGv.setPadding(DensityUtils.dip2px(getApplicationContext(), 10), DensityUtils.dip2px(getApplicationContext(), 10)
                , DensityUtils.dip2px(getApplicationContext(), 10), DensityUtils.dip2px(getApplicationContext(), 10));
        extraPriceLayout.uiDesigner.insuranceGv.setAdapter(insuranceGridAdapter);
    }

    private void canBuyChildTicket(TicketVO vo) {
        TicketRequest.canBuyChildTicket(this, vo.getStartStationCode(), new OnXHttpHandlerCallBack() {

            @Override
            public void complete(XHttpHandler.Result result, String data) {
                // Runs whatever the result. A value of 0 zeroes the child labels; any other value
                // reloads allChildTicketCount from the ticket.
                canBuyChildTicketVO = JSON.parseObject(JSONTools.getValueByKey(data, "result"), CanBuyChildTicketVO.class);
                Log.e("TAG", "execute_complete: " + canBuyChildTicketVO.getReason());
                if (Integer.parseInt(canBuyChildTicketVO.getValue()) == 0) { // 该车站不可买儿童票
                    childCountTv.setText("免费儿童票0张(余票");
                    childTotal.setText("0");
                } else {// 该车站可买儿童票
                    allChildTicketCount = ticketVO.getChildTicketsLeft();

                }
            }
        });

    }
}
