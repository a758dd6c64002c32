/*
 * Shows an order awaiting payment, lets the user pick a payment method and pay, then opens a
 * result screen. onCreate reads the order id and deadline from the intent, fetches order details
 * and payment methods over HTTP, and wires listeners; showData renders the order and starts a
 * countdown when status is 0. pay asks the server to create a payment for the selected method's
 * tag and hands the response to the Alipay helper or the WeChat API. Their outcomes arrive through
 * the Alipay listener or local broadcasts, which set paySuccess before the result activity opens.
 * The shared isPaying flag blocks leaving or paying twice while a payment runs, and a later
 * success event triggers a return-ticket check that finishes the activity.
 */
package com.brivedex.yueyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayOrderActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderStatusLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.request.CheckReturnOrderRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.PayWayRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CalculateOrderTimeTools;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CheckReturnOrderVO;
import com.brivedex.yueyun.vo.InsuranceOrderVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PayMethodVO;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import utils.AlipayHelper;
import utils.OnAlipayListener;

public class PayOrderActivity extends BaseActivity {

    /**
     * -1 when the intent carries no orderId; order details are then skipped, but payment methods
     * are still requested with -1 as the id.
     */
    private long orderId;
    private PayOrderActivityDesigner uiDesigner;
    private boolean isShowPriceDetail;
    /**
     * Null until the user picks an entry in the pay-way list; showPayWays resets it to null on
     * every redraw, and pay refuses to start while it is null.
     */
    private PayMethodVO selectedPayMethodVO;
    /**
     * Null until loadData succeeds; showData and the status-layout timeout callback both
     * dereference it.
     */
    private OrderVO orderVO;
    /**
     * Stays null if the pay-way request fails; showPayWays still passes it to the list layout.
     */
    private ArrayList<PayMethodVO> payMethodVOs;
    /**
     * Created once in showData, only for a status-0 order, so repeated showData calls never start
     * a second countdown.
     */
    private CalculateOrderTimeTools calculateOrderTimeTools;
    private AlipayHelper alipay;
    /**
     * Outcome handed to the result activity; set by the Alipay listener or the WeChat receiver
     * just before gotoPayTicketResultActivity reads it.
     */
    private boolean paySuccess;
    /**
     * True from pay() until an outcome, cancel or request failure arrives; while true the top bar,
     * pay button and back key do nothing. It is also forced true on the pay-success event while
     * the return-ticket check runs.
     */
    private boolean isPaying;
    private BroadcastReceiver receiver;
    /**
     * Posted on EventBus whenever the order is shown as not payable: the countdown reached zero,
     * no seconds were left, or the status is not 0.
     */
    public static final String ORDER_TIME_OUT="PayOrderActivity_ORDER_TIME_OUT";
    /**
     * Text from the intent, shown unchanged in the status layout's refund deadline view.
     */
    private String deadLineTime;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (PayOrderActivityDesigner) designer.design(this, R.layout.activity_payticket);
        orderId=getIntent().getLongExtra("orderId",-1);
        deadLineTime=getIntent().getStringExtra("deadLineTime");
        alipay=new AlipayHelper();
        wxApi= WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER");

        // Details are fetched only for a real id, while pay ways are always fetched; the two
        // requests complete independently, so either part of the screen may fill in first.
        if(orderId!=-1) {
            loadData();
        }
        loadPayWay();
        // Registers the broadcast receiver that onDestroy unregisters.
        addListener();
    }


    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int type) {
                // Back navigation from the top bar is ignored while a payment is in flight.
                if (!isPaying) {
                    finish();
                }
            }
        });

        uiDesigner.orderStatusLayout.setCallBack(new OrderStatusLayout.CallBack() {
            @Override
            public void timeOut() {
                // Sets the local status to 61 so showData takes its non-zero branch: the pay
                // button is hidden, the not-payable text is shown and ORDER_TIME_OUT is posted.
                orderVO.setStatus(61);
                showData();
            }
            @Override
            public void callPhone() {
                IntentTools.showCallPhoneDialog(PayOrderActivity.this, Global.PHONE);
                MobEventTools.callServicePhone(PayOrderActivity.this);
            }
            @Override
            public void clickPriceDetail() {
                setShowPriceDetail(true);
            }
        });
        uiDesigner.priceDetailLayout.setCallBack(new PriceDetailLayout.CallBack() {
            @Override
            public void clickSpaceView() {
                setShowPriceDetail(false);
            }
        });

        uiDesigner.payWayLayout.setCallBack(new PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack() {
            @Override
            public void select(PayMethodVO payMethodVO) {
                // Only records the choice; nothing is charged until the pay button is pressed.
                selectedPayMethodVO = payMethodVO;
            }

            @Override
            public void clickFavHelp(PayMethodVO payMethodVO) {
                gotoRTFActivity(payMethodVO);
            }
        });
        uiDesigner.payTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPaying) {
                    pay();
                }
            }
        });
        // Success and the pending onPaying case both open the result screen as a success, failure
        // opens it as a failure, and cancel only shows a toast and re-enables paying without
        // leaving.
        alipay.setAlipayListener(new OnAlipayListener() {
            @Override
            public void onSuccess() {
                paySuccess = true;
                isPaying(false);
                gotoPayTicketResultActivity();
            }

            @Override
            public void onPaying() {
                paySuccess = true;
                isPaying(false);
                gotoPayTicketResultActivity();
            }

            @Override
            public void onFail() {
                paySuccess = false;
                isPaying(false);
                gotoPayTicketResultActivity();
            }

            @Override
            public void onCancel() {
                ToastTools.show(getApplicationContext(), "取消支付");
                isPaying(false);
            }
        });
        // Handles three WeChat outcome actions. Cancel only shows a toast; error and success set
        // paySuccess and open the result screen. Every action clears the paying state.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
                    ToastTools.show(getApplicationContext(), "取消支付");
                } else{
                    if(intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")){
                        paySuccess = false;
                    }else if(intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
                        paySuccess = true;
                    }
                    gotoPayTicketResultActivity();
                }
                isPaying(false);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXEntryActivity_WEIXIN_PAY_CANCEL");
        intentFilter.addAction("WXEntryActivity_WEIXIN_PAY_ERROR");
        intentFilter.addAction("WXEntryActivity_WEIXIN_PAY_SUCCESS");
        // From Android 13 (API 33) a receiver registered at runtime takes an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }


    /**
     * Opened from the status layout's price-detail tap and closed by tapping the empty area of the
     * overlay.
     */
    private void setShowPriceDetail(boolean showPriceDetail) {
        isShowPriceDetail = showPriceDetail;
        if (isShowPriceDetail) {
            uiDesigner.priceDetailLayout.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.priceDetailLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the methods offered for this order. The list is redrawn even when the request fails,
     * with payMethodVOs possibly still null.
     */
    private void loadPayWay() {
        PayWayRequest.load(this, orderId, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String str) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The response's result field is a JSON array of pay methods.
                    payMethodVOs = (ArrayList<PayMethodVO>) JSON.parseArray(JSONTools.getValueByKey(str, "result"), PayMethodVO.class);
                }
                showPayWays();
            }
        });
    }


    /**
     * On success parses result into orderVO and renders it; on failure or an empty result the
     * screen keeps its layout defaults.
     */
    private void loadData() {
        OrderRequest.getOrderDetail(this, orderId,new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String str) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    orderVO = JSON.parseObject(JSONTools.getValueByKey(str, "result"), OrderVO.class);
                    if (orderVO != null) {
                        showData();
                    }
                }
            }
        });
    }



    /**
     * Only a successful response reaches gotoWebActivity, which either offers the return ticket or
     * finishes the activity.
     */
    private void checkReturnOrder(){
        CheckReturnOrderRequest.check(this, orderId, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String str) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    CheckReturnOrderVO checkReturnOrderVO = JSON.parseObject(JSONTools.getValueByKey(str, "result"), CheckReturnOrderVO.class);
                    gotoWebActivity(checkReturnOrderVO);
                }
            }
        });
    }


    /**
     * Fills the price, status, order-info and trip layouts from orderVO and decides whether the
     * pay button stays visible. It runs after loading and again after the status-layout timeout.
     */
    private void showData() {
        uiDesigner.priceDetailLayout.showData(orderVO);
        uiDesigner.orderStatusLayout.showData(orderVO);
        uiDesigner.orderInfoLayout.showData(orderVO);
        uiDesigner.orderStatusLayout.uiDesigner.deadlineForRefundTv.setText(deadLineTime);

        // Status 0 is the only payable state here; getOverTimeSec gives the seconds left to pay,
        // and zero is treated as already timed out.
        if (orderVO.getStatus() == 0) {
            // The null check keeps one countdown per activity, so a second status-0 showData does
            // not restart it.
            if (calculateOrderTimeTools == null) {
                calculateOrderTimeTools = new CalculateOrderTimeTools();
                if (orderVO.getOverTimeSec() != 0) {
                    calculateOrderTimeTools.calculateOrderRemainTime(orderVO.getOverTimeSec(), new CalculateOrderTimeTools.CalculateOrderTimeToolsCallBack() {
                        @Override
                        public void remainTime(long remainTimeSec) {
                            if (remainTimeSec > 0) {
                                // Example: 125 remaining seconds shows as 2 minutes 5 seconds (125
                                // / 60 = 2, 125 % 60 = 5).
                                uiDesigner.remainTimeTextView.setText("支付剩余时间" + (remainTimeSec / 60) + "分" + remainTimeSec % 60 + "秒");
                            } else {
                                // At zero the pay button is hidden, the timeout event is posted
                                // and the countdown stops, so this branch runs once.
                                uiDesigner.payTextView.setVisibility(View.GONE);
                                uiDesigner.remainTimeTextView.setText("订单已超时！");
                                EventBus.getDefault().post(ORDER_TIME_OUT);
                                calculateOrderTimeTools.stop();
                            }
                        }
                    });
                } else {
                    uiDesigner.payTextView.setVisibility(View.GONE);
                    uiDesigner.remainTimeTextView.setText("订单已超时！");
                    EventBus.getDefault().post(ORDER_TIME_OUT);
                }
            }
        } else {
            uiDesigner.payTextView.setVisibility(View.GONE);
            uiDesigner.remainTimeTextView.setText("不可支付订单");
            EventBus.getDefault().post(ORDER_TIME_OUT);
        }

        uiDesigner.ticketInfoLayout.showData("行程信息", orderVO);

        // Insurance is shown only when the count is non-zero, at least one insurance entry exists
        // and a price is set; the first entry's name is used.
        String name = null;
        if (orderVO.getInsuranceNum() != 0) {
            if (orderVO.getInsurances() != null && !orderVO.getInsurances().isEmpty()) {
                InsuranceOrderVO vo = orderVO.getInsurances().get(0);
                name = vo.getInsuranceName();
            }
        }
        String orderNo = orderVO.getOrderNo();
        BigDecimal price = orderVO.getInsuranceprice();

        // Without insurance the section is hidden and the pay-type tip is attached under the trip
        // info instead, so no gap is left.
        if (name == null || price == null) {
            uiDesigner.insuranceInfoLayout.setVisibility(View.GONE);
            new XPxArea(uiDesigner.payTypeTipTextView).topConnectBottom(uiDesigner.ticketInfoLayout);
        } else {
            new XPxArea(uiDesigner.payTypeTipTextView).topConnectBottom(uiDesigner.insuranceInfoLayout);
            uiDesigner.insuranceInfoLayout.showData(name, orderNo, price + "元");
        }
    }


    /**
     * Clearing the selection on every redraw means the user must pick a method again.
     */
    private void showPayWays() {
        selectedPayMethodVO=null;
        uiDesigner.payWayLayout.showData(payMethodVOs);
    }



    /**
     * Needs a selected method. Sets the paying state, asks the server to create a payment for the
     * method's pay tag, and on success dispatches by tag: 1 to payFromWX, -2 to payFromZhiFuBaoV2,
     * 3 to payFromUnion. A failed request clears the paying state.
     */
    private void pay() {
        if (selectedPayMethodVO == null) {
            ToastTools.show(this, "请选择支付方式");
        } else {
            isPaying(true);
            OrderRequest.payOrder(this, selectedPayMethodVO.getPayTag(), orderId, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String str) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        if(selectedPayMethodVO.getPayTag()==1){
                            payFromWX(str);
                        }else if(selectedPayMethodVO.getPayTag()==-2){
                            payFromZhiFuBaoV2(str);
                        }
                        else if(selectedPayMethodVO.getPayTag()==3){
                            payFromUnion(str);
                        }
                    } else {
                        isPaying(false);
                    }
                }
            });
        }

    }


    /**
     * Single place that updates the flag together with the spinner and the pay button label,
     * keeping them in step.
     */
    private void isPaying(boolean isPaying) {
        this.isPaying=isPaying;
        uiDesigner.payingProgressBar.setVisibility(isPaying?View.VISIBLE:View.GONE);
        if(isPaying){
            uiDesigner.payTextView.setText("正在支付");
        }else{
            uiDesigner.payTextView.setText("确认支付");
        }
    }


    /**
     * Passes the outcome and the order serialized as JSON to the result screen and records a
     * payOrder or payOrderFail event through MobEventTools; this activity stays open.
     */
    private void gotoPayTicketResultActivity() {
        Intent intent = new Intent(this, PayOrderResultActivity.class);
        intent.putExtra("pay_type", paySuccess);
        intent.putExtra("order", JSON.toJSONString(orderVO));
        startActivity(intent);
        if (paySuccess) {
            MobEventTools.payOrder(this);
        } else {
            MobEventTools.payOrderFail(this);
        }
    }

    /**
     * Finishes at once when the response is missing, reports no return ticket or has no URL.
     * Otherwise shows a two-button dialog; type 0 opens the URL in WebActivity, and either choice
     * dismisses the dialog and finishes.
     */
    private void gotoWebActivity(final CheckReturnOrderVO returnOrderVO) {
        if (returnOrderVO == null || !returnOrderVO.getHasReturn() || returnOrderVO.getUrl() == null) {
            finish();
        } else {
            new OperationDialog(PayOrderActivity.this, new OnCustomDialogCallBack() {
                @Override
                public void click(int type, Object o, XCustomDialog dialog) {
                    if (type == 0) {
                        Intent intent = new Intent(PayOrderActivity.this, WebActivity.class);
                        intent.putExtra("url", returnOrderVO.getUrl());
                        intent.putExtra("title", "回程票");
                        startActivity(intent);
                    }
                    dialog.dismiss();
                    finish();
                }
            }, true,2,"提示","是否购买回程票？","购买","取消").
                    show();
        }
    }

    private void gotoRTFActivity(PayMethodVO vo) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", vo.getActivityContent());
        intent.putExtra("title", vo.getActivityTitle());
        startActivity(intent);
    }
    /**
     * The response nests the order string under result.orderInfo; payV2 reports back through the
     * listener set in addListener.
     */
    private void payFromZhiFuBaoV2(String str){
        String result= JSONTools.getValueByKey(str,"result");
        String orderInfo = JSONTools.getValueByKey(result, "orderInfo");
        alipay.payV2(this,orderInfo);
    }

   private void payFromWX(String str){
       // Installation and API support are checked before sending; either failure shows a toast and
       // clears the paying state.
       wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
       if(!wxApi.isWXAppInstalled()){
           ToastTools.show(this, "没有安装微信");
           isPaying(false);
           return;
       }
       if(!wxApi.isWXAppSupportAPI()){
           ToastTools.show(this, "当前微信版本不支持支付功能");
           isPaying(false);
           return;
       }
        // The prepay data sits under result.result and is turned into a PayReq; the receiver
        // registered in addListener handles the outcome broadcasts.
        String result= JSONTools.getValueByKey(str,"result");
        String prepayInfo= JSONTools.getValueByKey(result,"result");
        wxApi.sendReq(PayReqTools.getPayReq(prepayInfo));
   }

    private void payFromUnion(String str){
    }

    /**
     * On the success string from the result screen, keeps isPaying true and starts the
     * return-ticket check, which ends by finishing this activity.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof String) {
            if (event.equals("PayOrderResultActivity_pay_success")) {
                this.isPaying=true;
                checkReturnOrder();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super for a back press while paying keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isPaying) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both countdowns and unregisters the receiver from addListener.
        uiDesigner.orderStatusLayout.stopOrderTimeTools();
        if (calculateOrderTimeTools != null) {
            calculateOrderTimeTools.stop();
        }
        if (receiver != null) {
                unregisterReceiver(receiver);
        }
    }
}
