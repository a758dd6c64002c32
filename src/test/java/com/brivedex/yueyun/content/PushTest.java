/*
 * Tests how push payloads, JSON bytes with a click flag and an action, are routed to activities,
 * both through GeTuiReceiver's broadcast entry and through IntentPushService's message callback,
 * and how a pushed client id is stored. Each routed result is read as the application's next
 * started activity. Payloads without click, or with the system action, start nothing. The
 * member_promotion case depends on login state, so the routing test logs out first and clears
 * started activities after logging in.
 */
package com.brivedex.yueyun.content;

import android.app.Application;
import android.content.Intent;

import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.MyPrivilegeActivity;
import com.brivedex.yueyun.activity.NoticeActivity;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.activity.RentCarOrderDetailActivity;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.receiver.GeTuiReceiver;
import com.brivedex.yueyun.receiver.IntentPushService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (H1): a payload opens the screen its action names; the client id is stored. */
public class PushTest extends ContentTestBase {

    /**
     * Wraps the payload in a GTTransmitMessage and returns what the service started from the
     * application context, or null; reading takes that intent off the queue, so each call sees
     * only its own result.
     */
    private static Intent pushed(IntentPushService service, String payload) {
        Application app = RuntimeEnvironment.getApplication();
        service.onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void h1_pushPayloadOpensTheNamedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver gets the payload as UTF-8 bytes in the "payload" extra, the same JSON the
        // service receives wrapped in a message.
        Intent intent = new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"click\":\"1\",\"action\":\"announcement\",\"announcementId\":2}".getBytes(StandardCharsets.UTF_8));
        new GeTuiReceiver().onReceive(app, intent);
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        // The numeric announcementId 2 in the JSON arrives as the string extra "2".
        assertEquals("2", notice.getStringExtra("announcementId"));
    }

    /** Each action of the payload routing (IntentPushService and GeTuiReceiver route alike). */
    @Test
    public void pushRouting_eachAction() throws Exception {
        // Logged out first, so member_promotion opens the login screen whatever an earlier test
        // left.
        MyInfoManager.setUser(RuntimeEnvironment.getApplication(), null);
        IntentPushService service = Robolectric.buildService(IntentPushService.class).create().get();
        Intent order = pushed(service, "{\"click\":\"1\",\"action\":\"order\",\"orderId\":12}");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // orderId arrives as a long extra; the default -1 would show that it is missing.
        assertEquals(12L, order.getLongExtra("orderId", -1));
        // order_reply routes like order; only its id is checked.
        assertEquals(34L, pushed(service, "{\"click\":\"1\",\"action\":\"order_reply\",\"orderId\":34}").getLongExtra("orderId", -1));
        Intent rental = pushed(service, "{\"click\":\"1\",\"action\":\"crorder\",\"crOrderId\":5}");
        assertEquals(RentCarOrderDetailActivity.class.getName(), rental.getComponent().getClassName());
        // The rental id is not an extra of its own but sits inside the JSON string crOrderVo.
        assertTrue(rental.getStringExtra("crOrderVo").contains("\"id\":5"));
        assertEquals(NoticeActivity.class.getName(), pushed(service, "{\"click\":\"1\",\"action\":\"announcement\",\"announcementId\":1}").getComponent().getClassName());
        // 我的优惠 needs a member: logged out it opens the login screen, logged in the coupons
        assertEquals(LoginActivity.class.getName(), pushed(service, "{\"click\":\"1\",\"action\":\"member_promotion\"}").getComponent().getClassName());
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // Drops screens started while logging in, so the next pushed call reads the promotion
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(MyPrivilegeActivity.class.getName(), pushed(service, "{\"click\":\"1\",\"action\":\"member_promotion\"}").getComponent().getClassName());
        // The system action opens nothing, so pushed returns null.
        assertNull(pushed(service, "{\"click\":\"1\",\"action\":\"system\"}"));
        assertNull(pushed(service, "{\"action\":\"order\",\"orderId\":12}")); // not a click: nothing opens
    }

    @Test
    public void h1_clientIdIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Action 10002 carries a client id in "clientid" instead of a payload.
        new GeTuiReceiver().onReceive(app, new Intent().putExtra("action", 10002).putExtra("clientid", "cid-778"));
        assertEquals("cid-778:0", ConfigManager.getPushId(app)); // stored with the ":0" suffix auth and pushId carry
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the success notice, checked after the id was stored.
        assertEquals(GeTuiReceiver.INITIALIZE_PUSH_ID_SUCCESS, sent.get(sent.size() - 1).getAction());
    }
}
