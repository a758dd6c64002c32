/*
 * Builds and submits the return leg of a round trip, together with the outbound order handed over
 * in the intent. onCreate parses the ticket, station, outbound order, passengers, promotion and
 * outbound insurance from intent extras, starts the config and insurance requests, and draws the
 * screen. Layout callbacks and bus events edit shared fields (selected passengers, child count,
 * promotion, insurance), and each edit reruns CalculateOrderPriceTools.calculateReturnOrderPrice,
 * whose result becomes the passenger-id JSON sent to the server. Submitting passes a login check,
 * a one-time departure warning and a one-time insurance prompt, then requests an order group and
 * places the outbound order and then the return order into it before opening payment. isSubmiting
 * holds the button from the first request until the chain ends.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.BuyReturnTicketActivityDesigner;
import com.brivedex.yueyun.dialog.AgreeDialog;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.dialog.SelectSingleItemDialog;
import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.BuyReturnTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.BuyReturnTicketActivityPriceDetailLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityChildNumLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivitySubmitLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.layout.dialoglayout.AgreeDialogLayout;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.InsuranceRequest;
import com.brivedex.yueyun.request.LoadAppsConfigRequest;
import com.brivedex.yueyun.request.LoadBuyTicketAgreementRequest;
import com.brivedex.yueyun.request.LoadOrderLockKindlyReminderRequest;
import com.brivedex.yueyun.request.LoadRealNameAgreementRequest;
import com.brivedex.yueyun.request.LoadTakeRefundOrderAgreementRequest;
import com.brivedex.yueyun.request.LoadWebUrlsRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CalculateOrderPriceTools;
import com.brivedex.yueyun.tools.CreateOrderTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AddOrderVO;
import com.brivedex.yueyun.vo.InsuranceVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.StationRoundVO;
import com.brivedex.yueyun.vo.TicketVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * State for one return-ticket purchase; fields are written by intent parsing, network callbacks,
 * dialog callbacks and bus events, and submitOrder reads them back when the user submits.
 */
public class BuyReturnTicketActivity extends BaseActivity{

    /**
     * Set by loadInsurance to the first insurance whose price range contains the ticket price;
     * while it stays null, isShowBuyInsuranceDialog never prompts.
     */
    public InsuranceVO defaultInsuranceVO;
    /**
     * Server-supplied reason shown as a toast when insurance is tapped while disabled; when null
     * the tap does nothing visible.
     */
    private String canNotBuyInsurance;

    /**
     * Posted on EventBus by onSubmitOrderComplete; onEventMainThread finishes the activity when
     * this exact string arrives.
     */
    public static final String RETURN_ORDER_CREATE="BuyReturnTicketActivity_order_create";

    private BuyReturnTicketActivityDesigner uiDesigner;
    private TicketVO ticketVO;
    private StationRoundVO stationRoundVO;//乘车站信息
    /**
     * Holds the config field as text, so a missing key becomes "null"; only "1" enables the
     * prompt, and the prompt's callback sets it to "" so later submits skip it.
     */
    private String isEmptyAlert = "";//是否提示购买意外险

    public InsuranceVO theSelectInsuranceVO;//当前选中的保险
    /**
     * submitOrder copies this insurance's id into goAddOrderVO before placing the outbound order,
     * using -1 when it is null.
     */
    public InsuranceVO goSelectInsuranceVO;//去程选中的保险
    public AddOrderVO goAddOrderVO;//去程订单信息

    /**
     * Starts empty; submitOrder refuses with a toast while it is null or empty, so a price
     * calculation must have run first.
     */
    private String passengerIdsJson;//乘客列表json传递给server
    /**
     * Kept as text because the same value is the selected option in the child-count dialog and the
     * argument to CreateOrderTools.createOrder.
     */
    private String childNum;//携带儿童数量
    private boolean isShowPriceDetail;//是否显示价格详情
    private boolean isSubmiting;//是否正在提交中
    private OrderGroupVO orderGroupVO;//下单返回的订单组
    private boolean isLoadAgreementing;//是否正在加载协议
    private boolean isLoadChildAgreementing;//是否正在加载协议
    /**
     * Set at the start of checkDepartureTimeLessThan30Min whatever the outcome, so the departure
     * check runs at most once per screen.
     */
    private boolean isTimeLessThan30MinShowed = false;//已经经过30分钟提示，不再重复提示
    /**
     * Starts true; only a config value of "0" clears it, and "1" sets it back.
     */
    private boolean canBuyInsurance = true;//是否可以购买保险
    private ArrayList<PassengerVO> passengerVOs;
    public MemberPromotionActivityVO memberPromotionActivityVO;
    public float backTicketPrice;
    public float goTicketPrice;
    public int goTicketCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //沉浸式状态栏
        WindowsTools.color(this);

        // Must run before addListener and showData, which reach every view through uiDesigner.
        uiDesigner = (BuyReturnTicketActivityDesigner) designer.design(this, R.layout.activity_buyreturnticket);

        // Reset before any callback can read them, giving "no passengers yet" and zero children.
        passengerIdsJson = "";
        childNum = "0";

        String ticketVOString = getIntent().getStringExtra("ticketVO");

        // A malformed extra is only logged and leaves ticketVO null.
        try {
            ticketVO = JSON.parseObject(ticketVOString, TicketVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stationRoundVO = JSONTools.parseObjectByString(getIntent().getStringExtra("stationRoundVO"), StationRoundVO.class);
        goAddOrderVO = JSONTools.parseObjectByString(getIntent().getStringExtra("goAddOrderVO"), AddOrderVO.class);
        passengerVOs = JSONTools.parseArrayByString(getIntent().getStringExtra("passengerVOs"), PassengerVO.class);
        memberPromotionActivityVO = JSONTools.parseObjectByString(getIntent().getStringExtra("memberPromotionActivityVO"), MemberPromotionActivityVO.class);
        goSelectInsuranceVO = JSONTools.parseObjectByString(getIntent().getStringExtra("goSelectInsuranceVO"), InsuranceVO.class);
        // Both default to 0 when the extra is absent.
        goTicketCount = getIntent().getIntExtra("goTicketCount", 0);
        goTicketPrice = getIntent().getFloatExtra("goTicketPrice", 0f);

        // The requests are only started here; showData below draws before the insurance list
        // arrives, and loadInsurance redraws when it completes.
        LoadKindlyReminderData();

        addListener();

        showData();
    }

    /**
     * Wires one callback per layout to the handlers below; nothing here sends a request by itself.
     */
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int i) {
                // Any top-bar item closes the screen, whatever index is passed.
                finish();
            }
        });
        uiDesigner.ticketInfoLayout.setCallBack(new BuyTicketActivityTicketInfoLayout.BuyTicketActivityTicketInfoLayoutCallBack() {
            @Override
            public void clickExplain() {
                // isLoadAgreementing is shared with the buy-ticket agreement, so while either
                // agreement loads, a tap on the other is ignored too.
                if (!isLoadAgreementing) {
                    loadTakeRefundOrderAgreement();
                }
            }
        });
        uiDesigner.passengerLayout.setCallBack(new BuyReturnTicketActivityPassengerLayout.BuyReturnTicketActivityPassengerLayoutCallBack() {
            @Override
            public void deletePassenger(View view, int id) {
                onDeletePassenger(view, id);
            }
        });
        uiDesigner.childNumLayout.setCallBack(new BuyTicketActivityChildNumLayout.BuyTicketActivityChildNumLayoutCallBack() {
            @Override
            public void clickChildNum() {
                showSelectChildNumDiaLog();
            }
        });
        uiDesigner.explainLayout.setCallBack(new BuyTicketActivityExplainLayout.BuyTicketActivityExplainLayoutCallBack() {
            @Override
            public void selectPrivilege() {
                gotoSelectPrivilegeActivity();
            }

            @Override
            public void selectInsurance() {
                // When the config disabled insurance, the selection screen is not opened; a toast
                // appears only if the server gave a reason.
                if (!canBuyInsurance) {
                    if (canNotBuyInsurance != null) {
                        ToastTools.show(getApplicationContext(), canNotBuyInsurance);
                    }
                    return;
                }
                gotoSelectInsuranceActivity();
            }

            @Override
            public void explainLayout() {
                if (!isLoadAgreementing) {
                    loadBuyTicketAgreement();
                }
            }

            @Override
            public void couponLayout() {
                if (!isLoadChildAgreementing) {
                    loadChildAgreement();
                }
            }

            @Override
            public void insuranceTip1() {
                loadCkYwxtkUrl();
            }

            @Override
            public void insuranceTip2() {
                loadCkTbxzUrl();
            }

            @Override
            public void serviceFeeInfo(int serviceFee) {
                ToastTools.show(getApplicationContext(), "显示服务费");
            }

            @Override
            public void clickBuyReturnTicket() {
            }

        });
        uiDesigner.submitLayout.setCallBack(new BuyTicketActivitySubmitLayout.BuyTicketActivitySubmitLayoutCallBack() {
            @Override
            public void clickPrice() {
                // The flag mirrors the panel's visibility, so each tap flips both; clickSpaceView
                // below hides it and clears the flag the same way.
                if (isShowPriceDetail) {
                    uiDesigner.priceDetailLayout.setVisibility(View.GONE);
                    isShowPriceDetail = false;
                } else {
                    uiDesigner.priceDetailLayout.setVisibility(View.VISIBLE);
                    isShowPriceDetail = true;
                }
            }

            @Override
            public void submit() {
                // Ignores taps while a submission's requests are still running.
                if (!isSubmiting) {
                    submitOrder();
                }
            }
        });
        uiDesigner.priceDetailLayout.setCallBack(new BuyReturnTicketActivityPriceDetailLayout.BuyReturnTicketActivityPriceDetailLayoutCallBack() {

            @Override
            public void clickSpaceView() {
                uiDesigner.priceDetailLayout.setVisibility(View.GONE);
                isShowPriceDetail = false;
            }
        });
    }

    /**
     * Starts two independent requests: one fills the reminder in explainLayout, the other reads
     * insurance config for the start station. Any failure leaves the defaults (insurance allowed,
     * no empty alert, no insurance list load).
     */
    private void LoadKindlyReminderData() {
        LoadOrderLockKindlyReminderRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    Map map = JSON.parseObject(value, Map.class);
                    uiDesigner.explainLayout.showKindlyReminder(map);
                }
            }
        });
        // Dereferences ticketVO, so onCreate must have parsed it.
        LoadAppsConfigRequest.loadCanBuyInsurance(this, ticketVO.getStartStationCode(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    Map map = JSON.parseObject(value, Map.class);
                    if (map == null) {
                        map = new HashMap();
                    }
                    // String concatenation turns a missing key into "null", which matches neither
                    // branch below, so canBuyInsurance keeps its previous value.
                    String insuranceValue = "" + map.get("value");
                    String isAutoBindText = map.get("isAutoBind") + "";
                    boolean isAutoBind = "1".equals(isAutoBindText);
                    // Starts the list load before the fields below are set; its callback arrives
                    // later and reads only isAutoBind and ticketVO.
                    loadInsurance(isAutoBind);

                    isEmptyAlert = "" + map.get("isEmptyAlert");

                    if ("1".equals(insuranceValue)) {
                        canBuyInsurance = true;
                    } else if ("0".equals(insuranceValue)) {
                        canBuyInsurance = false;
                        Object reason = map.get("reason");
                        canNotBuyInsurance = reason == null ? null : reason.toString();
                    }
                }
            }
        });
    }

    /**
     * Opens RTFActivity with the result's title and value on success; the guard is cleared for any
     * result, so a failure lets the user tap again.
     */
    private void loadTakeRefundOrderAgreement() {
        isLoadAgreementing = true;
        LoadTakeRefundOrderAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    String content = JSONTools.getValueByKey(value, "value");
                    String title = JSONTools.getValueByKey(value, "title");
                    gotoRTFActivity(content, title);
                }
                isLoadAgreementing = false;
            }

        });
    }

    private void loadBuyTicketAgreement() {
        isLoadAgreementing = true;
        LoadBuyTicketAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    String content = JSONTools.getValueByKey(value, "value");
                    String title = JSONTools.getValueByKey(value, "title");
                    gotoRTFActivity(content, title);
                }
                isLoadAgreementing = false;
            }
        });
    }

    /**
     * Uses its own guard isLoadChildAgreementing, so this load can run alongside either agreement
     * guarded by isLoadAgreementing.
     */
    private void loadChildAgreement() {
        isLoadChildAgreementing = true;
        LoadRealNameAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    String content = JSONTools.getValueByKey(value, "value");
                    String title = JSONTools.getValueByKey(value, "title");
                    gotoRTFActivity(content, title);
                }
                isLoadChildAgreementing = false;
            }
        });
    }

    /**
     * Picks the default insurance for the ticket price and, when isAutoBind is true, selects it
     * and marks it selected before the price is recalculated.
     */
    private void loadInsurance(final boolean isAutoBind) {
        InsuranceRequest.loadInsuranceList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    ArrayList<InsuranceVO> insuranceVOs = (ArrayList<InsuranceVO>) JSON.parseArray(value, InsuranceVO.class);
                    if (insuranceVOs != null && !insuranceVOs.isEmpty()) {
                        for (InsuranceVO vo : insuranceVOs) {
                            // Entries missing either limit, and any null ticket price, are skipped
                            // rather than failing the loop.
                            if (ticketVO != null && ticketVO.getPrice() != null && vo != null && vo.getRangeTopLimit() != null && vo.getRangeLowerLimit() != null) {
                                BigDecimal bigDecimal = new BigDecimal(ticketVO.getPrice());
                                // Both limits are inclusive: a price of 45 with limits 30 and 50
                                // matches, and so does exactly 50; break keeps the first match in
                                // list order.
                                if (bigDecimal.floatValue() >= vo.getRangeLowerLimit().floatValue() &&
                                        bigDecimal.floatValue() <= vo.getRangeTopLimit().floatValue()) {
                                    //找到区间
                                    defaultInsuranceVO = vo;
                                    if (isAutoBind) {
                                        theSelectInsuranceVO = vo;
                                        theSelectInsuranceVO.setSelect(true);
                                    }
                                    break;
                                }
                            }
                        }
                        // Recalculated here so the totals include an auto-bound insurance;
                        // showData below recalculates again.
                        passengerIdsJson = CalculateOrderPriceTools.calculateReturnOrderPrice(uiDesigner, passengerVOs, ticketVO.getPrice(), BuyReturnTicketActivity.this);
                    }
                }
                // Runs for every result, so a failed or empty list still redraws with no default
                // insurance.
                showData();
            }
        });
    }

    /**
     * Opens the returned page in WebActivity; nothing happens on failure or when the result has no
     * value, and a missing title is passed as "null".
     */
    private void loadCkYwxtkUrl() {
        LoadWebUrlsRequest.loadCkYwxtkUrl(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    Map map = JSON.parseObject(value, Map.class);
                    if (map == null) {
                        map = new HashMap();
                    }
                    if (map.get("value") != null) {
                        WebActivity.go(BuyReturnTicketActivity.this, map.get("title") + "", map.get("value") + "");
                    }
                }
            }
        });
    }

    /**
     * Same handling as loadCkYwxtkUrl but for the other configured page.
     */
    private void loadCkTbxzUrl() {
        LoadWebUrlsRequest.loadCkTbxzUrl(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    Map map = JSON.parseObject(value, Map.class);
                    if (map == null) {
                        map = new HashMap();
                    }
                    if (map.get("value") != null) {
                        WebActivity.go(BuyReturnTicketActivity.this, map.get("title") + "", map.get("value") + "");
                    }
                }
            }
        });
    }

    /**
     * Redraws every section from the current fields and recomputes passengerIdsJson; it
     * dereferences stationRoundVO and ticketVO, so both must be non-null.
     */
    private void showData() {
        // A redraw keeps the submit guard, including the one that follows the insurance load.
        uiDesigner.ticketInfoLayout.showData(stationRoundVO.getStartCityName(), stationRoundVO.getAreaName(), ticketVO);
        uiDesigner.passStationTextView.setText("途径：" + ticketVO.getNodes());
        uiDesigner.passengerLayout.showData(passengerVOs);
        uiDesigner.explainLayout.showPrivilegeData(memberPromotionActivityVO);
        uiDesigner.explainLayout.hideIsBuyReturnTicketLayout();
        // The label follows isSubmiting, so a redraw during a submission keeps showing the
        // in-progress text.
        uiDesigner.submitLayout.showSubmitText(isSubmiting ? "正在提交" : "提交订单");
        passengerIdsJson = CalculateOrderPriceTools.calculateReturnOrderPrice(uiDesigner, passengerVOs, ticketVO.getPrice(), BuyReturnTicketActivity.this);
    }

    /**
     * 检查发车是否小于30分钟
     *
     * @return
     */
    private boolean checkDepartureTimeLessThan30Min() {
        // Set before any return so both the early exits and the warning mark the check as done.
        isTimeLessThan30MinShowed = true;
        if (ticketVO == null) {
            // A missing ticket or unparseable date string skips the warning and lets submission
            // continue.
            return true;
        }
        try {
            String formatter = null;
            // A date containing "-" uses the dashed pattern, otherwise the compact eight-digit
            // pattern; the departure time is appended after a space either way.
            if (ticketVO.getDate().contains("-")) {
                formatter = "yyyy-MM-dd HH:mm";
            } else {
                formatter = "yyyyMMdd HH:mm";
            }
            Date departureDate = TimeTools.getDateByTime(ticketVO.getDate() + " " + ticketVO.getDepartureTime(), formatter);
            if (departureDate == null) {
                return true;
            }
            long current = new Date().getTime();
            long departure = departureDate.getTime();
            long diff = departure - current;
            // The limit is 30*60*1000 = 1,800,000 ms. Departure 45 minutes away gives 2,700,000
            // and returns true; 20 minutes gives 1,200,000, and an already-passed departure gives
            // a negative diff, both reaching the dialog, as does any exception above.
            if (diff > 30 * 60 * 1000) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final AgreeDialog dialog = new AgreeDialog(BuyReturnTicketActivity.this, false);
        dialog.show();
        dialog.setCallBack(new AgreeDialogLayout.CallBack() {

            @Override
            public void clickBtn(int type) {
                dialog.dismiss();
                if (type == 0) {//马上退出
                    finish();
                } else if (type == 1) {//继续购票
                    // The re-entered submitOrder skips this check because the flag is already set.
                    submitOrder();
                }
            }
        });
        // Marks button index 1 as positive and starts the agreement in the agreed state.
        dialog.getLayout().setPositiveBtnIndex(1);
        dialog.getLayout().onAgreeChange(true);
        dialog.showData("提示", "尊敬的用户，您所购买的班次目前距离发车时间不足30分钟，请您确保有足够的时间到站检票上车。因车站等政策原因，我们无法提供该类订单的线上退票、改签服务，如需办理退票、改签，需于发车前自行前往发车站点的窗口进行办理。", "我已知悉", "取消", "继续购票");
        // false makes submitOrder stop; submission resumes only through the dialog's continue
        // button.
        return false;
    }

    /**
     * 删除乘客
     *
     * @param view
     * @param id
     */
    private void onDeletePassenger(View view, int id) {
        // Counts selected passengers so the last one can never be removed: with two selected, one
        // deletion is allowed, then further deletions return early.
        int selectCount = 0;//选择的乘客总数
        for (int i = 0; i < passengerVOs.size(); i++) {
            if (passengerVOs.get(i).isOldSelect()) {
                selectCount++;
            }
        }
        if (selectCount <= 1) {//至少要选择一个乘客
            return;
        }
        // Deselects the first passenger with the given id and hides the row view passed in; the
        // recalculation below then drops that passenger from the JSON.
        for (int i = 0; i < passengerVOs.size(); i++) {
            if (id == passengerVOs.get(i).getId()) {
                passengerVOs.get(i).setOldSelect(false);
                view.setVisibility(View.GONE);
                break;
            }
        }
        passengerIdsJson = CalculateOrderPriceTools.calculateReturnOrderPrice(uiDesigner, passengerVOs, ticketVO.getPrice(), BuyReturnTicketActivity.this);
    }

    /**
     * 携带儿童的数量最多为已选中的成人数量 值为字符串如:"0"
     */
    private void showSelectChildNumDiaLog() {
        ArrayList<String> showStrings = new ArrayList<String>();
        showStrings.add("0");
        for (int i = 0; i < passengerVOs.size(); i++) {
            if (passengerVOs.get(i).getType().contains("成人票")) {
                if (passengerVOs.get(i).isOldSelect()) {//成人并且已经被选中
                    // Each added option equals the current list size, so two selected adults give
                    // "0", "1", "2".
                    showStrings.add("" + showStrings.size());
                }
            }
        }
        new SelectSingleItemDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog customDialog) {
                // A null choice keeps the previous count, but the dialog is dismissed either way.
                if (data != null) {
                    childNum = (String) data;
                    uiDesigner.childNumLayout.showChildNum(childNum);
                }
                customDialog.dismiss();
            }
        }, true, "选择携带儿童的数量", showStrings, childNum).show();
    }

    /**
     * Both the departure dialog and the insurance dialog call back into this method, so the
     * earlier steps run again; isTimeLessThan30MinShowed and isEmptyAlert stop those prompts from
     * repeating.
     */
    private void submitOrder() {
        // Without a logged-in user only the login screen opens; nothing is submitted and the user
        // must tap submit again afterwards.
        if (MyInfoManager.getUserVO(BuyReturnTicketActivity.this) == null) {
            gotoLoginActivity();
            return;
        }
        if (!uiDesigner.childNumLayout.isAgree()) {//儿童未同意
            // When the child agreement is not ticked, no children are ordered, whatever was chosen
            // in the dialog.
            childNum = "0";
        }
        if (passengerIdsJson != null && !passengerIdsJson.isEmpty()) {
            int adultCount = 0;
            int childCount = 0;
            for (PassengerVO vo : passengerVOs) {
                if (vo.isOldSelect()) {
                    String type = vo.getType();
                    if (type.contains("成人")) {
                        adultCount++;
                    } else {
                        childCount++;
                    }
                }
            }
            if (!isTimeLessThan30MinShowed) {//未显示，提示30分钟
                if (!checkDepartureTimeLessThan30Min()) {
                    return;
                }
            }
            if (isShowBuyInsuranceDialog()) {
                return;
            }
            //构造去程的保险
            if (goSelectInsuranceVO != null) {
                goAddOrderVO.setInsuranceId(goSelectInsuranceVO.getId());
            } else {
                // -1L marks the outbound order as having no insurance.
                goAddOrderVO.setInsuranceId(-1L);
            }
            // A null order shows the same message as an empty passenger list.
            final AddOrderVO addOrderVO = CreateOrderTools.createOrder(stationRoundVO, ticketVO, passengerIdsJson, childNum, theSelectInsuranceVO);
            if (addOrderVO == null) {
                ToastTools.show(getApplicationContext(), "请选择乘客");
                return;
            }
            // Set before the first request so the guard in the submit callback blocks repeat taps
            // for the whole chain.
            isSubmiting = true;
            uiDesigner.submitLayout.showSubmitText("正在提交");
            // Cleared so a group from an earlier attempt is not reused; onSubmitOrder treats null
            // as "no group created".
            orderGroupVO = null;
            OrderRequest.genOrderGroup(BuyReturnTicketActivity.this, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String data) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        String value = JSONTools.getValueByKey(data, "result");
                        orderGroupVO = JSON.parseObject(value, OrderGroupVO.class);
                    } else if (result == XHttpHandler.Result.FAIL) {
                        // A FAIL response is checked for the duplicate-ID messages that offer a
                        // jump to the unpaid list.
                        checkToPayOrderList(data);
                    }
                    // Called for every result; it returns at once when no group was parsed.
                    onSubmitOrder(addOrderVO);
                    // Reset here only when no group was created; otherwise the placeOrder calls
                    // started by onSubmitOrder reset it when they finish.
                    if (orderGroupVO == null) {
                        isSubmiting = false;
                        uiDesigner.submitLayout.showSubmitText("提交订单");
                    }
                }
            });
        } else {
            ToastTools.show(BuyReturnTicketActivity.this, "请选择乘客");
        }
    }

    /**
     * Places the outbound order into the group, then, only on its success, places the return order
     * into the group from the outbound response. Each success replaces orderGroupVO, and every
     * branch ends by clearing isSubmiting.
     */
    private void onSubmitOrder(final AddOrderVO addOrderVO) {
        if (orderGroupVO == null) {
            return;
        }
        OrderRequest.placeOrder(getApplicationContext(), orderGroupVO.getId(), goAddOrderVO, memberPromotionActivityVO, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String value = JSONTools.getValueByKey(data, "result");
                    // The return order is placed with this response's group id, not the id from
                    // genOrderGroup.
                    orderGroupVO = JSON.parseObject(value, OrderGroupVO.class);
                    //创建返程
                    OrderRequest.placeOrder(getApplicationContext(), orderGroupVO.getId(), addOrderVO, memberPromotionActivityVO, new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String data) {
                            if (result == XHttpHandler.Result.SUCCESS) {
                                String value = JSONTools.getValueByKey(data, "result");
                                orderGroupVO = JSON.parseObject(value, OrderGroupVO.class);
                                // onSubmitOrderComplete resets the submit guard and moves on to
                                // payment.
                                onSubmitOrderComplete();
                            } else {
                                String msg = JSONTools.getValueByKey(data, "errorMsg");
                                ToastTools.show(getApplicationContext(), msg != null ? msg : "返程订单提交失败");
                                isSubmiting = false;
                                uiDesigner.submitLayout.showSubmitText("提交订单");
                            }
                        }
                    });
                } else {
                    // Only an outbound failure is checked for the duplicate-ID messages; a failed
                    // return leg shows its error message instead.
                    if (result == XHttpHandler.Result.FAIL) {
                        checkToPayOrderList(data);
                    }
                    isSubmiting = false;
                    uiDesigner.submitLayout.showSubmitText("提交订单");
                }
            }
        });
    }

    /**
     * Prompts only when insurance is allowed, none is selected (null or id -1), the config flag is
     * "1", and a default exists; true tells submitOrder to stop until the dialog answers.
     */
    private boolean isShowBuyInsuranceDialog() {
        if (canBuyInsurance
                && (theSelectInsuranceVO == null || theSelectInsuranceVO.getId() == -1)
                && isEmptyAlert != null && "1".equals(isEmptyAlert) && defaultInsuranceVO != null) {
            //弹窗提示
            String insuranceInfoString = String.format("购买人身意外伤害保险￥%s/份", defaultInsuranceVO.getPrice());
            try {
                // The lazy match takes the shortest text from 保额 to the first 万, so info
                // containing "保额30万元" appends "，最高保额30万".
                String regex = "保额.*?万";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(defaultInsuranceVO.getInfo());
                if (m.find()) {
                    insuranceInfoString = insuranceInfoString + String.format("，最高%s", m.group());
                }
            } catch (Exception e) {
            } finally {
                // Runs even when matching throws, for example when getInfo() is null, so the text
                // always ends with a full stop.
                insuranceInfoString = insuranceInfoString + "。";
            }
            OperationDialog operationDialog = new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int type, Object data, XCustomDialog customDialog) {
                    // Button 1 ("去购买") adopts the default insurance and recalculates before
                    // resubmitting.
                    if (type == 1) {
                        theSelectInsuranceVO = defaultInsuranceVO;
                        passengerIdsJson = CalculateOrderPriceTools.calculateReturnOrderPrice(uiDesigner, passengerVOs, ticketVO.getPrice(), BuyReturnTicketActivity.this);
                    }
                    // Cleared for both buttons so the resubmit below skips this prompt; declining
                    // therefore continues without insurance.
                    isEmptyAlert = "";
                    customDialog.dismiss();
                    submitOrder();
                }
            }, false, 2, "购买出行保障 全程无忧", insuranceInfoString, "下次再说", "去购买");
            operationDialog.show();
            operationDialog.btnDark(0);
            operationDialog.btnLight(1);
            return true;
        }
        return false;
    }

    /**
     * Offers a jump to the unpaid-order list only for the two duplicate-ID messages; other
     * messages and a missing errorMsg show nothing.
     */
    private void checkToPayOrderList(String result) {
        String mgs=JSONTools.getValueByKey(result,"errorMsg");
        if(mgs==null){
            return;
        }
        if (mgs.contains("同一证件号不能锁多张票") || mgs.contains("一个班次只允许同一有效证件购一张车票")) {
            OperationDialog d = new OperationDialog(this, new OnCustomDialogCallBack() {
                @Override
                public void click(int type, Object data, XCustomDialog customDialog) {
                    // Type 0 is the "跳转" button; any other button only closes the dialog.
                    if (type == 0) {
                        MainActivity.startToOrderPayList(BuyReturnTicketActivity.this);
                    }
                    customDialog.dismiss();
                }
            }, true, 2, "提示", mgs + "是否跳转至待支付列表?", "跳转", "取消");
            d.show();
        }
    }

    /**
     * Resets the guard before navigation, then posts two string events:
     * "BuyTicketActivity_order_create" and RETURN_ORDER_CREATE, the latter matched by
     * onEventMainThread.
     */
    private void onSubmitOrderComplete() {
        isSubmiting = false;
        uiDesigner.submitLayout.showSubmitText("提交订单");
        if (orderGroupVO != null) {
            EventBus.getDefault().post("BuyTicketActivity_order_create");
            EventBus.getDefault().post(BuyReturnTicketActivity.RETURN_ORDER_CREATE);
            //付款
            gotoPayReturnOrderActivity();
        }
    }

    private void gotoPayReturnOrderActivity() {
        Intent intent = new Intent(this, PayReturnOrderActivity.class);
        // The whole group is passed as JSON, and finish below means Back does not return to this
        // form.
        intent.putExtra("orderGroupVO", JSON.toJSONString(orderGroupVO));
        startActivity(intent);
        finish();
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The activity stays open so the user can return and submit again.
        startActivity(intent);
    }

    private void gotoRTFActivity(String content, String title) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        startActivity(intent);

    }

    private void gotoSelectPrivilegeActivity() {
        // A promotion chosen there is applied only when a map event of type
        // SELECT_PRIVILEGE_SUCCESS reaches onEventMainThread.
        SelectPrivilegeActivity.go(this, passengerVOs, backTicketPrice, memberPromotionActivityVO, true);
    }

    private void gotoSelectInsuranceActivity() {
        Intent intent = new Intent(this, SelectInsuranceActivity.class);
        // The current selection is sent as JSON; a new choice is applied only through the
        // SELECT_INSURANCE_SUCCESS event.
        intent.putExtra("insuranceVO", JSON.toJSONString(theSelectInsuranceVO));
        startActivity(intent);
    }


    /**
     * map 消息: type 10000 为 MemberPromotionActivityVO, type 10001 为 InsuranceVO, 数据在 data 中
     */
    @Override
    public void onEventMainThread(Object message) {
        // Base handling runs first, then this screen's messages.
        super.onEventMainThread(message);
        if (message instanceof String && message.equals(RETURN_ORDER_CREATE)) {
            // Closes the screen when RETURN_ORDER_CREATE arrives on the bus.
            finish();
        }
        if (message instanceof Map) {
            Map map = (Map) message;
            // Unboxes the "type" entry and compares it with the flag constants; each recognised
            // selection replaces the field and recomputes the price and passenger JSON.
            if ((Integer) map.get("type") == EventBusFlag.SELECT_PRIVILEGE_SUCCESS) {
                memberPromotionActivityVO = (MemberPromotionActivityVO) map.get("data");
                uiDesigner.explainLayout.showPrivilegeData(memberPromotionActivityVO);
                passengerIdsJson = CalculateOrderPriceTools.calculateReturnOrderPrice(uiDesigner, passengerVOs, ticketVO.getPrice(), BuyReturnTicketActivity.this);
            } else if ((Integer) map.get("type") == EventBusFlag.SELECT_INSURANCE_SUCCESS) {
                // Replaces the selection with the event's insurance and recalculates; the event's
                // data is cast to InsuranceVO without a type check.
                theSelectInsuranceVO = (InsuranceVO) map.get("data");
                passengerIdsJson = CalculateOrderPriceTools.calculateReturnOrderPrice(uiDesigner, passengerVOs, ticketVO.getPrice(), BuyReturnTicketActivity.this);
            }
        }
    }
}
