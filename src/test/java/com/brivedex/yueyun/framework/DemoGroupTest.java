/*
 * Starts each demo screen of the bundled UI framework, checks the text it builds, taps one control
 * and reads the resulting log entry through Robolectric's ShadowLog. The three static helpers are
 * also used by FrameworkTest: withText finds a view by its exact text, inner reaches the
 * RecyclerView inside an XRecyclerView, and logged scans the captured log. The media selector part
 * feeds results back through ShadowActivity, so the pick, crop and camera intents are taken in the
 * order the screen starts them.
 */
package com.brivedex.yueyun.framework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xarchitecture.test.XArchitectureTestActivity;
import asum.xframework.xarchitecture.test.designer.XArchitectureTestActivityDesigner;
import asum.xframework.xmaterialview.XMaterialViewTestActivity;
import asum.xframework.xmediaimgeselector.XMediaImageSelectorTestActivity;
import asum.xframework.xtopbar.XTopBarTestActivity;
import asum.xframework.xwidget.test.MainActivity;
import asum.xframework.xwidget.test.TestActivity;

import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.activity.MainHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job I: the framework's demo screens show what their code builds and answer a tap. */
public class DemoGroupTest extends AppTestBase {

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given one; contentEquals accepts any CharSequence, so styled text still matches. Returns
     * null when nothing matches, so a caller that clicks the result at once fails with
     * NullPointerException.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks only at direct children and returns the first RecyclerView; when there is none the
     * test fails with AssertionError instead of getting null.
     */
    static RecyclerView inner(ViewGroup xRecyclerView) {
        for (int i = 0; i < xRecyclerView.getChildCount(); i++) {
            if (xRecyclerView.getChildAt(i) instanceof RecyclerView) return (RecyclerView) xRecyclerView.getChildAt(i);
        }
        throw new AssertionError("no RecyclerView inside");
    }

    /**
     * True if any entry logged under the tag contains the text as a substring, so a prefix such as
     * "点击：{" matches a whole logged object.
     */
    static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(msg)) return true;
        return false;
    }

    @Test
    public void i_libraryDemoScreens() throws Exception {
        XArchitectureTestActivity architecture = start(XArchitectureTestActivity.class);
        XArchitectureTestActivityDesigner ui = field(architecture, "uiDesigner");
        // The rows are filled after start, hence the short idle before counting 30 items.
        idle(200);
        RecyclerView rows = inner(ui.recyclerView);
        assertEquals(30, rows.getAdapter().getItemCount());
        String shown = texts(architecture);
        assertTrue(shown, shown.contains("左边") && shown.contains("文本") && shown.contains("29sdfsdfsdfsdfsfdsfdsfd") && shown.contains("0标题"));
        // a tap on a row reaches the screen's presenter (type 15)
        withText(rows, "0sdfsdfsdfsdfsfdsfdsfd").performClick();
        assertTrue(logged("XLog", "点击：{"));

        XTopBarTestActivity topBar = start(XTopBarTestActivity.class);
        shown = texts(topBar);
        for (String item : new String[]{"测试标题", "左1", "左2", "右1", "右2"}) assertTrue(shown, shown.contains(item));
        // Tapping the last right-hand item logs its click under the demo's own tag; the test
        // expects index 4 for it.
        withText(topBar.getWindow().getDecorView(), "右2").performClick();
        assertTrue(logged("XTopBarTest", "点击：4"));

        MainActivity widget = start(MainActivity.class);
        widget.findViewById(asum.xframework.R.id.activity_xwidgettest_testview).performClick();
        // The widget demo passes the click to its activity as a message, which needs a short idle
        // before the log line appears.
        idle(100);
        assertTrue(logged("XLog", "Activity收到消息FirstView被点击"));

        LinearLayout stress = start(TestActivity.class).findViewById(asum.xframework.R.id.activity_xwidgettest2_content_layout);
        // The stress screen builds 1000 children; the last one's layout height is 400.
        assertEquals(1000, stress.getChildCount());
        assertEquals(400, stress.getChildAt(999).getLayoutParams().height);
        assertTrue(texts(start(XMaterialViewTestActivity.class)).contains("ceshi"));
        assertTrue(texts(start(MainHomeActivity.class)).contains("查询"));

        // gallery pick, then a 2:1 crop, then the cropped picture is shown
        XMediaImageSelectorTestActivity media = start(XMediaImageSelectorTestActivity.class);
        assertTrue(texts(media).contains("相册") && texts(media).contains("拍照"));
        ShadowActivity shadow = shadowOf(media);
        // Empties the queue of started activities so the permission request made at launch is not
        // taken for the gallery pick below.
        while (shadow.getNextStartedActivity() != null) { /* the storage permission request */ }
        withText(media.getWindow().getDecorView(), "相册").performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Handing back a picked image with RESULT_OK makes the screen start the crop at once,
        // which the next line takes.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // aspectX 2 is the 2 of the 2:1 ratio; the Uri in EXTRA_OUTPUT is where the crop writes,
        // and the success log names that same Uri.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(2, crop.intent.getIntExtra("aspectX", 0));
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result carries no data intent, yet the success log still names the Uri chosen
        // before the crop.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(logged("XLog", "是否成功：true：" + cropped));

        withText(media.getWindow().getDecorView(), "拍照").performClick();
        // The camera intent is the next one started for a result; its output Uri must use the
        // content scheme.
        Uri photo = shadow.getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("the camera writes through the app's FileProvider", "content", photo.getScheme());
    }
}
