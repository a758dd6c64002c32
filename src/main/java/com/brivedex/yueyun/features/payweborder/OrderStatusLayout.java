/*
 * Shows an order's status text, status hint, price and a tip line, for four order types.
 * initialize must run first; it builds the child views through XDesigner and hides the price hint
 * and arrow. Only the OrderVO and PinCheOrderVo overloads touch status; the car-rental and
 * special-car overloads set only the price. Status 51 appends the customer-service phone to the
 * status text and makes that text open a call dialog. showTip is fed by the paying screen's
 * per-second countdown.
 */
package com.brivedex.yueyun.features.payweborder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.text.TextBuilder;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.features.payweborder.designer.OrderStatusLayoutDesigner;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.vo.CrOrderVo;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PinCheOrderVo;
import com.brivedex.yueyun.vo.SpecialCarOrderVo;
import com.teldedor.library.utils.TextUtils;

public class OrderStatusLayout extends RelativeLayout {

    private OrderStatusLayoutDesigner uiDesigner;
    private XDesigner designer;

    public OrderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double locLat, double locLng, double destLat, double destLng) {
        designer = new XDesigner();
        uiDesigner = (OrderStatusLayoutDesigner) designer.design(this, -1, locLat, locLng, destLat, destLng);
        uiDesigner.priceTipTv.setVisibility(INVISIBLE);
        uiDesigner.arrowIv.setVisibility(INVISIBLE);
    }

    private void addListener() {

    }

    public void showData(OrderVO orderVO) {
        if (orderVO == null) {
            return;
        }

        // Any status other than 0 hides the tip line, and nothing later in this method shows it
        // again; only showTip with a non-null string brings it back.
        if (orderVO.getStatus() != 0) {
            uiDesigner.tipTv.setVisibility(GONE);
        }
        if (orderVO.getStatusStr() != null) {
            if (orderVO.getStatus() == 51) {
                // Spans are applied in sequence by length: first the status string's own length in
                // black, then the next 19 characters in blue. The blue part starts at the newline
                // and the customer-service label.
                TextBuilder tb = new TextBuilder();
                tb.add(-1, FontSize.s25(getContext()), XColor.TEXT_BLACK, orderVO.getStatusStr().length());
                tb.add(-1, FontSize.s25(getContext()), Color.BLUE, 19);
                tb.build(uiDesigner.statusTv, orderVO.getStatusStr() + "\n请联系客服：" + Global.PHONE);

                // This listener is attached only for status 51; the other branches remove it.
                uiDesigner.statusTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentTools.showCallPhoneDialog(getContext(), Global.PHONE);
                    }
                });
            } else {
                // statusTipTv is set only in this branch and the unknown-status branch; for status
                // 51 the tip keeps whatever text it already had.
                uiDesigner.statusTv.setText(orderVO.getStatusStr());
                uiDesigner.statusTipTv.setText(orderVO.getStatusTipStr());
                uiDesigner.statusTv.setOnClickListener(null);
            }
        } else {
            uiDesigner.statusTv.setText("未知状态");
            uiDesigner.statusTv.setOnClickListener(null);
            uiDesigner.statusTipTv.setText("");
        }

        // The amount goes in through %s, so a null amount shows as the text "null".
        uiDesigner.priceTv.setText(String.format("￥%s", orderVO.getLocalAmount()));
        // Only character 0, the currency sign, gets the smaller s21 size, leaving the amount at
        // the view's own size.
        TextUtils.with(uiDesigner.priceTv).changeTextSize(0, 1, FontSize.s21(getContext())).show();
    }

    public void showData(CrOrderVo crOrderVo) {
        if (crOrderVo == null) {
            return;
        }

        // getPay() is dereferenced with toString(), so a null pay throws NullPointerException
        // here. The other overloads pass the value through %s instead.
        uiDesigner.priceTv.setText(String.format("￥%s", crOrderVo.getPay().toString()));
        TextUtils.with(uiDesigner.priceTv).changeTextSize(0, 1, FontSize.s21(getContext())).show();
    }

    public void showData(SpecialCarOrderVo specialCarOrderVo) {
        if (specialCarOrderVo == null) {
            return;
        }

        uiDesigner.priceTv.setText(String.format("￥%s", specialCarOrderVo.getPay()));
        TextUtils.with(uiDesigner.priceTv).changeTextSize(0, 1, FontSize.s21(getContext())).show();
    }

    public void showData(PinCheOrderVo pinCheOrderVo) {
        if (pinCheOrderVo == null) {
            return;
        }

        // Follows the same status rules as the OrderVO overload, except that the status-51 text is
        // plain with no coloured spans and the tip line's visibility is not changed.
        if (pinCheOrderVo.getStatusStr() != null) {
            if (pinCheOrderVo.getStatus() == 51) {
                uiDesigner.statusTv.setText(String.format("%s\n请联系客服：%s", pinCheOrderVo.getStatusStr(), Global.PHONE));
                uiDesigner.statusTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentTools.showCallPhoneDialog(getContext(), Global.PHONE);
                    }
                });
            } else {
                uiDesigner.statusTv.setText(pinCheOrderVo.getStatusStr());
                uiDesigner.statusTipTv.setText(pinCheOrderVo.getStatusTipStr());
            }
        } else {
            uiDesigner.statusTv.setText("未知状态");
            uiDesigner.statusTipTv.setText("");
        }

        uiDesigner.priceTv.setText(String.format("￥%s", pinCheOrderVo.getPay()));
        TextUtils.with(uiDesigner.priceTv).changeTextSize(0, 1, FontSize.s21(getContext())).show();
    }

    /**
     * null hides the tip line. Any other string, including an empty one, sets the text and makes
     * the line visible.
     */
    public void showTip(String tip) {
        if (tip == null) {
            uiDesigner.tipTv.setVisibility(GONE);
        } else {
            uiDesigner.tipTv.setText(tip);
            uiDesigner.tipTv.setVisibility(VISIBLE);
        }
    }
}
