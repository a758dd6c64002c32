/*
 * Drives SelectPictureActivity against a fake media store and checks its picking rules: with
 * max_count 1 the done button counts selections up to that limit and ignores a second pick, and
 * pressing it posts the chosen pictures on EventBus and finishes the screen. MediaStoreProvider
 * answers every query with the same two rows and is registered under the media store's authority
 * before the activity is built. The test instance subscribes to the default bus only around the
 * final click, so it collects just that post.
 */
package com.brivedex.yueyun.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.brivedex.yueyun.activity.SelectPictureActivity;
import com.brivedex.yueyun.activity.designer.SelectPictureActivityDesigner;
import com.brivedex.yueyun.layout.PictureLayout;
import com.brivedex.yueyun.layout.designer.PictureLayoutDesigner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import asum.xframework.xmediaimgeselector.vo.ImageVO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picking pictures from the media store (H6). */
public class PicturesTest extends ContentTestBase {

    /** The device's media store: two pictures (path, name, modified). */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Returning true marks the provider as created.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection, arguments and sort: each query gets both rows, a.jpg
         * modified at 200, later than b.jpg at 100.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED});
            rows.addRow(new Object[]{"/sdcard/DCIM/Camera/a.jpg", "a.jpg", 200L});
            rows.addRow(new Object[]{"/sdcard/Pictures/b.jpg", "b.jpg", 100L});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Events received while subscribed; the first is the list the done button posted.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Takes any ArrayList posted on the default bus, but only while registered around the done
     * click.
     */
    @Subscribe
    public void onEvent(ArrayList<?> chosen) {
        posted.add(chosen);
    }

    @Test
    public void h6_pickAPictureFromTheMediaStore() throws Exception {
        // Registered before the activity is built, so the picker's query reaches these rows.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
                .putExtra("need_camera", false).putExtra("type", 2).putExtra("max_count", 1);
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
        SelectPictureActivityDesigner ui = field(picker, "uiDesigner");
        // Waits until the grid's adapter exists and holds both rows.
        await("the media store's pictures", () -> ui.gridView.getAdapter() != null && ui.gridView.getAdapter().getCount() == 2);
        assertTrue(texts(picker).contains("所有图片"));
        assertEquals("完成0/1", ui.completeButton.getText().toString());

        GridView grid = ui.gridView;
        // Builds the row for position 0 straight from the adapter instead of the laid-out grid;
        // position 0 is a.jpg, as the path check at the end confirms.
        PictureLayout first = (PictureLayout) grid.getAdapter().getView(0, null, grid);
        ((PictureLayoutDesigner) field(first, "uiDesigner")).selectLayout.performClick();
        assertEquals("完成1/1", ui.completeButton.getText().toString());
        PictureLayout second = (PictureLayout) grid.getAdapter().getView(1, null, grid);
        ((PictureLayoutDesigner) field(second, "uiDesigner")).selectLayout.performClick();
        assertEquals("完成1/1", ui.completeButton.getText().toString()); // no more than max_count

        // Registering only for the click keeps earlier posts out; finally unregisters even if the
        // click throws, so no subscriber stays on the shared bus.
        EventBus.getDefault().register(this);
        try {
            ui.completeButton.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The first post is the list; its first ImageVO is the one picked picture.
        assertEquals("/sdcard/DCIM/Camera/a.jpg", ((ImageVO) ((List<?>) posted.get(0)).get(0)).path);
        assertTrue(picker.isFinishing());
    }
}
