/*
 * Binds the login screen's widgets from the inflated layout for the screen's logic to use. These
 * include the phone, image code, SMS code and password fields, their buttons, and three containers
 * for the different login modes. The one view built in code, the third-party login block, is
 * appended to the outer LinearLayout in getWidgets, so it appears after every child from the
 * layout. setWidgets only sets up the top bar, with no title and a close icon.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.LoginActivitySmsLoginLayout;
import com.brivedex.yueyun.layout.ThirdPartyLoginLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class LoginActivityDesigner extends ActivityDesigner {

    // 外围容器
    private LinearLayout layout;

    // 顶部栏
    public XTopBar topBar;

    // 手机号
    public EditText phoneEt;

    /**
     * Input for the image verification code; getImgVerifyIv next to it shows the image.
     */
    public EditText imgVerifyEt;
    public ImageView getImgVerifyIv;

    // 验证码登陆的验证码
    public EditText verifyEt;

    // 获取验证码
    public TextView getVerifyTv;

    // 密码登陆的密码
    public EditText pwdEt;

    // 密码登陆的忘记密码
    public TextView forgetPwdTv;

    // 登陆按钮
    public TextView loginInTv;

    // 注册
    public TextView loginTypeTv;
    public TextView registTv;

    /**
     * The image toggled to show or hide the password characters.
     */
    public ImageView showHidePwd;

    // 第三方登陆
    public ThirdPartyLoginLayout thirdLogin;

    // 当前登陆方式
    public FrameLayout loginByVerifyFl;
    public FrameLayout loginByImgVerifyFl;
    public RelativeLayout loginByPwdRl;


    public LoginActivitySmsLoginLayout smsLoginLayout;


    @Override
    protected void getWidgets() {

        // The outer container must be looked up first, because the third-party block is added to
        // it at the end of this method.
        layout = (LinearLayout)designer.getViewById(R.id.act_login_ll);
        topBar = (XTopBar)designer.getViewById(R.id.activity_login_topbar);
        phoneEt = (EditText)designer.getViewById(R.id.act_login_phone_et);
        imgVerifyEt = (EditText)designer.getViewById(R.id.act_login_img_verify_et);
        getImgVerifyIv = (ImageView)designer.getViewById(R.id.act_login_img_get_verify_iv);
        verifyEt = (EditText)designer.getViewById(R.id.act_login_verify_et);
        getVerifyTv = (TextView)designer.getViewById(R.id.act_login_get_verify_tv);
        pwdEt = (EditText)designer.getViewById(R.id.act_login_pwd_et);
        forgetPwdTv = (TextView)designer.getViewById(R.id.act_login_forget_pwd_tv);
        loginInTv = (TextView)designer.getViewById(R.id.act_login_btn_in_tv);
        loginTypeTv = (TextView)designer.getViewById(R.id.act_login_type_tv);
        registTv = (TextView)designer.getViewById(R.id.act_login_regist_tv);
        showHidePwd = (ImageView)designer.getViewById(R.id.act_login_show_or_hide_pwd);

        loginByImgVerifyFl = (FrameLayout)designer.getViewById(R.id.act_login_by_img_verify_fl);
        loginByVerifyFl = (FrameLayout)designer.getViewById(R.id.act_login_by_verify_fl);
        loginByPwdRl = (RelativeLayout)designer.getViewById(R.id.act_login_by_pwd_rl);

        thirdLogin = new ThirdPartyLoginLayout(context);
        // addView on a LinearLayout appends, so this block sits below all views defined in the
        // layout file.
        layout.addView(thirdLogin);
        // Centered, with a top offset of 1 percent of the screen height and a width of 70 percent
        // of the screen. For example, 1920 by 1080 gives 19.2 and 756.
        thirdLogin.initialize(XPxArea.Definition.CENTER,
                screenH * 0.01,
                screenW * 0.7,
                XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void setWidgets() {

        // An empty title and a close icon, so the bar shows only that icon.
        XTopBar2Tools
                .initializeFullScreen(
                        context,
                        topBar,
                        "",
                        R.mipmap.login_close_2x);
    }

    @Override
    protected void design(Intent intent) {

    }
}
