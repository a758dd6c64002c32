/*
 * Builds one collapsible row per passenger. A title row toggles the content, which shows the name,
 * the passenger type and a masked ID number, and a refund button changes with the order and item
 * status. The four-argument initialize builds the views, wires both listeners and starts
 * collapsed. The no-argument form only builds the views. showData stores the order and item that
 * the refund listener checks again before calling CallBack.clickApplyRefund.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.PassengerInfoItemLayoutDesigner;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;

/**
 * 乘客信息项
 */
public class PassengerInfoItemLayout extends RelativeLayout {

    private XDesigner designer;
    /**
     * Kept in step with contentLayout's visibility by showContent. The title tap reads it to
     * toggle.
     */
    private boolean isShowContent;
    private PassengerInfoItemLayoutDesigner uiDesigner;

    /**
     * Stored by showData and read at refund-tap time.
     */
    private OrderVO orderVO;
    private OrderItemVO orderItemVO;

    private CallBack callBack;

    public PassengerInfoItemLayout(Context context) {
        super(context);
    }

    public PassengerInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    public void initialize() {
        // Builds the views only: no toggle or refund listener, and no initial collapse.
        designer = new XDesigner();
        uiDesigner = (PassengerInfoItemLayoutDesigner) designer.design(this, -1);
    }

    // 初始化
    public void initialize(double _modifyLeft, double _modifyRight, double _modifyTop, double _modifyBottom) {
        designer = new XDesigner();
        uiDesigner = (PassengerInfoItemLayoutDesigner) designer.design(this, -1, _modifyLeft, _modifyRight, _modifyTop, _modifyBottom);
        addListener();
        // Runs after the views exist, so each row starts with its content hidden.
        showContent(false);
    }

    private void addListener() {
        uiDesigner.titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(!isShowContent);
            }
        });
        uiDesigner.applyRefundTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order and item statuses are checked again at click time, so a stale button
                // cannot request a refund that the display rule does not offer.
                if (callBack != null && orderVO != null && orderItemVO != null
                        && orderVO.getStatus() > 0 && orderVO.getStatus() < 20
                        && orderItemVO.getStatus() < 20) {
                    callBack.clickApplyRefund(orderItemVO);
                }
            }
        });
    }

    /**
     * Updates the flag and the visibility together, so the next title tap always inverts the state
     * shown on screen.
     */
    private void showContent(boolean isShow) {
        isShowContent = isShow;
        if (isShow) {
            uiDesigner.contentLayout.setVisibility(VISIBLE);
        } else {
            uiDesigner.contentLayout.setVisibility(GONE);
        }
    }

    public interface CallBack {
        void clickApplyRefund(OrderItemVO orderItemVO);
    }

    /**
     * Both references are stored before the null check. A null item therefore disables the refund
     * tap. A non-null item needs a non-null order, because the status test below calls
     * orderVO.getStatus().
     */
    public void showData(OrderVO orderVO, OrderItemVO orderItemVO) {
        this.orderVO = orderVO;
        this.orderItemVO = orderItemVO;
        if (orderItemVO == null) return;
        showTypeText("乘 客");
        // Without a passenger, the name and ID views keep their previous text.
        if (orderItemVO.getPassenger() != null) {
            uiDesigner.nameTv.setText(orderItemVO.getPassenger().getName());
            uiDesigner.key1Tv.setText(orderItemVO.getPassenger().getName());
            uiDesigner.val1Tv.setText(orderItemVO.getPassenger().getType());
            uiDesigner.key2Tv.setText("身份证");
            // The ID number is shown only in the form returned by TextTools.hideIdCardText.
            uiDesigner.val2Tv.setText(TextTools.hideIdCardText(orderItemVO.getPassenger().getIdcard()));
        }

        // This row uses only two key/value pairs, so the third pair is hidden.
        uiDesigner.key3Tv.setVisibility(GONE);
        uiDesigner.val3Tv.setVisibility(GONE);

        // A refund is offered when the order status is 1–19 and the item status is below 20. For
        // example, order 10 with item 5 shows the green button. An item status of 81 shows the
        // grey refunded label. Anything else empties the text but keeps the previous colour and
        // background.
        if (orderVO.getStatus() > 0 && orderVO.getStatus() < 20
                && orderItemVO.getStatus() < 20) {
            uiDesigner.applyRefundTextView.setText("申请退票");
            uiDesigner.applyRefundTextView.setTextColor(XColor.TEXT_WHITE);
            uiDesigner.applyRefundTextView.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        } else if (orderItemVO.getStatus() == 81) {
            uiDesigner.applyRefundTextView.setText("已退票");
            uiDesigner.applyRefundTextView.setTextColor(XColor.TEXT_GRAY2);
            uiDesigner.applyRefundTextView.setBackgroundResource(R.drawable.shape_roundrect_gray_gray);
        } else {
            uiDesigner.applyRefundTextView.setText("");
        }
    }

    /**
     * 显示乘客类型文字
     */
    public void showTypeText(String text) {
        // showData sets the default label first, and the parent list may overwrite it afterwards
        // for the card holder.
        uiDesigner.typeTextView.setText(text);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
