/*
 * Handles push broadcasts whose extras carry an int "action". Payload messages are decoded from
 * JSON and routed to a screen by their own "action" field. Client-id messages store the id and
 * announce it with a local broadcast. onReceive saves its Context in a field that the navigation
 * helpers use for every startActivity call.
 */
package com.brivedex.yueyun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.MainActivity;
import com.brivedex.yueyun.activity.MyPrivilegeActivity;
import com.brivedex.yueyun.activity.NoticeActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.tools.BroadcastTools;
import com.brivedex.yueyun.tools.XLog;

import java.util.Map;

public class GeTuiReceiver extends BroadcastReceiver {
    public static final String INITIALIZE_PUSH_ID_SUCCESS = "GeTuiReceiver.INITIALIZE_PUSHID_SUCCESS";

    private Context context;



    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Bundle bundle = intent.getExtras();
        // Any other type value matches no case and is ignored.
        int type = bundle.getInt("action");
        switch (type) {
            // payload message
            case 10001:
                messageComing(bundle);
                break;
            // client id assigned
            case 10002:
                initializePushId(context, bundle);
                break;
        }
    }

    private void messageComing(Bundle bundle) {
        // The bytes are decoded with the platform default charset. The map is dispatched only when
        // "click" is a non-empty string; a payload without it is logged and dropped.
        String payload = new String(bundle.getByteArray("payload"));
        Map<String, Object> m = (Map<String, Object>) JSON.parse(payload);
        XLog.i("个推内容：" + payload);
        String clickCSIONative = (String) m.get("click");
        if (null != clickCSIONative&&!clickCSIONative.isEmpty()) {
            messageComing(m);
        }
    }

    /**
     * Checks run in order and the first match wins. An action that merely contains "announcement"
     * still matches, and unknown actions do nothing. For {"action":"order","orderId":42} the (int)
     * cast needs an Integer and order receives 42L. "crOrderId" goes through Number, so either an
     * Integer or a Long is accepted.
     */
    private void messageComing(Map<String, Object> map) {
        String _action = (String) map.get("action");
        if (_action == null || _action.isEmpty()) {
            XLog.i("推送异常");
        } else if (_action.equals("system")) {
            system();
        } else if (_action.equals("order")) {
            order((int) map.get("orderId"));
        } else if (_action.contains("announcement")) {
            // A missing id becomes the string "null" through the concatenation.
            announcement(map.get("announcementId") + "");
        } else if (_action.equals("crorder")) {
            crorder(((Number) map.get("crOrderId")).longValue());
        } else if (_action.equals("order_reply")) {
            order((int) map.get("orderId"));
        } else if (_action.equals("member_promotion")) {
            MyPrivilegeActivity.start(context);
        }
    }

    private void system() {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the context here belongs to the receiver, not to an
     * Activity.
     */
    private void announcement(String announcementId) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("announcementId", announcementId);
        context.startActivity(intent);
    }

    /**
     * Both outcomes open OrderDetailActivity in a new task with the id as a long extra.
     * MainActivity.RUNNING only chooses which helper builds the intent.
     */
    private void order(long orderId) {
        if (MainActivity.RUNNING) {
            gotoOrderDetailActivity(orderId);
        } else {
            startApp(orderId);
        }
    }

    private void crorder(long orderId) {
        RentCarOrderDetailActivity.startNewTask(context, orderId);
    }

    private void gotoOrderDetailActivity(long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    private void startApp(long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The id is saved through ConfigManager before INITIALIZE_PUSH_ID_SUCCESS is broadcast, so
     * listeners of that broadcast run after the save.
     */
    private void initializePushId(Context context, Bundle bundle) {
        String _clientId = bundle.getString("clientid");
        ConfigManager.setPushId(context, _clientId);
        XLog.i("绑定个推：" + _clientId);
        BroadcastTools.broad(context, INITIALIZE_PUSH_ID_SUCCESS);
    }
}
