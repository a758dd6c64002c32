package com.brivedex.yueyun.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.layout.ItemMessageLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the profile job tests: the 我的 tab, clicks by text, what opened next. */
public abstract class ProfileTestSupport extends AppTestBase {

    /** The main screen with its 我的 tab shown. */
    protected static MainActivity myTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.select(4);
        await("我的 tab", () -> texts(main).contains("关于悦行"));
        return main;
    }

    /** Taps the shown view whose text is exactly the given one: its ItemMessageLayout row, or its nearest clickable parent. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in:\n" + texts(root), v);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof ItemMessageLayout) {
                ((ItemMessageLayout) p).uiDesigner.layout.performClick();
                return;
            }
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The intent of the activity the app started next, which must be the expected one. */
    protected static Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity the app started next, started for real. */
    protected static <T extends Activity> T next(Class<T> expected) {
        return start(expected, started(expected));
    }
}
