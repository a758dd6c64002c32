/*
 * Runs the ticket purchase screen. It reads the chosen ticket and the start and end stops from the
 * launching intent as JSON, then fires network requests whose callbacks fill in the passenger
 * list, the reminder text, the insurance settings and a default insurance. Taps on the designer's
 * layouts and EventBus events from other screens (passenger, privilege, insurance, login) update
 * the shared fields and rerun CalculateOrderPriceTools, whose return value becomes
 * passengerIdsJson. Submitting passes a chain of gates (login, passenger chosen, the 30-minute
 * departure warning, the insurance offer) before it either places the order or queries a return
 * trip. Boolean flags keep agreement loads and order submission from running twice at once.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler.Result;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.BuyTicketActivityDesigner;
import com.brivedex.yueyun.dialog.AgreeDialog;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.dialog.SelectSingleItemDialog;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityChildNumLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailLayout;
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
import com.brivedex.yueyun.request.PassengerRequest;
import com.brivedex.yueyun.request.TicketRequest;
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
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.StationRoundVO;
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

public class BuyTicketActivity extends BaseActivity{
    /**
     * Built in onCreate; every view this class touches is reached through it, so nothing may use
     * it before design() returns.
     */
    private BuyTicketActivityDesigner uiDesigner;

    /**
     * Parsed from the "ticketVO" intent extra; stays null if the extra is missing or fails to
     * parse.
     */
    private TicketVO ticketVO;
    private TicketSearchHistoryItemVO start;
    private TicketSearchHistoryItemVO end;
    /**
     * Null until the passenger request succeeds or an EventBus list arrives; a passenger counts as
     * chosen when isOldSelect() is true.
     */
    private ArrayList<PassengerVO> passengerVOs;
    /**
     * The string returned by each price recalculation; submitOrder treats null or empty as "no
     * passenger chosen".
     */
    private String passengerIdsJson;
    /**
     * Kept as a string because the child-count dialog offers string items; forced back to "0" on
     * submit when the child agreement is not ticked.
     */
    private String childNum;
    /**
     * When true, submit opens the return-trip query instead of placing an order.
     */
    private boolean isToBuyReturnTicket;

    private OrderVO orderVO;

    private boolean isShowPriceDetail;

    /**
     * Shared by the refund and purchase agreement loads, so while either is loading, both buttons
     * are ignored.
     */
    private boolean isLoadAgreementing;
    private boolean isLoadChildAgreementing;
    /**
     * Set on the first departure-time check, so the check and its warning run at most once per
     * screen, including when the warning's "continue" button calls submitOrder again.
     */
    private boolean isTimeLessThan30MinShowed;
    /**
     * True while placeOrder is in flight; showData resets it to false.
     */
    private boolean isSubmiting;

    /**
     * The first insurance whose price range contains the ticket price, offered in the insurance
     * prompt.
     */
    public InsuranceVO defaultInsuranceVO;
    public InsuranceVO theSelectInsuranceVO;
    public MemberPromotionActivityVO memberPromotionActivityVO;
    /**
     * Starts true and only becomes false when the config value is exactly "0"; any other value
     * leaves it unchanged.
     */
    private boolean canBuyInsurance = true;
    private String canNotBuyInsurance;
    /**
     * Only "1" enables the insurance prompt; it is set to "" once the prompt has been answered, so
     * the prompt shows once.
     */
    private String isEmptyAlert = "";
    /**
     * This class only reads these two fields, forwarding them to the privilege screen and the
     * return-trip query screen.
     */
    public float goTicketPrice;
    public int goTicketCount;

    /**
     * Posted on EventBus after an order is created, for any screen listening for that string.
     */
    public static final String ORDER_CREATE = "BuyTicketActivity_order_create";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this);
        // Has to run before anything else here, because listeners and callbacks all go through
        // uiDesigner.
        uiDesigner = (BuyTicketActivityDesigner) designer.design(this, R.layout.activity_buyticket);

        // Starts empty so that submitting before any passenger is chosen shows the "choose
        // passenger" toast.
        passengerIdsJson = "";
        childNum = "0";

        // Each extra is parsed in its own try block, so one bad extra does not stop the others
        // from loading.
        try {
            String ticketVOJson = getIntent().getStringExtra("ticketVO");
            ticketVO = JSON.parseObject(ticketVOJson,TicketVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String startJson = getIntent().getStringExtra("start");
            start = JSON.parseObject(startJson, TicketSearchHistoryItemVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String endJson = getIntent().getStringExtra("end");
            end = JSON.parseObject(endJson, TicketSearchHistoryItemVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both calls are asynchronous; the screen is only filled by showData inside their
        // callbacks. LoadKindlyReminderData reads ticketVO's start station code, so the ticket
        // must be parsed before this line.
        loadData();
        LoadKindlyReminderData();

        Log.e("TAG", "onCreate: 买票" );
        canBuyChildTicket(ticketVO);
        addListener();
        // Shows the real-name ticketing notice every time the screen opens; its single button just
        // dismisses it.
        showTipDialog();
    }


    private void addListener() {
        // Any top bar button closes the screen.
        uiDesigner.topBar.setCallBack(new OnXTopBarListener(){
            @Override
            public void click(View triggerView, int key) {
                finish();
            }
        });
        uiDesigner.ticketInfoLayout.setCallBack(new BuyTicketActivityTicketInfoLayout.BuyTicketActivityTicketInfoLayoutCallBack(){
            @Override
            public void clickExplain() {
                // Ignores taps while an agreement is already loading, so repeated taps don't open
                // several text screens.
                if(isLoadAgreementing){
                    return;
                }
                loadTakeRefundOrderAgreement();
            }
        });
        uiDesigner.passengerLayout.setCallBack(new BuyTicketActivityPassengerLayout.BuyTicketActivityPassengerLayoutCallBack(){
            @Override
            public void selectPassenger() {
                gotoSelectPassengerActivity();
            }

            @Override
            public void editPassenger(PassengerVO passengerVO) {

            }

            @Override
            public void deletePassenger(int passengerId) {
                // Unmarks only the first passenger whose id matches; the passenger stays in the
                // list, it is just no longer counted as chosen.
                for(int i = 0; i < passengerVOs.size();i++){
                    if(passengerId == passengerVOs.get(i).getId()){
                        passengerVOs.get(i).setOldSelect(false);
                        break;
                    }
                }
                // Recalculating here refreshes the shown price and replaces passengerIdsJson; if
                // no passenger is left selected, submit will refuse to go on.
                passengerIdsJson = CalculateOrderPriceTools.calculateOrderPrice(uiDesigner, passengerVOs,
                        ticketVO.getPrice(), BuyTicketActivity.this);
            }

        });
        uiDesigner.childNumLayout.setCallBack(new BuyTicketActivityChildNumLayout.BuyTicketActivityChildNumLayoutCallBack(){
            @Override
            public void clickChildNum() {
                showSelectChildNumDiaLog();
            }
        });
        uiDesigner.explainLayout.setCallBack(new BuyTicketActivityExplainLayout.BuyTicketActivityExplainLayoutCallBack(){
            @Override
            public void selectPrivilege() {
                gotoSelectPrivilegeActivity();
            }

            @Override
            public void selectInsurance() {
                // When the config forbids insurance, the picker is not opened; the server's reason
                // is shown as a toast only if one was sent.
                if(!canBuyInsurance){
                    if(canNotBuyInsurance != null){
                        ToastTools.show(getApplicationContext(),canNotBuyInsurance);
                    }
                    return;
                }
                gotoSelectInsuranceActivity();
            }


            @Override
            public void explainLayout() {
                if(isLoadAgreementing){
                    return;
                }
                loadBuyTicketAgreement();
            }

            @Override
            public void couponLayout() {
                if(isLoadChildAgreementing){
                    return;
                }
                loadChildAgreement();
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
            public void clickBuyReturnTicket() {
                onClickBuyReturnTicket();
            }

            @Override
            public void serviceFeeInfo(int val) {
                ToastTools.show(getApplicationContext(),"显示服务费");
            }
        });

        uiDesigner.submitLayout.setCallBack(new BuyTicketActivitySubmitLayout.BuyTicketActivitySubmitLayoutCallBack(){

            @Override
            public void clickPrice() {
                // Each tap flips the price detail panel between shown and hidden, and the flag
                // records which.
                if(isShowPriceDetail){
                    uiDesigner.priceDetailLayout.setVisibility(View.GONE);
                    isShowPriceDetail = false;
                }else{
                    uiDesigner.priceDetailLayout.setVisibility(View.VISIBLE);
                    isShowPriceDetail = true;
                }

            }

            @Override
            public void submit() {
                // Drops repeat taps while an order request is in flight.
                if(isSubmiting){
                    return;
                }
                submitOrder();
            }
        });
        uiDesigner.priceDetailLayout.setCallBack(new BuyTicketActivityPriceDetailLayout.BuyTicketActivityPriceDetailLayoutCallBack(){

            @Override
            public void clickSpaceView() {
                // Tapping the empty area around the price details closes them and keeps the flag
                // in step.
                uiDesigner.priceDetailLayout.setVisibility(View.GONE);
                isShowPriceDetail = false;
            }

        });
    }

    /**
     * Each tap switches modes: the submit button's label changes and the return-ticket section is
     * shown or hidden, and submitOrder reads the same flag to decide where to go.
     */
    private void onClickBuyReturnTicket() {
        isToBuyReturnTicket = !isToBuyReturnTicket;
        uiDesigner.submitLayout.showSubmitText(isToBuyReturnTicket?"购买回程票":"提交订单");
        uiDesigner.explainLayout.showIsBuyReturnTicketLayout(isToBuyReturnTicket);
    }

    /**
     * On failure passengerVOs keeps its previous value (null on first load), but showData still
     * runs so the ticket details appear.
     */
    private void loadData() {
        //加载乘客列表
        PassengerRequest.loadPassengerList(this, new OnXHttpHandlerCallBack(){
            @Override
            public void complete(Result result, String resultStr) {
                if(result == Result.SUCCESS){
                    passengerVOs = (ArrayList<PassengerVO>) JSON.parseArray(JSONTools.getValueByKey(resultStr,"result"),PassengerVO.class);
                }
                showData();
            }
        });
    }

    /**
     * Sends two independent requests; their callbacks may arrive in either order.
     */
    private void LoadKindlyReminderData() {
        //加载温馨提示
        LoadOrderLockKindlyReminderRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                if(result == Result.SUCCESS){
                    Map<String,String> map = (Map<String,String>)JSON.parseObject(JSONTools.getValueByKey(resultStr,"result"),Map.class);
                    uiDesigner.explainLayout.showKindlyReminder(map);
                }
            }
        });
        //加载购买保险配置
        LoadAppsConfigRequest.loadCanBuyInsurance(this, ticketVO.getStartStationCode(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                if(result == Result.SUCCESS){
                    // A missing result is replaced with an empty map, so each get returns null,
                    // and null + "" gives the string "null". That string matches neither "1" nor
                    // "0", so insurance stays allowed, auto-bind stays off and the insurance
                    // prompt stays disabled.
                    Map<String,Object> map = (Map<String,Object>)JSON.parseObject(JSONTools.getValueByKey(resultStr,"result"),Map.class);
                    if(map == null){
                        map = new HashMap<>();
                    }
                    String isCanBuy = map.get("value") + "";
                    String isAutoBind = map.get("isAutoBind") + "";

                    // The insurance list is only requested from here, so it is fetched only after
                    // this config request succeeds.
                    loadInsurance("1".equals(isAutoBind));

                    isEmptyAlert = map.get("isEmptyAlert") + "";
                    if("1".equals(isCanBuy)){
                        canBuyInsurance = true;
                    }else if("0".equals(isCanBuy)){
                        canBuyInsurance = false;
                        Object obj = map.get("reason");
                        canNotBuyInsurance = obj == null?null:obj.toString();
                    }
                }
            }
        });
    }

    /**
     * The flag is cleared in the callback whatever the result, so a failed load makes the button
     * work again.
     */
    private void loadTakeRefundOrderAgreement() {
        isLoadAgreementing = true;
        LoadTakeRefundOrderAgreementRequest.load(this, new OnXHttpHandlerCallBack(){
            @Override
            public void complete(Result result, String resultStr) {
                if(result == Result.SUCCESS){
                    String content = JSONTools.getValueByKey(JSONTools.getValueByKey(resultStr,"result"),"value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(resultStr,"result"),"title");
                    gotoRTFActivity(content,title);
                }
                isLoadAgreementing = false;
            }
        });
    }

    private void loadBuyTicketAgreement() {
        isLoadAgreementing = true;
        LoadBuyTicketAgreementRequest.load(this, new OnXHttpHandlerCallBack(){
            @Override
            public void complete(Result result, String resultStr) {
                if(result == Result.SUCCESS){
                    String content = JSONTools.getValueByKey(JSONTools.getValueByKey(resultStr,"result"),"value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(resultStr,"result"),"title");
                    gotoRTFActivity(content,title);
                }
                isLoadAgreementing = false;
            }
        });
    }

    /**
     * Uses its own flag, so it can run at the same time as the other two agreement loads.
     */
    private void loadChildAgreement(){
        isLoadChildAgreementing = true;
        LoadRealNameAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                if(result == Result.SUCCESS){
                    String content = JSONTools.getValueByKey(JSONTools.getValueByKey(resultStr,"result"),"value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(resultStr,"result"),"title");
                    gotoRTFActivity(content,title);
                }
                isLoadChildAgreementing = false;
            }
        });
    }

    /**
     * Picks the first insurance whose lower and upper limits both contain the ticket price, limits
     * included. For price 35 with ranges 0–30 and 30–50, the first is skipped because 35 > 30 and
     * the second is chosen. With isAutoBind it also becomes the selected insurance.
     */
    private void loadInsurance(final boolean isAutoBind){
        InsuranceRequest.loadInsuranceList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                // showData resets the submit label and isSubmiting, so it is skipped while an
                // order is in flight to keep "正在提交" showing and the double-submit guard on.
                if(!isSubmiting){
                    showData();
                }
                if(result == Result.SUCCESS){
                    ArrayList<InsuranceVO> insuranceVOs = (ArrayList<InsuranceVO>)
                            JSON.parseArray(JSONTools.getValueByKey(resultStr,"result"),InsuranceVO.class);

                    if(insuranceVOs != null && !insuranceVOs.isEmpty()){
                        for(InsuranceVO insuranceVO : insuranceVOs){
                            // Entries missing a limit are skipped, and so is every entry if the
                            // ticket or its price is absent.
                            if(ticketVO == null || ticketVO.getPrice() == null ||
                                    insuranceVO == null || insuranceVO.getRangeTopLimit() == null ||
                                    insuranceVO.getRangeLowerLimit() == null){
                                continue;
                            }
                            // Price and limits are compared as floats, so the BigDecimal is used
                            // only to parse the ticket price.
                            BigDecimal bigDecimal = new BigDecimal(ticketVO.getPrice());
                            if(bigDecimal.floatValue() >= insuranceVO.getRangeLowerLimit().floatValue()&&
                                    bigDecimal.floatValue() <= insuranceVO.getRangeTopLimit().floatValue()){
                                defaultInsuranceVO = insuranceVO;
                                if(isAutoBind){
                                    theSelectInsuranceVO = insuranceVO;
                                    theSelectInsuranceVO.setSelect(true);
                                }
                                break;
                            }
                        }

                        // Runs whether or not any range matched, so the price is recalculated once
                        // the insurance list has arrived.
                        passengerIdsJson = CalculateOrderPriceTools.calculateOrderPrice(uiDesigner, passengerVOs,
                                ticketVO.getPrice(), BuyTicketActivity.this);
                    }
                }
            }
        });
    }

    private void canBuyChildTicket(TicketVO ticketVO) {
        //是否可买儿童票
        TicketRequest.canBuyChildTicket(this, ticketVO.getStartStationCode(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                // The response is only logged; nothing in this class reads it.
                Log.e("TAG", "complete: " + resultStr );
            }
        });
    }

    private void loadCkYwxtkUrl() {
        LoadWebUrlsRequest.loadCkYwxtkUrl(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                // Opens the web screen only when the result has a "value" entry; the title comes
                // from "title" and becomes the string "null" if absent.
                if (result == Result.SUCCESS) {
                    Map<String,Object> map = (Map<String,Object>)JSON.parseObject(JSONTools.getValueByKey(resultStr,"result"),Map.class);
                    if(map == null){
                        map = new HashMap<>();
                    }
                    if (map.get("value") != null) {
                        WebActivity.go(BuyTicketActivity.this,map.get("title") + "",
                                map.get("value") + "");
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadCkYwxtkUrl, using a different request for the web page.
     */
    private void loadCkTbxzUrl() {
        LoadWebUrlsRequest.loadCkTbxzUrl(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(Result result, String resultStr) {
                if (result == Result.SUCCESS) {
                    Map<String,Object> map = (Map<String,Object>)JSON.parseObject(JSONTools.getValueByKey(resultStr,"result"),Map.class);
                    if(map == null){
                        map = new HashMap<>();
                    }
                    if (map.get("value") != null) {
                        WebActivity.go(BuyTicketActivity.this,map.get("title") + "",
                                map.get("value") + "");
                    }
                }
            }
        });
    }

    /**
     * Clears isSubmiting, puts the submit label back to "提交订单" and shows a price of 0 until the
     * next recalculation. It reads start, end and ticketVO directly, so all three must have been
     * parsed.
     */
    private void showData() {
        isSubmiting = false;
        uiDesigner.ticketInfoLayout.showData(start.getCity(),end.getCity(),ticketVO);
        uiDesigner.passStationTextView.setText("途径："+ ticketVO.getNodes());
        uiDesigner.passengerLayout.showData(passengerVOs);
        uiDesigner.explainLayout.showPrivilegeData(memberPromotionActivityVO);
        uiDesigner.submitLayout.showSubmitText("提交订单");
        uiDesigner.submitLayout.showData(0.0F);
    }

    private void showTipDialog(){
        OperationDialog dialog = new OperationDialog(this, new OnCustomDialogCallBack(){
            @Override
            public void click(int whichBtn, Object data, XCustomDialog dialog) {
                dialog.dismiss();
            }
        },true,1,"提示","按相关规定，从2017年3月1日起已实行实名制购票，旅客购票时必须如实填写身份证信息，确保在车站内能通过身份证核验取票，如因录入身份证信息错误而造成取票不成功，旅客须承担相关的退改签费用。","我知道了");
        dialog.show();
    }


    /**
     * Returns true when submitting may go on right away: no ticket, a date that parses to null, or
     * departure more than 30 minutes away. Otherwise it shows a warning dialog and returns false.
     * For example, a departure 40 minutes away gives 2,400,000 ms > 1,800,000 ms, so it returns
     * true; at 20 minutes the dialog appears.
     */
    private boolean checkDepartureTimeLessThan30Min(){
        // Set before any check, so the submitOrder call from the dialog's continue button skips
        // this method.
        isTimeLessThan30MinShowed = true;
        if(ticketVO == null){
            return true;
        }
        try {
            // A date containing '-' is parsed with the dashed pattern; any other date is treated
            // as compact digits.
            String format = ticketVO.getDate().contains("-")?"yyyy-MM-dd HH:mm":"yyyyMMdd HH:mm";
            Date departureDate = TimeTools.getDateByTime(ticketVO.getDate() + " "
                    + ticketVO.getDepartureTime(),format);
            if(departureDate == null){
                return true;
            }
            long mms = 60 * 30 * 1000;
            if(departureDate.getTime() - new Date().getTime() > mms){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        final AgreeDialog dialog = new AgreeDialog(this,false);
        dialog.show();
        dialog.setCallBack(new AgreeDialogLayout.CallBack(){

            @Override
            public void clickBtn(int whichClick) {
                dialog.dismiss();
                // Button 0 ("取消") leaves the screen entirely; button 1 ("继续购票") resubmits, now
                // past this check.
                if(whichClick == 0){
                    finish();
                }else if(whichClick == 1){
                    submitOrder();
                }
            }
        });
        // Marks button 1 as the positive button, and the agreement starts ticked.
        dialog.getLayout().setPositiveBtnIndex(1);
        dialog.getLayout().onAgreeChange(true);
        dialog.showData("提示","尊敬的用户，您所购买的班次目前距离发车时间不足30分钟，请您确保有足够的时间到站检票上车。因车站等政策原因，我们无法提供该类订单的线上退票、改签服务，如需办理退票、改签，需于发车前自行前往发车站点的窗口进行办理。","我已知悉","取消","继续购票");
        return false;
    }

    /**
     * Offers "0" plus one more count for each chosen passenger whose type contains "成人票". With two
     * chosen adults the options are "0", "1" and "2", because datas.size() is always the next
     * number.
     */
    private void showSelectChildNumDiaLog() {
        final ArrayList<String> datas = new ArrayList<>();
        datas.add("0");
        for (int i = 0; passengerVOs != null && i < passengerVOs.size(); i++) {
            if (passengerVOs.get(i).getType().contains("成人票")&&passengerVOs.get(i).isOldSelect()) {
                datas.add(datas.size() + "");
            }
        }
        new SelectSingleItemDialog(this, new OnCustomDialogCallBack(){
            @Override
            public void click(int whichBtn, Object data, XCustomDialog dialog) {
                // A null selection leaves the current child count unchanged; the dialog closes
                // either way.
                if(data != null){
                    childNum = (String)data;
                    uiDesigner.childNumLayout.showChildNum(childNum);
                }
                dialog.dismiss();
            }
        },true,"选择携带儿童的数量",datas,childNum).show();
    }

    /**
     * Checks run in order: logged in, passengers chosen, the departure-time warning, the insurance
     * prompt, building the order. A dialog from either of the last two calls this method again
     * when answered, so each check must tolerate being run twice.
     */
    private void submitOrder() {
        if(MyInfoManager.getUserVO(this) == null){
            gotoLoginActivity();
            return;
        }

        // If the child agreement is not ticked, no children are sent, whatever was chosen in the
        // child-count dialog.
        if(!uiDesigner.childNumLayout.isAgree()){
            childNum = "0";
        }

        if(passengerIdsJson == null || passengerIdsJson.isEmpty()){
            ToastTools.show(this,"请选择乘客");
            return;
        }

        for(PassengerVO passengerVO : passengerVOs){
            if(passengerVO.isOldSelect()){
                passengerVO.getType().contains("成人");
            }
        }

        // Only the first submission runs the time check; a false result means the warning dialog
        // now decides what happens next.
        if(!isTimeLessThan30MinShowed && !checkDepartureTimeLessThan30Min()){
            return;
        }

        // While the insurance prompt is showing, submitting stops here; the prompt's buttons
        // resubmit.
        if(isShowBuyInsuranceDialog()){
            return;
        }

        // A null order from CreateOrderTools is reported as no passenger chosen.
        AddOrderVO addOrderVO = CreateOrderTools.createOrder(start,end,ticketVO,passengerIdsJson,
                childNum,theSelectInsuranceVO);
        if(addOrderVO == null){
            ToastTools.show(getApplicationContext(),"请选择乘客");
            return;
        }
        //购买回程票时先查询回程
        if(isToBuyReturnTicket){
            onGotoTicketReturnQueryActivity(addOrderVO);
            return;
        }
        // Set before the request and cleared in its callback on every result, which re-enables the
        // submit button.
        isSubmiting = true;
        uiDesigner.submitLayout.showSubmitText("正在提交");
        OrderRequest.placeOrder(getApplicationContext(), -1L,
                addOrderVO, memberPromotionActivityVO, new OnXHttpHandlerCallBack(){
                    @Override
                    public void complete(Result result, String resultStr) {
                        if (result == Result.SUCCESS) {
                            orderVO = JSON.parseObject(JSONTools.getValueByKey(resultStr,"result"), OrderVO.class);
                            if(orderVO != null){
                                // On success, other screens are notified first, then the order
                                // detail screen replaces this one.
                                EventBus.getDefault().post(ORDER_CREATE);
                                gotoTicketDetailActivity();
                            }
                        } else if(result == Result.FAIL){
                            // Only failures carrying a known duplicate-ticket message lead to a
                            // dialog; other failures just reset the button.
                            checkToPayOrderList(resultStr);
                        }
                        isSubmiting = false;
                        uiDesigner.submitLayout.showSubmitText("提交订单");
                    }
                });
    }

    /**
     * Returns true only when it has shown the prompt. It returns false when insurance is
     * forbidden, an insurance with id other than -1 is already selected, the config did not ask
     * for the prompt, or there is no default insurance.
     */
    private boolean isShowBuyInsuranceDialog() {
        if(!canBuyInsurance){
            return false;
        }
        if(theSelectInsuranceVO != null && theSelectInsuranceVO.getId() != -1){
            return false;
        }
        if(isEmptyAlert == null || !"1".equals(isEmptyAlert)){
            return false;
        }


        if(defaultInsuranceVO == null){
            return false;
        }

        // The message is the default insurance price, then the shortest text running from "保额" to
        // the next "万" in its info, if found, and always a final full stop. A null info or a regex
        // error only loses the middle part.
        String content = String.format("购买人身意外伤害保险￥%s/份",defaultInsuranceVO.getPrice());
        try {
            Pattern pattern = Pattern.compile("保额.*?万");
            Matcher matcher = pattern.matcher(defaultInsuranceVO.getInfo());
            if(matcher.find()){
                content += String.format("，最高%s",matcher.group());
            }
        } catch (Exception e) {
        }finally {
            content += "。";
        }

        OperationDialog operationDialog = new OperationDialog(this,
                new OnCustomDialogCallBack(){

                    @Override
                    public void click(int whichBtn, Object data, XCustomDialog dialog) {
                        // Button 1 adopts the default insurance and reprices. Either button clears
                        // isEmptyAlert so the resubmission below skips this prompt.
                        if(whichBtn == 1){
                            theSelectInsuranceVO = defaultInsuranceVO;
                            passengerIdsJson = CalculateOrderPriceTools.calculateOrderPrice(uiDesigner, passengerVOs,
                                    ticketVO.getPrice(), BuyTicketActivity.this);
                        }
                        isEmptyAlert = "";
                        dialog.dismiss();
                        submitOrder();
                    }

                },false,2,"购买出行保障 全程无忧",content,"下次再说","去购买");
        operationDialog.show();
        // Styles button 0 ("下次再说") as dark and button 1 ("去购买") as light.
        operationDialog.btnDark(0);
        operationDialog.btnLight(1);
        return true;
    }

    /**
     * Reads errorMsg from the failed response; when it contains either duplicate-ticket message,
     * offers a jump to the pending-payment order list (button 0).
     */
    private void checkToPayOrderList(String resultStr) {
        String result = JSONTools.getValueByKey(resultStr,"errorMsg");
        if(result == null){
            return;
        }
        if(result.contains("同一证件号不能锁多张票") || result.contains("一个班次只允许同一有效证件购一张车票")){
            new OperationDialog(this,
                    new OnCustomDialogCallBack() {
                        @Override
                        public void click(int whichBtn, Object data, XCustomDialog dialog) {
                            if(whichBtn == 0){
                                MainActivity.startToOrderPayList(BuyTicketActivity.this);
                            }
                            dialog.dismiss();
                        }
                    },true,2,"提示",result + "是否跳转至待支付列表?","跳转","取消").show();
        }
    }

    /**
     * Asks whether a return trip exists from the outbound destination back to the start station on
     * the same date; on success it opens the return query screen, and on failure nothing happens.
     */
    private void onGotoTicketReturnQueryActivity(final AddOrderVO addOrderVO) {
        OrderRequest.checkReturn(this, start.getStation().getId(),
                addOrderVO.getSchDstNode(), ticketVO.getDate(),
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(Result result, String resultStr) {
                        if(result == Result.SUCCESS){
                            StationRoundVO stationRoundVO = JSON.parseObject(
                                    JSONTools.getValueByKey(resultStr,"result"),StationRoundVO.class);
                            gotoTicketReturnQueryActivity(addOrderVO,stationRoundVO);
                        }
                    }
                });
    }

    private void gotoSelectPassengerActivity() {
        // Choosing passengers needs a logged-in user; the current list is passed as JSON so the
        // next screen can show what is already selected.
        if(MyInfoManager.getUserVO(this) == null){
            gotoLoginActivity();
            return;
        }
        Intent intent = new Intent(this, SelectPassengerActivity.class);
        intent.putExtra("passengerVOs",JSON.toJSONString(passengerVOs));
        startActivity(intent);
    }


    private void gotoTicketDetailActivity() {
        Intent intent  = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderVO",JSON.toJSONString(orderVO));
        startActivity(intent);
        // Finishing here means Back from the order detail screen does not return to this form.
        finish();
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
    }

    private void gotoRTFActivity(String content,String title) {
        Intent intent = new Intent(this,RTFActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    private void gotoSelectPrivilegeActivity() {
        // Passes the current passengers, price and promotion; the picked privilege comes back as a
        // SELECT_PRIVILEGE_SUCCESS event.
        SelectPrivilegeActivity.go(this,passengerVOs,(float)goTicketPrice,memberPromotionActivityVO,false);
    }

    private void gotoSelectInsuranceActivity() {
        Intent intent = new Intent(this, SelectInsuranceActivity.class);
        // The current selection is sent as JSON (the string "null" when none), and the pick comes
        // back as a SELECT_INSURANCE_SUCCESS event.
        intent.putExtra("insuranceVO",JSON.toJSONString(theSelectInsuranceVO));
        startActivity(intent);
    }

    private void gotoTicketReturnQueryActivity(AddOrderVO goAddOrderVO , StationRoundVO stationRoundVO) {
        Intent intent = new Intent(uiDesigner.context, TicketReturnQueryActivity.class);
        intent.putExtra("stationRoundVO",JSON.toJSONString(stationRoundVO));

        //仅仅保留选择了的乘客
        ArrayList<PassengerVO> selectPassengerVOs = new ArrayList<>();
        for(PassengerVO passengerVO : passengerVOs){
            if(passengerVO.isOldSelect()){
                selectPassengerVOs.add(passengerVO);
            }
        }

        intent.putExtra("goAddOrderVO",JSON.toJSONString(goAddOrderVO));
        intent.putExtra("passengerVOs",JSON.toJSONString(selectPassengerVOs));
        intent.putExtra("memberPromotionActivityVO",JSON.toJSONString(memberPromotionActivityVO));
        intent.putExtra("goSelectInsuranceVO",JSON.toJSONString(theSelectInsuranceVO));
        intent.putExtra("goTicketCount",goTicketCount);
        intent.putExtra("goTicketPrice",goTicketPrice);
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object type) {
        super.onEventMainThread(type);
        if(type instanceof List){
            // The field is replaced even by an empty list, but only a non-empty list is shown and
            // repriced.
            passengerVOs = (ArrayList<PassengerVO>) type;
            if(passengerVOs != null && passengerVOs.size() != 0){
                uiDesigner.passengerLayout.showData(passengerVOs);
                passengerIdsJson = CalculateOrderPriceTools.calculateOrderPrice(uiDesigner, passengerVOs,
                        ticketVO.getPrice(), BuyTicketActivity.this);
            }
        }
        if(type instanceof String){
            // When the return-trip order has been created, this outbound form is no longer needed.
            if(type.equals("BuyReturnTicketActivity_order_create")){
                finish();
            }
            if(type.equals("LoginActivity_login_success")){
                // After a login the old passengers belong to another account, so they are cleared,
                // the ids are reset so submit asks for a passenger, and the list is reloaded.
                if(passengerVOs != null){
                    passengerVOs.clear();
                }
                passengerIdsJson = null;
                showData();
                loadData();
            }
        }
        if(type instanceof Map){
            Map<String,Object> map = (Map<String,Object>)type;
            // Expects "type" to be an Integer; the map's "data" is cast according to which flag
            // matches.
            if(((Integer)map.get("type")).intValue() == EventBusFlag.SELECT_PRIVILEGE_SUCCESS){
                memberPromotionActivityVO = (MemberPromotionActivityVO) map.get("data");
                uiDesigner.explainLayout.showPrivilegeData(memberPromotionActivityVO);
                if(passengerVOs != null && passengerVOs.size() != 0){
                    uiDesigner.passengerLayout.showData(passengerVOs);
                    passengerIdsJson = CalculateOrderPriceTools.calculateOrderPrice(uiDesigner, passengerVOs,
                            ticketVO.getPrice(), BuyTicketActivity.this);
                }
            }
            else if(((Integer)map.get("type")).intValue() == EventBusFlag.SELECT_INSURANCE_SUCCESS){
                InsuranceVO insuranceVO = (InsuranceVO) map.get("data");
                theSelectInsuranceVO = insuranceVO;
                // The new insurance, which the picker may send as null, replaces the old one and
                // the total is recalculated.
                passengerIdsJson = CalculateOrderPriceTools.calculateOrderPrice(uiDesigner, passengerVOs,
                        ticketVO.getPrice(), BuyTicketActivity.this);
            }
        }
    }
}
