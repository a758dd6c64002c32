/*
 * Shows a chartered-car order fetched by its order number, lets the user pick a payment method,
 * pays through WeChat or Alipay, and finishes with a result once payment succeeds. onCreate reads
 * the extras and builds the SDK helpers. loadData then fetches the order, and its callback fetches
 * the payment methods and fills the screen. A one-second timer counts down the remaining payment
 * time of the loaded order. Outcomes arrive from the Alipay listener or from local broadcasts for
 * WeChat, and both paths clear the shared isPaying flag, which blocks the back key, top bar and
 * pay button while a payment is in flight.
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
import com.brivedex.yueyun.activity.RTFActivity;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.payweborder.designer.PaySpecialCarOrderActivityDesigner;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.request.SpecialCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.TimerTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.PayMethodVO;
import com.brivedex.yueyun.vo.SpecialCarOrderVo;
import com.teldedor.library.onactivityresult.LiveResult;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import utils.AlipayHelper;
import utils.OnAlipayListener;

/**
 * 描述：支付包车订单界面。
 */
public class PaySpecialCarOrderActivity extends BaseActivity {
    /**
     * Order number from the "orderNo" extra; loadPayWay does nothing while it is null.
     */
    private String orderNo;
    private ArrayList<PayMethodVO> payMethodVOs;
    /**
     * Cleared by showPayWays each time the list is shown, so pay() asks the user to choose again
     * after every reload.
     */
    private PayMethodVO selectedPayMethodVO;
    private SpecialCarOrderVo specialCarOrderVo;

    private PaySpecialCarOrderActivityDesigner uiDesigner;
    /**
     * True from the moment pay() sends its request until a result, cancel or failure resets it
     * through isPaying(false). While it is set, the back key, top bar and pay button do nothing.
     */
    private boolean isPaying;
    private boolean paySuccess;
    /**
     * Remaining payment time in milliseconds, seeded by showData and reduced by 1000 on each
     * one-second tick.
     */
    private long countDownTime;
    private TimerTools timerTools;
    private IWXAPI wxApi;
    private AlipayHelper alipay;

    /**
     * Passed to setResult when payment succeeds.
     */
    private String returnUrl;
    private BroadcastReceiver receiver;


    // 初始化界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (PaySpecialCarOrderActivityDesigner) designer.design(this, R.layout.activity_payweborder);
        orderNo = getIntent().getStringExtra("orderNo");
        returnUrl = getIntent().getStringExtra("returnUrl");
        alipay = new AlipayHelper();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        timerTools = new TimerTools();
        // loadData is asynchronous; its callback chains loadPayWay and showData, so the order
        // request completes before the methods list is requested.
        loadData();
        addListener();
    }

    // 增加事件监听
    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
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

        // Success and failure both go through gotoPayTicketResultActivity, a cancel only shows a
        // toast, and onPaying does nothing; each outcome except onPaying clears the paying state.
        alipay.setAlipayListener(new OnAlipayListener() {
            @Override
            public void onSuccess() {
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

            @Override
            public void onPaying() {
            }
        });
        // 接收微信支付结果广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A cancel only shows a toast. Error and success set paySuccess and go through
                // gotoPayTicketResultActivity, and every action ends by clearing the paying state.
                if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
                    ToastTools.show(getApplicationContext(), "取消支付");
                } else {
                    if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")) {
                        paySuccess = false;
                    } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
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
        // From Android 13 the receiver is registered as not exported, so only broadcasts from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // The timer starts before the order has loaded; onSecondPass returns early until
        // specialCarOrderVo is set and has an expiry field.
        timerTools.count(0L, 1000L, new Handler(), new TimerTools.TimerToolsCallBack() {
            @Override
            public void once() {
                onSecondPass();
            }
        });
    }

    // 每秒刷新订单支付倒计时
    private void onSecondPass() {
        if (specialCarOrderVo == null) {
            return;
        }
        if (specialCarOrderVo.getOverTime() == null && specialCarOrderVo.getOverTimeSec() == null) {
            return;
        }
        // Subtracts before displaying, so the first tick already shows one second less. Example:
        // 125000 ms becomes 124000, shown as 2 min 4 s.
        countDownTime = countDownTime - 1000;
        int min = (int) (countDownTime / 1000 / 60);
        int sec = (int) countDownTime / 1000 % 60;
        uiDesigner.orderStatusLayout.showTip("支付时间还剩：" + min + "分" + sec + "秒");
        // Once both parts reach zero or below, the pay button is hidden and stays hidden as the
        // count keeps falling.
        if (min <= 0 && sec <= 0) {
            uiDesigner.orderStatusLayout.showTip("订单已超时！");
            uiDesigner.payTextView.setVisibility(View.GONE);
        } else {
            uiDesigner.payTextView.setVisibility(View.VISIBLE);
        }
    }

    // 从网络加载支付方式信息
    private void loadPayWay() {
        if (orderNo == null) {
            return;
        }
        SpecialCarOrderRequest.loadPayWay(this, orderNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // On failure the previous list, possibly null, is kept, and showPayWays runs
                    // either way.
                    payMethodVOs = (ArrayList<PayMethodVO>) JSON.parseArray(JSONTools.getValueByKey(json, "result"), PayMethodVO.class);
                }
                showPayWays();
            }
        });
    }

    // 显示支付方式列表
    private void showPayWays() {
        selectedPayMethodVO = null;
        uiDesigner.payWayLayout.showData(payMethodVOs);
    }

    // 从网络加载包车订单信息
    private void loadData() {
        SpecialCarOrderRequest.loadDetail(this, orderNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                String error = JSONTools.getValueByKey(json, "error");
                if (error != null && error.contains("fail")) {
                    finish();
                }
                if (result == XHttpHandler.Result.SUCCESS) {
                    String resultContent = JSONTools.getValueByKey(json, "result");
                    specialCarOrderVo = JSON.parseObject(resultContent, SpecialCarOrderVo.class);
                }
                // Pay methods are requested only after the order request completes, whether it
                // succeeded or not.
                loadPayWay();
                showData();
            }
        });
    }

    // 在界面上显示包车订单数据
    private void showData() {
        if (specialCarOrderVo == null) {
            return;
        }
        uiDesigner.orderStatusLayout.showData(specialCarOrderVo);
        uiDesigner.orderInfoLayout.showData(specialCarOrderVo);
        // An order with neither expiry field has no countdown: the tip is cleared and
        // countDownTime is left unchanged, and onSecondPass skips it by the same test.
        if (specialCarOrderVo.getOverTime() == null && specialCarOrderVo.getOverTimeSec() == null) {
            uiDesigner.orderStatusLayout.showTip(null);
            return;
        }
        countDownTime = specialCarOrderVo.getCountDownTime();
    }

    // 支付
    private void pay() {
        // Selection is checked before the order, so the user sees the prompt even if the order
        // never loaded.
        if (selectedPayMethodVO == null) {
            ToastTools.show(this, "请选择支付方式");
            return;
        }
        if (specialCarOrderVo == null) {
            return;
        }
        // Set before the request so repeated taps are ignored while it is in flight; a failed
        // request clears it again.
        isPaying(true);
        SpecialCarOrderRequest.payOrder(this, selectedPayMethodVO.getPayTag(), specialCarOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Tag 1 goes to WeChat, -2 to Alipay V2 and 3 to payFromUnion, each handed the
                    // raw response.
                    if (selectedPayMethodVO.getPayTag() == 1) {
                        payFromWX(json);
                    } else if (selectedPayMethodVO.getPayTag() == -2) {
                        payFromZhiFuBaoV2(json);
                    } else if (selectedPayMethodVO.getPayTag() == 3) {
                        payFromUnion(json);
                    }
                } else {
                    isPaying(false);
                }
            }
        });
    }

    // 当前是否正在支付
    private void isPaying(boolean paying) {
        // Shared by all payment paths; besides the flag it swaps the progress bar and the button
        // label between paying and confirm.
        isPaying = paying;
        uiDesigner.payingProgressBar.setVisibility(paying ? View.VISIBLE : View.GONE);
        if (paying) {
            uiDesigner.payTextView.setText("正在支付");
        } else {
            uiDesigner.payTextView.setText("确认支付");
        }
    }

    // 进入支付结果界面
    private void gotoPayTicketResultActivity() {
        // On failure the screen stays open with the pay button usable, so the user may try again.
        if (paySuccess) {
            EventBus.getDefault().post(EventBusFlag.PAY_SPECIAL_CAR_SUCCESS);
            setResult(returnUrl);
            finish();
        } else {
            ToastTools.show(this, "支付失败");
        }
    }

    // 显示支付方式的活动说明
    private void gotoRTFActivity(PayMethodVO payMethodVO) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", payMethodVO.getActivityContent());
        intent.putExtra("title", payMethodVO.getActivityTitle());
        startActivity(intent);
    }

    // 支付宝V2支付
    private void payFromZhiFuBaoV2(String json) {
        // The Alipay order string sits nested as result.orderInfo in the payOrder response.
        json = JSONTools.getValueByKey(json, "result");
        json = JSONTools.getValueByKey(json, "orderInfo");
        alipay.payV2(this, json);
    }

    // 微信支付
    private void payFromWX(String json) {
        // Registration and the installed and supported checks come first; each failed check clears
        // the paying state itself, since no broadcast will follow.
        wxApi.registerApp("YOUR_WX_APP_ID");
        if (!wxApi.isWXAppInstalled()) {    // 判断是否安装了微信App
            ToastTools.show(this, "没有安装微信");
            isPaying(false);
            return;
        }
        if (!wxApi.isWXAppSupportAPI()) {   // 判断当前微信版本是否支持支付功能
            ToastTools.show(this, "当前微信版本不支持支付功能");
            isPaying(false);
            return;
        }
        // The WeChat pay parameters sit nested as result.result before PayReqTools builds the
        // request.
        json = JSONTools.getValueByKey(json, "result");
        json = JSONTools.getValueByKey(json, "result");
        wxApi.sendReq(PayReqTools.getPayReq(json));
    }

    // 银联支付
    private void payFromUnion(String json) {
    }

    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning false without calling super leaves the back key unhandled, so the screen
            // is not closed during a payment.
            if (isPaying) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof Integer) {
            // Closes this screen when another part of the app posts the rent-car payment success
            // flag.
            if ((Integer) event == EventBusFlag.PAY_RENT_CAR_ORDER_SUCCESS) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration and the timer started in addListener during onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        timerTools.stop();
    }

    /**
     * Puts the two extras onCreate reads; the returned LiveResult comes from the caller's
     * startActivityForResult.
     */
    public static LiveResult start(BaseActivity baseActivity, String orderNo, String returnUrl) {
        Intent intent = new Intent(baseActivity, PaySpecialCarOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("returnUrl", returnUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return baseActivity.startActivityForResult(intent);
    }

    /**
     * Same as the activity variant, but launched through a fragment, using its context for the
     * intent.
     */
    public static LiveResult start(BaseFragment baseFragment, String orderNo, String returnUrl) {
        Intent intent = new Intent(baseFragment.getContext(), PaySpecialCarOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("returnUrl", returnUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return baseFragment.startActivityForResult(intent);
    }
}
