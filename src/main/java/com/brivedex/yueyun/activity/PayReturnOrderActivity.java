/*
 * Lets the user pay for an order group passed in as a JSON intent extra. onCreate starts two
 * requests: one for the pay methods of the first order and one for the full order detail, which
 * fills the ticket views and starts a countdown. The pay button sends the chosen method's pay tag
 * to the server and hands the reply to WeChat or Alipay. Their outcomes come back through a
 * broadcast receiver or the Alipay listener and open PayReturnOrderResultActivity. The isPaying
 * flag blocks a second payment, the back key and the top-bar exit while a payment is outstanding.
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

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayReturnOrderActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.layout.PayTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.PayWayRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CalculateOrderTimeTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.InsuranceOrderVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PayMethodVO;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import utils.AlipayHelper;
import utils.OnAlipayListener;

public class PayReturnOrderActivity extends BaseActivity {

    /**
     * EventBus message posted whenever the order cannot be paid: when the countdown expires, when
     * overTimeSec is 0, or when the status is not 0.
     */
    public final static String ORDER_TIME_OUT = "PayOrderActivity_ORDER_TIME_OUT";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private PayReturnOrderActivityDesigner uiDesigner;

    // 传参
    private OrderGroupVO orderGroupVO;      // 返回的主订单
    /**
     * Set from the first order of the group only when pay() starts; until then it stays null.
     */
    private OrderVO orderVO;                // 返回的若订单

    private ArrayList<PayMethodVO> payMethodVOs;        // 支付方式
    /**
     * Cleared by showPayWays each time the method list is redrawn, so pay() refuses until the user
     * picks again.
     */
    private PayMethodVO selectedPayMethodVO;            // 选择的支付方式

    private AlipayHelper alipay;                        // 支付宝操作类

    private CalculateOrderTimeTools calculateOrderTimeTools;    // 计算订单还剩余多长时间

    /**
     * Passed on as the pay_type extra by gotoPayReturnOrderResultActivity; each result callback
     * sets it just before that call.
     */
    private boolean paySuccess;       // 支付结果
    /**
     * Changed only through isPaying(boolean), which also updates the button text and the progress
     * bar.
     */
    private boolean isPaying;           // 是否正在支付

    private IWXAPI wxApi;               // 微信支付
    private BroadcastReceiver receiver; // 监听微信支付结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (PayReturnOrderActivityDesigner) designer.design(PayReturnOrderActivity.this, R.layout.activity_payreturnticket);

        // If this leaves orderGroupVO null, both loaders below return early and nothing is shown.
        orderGroupVO = JSONTools.parseObjectByString(getIntent().getStringExtra("orderGroupVO"), OrderGroupVO.class);
        alipay = new AlipayHelper();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);

        // Neither request waits for the other. Pay methods are looked up with the first order id
        // of the intent's group, not the group refreshed by loadData.
        loadPayWay();
        loadData();
        addListener();

    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int i) {
                // Ignored while paying, so the page cannot close before the payment client reports
                // back.
                if(!isPaying) {
                    finish();
                }
            }
        });

        uiDesigner.payWayLayout.setCallBack(new PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack() {
            @Override
            public void select(PayMethodVO payMethodVO) {
                selectedPayMethodVO = payMethodVO;
            }

            @Override
            public void clickFavHelp(PayMethodVO payMethodVO) {
                RTFActivity.start(PayReturnOrderActivity.this, payMethodVO);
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

        // Every Alipay outcome except cancel opens the result page, and onPaying sets paySuccess
        // true just as onSuccess does. Cancel only shows a toast and re-enables the pay button.
        alipay.setAlipayListener(new OnAlipayListener() {
            @Override
            public void onSuccess() {
                paySuccess = true;
                isPaying(false);
                gotoPayReturnOrderResultActivity();
            }

            @Override
            public void onPaying() {
                paySuccess = true;
                isPaying(false);
                gotoPayReturnOrderResultActivity();
            }

            @Override
            public void onFail() {
                paySuccess = false;
                isPaying(false);
                gotoPayReturnOrderResultActivity();
            }

            @Override
            public void onCancel() {
                ToastTools.show(getApplicationContext(), "取消支付");
                isPaying(false);
            }
        });

        // 监听微信支付结果
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Cancel only shows a toast, while error and success set paySuccess and open the
                // result page. isPaying is cleared for every action the filter admits.
                if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
                    ToastTools.show(getApplicationContext(), "取消支付");
                } else {
                    if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")) {
                        paySuccess = false;
                    } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
                        paySuccess = true;
                    }
                    gotoPayReturnOrderResultActivity();
                }
                isPaying(false);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXEntryActivity_WEIXIN_PAY_CANCEL");
        filter.addAction("WXEntryActivity_WEIXIN_PAY_ERROR");
        filter.addAction("WXEntryActivity_WEIXIN_PAY_SUCCESS");
        // From API 33 a runtime receiver takes an export flag, and RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void loadPayWay() {
        // At least one order is needed, because methods are requested by the first order's id.
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty()) {
            return;
        }
        PayWayRequest.load(PayReturnOrderActivity.this, orderGroupVO.getOrders().get(0).getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // On failure payMethodVOs keeps its previous value (null on the first load),
                    // and showPayWays still runs, so the list is redrawn either way.
                    payMethodVOs = (ArrayList<PayMethodVO>) JSON.parseArray(JSONTools.getValueByKey(data, "result"), PayMethodVO.class);
                }
                showPayWays();
            }
        });
    }

    private void loadData() {
        if (orderGroupVO == null) {
            return;
        }
        OrderRequest.getOrderDetail(PayReturnOrderActivity.this, orderGroupVO, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The server's group replaces the copy from the intent, so pay() and the
                    // result page use this one from now on.
                    orderGroupVO = JSON.parseObject(JSONTools.getValueByKey(data, "result"), OrderGroupVO.class);
                    if (orderGroupVO != null) {
                        showData();
                    }
                }
            }
        });
    }

    private void showData() {
        if (orderGroupVO == null || orderGroupVO.getOrders() == null) {
            return;
        }

        // 票信息
        uiDesigner.ticketInfoLayout.removeAllViews();

        // 行程信息
        for (OrderVO orderVO : orderGroupVO.getOrders()) {
            // Each order gets one itinerary block, and the container is cleared just above so a
            // repeated call does not duplicate blocks.
            PayTicketActivityTicketInfoLayout ticketInfoLayout = new PayTicketActivityTicketInfoLayout(this);
            uiDesigner.ticketInfoLayout.addView(ticketInfoLayout);
            ticketInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
            ticketInfoLayout.initialize(0D, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            ticketInfoLayout.showData("行程信息", orderVO);
            if (orderVO.getInsurances() != null && !orderVO.getInsurances().isEmpty()) {
                PayTicketActivityTicketInfoLayout ticketInfoLayout2 = new PayTicketActivityTicketInfoLayout(this);
                uiDesigner.ticketInfoLayout.addView(ticketInfoLayout2);
                ticketInfoLayout2.setBackgroundColor(XColor.BACKGROUND_WHITE);
                ticketInfoLayout2.initialize(0D, uiDesigner.padding, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
                // Only the first insurance supplies the name, while the price comes from the
                // order's insurance price rather than from the insurance entry.
                InsuranceOrderVO insuranceOrderVO = orderVO.getInsurances().get(0);
                ticketInfoLayout2.showData(insuranceOrderVO.getInsuranceName(), orderVO.getOrderNo(), orderVO.getInsuranceprice().toString() + "元");
            }
        }

        // Payability and the countdown are decided by the first order alone.
        if (orderGroupVO.getOrders().size() > 0) {
            OrderVO orderVO = orderGroupVO.getOrders().get(0);

            // 订单是否可支付
            if(orderVO.getStatus() == 0) {
                // 订单是否超时
                if (calculateOrderTimeTools == null) {
                    // 计算订单还剩多长时间
                    calculateOrderTimeTools = new CalculateOrderTimeTools();
                    // calculateOrderTimeTools is created only once, so a later showData never
                    // starts a second countdown. An overTimeSec of 0 counts as already expired;
                    // any other value starts the timer, which calls remainTime with the seconds
                    // left.
                    if (orderVO.getOverTimeSec().longValue() != 0L) {
                        calculateOrderTimeTools.calculateOrderRemainTime(orderVO.getOverTimeSec(), new CalculateOrderTimeTools.CalculateOrderTimeToolsCallBack() {
                            @Override
                            public void remainTime(long second) {
                                if (second > 0) {   // 剩余多少时间
                                    // Example: 125 seconds left shows 2分5秒, because 125 / 60 = 2
                                    // and 125 % 60 = 5.
                                    uiDesigner.remainTimeTextView.setText("支付剩余时间" + second / 60 + "分" + second % 60 + "秒");
                                } else {    // 订单已超时
                                    // On expiry the pay button is hidden, ORDER_TIME_OUT is posted
                                    // and the timer is stopped, so this branch runs once.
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
                // Any status other than 0 counts as not payable and is announced with the same
                // ORDER_TIME_OUT message.
                uiDesigner.payTextView.setVisibility(View.GONE);
                uiDesigner.remainTimeTextView.setText("不可支付订单");
                EventBus.getDefault().post(ORDER_TIME_OUT);
            }
        }
    }

    private void showPayWays() {
        selectedPayMethodVO = null;
        uiDesigner.payWayLayout.showData(payMethodVOs);
    }

    // 点击付款
    private void pay() {
        // These checks run before isPaying(true), so a rejected tap leaves the button usable.
        if (selectedPayMethodVO == null) {
            ToastTools.show(this, "请选择支付方式");
            return;
        }
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty()) {
            return;
        }

        // Only the first order's id is sent to the server, together with the group id.
        this.orderVO = orderGroupVO.getOrders().get(0);

        isPaying(true);
        OrderRequest.payReturnOrder(this, selectedPayMethodVO.getPayTag(), orderVO.getId(),  orderGroupVO.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The pay tag picks the client: 1 goes to WeChat, -2 goes to Alipay v2 and 3
                    // goes to payFromUnion.
                    if (selectedPayMethodVO.getPayTag() == 1) {
                        payFromWX(data);
                    } else if (selectedPayMethodVO.getPayTag() == -2) {
                        payFromZhiFuBaoV2(data);
                    } else if (selectedPayMethodVO.getPayTag() == 3) {
                        payFromUnion(data);
                    }
                } else {
                    // A failed request re-enables paying. A successful one keeps the page busy
                    // until the payment client reports back.
                    isPaying(false);
                }
            }
        });
    }

    private void payFromUnion(String data) {


    }

    /**
     * The only place that changes the flag, so the button label and the progress bar always match
     * it.
     */
    private void isPaying(boolean b) {
        isPaying = b;
        uiDesigner.payingProgressBar.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) {
            uiDesigner.payTextView.setText("正在支付");
        } else {
            uiDesigner.payTextView.setText("确认支付");
        }
    }

    /**
     * The group goes over as JSON under the same key this activity reads, and pay_type carries
     * paySuccess, which also picks the tracked event. This page stays open and finishes only when
     * the result page posts PAY_SUCCESS.
     */
    private void gotoPayReturnOrderResultActivity() {
        Intent intent = new Intent(PayReturnOrderActivity.this, PayReturnOrderResultActivity.class);
        intent.putExtra("pay_type", paySuccess);
        intent.putExtra("orderGroupVO", JSON.toJSONString(orderGroupVO));
        startActivity(intent);
        if (paySuccess) {
            MobEventTools.payOrder(this);
        } else {
            MobEventTools.payOrderFail(this);
        }
    }

    private void payFromZhiFuBaoV2(String data) {
        // The reply nests orderInfo inside its result object, and that string goes to Alipay
        // unchanged.
        String b = JSONTools.getValueByKey(data, "result");
        String orderInfo = JSONTools.getValueByKey(b, "orderInfo");
        alipay.payV2(this, orderInfo);
    }

    private void payFromWX(String data) {
        // The install and API-support checks come before any request, so a missing or too-old
        // WeChat only shows a toast and re-enables paying.
        wxApi.registerApp(WX_APP_ID);
        if (!wxApi.isWXAppInstalled()) {
            ToastTools.show(PayReturnOrderActivity.this, "没有安装微信");
            isPaying(false);
            return;
        } else if (!wxApi.isWXAppSupportAPI()) {
            ToastTools.show(PayReturnOrderActivity.this, "当前微信版本不支持支付功能");
            isPaying(false);
            return;
        } else {
            // The WeChat pay parameters sit at result.result in the reply.
            String b = JSONTools.getValueByKey(data, "result");
            String result = JSONTools.getValueByKey(b, "result");
            wxApi.sendReq(PayReqTools.getPayReq(result));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While paying, super is skipped and false is returned, which keeps the back key from
        // closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isPaying){
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // The result page posts PAY_SUCCESS when it shows a success, so this page closes once a
        // payment has gone through.
        if (o instanceof String) {
            if (((String) o).equals(PayReturnOrderResultActivity.PAY_SUCCESS)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped and the receiver registered in addListener is removed, so
        // neither outlives the activity.
        if (calculateOrderTimeTools != null) {
            calculateOrderTimeTools.stop();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
