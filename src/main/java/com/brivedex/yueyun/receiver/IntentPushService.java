/*
 * Receives Getui SDK callbacks as a GTIntentService. Only transparent messages are acted on: they
 * are decoded from bytes into a JSON map and routed by "action" to a notice, order, rental order
 * or privilege screen. The client id is only logged here, and the remaining callbacks do nothing.
 * The Context of the current message is kept in a field for the navigation helpers.
 */
package com.brivedex.yueyun.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.MainActivity;
import com.brivedex.yueyun.activity.MyPrivilegeActivity;
import com.brivedex.yueyun.activity.NoticeActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.tools.XLog;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Map;

public class IntentPushService extends GTIntentService {
    
    private Context context;
    
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message or a null payload is dropped without logging.
        if (null == msg) return;
        byte[] payload = msg.getPayload();
        if (null == payload) return;
        // Decoded with the platform default charset before parsing.
        String json = new String(payload);
        receiveMsg(context, json);

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // Only logs the id; nothing is stored or broadcast here.
        XLog.e("onReceiveClientId -> " + "clientid = " + s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    private void receiveMsg(Context context, String json) {
        if (null == json) return;
        this.context = context;
        Map<String, Object> m = (Map<String, Object>) JSON.parse(json);
        // Only a null "click" stops dispatch, so an empty string still passes. Because action is
        // built by concatenation, a missing key gives "null", which matches no branch and does
        // nothing. The empty check catches only an explicit empty string.
        if (null == m.get("click")) return;
        String _action = m.get("action") + "";
        if (_action.isEmpty()) {
            XLog.i("推送异常");
        } else if (_action.equals("system")) {
            system();
        } else if (_action.equals("order")) {
            // The (int) cast needs the parsed orderId to be an Integer. For
            // {"action":"order","orderId":7} the order helper receives 7L.
            order((int) m.get("orderId"));
        } else if (_action.contains("announcement")) {
            announcement(m.get("announcementId") + "");
        } else if (_action.equals("crorder")) {
            // Going through Number accepts the id whether the parser produced an Integer or a
            // Long.
            crorder(((Number) m.get("crOrderId")).longValue());
        } else if (_action.equals("order_reply")) {
            order((int) m.get("orderId"));
        } else if (_action.equals("member_promotion")) {
            MyPrivilegeActivity.start(context);
        }
    }


    private void system() {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the service's context is not an Activity.
     */
    private void announcement(String announcementId) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("announcementId", announcementId);
        context.startActivity(intent);
    }

    /**
     * Either outcome starts OrderDetailActivity in a new task with the id as a long extra.
     * MainActivity.RUNNING only picks the helper.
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
}
