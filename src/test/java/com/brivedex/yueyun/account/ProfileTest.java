package com.brivedex.yueyun.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.AlterPasswordActivity;
import com.brivedex.yueyun.activity.BindingIdCardActivity;
import com.brivedex.yueyun.activity.ClosingAccountActivity;
import com.brivedex.yueyun.activity.ConfirmClosingAccountActivity;
import com.brivedex.yueyun.activity.RenameActivity;
import com.brivedex.yueyun.activity.SecurityCenterActivity;
import com.brivedex.yueyun.activity.UserSettingActivity;
import com.brivedex.yueyun.activity.designer.AlterPasswordActivityDesigner;
import com.brivedex.yueyun.activity.designer.RenameActivityDesigner;
import com.brivedex.yueyun.activity.designer.SecurityCenterActivityDesigner;
import com.brivedex.yueyun.activity.designer.UserSettingActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.layout.designer.InputLayoutDesigner;
import com.brivedex.yueyun.layout.bindingidcaractivity.designer.BindingIdCardActivityLayoutDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.teldedor.library.utils.IdCardCheckUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountTestBase {

    /**
     * idCardRule shows that this number passes the check, while changing its last character,
     * dropping it or altering "1231" to "1331" each makes it fail.
     */
    private static final String ID_CARD = "11010519491231002X";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen the activity started last, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the queued intent off Robolectric's list, fails with the source activity in the
        // message if nothing was started, and checks the target class before launching it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** A picture in the gallery (MediaStore), picked through the app's picker: 图片库, permissions, first cell. */
    private static void pickFromGallery(Activity activity, View opener) throws Exception {
        // nanoTime keeps file names distinct, so the two calls in b2 (front and back of the card)
        // write separate files.
        File pic = new File(app().getFilesDir(), "pic-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Any query to the MediaStore authority gets a one-row cursor whose DATA column is the
        // file just written, whatever the uri, projection or selection; the other operations do
        // nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{pic.getPath()});
                return c;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        opener.performClick();
        clickInDialog("图片库");
        // The int array starts as all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission the picker just asked for is reported as granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle(100);
        // The picker appears as the latest dialog; the first GridView in its view tree is the
        // image grid, and cell 0 is the only row the provider returns.
        GridView grid = (GridView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    /**
     * Depth-first and pre-order: returns the first view of the given type, the root included, or
     * null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static UserSettingActivityDesigner ui(UserSettingActivity a) throws Exception {
        return field(a, "uiDesigner");
    }

    @Test
    public void a8_logout() throws Exception {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.select(4);
        idle(300);
        // The RecyclerView is measured and laid out by hand at 1080x1920 so that view holders
        // exist; without this, findViewHolderForAdapterPosition returns null. Position 5 is the
        // entry that opens UserSettingActivity.
        RecyclerView menu = main.findViewById(R.id.frg_my_rv);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        UserSettingActivity setting = next(main, UserSettingActivity.class);
        ui(setting).logoutTextView.performClick();
        await("logged out", setting::isFinishing);
        // Logout finishes the settings screen with RESULT_OK and clears the user, the local ID and
        // the local password.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertNull(MyInfoManager.getUserVO(app()));
        assertNull(MyInfoManager.getLocalID(app()));
        assertNull(MyInfoManager.getLocalPassword(app()));
    }

    @Test
    public void a9_closeAccount() throws Exception {
        String mobile = "13700000009";
        register(mobile, "Close#me9");
        UserSettingActivity setting = start(UserSettingActivity.class);
        ui(setting).closingAccountLayout.performClick();
        ClosingAccountActivity notice = next(setting, ClosingAccountActivity.class);
        notice.findViewById(R.id.act_closing_account_confirm_tv).performClick();
        ConfirmClosingAccountActivity confirm = next(notice, ConfirmClosingAccountActivity.class);
        // The confirm screen shows the mobile masked: 13700000009 is shown as 137****0009, the
        // first three and last four digits.
        assertTrue(texts(confirm).contains("137****0009"));
        ((TextView) confirm.findViewById(R.id.act_confirm_closing_account_img_verify_et)).setText(captcha(confirm));
        confirm.findViewById(R.id.act_confirm_closing_account_get_verify_code_tv).performClick();
        ((TextView) confirm.findViewById(R.id.act_confirm_closing_account_verify_code_et)).setText(sms(mobile, ""));
        confirm.findViewById(R.id.act_confirm_closing_account_confirm_tv).performClick();
        // Closing the account clears the user and then leaves a dialog showing.
        await("account closed", () -> MyInfoManager.getUserVO(app()) == null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        login(DEMO_MOBILE, DEMO_PASSWORD);
    }

    @Test
    public void b1_editProfile() throws Exception {
        register("13700000011", "Name#me11");
        UserSettingActivity setting = start(UserSettingActivity.class);
        ui(setting).nameLayout.uiDesigner.layout.performClick();
        RenameActivity rename = next(setting, RenameActivity.class);
        RenameActivityDesigner r = field(rename, "uiDesigner");
        ((InputLayoutDesigner) field(r.inputLayout, "uiDesigner")).inputEditText.setText("小悦");
        r.saveTextView.performClick();
        await("renamed", rename::isFinishing);
        assertEquals("小悦", MyInfoManager.getUserVO(app()).getName());

        ui(setting).sexLayout.uiDesigner.layout.performClick();
        clickInDialog("女");
        // Choosing "女" in the dialog must store sex code 2.
        await("sex saved", () -> MyInfoManager.getUserVO(app()).getSex() == 2);

        pickFromGallery(setting, ui(setting).headLayout);
        await("avatar uploaded", () -> MyInfoManager.getUserVO(app()).getLogo() != null);
        // The stored logo must point under "/upload/logo". The settings screen is then opened
        // again to show that name and sex are read back from storage.
        assertTrue(MyInfoManager.getUserVO(app()).getLogo().contains("/upload/logo"));
        setting = start(UserSettingActivity.class);
        assertTrue(texts(setting).contains("小悦"));
        assertTrue(texts(setting).contains("女"));
    }

    @Test
    public void b2_realNameWithIdCard() throws Exception {
        register("13700000012", "Card#me12");
        UserSettingActivity setting = start(UserSettingActivity.class);
        ui(setting).bindingIdCarLayout.performClick();
        BindingIdCardActivity bind = next(setting, BindingIdCardActivity.class);
        // The screen loads member info into its private userVO; the fields are filled only after
        // that load.
        await("member info", () -> field(bind, "userVO") != null);
        BindingIdCardActivityLayoutDesigner ui = field(field(bind, "layout"), "uiDesigner");
        ui.nameEditText.setText("张三");
        ui.idCardEditText.setText(ID_CARD);
        pickFromGallery(bind, ui.idCardFrontPicLayout);
        pickFromGallery(bind, ui.idCardBackPicLayout);
        ui.submitTextView.performClick();
        awaitToast("身份证认证成功");
        assertTrue(bind.isFinishing());
        BindingIdCardActivity again = start(BindingIdCardActivity.class);
        await("bound data", () -> field(again, "userVO") != null);
        BindingIdCardActivityLayoutDesigner shown = field(field(again, "layout"), "uiDesigner");
        assertEquals(ID_CARD, shown.idCardEditText.getText().toString());
        // Once the card is bound, reopening shows the saved number and disables the name field.
        assertFalse(shown.nameEditText.isEnabled());
    }

    @Test
    public void b3_changePassword() throws Exception {
        String mobile = "13700000013";
        register(mobile, "Old#pass13");
        SecurityCenterActivity security = start(SecurityCenterActivity.class);
        ((SecurityCenterActivityDesigner) field(security, "uiDesigner")).resetPasswordLayout.uiDesigner.layout.performClick();
        AlterPasswordActivity alter = next(security, AlterPasswordActivity.class);
        AlterPasswordActivityDesigner ui = field(alter, "uiDesigner");
        ui.oldPasswordLayout.uiDesigner.editText.setText("Old#pass13");
        ui.newPasswordLayout.uiDesigner.editText.setText("New#pass13");
        ui.repeatPasswordLayout.uiDesigner.editText.setText("New#pass13");
        ui.resetTextView.performClick();
        // The change only counts once the new password works for a fresh login after logging out.
        awaitToast("修改成功");
        loggedOut();
        login(mobile, "New#pass13");
    }

    @Test
    public void idCardRule() {
        // Same cases as noted at ID_CARD: only the exact number passes.
        assertTrue(IdCardCheckUtils.check(ID_CARD));
        assertFalse(IdCardCheckUtils.check("110105194912310020"));
        assertFalse(IdCardCheckUtils.check("11010519491231002"));
        assertFalse(IdCardCheckUtils.check("110105194913310028"));
    }

    @Test
    public void profileScreensCheckTheirFields() throws Exception {
        register("13700000014", "Rule#me14");
        RenameActivity rename = start(RenameActivity.class);
        RenameActivityDesigner r = field(rename, "uiDesigner");
        ((InputLayoutDesigner) field(r.inputLayout, "uiDesigner")).inputEditText.setText("");
        r.saveTextView.performClick();
        assertEquals("昵称不能为空", toast());

        AlterPasswordActivity alter = start(AlterPasswordActivity.class);
        AlterPasswordActivityDesigner a = field(alter, "uiDesigner");
        a.oldPasswordLayout.uiDesigner.editText.setText("Wrong#old1");
        a.resetTextView.performClick();
        assertEquals("旧密码输入错误", toast());
        a.oldPasswordLayout.uiDesigner.editText.setText("Rule#me14");
        a.newPasswordLayout.uiDesigner.editText.setText("New#pass14");
        a.repeatPasswordLayout.uiDesigner.editText.setText("New#pass15");
        a.resetTextView.performClick();
        assertEquals("两次新密码不相同", toast());

        BindingIdCardActivity bind = start(BindingIdCardActivity.class);
        await("member info", () -> field(bind, "userVO") != null);
        BindingIdCardActivityLayoutDesigner b = field(field(bind, "layout"), "uiDesigner");
        b.submitTextView.performClick();
        assertEquals("姓名不能为空", toast());
        b.nameEditText.setText("张三");
        b.idCardEditText.setText("110105194912310020");
        b.submitTextView.performClick();
        assertEquals("请输入正确的证件号码", toast());
        b.idCardEditText.setText(ID_CARD);
        b.submitTextView.performClick();
        assertEquals("请选择身份证正面照片", toast());
    }

    @Test
    public void b4_securityReportSendsThePasswordWhole() throws Exception {
        register("13700000015", "Report#me15");
        SecurityCenterActivity security = start(SecurityCenterActivity.class);
        ((SecurityCenterActivityDesigner) field(security, "uiDesigner")).feedbackLayout.uiDesigner.layout.performClick();
        Intent web = shadowOf(security).getNextStartedActivity();
        assertEquals("Report#me15", Uri.parse(web.getStringExtra("url")).getQueryParameter("password"));
    }
}
