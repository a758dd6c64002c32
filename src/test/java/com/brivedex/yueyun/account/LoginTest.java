/*
 * Drives the sign-in screens under Robolectric: password and SMS-code login, QQ sign-in followed
 * by binding a mobile, registration, password reset, and each screen's input checks. Each test
 * starts activities, fills the views held by the screen's private "uiDesigner" object and clicks
 * its buttons. It then checks the outcome in the state that MyInfoManager reports, in the
 * finishing flag of the activity, or in the toast text. Scenarios that create an account each use
 * their own mobile number, so they do not collide with each other or with the demo account.
 */
package com.brivedex.yueyun.account;

import android.content.Intent;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.BindMobileActivity;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.RegisterActivity;
import com.brivedex.yueyun.activity.ResetPasswordActivity;
import com.brivedex.yueyun.activity.designer.BindMobileActivityDesigner;
import com.brivedex.yueyun.activity.designer.LoginActivityDesigner;
import com.brivedex.yueyun.activity.designer.RegisterActivityDesigner;
import com.brivedex.yueyun.activity.designer.ResetPasswordActivityDesigner;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.layout.bindmobileactivitylayout.designer.BindMobileActivityLayoutDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.tools.CheckMobileTools;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    /**
     * Reads the private "uiDesigner" field through the generic field helper; a wrong type shows up
     * as a ClassCastException where the result is assigned.
     */
    private static LoginActivityDesigner ui(LoginActivity a) throws Exception {
        return field(a, "uiDesigner");
    }

    @Test
    public void a2_loginWithPassword() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Tab 4 holds R.id.frg_my_portrait; with no user signed in, clicking it must start
        // LoginActivity, which the assertion below checks.
        main.select(4);
        idle(200);
        main.findViewById(R.id.frg_my_portrait).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue; it is then passed to
        // start so LoginActivity receives the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, next);
        LoginActivityDesigner ui = ui(login);
        // One click on loginTypeTv switches the screen's login mode, and its label then reads
        // "验证码登录"; the phone and password fields are filled only after this switch.
        ui.loginTypeTv.performClick();
        assertEquals("验证码登录", ui.loginTypeTv.getText().toString());
        ui.phoneEt.setText(DEMO_MOBILE);
        ui.pwdEt.setText(DEMO_PASSWORD);
        ui.loginInTv.performClick();
        // Polls through the application context rather than the activity, because the check must
        // keep working while the login screen finishes.
        await("logged in", () -> MyInfoManager.getUserVO(RuntimeEnvironment.getApplication()) != null);
        assertTrue(login.isFinishing());
        assertEquals(DEMO_MOBILE, MyInfoManager.getUserVO(login).getMobile());
    }

    @Test
    public void a3_loginWithSmsCode() throws Exception {
        String mobile = "13700000003";
        register(mobile, "Abc12345#");
        // After this, the account exists on the server but no one is signed in, so the SMS-code
        // path creates the session.
        loggedOut();
        LoginActivity login = start(LoginActivity.class);
        LoginActivityDesigner ui = ui(login);
        ui.phoneEt.setText(mobile);
        ui.imgVerifyEt.setText(captcha(login));
        // The countdown label starting with "重新获取(" is the sign that the code request went out;
        // the SMS code is only read after it appears.
        idle(1000);
        ui.getVerifyTv.performClick();
        await("countdown", () -> ui.getVerifyTv.getText().toString().startsWith("重新获取("));
        // The second argument of sms is empty for the login, bind and closing flows and
        // "logrepass" for the reset flows.
        ui.verifyEt.setText(sms(mobile, ""));
        ui.loginInTv.performClick();
        await("logged in", () -> login.isFinishing());
        assertEquals(mobile, MyInfoManager.getUserVO(login).getMobile());
        // An SMS-code login must leave in place the password that the earlier registration stored.
        assertEquals("Abc12345#", MyInfoManager.getLocalPassword(login));
    }

    /** What the sign-in services hand over, given to the login screen as their callbacks do. */
    private static void thirdLogin(LoginActivity login) throws Exception {
        // loginByThird is private, so it is called reflectively with the same arguments the
        // sign-in callback would pass. The map carries only "openid", and the openid is fixed, so
        // both calls in a4 sign in as the same QQ identity.
        java.lang.reflect.Method m = LoginActivity.class.getDeclaredMethod("loginByThird", SHARE_MEDIA.class, java.util.Map.class);
        m.setAccessible(true);
        m.invoke(login, SHARE_MEDIA.QQ, java.util.Collections.singletonMap("openid", "qq-openid-0004"));
    }

    @Test
    public void a4_bindMobileAfterThirdPartyLogin() throws Exception {
        String mobile = "13700000004";
        LoginActivity login = start(LoginActivity.class);
        thirdLogin(login);
        // peekNextStartedActivity leaves the intent queued; the next line removes it with
        // getNextStartedActivity.
        await("bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindMobileActivity bind = start(BindMobileActivity.class, shadowOf(login).getNextStartedActivity());
        // The bind screen nests its designers: the activity's designer holds a layout, and that
        // layout has its own uiDesigner with the input views.
        BindMobileActivityLayoutDesigner ui = ((BindMobileActivityDesigner) field(bind, "uiDesigner")).layout.uiDesigner;
        ui.mobileInputLayout.uiDesigner.editText.setText(mobile);
        ui.imgCodeInputLayout.uiDesigner.editText.setText(captcha(bind));
        ui.getVerificationCodeButton.performClick();
        ui.smsCodeInputLayout.uiDesigner.editText.setText(sms(mobile, ""));
        ui.loginButton.performClick();
        await("bound and logged in", () -> bind.isFinishing());
        assertEquals(mobile, MyInfoManager.getUserVO(bind).getMobile());

        // Because the openid matches the first call, this second QQ sign-in must go straight to
        // the account bound above, with no bind screen: the user appears and the login screen
        // finishes.
        loggedOut();
        LoginActivity again = start(LoginActivity.class);
        thirdLogin(again);
        await("QQ login of the bound account", () -> MyInfoManager.getUserVO(again) != null);
        assertEquals(mobile, MyInfoManager.getUserVO(again).getMobile());
        assertTrue(again.isFinishing());
    }

    @Test
    public void a5_register() throws Exception {
        String mobile = "13700000005";
        RegisterActivity activity = register(mobile, "Reg#2024ok");
        assertTrue(activity.isFinishing());
        assertEquals(mobile, MyInfoManager.getUserVO(activity).getMobile());
        // After registration the stored local ID equals the mobile number itself.
        assertEquals(mobile, MyInfoManager.getLocalID(activity));
    }

    @Test
    public void a6_resetPassword() throws Exception {
        String mobile = "13700000006";
        register(mobile, "Old#pass1");
        loggedOut();
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        ResetPasswordActivityDesigner ui = field(reset, "uiDesigner");
        ui.mobileLayout.uiDesigner.editText.setText(mobile);
        ui.imgCodeLayout.uiDesigner.editText.setText(captcha(reset));
        ui.getCodeTextView.performClick();
        ui.codeLayout.uiDesigner.editText.setText(sms(mobile, "logrepass"));
        ui.newPassLayout.uiDesigner.editText.setText("New#pass2");
        ui.repeatPassLayout.uiDesigner.editText.setText("New#pass2");
        ui.resetTextView.performClick();
        awaitToast("重置成功");
        login(mobile, "New#pass2");
        assertEquals(mobile, MyInfoManager.getUserVO(reset).getMobile());
    }

    @Test
    public void mobileRule() {
        // An 11-digit number starting with 1 passes. Ten digits, a leading 2, a trailing letter or
        // an empty string each fail.
        assertTrue(CheckMobileTools.isMobile("13800138000"));
        assertFalse(CheckMobileTools.isMobile("1380013800"));
        assertFalse(CheckMobileTools.isMobile("23800138000"));
        assertFalse(CheckMobileTools.isMobile("1380013800a"));
        assertFalse(CheckMobileTools.isMobile(""));
    }

    @Test
    public void loginScreenChecksItsFieldsAndShowsTheServersAnswer() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        LoginActivityDesigner ui = ui(login);
        ui.loginTypeTv.performClick();
        ui.loginInTv.performClick();
        assertEquals("手机号码不能为空", toast());
        ui.phoneEt.setText("12345");
        ui.loginInTv.performClick();
        assertEquals("请输入正确的手机号码", toast());
        ui.phoneEt.setText(DEMO_MOBILE);
        ui.loginInTv.performClick();
        assertEquals("密码不能为空", toast());
        ui.pwdEt.setText("Wrong#pass1");
        ui.loginInTv.performClick();
        awaitToast("账号或密码错误");
        assertNull(MyInfoManager.getUserVO(login));
        // After a failed request the button label is back to "登录" and no user is stored.
        assertEquals("登录", ui.loginInTv.getText().toString());
    }

    @Test
    public void registerScreenChecksPasswordAndAgreement() throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        RegisterActivityDesigner ui = field(activity, "uiDesigner");
        ui.registerTextView.performClick();
        assertEquals("请输入手机号码", toast());
        ui.mobileLayout.uiDesigner.editText.setText("13700000099");
        ui.getCodeTextView.performClick();
        assertEquals("图片验证码不能为空", toast());
        ui.codeLayout.uiDesigner.editText.setText("123456");
        ui.passLayout.uiDesigner.editText.setText("Ab1#");
        ui.registerTextView.performClick();
        assertEquals("密码长度需8~20位", toast());
        ui.passLayout.uiDesigner.editText.setText("Abcd1234");
        ui.registerTextView.performClick();
        assertEquals("密码至少1个字母，1个数字和1个特殊字符", toast());
        ui.passLayout.uiDesigner.editText.setText("Abcd1234#");
        ui.registerTextView.performClick();
        assertEquals("您未同意用户注册协议", toast());
        ui.mobileLayout.uiDesigner.editText.setText(DEMO_MOBILE);
        ui.imgLayout.uiDesigner.editText.setText(captcha(activity));
        ui.getCodeTextView.performClick();
        awaitToast("该手机号已注册，请直接登录");
    }

    @Test
    public void resetScreenNeedsTheSameNewPasswordTwice() throws Exception {
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        ResetPasswordActivityDesigner ui = field(reset, "uiDesigner");
        ui.codeLayout.uiDesigner.editText.setText("12345");
        ui.resetTextView.performClick();
        assertEquals("请输入正确的短信验证码", toast());
        ui.codeLayout.uiDesigner.editText.setText("123456");
        ui.newPassLayout.uiDesigner.editText.setText("New#pass2");
        ui.repeatPassLayout.uiDesigner.editText.setText("New#pass3");
        ui.resetTextView.performClick();
        assertEquals("两次密码不一样", toast());
    }

    @Test
    public void failedResetKeepsTheStoredLogin() throws Exception {
        String mobile = "13700000016";
        register(mobile, "Old#pass1");
        // No loggedOut here, so the session and the credentials stored by register are still
        // present when the reset fails.
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        ResetPasswordActivityDesigner ui = field(reset, "uiDesigner");
        ui.mobileLayout.uiDesigner.editText.setText(mobile);
        ui.imgCodeLayout.uiDesigner.editText.setText(captcha(reset));
        ui.getCodeTextView.performClick();
        // Picks a code sure to differ from the real one: if sms returns "000000" the test types
        // "111111", otherwise it types "000000".
        ui.codeLayout.uiDesigner.editText.setText("000000".equals(sms(mobile, "logrepass")) ? "111111" : "000000");
        ui.newPassLayout.uiDesigner.editText.setText("New#pass2");
        ui.repeatPassLayout.uiDesigner.editText.setText("New#pass2");
        ui.resetTextView.performClick();
        awaitToast("验证码错误");
        // A rejected reset must not change the stored ID or the stored old password.
        assertEquals(mobile, MyInfoManager.getLocalID(reset));
        assertEquals("Old#pass1", MyInfoManager.getLocalPassword(reset));
    }
}
