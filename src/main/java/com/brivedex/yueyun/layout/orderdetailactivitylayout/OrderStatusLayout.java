/*
 * Shows an order's status text, a payment countdown and the price, and passes taps to a CallBack.
 * initialize builds the views and attaches the listeners. showData handles a single order. The
 * showRoundData overloads take two orders: they use the first for the status and the countdown,
 * and show the sum of both amounts. For status 0, showTime starts a CalculateOrderTimeTools
 * countdown whose ticks update tipTv, and stopOrderTimeTools halts it. The orderVO stored by the
 * show methods is read later by the status-text click listener.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.OrderStatusLayoutDesigner;
import com.brivedex.yueyun.tools.CalculateOrderTimeTools;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PlaceRoundOrderVO;
import com.teldedor.library.utils.TextUtils;

import java.math.BigDecimal;

public class OrderStatusLayout extends RelativeLayout {

    public XDesigner designer;
    public OrderStatusLayoutDesigner uiDesigner;
    /**
     * Created on the first showTime call with a nonzero time, then reused by later calls.
     */
    private CalculateOrderTimeTools orderTimeTools;

    /**
     * May be null. Every use below checks for null before calling it.
     */
    private CallBack callBack;

    /**
     * The last order passed in. The status tap listener reads its status at click time.
     */
    private OrderVO orderVO;
    /**
     * The second leg of a round trip. Only its amount is used, added into the displayed price.
     */
    private OrderVO secondOrderVO;

    public OrderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    public void initialize(double _modifyLeft, double _modifyRight, double _modifyTop, double _modifyBottom) {
        designer = new XDesigner();
        uiDesigner = (OrderStatusLayoutDesigner) designer.design(this, -1, _modifyLeft, _modifyRight, _modifyTop, _modifyBottom);
        addListener();
    }

    private void addListener() {
        uiDesigner.statusTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderVO == null) return;
                // Only status 51 makes the status text tappable for a call. For that status,
                // showData also appends the service phone number.
                if (orderVO.getStatus() == 51) {
                    if (callBack != null) callBack.callPhone();
                }
            }
        });

        // One listener is shared by the price and the price-tip views, so both open the price
        // detail.
        OnClickListener clickPriceDetailListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.clickPriceDetail();
            }
        };
        uiDesigner.priceTv.setOnClickListener(clickPriceDetailListener);
        uiDesigner.priceTipTv.setOnClickListener(clickPriceDetailListener);
    }

    /**
     * timeOut is raised by showTime when the countdown reaches zero or below, clickPriceDetail by
     * the price views, and callPhone by the status text for status 51.
     */
    public interface CallBack {
        void timeOut();

        void clickPriceDetail();

        void callPhone();
    }

    public void showData(OrderVO data) {
        // The value is stored even when it is null. The status tap then does nothing, and the
        // views keep their old content.
        orderVO = data;
        if (data != null) {
            // Only status 0 runs the countdown. Any other status hides the tip line.
            if (data.getStatus() == 0) {
                showTime(data.getOverTimeSec());
            } else {
                uiDesigner.tipTv.setVisibility(GONE);
            }

            // A null status string shows a fixed fallback text and clears the tip. The status-51
            // branch leaves statusTipTv untouched.
            if (data.getStatusStr() != null) {
                if (data.getStatus() == 51) {
                    uiDesigner.statusTv.setText(String.format("%s\n请联系客服：%s", data.getStatusStr(), Global.PHONE));
                } else {
                    uiDesigner.statusTv.setText(data.getStatusStr());
                    uiDesigner.statusTipTv.setText(data.getStatusTipStr());
                }
            } else {
                uiDesigner.statusTv.setText("未知状态");
                uiDesigner.statusTipTv.setText("");
            }

            // Uses the local amount. changeTextSize(0, 1, …) then resizes only the first
            // character, which is the currency sign.
            uiDesigner.priceTv.setText(String.format("￥%s", data.getLocalAmount()));

            TextUtils.with(uiDesigner.priceTv)
                    .changeTextSize(0, 1, FontSize.s21(getContext()))
                    .show();
        }
    }

    public void showRoundData(PlaceRoundOrderVO roundOrder) {
        // The list must hold at least two son orders. With fewer, get(1) throws
        // IndexOutOfBoundsException.
        this.orderVO = roundOrder.getSonOrder().get(0);
        this.secondOrderVO = roundOrder.getSonOrder().get(1);
        if (orderVO != null) {
            if (orderVO.getStatus() == 0) {
                showTime(orderVO.getOverTimeSec());
            } else {
                uiDesigner.tipTv.setVisibility(GONE);
            }

            if (orderVO.getStatusStr() != null) {
                if (orderVO.getStatus() == 51) {
                    uiDesigner.statusTv.setText(String.format("%s\n请联系客服：%s", orderVO.getStatusStr(), Global.PHONE));
                } else {
                    uiDesigner.statusTv.setText(orderVO.getStatusStr());
                    uiDesigner.statusTipTv.setText(orderVO.getStatusTipStr());
                }
            } else {
                uiDesigner.statusTv.setText("未知状态");
                uiDesigner.statusTipTv.setText("");
            }
            // Both amounts must be non-null BigDecimals. For example, 35.50 + 40.00 gives "75.50",
            // shown as "￥75.50".
            BigDecimal count = orderVO.getAmount().add(secondOrderVO.getAmount());
            uiDesigner.priceTv.setText(String.format("￥%s", count.toString()));
            TextUtils.with(uiDesigner.priceTv)
                    .changeTextSize(0, 1, FontSize.s21(getContext()))
                    .show();
        }
    }

    /**
     * Same steps as the other showRoundData, but the two orders are passed in directly. Unlike
     * showData, this uses getAmount rather than getLocalAmount.
     */
    public void showRoundData(OrderVO orderVO, OrderVO secondOrderVO) {
        this.orderVO = orderVO;
        this.secondOrderVO = secondOrderVO;
        if (orderVO != null) {
            if (orderVO.getStatus() == 0) {
                showTime(orderVO.getOverTimeSec());
            } else {
                uiDesigner.tipTv.setVisibility(GONE);
            }

            if (orderVO.getStatusStr() != null) {
                if (orderVO.getStatus() == 51) {
                    uiDesigner.statusTv.setText(String.format("%s\n请联系客服：%s", orderVO.getStatusStr(), Global.PHONE));
                } else {
                    uiDesigner.statusTv.setText(orderVO.getStatusStr());
                    uiDesigner.statusTipTv.setText(orderVO.getStatusTipStr());
                }
            } else {
                uiDesigner.statusTv.setText("未知状态");
                uiDesigner.statusTipTv.setText("");
            }
            BigDecimal count = orderVO.getAmount().add(secondOrderVO.getAmount());
            uiDesigner.priceTv.setText(String.format("￥%s", count.toString()));
            TextUtils.with(uiDesigner.priceTv)
                    .changeTextSize(0, 1, FontSize.s21(getContext()))
                    .show();
        }
    }

    public void showTime(long time) {
        // A time of 0 reports the timeout at once. Any nonzero value shows the tip line and starts
        // the countdown only if none exists yet. A later call keeps the running countdown and does
        // not restart it with the new time.
        if (time != 0) {
            uiDesigner.tipTv.setVisibility(VISIBLE);
            if (orderTimeTools == null) {
                orderTimeTools = new CalculateOrderTimeTools();
                orderTimeTools.calculateOrderRemainTime(time, new CalculateOrderTimeTools.CalculateOrderTimeToolsCallBack() {
                    @Override
                    public void remainTime(long remainTime) {
                        if (remainTime >= 0) {
                            // Splits the seconds into minutes and seconds. For example, 125 shows
                            // as 2分5秒.
                            uiDesigner.tipTv.setText("支付剩余时间" + remainTime / 60 + "分" + remainTime % 60 + "秒");
                        } else {
                            if (callBack != null) callBack.timeOut();
                            uiDesigner.tipTv.setText("订单已超时！");
                        }
                    }
                });
            }
        } else {
            if (callBack != null) callBack.timeOut();
            uiDesigner.tipTv.setText("订单已超时！");
        }
    }

    public void stopOrderTimeTools() {
        // Does nothing if no countdown was ever started. The field is kept after stopping, so a
        // later showTime reuses this instance and does not create a new one.
        if (orderTimeTools != null) {
            orderTimeTools.stop();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
