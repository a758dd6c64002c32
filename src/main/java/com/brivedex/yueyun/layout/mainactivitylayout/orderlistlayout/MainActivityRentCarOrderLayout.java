/*
 * Shows a paged list of rent-car orders fetched from the server. Pull-down reloads page 1 and
 * pull-up asks for the page after the last one the server reported. loadData, onCancelRentCarOrder
 * and showData share the crOrderVos list and pageNo. Tapping a row opens the order's detail,
 * payment or evaluation screen, or cancels the order after a confirmation dialog, depending on the
 * action code. initialize must run first because every other method uses uiDesigner.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.EvaluateRentCarOrderActivity;
import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.features.payweborder.PayRentCarOrderActivity;
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.designer.MainActivityRentCarOrderLayoutDesigner;
import com.brivedex.yueyun.request.RentCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.vo.CrOrderVo;

import java.util.ArrayList;

/**
 * 首页-租车订单列表布局
 */
public class MainActivityRentCarOrderLayout extends RelativeLayout {
    private XDesigner designer;
    public MainActivityRentCarOrderLayoutDesigner uiDesigner;

    /**
     * 订单列表
     */
    private ArrayList<CrOrderVo> crOrderVos;
    /**
     * 用于上拉刷新的当前页面
     */
    private int pageNo;

    public MainActivityRentCarOrderLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (MainActivityRentCarOrderLayoutDesigner) designer.design(this, -1);

        // The first page is requested as soon as the view is built, before the gesture and item
        // listeners are attached.
        loadData(1);

        addListener();
    }

    private void addListener() {
        uiDesigner.recyclerView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // pageNo holds the server's last reported page number, so after page 2 has loaded,
                // a pull-up requests page 3.
                loadData(pageNo + 1);
            }

            @Override
            public void pullDownRefresh() {
                loadData(1);
            }
        });
        uiDesigner.recyclerView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onLongClick(Object data, int action) {
            }

            @Override
            public void onClick(Object data, int action) {
                // Action codes from the row: 0 opens the detail screen, 1 cancels, 2 opens payment
                // and 3 opens evaluation; any other code does nothing.
                if (action == 0) {
                    CrOrderVo crOrderVo = (CrOrderVo) data;
                    RentCarOrderDetailActivity.start(getContext(), crOrderVo);
                } else if (action == 1) {
                    // Cancelling asks for confirmation first and does not send a request right
                    // away.
                    cancelRentCarOrder((CrOrderVo) data);
                } else if (action == 2) {
                    CrOrderVo crOrderVo = (CrOrderVo) data;
                    PayRentCarOrderActivity.start(getContext(), crOrderVo);
                } else if (action == 3) {
                    CrOrderVo crOrderVo = (CrOrderVo) data;
                    EvaluateRentCarOrderActivity.start(getContext(), crOrderVo);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData(final int loadPageNo) {
        RentCarOrderRequest.loadList(getContext(), loadPageNo, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result res, String data) {
                // When the request does not succeed, the list and pageNo are left as they were,
                // and only showData below runs.
                if (res == XHttpHandler.Result.SUCCESS) {
                    data = JSONTools.getValueByKey(data, "result");
                    ArrayList<CrOrderVo> list = (ArrayList<CrOrderVo>) JSON.parseArray(JSONTools.getValueByKey(data, "list"), CrOrderVo.class);
                    // A list that cannot be parsed is treated as empty, so the code below never
                    // appends null; the footer shows "加载失败" in that case, or "已经全部加载完毕" when the
                    // list is empty.
                    if (list == null) {
                        list = new ArrayList<>();
                        uiDesigner.footLayout.showData("加载失败");
                    } else if (list.isEmpty()) {
                        uiDesigner.footLayout.showData("已经全部加载完毕");
                    }

                    // Page 1 replaces the whole list. A later page is appended only if it is newer
                    // than pageNo, so a second response for page 2 that arrives after pageNo is
                    // already 2 is dropped.
                    if (loadPageNo == 1) {
                        crOrderVos = list;
                    } else if (loadPageNo > pageNo) {
                        if (crOrderVos == null) {
                            crOrderVos = new ArrayList<>();
                        }
                        crOrderVos.addAll(list);
                    }
                    // pageNo is taken from the server's "pageNumber" field and not from the
                    // requested number.
                    pageNo = Integer.parseInt(JSONTools.getValueByKey(data, "pageNumber"));    // 成功就设置当前页面
                }
                // showData runs on failure as well, so the refresh indicator always stops.
                showData();
            }
        });
    }

    /**
     * 取消租车订单
     */
    private void cancelRentCarOrder(final CrOrderVo crOrderVo) {
        new OperationDialog(getContext(), new OnCustomDialogCallBack() {

            @Override
            public void click(int index, Object tag, XCustomDialog dialog) {
                // Only index 0 sends the cancel request, and the dialog is dismissed whatever
                // button is pressed.
                if (index == 0) {
                    onCancelRentCarOrder(crOrderVo);
                }
                dialog.dismiss();
            }
        }, true, 2, "提示", "是否取消订单？", "确认", "再想想").show();
    }

    /**
     * 请求取消租车订单
     */
    private void onCancelRentCarOrder(CrOrderVo crOrderVo) {
        RentCarOrderRequest.cancel(getContext(), crOrderVo.getId(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result res, String data) {
                // Success needs both a SUCCESS result and a response body that contains "success".
                if (res == XHttpHandler.Result.SUCCESS && data.contains("success")) {
                    ToastTools.show(getContext(), "已取消");
                    // The cancelled order is removed from the local list and the list is redrawn,
                    // without reloading it from the server.
                    crOrderVos.remove(crOrderVo);
                    showData();
                }
            }
        });
    }

    /**
     * 显示数据
     */
    public void showData() {
        // The refresh indicator is stopped first, and a null list becomes an empty one, so the
        // recycler view always receives a list.
        uiDesigner.recyclerView.setRefreshing(false);
        if (crOrderVos == null) {
            crOrderVos = new ArrayList<>(0);
        }
        uiDesigner.recyclerView.showData(crOrderVos);
    }
}
