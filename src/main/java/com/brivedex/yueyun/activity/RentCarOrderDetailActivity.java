/*
 * Shows one rental-car order and lets the user pay, cancel or evaluate it depending on its state.
 * The order arrives as a JSON intent extra and is then reloaded from the server by id; each
 * successful reload replaces crOrderVo, and showData redraws the screen from it. showData also
 * sets the countdown and starts a one-second timer for orders awaiting payment, and each tick
 * lowers countDownTime to decide whether the pay/cancel bar stays visible. After a cancel, or
 * after a pay or evaluate success event, the order is reloaded, so the bar follows the server's
 * latest state.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.RentCarOrderDetailActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.features.payweborder.PayRentCarOrderActivity;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.request.RentCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.TimerTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CrOrderVo;

/**
 * 租车订单详情
 *
 */
public class RentCarOrderDetailActivity extends BaseActivity {

    /**
     * Starts as the order parsed from the intent and is replaced by each successful detail load;
     * every button handler reads the current value.
     */
    private CrOrderVo crOrderVo;
    private TimerTools timerTools;
    /**
     * Remaining payment time in milliseconds, set by showData from the order and reduced by 1000
     * per tick; -1 marks an order with no deadline.
     */
    private long countDownTime;

    private RentCarOrderDetailActivityDesigner uiDesigner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(RentCarOrderDetailActivity.this, XColor.TOPBAR);

        this.uiDesigner = (RentCarOrderDetailActivityDesigner) designer.design(RentCarOrderDetailActivity.this, R.layout.activity_rentcarorderdetail);

        // The key "crOrderVo" must match the extra written by start and startNewTask.
        this.crOrderVo = JSONTools.parseObjectByString(getIntent().getStringExtra("crOrderVo"),CrOrderVo.class);

        this.timerTools = new TimerTools();

        // The detail load is asynchronous, so the screen stays empty until its callback runs
        // showData.
        this.loadData();
        this.addListener();
    }

    private void addListener() {
        this.uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int id) {
                finish();
            }
        });
        this.uiDesigner.submitLayout.uiDesigner.cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRentCarOrder(crOrderVo);
            }
        });
        this.uiDesigner.submitLayout.uiDesigner.submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves both actions: evaluate is checked first, and otherwise the pay
                // screen opens.
                if(crOrderVo.canEvaluate()){
                    EvaluateRentCarOrderActivity.start(RentCarOrderDetailActivity.this, crOrderVo);
                }else{
                    PayRentCarOrderActivity.start(RentCarOrderDetailActivity.this, crOrderVo);
                }
            }
        });
    }

    /**
     * Called once per timer tick, and assumes each tick is 1000 ms. When the remaining time
     * reaches zero or below on an order still awaiting payment, the pay/cancel bar is hidden, and
     * before that shown. An order that cannot be paid (e.g. cancelled) keeps the bar as showData
     * left it. For example, 61000 ms becomes 60000 after one tick, giving min 1 and sec 0, so the
     * bar stays shown. It is hidden only when a tick takes the value to 0. An order without an
     * over time has no deadline, so its bar is left as showData set it.
     */
    private void onSecondPass() {
        if (this.crOrderVo == null || this.crOrderVo.getOverTime() == null){
            return;
        }
        // This runs before the values are derived, so the first tick, fired with zero delay,
        // already counts one second off.
        this.countDownTime -= 1000;

        int min = (int) ((this.countDownTime / 1000) / 60);
        int sec = (int) this.countDownTime / 1000 % 60;
        if (min <= 0 && sec <= 0 && this.crOrderVo.canToPay()) {
            this.uiDesigner.submitLayout.setVisibility(View.GONE);
        } else if (this.crOrderVo.canToPay()) {
            this.uiDesigner.submitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载订单详情并渲染
     */
    private void loadData() {
        if (this.crOrderVo == null){
            return;
        }
        // Even when this fails, showData still runs with the order parsed from the intent, which
        // may render the partial data or nothing.
        RentCarOrderRequest.loadDetail(RentCarOrderDetailActivity.this, this.crOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                if (result == XHttpHandler.Result.SUCCESS){
                    String dataByResult = JSONTools.getValueByKey(data, "result");
                    crOrderVo = JSON.parseObject(dataByResult,CrOrderVo.class);
                }
                showData();
            }
        });
    }

    private void cancelRentCarOrder(final CrOrderVo crOrderVo) {
        new OperationDialog(RentCarOrderDetailActivity.this, new OnCustomDialogCallBack() {
            @Override
            public void click(int id, Object tag, XCustomDialog xCustomDialog) {
                // Only button id 0 sends the cancel request, but any button click closes the
                // dialog.
                if (id == 0)
                    onCancelRentCarOrder(crOrderVo);
                xCustomDialog.dismiss();
            }
        }, true, 2, "提示", "是否取消订单？", "确认", "再想想").show();
    }

    private void onCancelRentCarOrder(final CrOrderVo crOrderVo) {
        RentCarOrderRequest.cancel(RentCarOrderDetailActivity.this, crOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String data) {
                // Requires both a SUCCESS result and the word "success" in the response body;
                // otherwise nothing happens and the user sees no message.
                if (result == XHttpHandler.Result.SUCCESS && data.contains("success")){
                    ToastTools.show(getApplicationContext(),"已取消");
                    // Reloading redraws the screen so the bar reflects the order's cancelled
                    // state.
                    loadData();
                }
            }
        });
    }

    public void showData() {
        // An order built by startNewTask holds only an id, so it passes this check only after a
        // detail load has filled in car type and amount.
        if (this.crOrderVo == null || this.crOrderVo.getCarType() == null || this.crOrderVo.getAmount() == null){
                return;
        }

        // The countdown is reset from the order on every render, so a reload after payment or
        // cancel replaces any time the timer has already counted down.
        if(crOrderVo.getOverTime() != null) {
            this.countDownTime = crOrderVo.getCountDownTime();
        }else{
            this.countDownTime = -1;
        }

        this.uiDesigner.orderResultLayout.showData(this.crOrderVo);

        this.uiDesigner.orderInfoLayout.showData(this.crOrderVo);

        this.uiDesigner.itemLayouts.get(0).showData("取车证件", "身份证+驾驶证+信用卡");
        // Items 1 and 3 read from getCarType(), which the guard above has already checked for
        // null.
        this.uiDesigner.itemLayouts.get(1).showData("租车押金", crOrderVo.getCarType().getPregrant());
        this.uiDesigner.itemLayouts.get(2).showData("订单总额", crOrderVo.getAmount());
        this.uiDesigner.itemLayouts.get(3).showData("违章押金", crOrderVo.getCarType().getIllegalDeposit());
        this.uiDesigner.itemLayouts.get(4).showData("租车费及门店服务费", crOrderVo.getRent());
        // showDivideData and showMultiplyData take the day count as a second argument, for the
        // basic premium, driver fee and GPS fee.
        this.uiDesigner.itemLayouts.get(5).showDivideData("基本保险费", crOrderVo.getBasicPremium(), crOrderVo.getCalDay());
        this.uiDesigner.itemLayouts.get(6).showData("手续费", crOrderVo.getCounterFee());
        this.uiDesigner.itemLayouts.get(7).showData("上门送车费", crOrderVo.getOnSiteDeliverFee());
        this.uiDesigner.itemLayouts.get(8).showData("上门取车费", crOrderVo.getOnSitePickFee());
        this.uiDesigner.itemLayouts.get(9).showData("异店/异地费", crOrderVo.getNonlocalReturnFee());
        this.uiDesigner.itemLayouts.get(10).showData("儿童座椅费", crOrderVo.getChildSafetyFee());
        this.uiDesigner.itemLayouts.get(11).showDivideData("配司机", crOrderVo.getMatchDriverFee(), crOrderVo.getCalDay());
        this.uiDesigner.itemLayouts.get(12).showMultiplyData("GPS", crOrderVo.getGPSFee(), crOrderVo.getCalDay());
        this.uiDesigner.itemLayouts.get(13).showData("你租车我加油", crOrderVo.getRefuelingFee());

        this.uiDesigner.priceCountTv.setText(String.format("¥ %s", crOrderVo.getAmount().toString()));

        /**
         * 待支付
         */
        this.uiDesigner.submitLayout.setVisibility(View.GONE);
        // Because the bar is hidden just above, a state that is neither payable nor evaluable
        // leaves it hidden.
        if (crOrderVo.canToPay()) {
            this.uiDesigner.submitLayout.setVisibility(View.VISIBLE);
            this.uiDesigner.submitLayout.uiDesigner.cancelTextView.setVisibility(View.VISIBLE);
            this.uiDesigner.submitLayout.uiDesigner.submitTextView.setVisibility(View.VISIBLE);
            this.uiDesigner.submitLayout.uiDesigner.cancelTextView.setText("取消支付");
            this.uiDesigner.submitLayout.uiDesigner.submitTextView.setText("立即支付");

            // The isStop check keeps a reload from starting a second timer, which would make each
            // second count twice.
            if (this.timerTools.isStop){
                this.timerTools.count(0L, 1000L, new Handler(), new TimerTools.TimerToolsCallBack() {
                    @Override
                    public void once() {
                        onSecondPass();
                    }
                });
            }
        }else if(crOrderVo.canEvaluate()){
            this.uiDesigner.submitLayout.setVisibility(View.VISIBLE);
            this.uiDesigner.submitLayout.uiDesigner.cancelTextView.setVisibility(View.INVISIBLE);
            this.uiDesigner.submitLayout.uiDesigner.submitTextView.setVisibility(View.VISIBLE);
            this.uiDesigner.submitLayout.uiDesigner.submitTextView.setText("评价");
        }else{
            // Orders that are neither payable nor evaluable get no countdown.
            this.countDownTime = -1;
        }

    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Only Integer events are handled, and both the pay-success and evaluate-success codes
        // trigger a reload to pick up the new order state.
        if (event instanceof Integer){
            Integer evenCode = (Integer)event;
            if (evenCode.intValue() == EventBusFlag.PAY_RENT_CAR_ORDER_SUCCESS){
                this.loadData();
            }
            if (evenCode.intValue() == EventBusFlag.EVALUATE_RENT_CAR_ORDER_SUCCESS){
                this.loadData();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks from reaching the destroyed activity's views.
        this.timerTools.stop();
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, CrOrderVo crOrderVo) {
        Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
        // The order goes through as a JSON string, and onCreate parses it back under the same key.
        intent.putExtra("crOrderVo", JSON.toJSONString(crOrderVo));
        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 启动Activity并指定任务栈
     */
    public static void startNewTask(Context context, long orderId) {
        // Only the id is set, so the screen draws nothing until loadDetail returns the full order.
        CrOrderVo crOrderVo = new CrOrderVo();
        crOrderVo.setId(orderId);
        Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
        intent.putExtra("crOrderVo", JSON.toJSONString(crOrderVo));
        // setFlags replaces any flags already on the intent, unlike addFlags in start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
