/*
 * Shows the user's ticket orders in four paged lists (all, awaiting payment, completed,
 * uncompleted), each cached in its own field. Every load method turns on its list's spinner and
 * asks OrderRequest for one page with a status filter. On success it merges the reply into the
 * cache through OrderListTools, then always redraws through orderLayout. Clicks arrive through the
 * layout callback and either open another activity, with the order passed as ids and/or fastjson
 * text, or show a confirm dialog whose request then reloads or locally patches the cached lists.
 * All four lists reload from page 1 when a non-null user is posted and when one of several event
 * strings arrives.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.EvaluateOrderActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.OrderReturnDetailActivity;
import com.brivedex.yueyun.activity.PayOrderActivity;
import com.brivedex.yueyun.activity.PayReturnOrderActivity;
import com.brivedex.yueyun.activity.PayRoundOrderActivity;
import com.brivedex.yueyun.activity.RoundOrderDetailActivity;
import com.brivedex.yueyun.dialog.OperationDialog1;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.MainActivityOrderLayout;
import com.brivedex.yueyun.manager.VersionsManager;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.OrderListTools;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.OrderGroupListVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderListVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.UserVO;

/**
 * 说明: 我的订单
 */
public class OrderListFgm extends BaseFragment {
    /**
     * Created in onCreateView. Every load method reaches into its uiDesigner list views, so no
     * load can run before the view exists.
     */
    public MainActivityOrderLayout orderLayout;
    /**
     * The four caches stay null until their first successful load. Pull-up paging reads
     * getPageNumber() from them, and a null cache means page 1 is requested. The all and wait
     * caches are group lists; the other two are flat order lists.
     */
    private OrderGroupListVO allOrderGroupListVO;   //全部订单列表
    private OrderGroupListVO waitOrderRequestResultVO; //待支付订单列表
    private OrderListVO completeOrderRequestResultVO; //已完成订单列表
    private OrderListVO unCompleteOrderRequestResultVO; //未完成订单列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orderLayout = new MainActivityOrderLayout(getContext());
        return orderLayout;
    }

    @Override
    protected void initView() {
        orderLayout.initialize();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        orderLayout.setCallBack(new MainActivityOrderLayout.MainActivityOrderLayoutCallBack() {
            @Override
            public void clickOrder(OrderVO orderVO) {
                // A fatherId of 0 sends the order to the single-ticket screens. Any other value
                // goes to the round-trip screens, as the comment on the pay branch marks it.
                if(orderVO.getFatherId() == 0)
                    gotoTicketDetailActivity(orderVO);
                else
                    gotoRoundTicketDetailActivity(orderVO);
            }

            // Left empty, so this click has no effect.
            @Override
            public void clickReplayOrder(OrderVO orderVO) {
            }

            @Override
            public void clickCancelOrder(OrderVO orderVO) {
                cancelOrder(orderVO);
            }

            @Override
            public void clickPayOrder(OrderVO orderVO) {
                if(orderVO.getFatherId() == 0)
                    gotoPayTicketActivity(orderVO);
                else    //往返订单
                    gotoPayRoundTicketActivity(orderVO);
            }

            @Override
            public void clickDeleteOrder(int type, OrderVO orderVO) {
                deleteOrder(type, orderVO);
            }

            @Override
            public void clickEvaluateOrder(OrderVO orderVO) {
                gotoEvaluateTicketActivity(orderVO);
            }

            @Override
            public void clickContact() {
                // Opens the call dialog for Global.PHONE, then logs a service-call event.
                IntentTools.showCallPhoneDialog(getActivity(), Global.PHONE);
                MobEventTools.callServicePhone(getActivity());
            }

            @Override
            public void clickRefund(OrderVO orderVO) {
                refundOrder(orderVO);
            }

            @Override
            public void allPayPullUpRefresh() {
                // Pull-up asks for the page after the cached one, so a cache at page 2 requests
                // page 3. Unlike the other three pull-ups, this one logs no event.
                loadAllOrderData(allOrderGroupListVO == null ? 1 : allOrderGroupListVO.getPageNumber() + 1);
            }

            @Override
            public void allPayPullDownRefresh() {
                // Pull-down always restarts at page 1.
                loadAllOrderData(1);
            }

            @Override
            public void waitPayPullUpRefresh() {
                MobEventTools.refreshWaitPayOrdersByUser(getContext());
                loadWaitOrderData(waitOrderRequestResultVO == null ? 1 : waitOrderRequestResultVO.getPageNumber() + 1);
            }

            @Override
            public void waitPayPullDownRefresh() {
                loadWaitOrderData(1);
            }

            @Override
            public void completePayPullUpRefresh() {
                MobEventTools.refreshCompletedOrdersByUser(getContext());
                loadCompleteOrderData(completeOrderRequestResultVO == null ? 1 : completeOrderRequestResultVO.getPageNumber() + 1);
            }

            @Override
            public void completePayPullDownRefresh() {
                loadCompleteOrderData(1);
            }

            @Override
            public void unCompletePullUpRefresh() {
                MobEventTools.refreshUnCompleteOrdersByUser(getContext());
                loadUnCompleteOrderData(unCompleteOrderRequestResultVO == null ? 1 : unCompleteOrderRequestResultVO.getPageNumber() + 1);
            }

            @Override
            public void unCompletePullDownRefresh() {
                loadUnCompleteOrderData(1);
            }

            @Override
            public void clickReturnOrder(OrderGroupVO orderGroupVO) {
                gotoOrderReturnDetailActivity(orderGroupVO);
            }

            @Override
            public void clickPayReturnOrder(OrderGroupVO orderGroupVO) {
                gotoPayReturnOrderActivity(orderGroupVO);
            }

            @Override
            public void clickCancelReturnOrder(OrderGroupVO orderGroupVO) {
                cancelReturnOrder(orderGroupVO);
            }
        });
    }

    @Override
    protected void observeData() {
        // The observer is bound to this fragment's lifecycle. A null user loads nothing; a
        // non-null one reloads page 1 of all four lists.
        UserViewModel.user.observe(this, new Observer<UserVO>() {
            @Override
            public void onChanged(@Nullable UserVO userVO) {
                if(userVO == null)
                    return;
                loadAllOrderData(1);
                loadWaitOrderData(1);
                loadCompleteOrderData(1);
                loadUnCompleteOrderData(1);
            }
        });
    }

    /**
     * 跳转订单详情页
     * @param orderVO
     */
    private void gotoTicketDetailActivity(OrderVO orderVO){
        // The detail screen gets the order's own id plus the whole order as JSON text.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderVO.getId());
        intent.putExtra("orderVO", JSON.toJSONString(orderVO));
        startActivity(intent);
        MobEventTools.seeOrderDetail(getContext());
    }

    /**
     * 跳转订单详情页
     * @param orderVO
     */
    private void gotoRoundTicketDetailActivity(OrderVO orderVO){
        Intent intent = new Intent(getActivity(), RoundOrderDetailActivity.class);
        // The round-trip detail screen gets fatherId, not the order's own id, under the same
        // "orderId" key.
        intent.putExtra("orderId", orderVO.getFatherId());
        intent.putExtra("orderVO", JSON.toJSONString(orderVO));
        startActivity(intent);
        MobEventTools.seeOrderDetail(getContext());
    }

    private void gotoPayTicketActivity(OrderVO orderVO){
        // Only the id is passed, so the pay screen must load the order itself.
        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
        intent.putExtra("orderId", orderVO.getId());
        startActivity(intent);
    }

    private void gotoPayRoundTicketActivity(OrderVO orderVO){
        Intent intent = new Intent(getActivity(), PayRoundOrderActivity.class);
        // Round-trip payment needs both the parent id and this order's id.
        intent.putExtra("fatherOrderId", orderVO.getFatherId());
        intent.putExtra("orderId", orderVO.getId());
        startActivity(intent);
    }

    /**
     * 跳转评价页面
     * @param orderVO
     */
    private void gotoEvaluateTicketActivity(OrderVO orderVO){
        // The evaluate screen gets only the JSON copy of the order, with no separate id.
        Intent intent = new Intent(getActivity(), EvaluateOrderActivity.class);
        intent.putExtra("orderVO", JSON.toJSONString(orderVO));
        startActivity(intent);
    }

    private void gotoOrderReturnDetailActivity(OrderGroupVO orderGroupVO){
        // Return-order screens take the whole group as JSON rather than an id.
        Intent intent = new Intent(getActivity(), OrderReturnDetailActivity.class);
        intent.putExtra("orderGroupVO", JSON.toJSONString(orderGroupVO));
        startActivity(intent);
    }

    private void gotoPayReturnOrderActivity(OrderGroupVO orderGroupVO){
        Intent intent = new Intent(getActivity(), PayReturnOrderActivity.class);
        intent.putExtra("orderGroupVO", JSON.toJSONString(orderGroupVO));
        startActivity(intent);
    }

    private void cancelOrder(final OrderVO orderVO){
        new OperationDialog1(getContext(), new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog xCustomDialog) {
                // Only type 0 sends the cancel request; any other value just closes the dialog.
                if(type == 0){
                    OrderRequest.cancelOrder(getContext(), orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            // Success needs both a SUCCESS result and the text "success" in the
                            // reply. Otherwise nothing is reloaded or changed.
                            if(result != XHttpHandler.Result.SUCCESS || !message.contains("success"))
                                return;
                            // The all list reloads from the server, but the wait list is patched
                            // locally. The first group whose orders contain this order (by OrderVO
                            // equality) is removed. The break after the removal ends the for-each
                            // loop at once; stepping it again after changing the list would throw
                            // ConcurrentModificationException.
                            loadAllOrderData(1);
                            if(waitOrderRequestResultVO != null)
                            for(OrderGroupVO orderGroupVO : waitOrderRequestResultVO.getList())
                                if(orderGroupVO.getOrders() != null && orderGroupVO.getOrders().contains(orderVO)){
                                    waitOrderRequestResultVO.getList().remove(orderGroupVO);
                                    break;
                                }

                            // Redraws the wait list even when no group matched or the cache is
                            // null.
                            showWaitOrderData();
                        }
                    });
                }
                // Closes right after the request is sent, without waiting for the reply.
                xCustomDialog.dismiss();
            }
        }, true, "提示", "是否取消（" + orderVO.getStartStationName() + "-" + orderVO.getEndStationName() + "）的车票", "确认", "再想想").show();
    }

    private void deleteOrder(final int type, final OrderVO orderVO){
        new OperationDialog1(getContext(), new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog xCustomDialog) {
                if(position == 0){
                    OrderRequest.deleteOrder(getActivity(), orderVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            // A failed delete is only logged; no list changes.
                            if(result != XHttpHandler.Result.SUCCESS || !message.contains("success")){
                                MobEventTools.deleteOrderFail(getContext());
                                return;
                            }
                            // type names the tab the delete came from: 0 all, 1 completed, 2
                            // uncompleted. The all tab is always reloaded; a delete from it reloads
                            // the other two as well, and one from the completed or uncompleted
                            // list drops the order there locally. Any other type value changes
                            // nothing.
                            if(type == 0) {
                                loadAllOrderData(1);
                                loadCompleteOrderData(1);
                                loadUnCompleteOrderData(1);
                            } else if(type == 1){
                                completeOrderRequestResultVO.getList().remove(orderVO);
                                loadAllOrderData(1);
                                showCompleteOrderData();
                            } else if(type == 2){
                                unCompleteOrderRequestResultVO.getList().remove(orderVO);
                                loadAllOrderData(1);
                                showUnCompleteOrderData();
                            }
                        }
                    });
                    // Logged when the request is sent, before any reply.
                    MobEventTools.deleteOrder(getContext());
                }
                xCustomDialog.dismiss();
            }
        }, true, "是否删除订单？", "删除订单后将不在显示该订单记录", "确认", "再想想").show();
    }

    private void refundOrder(final OrderVO orderVO){
        new OperationDialog1(getContext(), new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog xCustomDialog) {
                if(type == 0){
                    // A nonzero fatherId refunds the whole round trip by parent id; otherwise the
                    // single order is refunded by its id. Both branches then reload page 1 of the
                    // all and completed lists and show the same notice. Unlike cancel and delete,
                    // a null message is checked here before contains.
                    if(orderVO.getFatherId() != 0){
                        OrderRequest.refundRoundOrder(getActivity(), orderVO.getFatherId(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String message) {
                                // As with cancel and delete, success needs "success" in the
                                // response text.
                                if(result == XHttpHandler.Result.SUCCESS && message != null && message.contains("success")){
                                    loadAllOrderData(1);
                                    loadCompleteOrderData(1);
                                    showHintDialog("申请退票成功，退款将在3-15个工作日内返还，请留意");
                                } else {
                                    MobEventTools.refundOrderFail(getContext());
                                }
                            }
                        });
                    }else {
                        OrderRequest.refundOrder(getActivity(), orderVO.getId(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String message) {
                                if (result == XHttpHandler.Result.SUCCESS && message != null && message.contains("success")) {
                                    loadCompleteOrderData(1);
                                    loadAllOrderData(1);
                                    showHintDialog("申请退票成功，退款将在3-15个工作日内返还，请留意");
                                } else {
                                    MobEventTools.refundOrderFail(getContext());
                                }
                            }
                        });
                    }
                    // Logged on confirm whatever the refund's outcome; failures are logged
                    // separately in the callbacks.
                    MobEventTools.refundOrder(getContext());
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", VersionsManager.getRefundNotice(getContext()), "确认", "再想想").show();
    }

    /**
     * 用新数据替换已完成列表中 id 相同的订单
     * @param orderVO
     */
    private void replaceOrder(OrderVO orderVO){
        // Only the completed list is searched, matching by id. The loop does not stop at the first
        // match, so every entry with that id is replaced. The list is not redrawn here.
        if(completeOrderRequestResultVO != null && completeOrderRequestResultVO.getList() != null){
            for(int i = 0; i < completeOrderRequestResultVO.getList().size(); i++){
                if(completeOrderRequestResultVO.getList().get(i).getId() == orderVO.getId()){
                    completeOrderRequestResultVO.getList().set(i, orderVO);
                }
            }
        }
    }

    /**
     * 展示提示框
     * @param hint
     */
    private void showHintDialog(String hint){
        new OperationDialog1(getContext(), new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog xCustomDialog) {
                // The dialog has a single button, and any click just closes it.
                xCustomDialog.dismiss();
            }
        }, true, "提示", hint, "确定").show();
    }

    private void cancelReturnOrder(final OrderGroupVO orderGroupVO){
        // Needs at least one order, because the first order stands for the whole group, in both
        // the request and the prompt.
        if(orderGroupVO == null || orderGroupVO.getOrders() == null || orderGroupVO.getOrders().isEmpty())
            return;
        final OrderVO orderVO = orderGroupVO.getOrders().get(0);
        new OperationDialog1(getContext(), new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object data, XCustomDialog xCustomDialog) {
                if(type == 0){
                    // The cancel request sends the first order's id together with the group id.
                    OrderRequest.cancelReturnOrder(getContext(), orderVO.getId(), orderGroupVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String message) {
                            if(result != XHttpHandler.Result.SUCCESS || !message.contains("success"))
                                return;
                            // On success the group is removed from the cached wait list and only
                            // that list is redrawn; no list is reloaded.
                            waitOrderRequestResultVO.getList().remove(orderGroupVO);
                            showWaitOrderData();
                        }
                    });
                }
                xCustomDialog.dismiss();
            }
        }, true, "提示", "是否取消（" + orderVO.getStartStationName() + "-" + orderVO.getEndStationName() + "）的车票 X " + orderGroupVO.getOrders().size(), "确认", "再想想").show();
    }

    //根据订单类型，获取订单数据
    public void loadAllOrderData(final int pageNumber){
        // The empty status string asks for every order. On failure the old cache is kept, but the
        // spinner still stops and the list is still redrawn.
        orderLayout.uiDesigner.allListView.setRefreshing(true);
        OrderRequest.loadOrderList(getContext(), "", pageNumber,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String message) {
                        if(result == XHttpHandler.Result.SUCCESS)
                            allOrderGroupListVO = OrderListTools.addWaitOrderAll(allOrderGroupListVO, pageNumber, message);
                        orderLayout.uiDesigner.allListView.setRefreshing(false);
                        showAllOrderData();
                    }
                });
    }

    //根据订单类型，获取订单数据
    public void loadWaitOrderData(final int pageNumber){
        orderLayout.uiDesigner.waitForPayListView.setRefreshing(true);
        // Same flow as the all list, filtered by "unpay".
        OrderRequest.loadOrderList(getContext(), "unpay", pageNumber,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String message) {
                        if(result == XHttpHandler.Result.SUCCESS)
                            waitOrderRequestResultVO = OrderListTools.addWaitOrderAll(waitOrderRequestResultVO, pageNumber, message);
                        orderLayout.uiDesigner.waitForPayListView.setRefreshing(false);
                        showWaitOrderData();
                    }
                });
    }

    //根据订单类型，获取订单数据
    public void loadCompleteOrderData(final int pageNumber){
        orderLayout.uiDesigner.completedListView.setRefreshing(true);
        // Same flow, filtered by "completed", with results merged as a flat order list.
        OrderRequest.loadOrderList(getContext(), "completed", pageNumber,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String message) {
                        if(result == XHttpHandler.Result.SUCCESS)
                            completeOrderRequestResultVO = OrderListTools.addAll(completeOrderRequestResultVO, pageNumber, message);
                        orderLayout.uiDesigner.completedListView.setRefreshing(false);
                        showCompleteOrderData();
                    }
                });
    }

    //根据订单类型，获取订单数据
    public void loadUnCompleteOrderData(final int pageNumber){
        orderLayout.uiDesigner.unCompletedListView.setRefreshing(true);
        // Same flow, filtered by "uncomplete".
        OrderRequest.loadOrderList(getContext(), "uncomplete", pageNumber,
                new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String message) {
                        if(result == XHttpHandler.Result.SUCCESS)
                            unCompleteOrderRequestResultVO = OrderListTools.addAll(unCompleteOrderRequestResultVO, pageNumber, message);
                        orderLayout.uiDesigner.unCompletedListView.setRefreshing(false);
                        showUnCompleteOrderData();
                    }
                });
    }

    /**
     * 展示全部订单数据
     */
    private void showAllOrderData(){
        // Passes the cache as it stands, which is null before the first successful load.
        orderLayout.showAllOrderData(allOrderGroupListVO);
    }

    /**
     * 展示待支付列表数据
     */
    private void showWaitOrderData(){
        orderLayout.showWaitOrderData(waitOrderRequestResultVO);
    }

    /**
     * 展示已成行列表数据
     */
    private void showCompleteOrderData(){
        orderLayout.showCompleteOrderData(completeOrderRequestResultVO);
    }

    /**
     * 展示未出行列表数据
     */
    private void showUnCompleteOrderData(){
        orderLayout.showUnCompleteOrderData(unCompleteOrderRequestResultVO);
    }

    @Override
    public void onEventMainThread(Object obj) {
        // The base handler runs first. Each listed event string (login, evaluation, payment,
        // detail change, order creation, payment timeout) reloads page 1 of all four lists.
        super.onEventMainThread(obj);
        if(obj.equals("LoginActivity_login_success") ||
                obj.equals("EvaluateOrderActivity_EVALUATE_SUCCESS") ||
                obj.equals("PayOrderResultActivity_pay_success") ||
                obj.equals("OrderDetailActivity_order_change") ||
                obj.equals("BuyTicketActivity_order_create") ||
                obj.equals("WebActivity_order_create") ||
                obj.equals("PayOrderActivity_ORDER_TIME_OUT")){
            loadAllOrderData(1);
            loadWaitOrderData(1);
            loadCompleteOrderData(1);
            loadUnCompleteOrderData(1);
        }
    }
}
