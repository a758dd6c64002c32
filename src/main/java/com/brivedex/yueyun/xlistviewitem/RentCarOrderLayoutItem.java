/*
 * Renders one rent-car order row in a recycler list and runs a per-second payment countdown for
 * orders awaiting payment. showData caches the order, seeds countDownTime and decides which of the
 * countdown text and the two buttons are visible. A TimerTools tick then calls onSecondPass, which
 * lowers that shared field and rewrites the countdown text. Clicks go to beClick with a code: 0
 * for the order info area, 1 for cancel, 2 for pay and 3 for evaluate. The timer stops when the
 * countdown runs out or the view is detached.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.tools.TimerTools;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.xlistviewitem.designer.RentCarOrderLayoutItemDesigner;

public class RentCarOrderLayoutItem extends XBaseRecyclerViewItem {

    private XDesigner designer;
    private RentCarOrderLayoutItemDesigner uiDesigner;

    private CrOrderVo crOrderVo;

    /**
     * Remaining payment time in milliseconds, or -1 when no countdown applies; showData writes it
     * and each timer tick reads and lowers it.
     */
    private long countDownTime; //逐秒递减
    private TimerTools timerTools;


    public RentCarOrderLayoutItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

        designer = new XDesigner();
        uiDesigner = (RentCarOrderLayoutItemDesigner) designer.design(this, -1);

        timerTools = new TimerTools();
        addListener();
    }

    private void addListener() {

        uiDesigner.orderInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(crOrderVo, 0);
            }
        });


        uiDesigner.cancelPayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(crOrderVo, 1);
            }
        });

        // payTv serves as both the pay button and the evaluate button, so the code sent is chosen
        // from the current order's state rather than from the button label.
        uiDesigner.payTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (crOrderVo.canEvaluate()) {
                    beClick(crOrderVo, 3);
                } else {
                    beClick(crOrderVo, 2);
                }
            }
        });

    }

    // 逐秒递减
    private void onSecondPass() {

        // 容错
        if (crOrderVo == null) {
            return;
        }


        // Each tick removes one second before formatting. For example, 125000 becomes 124000,
        // which gives minute 2 and second 4, shown as 2分4秒.
        countDownTime -= 1000;

        int minute = (int) (countDownTime / 1000 / 60);
        int second = ((int) countDownTime / 1000) % 60;

        uiDesigner.countDownTv.setText("支付时间还剩：" + minute + "分" + second + "秒");

        // 隐藏
        if (minute <= 0 && second <= 0) {

            // Testing both parts at or below zero covers reaching exactly zero as well as passing
            // into negative values; the buttons are hidden only while the order is still payable.
            if (crOrderVo.canToPay()) {
                uiDesigner.btnLayout.setVisibility(View.GONE);
                timerTools.stop();
            }
        }


    }

    @Override
    public void showData(Object data) {


        crOrderVo = (CrOrderVo) data;

        // 容错
        if (crOrderVo == null) {
            return;
        }


        // 为可支付订单则设置计时器
        if (crOrderVo.getOverTime() != null) {
            countDownTime = crOrderVo.getCountDownTime();
        } else {
            // 不显示计时器
            countDownTime = -1;
        }
        // The order details are shown for every order, and all controls are then reset because
        // this item is reused for different orders; without the reset, buttons left over from a
        // previous order would stay on screen.
        uiDesigner.orderInfoLayout.showData(crOrderVo);



        // 隐藏
        uiDesigner.btnLayout.setVisibility(View.GONE);
        uiDesigner.countDownTv.setVisibility(View.INVISIBLE);
        uiDesigner.cancelPayTv.setVisibility(View.INVISIBLE);
        uiDesigner.payTv.setVisibility(View.INVISIBLE);


        //---------------------------------------------------------------
        // 订单待支付
        if (crOrderVo.canToPay()) {


            // 时间已过期 不显示
            if (crOrderVo.getCountDownTime() <= 0) {
                // Returning here leaves the row with every control still hidden by the reset
                // above.
                return;
            }


            // 显示
            uiDesigner.btnLayout.setVisibility(View.VISIBLE);
            uiDesigner.countDownTv.setVisibility(View.VISIBLE);
            uiDesigner.cancelPayTv.setVisibility(View.VISIBLE);
            uiDesigner.payTv.setVisibility(View.VISIBLE);

            // 设置按钮文字
            uiDesigner.cancelPayTv.setText("取消支付");
            uiDesigner.payTv.setText("立即支付");

            // 倒计时
            if (timerTools.isStop) {
                // A new count starts only while timerTools reports isStop. It ticks every 1000 ms
                // through a Handler on the calling thread, and each tick uses whatever
                // countDownTime the latest showData left.
                timerTools.count(0, 1000, new Handler(), new TimerTools.TimerToolsCallBack() {
                    @Override
                    public void once() {
                        onSecondPass();
                    }
                });
            }


        } else if (crOrderVo.canEvaluate()) {  // 可评论


            uiDesigner.btnLayout.setVisibility(View.VISIBLE);
            uiDesigner.countDownTv.setVisibility(View.INVISIBLE);
            uiDesigner.cancelPayTv.setVisibility(View.INVISIBLE);
            uiDesigner.payTv.setVisibility(View.VISIBLE);

            // 设置按钮文字
            uiDesigner.payTv.setText("评价");



        } else {  // 不可支付
            // -1 marks that no countdown applies to this order.
            countDownTime = -1;
        }


    }




    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so ticks do not keep running for a row that is no longer attached.
        super.onDetachedFromWindow();

        // 销毁计时器
        timerTools.stop();
    }


}
