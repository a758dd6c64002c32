/*
 * Sends analytics events through MobclickAgent, one public static method per user action, each
 * with its own fixed event ID. Every method attaches the same attribute map, built by getUserMap,
 * holding the current user's id, name and phone, or placeholder text when nobody is logged in. The
 * class keeps no state. Each call reads the user afresh through MyInfoManager, so events logged
 * after login or logout carry the new identity without any reset. Callers only need a Context and
 * can call the methods in any order.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.vo.UserVO;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
* 自定义事件统计tools
*/
public class MobEventTools {
    
    /**
     * 选择出发车站
     * @param context
     */
    public static void selectStartStation(Context context){
        // The second argument is the event ID that the analytics reports group by. Renaming the
        // Java method changes nothing in the reports, while editing this string starts counting
        // under a new event.
        MobclickAgent.onEvent(context, "select_start_station", getUserMap(context));
    }

    /**
     * 选择目的城市
     * @param context
     */
    public static void selectEndCity(Context context){
        MobclickAgent.onEvent(context, "select_end_city", getUserMap(context));
    }

    /**
     * 选择上车时间
     * @param context
     */
    public static void selectTime(Context context){
        MobclickAgent.onEvent(context, "select_time", getUserMap(context));
    }

    /**
     * 搜索班次
     * @param context
     */
    public static void searchTicket(Context context){
        MobclickAgent.onEvent(context, "search_ticket", getUserMap(context));
    }

    /**
     * 点击历史搜索记录
     * @param context
     */
    public static void clickHistory(Context context){
        MobclickAgent.onEvent(context, "click_history", getUserMap(context));
    }

    /**
     * 查看站点详情
     * @param context
     */
    public static void seeStationDetail(Context context){
        // The ID here is check_station_detail, not a see_ form, so searching reports by the method
        // name will not find it.
        MobclickAgent.onEvent(context, "check_station_detail", getUserMap(context));
    }

    /**
     * 点击站点导航
     * @param context
     */
    public static void stationLocation(Context context){
        MobclickAgent.onEvent(context, "station_location", getUserMap(context));
    }

    /**
     * 拨打车站电话
     * @param context
     */
    public static void stationCallPhone(Context context){
        MobclickAgent.onEvent(context, "station_call_phone", getUserMap(context));
    }

    /**
     * 刷新待支付的订单
     * @param context
     */
    public static void refreshWaitPayOrdersByUser(Context context){
        // The three order-refresh events differ only in their ID suffix. Keep these strings
        // distinct, or refreshes of different order lists will be counted as one event.
        MobclickAgent.onEvent(context, "refresh_wait_pay_orders_by_user", getUserMap(context));
    }

    /**
     * 刷新已完成的订单
     * @param context
     */
    public static void refreshCompletedOrdersByUser(Context context){
        MobclickAgent.onEvent(context, "refresh_completed_orders_by_user", getUserMap(context));
    }

    /**
     * 刷新未完成的订单
     * @param context
     */
    public static void refreshUnCompleteOrdersByUser(Context context){
        MobclickAgent.onEvent(context, "refresh_un_complete_orders_by_user", getUserMap(context));
    }

    /**
     * 查看订单详情
     * @param context
     */
    public static void seeOrderDetail(Context context){
        // As with station details, the reported ID uses check_ rather than the method's see_
        // wording.
        MobclickAgent.onEvent(context, "check_order_detail", getUserMap(context));
    }

    /**
     * 支付订单
     * @param context
     */
    public static void payOrder(Context context){
        MobclickAgent.onEvent(context, "pay_order", getUserMap(context));
    }

    /**
     * 支付订单失败
     * @param context
     */
    public static void payOrderFail(Context context){
        // Success and failure of one action are separate event IDs, as with pay_order and
        // pay_order_fail. Callers must pick the matching method on each outcome path for the
        // counts to pair up.
        MobclickAgent.onEvent(context, "pay_order_fail", getUserMap(context));
    }
    
    /**
     * 删除订单
     * @param context
     */
    public static void deleteOrder(Context context){
        MobclickAgent.onEvent(context, "delete_order", getUserMap(context));
    }

    /**
     * 退款订单
     * @param context
     */
    public static void refundOrder(Context context){
        MobclickAgent.onEvent(context, "refund_order", getUserMap(context));
    }

    /**
     * 删除订单失败
     * @param context
     */
    public static void deleteOrderFail(Context context){
        MobclickAgent.onEvent(context, "delete_order_fail", getUserMap(context));
    }

    /**
     * 退款订单失败
     * @param context
     */
    public static void refundOrderFail(Context context){
        MobclickAgent.onEvent(context, "refund_order_fail", getUserMap(context));
    }

    /**
     * 评价订单
     * @param context
     */
    public static void evaluateOrder(Context context){
        MobclickAgent.onEvent(context, "evaluate_order", getUserMap(context));
    }

    /**
     * 评价订单失败
     * @param context
     */
    public static void evaluateOrderFail(Context context){
        MobclickAgent.onEvent(context, "evaluate_order_fail", getUserMap(context));
    }

    /**
     * 点击定制出行
     * @param context
     */
    public static void dingZhiChuXing(Context context){
        MobclickAgent.onEvent(context, "ding_zhi_chu_xing", getUserMap(context));
    }

    /**
     * 点击消息通知
     * @param context
     */
    public static void notification(Context context){
        // notification and see_notification are separate events, tapping the entry versus viewing
        // a message, so each caller must use the one that matches its screen.
        MobclickAgent.onEvent(context, "notification", getUserMap(context));
    }
    
    /**
     * 查看消息通知
     * @param context
     */
    public static void seeNotification(Context context){
        MobclickAgent.onEvent(context, "see_notification", getUserMap(context));
    }

    /**
     * 点击我的定制
     * @param context
     */
    public static void woDeDingZhi(Context context){
        MobclickAgent.onEvent(context, "wo_de_ding_zhi", getUserMap(context));
    }

    /**
     * 点击我的乘客
     * @param context
     */
    public static void woDeChengKe(Context context){
        MobclickAgent.onEvent(context, "wo_de_cheng_ke", getUserMap(context));
    }

    /**
     * 点击安全中心
     * @param context
     */
    public static void securityCenter(Context context){
        MobclickAgent.onEvent(context, "security_center", getUserMap(context));
    }

    /**
     * 清除缓存
     * @param context
     */
    public static void clearCache(Context context){
        MobclickAgent.onEvent(context, "clear_cache", getUserMap(context));
    }

    /**
     * 点击关于我们
     * @param context
     */
    public static void aboutUs(Context context){
        MobclickAgent.onEvent(context, "about_us", getUserMap(context));
    }

    /**
     * 拨打客服电话
     * @param context
     */
    public static void callServicePhone(Context context){
        MobclickAgent.onEvent(context, "call_service_phone", getUserMap(context));
    }

    /**
     * 点击退出登录
     * @param context
     */
    public static void logout(Context context){
        // The user map is built before the event is sent. If this runs before the stored user is
        // cleared, the logout event still carries the departing user's details.
        MobclickAgent.onEvent(context, "logout", getUserMap(context));
    }
    
    
    /**
     * 获取用户信息
     * @param context
     * @return
     */
    private static HashMap<String,String> getUserMap(Context context){
        // A new map is built on every call, so no event's attributes leak into another event.
        HashMap<String,String> userInifo=new HashMap<>();
        // Both branches fill the same three keys. Every event therefore has a uniform attribute
        // set whether or not a user is stored.
        if(MyInfoManager.getUserVO(context)!=null){
            UserVO vo=MyInfoManager.getUserVO(context);
            // Concatenating with an empty string turns the id into text whatever its type, and a
            // null id becomes "null".
            userInifo.put("user_id",vo.getId()+"");
            userInifo.put("user_name",vo.getName());
            userInifo.put("user_phone",vo.getMobile());
        }else{
            // The same placeholder text is used for all three values, so logged-out events group
            // together under one user_id in the reports.
            userInifo.put("user_id","未登陆用户");
            userInifo.put("user_name","未登陆用户");
            userInifo.put("user_phone","未登陆用户");
        }
        return userInifo;
    }
    
    
}
