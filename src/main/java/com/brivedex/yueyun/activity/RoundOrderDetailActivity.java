/*
 * Shows the details of a round-trip order, made of an outbound and a return son order under one
 * father order, and runs the actions a user can take on it. onCreate parses the order JSON from
 * the intent and takes the father id and both son orders from it. onResume fetches fresh detail by
 * that id, and loadData replaces both son orders before redrawing through showData. showData fills
 * every sub-layout, works out the service fee and refund deadline, and may start the ad banner.
 * Button taps go to cancel, delete, refund, pay, evaluate and share flows, and busy flags plus the
 * refresh spinner stop duplicate requests.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.Observer;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.RoundOrderDetailActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog1;
import com.brivedex.yueyun.dialog.ShareDialog;
import com.brivedex.yueyun.dialog.UploadDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.TicketDetailActivitySubmitLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderStatusLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PassengerInfoItemLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.manager.VersionsManager;
import com.brivedex.yueyun.request.GetShareOrderUrlRequest;
import com.brivedex.yueyun.request.LoadAdListDataRequest;
import com.brivedex.yueyun.request.LoadTakeRefundOrderAgreementRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CustomRoundedImageLoader;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ShareTools;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.InsuranceOrderVO;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PlaceRoundOrderVO;
import com.teldedor.library.utils.LogUtils;
import com.teldedor.library.utils.TextUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Most actions read orderVO and orderVO2, so they must be filled, from the intent or from
 * loadData, before showData runs.
 */
public class RoundOrderDetailActivity extends BaseActivity{
    /**
     * Holds every view built from act_round_order_detail in onCreate; all methods reach views
     * through it, so it must be set before addListener runs.
     */
    private RoundOrderDetailActivityDesigner uiDesigner;
    /**
     * Father order id, taken from the orderId extra or overridden by the parsed father order; -1
     * when neither supplies one.
     */
    private int orderId;
    /**
     * Son order at index 0 of the son list, which loadData treats as the outbound ticket; most
     * actions and layouts read only this one.
     */
    private OrderVO orderVO;
    /**
     * Son order at index 1 of the son list, the return ticket; showData reads its status, fee and
     * items without a null check, so it must be set whenever orderVO is.
     */
    private OrderVO orderVO2;
    /**
     * The four busy flags below are set just before a request starts and cleared in its callback,
     * so repeated taps cannot send a second request.
     */
    private boolean isCanceling;
    private boolean isDeleteing;
    private boolean isLoadAgreementing;
    private boolean isRefunding;
    /**
     * Filled only in the getDeadlineTime callback inside showData; it stays null until that
     * callback has run and is passed as is to the pay screen.
     */
    private String deadlineTime;
    /**
     * Set only in onCreate from the parsed order, so when data arrives only through loadData it
     * stays null when handed to getDeadlineTime.
     */
    private String startStationCode;
    /**
     * 广告列表
     */
    List<String> adImages = new ArrayList<>();

    //订单更改
    public static final String ORDER_CHANGE = "OrderDetailActivity_order_change";
    //重买
    public static final String REPEAT = "OrderDetailActivity_repeat";

    //是否显示价格部分
    private boolean isShowPriceDetail;
    //服务费
    private String serviceFee;

    /**
     * Number of outbound passenger items whose service fee is above zero, recounted in each
     * showData; ServiceFeeActivity receives only this count.
     */
    private int serviceFeeCount;
    /**
     * Same count for return items; it is only added to serviceFeeCount in the service fee row
     * text.
     */
    private int backServiceFeeCount;
    /**
     * Either the order parsed from the intent or an empty one created in loadData; each load
     * replaces its son list, and gotoPayTicketActivity does nothing while it is null.
     */
    private PlaceRoundOrderVO allOrderInfo;
    /**
     * Built in showShareDialog before any shareTo call reads it.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (RoundOrderDetailActivityDesigner) designer.design(this, R.layout.act_round_order_detail);
        // A missing or malformed extra leaves allOrderInfo null, so the screen falls back to
        // loading by the orderId extra in onResume.
        String orderVOJson = getIntent().getStringExtra("orderVO");
        try {
            allOrderInfo = JSON.parseObject(orderVOJson, PlaceRoundOrderVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderId = getIntent().getIntExtra("orderId",-1);
        // A father id of 0 counts as absent. Otherwise the father id replaces the extra, and the
        // son list must hold at least two entries, outbound first and return second.
        if(allOrderInfo != null && allOrderInfo.getFatherOrder() != null && allOrderInfo.getFatherOrder().getId() != 0){
            orderId = allOrderInfo.getFatherOrder().getId();
            orderVO = allOrderInfo.getSonOrder().get(0);
            orderVO2 = allOrderInfo.getSonOrder().get(1);
            startStationCode = orderVO.getStartStationCode();
        }

        // Listeners are attached once here; content is drawn later, from onResume.
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With son orders already parsed, the screen draws them at once and also asks the server
        // for fresh ones. Without them it only loads, because showData needs both son orders.
        if (orderVO != null) {
            if (orderId != -1) {
                loadData(orderId);
            }
            showData();
        } else {
            loadData(orderId);
        }
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int i) {
                // Index 0 is the back button; any other index starts the share flow.
                if (i == 0) {
                    finish();
                } else {
                    share();
                }
            }
        });
        uiDesigner.orderStatusLayout.setCallBack(new OrderStatusLayout.CallBack() {
            @Override
            public void timeOut() {
                // When the countdown ends, only the local outbound status is changed, to 61, and
                // the screen is redrawn; no server call is made.
                orderVO.setStatus(61);
                showData();
            }

            @Override
            public void callPhone() {
                showCallPhoneDialog();
            }

            @Override
            public void clickPriceDetail() {
                setShowPriceDetail(true);
            }
        });
        uiDesigner.insuranceExplainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderUsedInsuranceActivity();
            }
        });
        uiDesigner.privilegeExplainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderUsedPrivilegeActivity();
            }
        });
        uiDesigner.activity_ticketdetail_service_fee_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the outbound order's status as orderType and the outbound-only fee count,
                // not the combined count shown in the row.
                Intent intent = new Intent(RoundOrderDetailActivity.this, ServiceFeeActivity.class)
                        .putExtra("serviceFee", serviceFee)
                        .putExtra("serviceFeeCount", serviceFeeCount)
                        .putExtra("orderType", orderVO.getStatus());

                startActivity(intent);
            }
        });
        uiDesigner.lookTravelPackageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        uiDesigner.passengerInfoLayout.setCallBack(new PassengerInfoItemLayout.CallBack() {
            @Override
            public void clickApplyRefund(OrderItemVO orderItemVO) {
                // refundOneOrder uses the passenger item only for a null check; the request itself
                // goes by the outbound order's father id.
                refundOneOrder(orderItemVO);
            }
        });
        uiDesigner.refundOrderTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second agreement request while one is still pending.
                if(!isLoadAgreementing) {
                    loadTakeRefundOrderAgreement();
                }
            }
        });
        uiDesigner.cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by the button's current label: cancel, pay now, contact
                // support, delete, review or refund. While a request shows a progress label, such
                // as the cancelling text, no branch matches and taps do nothing.
                String tvString = uiDesigner.cancelOrderTv.getText().toString();
                if (tvString.equals("取消订单")) {
                    if (!isCanceling) {
                        cancelOrder();
                    }
                } else if (tvString.equals("立即支付")) {
                    gotoPayTicketActivity();
                } else if (tvString.equals("联系客服")) {
                    showCallPhoneDialog();
                } else if (tvString.equals("删除订单")) {
                    if (!isDeleteing) {
                        deleteOrder();
                    }
                } else if (tvString.equals("评价")) {
                    gotoEvaluateTicketActivity();
                } else if (tvString.equals("退票")) {
                    if (!isRefunding) {
                        refundOrder();
                    }
                }
            }
        });
        uiDesigner.priceDetailLayout.setCallBack(new PriceDetailLayout.CallBack() {
            @Override
            public void clickSpaceView() {
                setShowPriceDetail(false);
            }
        });
        uiDesigner.submitLayout.setCallBack(new TicketDetailActivitySubmitLayout.TicketDetailActivitySubmitLayoutCallBack() {
            @Override
            public void click(Map<String, Object> map) {
                // Same label dispatch for the bottom submit layout; the map must carry a non-null
                // String under "name", or the equals call throws.
                String name = (String) map.get("name");
                if (name.equals("取消订单")) {
                    if (!isCanceling) {
                        cancelOrder();
                    }
                } else if (name.equals("立即支付")) {
                    gotoPayTicketActivity();
                } else if (name.equals("联系客服")) {
                    showCallPhoneDialog();
                } else if (name.equals("删除订单")) {
                    if (!isDeleteing) {
                        deleteOrder();
                    }
                } else if (name.equals("评价")) {
                    gotoEvaluateTicketActivity();
                } else if (name.equals("退票")) {
                    if (!isRefunding) {
                        refundOrder();
                    }
                }
            }
        });
    }

    /**
     * 请求广告数据
     */
    private void initAdData() {
        // Loads ads for slot "2" as LiveData tied to this activity's lifecycle. showData can call
        // this twice per draw, once per qualifying son order, and each call adds another observer.
        OrderRequest.loadAdDataV2(this, "2").observe(this, new Observer<ArrayList<AdVO>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AdVO> adVOS) {
                // No ads hides the banner in both the outbound and the return info layouts.
                if (adVOS == null || adVOS.size() == 0) {
                    uiDesigner.orderInfoLayout.uiDesigner.adLayout.setVisibility(View.GONE);
                    uiDesigner.backOrderInfoLayout.uiDesigner.adLayout.setVisibility(View.GONE);
                    return;
                }
                // Only the outbound info layout shows the banner; the return one stays hidden even
                // when ads exist.
                uiDesigner.orderInfoLayout.uiDesigner.adLayout.setVisibility(View.VISIBLE);
                uiDesigner.backOrderInfoLayout.uiDesigner.adLayout.setVisibility(View.GONE);
                // adImages is a field and is cleared here, so each call shows only its own images.
                adImages.clear();
                for(int i =0;i<adVOS.size();i++){
                    adImages.add(adVOS.get(i).getImage());
                }
                // The banner advances every 3000 ms; adImages is built in the same order as adVOS,
                // so a click position indexes both lists.
                uiDesigner.orderInfoLayout.uiDesigner.adLayout.setBannerStyle(6)
                        .setImageLoader(new CustomRoundedImageLoader())
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(3000)
                        .setIndicatorGravity(7)
                        .setImages(adImages)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // A click records the tap for that ad id and ignores the reply,
                                // then opens the ad in WebActivity.
                                LoadAdListDataRequest.pointRecord(ContextUtil.getContext(),
                                        String.valueOf(adVOS.get(position).getId()), "adv", "2", new OnXHttpHandlerCallBack() {
                                            @Override
                                            public void complete(XHttpHandler.Result result, String jsonStr) {

                                            }
                                        });
                                WebActivity.start(RoundOrderDetailActivity.this, adVOS.get(position));
                            }
                        }).start();
            }
        });
    }


    /**
     * Opened by the status layout's price detail link and closed by tapping the empty area of the
     * price detail layout.
     */
    private void setShowPriceDetail(boolean isShowPriceDetail) {
        this.isShowPriceDetail = isShowPriceDetail;
        if(this.isShowPriceDetail){
            uiDesigner.priceDetailLayout.setVisibility(View.VISIBLE);
        }else{
            uiDesigner.priceDetailLayout.setVisibility(View.GONE);
        }
    }

    private void loadData(long id) {
        // The spinner doubles as a busy signal: cancel, delete and evaluate refuse to run while it
        // is showing.
        uiDesigner.refreshLayout.setRefreshing(true);
        OrderRequest.getRoundOrderDetail(this, id, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonStr) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String JSONArray = JSONTools.getValueByKey(jsonStr, "result");
                    List<OrderVO> orderList = JSON.parseArray(JSONArray, OrderVO.class);
                    // Created only when the intent gave no order, so the status layout still has
                    // an object to draw from.
                    if(allOrderInfo == null){
                        allOrderInfo = new PlaceRoundOrderVO();
                    }
                    allOrderInfo.setSonOrder(orderList);
                    // 此时返回的是往程票和返程票的集合，第一个为往程票 第二个为返程票
                    orderVO = orderList.get(0);
                    orderVO2 = orderList.get(1);
                    // showData runs only when the first entry is non-null; a failed request leaves
                    // the current content in place.
                    if (orderVO != null) {
                        showData();
                    }
                }
                // Cleared on every result, failures included, so the busy guard in other actions
                // is released.
                uiDesigner.refreshLayout.setRefreshing(false);
            }
        });
    }
    private void loadTakeRefundOrderAgreement() {
        isLoadAgreementing = true;
        LoadTakeRefundOrderAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonStr) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String jsonString = JSONTools.getValueByKey(jsonStr,"result");
                    // The result object's value and title fields become the content and title of
                    // the rich-text screen.
                    String promptCharacter = JSONTools.getValueByKey(jsonString ,"value");
                    String title = JSONTools.getValueByKey(jsonString ,"title");
                    gotoRTFActivity(promptCharacter ,title);
                }
                // Reset on failure too, so the tip can be tapped again.
                isLoadAgreementing = false;
            }
        });
    }

    /**
     * 跳转至订单支付结果页
     */
    private void gotoPayTicketResultActivity(){
        Intent intent = new Intent(this, PayOrderResultActivity.class);
        intent.putExtra("pay_type", true);
        intent.putExtra("order", JSON.toJSONString(orderVO));
        startActivity(intent);
    }

    private void showData() {
        uiDesigner.scrollView.setVisibility(View.VISIBLE);
        uiDesigner.submitLayout.setVisibility(View.VISIBLE);

        // Outbound statuses from 2 up to but not including 20 show the share icon and the outbound
        // QR code; the return QR code follows the return status separately on its own.
        if (orderVO.getStatus() >= 2 && orderVO.getStatus() < 20) {
            initAdData();
            uiDesigner.shareIv.setVisibility(View.VISIBLE);
            uiDesigner.qrCodeLayout.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.shareIv.setVisibility(View.GONE);
            uiDesigner.qrCodeLayout.setVisibility(View.GONE);
        }
        if (orderVO2.getStatus() >= 2 && orderVO2.getStatus() < 20){
            initAdData();
            uiDesigner.backQrCodeLayout.setVisibility(View.VISIBLE);
        }else {
            uiDesigner.backQrCodeLayout.setVisibility(View.GONE);
        }

        uiDesigner.qrCodeLayout.showData(orderVO);
        uiDesigner.backQrCodeLayout.showData(orderVO2);
        uiDesigner.orderStatusLayout.showRoundData(allOrderInfo);
        uiDesigner.orderInfoLayout.showData(orderVO,1);
        uiDesigner.backOrderInfoLayout.showData(orderVO2,2);
        uiDesigner.orderEvaluationLayout.showData(orderVO);
        uiDesigner.passengerInfoLayout.showData(orderVO);

        // Fee: the outbound fee if positive, else 0, then replaced by the return fee when that is
        // positive. Outbound 2.0 with return 3.0 gives 3.0; outbound 2.0 with return 0 gives 2.0.
        // An exception, such as a null fee, keeps the value reached so far.
        float serviceFeeV = 0;
        try {
            serviceFeeV = orderVO.getServiceFee().floatValue() > 0 ? orderVO.getServiceFee().floatValue() : 0;
            if (orderVO2.getServiceFee().floatValue() > 0) {
                serviceFeeV = orderVO2.getServiceFee().floatValue();
            }
        } catch (Exception ignored) {
        }
        // One decimal place, so 3 becomes "3.0".
        serviceFee = String.format("%.1f", serviceFeeV);
        //服务费
        List<OrderItemVO> orderItemVOS = orderVO.getItems();
        //返程票服务费
        List<OrderItemVO> orderItemVOS2 = orderVO2.getItems();
        serviceFeeCount = 0;
        for (OrderItemVO orderItemVO : orderItemVOS) {
            if (orderItemVO.getServiceFee() > 0) {
                serviceFeeCount++;
            }
        }
        backServiceFeeCount = 0;
        for (OrderItemVO orderItemVO : orderItemVOS2) {
            if (orderItemVO.getServiceFee() > 0) {
                backServiceFeeCount++;
            }
        }
        // With 2 outbound and 2 return items charged at 3.0, the row reads ￥3.0x4份.
        uiDesigner.serviceFeeLayout.showData(-1, "￥" + serviceFee + "x" + (serviceFeeCount + backServiceFeeCount) + "份", true);
        uiDesigner.serviceFeeLayout.getRightTextView().setTextColor(XColor.TEXT_RED);
        uiDesigner.serviceFeeLayout.setClickable(false);
        uiDesigner.orderNoLayout.showData(orderVO.getOrderNo(), orderVO.getPay());
        // Promotions are read only from the outbound order.
        if (orderVO.getMemberPromotionActivitys() != null && !orderVO.getMemberPromotionActivitys().isEmpty()) {
            try {
                MemberPromotionActivityVO memberPromotionActivityVO = orderVO.getMemberPromotionActivitys().get(0);
                uiDesigner.privilegeExplainLayout.setVisibility(View.VISIBLE);
                int ruleType = memberPromotionActivityVO.getPromotionActivity().getRuleType();
                // Rule type 0 sums every promotion's discount as an amount, so 5 and 3 give ￥8.0.
                // Type 1 shows the first discount divided by ten as a rate, so 85 gives 8.5. Type
                // 2 shows the title. Any other type leaves the layout visible with its old text.
                if (ruleType == 0) {
                    float discount = 0;
                    for (MemberPromotionActivityVO mpv : orderVO.getMemberPromotionActivitys()) {
                        discount += mpv.getPromotionActivity().getDiscount().floatValue();
                    }
                    uiDesigner.privilegeExplainLayout.showData("已使用优惠券", "￥" + discount);
                } else if (ruleType == 1) {
                    uiDesigner.privilegeExplainLayout.showData("已使用优惠券", memberPromotionActivityVO.getPromotionActivity().getDiscount().divide(BigDecimal.TEN) + " 折");
                } else if (ruleType == 2) {
                    uiDesigner.privilegeExplainLayout.showData("已使用优惠券", memberPromotionActivityVO.getPromotionActivity().getTitle());
                }
            } catch (Exception e) {
                // Any failure while reading promotion data hides the row instead of showing
                // partial text.
                uiDesigner.privilegeExplainLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            uiDesigner.privilegeExplainLayout.setVisibility(View.GONE);
        }

        if (orderVO.getInsurances() != null && !orderVO.getInsurances().isEmpty()) {
            try {
                uiDesigner.insuranceExplainLayout.setVisibility(View.VISIBLE);
                InsuranceOrderVO insuranceOrderVO = orderVO.getInsurances().get(0);
                // The price prefix is measured so that only it turns orange: a price of 5 gives
                // "￥5.0", whose four characters are coloured, followed by the multiplier and the
                // insurance count.
                String str = "￥" + insuranceOrderVO.getPrice().floatValue();
                uiDesigner.insuranceExplainLayout.showData("乘车保险", str + "x" + orderVO.getInsuranceNum() + "份");
                TextUtils.with(uiDesigner.insuranceExplainLayout.getValueTv()).changeTextColor(0, str.length(), XColor.TEXT_ORANGE2).show();
            } catch (Exception e) {
                uiDesigner.insuranceExplainLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            uiDesigner.insuranceExplainLayout.setVisibility(View.GONE);
        }
        uiDesigner.submitLayout.showData(orderVO, uiDesigner);
        uiDesigner.priceDetailLayout.showData(orderVO, orderVO2);
        // Asks the server for the outbound start station's refund window, in minutes before
        // departure.
        OrderRequest.getDeadlineTime(this, startStationCode, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonStr) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    JSONObject jsonObject = JSON.parseObject(JSONTools.getValueByKey(jsonStr, "result"));
                    int refundableTime = (Integer) jsonObject.get("refundableTime");
                    // Minutes are turned into milliseconds and subtracted from the departure time,
                    // so a 14:00 departure with refundableTime 30 gives a 13:30 deadline.
                    long timeStamp = TimeTools.str2TimeStame(orderVO.getScheduleDate() + " " + orderVO.getScheduleTime()) - refundableTime * 60 * 1000;
                    String time = TimeTools.timeStamp2Date(timeStamp,"yyyy-MM-dd HH:mm");
                    deadlineTime = "部分站场不支持线上退票，如支持请在此时间前操作退票：" + time;
                } else {
                    // A failed request shows that online refund is not supported. The text goes to
                    // the status layout and is also kept for the pay screen.
                    deadlineTime = "该客运站暂不支持线上退票";
                }
                uiDesigner.orderStatusLayout.uiDesigner.deadlineForRefundTv.setText(deadlineTime);
            }
        });
    }

    private void showCallPhoneDialog() {
        IntentTools.showCallPhoneDialog(this, Global.PHONE);
        // Also records an analytics event for the support call.
        MobEventTools.callServicePhone(this);
    }

    private void cancelOrder() {
        if (orderVO == null) {
            return;
        }
        // Refuses while a reload is running, so a cancel does not race fresh data.
        if (uiDesigner.refreshLayout.isRefreshing()) {
            ToastTools.show(this, "正在操作，请稍等...");
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                // Index 0 is the confirm button; the dialog is dismissed whichever button is
                // pressed.
                if (i == 0) {
                    uiDesigner.cancelOrderTv.setText("正在取消订单...");
                    isCanceling = true;
                    // Sends the outbound son order's id, not the father id.
                    OrderRequest.cancelOrder(RoundOrderDetailActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String jsonStr) {
                            if (result == XHttpHandler.Result.SUCCESS) {
                                // Success needs both a SUCCESS result and "success" in the body;
                                // ORDER_CHANGE then goes out on EventBus for any subscriber before
                                // the screen closes.
                                if (jsonStr.contains("success")) {
                                    EventBus.getDefault().post(ORDER_CHANGE);
                                    finish();
                                }
                            }
                            // Restores the label so the label dispatch routes taps to cancel
                            // again.
                            uiDesigner.cancelOrderTv.setText("取消订单");
                            isCanceling = false;
                        }
                    });
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", "是否取消（" + orderVO.getStartStationName() + "-" + orderVO.getEndStationName() + "）的车票", "确认", "再想想").show();
    }

    private void refundOneOrder(OrderItemVO orderItemVO) {
        // Unlike the button path, this entry checks isRefunding itself, because the passenger
        // layout calls it directly.
        if (orderVO == null || orderItemVO == null || isRefunding) {
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                if (i == 0) {
                    isRefunding = true;
                    OrderRequest.refundRoundOrder(RoundOrderDetailActivity.this, orderVO.getFatherId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String jsonStr) {
                            if (result != XHttpHandler.Result.SUCCESS) {
                                MobEventTools.refundOrderFail(getApplicationContext());
                            }
                            // Reloads whatever the result, so the screen shows the server's view
                            // of the refund.
                            loadData(orderId);
                            isRefunding = false;
                        }
                    });
                    // The refund event is logged when the request is sent, before its result is
                    // known.
                    MobEventTools.refundOrder(getApplicationContext());
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", VersionsManager.getRefundNotice(getApplicationContext()), "确认", "取消").show();
    }

    private void refundOrder() {
        if (orderVO == null) {
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                if (i == 0) {
                    isRefunding = true;
                    uiDesigner.cancelOrderTv.setText("正在申请退票...");
                    // A non-zero father id refunds the whole round order by that id; otherwise
                    // only the outbound order is refunded by its own id.
                    if (orderVO.getFatherId() != 0) {
                        //退票
                        OrderRequest.refundRoundOrder(RoundOrderDetailActivity.this, orderVO.getFatherId(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String jsonStr) {
                                if (result != XHttpHandler.Result.SUCCESS) {
                                    MobEventTools.refundOrderFail(getApplicationContext());
                                }
                                // After the reply, the screen reloads from the server and redraws
                                // from the data it already holds; the reload's own redraw replaces
                                // that when it arrives.
                                if(orderVO != null) {
                                    if (orderId != -1) {
                                        loadData(orderId);
                                    }
                                    showData();
                                }
                                else {
                                    loadData(orderId);
                                }
                                isRefunding = false;
                            }
                        });
                    } else {
                        OrderRequest.refundOrder(RoundOrderDetailActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String jsonStr) {
                                if (result != XHttpHandler.Result.SUCCESS) {
                                    MobEventTools.refundOrderFail(getApplicationContext());
                                }
                                if (orderVO != null) {
                                    if (orderId != -1) {
                                        loadData(orderId);
                                    }
                                    showData();
                                } else {
                                    loadData(orderId);
                                }
                                isRefunding = false;
                            }
                        });
                    }
                    MobEventTools.refundOrder(getApplicationContext());
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", VersionsManager.getRefundNotice(getApplicationContext()), "确认", "再想想").show();
    }

    private void deleteOrder() {
        if (orderVO == null) {
            return;
        }
        // Same reload guard as cancelOrder.
        if (uiDesigner.refreshLayout.isRefreshing()) {
            ToastTools.show(this, "正在操作，请稍等...");
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                if (i == 0) {
                    uiDesigner.cancelOrderTv.setText("正在删除订单...");
                    isDeleteing = true;
                    // Deletes by the outbound son id, with the same success rule and ORDER_CHANGE
                    // post as cancel.
                    OrderRequest.deleteOrder(RoundOrderDetailActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String jsonStr) {
                            if (result == XHttpHandler.Result.SUCCESS) {
                                if (jsonStr.contains("success")) {
                                    EventBus.getDefault().post(ORDER_CHANGE);
                                    finish();
                                }
                            }
                            isDeleteing = false;
                            uiDesigner.cancelOrderTv.setText("删除订单");
                        }
                    });
                }
                xCustomDialog.dismiss();
            }
        }, true, "是否删除订单？", "删除订单后将不在显示该订单记录", "确认", "再想想").show();
    }

    private void share() {
        // Needs either a father id or a loaded order.
        if (orderId != -1 || orderVO != null) {
            // The local variable shadows the field; it prefers the outbound son id over the father
            // id.
            long orderId = this.orderVO == null ? this.orderId : this.orderVO.getId();
            // The loading dialog is dismissed after any result.
            UploadDialog uploadDialog = new UploadDialog(this, null, false);
            uploadDialog.show();
            uploadDialog.unfold();
            GetShareOrderUrlRequest.get(this, orderId, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String jsonStr) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        // The encodeId is nested inside the result object of the reply.
                        showShareDialog(JSONTools.getValueByKey(JSONTools.getValueByKey(jsonStr,"result"), "encodeId"));
                    }
                    uploadDialog.dismiss();
                }
            });
        }
    }

    private void showShareDialog(String encodeId) {
        // The share link is a fixed base address with the encodeId appended.
        shareUrl = "http://app.ticketing.example/order/view/" + encodeId;
        int[] icons = new int[]{R.drawable.icon_wechat, R.drawable.icon_moment, R.drawable.icon_qq};
        String[] names = new String[]{"微信", "微信朋友圈", "QQ"};
        new ShareDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                // o carries the tapped index, in the same order as the icons and names arrays.
                int index = (int) o;
                if (index == 0) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                } else if (index == 1) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (index == 2) {
                    shareTo(SHARE_MEDIA.QQ);
                }
                xCustomDialog.dismiss();
            }
        }, true, icons, names).show();
    }

    private void shareTo(SHARE_MEDIA share_media) {
        // Shares the outbound leg's station names with shareUrl; the listener only logs each
        // stage.
        ShareTools.shareOrder(this, share_media, orderVO.getStartStationName(), orderVO.getEndStationName(),
                shareUrl, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e(share_media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.e(share_media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e(throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.e(share_media);
                    }
                });
    }

    private void gotoPayTicketActivity() {
        if (allOrderInfo == null) {
            return;
        }
        Intent intent = new Intent(this, PayRoundOrderActivity.class);
        // Sends the father id and the outbound son id. deadlineTime may still be null if the
        // deadline request has not returned yet.
        intent.putExtra("fatherOrderId", orderId);
        intent.putExtra("orderId", orderVO.getId());
        intent.putExtra("deadLineTime", deadlineTime);
        startActivity(intent);
    }

    private void gotoEvaluateTicketActivity() {
        if (orderVO == null) {
            return;
        }
        // Refuses during a reload so the review screen does not get stale order data.
        if (uiDesigner.refreshLayout.isRefreshing()) {
            ToastTools.show(this, "正在操作，请稍等...");
            return;
        }
        Intent intent = new Intent(this, EvaluateOrderActivity.class);
        // The review screen receives the outbound order as JSON.
        intent.putExtra("orderVO", JSON.toJSONString(orderVO));
        startActivity(intent);
    }

    private void gotoRTFActivity(String s,String t) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", s);
        intent.putExtra("title",t);
        startActivity(intent);
    }

    private void gotoOrderUsedPrivilegeActivity() {
        if (orderVO == null) {
            return;
        }
        Intent intent = new Intent(this, OrderUsedPrivilegeActivity.class);
        // Passes the outbound promotions as JSON; the list the insurance event below updates in
        // place is the one sent by the insurance version of this method.
        intent.putExtra("memberPromotionActivityVOs", JSON.toJSONString(orderVO.getMemberPromotionActivitys()));
        startActivity(intent);
    }

    private void gotoOrderUsedInsuranceActivity() {
        if (orderVO == null) {
            return;
        }
        Intent intent = new Intent(this, OrderUsedInsuranceActivity.class);
        // Passes the outbound insurance list, including any entry replaced by an insurance refresh
        // event.
        intent.putExtra("insuranceOrderVOs", JSON.toJSONString(orderVO.getInsurances()));
        startActivity(intent);
    }

    private void repeat() {
        EventBus.getDefault().post(REPEAT);
        finish();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof String) {
            // Payment success, payment timeout and review success all reload by the outbound
            // order's father id, and only when an order is already loaded.
            if(event.equals("PayOrderResultActivity_pay_success")) {
                if (orderVO != null) {
                    loadData(orderVO.getFatherId());
                }
            }else if (event.equals("PayOrderActivity_ORDER_TIME_OUT")) {
                if (orderVO != null) {
                    loadData(orderVO.getFatherId());
                }
            } else if (event.equals("EvaluateOrderActivity_EVALUATE_SUCCESS")) {
                if (orderVO != null) {
                    loadData(orderVO.getFatherId());
                }
            }
        }
        if(event instanceof Map){
            Map<String, Object> map = ((Map<String, Object>) event);
            // The map must carry an Integer under "flag"; a missing or non-integer value makes
            // this cast throw.
            if((int) map.get("flag") == EventBusFlag.INSURANCE_REFRESH_SUCCESS){
                if(map.get("insuranceOrderVO") == null)return;
                InsuranceOrderVO insuranceOrderVO = (InsuranceOrderVO) map.get("insuranceOrderVO");
                if(orderVO == null || orderVO.getInsurances()==null || insuranceOrderVO == null)return;
                for(int i = 0;i < orderVO.getInsurances().size();i ++){
                    // Replaces the first insurance with the same id in place; the screen is not
                    // redrawn, but later insurance screens get the updated entry.
                    if(insuranceOrderVO.getId() == orderVO.getInsurances().get(i).getId()){
                        orderVO.getInsurances().set(i, insuranceOrderVO);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the status layout's order timer when the screen is destroyed.
        uiDesigner.orderStatusLayout.stopOrderTimeTools();
    }
}
