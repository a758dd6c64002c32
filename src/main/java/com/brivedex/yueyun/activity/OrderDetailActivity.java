/*
 * Shows the details of one ticket order and runs the actions a user can take on it. An order comes
 * in either as JSON in the intent or as a bare id; onResume fetches a fresh copy from the server,
 * and showData pushes the OrderVO into the designer's sub-layouts and computes the service-fee,
 * coupon, insurance and refund-deadline texts. The bottom buttons choose an action by their
 * displayed label. Each server action opens a confirm dialog, sets a busy flag, and on success
 * either reloads the order or posts ORDER_CHANGE on EventBus and finishes. Event bus messages from
 * the payment, evaluation and insurance screens trigger reloads or patch the insurance list in
 * place.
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
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.OrderDetailActivityDesigner;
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
 * 订单详情，View
 */
public class OrderDetailActivity extends BaseActivity{
    ////////////////////////////////////////////////////////
    //event bus 用到的消息
    public static final String ORDER_CHANGE = "OrderDetailActivity_order_change";
    /**
     * Posted only by repeat(), which then finishes this activity; ORDER_CHANGE above is posted
     * after a successful cancel or delete.
     */
    public static final String REPEAT = "OrderDetailActivity_repeat";

    /**
     * The designer's return value cast to the concrete type; every child view used below is
     * reached through it.
     */
    private OrderDetailActivityDesigner uiDesigner;
    /**
     * Null until the intent JSON parses or a load succeeds. Each successful detail load or
     * single-passenger refund replaces it whole, and most actions return early while it is null.
     */
    private OrderVO orderVO;
    //车站code，因为有时候页面是从OrderVo获取到的，有的是从OrderId，没办法统一
    private String startStationCode;
    /**
     * -1 when no id was supplied. Otherwise it comes from the "orderId" extra, or from orderVO
     * when that copy has a non-zero id.
     */
    private long orderId;

    //是否正在取消
    private boolean isCanceling;
    //是否正在退款
    private boolean isRefunding;
    //是否正在删除
    private boolean isDeleteing;
    /**
     * Mirrors the visibility of the price-detail overlay; only setShowPriceDetail changes it.
     */
    private boolean isShowPriceDetail;
    /**
     * Stops a second agreement request while one is in flight. The request callback clears it
     * whatever the result.
     */
    private boolean isLoadAgreementing;
    /**
     * One-decimal fee text computed in showData and handed to ServiceFeeActivity.
     */
    private String serviceFee;
    /**
     * Number of passengers charged a service fee; showData never leaves it below 1.
     */
    private int serviceFeeCount;
    /**
     * Filled asynchronously by the deadline request in showData, so it stays null until that
     * request answers. It is passed on to PayOrderActivity.
     */
    private String deadlineTime;

    /**
     * Built in showShareDialog and read by shareTo, so the URL must be fetched before any share
     * target is chosen.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        // Inflates the ticket-detail layout and returns the designer that owns its views.
        uiDesigner = (OrderDetailActivityDesigner) designer.design(OrderDetailActivity.this, R.layout.activity_ticketdetail);

        // A missing or unparsable "orderVO" extra leaves orderVO null, and onResume then falls
        // back to loading by id.
        String vString = this.getIntent().getStringExtra("orderVO");
        try {
            orderVO =  JSON.parseObject(vString,OrderVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderVO != null){
            startStationCode = orderVO.getStartStationCode();
        }
        // -1 is the "no id" marker checked in onResume and share. An orderVO whose id is 0 does
        // not override the id from the intent.
        orderId = this.getIntent().getLongExtra("orderId",-1L);
        if (orderVO != null && orderVO.getId() != 0){
            orderId = orderVO.getId();
        }

        // Listeners are wired once here. Data is drawn only later, from onResume or the load
        // callbacks.
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A passed-in copy is drawn immediately, and the reload then replaces it. loadData's
        // callback calls showData again, so the screen is drawn twice when both run.
        if (orderVO != null){
            //刷新
            if (orderId != -1L){
                loadData(orderId);
            }
            showData();
        }else{
            // Without a cached copy the scroll view stays hidden until loadData succeeds, because
            // only showData makes it visible.
            loadData(orderId);
        }
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                // Position 0 closes the screen; any other top-bar position starts sharing.
                if (position == 0){
                    OrderDetailActivity.this.finish();
                }else{
                  share();
                }
            }
        });

        //订单状态
        uiDesigner.orderStatusLayout.setCallBack(new OrderStatusLayout.CallBack() {
            @Override
            public void timeOut() {
                //订单超时
                orderVO.setStatus(61);
                // Marks the order as timed out locally with status 61 and redraws without asking
                // the server.
                showData();
            }

            @Override
            public void callPhone() {
                showCallPhoneDialog();
            }

            @Override
            public void clickPriceDetail() {
                //查看票价详情
                setShowPriceDetail(true);
            }
        });

        //查看保险
        uiDesigner.insuranceExplainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderUsedInsuranceActivity();
            }
        });

        //查看优惠券
        uiDesigner.privilegeExplainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderUsedPrivilegeActivity();
            }
        });

        uiDesigner.activity_ticketdetail_service_fee_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the fee text, the charged count and the order status (under the key
                // "orderType") to the fee breakdown screen.
                Intent intent=new Intent(OrderDetailActivity.this,ServiceFeeActivity.class)
                        .putExtra("serviceFee",serviceFee)
                        .putExtra("serviceFeeCount",serviceFeeCount)
                        .putExtra("orderType",orderVO.getStatus());
                OrderDetailActivity.this.startActivity(intent);

            }
        });

        uiDesigner.lookTravelPackageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //跳转到退票乘客说明
        uiDesigner.refundOrderTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while an agreement request is already running.
                if (!isLoadAgreementing){
                    loadTakeRefundOrderAgreement();
                }
            }
        });

        //乘车人信息
        uiDesigner.passengerInfoLayout.setCallBack(new PassengerInfoItemLayout.CallBack() {
            @Override
            public void clickApplyRefund(OrderItemVO orderItemVO) {
                // The passenger row hands back its own OrderItemVO, whose barcode identifies the
                // single ticket to refund.
                refundOneOrder(orderItemVO);
            }
        });

        // 底部
        uiDesigner.cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by the button's current text. While a cancel, refund or
                // delete runs, the text is replaced by a progress label that matches none of these
                // branches, so extra taps do nothing.
                String s = uiDesigner.cancelOrderTv.getText().toString();
                if (s.equals("取消订单")){
                    if (!isCanceling){
                        cancelOrder();
                    }
                }else if (s.equals("立即支付")){
                    gotoPayTicketActivity();
                }else if (s.equals("联系客服")){
                    showCallPhoneDialog();
                }else if (s.equals("删除订单")){
                    if (!isDeleteing){
                        deleteOrder();
                    }
                }else if (s.equals("评价")) {
                    gotoEvaluateTicketActivity();
                }else if (s.equals("退票")){
                    if (!isRefunding) {
                        refundOrder();
                    }
                }
            }
        });

        //价格详情的半透明关闭空间
        uiDesigner.priceDetailLayout.setCallBack(new PriceDetailLayout.CallBack() {
            @Override
            public void clickSpaceView() {
                setShowPriceDetail(false);
            }
        });

        //提交按钮
        uiDesigner.submitLayout.setCallBack(new TicketDetailActivitySubmitLayout.TicketDetailActivitySubmitLayoutCallBack() {
            @Override
            public void click(Map<String, Object> data) {
                // Same label dispatch as the bottom text button, but the label arrives under the
                // "name" key of the clicked item's data.
                String s = (String) data.get("name");
                if (s.equals("取消订单")){
                    if (!isCanceling){
                        cancelOrder();
                    }
                }else if (s.equals("立即支付")){
                    gotoPayTicketActivity();
                }else if (s.equals("联系客服")){
                    showCallPhoneDialog();
                }else if (s.equals("删除订单")){
                    if (!isDeleteing){
                        deleteOrder();
                    }
                }else if (s.equals("评价")) {
                    gotoEvaluateTicketActivity();
                }else if (s.equals("退票")){
                    if (!isRefunding) {
                        refundOrder();
                    }
                }
            }
        });
    }

    /**
     * Reused between calls. It is cleared before each refill, so reloading does not duplicate
     * banner images.
     */
    List<String> adImages = new ArrayList<>();
    //查看广告轮播图
    private  void initAdData(){
        // The LiveData is observed with this activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        OrderRequest.loadAdDataV2(this,"2").observe(this, new Observer<ArrayList<AdVO>>() {
            @Override
            public void onChanged(@Nullable final ArrayList<AdVO> adVOS) {
                // A null or empty ad list hides the whole banner area.
                if (adVOS == null || adVOS.size() == 0) {
                    uiDesigner.orderInfoLayout.uiDesigner.adLayout.setVisibility(View.GONE);
                }else {
                    uiDesigner.orderInfoLayout.uiDesigner.adLayout.setVisibility(View.VISIBLE);
                    adImages.clear();
                    for (int i = 0; i < adVOS.size(); i++) {
                        adImages.add(adVOS.get(i).getImage());
                    }
                    //设置banner样式
                    uiDesigner.orderInfoLayout.uiDesigner.adLayout.setBannerStyle(6)
                    .setImageLoader(new CustomRoundedImageLoader())
                            //设置banner动画效果
                            .setBannerAnimation(Transformer.Default)
                            .setDelayTime(3000)
                            //设置指示器位置（当banner模式中有指示器时）
                            .setIndicatorGravity(7)
                            //设置图片资源:可选
                            .setImages(adImages)
                            //点击事件
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    //广告点击统计
                                    LoadAdListDataRequest.pointRecord(ContextUtil.getContext(),String.valueOf(adVOS.get(position).getId()),"adv","2",new OnXHttpHandlerCallBack() {
                                        @Override
                                        public void complete(XHttpHandler.Result result, String value) {
                                        }
                                    });

                                    //跳转webview
                                    WebActivity.start(OrderDetailActivity.this,adVOS.get(position));
                                }
                            })
                            .start();
                }

            }
        });
    }

    /**
     * 设置票价详情里面的是否显示
     * @param isShowPriceDetail
     */
    private void setShowPriceDetail(boolean isShowPriceDetail) {
        // The field and the overlay visibility are always changed together here.
        this.isShowPriceDetail = isShowPriceDetail;
        if (this.isShowPriceDetail){
            uiDesigner.priceDetailLayout.setVisibility(View.VISIBLE);
        }else{
            uiDesigner.priceDetailLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 加载数据
     * @param orderId
     */
    private void loadData(long orderId){
        // While the spinner shows, cancel, delete and evaluate refuse to run; they check
        // isRefreshing.
        uiDesigner.refreshLayout.setRefreshing(true);
        OrderRequest.getOrderDetail(this, orderId, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String value) {

                if (result == XHttpHandler.Result.SUCCESS) {
                    // The order sits under the response's "result" key.
                    String arg = JSONTools.getValueByKey(value,"result");
                    orderVO = JSON.parseObject(arg,OrderVO.class);
                    // A successful response that parses to nothing still overwrites orderVO with
                    // null, and then no redraw happens.
                    if (orderVO != null){
                        startStationCode = orderVO.getStartStationCode();
                        showData();
                    }
                }
                // The spinner is cleared on every outcome, success or not.
                uiDesigner.refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 加载退票说明
     */
    private  void loadTakeRefundOrderAgreement(){
        // Set before the request so a quick second tap is ignored.
        isLoadAgreementing = true;
        LoadTakeRefundOrderAgreementRequest.load(this,new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String value) {
                if(result == XHttpHandler.Result.SUCCESS){
                  String  arg = JSONTools.getValueByKey(value,"result");
                    String text = JSONTools.getValueByKey(arg,"value");
                    String title = JSONTools.getValueByKey(arg,"title");
                    // The agreement's "value" and "title" fields come from inside "result" and are
                    // shown in RTFActivity.
                    gotoRTFActivity(text,title);
                }
                isLoadAgreementing = false;
            }
        });
    }

    /**
     * 跳转支付结果页
     */
    private void gotoPayTicketResultActivity(){
        Intent intent = new Intent(this, PayOrderResultActivity.class);
        intent.putExtra("pay_type",true);
        intent.putExtra("order", JSON.toJSONString(orderVO));
        this.startActivity(intent);
    }

    /**
     * 展示数据
     */
    private void showData() {
        // Runs again after every reload and refund, so each step below is written to overwrite
        // what an earlier call drew.
        uiDesigner.scrollView.setVisibility(View.VISIBLE);
        uiDesigner.submitLayout.setVisibility(View.VISIBLE);

        //有二维码

        if (orderVO.getStatus() >= 2 && orderVO.getStatus() < 20){
            //广告
            initAdData();
            // Statuses 2 through 19 inclusive also start the ad banner above. For example, status
            // 2 or 19 shows share and QR, while 20 or 61 hides them.
            uiDesigner.shareIv.setVisibility(View.VISIBLE);
            uiDesigner.qrCodeLayout.setVisibility(View.VISIBLE);
        }else{
            uiDesigner.shareIv.setVisibility(View.GONE);
            uiDesigner.qrCodeLayout.setVisibility(View.GONE);
        }

        // The QR layout gets the data even when hidden, so it is ready if a later status shows it.
        uiDesigner.qrCodeLayout.showData(orderVO);
        uiDesigner.orderStatusLayout.showData(orderVO);
        uiDesigner.orderInfoLayout.showData(orderVO);
        uiDesigner.orderEvaluationLayout.showData(orderVO);
        uiDesigner.passengerInfoLayout.showData(orderVO);

        // A missing fee makes the chain throw. The exception is swallowed and the fee stays 0.
        float oneServiceFee=0.0f;
        try {
            oneServiceFee= orderVO.getServiceFee().floatValue();
        }catch (Exception e){

        }
        // Formats with one decimal in the default locale; for example, a fee of 5 becomes "5.0".
        serviceFee=String.format("%.1f",oneServiceFee);
          List <OrderItemVO> orderItemVOS=   orderVO.getItems();

        // Counts items whose own fee is above zero. Example: item fees 2.0, 0 and 2.0 give 2. If
        // no item has a fee the count is forced to 1, so the label never reads "x0".
        serviceFeeCount=0;
           for (OrderItemVO orderItemVO:orderItemVOS){
               if (orderItemVO.getServiceFee()>0.0f){
                   serviceFeeCount++;
               }
           }
           if (serviceFeeCount==0){
               serviceFeeCount=1;
           }
        // With the numbers above the label reads "￥5.0x2份".
        uiDesigner.serviceFeeLayout.showData(-1, "￥"+serviceFee+"x"+serviceFeeCount+"份", true);
        uiDesigner.serviceFeeLayout.getRightTextView().setTextColor(XColor.TEXT_RED);
        //服务费不可点击
        uiDesigner.serviceFeeLayout.setClickable(false);
        // Order number and pay state go to the order-number row.
        uiDesigner.orderNoLayout.showData(orderVO.getOrderNo(),orderVO.getPay());

        //营销活动，默认按照list第0个获取数据
        if (orderVO.getMemberPromotionActivitys() == null || orderVO.getMemberPromotionActivitys().isEmpty()){
            uiDesigner.privilegeExplainLayout.setVisibility(View.GONE);
        }else{
            try {
                // The first activity's rule type decides how the coupon line is worded. Any null
                // along the chain lands in the catch and hides the row.
                MemberPromotionActivityVO memberPromotionActivityVO= orderVO.getMemberPromotionActivitys().get(0);
                uiDesigner.privilegeExplainLayout.setVisibility(View.VISIBLE);
                int ruleType= memberPromotionActivityVO.getPromotionActivity().getRuleType();
                if(ruleType==0){
                    // For rule type 0 every activity's discount is summed. Example: discounts 10
                    // and 5 show "￥15.0".
                    float  needSubtractCount=0f;
                    for (MemberPromotionActivityVO item:orderVO.getMemberPromotionActivitys()){
                        needSubtractCount= needSubtractCount+item.getPromotionActivity().getDiscount().floatValue();
                    }
                    uiDesigner.privilegeExplainLayout.showData("已使用优惠券","￥"+needSubtractCount);
                }else if(ruleType==1){  // ruleType:0满减 1折扣 2赠送
                    // The discount is divided by ten. Example: 85 becomes "8.5 折".
                    uiDesigner.privilegeExplainLayout.showData("已使用优惠券",memberPromotionActivityVO.getPromotionActivity().getDiscount().divide(BigDecimal.TEN)+" 折");
                }else if(ruleType==2) {
                    uiDesigner.privilegeExplainLayout.showData("已使用优惠券",memberPromotionActivityVO.getPromotionActivity().getTitle());
                }
            }catch (Exception e){
                // A failure anywhere in the coupon branch hides the row instead of showing partial
                // text.
                uiDesigner.privilegeExplainLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }


        //乘车保险
        if (orderVO.getInsurances() == null || orderVO.getInsurances().isEmpty()){
            uiDesigner.insuranceExplainLayout.setVisibility(View.GONE);
        }else{
            try {
                //乘车保险
                uiDesigner.insuranceExplainLayout.setVisibility(View.VISIBLE);
                // Uses only the first insurance's unit price, multiplied in the label by
                // insuranceNum. Example: price 3 and count 2 give "￥3.0x2份".
                String value = "￥" + orderVO.getInsurances().get(0).getPrice().floatValue();
                uiDesigner.insuranceExplainLayout.showData("乘车保险", value + "x"+ orderVO.getInsuranceNum() +"份");
                // Colors just the price prefix, whose length is that of value.
                TextUtils.with(uiDesigner.insuranceExplainLayout.getValueTv())
                        .changeTextColor(0,value.length() ,XColor.TEXT_ORANGE2).show();
            }catch (Exception e){
                uiDesigner.insuranceExplainLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        // The submit layout also receives the designer, so it can reach other views.
        uiDesigner.submitLayout.showData(orderVO,uiDesigner);
        uiDesigner.priceDetailLayout.showData(orderVO);

        //获取退票截止时间
        OrderRequest.getDeadlineTime(OrderDetailActivity.this, startStationCode, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String value) {
                // This request is sent on every showData. The answer lands asynchronously and may
                // arrive after another redraw.
                if (result == XHttpHandler.Result.SUCCESS) {
                    //返回一个时间，以分钟为单位
                    Map map = JSON.parseObject(JSONTools.getValueByKey(value,"result"));
                    // "refundableTime" is a number of minutes before departure.
                    int min = (Integer)   map.get("refundableTime");//退票截止时间
                    // Departure is parsed from schedule date plus time, and min*60*1000
                    // milliseconds are subtracted. Example: departure 14:00 with 30 minutes gives
                    // 30*60*1000 = 1,800,000 ms earlier, shown as 13:30.
                    deadlineTime = "部分站场不支持线上退票，如支持请在此时间前操作退票："+TimeTools.timeStamp2Date(TimeTools.str2TimeStame(orderVO.getScheduleDate() + " " + orderVO.getScheduleTime()) - min*60*1000,"yyyy-MM-dd HH:mm");
                }else{
                    // Any failed request is shown as the station not supporting online refunds.
                    deadlineTime = "该客运站暂不支持线上退票";
                }
                // The text goes into the order-status layout's refund-deadline view.
                uiDesigner.orderStatusLayout.uiDesigner.deadlineForRefundTv.setText(deadlineTime);
            }
        });
    }

    ///////////////////////////////////////底部按钮////////////////////////////////////////////////////

    /**
     * 拨打客服电话
     */
    private void showCallPhoneDialog(){
        // Opens the dialer dialog for the fixed service number and logs an analytics event.
        IntentTools.showCallPhoneDialog(this, Global.PHONE);
        MobEventTools.callServicePhone(this);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(){
        if (orderVO == null) return;
        // Refuses to act while a detail load is in progress.
        if (uiDesigner.refreshLayout.isRefreshing()){
            ToastTools.show(this,"正在操作，请稍等...");
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog customDialogSelf) {
                // Choice 0 starts the cancel; any other choice only closes the dialog.
                if (which == 0){
                    uiDesigner.cancelOrderTv.setText("正在取消订单...");
                    isCanceling = true;
                    OrderRequest.cancelOrder(OrderDetailActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String value) {
                            if (result == XHttpHandler.Result.SUCCESS){
                                // Success needs both a successful request and a body containing
                                // "success". Otherwise the screen stays open and the label is
                                // restored.
                                if (value.contains("success")){
                                    // Other screens listening for ORDER_CHANGE can refresh before
                                    // this one closes.
                                    EventBus.getDefault().post(ORDER_CHANGE);
                                    OrderDetailActivity.this.finish();
                                }
                            }
                            // Runs even after finish(), restoring the label and clearing the busy
                            // flag.
                            uiDesigner.cancelOrderTv.setText("取消订单");
                            isCanceling = false;
                        }
                    });
                }
                customDialogSelf.dismiss();
            }
        },true,"提示","是否取消（"+orderVO.getStartStationName()+"-"+orderVO.getEndStationName()+"）的车票","确认","再想想").show();
    }

    /**
     * 退单个乘客的票
     */
    private void refundOneOrder(OrderItemVO orderItemVO) {
        if (orderVO == null ||orderItemVO ==null) return;
        // Only one refund request may run at a time. The flag is shared with the whole-order
        // refund.
        if (isRefunding) return;
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog customDialogSelf) {
                if (which == 0){
                    isRefunding = true;
                    // The ticket is identified by order id plus the passenger's barcode.
                    OrderRequest.refundOneOrder(OrderDetailActivity.this, orderVO.getId(), orderItemVO.getBarcode(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String value) {
                            if (result == XHttpHandler.Result.SUCCESS) {
                                String arg = JSONTools.getValueByKey(value,"result");
                                // A successful response carries the updated order. On failure the
                                // old copy is redrawn unchanged.
                                orderVO = JSON.parseObject(arg,OrderVO.class);
                            } else {
                                MobEventTools.refundOrderFail(OrderDetailActivity.this.getApplicationContext());
                            }
                            showData();
                            isRefunding = false;
                        }
                    });
                    // Counted when the request is sent, whatever its outcome.
                    MobEventTools.refundOrder(OrderDetailActivity.this.getApplicationContext());
                }

                customDialogSelf.dismiss();
            }
        },true,"提示",VersionsManager.getRefundNotice(getApplicationContext()),"确认","取消").show();
    }

    /**
     * 退票
     */
    private void refundOrder(){
        // Unlike refundOneOrder there is no isRefunding check here; both button callers test the
        // flag first.
        if (orderVO == null) {
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog customDialogSelf) {
                if (which == 0){

                    isRefunding = true;
                    uiDesigner.cancelOrderTv.setText("正在申请退票...");
                    //区分是往返退票还是单边退票
                    if (orderVO.getFatherId() != 0){
                        // A non-zero father id refunds the whole round trip by that parent id;
                        // otherwise only this order's id is refunded.
                        OrderRequest.refundRoundOrder(OrderDetailActivity.this, orderVO.getFatherId(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String value) {
                                if (result != XHttpHandler.Result.SUCCESS) {
                                    MobEventTools.refundOrderFail(OrderDetailActivity.this.getApplicationContext());
                                }

                                // Whatever the outcome, the current copy is redrawn at once and
                                // then reloaded by id, following the same path as onResume.
                                if (orderVO != null){
                                    //刷新
                                    if (orderId != -1L){
                                        loadData(orderId);
                                    }
                                    showData();
                                }else{
                                    loadData(orderId);
                                }

                                isRefunding = false;
                            }
                        });
                    }else{

                        // Single-leg refund by this order's own id.
                        OrderRequest.refundOrder(OrderDetailActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String value) {
                                if (result != XHttpHandler.Result.SUCCESS) {
                                    MobEventTools.refundOrderFail(OrderDetailActivity.this.getApplicationContext());
                                }


                                if (orderVO != null){
                                    //刷新
                                    if (orderId != -1L){
                                        loadData(orderId);
                                    }
                                    showData();
                                }else{
                                    loadData(orderId);
                                }
                                isRefunding = false;
                            }
                        });
                    }

                    // Counted when the request is sent, whatever its outcome.
                    MobEventTools.refundOrder(OrderDetailActivity.this.getApplicationContext());
                }
                customDialogSelf.dismiss();
            }
        },true,"提示",VersionsManager.getRefundNotice(getApplicationContext()),"确认","再想想").show();
    }

    /**
     * 删除订单
     */
    private void deleteOrder(){
        if (orderVO == null) return;
        // Refuses to act while a detail load is in progress.
        if (uiDesigner.refreshLayout.isRefreshing()){
            ToastTools.show(this,"正在操作，请稍等...");
            return;
        }
        new OperationDialog1(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog customDialogSelf) {
                if (which == 0){
                    uiDesigner.cancelOrderTv.setText("正在删除订单...");
                    isDeleteing = true;
                    // The delete goes by the order's own id, not orderId.
                    OrderRequest.deleteOrder(OrderDetailActivity.this, orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String value) {
                            if (result == XHttpHandler.Result.SUCCESS){
                                // Success needs a body containing "success"; then listeners are
                                // told and the screen closes.
                                if (value.contains("success")){
                                    EventBus.getDefault().post(ORDER_CHANGE);
                                    OrderDetailActivity.this.finish();
                                }
                            }

                            isDeleteing = false;
                            // The flag and label are restored on every outcome.
                            uiDesigner.cancelOrderTv.setText("删除订单");                        }
                    });
                }
                customDialogSelf.dismiss();
            }
        },true,"是否删除订单？","删除订单后将不在显示该订单记录","确认","再想想").show();
    }


    /**
     * 分享
     */
    private void share(){
        // Needs either a loaded order or an id from the intent. A loaded order's id wins.
        if (orderId == -1L && orderVO == null) return;
        long oId;
        if (orderVO != null){
            oId = orderVO.getId();
        }else{
            oId = orderId;
        }
        // A progress dialog stays up until the share URL request returns.
        final UploadDialog dialog = new UploadDialog(this, null, false);
        dialog.show();
        dialog.unfold();
        GetShareOrderUrlRequest.get(this, oId, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String value) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // The encoded id sits at result.encodeId. No share dialog opens when the
                    // request fails.
                    showShareDialog(JSONTools.getValueByKey(JSONTools.getValueByKey(value,"result"),"encodeId"));
                }
                dialog.dismiss();
            }
        });
    }

    private void showShareDialog(String id){
        // Appends the encoded id to a fixed share-page prefix and keeps the result for shareTo.
        shareUrl = "http://app.example/order/view/"+id;
        int[] icons = {R.drawable.icon_wechat, R.drawable.icon_moment, R.drawable.icon_qq};
        String[] items = {"微信", "微信朋友圈", "QQ"};
        ShareDialog shareDialog = new ShareDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog customDialogSelf) {
                // The object is the chosen index, matching the order of icons and items: 0, 1, 2.
                int flag = (Integer)object;
                if (flag == 0){
                    //微信
                    shareTo(SHARE_MEDIA.WEIXIN);

                }else if (flag == 1){
                    //微信朋友圈
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);

                }else if (flag == 2){
                    //QQ
                    shareTo(SHARE_MEDIA.QQ);
                }
                customDialogSelf.dismiss();
            }
        },true,icons,items);
        shareDialog.show();
    }

    private void shareTo(SHARE_MEDIA shareMedia){
        // The station names and the stored URL make up the share content. Every listener callback
        // only logs.
        ShareTools.shareOrder(this, shareMedia, orderVO.getStartStationName(), orderVO.getEndStationName(), shareUrl, new UMShareListener() {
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


    //////////////////////////////////底部按钮//////////////////////////////////////////////////////


    /**
     * 立即支付
     */
    private void gotoPayTicketActivity(){
        if (orderVO == null) return;
        Intent intent = new Intent(this, PayOrderActivity.class);
        // deadlineTime may still be null if the deadline request has not answered.
        intent.putExtra("orderId",orderVO.getId());
        intent.putExtra("deadLineTime",deadlineTime);
        startActivity(intent);
    }

    /**
     * 评价
     */
    private void gotoEvaluateTicketActivity(){
        if (orderVO == null) return;
        // Refuses while a load runs, so the review screen gets the current order.
        if (uiDesigner.refreshLayout.isRefreshing()){
            ToastTools.show(this,"正在操作，请稍等...");
            return;
        }
        Intent intent = new Intent(this, EvaluateOrderActivity.class);
        // The whole order goes over as JSON, the same "orderVO" key this screen reads.
        intent.putExtra("orderVO", JSON.toJSONString(orderVO));
        startActivity(intent);
    }


    /**
     * 查看退票说明
     */
    private void gotoRTFActivity(String text,String title){
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content",text);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    /**
     * 跳转到订单使用的优惠券
     */
    private void gotoOrderUsedPrivilegeActivity(){
        if (orderVO == null) return;
        Intent intent = new Intent(this, OrderUsedPrivilegeActivity.class);
        // Passes the full promotion list as JSON, not just the first entry shown in the row.
        intent.putExtra("memberPromotionActivityVOs", JSON.toJSONString(orderVO.getMemberPromotionActivitys()));
        startActivity(intent);
    }
    /**
     * 跳转到订单使用的保险
     */
    private void gotoOrderUsedInsuranceActivity(){
        if (orderVO == null) return;
        Intent intent = new Intent(this, OrderUsedInsuranceActivity.class);
        // Passes the full insurance list as JSON. The insurance refresh event below may have
        // patched it.
        intent.putExtra("insuranceOrderVOs", JSON.toJSONString(orderVO.getInsurances()));
        startActivity(intent);
    }


    private void repeat(){
        EventBus.getDefault().post(REPEAT);
        this.finish();
    }




    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onEventMainThread(Object obj) {
        // The three string events come from the payment-result, payment-timeout and evaluation
        // screens. Each reloads the order when a copy exists.
        super.onEventMainThread(obj);
        if (obj instanceof String){
            String flag = (String)obj;
            if (flag.equals("PayOrderResultActivity_pay_success")){
               if (orderVO != null){
                   loadData(orderVO.getId());
               }
            }else if (flag.equals("PayOrderActivity_ORDER_TIME_OUT")){
               if (orderVO != null){
                   loadData(orderVO.getId());
               }
            }else if (flag.equals("EvaluateOrderActivity_EVALUATE_SUCCESS")){
                if (orderVO != null){
                    loadData(orderVO.getId());
                }
            }
        }

        if (obj instanceof Map){
            Map map = (Map) obj;
            // Map events carry an integer "flag" that selects how they are handled.
            Integer flag = (Integer) map.get("flag");

            //更新保险订单
            if (flag == EventBusFlag.INSURANCE_REFRESH_SUCCESS) {
                // An insurance refresh must carry the updated InsuranceOrderVO. Events without one
                // are ignored.
                if (map.get("insuranceOrderVO") == null) return;
                InsuranceOrderVO insuranceOrderVO = (InsuranceOrderVO) map.get("insuranceOrderVO");
                if (orderVO != null && orderVO.getInsurances() != null) {
                    if (insuranceOrderVO == null) return;
                        for (int i = 0 ; i < this.orderVO.getInsurances().size() ; i ++)
                    {
                    // The insurance with the same id is replaced in place and the loop stops.
                    // Nothing is redrawn here, but later screens opened from this order get the
                    // new entry.
                    if (insuranceOrderVO.getId() == this.orderVO.getInsurances().get(i).getId())
                    {
                    //赋值新的
                    this.orderVO.getInsurances().set(i, insuranceOrderVO);return; } } }
                }
            }
        }

    @Override
    protected void onDestroy() {
        // Stops the order-status countdown so its timeout callback cannot fire after the activity
        // is gone.
        super.onDestroy();
        //停止超时timer
        uiDesigner.orderStatusLayout.stopOrderTimeTools();
    }

}
