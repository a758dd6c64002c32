/*
 * Shows a rental-car order, lets the user pick a payment method, pays through the WeChat or Alipay
 * SDK, and then opens the result screen. onCreate reads the order from the intent, then loadData
 * fetches its detail and loadPayWay fetches its payment methods. The payment-method callback
 * stores the user's choice, and pay() asks the server for payment data and passes it to the
 * matching SDK. Outcomes come back through the Alipay listener, or through broadcasts for WeChat,
 * and each one clears isPaying. A one-second timer counts countDownTime down from the value set in
 * showData and hides the pay button when it runs out.
 */
package com.brivedex.yueyun.features.payweborder;

import android.content.BroadcastReceiver;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.BaseActivity;
import com.brivedex.yueyun.activity.PayRentCarOrderResultActivity;
import com.brivedex.yueyun.activity.RTFActivity;
import com.brivedex.yueyun.features.payweborder.designer.PayRentCarOrderActivityDesigner;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.request.RentCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.TimerTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.vo.PayMethodVO;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import utils.AlipayHelper;
import utils.OnAlipayListener;

public class PayRentCarOrderActivity extends BaseActivity {

    public static final String ORDER_TIME_OUT = "PayOrderActivity_ORDER_TIME_OUT";

    // UI
    private PayRentCarOrderActivityDesigner uiDesigner;

    // 数据
    private CrOrderVo crOrderVo;

    /**
     * Stays -1 when the intent came from the start overload that passes a whole order as JSON.
     */
    private long crOrderVoId;

    /**
     * Filled from the "result" array of the pay-way response; stays null if that request fails,
     * and is still passed to showPayWays.
     */
    private ArrayList<PayMethodVO> payMethodVOs;

    /**
     * Set only by the pay-way layout's select callback, and reset to null whenever the list is
     * redrawn.
     */
    private PayMethodVO selectedPayMethodVO;
    /**
     * While true, the top-bar button, the pay button and the hardware back key all do nothing, so
     * one payment cannot be started twice or abandoned halfway.
     */
    private boolean isPaying;
    private AlipayHelper alipay;
    private IWXAPI wxApi;
    private BroadcastReceiver receiver;

    /**
     * Remaining payment time in milliseconds, set by showData and lowered by 1000 on each tick.
     */
    private long countDownTime;
    private TimerTools timerTools;

    /**
     * Read by gotoPayTicketResultActivity to pick the result shown and the analytics event sent.
     */
    private boolean paySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner = (PayRentCarOrderActivityDesigner) designer.design(this, R.layout.activity_payweborder);

        // When no crOrderVo JSON extra is present, parsing is expected to yield null, and the id
        // alone then builds a bare order for the detail request.
        crOrderVoId = getIntent().getLongExtra("crOrderVoId", -1);

        crOrderVo = JSONTools.parseObjectByString(getIntent().getStringExtra("crOrderVo"), CrOrderVo.class);
        // If neither extra is present, crOrderVo stays null; loadData, loadPayWay and onSecondPass
        // then all return at once.
        if (crOrderVo == null && crOrderVoId != -1) {
            crOrderVo = new CrOrderVo();
            crOrderVo.setId(crOrderVoId);
        }

        alipay = new AlipayHelper();
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        timerTools = new TimerTools();

        // Both requests run at the same time, and neither waits for the other.
        loadData();
        loadPayWay();
        addListener();
    }

    private void addListener() {

        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int p) {
                if (isPaying) return;
                finish();
            }
        });

        uiDesigner.payWayLayout.setCallBack(new PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack() {
            @Override
            public void select(PayMethodVO payMethodVO) {
                selectedPayMethodVO = payMethodVO;
            }

            @Override
            public void clickFavHelp(PayMethodVO payMethodVO) {
                gotoRTFActivity(payMethodVO);
            }
        });

        uiDesigner.payTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPaying) return;
                pay();
            }
        });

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

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a cancel shows a toast; an error or a success opens the result screen. All
                // three end by clearing isPaying below.
                if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
                    ToastTools.show(getApplicationContext(), "取消支付");
                } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")) {
                    paySuccess = false;
                    gotoPayTicketResultActivity();
                } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
                    paySuccess = true;
                    gotoPayTicketResultActivity();
                }
                isPaying(false);
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXEntryActivity_WEIXIN_PAY_CANCEL");
        filter.addAction("WXEntryActivity_WEIXIN_PAY_ERROR");
        filter.addAction("WXEntryActivity_WEIXIN_PAY_SUCCESS");
        // On API 33 and above, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from
        // reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // 启动1秒定时器，计算订单超时时间
        timerTools.count(0, 1000, new Handler(), new TimerTools.TimerToolsCallBack() {
            @Override
            public void once() {
                onSecondPass();
            }
        });

    }

    // 每秒执行
    private void onSecondPass() {

        // 计算超时的时间
        if (crOrderVo == null) return;
        // Orders with neither overTime nor overTimeSec have no deadline, so no countdown is shown.
        if (crOrderVo.getOverTime() == null && crOrderVo.getOverTimeSec() == null) return;

        // Example: 125000 becomes 124000, giving leftMin 124000/1000/60 = 2 and leftSec 124 % 60 =
        // 4. At 1000 the value becomes 0, both parts are 0, and the order is shown as timed out.
        countDownTime -= 1000;
        int leftMin = (int) (countDownTime / 1000 / 60);
        int leftSec = (int) countDownTime / 1000 % 60;
        // 显示剩余订单时间
        uiDesigner.orderStatusLayout.showTip("支付时间还剩：" + leftMin + "分" + leftSec + "秒");
        // A negative countDownTime, such as the -1 set by showData, gives leftSec below 0, so this
        // branch keeps the pay button hidden.
        if (leftMin <= 0 && leftSec <= 0) {
            uiDesigner.orderStatusLayout.showTip("订单已超时！");
            uiDesigner.payTextView.setVisibility(View.GONE);
        } else {
            uiDesigner.payTextView.setVisibility(View.VISIBLE);
        }
    }

    private void loadPayWay() {
        if(crOrderVo== null) return;
        RentCarOrderRequest.loadPayWay(this, crOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String content) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The pay methods are parsed from the response's "result" value.
                    payMethodVOs = (ArrayList<PayMethodVO>) JSON.parseArray(JSONTools.getValueByKey(content, "result"), PayMethodVO.class);
                }
                showPayWays();
            }
        });
    }

    private void loadData() {
        if(crOrderVo== null) return;
        RentCarOrderRequest.loadDetail(this, crOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String content) {
                // This check runs before the result code is looked at, so an "error" value
                // containing "fail" closes the screen whatever the result code.
                String error = JSONTools.getValueByKey(content, "error");
                // finish() does not return from this callback, so return right after it to skip the
                // result handling and showData below.
                if (error != null && error.contains("fail")) {
                    finish();
                    return;
                }
                if (result == XHttpHandler.Result.SUCCESS) {
                    String contents = JSONTools.getValueByKey(content, "result");
                    CrOrderVo detail = JSON.parseObject(contents, CrOrderVo.class);
                    // An empty detail returns without calling showData, so the screen keeps its
                    // old state.
                    if (detail == null) return;
                    crOrderVo = detail;
                }
                // This is reached on a failed request too, and then shows the order that came with
                // the intent.
                showData();
            }
        });
    }

    private void showData() {
        uiDesigner.orderStatusLayout.showData(crOrderVo);
        uiDesigner.orderInfoLayout.showData(crOrderVo);
        // getCountDownTime sets the starting value for onSecondPass; with no deadline, the tip
        // line is cleared instead.
        if (crOrderVo.getOverTime() != null || crOrderVo.getOverTimeSec() != null)
            countDownTime = crOrderVo.getCountDownTime();
        else
            uiDesigner.orderStatusLayout.showTip(null);

        // Only payWay 1 with rentStatus 0 can be paid here. Otherwise countDownTime is set to -1,
        // which makes onSecondPass show the timed-out tip and keep the button hidden.
        if (crOrderVo.getPayWay() == 1 && crOrderVo.getDepositRecord().getRentStatus() == 0) {
            uiDesigner.payTextView.setVisibility(View.VISIBLE);
        } else {
            uiDesigner.payTextView.setVisibility(View.GONE);
            countDownTime = -1;
        }
    }

    private void showPayWays() {
        // Clearing the choice means pay() cannot use a method from the previous list.
        selectedPayMethodVO = null;
        uiDesigner.payWayLayout.showData(payMethodVOs);
    }

    private void pay() {
        if (selectedPayMethodVO == null) {
            ToastTools.show(PayRentCarOrderActivity.this, "请选择支付方式");
            return;
        }
        isPaying(true);
        // The server response depends on the method: WeChat data is nested under result.result,
        // and Alipay data sits under result.orderInfo.
        RentCarOrderRequest.payOrder(this, selectedPayMethodVO.getPayTag(), crOrderVo.getId(), new OnXHttpHandlerCallBack() {

            @Override
            public void complete(XHttpHandler.Result result, String content) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    if (selectedPayMethodVO.getPayTag() == 1) {
                        payFromWX(content);
                    } else if (selectedPayMethodVO.getPayTag() == -2) {
                        payFromZhiFuBaoV2(content);
                    } else if (selectedPayMethodVO.getPayTag() == 3) {
                        payFromUnion(content);
                    }
                } else {
                    isPaying(false);
                }
            }

        });
    }

    /**
     * Keeps the flag, the progress bar and the button label in step, so the label always matches
     * the flag.
     */
    private void isPaying(boolean isPaying) {
        this.isPaying = isPaying;
        uiDesigner.payingProgressBar.setVisibility(isPaying ? View.VISIBLE : View.GONE);
        if (isPaying) {
            uiDesigner.payTextView.setText("\u6b63\u5728\u652f\u4ed8");
        } else {
            uiDesigner.payTextView.setText("\u786e\u8ba4\u652f\u4ed8");
        }
    }

    /**
     * The result screen opens on top of this one, which stays open and can still receive
     * broadcasts and events.
     */
    private void gotoPayTicketResultActivity() {
        PayRentCarOrderResultActivity.start(this, crOrderVo, paySuccess);
        if (paySuccess) {
            MobEventTools.payOrder(this);
        } else {
            MobEventTools.payOrderFail(this);
        }
    }

    /**
     * Shows the selected method's activity title and content on a separate screen.
     */
    private void gotoRTFActivity(PayMethodVO payMethodVO) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", payMethodVO.getActivityContent());
        intent.putExtra("title", payMethodVO.getActivityTitle());
        startActivity(intent);
    }

    private void payFromZhiFuBaoV2(String content) {
        content = JSONTools.getValueByKey(content, "result");
        String orderInfo = JSONTools.getValueByKey(content, "orderInfo");
        alipay.payV2(this, orderInfo);
    }

    private void payFromWX(String content) {
        // The app is registered with WeChat again before each payment, and the install and API
        // checks below each unlock the screen if they fail.
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        // 验证是否还有安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastTools.show(this, "没有安装微信");
            isPaying(false);
            return;
        }

        // 验证当前微信版本是否支持支付
        if (!wxApi.isWXAppSupportAPI()) {
            ToastTools.show(this, "当前微信版本不支持支付功能");
            isPaying(false);
            return;
        }

        // 获取json串
        content = JSONTools.getValueByKey(content, "result");
        String sendContent = JSONTools.getValueByKey(content, "result");

        // 开始支付
        wxApi.sendReq(PayReqTools.getPayReq(sendContent));
    }

    private void payFromUnion(String content) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false here skips the superclass handling, so back does nothing while a payment
        // is running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isPaying) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 监听
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        // The integer flag PAY_RENT_CAR_ORDER_SUCCESS closes this screen.
        if (obj instanceof Integer && (Integer) obj == EventBusFlag.PAY_RENT_CAR_ORDER_SUCCESS) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver and stopping the timer end callbacks that would otherwise
        // reach uiDesigner after the screen is destroyed.
        if (receiver != null) unregisterReceiver(receiver);
        timerTools.stop();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start this screen. Only the id
     * is passed, and onCreate builds the rest from the detail request.
     */
    public static void start(Context context, long crOrderVoId) {
        Intent intent = new Intent(context, PayRentCarOrderActivity.class);
        intent.putExtra("crOrderVoId", crOrderVoId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The whole order goes in as JSON, so the screen has data to show before loadData answers.
     */
    public static void start(Context context, CrOrderVo crOrderVo) {
        Intent intent = new Intent(context, PayRentCarOrderActivity.class);
        intent.putExtra("crOrderVo", JSON.toJSONString(crOrderVo));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
