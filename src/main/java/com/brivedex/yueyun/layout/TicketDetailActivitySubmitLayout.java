/*
 * Bottom bar for an order detail screen, with a cancel button and a submit button built through
 * XDesigner. An initialize overload must run before anything else, and only the overload that
 * takes margins and size attaches the click listeners. The showData overloads that take an order
 * store the OrderVO and pass its status, the activity's cancelOrderTv, the bar's submit view and
 * the return-button flag to OrderWriteDataTools.setText. They then show or hide the whole bar to
 * match the submit view. Each click hands the registered callback a map holding the button's
 * current text under "name" and the stored order under "order".
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.activity.designer.OrderDetailActivityDesigner;
import com.brivedex.yueyun.activity.designer.RoundOrderDetailActivityDesigner;
import com.brivedex.yueyun.layout.designer.TicketDetailActivitySubmitLayoutDesigner;
import com.brivedex.yueyun.tools.OrderWriteDataTools;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.HashMap;
import java.util.Map;

public class TicketDetailActivitySubmitLayout extends RelativeLayout {
    public TicketDetailActivitySubmitLayoutDesigner uiDesigner;
    private TicketDetailActivitySubmitLayoutCallBack callBack;
    private XDesigner designer;

    private OrderVO orderVO;

    public TicketDetailActivitySubmitLayout(Context context) {
        super(context);
    }

    public TicketDetailActivitySubmitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the views but never calls addListener, so clicks on a bar set up this way do not
     * reach the callback.
     */
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivitySubmitLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT);
    }

    public void initialize(double marginLeftPer, double marginTopPer, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivitySubmitLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT, marginLeftPer, marginTopPer, width, height);
        addListener();
    }

    private void addListener() {
        uiDesigner.cancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The receiver tells the buttons apart by their displayed text. The order
                    // entry is null until a showData overload with an OrderVO has run.
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", uiDesigner.cancelTextView.getText().toString());
                    map.put("order", orderVO);
                    callBack.click(map);
                }
            }
        });
        uiDesigner.submitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", uiDesigner.submitTextView.getText().toString());
                    map.put("order", orderVO);
                    callBack.click(map);
                }
            }
        });
    }

    public void showData(OrderVO orderVO, OrderDetailActivityDesigner activityDesigner) {
        this.orderVO = orderVO;
        OrderWriteDataTools.setText(orderVO.getStatus(), activityDesigner.cancelOrderTv, uiDesigner.submitTextView, orderVO.isReturnBtnShow());
        // Visibility is read after the helper call, so the bar follows whatever state the helper
        // left the submit view in: if it is GONE the bar collapses, otherwise the bar is shown.
        if (uiDesigner.submitTextView.getVisibility()==GONE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Same steps as the overload above; only the designer type that supplies cancelOrderTv
     * differs.
     */
    public void showData(OrderVO orderVO, RoundOrderDetailActivityDesigner activityDesigner) {
        this.orderVO = orderVO;
        OrderWriteDataTools.setText(orderVO.getStatus(), activityDesigner.cancelOrderTv, uiDesigner.submitTextView, orderVO.isReturnBtnShow());
        if (uiDesigner.submitTextView.getVisibility()==GONE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Sets both labels directly and stores no order, so later clicks report the order from an
     * earlier call, or null.
     */
    public void showData(String cancel, String submit) {
        uiDesigner.cancelTextView.setText(cancel);
        uiDesigner.submitTextView.setText(submit);
    }

    public void setCallBack(TicketDetailActivitySubmitLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TicketDetailActivitySubmitLayoutCallBack {
        void click(Map<String, Object> map);
    }
}
