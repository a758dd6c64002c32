package com.brivedex.yueyun.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivedex.yueyun.AppTestBase;
import com.brivedex.yueyun.activity.RegisterActivity;
import com.brivedex.yueyun.activity.designer.RegisterActivityDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;

/** Helpers of the account tests: toasts, the codes the server prints, a member registered through the app. */
public abstract class AccountTestBase extends AppTestBase {

    /** The text of the last toast (ToastTools shows its text in the toast's own TextView). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView()).getText());
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) throws Exception {
        try {
            await("toast " + text, () -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + toast());
        }
    }

    /** The captcha the server drew for the screen's uuid (field "uuid"). */
    protected static String captcha(Object screen) throws Exception {
        await("captcha picture", () -> field(screen, "uuid") != null
                && printed("captcha " + field(screen, "uuid") + " = (\\w+)") != null);
        return printed("captcha " + field(screen, "uuid") + " = (\\w+)");
    }

    /** Waits for the SMS code the server sent to the mobile for the scene ("", "register", "logrepass"). */
    protected static String sms(String mobile, String scene) throws Exception {
        String regex = "SMS to " + mobile + (scene.isEmpty() ? "" : " \\(" + scene + "\\)") + ": (\\d+)";
        await("SMS to " + mobile, () -> printed(regex) != null);
        return printed(regex);
    }

    /** Each test starts logged out. */
    @Before
    public void loggedOut() {
        MyInfoManager.setUser(RuntimeEnvironment.getApplication(), null);
        MyInfoManager.setLocalID(RuntimeEnvironment.getApplication(), null);
        MyInfoManager.setLocalPassword(RuntimeEnvironment.getApplication(), null);
    }

    /** Registers a new member through RegisterActivity (captcha, SMS code, password, agreement). */
    protected static RegisterActivity register(String mobile, String password) throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        RegisterActivityDesigner ui = field(activity, "uiDesigner");
        ui.mobileLayout.uiDesigner.editText.setText(mobile);
        ui.imgLayout.uiDesigner.editText.setText(captcha(activity));
        ui.getCodeTextView.performClick();
        ui.codeLayout.uiDesigner.editText.setText(sms(mobile, "register"));
        ui.passLayout.uiDesigner.editText.setText(password);
        ui.contractLinLayout.performClick();
        ui.registerTextView.performClick();
        await("registration of " + mobile, () -> MyInfoManager.getUserVO(RuntimeEnvironment.getApplication()) != null);
        return activity;
    }

    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        (v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
    }

}
