package com.brivedex.yueyun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.designer.LoginActivityDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yueyunserver.YueYunServer;

import static org.junit.Assert.assertTrue;

/**
 * Shared ground of the job tests: the backend replacement on loopback (the yueyun.server setting
 * points the app at it), a main looper that runs until the answer is in, and what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The demo member of the server's seed data. */
    public static final String DEMO_MOBILE = "13800138000";
    public static final String DEMO_PASSWORD = "Yueyun@2024";

    protected static YueYunServer server;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Each test class runs in a JVM of its own (surefire reuseForks=false): one server for it. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override public void write(int b) { out.write(b); synchronized (printed) { printed.write(b); } }
            }, true, "UTF-8"));
            server = YueYunServer.start(0);
            System.setProperty("yueyun.server", server.baseUrl());
        }
    }

    /**
     * The test's windows close with it, as they would with its process: a countdown of its screens
     * that still ticks then lays out nothing while the next test is being set up.
     */
    @After
    public void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : new ArrayList<>(windows.getWindowViews())) windows.removeView(view, true);
    }

    /** Runs the main looper until the condition holds; requests answer on background threads. */
    protected static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) return;
            assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets the main looper and the requests in flight run for a while. */
    protected static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The texts shown on screen below the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The last value the server printed for the pattern's group 1 (captcha and SMS codes). */
    protected static String printed(String regex) {
        String all;
        synchronized (printed) { all = new String(printed.toByteArray(), java.nio.charset.StandardCharsets.UTF_8); }
        // Whole lines only: the server may be half-way through printing the last one.
        all = all.substring(0, all.lastIndexOf('\n') + 1);
        Matcher m = Pattern.compile(regex).matcher(all);
        String last = null;
        while (m.find()) last = m.group(1);
        return last;
    }

    /** A private field of a screen, e.g. its designer ("uiDesigner"). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Logs in through the app's own login screen with mobile and password. */
    protected static void login(String mobile, String password) throws Exception {
        MyInfoManager.setUser(RuntimeEnvironment.getApplication(), null);
        LoginActivity activity = start(LoginActivity.class);
        LoginActivityDesigner ui = field(activity, "uiDesigner");
        ui.loginTypeTv.performClick();
        ui.phoneEt.setText(mobile);
        ui.pwdEt.setText(password);
        ui.loginInTv.performClick();
        await("login of " + mobile, () -> MyInfoManager.getUserVO(RuntimeEnvironment.getApplication()) != null
                && mobile.equals(MyInfoManager.getUserVO(RuntimeEnvironment.getApplication()).getMobile()));
    }
}
