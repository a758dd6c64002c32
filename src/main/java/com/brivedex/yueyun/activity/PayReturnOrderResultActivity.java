/*
 * Shows the outcome of a payment handed over by PayReturnOrderActivity. The pay_type boolean picks
 * the success or failure text and icon, and the orderGroupVO JSON extra fills one info block per
 * order. A success posts PAY_SUCCESS on EventBus as soon as it is shown, and onDestroy posts
 * PAY_SUCCESS or PAY_FAIL again; the paying page finishes itself on PAY_SUCCESS.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayReturnOrderResultActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PayTicketResultActivityTicketInfoLayout;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderVO;

import org.greenrobot.eventbus.EventBus;

public class PayReturnOrderResultActivity extends BaseActivity {

    /**
     * PayReturnOrderActivity finishes when it receives this message.
     */
    public final static String PAY_SUCCESS = "PayOrderResultActivity_pay_success";       // 支付成功广播信息
    /**
     * Posted only from onDestroy, and only when pay_type was false.
     */
    public final static String PAY_FAIL = "PayOrderResultActivity_pay_fail";             // 支付失败广播信息

    private PayReturnOrderResultActivityDesigner uiDesigner;

    private OrderGroupVO orderGroupVO;
    private boolean payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this);
        uiDesigner = (PayReturnOrderResultActivityDesigner) designer.design(this, R.layout.activity_payreturnticketresult);

        orderGroupVO = JSONTools.parseObjectByString(getIntent().getStringExtra("orderGroupVO"), OrderGroupVO.class);
        // A missing extra defaults to false, so the page shows failure.
        payType = getIntent().getBooleanExtra("pay_type", false);

        addListener();
        showData();
    }

    private void addListener() {
        // This button reads 完成 on success and 重新支付 on failure. Either way it only closes this
        // page.
        uiDesigner.payCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        uiDesigner.payAgainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMainActivity();
            }
        });
    }

    private void showData() {
        if (payType) {
            uiDesigner.resultTypeTextView.setText("支付成功，等待出票");
            uiDesigner.payTypeImageView.setImageResource(R.drawable.pay_yes);
            uiDesigner.payCompleteTextView.setText("完成");
            // Posted right away, so the paying page closes while this one is still on screen.
            EventBus.getDefault().post(PAY_SUCCESS);
        } else {
            uiDesigner.resultTypeTextView.setText("支付失败");
            uiDesigner.payTypeImageView.setImageResource(R.drawable.pay_no);
            uiDesigner.payCompleteTextView.setText("重新支付");
        }

        // A missing group or order list leaves the info area empty.
        if (orderGroupVO != null && orderGroupVO.getOrders() != null) {
            for (OrderVO orderVO : orderGroupVO.getOrders()) {
                PayTicketResultActivityTicketInfoLayout ticketInfoLayout = new PayTicketResultActivityTicketInfoLayout(this);
                uiDesigner.ticketInfoLayout.addView(ticketInfoLayout);
                ticketInfoLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
                ticketInfoLayout.initialize(0D, 0D, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
                ticketInfoLayout.showData(orderVO);
            }
        }
    }

    private void gotoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each exit posts again, so a success is announced twice: once from showData and once
        // here.
        if (payType) {
            EventBus.getDefault().post(PAY_SUCCESS);
        } else {
            EventBus.getDefault().post(PAY_FAIL);
        }
    }
}
