/*
 * Starts one activity of the app under Robolectric and prints what it shows, for the start command
 * run by Start. start() picks the activity from the start.activity property or from the package's
 * launcher entry, builds and resumes it, then runs the main looper for about five seconds. show()
 * then prints the screen's visible texts, any showing dialog, the latest toast and the next
 * started activity, and saves the drawn window as a PNG.
 */
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The host's part of the start command: not a test (no *Test name), run by {@link Start}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity");
        if (name == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Only activities of the app's own package with a MAIN/LAUNCHER filter match, because
            // of setPackage.
            List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // The first match wins; with no launcher activity, get(0) throws and the run fails
            // before anything starts.
            name = infos.get(0).activityInfo.name;
        }
        System.out.println("starting " + name);
        // LogoActivity's signature check ends the process with System.exit(0): say what it showed first.
        Thread exitHook = new Thread(() -> {
            // Runs only if the process ends while the hook is registered, so the toast shown just
            // before that exit still reaches the output.
            if (toastText() != null) System.out.println("== toast: " + toastText());
            System.out.println("exit");
        });
        Runtime.getRuntime().addShutdownHook(exitHook);
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        // setup() drives create, start, post-create, resume and visible, so the activity is on
        // screen before the looper is idled.
        Activity activity = controller.setup().get();
        // 50 rounds of 100 ms give delayed and posted main-thread work, such as Handler callbacks,
        // about five seconds of real time to run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Once start-up has survived, the hook is dropped so a normal end of the run prints no
        // extra toast and "exit" lines.
        Runtime.getRuntime().removeShutdownHook(exitHook);
        show(activity);
    }

    static void show(Activity activity) throws Exception {
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (toastText() != null) System.out.println("== toast: " + toastText());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("== started: " + next.getComponent());
        // An unlaid-out decor view reports 0 width or height; then a 1080 by 1920 bitmap is used
        // instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("start.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== png: " + file);
    }

    /** The latest toast's text; the app's toasts carry it in their own TextView. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast whose view is a plain TextView gives that view's text; any other toast falls
        // back to the shadow's recorded text.
        if (toast != null && toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are printed trimmed, and empty or whitespace-only ones are left out.
            if (text != null && text.toString().trim().length() > 0) System.out.println(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
