/*
 * Checks the framework pieces the app's screens rest on: XPxArea placement, XRecyclerView paging
 * and pull-to-refresh, XHttpHandler result delivery, designer lookup through the uiDesigner field,
 * XCustomDialog callbacks and back-key handling, and XDataManager persistence. Layout checks
 * measure and lay out a 320 by 470 root with exact specs, so each expected pixel value follows
 * from the numbers handed to XPxArea. Several tests reach private or static state by reflection,
 * either to start from a known store or to run a hook Robolectric does not call. The HTTP test
 * changes the yueyun.server property and restores it in finally.
 */
package com.brivedex.yueyun.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xarchitecture.test.Test1Layout;
import asum.xframework.xarchitecture.test.TestXRecyclerViewItem;
import asum.xframework.xarchitecture.test.designer.Test1LayoutDesigner;
import asum.xframework.xdatamanager.manager.Ware;
import asum.xframework.xdatamanager.manager.XDataManager;
import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xrecyclerview.callback.OnXListViewCallBack;
import asum.xframework.xrecyclerview.item.demo.TestFooterView;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;

import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.designer.LoginActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.MainActivityHomeAdLayout;
import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeAdLayoutDesigner;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.request.AppRequest;
import com.brivedex.yueyun.vo.CityVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.brivedex.yueyun.framework.DemoGroupTest.inner;
import static com.brivedex.yueyun.framework.DemoGroupTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The framework rules the screens rest on. */
public class FrameworkTest extends AppTestBase {

    /**
     * Markers handed to XPxArea in place of a size or position, placed just under
     * Integer.MAX_VALUE: FILL equals it, WRAP is one below, CENTER three below, BOTTOM seven
     * below. The assertions show what each does: FILL takes the parent's full width, WRAP sizes to
     * the content, CENTER centres on its axis and BOTTOM aligns to the parent's bottom.
     */
    private static final double FILL = 2.147483647E9, WRAP = 2.147483646E9, CENTER = 2.147483644E9, BOTTOM = 2.14748364E9;

    /**
     * Exact 320 by 470 specs fix the root's size regardless of its content, and layout at the
     * origin makes the children's coordinates relative to 0,0.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }

    @Test
    public void xPxAreaSizingAndConnections() {
        Context c = RuntimeEnvironment.getApplication();
        RelativeLayout page = new RelativeLayout(c);
        View topBar = new View(c), centred = new TextView(c), below = new View(c), submit = new View(c),
                scroll = new View(c), left = new View(c), anchor = new View(c), bottom = new View(c);
        for (View v : new View[]{topBar, centred, below, submit, scroll, left, anchor, bottom}) page.addView(v);
        ((TextView) centred).setText("居中");
        new XPxArea(topBar).set(0, 0, FILL, 50);
        // Centred on both axes with wrapped width, so the expected left is (320 − width) / 2; a
        // width of 40 would put it at 140.
        new XPxArea(centred).set(CENTER, CENTER, WRAP);
        // topConnectBottom makes y a gap below topBar: 50 + 8 gives the top of 58 checked below.
        new XPxArea(below).topConnectBottom(topBar).set(0, 8, FILL, 30);
        // BOTTOM with a height of 40 puts the bar's top at 470 − 40 = 430.
        new XPxArea(submit).set(0, BOTTOM, FILL, 40);
        // Connected at both ends with no height given, the view stretches between them, from 50
        // down to 430.
        new XPxArea(scroll).topConnectBottom(topBar).bottomConnectTop(submit).set(0, 0, FILL);
        // Centred horizontally: (320 − 50) / 2 = 135 from the left, 100 down.
        new XPxArea(anchor).set(CENTER, 100, 50, 20);
        // rightConnectLeft makes x the gap to the anchor's left edge, so the right edge is 135 −
        // 10 = 125.
        new XPxArea(left).rightConnectLeft(anchor).set(10, CENTER, 30, 20);
        // Bottom tied to the submit bar's top: 430 − 6 gives a bottom of 424, while the left stays
        // at 12.
        new XPxArea(bottom).bottomConnectTop(submit).set(12, 6, 100, 20);
        layout(page);

        assertEquals(320, topBar.getWidth());
        assertEquals(50, topBar.getHeight());
        assertEquals((320 - centred.getWidth()) / 2, centred.getLeft());
        assertEquals((470 - centred.getHeight()) / 2, centred.getTop());
        assertTrue(centred.getWidth() > 0 && centred.getWidth() < 320);
        assertEquals(58, below.getTop());
        assertEquals(30, below.getHeight());
        assertEquals(430, submit.getTop());
        assertEquals(50, scroll.getTop());
        assertEquals(430, scroll.getBottom());
        // connected from the right: x is the gap to the anchor
        assertEquals(125, left.getRight());
        assertEquals(30, left.getWidth());
        // placed from the bottom only: y is the gap above the submit bar, x stays the left margin
        assertEquals(424, bottom.getBottom());
        assertEquals(12, bottom.getLeft());

        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        View row = new View(c), wrapped = new TextView(c);
        column.addView(row);
        column.addView(wrapped);
        ((TextView) wrapped).setText("文字");
        new XPxArea(row).set(0, 0, FILL, 400);
        // In the vertical LinearLayout y follows the previous child, 400 + 5 giving a top of 405,
        // while CENTER still centres across the 320 width.
        new XPxArea(wrapped).set(CENTER, 5, WRAP);
        layout(column);
        assertEquals(320, row.getWidth());
        assertEquals(400, row.getHeight());
        assertEquals(405, wrapped.getTop());
        assertEquals((320 - wrapped.getWidth()) / 2, wrapped.getLeft());
    }

    @Test
    public void xRecyclerViewRefreshLoadMoreAndFooter() throws Exception {
        // A bare activity hosts the list; the footer is initialized and every setting is made
        // before list.initialize.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(host);
        TestFooterView footer = new TestFooterView(host);
        footer.initialize();
        list.setPullDownRefreshEnable(true);
        list.setPullUpRefreshEnable(true);
        list.setItemClass(TestXRecyclerViewItem.class);
        list.setFooterView(footer);
        list.initialize();
        final List<String> calls = new ArrayList<>();
        list.setRecyclerViewCallBack(new OnXListViewCallBack() {
            @Override public void pullUpRefresh() { calls.add("up"); }
            @Override public void pullDownRefresh() { calls.add("down"); }
        });
        list.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override public void onClick(Object data, int flag) { calls.add("click " + data + " " + flag); }
            @Override public void onLongClick(Object data, int flag) { calls.add("long " + data + " " + flag); }
        });
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < 30; i++) data.add("行" + i);
        // The adapter count below is 31, one more than the 30 rows; the extra item is where the
        // footer text later shows.
        list.showData(data);
        host.setContentView(list, new FrameLayout.LayoutParams(320, 300));
        idle(100);
        RecyclerView rows = inner(list);
        assertEquals(31, rows.getAdapter().getItemCount());
        // Only the first rows fit in the 300 pixel high list, so the footer text is not on screen
        // yet.
        assertFalse(texts(list).contains("加载更多"));

        withText(rows, "行1").performClick();
        // The item callback gets the row's data and flag 0.
        assertEquals("click 行1 0", calls.remove(0));

        // scrollBy stops at the last item, so a huge value reaches the end; the footer then shows
        // and the load-more callback fires.
        rows.scrollBy(0, 100000);
        idle(100);
        assertTrue(texts(list), texts(list).contains("行29") && texts(list).contains("加载更多"));
        rows.scrollBy(0, 100);
        // The further scroll while still loading adds no second "up".
        assertEquals("[up]", calls.toString());  // once while loading
        for (int i = 30; i < 40; i++) data.add("行" + i);
        // showData with 40 rows ends the loading state, so reaching the new end fires "up" again.
        list.showData(data);
        idle(100);
        rows.scrollBy(0, 100000);
        idle(100);
        assertTrue(texts(list).contains("行39"));
        assertEquals("[up, up]", calls.toString());

        calls.clear();
        // Back to the top before the drag, so the gesture is taken as a pull-down and not as a
        // scroll.
        rows.scrollBy(0, -100000);
        idle(100);
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to 460 in 20 pixel steps, each timed later than the one before, then a
        // release; the 2 second idle lets the spinner's animation run.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 460; y += 20) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 460, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Robolectric runs the spinner's animation but not the view's end hook (View.onAnimationEnd)
        // that Android's drawing calls; SwipeRefreshLayout reports the refresh from that hook.
        View circle = field(list, "mCircleView");
        java.lang.reflect.Method end = circle.getClass().getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Called by reflection on mCircleView, a private field of the list; this turns the
        // finished animation into the pullDownRefresh callback.
        end.invoke(circle);
        assertEquals("[down]", calls.toString());
        assertTrue(list.isRefreshing());
        // Clears the refresh state so the spinner does not keep running after the test.
        list.setRefreshing(false);
    }

    @Test
    public void xHttpHandlerHandsTheResultToTheMainThread() throws Exception {
        // Robolectric runs the test on its main looper thread, so the callback's thread must be
        // this one.
        final Thread main = Thread.currentThread();
        // Result, json and calling thread, written by the callback and read after the await.
        final Object[] answer = new Object[3];
        Context c = RuntimeEnvironment.getApplication();
        AppRequest.getCustomerServicePhone(c, (result, json) -> { answer[0] = result; answer[1] = json; answer[2] = Thread.currentThread(); });
        await("server answer", () -> answer[0] != null);
        assertEquals(XHttpHandler.Result.SUCCESS, answer[0]);
        assertTrue(String.valueOf(answer[1]), String.valueOf(answer[1]).contains("020-55501234"));
        assertSame(main, answer[2]);

        // The property is pointed at port 1 on the loopback address, where the connection fails,
        // and put back in finally.
        String server = System.getProperty("yueyun.server");
        System.setProperty("yueyun.server", "http://127.0.0.1:1");
        try {
            // Cleared so the await waits for this new answer and not the earlier success.
            answer[0] = null;
            AppRequest.getCustomerServicePhone(c, (result, json) -> { answer[0] = result; answer[1] = json; answer[2] = Thread.currentThread(); });
            await("failure", () -> answer[0] != null);
            assertEquals(XHttpHandler.Result.FAIL, answer[0]);
            assertEquals("网络错误", answer[1]);
            assertSame(main, answer[2]);

            // With no active network the failure text becomes 无网络 instead of the 网络错误 of a failed
            // connection; this call does not record the thread.
            shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            answer[0] = null;
            AppRequest.getCustomerServicePhone(c, (result, json) -> { answer[0] = result; answer[1] = json; });
            await("failure offline", () -> answer[0] != null);
            assertEquals(XHttpHandler.Result.FAIL, answer[0]);
            assertEquals("无网络", answer[1]);
        } finally {
            System.setProperty("yueyun.server", server);
        }
    }

    @Test
    public void xDesignerFindsEachHostsDesigner() throws Exception {
        // The uiDesigner field holds exactly LoginActivityDesigner, not a subclass, and its phone
        // field is built and shown.
        LoginActivity login = start(LoginActivity.class);
        Object designer = field(login, "uiDesigner");
        assertEquals(LoginActivityDesigner.class, designer.getClass());
        assertTrue(((LoginActivityDesigner) designer).phoneEt.isShown());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A Test1Layout made by hand with null as its second argument; initialize builds its
        // designer, which points back at the layout and adds its recycler view directly to it.
        Test1Layout layout = new Test1Layout(host, null);
        layout.initialize();
        Test1LayoutDesigner layoutDesigner = field(layout, "uiDesigner");
        assertSame(layout, layoutDesigner.layout);
        assertSame(layout, layoutDesigner.recyclerView.getParent());

        MainActivityHomeAdLayout ad = new MainActivityHomeAdLayout(host);
        // The designer keeps the last two values as w and h (300 by 120), and 120 also becomes the
        // layout's own height param.
        ad.initialize(0.0, 10.0, 300.0, 120.0);
        MainActivityHomeAdLayoutDesigner adDesigner = field(ad, "uiDesigner");
        assertEquals(300.0, adDesigner.w, 0);
        assertEquals(120.0, adDesigner.h, 0);
        assertSame(ad, adDesigner.viewPager.getParent());
        assertEquals(120, ad.getLayoutParams().height);
    }

    @Test
    public void xCustomDialogCallsBackAndHonoursTheBackKey() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        // The callback receives the pressed button's flag and dismisses the dialog itself; tapping
        // 取消 gives flag 1.
        OperationDialog dialog = new OperationDialog(host, new OnCustomDialogCallBack() {
            @Override public void click(int flag, Object data, XCustomDialog d) { clicks.add(flag + ""); d.dismiss(); }
        }, false, 2, "提示", "确定退出？", "确定", "取消");
        dialog.show();
        // Lets the dialog's show finish on the main looper before its views are read.
        ShadowLooper.idleMainLooper();
        View root = dialog.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("确定退出？"));
        withText(root, "取消").performClick();
        assertEquals("[1]", clicks.toString());
        assertFalse(dialog.isShowing());

        // With back-key cancelling off, onBackPressed leaves the dialog up; once it is turned on,
        // the same call closes it.
        dialog.setCanceledOnBackKey(false);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.setCanceledOnBackKey(true);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // The second show reused the same instance, so it is still the latest dialog Robolectric
        // recorded.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void xDataManagerKeepsWaresAcrossARestart() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Field prefs = XDataManager.class.getDeclaredField("preferences");
        prefs.setAccessible(true);
        prefs.set(null, null);    // the store of this run's application
        XDataManager.initialize(c);
        CityVO city = new CityVO();
        city.setName("广州");
        city.setId(20);
        ArrayList<CityVO> cities = new ArrayList<>();
        cities.add(city);
        CityManager.setCitys(cities);
        // Both setters write through to the stored json that the SharedPreferences check below
        // reads.
        CityManager.setCityCode("020");

        // Ware keeps a static in-memory map in front of the stored json; clearing it forces the
        // next read to parse the stored text.
        Field memory = Ware.class.getDeclaredField("memory");
        memory.setAccessible(true);
        ((Map<String, Object>) memory.get(null)).clear();    // a new process: only the stored json is left
        // File x_data_manager, key city_manager, holding the city list as json text.
        SharedPreferences stored = c.getSharedPreferences("x_data_manager", Context.MODE_PRIVATE);
        assertTrue(stored.getString("city_manager", ""), stored.getString("city_manager", "").contains("广州"));

        // Read back from the json alone, name, id and code come out as saved.
        ArrayList<CityVO> back = CityManager.getCitys();
        assertEquals(1, back.size());
        assertEquals("广州", back.get(0).getName());
        assertEquals(20, back.get(0).getId());
        assertEquals("020", CityManager.getCityCode());

        CityManager.setCityCode(null);
        ((Map<String, Object>) memory.get(null)).clear();
        // With the code set to null and memory emptied, the getter returns "231" and not null.
        assertEquals("231", CityManager.getCityCode());     // the default once cleared
        // A ware that was never written reads as null.
        assertNull(XDataManager.<String>create("never_set", String.class).get());
    }
}
