/*
 * Covers how a session is kept and lost. It tests automatic login from stored credentials, a new
 * login when the server has ended the session, and failure when nothing is stored. It also tests
 * the forced-logout dialog shown after the same account signs in from another device.
 * loginElsewhere posts directly to the test server's login endpoint to play the other device. The
 * dialog tests check that the dialog comes back after it is closed with back or with a touch
 * outside, and that confirming it clears the user.
 */
package com.brivedex.yueyun.account;

import android.app.Application;
import android.content.Intent;

import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.UserSettingActivity;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.LogoutRequest;
import com.brivedex.yueyun.request.MemberRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StayLoggedInTest extends AccountTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Asks for the member's info through the app; the result and answer the callback got. */
    private static String[] loadInfo() throws Exception {
        // The callback stores the result name (via String.valueOf) and the response body as one
        // pair; await polls until it is set, and the pair is returned as {result, body}.
        AtomicReference<String[]> answer = new AtomicReference<>();
        MemberRequest.loadInfo(app(), (result, response) -> answer.set(new String[]{String.valueOf(result), response}));
        await("member info", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void a7_stayLoggedIn() throws Exception {
        String mobile = "13700000007";
        register(mobile, "Stay#me07");
        // A new start keeps only the stored mobile and password; the "my" tab logs in with them.
        MyInfoManager.setUser(app(), null);
        MainActivity main = start(MainActivity.class);
        main.select(4);
        await("automatic login", () -> MyInfoManager.getUserVO(app()) != null);
        assertEquals(mobile, MyInfoManager.getUserVO(app()).getMobile());

        // The server ends the session; the next request logs in again and is sent once more.
        AtomicReference<String> out = new AtomicReference<>();
        // Ends the session on the server only; the response body is captured so the test can wait
        // for the call to finish.
        LogoutRequest.load(app(), (result, response) -> out.set(response));
        await("server logout", () -> out.get() != null);
        // Even though the server session ended, the request must report SUCCESS with a body
        // containing this mobile.
        String[] info = loadInfo();
        assertEquals(XHttpHandler.Result.SUCCESS.toString(), info[0]);
        assertTrue(info[1].contains(mobile));
    }

    @Test
    public void withoutStoredPasswordTheAppAsksToLogIn() throws Exception {
        // No registration happens first, so this relies on the test starting without stored
        // credentials: the request fails, shows "您未登录，请先登录" and stores no user.
        String[] info = loadInfo();
        assertEquals(XHttpHandler.Result.FAIL.toString(), info[0]);
        assertEquals("您未登录，请先登录", toast());
        assertNull(MyInfoManager.getUserVO(app()));
    }

    @Test
    public void loginOnAnotherDeviceForcesLogout() throws Exception {
        String mobile = "13700000017";
        register(mobile, "Other#me17");
        UserSettingActivity setting = start(UserSettingActivity.class);

        // Signs the same account in from another device while the settings screen is open; the
        // next request from that screen is expected to bring up the forced-logout dialog.
        loginElsewhere(mobile, "Other#me17");

        MemberRequest.loadInfo(setting, null);
        await("logout dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已在别处登录") != null);
        clickInDialog("确定");
        assertNull(MyInfoManager.getUserVO(app()));
        // Confirming the dialog clears the user and starts LoginActivity from the screen that made
        // the request.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLogoutDialogClosedWithBackComesAgainOnTheNextLogout() throws Exception {
        String mobile = "13700000027";
        register(mobile, "Other#me27");
        loginElsewhere(mobile, "Other#me27");
        MemberRequest.loadInfo(start(UserSettingActivity.class), null);
        await("logout dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first dialog is kept so that the second wait can require a different dialog
        // instance, not the one closed with back.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        first.onBackPressed();
        assertTrue(!first.isShowing());

        // Signs back in before the second remote login, so that a second forced logout can happen.
        login(mobile, "Other#me27");
        loginElsewhere(mobile, "Other#me27");
        MemberRequest.loadInfo(start(UserSettingActivity.class), null);
        await("the logout dialog again", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已在别处登录") != null);
    }

    private static void loginElsewhere(String mobile, String password) throws Exception {
        // Plays another device by posting a form straight to the test server's login endpoint,
        // with deviceCode "another-phone". The password is URL-encoded, so "#" is sent as %23. The
        // mobile is sent as typed.
        HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "/service/login/").openConnection();
        other.setDoOutput(true);
        try (OutputStream os = other.getOutputStream()) {
            os.write(("deviceCode=another-phone&mobile=" + mobile + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, other.getResponseCode());
    }

    /** The forced-logout dialog closed by a touch outside: the next forced logout shows it again. */
    @Test
    public void logoutDialogShownAgainAfterTouchOutside() throws Exception {
        String mobile = "13700000018";
        register(mobile, "Other#me18");
        MainActivity main = start(MainActivity.class);
        // On the first pass the dialog is cancelled; on the second it must appear again and stay
        // showing.
        for (int i = 0; i < 2; i++) {
            loginElsewhere(mobile, "Other#me18");
            MemberRequest.loadInfo(main, null);
            await("logout dialog on the main screen", () -> logoutDialog(main) != null);
            if (i == 0) logoutDialog(main).cancel(); // a touch outside closes it
        }
        // Clicks "确定" in every dialog still showing. When the text view has no click listener, its
        // parent is clicked instead. The user must be cleared afterwards.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.view.View ok = withText(d.getWindow().getDecorView(), "确定");
            if (d.isShowing() && ok != null) (ok.hasOnClickListeners() ? ok : (android.view.View) ok.getParent()).performClick();
        }
        assertNull(MyInfoManager.getUserVO(app()));
    }

    /**
     * Returns the first showing dialog whose base context is the given activity and whose view
     * tree contains the forced-logout text, or null. The cast assumes the dialog's context is a
     * ContextWrapper.
     */
    private static android.app.Dialog logoutDialog(android.app.Activity owner) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == owner && withText(d.getWindow().getDecorView(), "您的账号已在别处登录") != null) return d;
        }
        return null;
    }
}
