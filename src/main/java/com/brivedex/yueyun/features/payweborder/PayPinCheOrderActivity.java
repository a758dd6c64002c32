/*
 * Lets the user pay for a carpool order. It loads the order named by the orderNo extra, then its
 * pay methods, shows both, counts down the time left to pay, and starts a WeChat or Alipay payment
 * for the chosen method. The chain is loadData's callback calling loadPayWay and showData; the pay
 * button runs pay, which fetches payment parameters and dispatches by pay tag. While isPaying is
 * true, the back key, top bar and pay button do nothing. Results arrive through the Alipay
 * listener or a WeChat broadcast, and the success and failure paths end in
 * gotoPayTicketResultActivity.
 */
package com.brivedex.yueyun.features.payweborder;

import android.content.BroadcastReceiver;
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
import com.brivedex.yueyun.activity.RTFActivity;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.payweborder.designer.PayPinCheOrderActivityDesigner;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.TimerTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.PayMethodVO;
import com.brivedex.yueyun.vo.PinCheOrderVo;
import com.teldedor.library.onactivityresult.LiveResult;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import utils.AlipayHelper;
import utils.OnAlipayListener;

public class PayPinCheOrderActivity extends BaseActivity {

    private PayPinCheOrderActivityDesigner uiDesigner;

    private PinCheOrderVo pinCheOrderVo;
    private String orderNo;
    private ArrayList<PayMethodVO> payMethodVOs;
    /**
     * Set by the pay-way list's select callback and reset to null whenever the list is shown
     * again, so pay refuses to start until the user picks a method again.
     */
    private PayMethodVO selectedPayMethodVO;
    /**
     * True from the start of pay() until a result, a cancel, a request failure or a missing WeChat
     * clears it through isPaying(false).
     */
    private boolean isPaying;
    /**
     * Read by gotoPayTicketResultActivity; the Alipay and WeChat callbacks set it just before they
     * call that method.
     */
    private boolean paySuccess;
    private String returnUrl;
    private BroadcastReceiver receiver;
    private TimerTools timerTools;
    /**
     * Milliseconds left to pay. showData seeds it from the order, and onSecondPass lowers it by
     * 1000 on each timer tick.
     */
    private long countDownTime;

    private AlipayHelper alipay;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (PayPinCheOrderActivityDesigner) designer.design(this, R.layout.activity_payweborder);

        orderNo = getIntent().getStringExtra("orderNo");
        returnUrl = getIntent().getStringExtra("returnUrl");

        // alipay and timerTools must exist before addListener runs, because it attaches the Alipay
        // listener and starts the timer on them.
        alipay = new AlipayHelper();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        timerTools = new TimerTools();

        loadData();
        addListener();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int id) {
                // The top bar's click is ignored while a payment is in flight, so the screen
                // cannot be closed mid-payment from there.
                if (!isPaying) {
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
                gotoRTFActivity(payMethodVO);
            }
        });

        uiDesigner.payTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPaying) {
                    pay();
                }
            }
        });

        // Alipay's pending state (onPaying) is handled like success, so the screen closes with the
        // result. Only onCancel stays on the screen without going to the result step.
        alipay.setAlipayListener(new OnAlipayListener() {
            @Override
            public void onSuccess() {
                PayPinCheOrderActivity.this.paySuccess = true;
                PayPinCheOrderActivity.this.isPaying(false);
                PayPinCheOrderActivity.this.gotoPayTicketResultActivity();
            }

            @Override
            public void onPaying() {
                PayPinCheOrderActivity.this.paySuccess = true;
                PayPinCheOrderActivity.this.isPaying(false);
                PayPinCheOrderActivity.this.gotoPayTicketResultActivity();
            }

            @Override
            public void onFail() {
                PayPinCheOrderActivity.this.paySuccess = false;
                PayPinCheOrderActivity.this.isPaying(false);
                PayPinCheOrderActivity.this.gotoPayTicketResultActivity();
            }

            @Override
            public void onCancel() {
                ToastTools.show(PayPinCheOrderActivity.this.getApplicationContext(), "取消支付");
                PayPinCheOrderActivity.this.isPaying(false);
            }
        });

        // A cancel only shows a toast; error and success set paySuccess and go to the result step.
        // isPaying(false) runs for every action the filter admits.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
                    ToastTools.show(PayPinCheOrderActivity.this.getApplicationContext(), "取消支付");
                } else {
                    if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")) {
                        paySuccess = false;
                    } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
                        paySuccess = true;
                    }
                    PayPinCheOrderActivity.this.gotoPayTicketResultActivity();
                }
                isPaying(false);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("WXEntryActivity_WEIXIN_PAY_CANCEL");
        filter.addAction("WXEntryActivity_WEIXIN_PAY_ERROR");
        filter.addAction("WXEntryActivity_WEIXIN_PAY_SUCCESS");
        // The three-argument registerReceiver with a flag exists from API 33.
        // RECEIVER_NOT_EXPORTED means only broadcasts from inside the app reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PayPinCheOrderActivity.this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            PayPinCheOrderActivity.this.registerReceiver(receiver, filter);
        }
        // Ticks every 1000 ms until onDestroy stops it. onSecondPass ignores the ticks until an
        // order with a deadline has loaded.
        timerTools.count(0, 1000, new Handler(), new TimerTools.TimerToolsCallBack() {
            @Override
            public void once() {
                onSecondPass();
            }
        });
    }

    /**
     * With countDownTime at 90000, a tick lowers it to 89000, which shows 1 minute 29 seconds.
     * Once both parts reach 0 or below, the tip shows the timeout text and the pay button is
     * hidden; before that, every tick shows the button again.
     */
    private void onSecondPass() {
        if (pinCheOrderVo == null) {
            return;
        }
        if (pinCheOrderVo.getOverTime() == null && pinCheOrderVo.getOverTimeSec() == null) {
            return;
        }

        countDownTime -= 1000;
        int minute = (int) (countDownTime / 1000 / 60);
        int second = (int) countDownTime / 1000 % 60;

        uiDesigner.orderStatusLayout.showTip("支付时间还剩：" + minute + "分" + second + "秒");
        if (minute <= 0 && second <= 0) {
            uiDesigner.orderStatusLayout.showTip("订单已超时！");
            uiDesigner.payTextView.setVisibility(View.GONE);
        } else {
            uiDesigner.payTextView.setVisibility(View.VISIBLE);
        }
    }

    private void loadPayWay() {
        // If the request fails, payMethodVOs keeps its earlier value (null the first time), and
        // showPayWays still runs, so the list is redrawn either way.
        PinCheRequest.loadPayWay(this, orderNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String rJSON = JSONTools.getValueByKey(response, "result");
                    payMethodVOs = (ArrayList<PayMethodVO>) JSON.parseArray(rJSON, PayMethodVO.class);
                }

                showPayWays();
            }
        });
    }

    private void loadData() {
        PinCheRequest.orderDetail(this, orderNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                String error = JSONTools.getValueByKey(response, "error");
                // This matches when error contains "fail". finish() does not return,
                // so loading and display below still run.
                if (error != null && error.contains("fail")) {
                    finish();
                }

                // If the request fails, pinCheOrderVo stays null. loadPayWay still runs, and
                // showData deals with the null order.
                if (result == XHttpHandler.Result.SUCCESS) {
                    String rJSON = JSONTools.getValueByKey(response, "result");
                    pinCheOrderVo = JSON.parseObject(rJSON, PinCheOrderVo.class);
                }

                loadPayWay();
                showData();
            }
        });
    }

    private void showData() {
        uiDesigner.orderStatusLayout.showData(pinCheOrderVo);
        uiDesigner.orderInfoLayout.showData(pinCheOrderVo);

        // the order may be missing when the detail request failed
        if (pinCheOrderVo == null) {
            return;
        }

        // Only orders with overTime or overTimeSec get a countdown; otherwise the tip line is
        // hidden and onSecondPass stays idle.
        if (pinCheOrderVo.getOverTime() == null && pinCheOrderVo.getOverTimeSec() == null) {
            uiDesigner.orderStatusLayout.showTip(null);
        } else {
            countDownTime = pinCheOrderVo.getCountDownTime();
        }
    }

    private void showPayWays() {
        selectedPayMethodVO = null;
        uiDesigner.payWayLayout.showData(payMethodVOs);
    }

    /**
     * The guards run in order: a chosen pay method first, then a loaded order. On a successful
     * response, pay tag 1 goes to WeChat, -2 to Alipay and 3 to payFromUnion; a failed request
     * clears isPaying at once.
     */
    private void pay() {
        if (selectedPayMethodVO == null) {
            ToastTools.show(this, "请选择支付方式");
            return;
        }
        if (pinCheOrderVo == null) {
            ToastTools.show(this, "支付失败");
            return;
        }

        isPaying(true);
        PinCheRequest.payOrder(this, selectedPayMethodVO.getPayTag(), pinCheOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String xResponse) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    if (selectedPayMethodVO.getPayTag() == 1) {
                        payFromWX(xResponse);
                    } else if (selectedPayMethodVO.getPayTag() == -2) {
                        payFromZhiFuBaoV2(xResponse);
                    } else if (selectedPayMethodVO.getPayTag() == 3) {
                        payFromUnion(xResponse);
                    }
                } else {
                    isPaying(false);
                }
            }
        });
    }

    private void payFromUnion(String xResponse) {
    }

    /**
     * Keeps the flag, the progress spinner and the pay button label in step, so the button reads
     * "正在支付" only while a payment is in flight.
     */
    private void isPaying(boolean paying) {
        isPaying = paying;
        uiDesigner.payingProgressBar.setVisibility(paying ? View.VISIBLE : View.GONE);
        if (paying) {
            uiDesigner.payTextView.setText("正在支付");
        } else {
            uiDesigner.payTextView.setText("确认支付");
        }
    }

    /**
     * On success it returns returnUrl through setResult, closes the screen and logs a pay event.
     * On failure it stays open with a toast and logs a failure event, so the user can pay again.
     */
    private void gotoPayTicketResultActivity() {
        if (paySuccess) {
            setResult(returnUrl);
            PayPinCheOrderActivity.this.finish();
            MobEventTools.payOrder(this);
        } else {
            ToastTools.show(this, "支付失败");
            MobEventTools.payOrderFail(this);
        }
    }

    private void gotoRTFActivity(PayMethodVO payMethodVO) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", payMethodVO.getActivityContent());
        intent.putExtra("title", payMethodVO.getActivityTitle());
        this.startActivity(intent);
    }

    /**
     * The response is nested result → orderInfo, and that string goes straight to payV2. The
     * outcome comes back through the listener set in addListener.
     */
    private void payFromZhiFuBaoV2(String xResponse) {
        String rJSON = JSONTools.getValueByKey(xResponse, "result");
        String orderInfoJSON = JSONTools.getValueByKey(rJSON, "orderInfo");
        alipay.payV2(PayPinCheOrderActivity.this, orderInfoJSON);
    }

    /**
     * The app is registered again before each payment. If WeChat is missing or too old, isPaying
     * is cleared and the method returns. Otherwise the parameters under result → result become a
     * request through PayReqTools, and the outcome arrives as a broadcast to receiver.
     */
    private void payFromWX(String xResponse) {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastTools.show(PayPinCheOrderActivity.this, "没有安装微信");
            isPaying(false);
            return;
        } else if (!wxApi.isWXAppSupportAPI()) {
            ToastTools.show(PayPinCheOrderActivity.this, "当前微信版本不支持支付功能");
            isPaying(false);
            return;
        }
        String rJSON = JSONTools.getValueByKey(xResponse, "result");
        String resultJSON = JSONTools.getValueByKey(rJSON, "result");
        wxApi.sendReq(PayReqTools.getPayReq(resultJSON));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While paying, it returns false without calling super, so the activity's default back
        // handling does not run.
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
        // receiver is created in addListener, which onCreate always calls. The null check matters
        // only if onCreate stopped before that call.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        timerTools.stop();
    }

    /**
     * Both start overloads put orderNo and returnUrl into the intent extras and return the
     * LiveResult from the caller's startActivityForResult. On success, returnUrl comes back
     * through setResult.
     */
    public static LiveResult start(BaseActivity activity, String orderNo, String returnUrl) {
        Intent intent = new Intent(activity, PayPinCheOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("returnUrl", returnUrl);
        return activity.startActivityForResult(intent);
    }

    public static LiveResult start(BaseFragment fragment, String orderNo, String returnUrl) {
        Intent intent = new Intent(fragment.getContext(), PayPinCheOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("returnUrl", returnUrl);
        return fragment.startActivityForResult(intent);
    }
}
