/*
 * Runs a phone-number login screen with two modes: SMS code (the default) and password, plus
 * sign-in through social platforms and an Alipay helper. On opening, a uuid is fetched and then
 * used to download an image captcha. That uuid and the typed captcha are required before an SMS
 * code can be requested. A successful SMS request starts a 60-second resend countdown, ticked by a
 * Timer and applied on the main thread through a Handler. The screen closes through
 * gotoMainActivity or the back key, which post LOGIN_SUCCESS or LOGIN_FAIL on EventBus and then
 * finish.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Preconditions;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.LoginActivityDesigner;
import com.brivedex.yueyun.layout.ThirdPartyLoginLayout;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.ThirdManager;
import com.brivedex.yueyun.request.GetImgVerifyRequest;
import com.brivedex.yueyun.request.GetSmsCodeRequest;
import com.brivedex.yueyun.request.LoadSessionIDRequest;
import com.brivedex.yueyun.request.LoginRequest;
import com.brivedex.yueyun.request.ThirdLoginRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.AlipayLoginTools;
import com.brivedex.yueyun.tools.CheckMobileTools;
import com.brivedex.yueyun.tools.CheckTextTools;
import com.brivedex.yueyun.tools.Des3;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ThirdLoginTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.vo.UserVO;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    private LoginActivityDesigner uiDesigner;
    /**
     * True while the password layout is showing and false in SMS-code mode, which is the starting
     * state. The login button reads it to choose between loginByPassword and loginByCode.
     */
    private boolean loginTypeOnTv = false;
    /**
     * Created in onCreate and replaced in countDown on each new countdown, because a cancelled
     * java.util.Timer cannot schedule more tasks. onDestroy cancels it.
     */
    private Timer timer;
    private Handler handler;
    /**
     * Seconds left before another SMS code may be requested. It is only changed inside Runnables
     * posted to handler, so every change happens on the main thread.
     */
    private int count;
    /**
     * Set when an SMS request starts and cleared when that request fails or the countdown ends.
     * The code here only writes it.
     */
    private boolean isGetCodeing;
    /**
     * Result strings posted on EventBus when this screen closes; listeners compare against these
     * constants.
     */
    public static final String LOGIN_SUCCESS = "LoginActivity_login_success";
    public static final String LOGIN_FAIL = "LoginActivity_login_fail";
    /**
     * Captcha session id from the getUuid response. It is sent with both the captcha image request
     * and the SMS code request, so the typed captcha is checked against the image fetched under
     * the same uuid. It is null until the first response arrives and is replaced on every refresh.
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        // The designer inflates the layout and returns its view holder; every listener below reads
        // views from uiDesigner, so this must run before addListener.
        uiDesigner = (LoginActivityDesigner) designer.design(this, R.layout.activity_login);
        timer = new Timer();
        handler = new Handler();
        count = 60;
        addListener();
        showRememberData();
        // Remember-password is switched on each time the screen opens; loginByCode turns it off,
        // and a successful session load after an SMS login turns it back on.
        ConfigManager.setRememberPassword(getApplicationContext(),true);
        // The captcha is fetched at once, so the image and uuid are ready before the user asks for
        // an SMS code.
        getImgVerify();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int pos) {
                // Position 0 of the top bar closes the screen as a failed login; any other
                // position opens registration and leaves this screen open.
                if(pos == 0) {
                    gotoMainActivity(false);
                    finish();
                } else {
                    gotoRegisterActivity();
                }
            }
        });
        uiDesigner.loginTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLoginWayByType();
            }
        });
        uiDesigner.showHidePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHidePwd();
            }
        });
        uiDesigner.getImgVerifyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh captcha comes with a new uuid, so text typed for the old image is
                // cleared and focus returns to the field.
                getImgVerify();
                uiDesigner.imgVerifyEt.setText("");
                uiDesigner.imgVerifyEt.requestFocus();
            }
        });
        uiDesigner.imgVerifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only restyles the get-code button: filled green once at least 4 characters
                // are typed, hollow outline otherwise. For example, "ab1" keeps it hollow.
                // requestSmsCode runs its own checks on click.
                if(s != null && s.length() >= 4) {
                    uiDesigner.getVerifyTv.setBackgroundResource(R.drawable.theme_green_corner_5);
                    uiDesigner.getVerifyTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_white));
                } else {
                    uiDesigner.getVerifyTv.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
                    uiDesigner.getVerifyTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.theme_green));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uiDesigner.getVerifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation happens inside requestSmsCode; the SMS field is cleared and focused
                // whether or not the request is actually sent.
                requestSmsCode(uiDesigner.phoneEt.getText().toString(),uiDesigner.imgVerifyEt.getText().toString());
                uiDesigner.verifyEt.setText("");
                uiDesigner.verifyEt.requestFocus();
            }
        });
        uiDesigner.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is styled solid only when the phone passes CheckMobileTools and
                // the SMS field holds at least 6 characters. This is styling alone; the button
                // stays clickable either way.
                if(s != null && CheckMobileTools.isMobile(uiDesigner.phoneEt.getText() + "")) {
                    if(uiDesigner.verifyEt.getText() != null && uiDesigner.verifyEt.getText().length() >= 6) {
                        uiDesigner.loginInTv.setBackgroundResource(R.drawable.theme_green_corner_5);
                    } else {
                        uiDesigner.loginInTv.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                    }
                } else {
                    uiDesigner.loginInTv.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uiDesigner.verifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher, so editing either field re-evaluates the same two
                // conditions for the login button style.
                if(s != null && s.length() >= 6) {
                    if(uiDesigner.phoneEt.getText() != null && CheckMobileTools.isMobile(uiDesigner.phoneEt.getText() + "")) {
                        uiDesigner.loginInTv.setBackgroundResource(R.drawable.theme_green_corner_5);
                    } else {
                        uiDesigner.loginInTv.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                    }
                } else {
                    uiDesigner.loginInTv.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uiDesigner.forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoResetPasswordActivity();
            }
        });
        uiDesigner.registTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRegisterActivity();
            }
        });
        uiDesigner.loginInTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current mode decides whether the password field or the SMS code field is
                // sent.
                if(loginTypeOnTv) {
                    loginByPassword(uiDesigner.phoneEt.getText().toString(),uiDesigner.pwdEt.getText().toString());
                } else {
                    loginByCode(uiDesigner.phoneEt.getText().toString(),uiDesigner.verifyEt.getText().toString());
                }
            }
        });
        uiDesigner.thirdLogin.setCallBack(new ThirdPartyLoginLayout.ThirdPartyLoginLayoutCallBack() {
            @Override
            public void click(final int code) {
                // Codes 0, 1 and 2 from the third-party row are interpreted in accredit.
                accredit(code);
            }
        });
    }

    private void getImgVerify() {
        // There are two chained requests: the uuid comes first, then the image. If the first
        // fails, nothing is shown, and uuid keeps its previous value.
        GetImgVerifyRequest.getUuid(getApplicationContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if(result == XHttpHandler.Result.SUCCESS) {
                    // uuid is stored before the image is requested, so a later SMS request uses it
                    // even if the image download fails.
                    uuid = JSONTools.getValueByKey(response,"uuid");
                    GetImgVerifyRequest.getImgVerify("https://api.example/check/genCheckCode", uuid, new GetImgVerifyRequest.MyCallBack() {
                        @Override
                        public void onFailure(int errorCode) {
                            // The image callbacks touch views and toasts only through
                            // runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastTools.show(getApplicationContext(), "获取图片验证码失败，请重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(ResponseBody body) {
                            long contentLength = Preconditions.checkNotNull(body).contentLength();
                            InputStream stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
                            // If decoding fails, or an IOException is thrown, bitmap stays null,
                            // and setImageBitmap(null) leaves the captcha view empty.
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeStream(stream);
                                stream.close();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A final copy is needed because the anonymous Runnable cannot capture
                            // the reassigned local.
                            final Bitmap finalBitmap = bitmap;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uiDesigner.getImgVerifyIv.setImageBitmap(finalBitmap);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Switches between the two layouts; the captcha row appears only in SMS mode. The label always
     * names the mode the user can switch to.
     */
    private void changeLoginWayByType() {
        if(loginTypeOnTv) {
            uiDesigner.loginByImgVerifyFl.setVisibility(View.VISIBLE);
            uiDesigner.loginByPwdRl.setVisibility(View.GONE);
            uiDesigner.loginByVerifyFl.setVisibility(View.VISIBLE);
            uiDesigner.loginTypeTv.setText("密码登录");
            loginTypeOnTv = false;
        } else {
            uiDesigner.loginByImgVerifyFl.setVisibility(View.GONE);
            uiDesigner.loginByPwdRl.setVisibility(View.VISIBLE);
            uiDesigner.loginByVerifyFl.setVisibility(View.GONE);
            uiDesigner.loginTypeTv.setText("验证码登录");
            loginTypeOnTv = true;
        }
    }

    private void showHidePwd() {
        // Changing the input type can move the cursor, so the position is saved here and restored
        // at the end.
        int pos = uiDesigner.pwdEt.getSelectionStart();
        // Any input type other than the exact hidden-password combination, including the
        // visible-password one, is treated as visible and switched to hidden.
        if(uiDesigner.pwdEt.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {//隐藏密码
            uiDesigner.pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            uiDesigner.showHidePwd.setImageResource(R.mipmap.hide_pwd);
        } else {//显示密码
            uiDesigner.pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            uiDesigner.showHidePwd.setImageResource(R.mipmap.show_pwd);
        }
        uiDesigner.pwdEt.setSelection(pos);
    }

    private void loginByPassword(String phone, String pwd) {
        // Checks run in this order: an empty phone, then a bad phone format, then an empty
        // password. The first failure shows a toast and stops.
        if(phone == null || phone.length() == 0) {
            ToastTools.show(this, "手机号码不能为空");
            return;
        }
        if(!CheckMobileTools.isMobile(phone)) {
            ToastTools.show(this, "请输入正确的手机号码");
            return;
        }
        if(pwd == null || pwd.length() == 0) {
            ToastTools.show(this, "密码不能为空");
            return;
        }
        // The credentials are stored through MyInfoManager rather than passed on; login(null) then
        // takes the password branch in login.
        MyInfoManager.setLocalID(this,phone);
        MyInfoManager.setLocalPassword(this,pwd);
        login(null);
    }

    private void loginByCode(String phone, String verify) {
        if(phone == null || phone.length() == 0) {
            ToastTools.show(this, "手机号码不能为空");
            return;
        }
        if(verify == null || verify.length() == 0) {
            ToastTools.show(this, "短信验证码不能为空");
            return;
        }
        // The code must be at least 6 characters and pass checkNumOrWord. For example, "12345" is
        // rejected for length.
        if(verify.length() < 6 || !CheckTextTools.checkNumOrWord(verify)) {
            ToastTools.show(this, "请输入正确的短信验证码");
            return;
        }
        MyInfoManager.setLocalID(this,phone);
        // SMS login clears the stored password and turns remember-password off. login restores
        // both after the session id loads.
        MyInfoManager.setLocalPassword(this,null);
        ConfigManager.setRememberPassword(getApplicationContext(),false);
        showRememberData();
        login(verify);
    }

    private void accredit(int code) {
        //0-QQ登录，1-微信登录，2-支付宝登录
        if(code == 0) {
            accreditThree(SHARE_MEDIA.QQ);
        } else if(code == 1) {
            accreditThree(SHARE_MEDIA.WEIXIN);
        } else if(code == 2) {
            // Code 2 goes through AlipayLoginTools instead of the share SDK. A successful result
            // is wrapped as a one-entry map under "user_id" for loginByThird, and a failure is
            // ignored.
            AlipayLoginTools.login(this, new AlipayLoginTools.AlipayLoginToolsCallBack() {
                @Override
                public void finish(boolean isSuccess, String userID) {
                    if(isSuccess) {
                        Map<String,String> book = new HashMap<>();
                        book.put("user_id",userID);
                        loginByThird(SHARE_MEDIA.ALIPAY,book);
                    }
                }
            });
        }
    }

    /**
     * This is step one of social sign-in: authorisation. The map it returns is not used; on
     * completion, getThreeInfo fetches the profile, and that profile map is what is sent. Errors
     * and cancels are only logged.
     */
    private void accreditThree(final SHARE_MEDIA sm) {
        ThirdLoginTools.bindThree(LoginActivity.this, sm, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                getThreeInfo(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                XLog.i("绑定失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                XLog.i("取消绑定：" + i);
            }
        });
    }

    private void getThreeInfo(final SHARE_MEDIA sm) {
        ThirdLoginTools.getThreeInfo(LoginActivity.this, sm, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                loginByThird(share_media, map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                XLog.i("获取"+share_media.toString()+"信息失败："+throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                XLog.i("取消获取：" + i);
            }
        });
    }

    private void loginByThird(SHARE_MEDIA sm, Map<String, String> map) {
        // Maps the platform to the type code saved in ThirdManager. SINA is accepted here even
        // though accredit never produces it. An unmapped platform leaves type empty and stops with
        // a toast.
        String type = "";
        if(sm == SHARE_MEDIA.QQ) {
            type = "qq";
        } else if(sm == SHARE_MEDIA.WEIXIN) {
            type = "wx";
        } else if(sm == SHARE_MEDIA.SINA) {
            type = "wb";
        } else if(sm == SHARE_MEDIA.ALIPAY) {
            type = "ali";
        }
        if(type.length() == 0) {
            ToastTools.show(getApplicationContext(), "请选择登录方式");
            return;
        }
        // Type and map are saved through ThirdManager before the request; ThirdLoginRequest.login
        // itself receives only the context and callback.
        ThirdManager.setType(this,type);
        ThirdManager.setMap(this,map);
        XLog.i("MAP："+map);
        ThirdLoginRequest.login(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if(result == XHttpHandler.Result.SUCCESS) {
                    // On success, the returned user is stored, its mobile becomes the local id,
                    // and its Des3-decoded password becomes the local password. This runs before
                    // the screen closes through gotoMainActivity(true).
                    UserVO userVO = JSON.parseObject(JSONTools.getValueByKey(response,"result"), UserVO.class);
                    MyInfoManager.setUser(getApplicationContext(),userVO);
                    MyInfoManager.setLocalID(getApplicationContext(), userVO.getMobile());
                    MyInfoManager.setLocalPassword(getApplicationContext(), new Des3().decode(userVO.getPassword()));
                    XLog.i("本地账号："+userVO.getMobile()+"-"+MyInfoManager.getLocalID(getApplicationContext()));
                    gotoMainActivity(true);
                } else {
                    // Among failures, only an error containing "third.nobind" opens the
                    // bind-mobile screen; any other failure leaves this screen as it is.
                    if(JSONTools.getValueByKey(response,"error").contains("third.nobind")) {
                        gotoBindMobileActivity();
                    }
                }
            }
        });
    }

    private void login(final String verify) {
        // Disabling the button blocks a second submit while the request runs. Both branches of the
        // callback re-enable it and restore its label.
        uiDesigner.loginInTv.setText("正在登录...");
        uiDesigner.loginInTv.setEnabled(false);
        LoginRequest.login(this,verify,new OnXHttpHandlerCallBack(){
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if(result == XHttpHandler.Result.SUCCESS) {
                    UserVO vo = JSON.parseObject(JSONTools.getValueByKey(response,"result"),UserVO.class);
                    MyInfoManager.setUser(getApplicationContext(),vo);
                    // A non-null verify marks an SMS login, which needs a second request for the
                    // session id before the screen closes. Password login skips this step and
                    // closes at once.
                    if(verify != null) {
                        LoadSessionIDRequest.load(getApplicationContext(), new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String response) {
                                if(result == XHttpHandler.Result.SUCCESS) {
                                    // Order matters here: the session id is stored and then
                                    // installed as the Des3 secret key, and only after that is the
                                    // user's password decoded and saved. If the session load
                                    // fails, the screen stays open.
                                    ConfigManager.setSessionID(getApplicationContext(),JSONTools.getValueByKey(response,"result"));
                                    Des3.setSecretKey(ConfigManager.getSessionID(getApplicationContext()));
                                    MyInfoManager.setLocalPassword(getApplicationContext(), new Des3().decode(MyInfoManager.getUserVO(getApplicationContext()).getPassword()));
                                    ConfigManager.setRememberPassword(getApplicationContext(),true);
                                    gotoMainActivity(true);
                                }
                            }
                        });
                    } else {
                        gotoMainActivity(true);
                    }
                }
                uiDesigner.loginInTv.setText("登录");
                uiDesigner.loginInTv.setEnabled(true);
            }
        });
    }

    private void requestSmsCode(String phone, String imgVerify) {
        // Checks run in this order: an empty phone, then a bad format, then an empty captcha, then
        // a captcha shorter than 4 characters or failing checkNumOrWord.
        if(phone == null || phone.length() == 0) {
            ToastTools.show(this, "手机号码不能为空");
            return;
        }
        if(!CheckMobileTools.isMobile(phone)) {
            ToastTools.show(this, "请输入正确的手机号码");
            return;
        }
        if(imgVerify == null || imgVerify.length() == 0) {
            ToastTools.show(this, "图片验证码不能为空");
            return;
        }
        if(imgVerify.length() < 4 || !CheckTextTools.checkNumOrWord(imgVerify)) {
            ToastTools.show(this, "请输入正确的图片验证码");
            return;
        }
        isGetCodeing = true;
        // The button is disabled while the request runs, so only one SMS request can be sent at a
        // time.
        uiDesigner.getVerifyTv.setEnabled(false);
        uiDesigner.getVerifyTv.setText("正在获取");
        GetSmsCodeRequest.load(this, phone, "", uuid, imgVerify, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String response) {
                if(result == XHttpHandler.Result.SUCCESS) {
                    countDown();
                } else {
                    // After a failure the button is restored, and a new captcha and uuid are
                    // fetched. The captcha field is cleared because the old text no longer
                    // matches.
                    uiDesigner.getVerifyTv.setEnabled(true);
                    uiDesigner.getVerifyTv.setText("获取验证码");
                    getImgVerify();
                    uiDesigner.imgVerifyEt.setText("");
                    isGetCodeing = false;
                }
            }
        });
    }

    private void countDown() {
        // The Timer thread fires every 1000 ms after a 1 ms delay. Each tick only posts to
        // handler, so count and the views change on the main thread.
        TimerTask timerTask =new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        // For example, the first tick turns 60 into 59 and shows "(59)". After the
                        // 60th tick, count reaches 0: the timer is cancelled, count is reset to
                        // 60, and the button is re-enabled in filled style.
                        if(count <= 0) {
                            timer.cancel();
                            isGetCodeing = false;
                            count = 60;
                            uiDesigner.getVerifyTv.setEnabled(true);
                            uiDesigner.getVerifyTv.setText("获取验证码");
                            uiDesigner.getVerifyTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_white));
                            uiDesigner.getVerifyTv.setBackgroundResource(R.drawable.theme_green_corner_5);
                        } else {
                            uiDesigner.getVerifyTv.setEnabled(false);
                            uiDesigner.getVerifyTv.setText("重新获取("+count+")");
                            uiDesigner.getVerifyTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.hint_text_gray));
                            uiDesigner.getVerifyTv.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
                        }
                    }
                });
            }
        };
        // Any running countdown is stopped, and a new Timer is created, because scheduling on a
        // cancelled Timer throws IllegalStateException.
        if(timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask,1,1000);
    }

    private void gotoMainActivity(boolean isLoginSuccee) {
        // No activity is started here. The result string is posted on EventBus, and this screen
        // finishes.
        EventBus.getDefault().post(isLoginSuccee ? LoginActivity.LOGIN_SUCCESS: LoginActivity.LOGIN_FAIL);
        finish();
    }

    private void gotoRegisterActivity() {
        startActivity(new Intent(this,RegisterActivity.class));
    }

    private void gotoBindMobileActivity() {
        startActivity(new Intent(this,BindMobileActivity.class));
    }


    private void gotoResetPasswordActivity() {
        startActivity(new Intent(this,ResetPasswordActivity.class));
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // A "register_succee" string from the registration flow is treated as a successful login,
        // closing this screen with LOGIN_SUCCESS.
        if(object instanceof String) {
            String string = (String) object;
            if(string.equals("register_succee")) {
                gotoMainActivity(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the top bar's position 0: LOGIN_FAIL is posted and the screen
        // finishes.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction()== KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(LoginActivity.LOGIN_FAIL);
            LoginActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that its authorisation flow can deliver the
        // callbacks registered in accreditThree and getThreeInfo.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing handler messages stops pending countdown ticks from
        // touching views after the activity is destroyed.
        if(timer != null) {
            timer.cancel();
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void showRememberData() {
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows this to be called with a non-Activity context such as the
        // application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down hides the keyboard for the focused view, and the event is then
        // dispatched normally, so taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                KeyboardUtil.hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
