/*
 * Routes event-bus messages to MainActivity by their runtime type. A Date sets the travel date, a
 * String is mapped to an action code, and a HashMap carries a "type" plus a payload for search
 * endpoints and city choices. It writes MainActivity's fields and calls its refresh and load
 * methods directly, so those members must stay reachable from this package. Messages of any other
 * type are ignored.
 */
package com.brivedex.yueyun.tools;

import com.brivedex.yueyun.activity.MainActivity;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.Date;
import java.util.HashMap;

public class MainActivityEventBusTools {

    public static void dispose(MainActivity mainActivity, Object messageBean) {

        // The three type checks are separate ifs, but Date, String and HashMap are unrelated
        // classes, so at most one branch runs.
        if (messageBean instanceof Date) {
            mainActivity.goDate = (Date) messageBean;
            mainActivity.showSearchData();
        }

        if (messageBean instanceof String) {
            int doType = getDoType(messageBean);

            XLog.e("doType " + doType);

            // The codes are: -1 for logout, 1 to return to the first pager page, 2 to reload
            // orders and promotions, 3 to jump back to currentIndex and clear orders, and 4 to
            // reload promotions. The 0 returned for unknown strings does nothing.
            if (doType == -1) {// 登出消息
                ToastTools.show(mainActivity, "登出成功");

                mainActivity.showUserInfoData();

                mainActivity.clearAllOrderData();

                mainActivity.clearMyRromotationActivitys();
            } else if (doType == 1) {
                mainActivity.uiDesigner.viewPager.setCurrentItem(0);
            } else if (doType == 2) {

                // Each order list reloads from page 1.
                mainActivity.loadWaitOrderData(1);

                mainActivity.loadCompleteOrderData(1);

                mainActivity.loadUnCompleteOrderData(1);

                mainActivity.loadMyPromotionActivitys();
            } else if (doType == 3) {
                // Passing false switches pages without the scroll animation.
                mainActivity.uiDesigner.viewPager.setCurrentItem(mainActivity.currentIndex, false);

                mainActivity.clearAllOrderData();
            } else if (doType == 4) {

                mainActivity.loadMyPromotionActivitys();
            }
        }

        if (messageBean instanceof HashMap) {

            HashMap<String, Object> hashMap = (HashMap<String, Object>) messageBean;

            // A map with no "type" is dropped; otherwise "type" must be an Integer, because the
            // cast below unboxes it.
            if (hashMap.get("type") == null) {
                return;
            }

            int type = (int) hashMap.get("type");

            if (type == 0) {// 更新起点
                // A new start point clears the chosen end point and its text before the search
                // area is redrawn.
                mainActivity.startSearchItem = (TicketSearchHistoryItemVO) hashMap.get("search_item");

                mainActivity.startSearchText = (String) hashMap.get("search_text");

                mainActivity.endSearchItem = null;
                mainActivity.endSearchText = null;

                mainActivity.showSearchData();
            } else if (type == 1) {// 更新终点
                mainActivity.endSearchItem = (TicketSearchHistoryItemVO) hashMap.get("search_item");

                mainActivity.endSearchText = (String) hashMap.get("search_text");

                mainActivity.showSearchData();
            } else if (type == 2) {// 选择片区
                // Reads city_code for CityManager and select_weather_city_name for the weather
                // lookup, then reloads amusement data.
                CityManager.setCityCode((String) hashMap.get("city_code"));

                mainActivity.loadWeather((String) hashMap.get("select_weather_city_name"));

                mainActivity.loadAmusementData();
            } else if (type == 3) {// 选择城市

                // Reads city_id and select_discover_city_name, then reloads station area data.
                CityManager.setCityId((String) hashMap.get("city_id"));

                mainActivity.showDiscoverCity((String) hashMap.get("select_discover_city_name"));

                mainActivity.loadStationAreaData();
            }
        }
    }

    // 获取事件类型
    private static int getDoType(Object messageBean) {
        // Compares against fixed sender-tagged strings; a string that matches none returns 0.
        if (messageBean.equals("SettingActivity_LOGOUT_SUCCESS")) {// 登出成功
            return -1;
        } else if (messageBean.equals("OrderDetailActivity_repeat")) {

            return 1;
        } else if (messageBean.equals("LoginActivity_login_success") ||
                messageBean.equals("EvaluateOrderActivity_EVALUATE_SUCCESS") ||
                messageBean.equals("PayOrderResultActivity_pay_success") ||
                messageBean.equals("OrderDetailActivity_order_change") ||
                messageBean.equals("BuyTicketActivity_order_create") ||
                messageBean.equals("WebActivity_order_create") ||
                messageBean.equals("PayOrderActivity_ORDER_TIME_OUT")) {
            return 2;
        } else if (messageBean.equals("LoginActivity_login_fail") ||
                messageBean.equals("BaseRequest_NO_LOGIN") ||
                messageBean.equals("BaseRequest_NO_MEMBER")) {
            return 3;
        } else if (messageBean.equals("load_my_promotion")) {
            return 4;
        } else {
            return 0;
        }
    }
}
