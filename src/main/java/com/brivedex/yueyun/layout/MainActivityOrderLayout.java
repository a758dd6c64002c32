/*
 * Hosts four order lists (all, waiting for payment, completed, uncompleted) in a ViewPager that is
 * kept in step with a switch bar, and forwards list refresh gestures and item actions to one
 * MainActivityOrderLayoutCallBack. initialize must be called first, because it builds uiDesigner
 * through XDesigner and then wires every listener, and every other method dereferences uiDesigner.
 * Data comes in through the four show...Data methods. Each one sets its footer text, turns pull-up
 * loading on or off from the page's last-page flag, and hands the list to its view. User events go
 * out the other way: each refresh gesture maps to its own callback method, and item clicks are
 * decoded by position code and, for action buttons, by button label in disposeOrder.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.MainActivityOrderLayoutDesigner;
import com.brivedex.yueyun.vo.OrderGroupListVO;
import com.brivedex.yueyun.vo.OrderGroupVO;
import com.brivedex.yueyun.vo.OrderListVO;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.ArrayList;
import java.util.Map;

public class MainActivityOrderLayout extends RelativeLayout {

    /**
     * Public so the host can reach the designed child views directly; it stays null until
     * initialize runs.
     */
    public MainActivityOrderLayoutDesigner uiDesigner;

    private XDesigner designer;

    /**
     * Read when each event fires rather than captured, so setCallBack may be called before or
     * after initialize. While it is null, every refresh and click event is dropped.
     */
    private MainActivityOrderLayoutCallBack callBack;

    public MainActivityOrderLayout(Context context) {
        super(context);
    }

    /**
     * Order matters here: addListener reads uiDesigner, so the design step has to finish before
     * listeners are attached.
     */
    public void initialize() {

        designer = new XDesigner();

        uiDesigner = (MainActivityOrderLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {

        // Two-way sync: a tap on the switch bar moves the pager, and the onPageSelected handler
        // below moves the switch bar when the user swipes, so both keep the same page index.
        uiDesigner.switchLayout.setCallBack(new SwitchLayout3.CallBack() {
            @Override
            public void change(int position) {
                uiDesigner.viewPager.setCurrentItem(position);
            }
        });

        uiDesigner.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                uiDesigner.switchLayout.selectForPoi(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 全部订单
        uiDesigner.allListView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                // Each list maps its two gestures to its own pair of callback methods, and the
                // null check drops gestures made before a callback is set.
                if (callBack != null) {
                    callBack.allPayPullUpRefresh();
                }
            }

            @Override
            public void pullDownRefresh() {
                if (callBack != null) {
                    callBack.allPayPullDownRefresh();
                }
            }
        });


        // 待支付订单
        uiDesigner.waitForPayListView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                if (callBack != null) {
                    callBack.waitPayPullUpRefresh();
                }
            }

            @Override
            public void pullDownRefresh() {
                if (callBack != null) {
                    callBack.waitPayPullDownRefresh();
                }
            }
        });

        // 已完成订单
        uiDesigner.completedListView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                if (callBack != null) {
                    callBack.completePayPullUpRefresh();
                }
            }

            @Override
            public void pullDownRefresh() {
                if (callBack != null) {
                    callBack.completePayPullDownRefresh();
                }
            }
        });

        // 未完成订单
        uiDesigner.unCompletedListView.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override
            public void pullUpRefresh() {
                if (callBack != null) {
                    callBack.unCompletePullUpRefresh();
                }
            }

            @Override
            public void pullDownRefresh() {
                if (callBack != null) {
                    callBack.unCompletePullDownRefresh();
                }
            }
        });


        // 全部订单点击
        uiDesigner.allListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            // position works as an action code, not a row index: 0 opens the tapped item, 1
            // carries a map describing an action button, and 2 and 3 cancel or pay a return order
            // group.
            @Override
            public void onClick(Object data, int position) {
                if (callBack != null) {
                    // This list mixes OrderVO and OrderGroupVO entries, so a row tap is routed by
                    // runtime type; an object of any other type is ignored.
                    if (position == 0) {
                        if (data instanceof OrderVO) {
                            callBack.clickOrder((OrderVO) data);
                        }

                        if (data instanceof OrderGroupVO) {
                            callBack.clickReturnOrder((OrderGroupVO) data);
                        }
                    } else if (position == 1) {
                        // List type 0 is passed for the all-orders list, and the waiting-for-pay
                        // list below passes the same value.
                        disposeOrder(0, (Map<String, Object>) data);

                    } else if (position == 2) {
                        // Positions 2 and 3 expect data to be an OrderGroupVO.
                        callBack.clickCancelReturnOrder((OrderGroupVO) data);
                    } else if (position == 3) {
                        callBack.clickPayReturnOrder((OrderGroupVO) data);
                    }
                }
            }

            @Override
            public void onLongClick(Object data, int position) {

            }
        });

        // 待支付订单点击
        uiDesigner.waitForPayListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            // Decodes clicks the same way as the all-orders list, including list type 0 for
            // disposeOrder.
            @Override
            public void onClick(Object data, int position) {
                if (callBack != null) {
                    if (position == 0) {
                        if (data instanceof OrderVO) {
                            callBack.clickOrder((OrderVO) data);
                        }

                        if (data instanceof OrderGroupVO) {
                            callBack.clickReturnOrder((OrderGroupVO) data);
                        }
                    } else if (position == 1) {
                        disposeOrder(0, (Map<String, Object>) data);

                    } else if (position == 2) {
                        callBack.clickCancelReturnOrder((OrderGroupVO) data);
                    } else if (position == 3) {
                        callBack.clickPayReturnOrder((OrderGroupVO) data);
                    }
                }
            }

            @Override
            public void onLongClick(Object data, int position) {

            }
        });

        // 已完成订单点击
        uiDesigner.completedListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            // The completed and uncompleted lists treat the position 0 object as an OrderVO and
            // have no return-order actions. They differ from each other only in the list type, 1
            // or 2, that they hand to disposeOrder.
            @Override
            public void onClick(Object data, int position) {
                if (callBack != null) {
                    if (position == 0) {
                        callBack.clickOrder((OrderVO) data);
                    } else if (position == 1) {
                        disposeOrder(1, (Map<String, Object>) data);
                    }
                }
            }

            @Override
            public void onLongClick(Object data, int position) {

            }
        });

        // 未完成订单点击
        uiDesigner.unCompletedListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object data, int position) {
                if (callBack != null) {
                    if (position == 0) {
                        callBack.clickOrder((OrderVO) data);
                    } else if (position == 1) {
                        disposeOrder(2, (Map<String, Object>) data);
                    }
                }
            }

            @Override
            public void onLongClick(Object data, int position) {

            }
        });

    }

    /**
     * Resolves an action button from its label text. The map must hold a String under name and the
     * affected OrderVO under order, and labels that match none of the six cases are ignored. Only
     * the delete action forwards type, so the host learns which list the order came from; for
     * example, a 删除订单 tap in the completed list arrives as clickDeleteOrder(1, order).
     */
    private void disposeOrder(int type, Map<String, Object> map) {
        String name = (String) map.get("name");
        OrderVO order = (OrderVO) map.get("order");
        if (callBack != null) {
            if (name.equals("取消订单")) {
                callBack.clickCancelOrder(order);
            } else if (name.equals("立即支付")) {
                callBack.clickPayOrder(order);
            } else if (name.equals("联系客服")) {
                callBack.clickContact();
            } else if (name.equals("删除订单")) {
                callBack.clickDeleteOrder(type, order);
            } else if (name.equals("评价")) {
                callBack.clickEvaluateOrder(order);
            } else if (name.equals("退票")) {
                callBack.clickRefund(order);
            }
        }
    }

    /**
     * Paging state comes from the page itself. When isLastPage is true, the finished footer is
     * shown and pull-up loading is turned off; otherwise the load-more footer is shown and pull-up
     * is turned back on. A null page is treated as no data: an empty list is shown under the
     * finished footer.
     */
    public void showAllOrderData(OrderGroupListVO data) {
        if (data != null) {
            if (data.isLastPage()) {
                uiDesigner.allFootLayout.showData("已经全部加载完毕");
                uiDesigner.allListView.setPullUpRefreshEnable(false);
            } else {
                uiDesigner.allFootLayout.showData("上拉加载更多");
                uiDesigner.allListView.setPullUpRefreshEnable(true);
            }

            uiDesigner.allListView.showData(data.getList());
        } else {
            uiDesigner.allFootLayout.showData("已经全部加载完毕");
            uiDesigner.allListView.showData(new ArrayList<>());
        }
    }

    /**
     * Uses the same footer and pull-up handling as showAllOrderData, applied to the
     * waiting-for-pay list and its footer.
     */
    public void showWaitOrderData(OrderGroupListVO data) {
        if (data != null) {
            if (data.isLastPage()) {
                uiDesigner.waitFootLayout.showData("已经全部加载完毕");
                uiDesigner.waitForPayListView.setPullUpRefreshEnable(false);
            } else {
                uiDesigner.waitFootLayout.showData("上拉加载更多");
                uiDesigner.waitForPayListView.setPullUpRefreshEnable(true);
            }

            uiDesigner.waitForPayListView.showData(data.getList());
        } else {
            uiDesigner.waitFootLayout.showData("已经全部加载完毕");
            uiDesigner.waitForPayListView.showData(new ArrayList<>());
        }

    }

    /**
     * Takes an OrderListVO page rather than an OrderGroupListVO, matching the completed list's
     * plain order rows. The paging logic is otherwise the same.
     */
    public void showCompleteOrderData(OrderListVO data) {
        if (data != null) {
            if (data.isLastPage()) {
                uiDesigner.completedFootLayout.showData("已经全部加载完毕");
                uiDesigner.completedListView.setPullUpRefreshEnable(false);
            } else {
                uiDesigner.completedFootLayout.showData("上拉加载更多");
                uiDesigner.completedListView.setPullUpRefreshEnable(true);
            }

            uiDesigner.completedListView.showData(data.getList());
        } else {
            uiDesigner.completedFootLayout.showData("已经全部加载完毕");
            uiDesigner.completedListView.showData(new ArrayList<>());
        }
    }

    /**
     * Same as showCompleteOrderData, applied to the uncompleted list and its footer.
     */
    public void showUnCompleteOrderData(OrderListVO data) {
        if (data != null) {
            if (data.isLastPage()) {
                uiDesigner.unCompletedFootLayout.showData("已经全部加载完毕");
                uiDesigner.unCompletedListView.setPullUpRefreshEnable(false);
            } else {
                uiDesigner.unCompletedFootLayout.showData("上拉加载更多");
                uiDesigner.unCompletedListView.setPullUpRefreshEnable(true);
            }

            uiDesigner.unCompletedListView.showData(data.getList());
        } else {
            uiDesigner.unCompletedFootLayout.showData("已经全部加载完毕");
            uiDesigner.unCompletedListView.showData(new ArrayList<>());
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all events.
     */
    public void setCallBack(MainActivityOrderLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host. Each list has an up/down pair of refresh methods, and each click
     * method receives the object decoded from the tapped row or action button.
     */
    public interface MainActivityOrderLayoutCallBack {
        void allPayPullUpRefresh();

        void allPayPullDownRefresh();

        void waitPayPullUpRefresh();

        void waitPayPullDownRefresh();

        void completePayPullUpRefresh();

        void completePayPullDownRefresh();

        void unCompletePullUpRefresh();

        void unCompletePullDownRefresh();

        void clickCancelOrder(OrderVO order);

        void clickPayOrder(OrderVO order);

        void clickContact();

        void clickDeleteOrder(int listType, OrderVO order);

        void clickOrder(OrderVO order);

        void clickRefund(OrderVO order);

        void clickEvaluateOrder(OrderVO order);

        void clickReplayOrder(OrderVO order);

        void clickReturnOrder(OrderGroupVO order);

        void clickPayReturnOrder(OrderGroupVO order);

        void clickCancelReturnOrder(OrderGroupVO order);
    }

}
