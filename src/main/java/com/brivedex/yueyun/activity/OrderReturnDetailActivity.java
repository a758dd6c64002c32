/*
 * Shows the details of a return-ticket order group that arrives as JSON in the "orderGroupVO"
 * intent extra, and lets the user cancel it, pay for it, refund single tickets or read the refund
 * agreement. loadData runs on every onStart and on certain EventBus strings. It swaps in the
 * server's copy of the group and calls showData, which renders the first order's status and
 * header, one item layout per order and the price breakdown. Each network action is guarded by its
 * own boolean flag. The flag is set when the request starts and cleared in its callback, so
 * repeated taps are ignored while a request is pending.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.OrderReturnDetailActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.TicketDetailActivityOrderTypeLayout;
import com.brivedex.yueyun.layout.TicketDetailActivitySubmitLayout;
import com.brivedex.yueyun.layout.orderreturndetailactivitylayout.OrderDetailInfoItemLayout;
import com.brivedex.yueyun.manager.VersionsManager;
import com.brivedex.yueyun.request.LoadTakeRefundOrderAgreementRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderReturnDetailActivity extends BaseActivity {

    private OrderReturnDetailActivityDesigner uiDesigner;

    private OrderGroupVO orderGroupVO;

    /**
     * Guards for the cancel request, the single-ticket refund request and the agreement request.
     * Each is true only while its request is outstanding.
     */
    private boolean isCanceling;
    private boolean isRefunding;
    private boolean isLoadAgreementing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this);

        uiDesigner = (OrderReturnDetailActivityDesigner) designer.design(this, R.layout.activity_ticketreturndetail);

        // If this yields null, loadData returns early, so the screen never fetches or shows
        // anything.
        orderGroupVO = JSONTools.parseObjectByString(getIntent().getStringExtra("orderGroupVO"), OrderGroupVO.class);

        addListener();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here, not in onCreate, means the order is fetched again whenever the screen
        // becomes visible, for example after returning from the agreement screen.
        loadData();
    }


    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                if (position == 0) {
                    OrderReturnDetailActivity.this.finish();
                }
            }
        });

        uiDesigner.orderTypeLayout.setCallBack(new TicketDetailActivityOrderTypeLayout.TicketDetailActivityOrderTypeLayoutCallBack() {
            @Override
            public void timeOut() {
                loadData();
                uiDesigner.orderTypeLayout.stopOrderTimeTools();
            }

            @Override
            public void callPhone() {
                showCallPhoneDialog();
            }
        });

        uiDesigner.submitLayout.setCallBack(new TicketDetailActivitySubmitLayout.TicketDetailActivitySubmitLayoutCallBack() {
            @Override
            public void click(Map<String, Object> map) {
                // Dispatch is by the button's visible text, so these strings must match exactly
                // the labels showData puts on cancelTextView and submitTextView.
                String name = (String) map.get("name");
                if (name.equals("取消订单")) {
                    // isCanceling is checked here and again inside cancelReturnOrder, so a tap
                    // during a pending cancel does not even open the dialog.
                    if (!isCanceling) {
                        cancelReturnOrder();
                    }
                } else if (name.equals("立即支付")) {
                    gotoPayReturnOrderActivity();
                } else if (name.equals("联系客服")) {
                    showCallPhoneDialog();
                }
            }
        });
    }


    private void loadData() {
        if (orderGroupVO == null) {
            return;
        }
        // The spinner is switched off after any result, but the views are only redrawn when the
        // response parses to a group.
        uiDesigner.refreshLayout.setRefreshing(true);
        OrderRequest.getOrderDetail(OrderReturnDetailActivity.this, orderGroupVO, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonData) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The field is replaced by the server result only when that result parses to
                    // a group; otherwise the known group is kept.
                    OrderGroupVO loaded = JSON.parseObject(JSONTools.getValueByKey(jsonData, "result"), OrderGroupVO.class);
                    if (loaded != null) {
                        orderGroupVO = loaded;
                        showData();
                    }
                }
                uiDesigner.refreshLayout.setRefreshing(false);
            }
        });
    }


    private void loadTakeRefundOrderAgreement() {
        // Set before the request and cleared on any result, so clickTip ignores further taps until
        // the response arrives. A failed load just clears the flag without navigating.
        isLoadAgreementing = true;

        LoadTakeRefundOrderAgreementRequest.load(OrderReturnDetailActivity.this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonData) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Both the agreement body and its title are read from the same "result" object
                    // of the response.
                    String value = JSONTools.getValueByKey(JSONTools.getValueByKey(jsonData, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(jsonData, "result"), "title");
                    gotoRTFActivity(value, title);
                }
                isLoadAgreementing = false;
            }
        });
    }


    private void showData() {
        // With no orders nothing is drawn, and the views keep whatever they last showed.
        if (orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty()) {
            return;
        }

        // The first order alone decides the header and which actions are offered; the remaining
        // orders only appear in the item list.
        OrderVO orderVO = orderGroupVO.getOrders().get(0);

        uiDesigner.scrollView.setVisibility(View.VISIBLE);
        uiDesigner.submitLayout.setVisibility(View.VISIBLE);
        uiDesigner.orderTypeLayout.showData(orderVO);
        showOrderDetailItemInfo(orderGroupVO);
        uiDesigner.priceDetailLayout.showData(orderGroupVO);

        // Status 0 shows both the cancel and pay buttons. Any other status hides the whole submit
        // bar, overriding the VISIBLE set a few lines above.
        if (orderVO.getStatus() == 0) {
            uiDesigner.submitLayout.setVisibility(View.VISIBLE);
            uiDesigner.submitLayout.uiDesigner.cancelTextView.setVisibility(View.VISIBLE);
            uiDesigner.submitLayout.uiDesigner.submitTextView.setVisibility(View.VISIBLE);
            uiDesigner.submitLayout.uiDesigner.cancelTextView.setText("取消订单");
            uiDesigner.submitLayout.uiDesigner.submitTextView.setText("立即支付");
        } else {
            uiDesigner.submitLayout.setVisibility(View.GONE);
            uiDesigner.submitLayout.uiDesigner.cancelTextView.setVisibility(View.INVISIBLE);
            uiDesigner.submitLayout.uiDesigner.submitTextView.setVisibility(View.INVISIBLE);
        }
    }


    private void showOrderDetailItemInfo(OrderGroupVO orderGroupVO) {
        if (orderGroupVO == null || orderGroupVO.getOrders() == null) {
            return;
        }
        // Item layouts are pooled and reused across reloads. For example, with 3 orders and 2
        // existing layouts, layouts 0 and 1 are reused and made visible, and layout 2 is created.
        // If a later load returns 1 order, the loop below hides layouts 1 and 2.
        for (int i = 0; i < orderGroupVO.getOrders().size(); i++) {
            OrderDetailInfoItemLayout layout;
            if (i < uiDesigner.orderItemLayouts.size()) {
                layout = uiDesigner.orderItemLayouts.get(i);
                layout.setVisibility(View.VISIBLE);
            } else {
                layout = new OrderDetailInfoItemLayout(this);
                uiDesigner.orderLayout.addView(layout);
                uiDesigner.orderItemLayouts.add(layout);
                // Only the first item gets no top margin; later items are separated by
                // uiDesigner.padding.
                layout.initialize(0.0, i == 0 ? 0.0 : uiDesigner.padding, 
                        XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
            }
            layout.showData(orderGroupVO.getOrders().get(i));
            // The callback is set again on every render, so reused layouts always call into this
            // activity's current state.
            layout.setCallBack(new OrderDetailInfoItemLayout.OrderDetailInfoItemLayoutCallBack() {
                @Override
                public void clickTip() {
                    if (!isLoadAgreementing) {
                        loadTakeRefundOrderAgreement();
                    }
                }

                @Override
                public void clickRefundOneOrder(OrderVO orderVO, OrderItemVO orderItemVO) {
                    refundOneOrder(orderVO, orderItemVO);
                }
            });
        }
        for (int i = orderGroupVO.getOrders().size(); i < uiDesigner.orderItemLayouts.size(); i++) {
            uiDesigner.orderItemLayouts.get(i).setVisibility(View.GONE);
        }
    }

    private void showCallPhoneDialog() {
        IntentTools.showCallPhoneDialog(this, Global.PHONE);
        MobEventTools.callServicePhone(this);
    }


    private void cancelReturnOrder() {
        if (isCanceling || orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty()) {
            return;
        }

        // Only the first order's id is sent, together with the group id, although the dialog text
        // counts every order in the group.
        final OrderVO orderVO = orderGroupVO.getOrders().get(0);

        new OperationDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object tag, XCustomDialog dialog) {
                // Position 0 starts the cancel. The dialog is dismissed for any position, so any
                // other choice just closes it.
                if (position == 0) {
                    isCanceling = true;
                    uiDesigner.submitLayout.uiDesigner.cancelTextView.setText("正在取消订单...");

                    OrderRequest.cancelReturnOrder(OrderReturnDetailActivity.this,
                            orderVO.getId(), orderGroupVO.getId(), new OnXHttpHandlerCallBack() {
                                @Override
                                public void complete(XHttpHandler.Result result, String jsonData) {
                                    // Success needs both a SUCCESS result and a body containing
                                    // "success". Only then are other screens notified through the
                                    // EventBus string and the order reloaded.
                                    if (result == XHttpHandler.Result.SUCCESS && jsonData.contains("success")) {
                                        EventBus.getDefault().post("OrderDetailActivity_order_change");
                                        loadData();
                                    }
                                    // The flag and the button label are restored whether the
                                    // cancel succeeded or not.
                                    isCanceling = false;
                                    uiDesigner.submitLayout.uiDesigner.cancelTextView.setText("取消订单");
                                }
                            });
                }
                dialog.dismiss();
            }
        }, true, 2, "提示", "是否取消（"
                + orderVO.getStartStationName() + "-" + orderVO.getEndStationName() + "）的车票 X " + 
                    orderGroupVO.getOrders().size(), "确认", "再想想").show();
    }


    private void refundOneOrder(final OrderVO refundOrderVO, final OrderItemVO orderItemVO) {
        if (refundOrderVO == null || orderItemVO == null) {
            return;
        }

        if (isRefunding) {
            return;
        }

        new OperationDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object tag, XCustomDialog dialog) {
                if (position == 0) {
                    // The flag is set only after confirmation, so until then the guard at the top
                    // of this method does not block another dialog.
                    isRefunding = true;

                    OrderRequest.refundOneOrder(OrderReturnDetailActivity.this, refundOrderVO.getId(),
                            orderItemVO.getBarcode(), new OnXHttpHandlerCallBack() {
                                @Override
                                public void complete(XHttpHandler.Result result, String jsonData) {
                                    // A successful refund reloads the group from the server; a
                                    // failed one is logged as a refund failure.
                                    if (result == XHttpHandler.Result.SUCCESS) {
                                        loadData();
                                    } else {
                                        MobEventTools.refundOrderFail(OrderReturnDetailActivity.this.getApplicationContext());
                                    }
                                    isRefunding = false;
                                    // Re-renders the current group at once; the reload started
                                    // above redraws again when its response arrives.
                                    showData();
                                }
                            });

                    // Logged as soon as the request is sent, before its outcome is known.
                    MobEventTools.refundOrder(OrderReturnDetailActivity.this.getApplicationContext());
                }
                dialog.dismiss();
            }
        }, true, 2, "提示",
                VersionsManager.getRefundNotice(getApplicationContext()), "确认", "再想想").show();
    }


    private void gotoRTFActivity(String content, String title) {
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    private void gotoPayReturnOrderActivity() {
        Intent intent = new Intent(this, PayReturnOrderActivity.class);
        // The group is handed on under the same extra key this screen reads. finish() removes this
        // screen, so going back from payment skips it.
        intent.putExtra("orderGroupVO", JSON.toJSONString(orderGroupVO));
        startActivity(intent);
        finish();
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Payment success, order timeout and evaluation success all change the order's state, so
        // each triggers a fresh load.
        if (event instanceof String) {
            if (((String) event).equals("PayOrderResultActivity_pay_success")) {
                loadData();
            } else if (((String) event).equals("PayOrderActivity_ORDER_TIME_OUT")) {
                loadData();
            } else if (((String) event).equals("EvaluateOrderActivity_EVALUATE_SUCCESS")) {
                loadData();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the order countdown so it cannot call timeOut and start a load after the screen is
        // gone.
        uiDesigner.orderTypeLayout.stopOrderTimeTools();
    }

}
