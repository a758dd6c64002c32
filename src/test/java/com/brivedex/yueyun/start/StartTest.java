/*
 * Runs the whole app against the local server and checks startup, the main screen's tabs,
 * install-source records and the shared request handling: the session-key handshake, a stale key,
 * re-login, logged-out and closed accounts, and a forced upgrade. Each test starts logged out and
 * with this instance subscribed to String events on the default EventBus, which it records in
 * events. Requests go through call, which hands over a callback and waits for its result. Helpers
 * read codes from the server's printed output and log a second device in with raw HTTP posts.
 */
package com.brivedex.yueyun.start;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import asum.xframework.xhttphandler.tools.XHttpHandler.Result;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.AboutUsActivity;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.LogoActivity;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.AppRequest;
import com.brivedex.yueyun.request.BaseRequest;
import com.brivedex.yueyun.request.ClosingAccountRequest;
import com.brivedex.yueyun.request.GetImgVerifyRequest;
import com.brivedex.yueyun.request.GetSmsCodeRequest;
import com.brivedex.yueyun.request.LoadSessionIDRequest;
import com.brivedex.yueyun.request.LoginRequest;
import com.brivedex.yueyun.request.LogoutRequest;
import com.brivedex.yueyun.request.MemberRequest;
import com.brivedex.yueyun.request.RegisterRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.Des3;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.vo.UserVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A1 (the start and the main screen's tabs), H2, and the session / envelope rules every request rests on. */
public class StartTest extends AppTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Every String event posted while this instance is registered, so tests can look for
     * BaseRequest.NO_LOGIN or NO_MEMBER.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void loggedOut() {
        // Clearing the user, the stored ID and the password leaves automatic re-login nothing to
        // use until a test logs in.
        MyInfoManager.setUser(ctx, null);
        MyInfoManager.setLocalID(ctx, null);
        MyInfoManager.setLocalPassword(ctx, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is shared across tests, so this instance must stop receiving once its
        // test ends.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void a1_mainScreenOpensWithItsTabs() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // The notices come from the server, so their arrival shows the home tab has loaded its
        // data.
        await("notices on the home tab", () -> texts(activity).contains("端午节假期班次调整通知"));
        View tile = activity.findViewById(R.id.fgm_home_function_custom);
        // A width equal to the measured width shows that layout gave the tile the size it asked
        // for.
        assertEquals("a function tile is measured to its cell", tile.getWidth(), tile.getMeasuredWidth());
        // The travel rows follow the tall header, below this small screen: their data is what the server computed.
        List<?> travel = field(activity.getSupportFragmentManager().findFragmentByTag("main_page_0"), "travelList");
        // The rows lie below the visible area, so the fragment's list is serialized and searched
        // instead of the screen text.
        await("travel rows", () -> JSON.toJSONString(travel).contains("珠海长隆两天游"));
        ViewGroup bar = activity.findViewById(R.id.act_main_tabhost);
        View pages = activity.findViewById(R.id.act_main_container);

        // Tab buttons are the bar's children in order, 1 to 4 after the home tab.
        bar.getChildAt(1).performClick();
        await("stations and travel content", () -> texts(pages).contains("广州天河客运站") && texts(pages).contains("广州塔夜游"));
        assertTrue(texts(pages).contains("热门"));
        bar.getChildAt(2).performClick();
        idle(300);
        assertTrue(texts(pages).contains("租车"));
        // Opening tab 2 asks for runtime permissions, which shows up as the next started activity
        // with the permission-request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        bar.getChildAt(3).performClick();
        idle(300);
        assertTrue(texts(pages).contains("车票订单") && texts(pages).contains("待支付"));
        bar.getChildAt(4).performClick();
        idle(300);
        assertTrue(texts(pages).contains("未登录") && texts(pages).contains("我的乘客"));
        // The stations text from tab 1 must be gone, so only the current page is shown.
        assertFalse(texts(pages).contains("广州天河客运站"));
    }

    @Test
    public void a1_olderMainActivityAsItsCallersUseIt() throws Exception {
        // Logs in before the old screen opens, so its order page has data.
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // The legacy buy screens open it on the unpaid orders.
        com.brivedex.yueyun.activity.MainActivity.startToOrderPayList(ctx);
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starts the old screen with the intent its caller produced, so the intent's page choice
        // is what gets tested.
        com.brivedex.yueyun.activity.MainActivity old = start(com.brivedex.yueyun.activity.MainActivity.class, intent);
        assertTrue(com.brivedex.yueyun.activity.MainActivity.RUNNING);
        // The intent built by startToOrderPayList selects page 2.
        assertEquals(2, old.uiDesigner.viewPager.getCurrentItem());
        await("the order page", () -> texts(old).contains("待支付"));
        // Other screens reach it through EventBus (MainActivityEventBusTools).
        EventBus.getDefault().post("OrderDetailActivity_repeat");
        idle(200);
        // The repeat event sends the old screen back to page 0.
        assertEquals(0, old.uiDesigner.viewPager.getCurrentItem());
        EventBus.getDefault().post("SettingActivity_LOGOUT_SUCCESS");
        idle(200);
        // The logout event makes the screen toast its success text.
        assertEquals("登出成功", toast());
    }

    @Test
    public void a1_logoActivityRefusesThisInstall() throws Exception {
        YueYunApplication.started = false; // a cold start: no main screen left from an earlier test
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class);
        // A security manager that allows everything except exit, which it turns into a
        // SecurityException carrying the status, so the launcher's System.exit surfaces as an
        // exception instead of stopping the test JVM.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // setup() must throw; reaching fail() means the activity ran without calling exit.
            controller.setup();
            fail("the signature check let the launcher through");
        } catch (RuntimeException e) {
            // The exception arrives wrapped, so its innermost cause must carry exit status 0.
            assertTrue(String.valueOf(rootCause(e).getMessage()), rootCause(e).getMessage().equals("exit 0"));
        } finally {
            // Puts the previous manager back even on failure, so later tests can exit normally.
            System.setSecurityManager(before);
        }
        assertEquals("签名校验失败，请使用正确的安装包", toast());
        assertTrue(controller.get().isFinishing());
        // The refused launch finishes itself, toasts the reason and starts nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** H4: a start after the privacy consent initialises analytics, where the screens' page events go. */
    @Test
    public void h4_analyticsStartsOnceConsented() throws Exception {
        YueYunApplication app = (YueYunApplication) RuntimeEnvironment.getApplication();
        // Stores consent as already given, so the next onCreate runs the consented path.
        app.getSharedPreferences("yueyun_first_come", Context.MODE_PRIVATE).edit().putBoolean("first_come", false).commit();
        app.onCreate(); // the next start
        assertTrue(com.umeng.commonsdk.UMConfigure.getInitStatus());
        start(MainActivity.class);
    }

    @Test
    public void h2_installSourceIsRecorded() throws Exception {
        // A channel map with a code and an inviter, as a first-install source would supply.
        Map<Object, Object> channel = JSON.parseObject("{\"channelCode\":\"huawei\",\"inviter\":\"42\"}", Map.class);
        AppRequest.updatedApp(ctx, "1.0", channel);
        // The same call without channel data yields a second record, found by channelId "1".
        AppRequest.updatedApp(ctx, "1.0", null);
        Collection<Map<String, Object>> records = field(field(server, "store"), "channelRecords");
        // Records are written by the server asynchronously, so both are awaited before either is
        // read.
        await("both channel records", () -> record(records, "channelCode", "huawei") != null && record(records, "channelId", "1") != null);
        Map<String, Object> first = record(records, "channelCode", "huawei");
        assertEquals("42", first.get("inviter"));
        assertEquals("1.0", first.get("acrVersionName"));
        assertEquals("0", first.get("deviceType"));
        // The record with a channel code carries no channelId, so the two kinds stay separate.
        assertNull(first.get("channelId"));
    }

    @Test
    public void sessionHandshake_authDecodesToTheUser() throws Exception {
        // Fetches a fresh session key from the server.
        String[] key = call(cb -> LoadSessionIDRequest.load(ctx, cb));
        assertEquals(Result.SUCCESS.name(), key[0]);
        String sessionKey = JSONTools.getValueByKey(key[1], "result");
        // The key the server hands out is 24 characters long.
        assertEquals(24, sessionKey.length());
        ConfigManager.setSessionID(ctx, sessionKey);
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // The stored password is Des3 under the session key.
        Des3.setSecretKey(sessionKey);
        // Decoding with the session key must give back the plain password that was used to log in.
        assertEquals(DEMO_PASSWORD, new Des3().decode(MyInfoManager.getUserVO(ctx).getPassword()));
        String[] info = call(cb -> MemberRequest.loadInfo(ctx, cb));
        // The member info is nested as result.mobile in the response body.
        assertEquals(DEMO_MOBILE, JSONTools.getValueByKey(JSONTools.getValueByKey(info[1], "result"), "mobile"));
    }

    @Test
    public void dispose_sessionAndLoginErrors() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // Remembers the key the server gives this device, for comparison after the stale key is
        // replaced.
        String key = JSONTools.getValueByKey(call(cb -> LoadSessionIDRequest.load(ctx, cb))[1], "result");
        // A key the server never gave (e.g. kept from before a server restart): nosession hands the key over, the request is resent.
        ConfigManager.setSessionID(ctx, "STALEKEYSTALEKEYSTALEKEY");
        // The request succeeds even though it started with the stale key, so the resend happened.
        String[] info = call(cb -> MemberRequest.loadInfo(ctx, cb));
        assertEquals(Result.SUCCESS.name(), info[0]);
        // The stored key now equals the one the handshake returned, showing the nosession answer
        // replaced it.
        assertEquals(key, ConfigManager.getSessionID(ctx));

        // The server ended the login: with stored credentials the app logs in again and resends.
        assertTrue(MyInfoManager.haveAutoLoginData(ctx));
        // Ends the login on the server side only; the app still holds the user and the
        // credentials.
        call(cb -> LogoutRequest.load(ctx, cb));
        info = call(cb -> MemberRequest.loadInfo(ctx, cb));
        assertEquals(Result.SUCCESS.name(), info[0]);
        assertEquals(DEMO_MOBILE, JSONTools.getValueByKey(JSONTools.getValueByKey(info[1], "result"), "mobile"));

        // Without them the user is dropped and the screens hear BaseRequest_NO_LOGIN.
        call(cb -> LogoutRequest.load(ctx, cb));
        // Removing the password leaves the app unable to log in again.
        MyInfoManager.setLocalPassword(ctx, null);
        info = call(cb -> MemberRequest.loadInfo(ctx, cb));
        assertEquals(Result.FAIL.name(), info[0]);
        assertNull(MyInfoManager.getUserVO(ctx));
        assertTrue(events.contains(BaseRequest.NO_LOGIN));
        assertEquals("您未登录，请先登录", toast());

        // A plain errorMsg is shown as it is.
        MyInfoManager.setLocalID(ctx, DEMO_MOBILE);
        MyInfoManager.setLocalPassword(ctx, "Wrong@2024");
        // The stored ID and a wrong password drive the login; the server's plain error message
        // must reach the toast.
        String[] login = call(cb -> LoginRequest.login(ctx, null, cb));
        assertEquals(Result.FAIL.name(), login[0]);
        assertEquals("账号或密码错误", toast());
    }

    @Test
    public void dispose_accountErrors() throws Exception {
        // The main screen must be in front to show the dialogs and to start the next activity.
        MainActivity main = start(MainActivity.class);
        // Logged in on another device: logout is broadcast and the screen in front says so.
        register("13700001111", "Elsewhere@1");
        // Logging in as another device takes over the account, so the app's next request is
        // answered as logged in elsewhere.
        otherDeviceLogin("13700001111", "Elsewhere@1");
        // A null callback is enough here; the outcome is read from the dialog.
        MemberRequest.loadInfo(ctx, null);
        await("the logout dialog", () -> dialogText().contains("您的账号已在别处登录"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNull(MyInfoManager.getUserVO(ctx));
        // Confirming the dialog drops the user and opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A closed account: nomember drops the user.
        register("13700002222", "Closing@22");
        // An empty scene gives the plain SMS line in the server output.
        String sms = smsCode("13700002222", "");
        assertEquals(Result.SUCCESS.name(), call(cb -> ClosingAccountRequest.load(ctx, "13700002222", sms, cb))[0]);
        // After closing, any member request answers nomember.
        String[] info = call(cb -> MemberRequest.loadInfo(ctx, cb));
        assertEquals(Result.FAIL.name(), info[0]);
        assertNull(MyInfoManager.getUserVO(ctx));
        assertTrue(events.contains(BaseRequest.NO_MEMBER));
        assertEquals("账号不存在或已注销", toast());

        // A release the server no longer serves: the dialog leads to AboutUsActivity.
        server.requireVersion(2);
        try {
            AppRequest.getCustomerServicePhone(main, null);
            await("the version dialog", () -> dialogText().contains("当前版本过低，请升级到最新版本后使用"));
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.requireVersion(1);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> record(Collection<Map<String, Object>> records, String key, String value) {
        // The server adds records from its own threads, so the collection is copied under its lock
        // and the copy is searched.
        synchronized (records) {
            for (Map<String, Object> r : new ArrayList<>(records)) if (value.equals(r.get(key))) return r;
        }
        return null;
    }

    /** Runs a request and waits for its callback: {result name, body}. */
    private static String[] call(Consumer<OnXHttpHandlerCallBack> request) throws Exception {
        // Slot 0 holds the result name and slot 1 the body; null in slot 0 means no answer yet.
        String[] out = new String[2];
        request.accept((result, content) -> {
            // The body is stored before the result name because the wait ends as soon as slot 0 is
            // set.
            out[1] = content;
            out[0] = result.name();
        });
        await("the answer", () -> out[0] != null);
        return out;
    }

    /** Image code, then SMS code for the scene, as the server printed them. */
    private String smsCode(String mobile, String scene) throws Exception {
        // The image code is tied to a uuid, which is fetched first.
        String uuid = JSONTools.getValueByKey(call(cb -> GetImgVerifyRequest.getUuid(ctx, cb))[1], "uuid");
        boolean[] fetched = new boolean[1];
        // Downloading the picture makes the server generate the code and print it, which printed()
        // then reads.
        GetImgVerifyRequest.getImgVerify("https://api.example/check/genCheckCode", uuid, new GetImgVerifyRequest.MyCallBack() {
            @Override public void onFailure(int errorCode) { }
            @Override public void onResponse(okhttp3.ResponseBody responseBody) { fetched[0] = true; }
        });
        await("the captcha picture", () -> fetched[0]);
        String img = printed("captcha " + uuid + " = (\\w+)");
        assertEquals(Result.SUCCESS.name(), call(cb -> GetSmsCodeRequest.load(ctx, mobile, scene, uuid, img, cb))[0]);
        // With scene register the pattern matches "SMS to <mobile> (register): <digits>"; with an
        // empty scene the parenthesised part is left out.
        return printed("SMS to " + mobile + (scene.isEmpty() ? "" : " \\(" + scene + "\\)") + ": (\\d+)");
    }

    private void register(String mobile, String password) throws Exception {
        // RegisterRequest takes only the code, so the mobile and password are stored locally first
        // for it to read.
        String code = smsCode(mobile, "register");
        MyInfoManager.setLocalID(ctx, mobile);
        MyInfoManager.setLocalPassword(ctx, password);
        String[] r = call(cb -> RegisterRequest.register(ctx, code, cb));
        // On failure the assertion message shows the response body.
        assertEquals(r[1], Result.SUCCESS.name(), r[0]);
        // Stores the new member as the logged-in user, as a completed sign-up would.
        MyInfoManager.setUser(ctx, JSON.parseObject(JSONTools.getValueByKey(r[1], "result"), UserVO.class));
    }

    /** Another phone logs in to the account: its own session key, its own device code. */
    private void otherDeviceLogin(String mobile, String password) throws Exception {
        // The second device gets its own key under its own device code.
        String key = JSONTools.getValueByKey(post("/service/check/key", "deviceCode=other-phone"), "result");
        // The Des3 key is global, so the app's key is saved and restored around encoding the
        // second device's password.
        String kept = Des3.getSecretKey();
        Des3.setSecretKey(key);
        String encoded = new Des3().encode(password);
        Des3.setSecretKey(kept);
        // The encoded password is URL-encoded so the form body carries it intact.
        String answer = post("/service/login", "deviceCode=other-phone&mobile=" + mobile + "&password=" + URLEncoder.encode(encoded, "UTF-8"));
        // The answer must have no error field; otherwise the answer itself is the failure message.
        assertNull(answer, JSONTools.getValueByKey(answer, "error", false));
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        // Writing a body makes this a POST with the form as its content.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the first token the whole response.
            return in.useDelimiter("\\A").next();
        }
    }

    /** The app's toasts carry their text in their own TextView. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Falls back to Robolectric's recorded text when the toast has no TextView of its own.
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns empty text when no dialog is showing, so the await conditions can call
        // contains() safely.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static void click(View root, String text) {
        // Unlike the shared click helper, this one clicks every TextView whose text matches, shown
        // or not, and never climbs to a clickable parent.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * Walks the cause chain to its innermost exception, where the exit status message is found.
     */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        return e;
    }
}
