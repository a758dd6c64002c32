/*
 * Lets the user sign in with a mobile number and an SMS code, after solving an image captcha.
 * onCreate builds the UI, wires the listeners and fetches a captcha in two steps: first a uuid,
 * then the image for that uuid, which is decoded and shown. Asking for an SMS code sends the
 * mobile, the uuid and the typed captcha. Success starts a 60-second countdown, driven by a Timer
 * whose ticks are posted to a main-thread Handler, and failure fetches a fresh captcha. Binding
 * checks the inputs, stores the mobile as the local ID, logs in with the code, saves the returned
 * user, posts REGISTER_SUCCESS on EventBus and finishes. isGetCodeing and count are shared by the
 * listener, the SMS callback and the countdown.
 */
package com.brivedex.yueyun.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Preconditions;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.BindMobileActivityDesigner;
import com.brivedex.yueyun.layout.bindmobileactivitylayout.BindMobileActivityLayout;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.GetImgVerifyRequest;
import com.brivedex.yueyun.request.GetSmsCodeRequest;
import com.brivedex.yueyun.request.LoginRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CheckMobileTools;
import com.brivedex.yueyun.tools.CheckTextTools;
import com.brivedex.yueyun.tools.Des3;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.UserVO;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity {


    /**
     * Payload posted on the default EventBus by bindMobileSuccess after a successful login; the
     * string value itself is what gets delivered.
     */
    public static final String REGISTER_SUCCESS = "register_succee";
    /**
     * Seconds left in the SMS countdown. It is set to 60 in onCreate and again when the countdown
     * reaches zero, and it drops by one on each main-thread tick.
     */
    private int count;
    /**
     * Replaced by countDown on every start, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private Timer timer;
    /**
     * Created on the main thread in onCreate, so runnables posted from the Timer's background
     * thread run on the UI thread.
     */
    private Handler handler;
    /**
     * Set when an SMS request starts and cleared only when that request fails or the countdown
     * ends. While it is set, getSmsCode taps are ignored.
     */
    private boolean isGetCodeing;
    /**
     * Captcha session id from getUuid. getImgVerify uses it for the image request and
     * requestSmsCode sends it with the SMS request, so both refer to the same captcha.
     */
    private String uuid;
    private BindMobileActivityDesigner uiDesigner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (BindMobileActivityDesigner) designer.design(this, R.layout.activity_bindmobile);
        timer = new Timer();
        handler = new Handler();
        count = 60;
        addListener();
        // Loads the first captcha. requestSmsCode needs the uuid that this call sets.
        getImgVerify();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int i) {
                finish();
            }
        });
        uiDesigner.layout.setCallBack(new BindMobileActivityLayout.BindMobileActivityLayoutCallBack() {
            @Override
            public void getSmsCode(String mobile) {
                // The captcha text is read straight from its field. The SMS field is cleared and
                // focused even when requestSmsCode rejects the input.
                if (!isGetCodeing) {
                    requestSmsCode(mobile, uiDesigner.layout.uiDesigner.imgCodeInputLayout.uiDesigner.editText.getText().toString());
                    uiDesigner.layout.uiDesigner.smsCodeInputLayout.uiDesigner.editText.setText("");
                    uiDesigner.layout.uiDesigner.smsCodeInputLayout.uiDesigner.editText.requestFocus();
                }
            }
            @Override
            public void bind(String mobile, String smsCode) {
                // loginByCode checks both values before any network call is made.
                loginByCode(mobile, smsCode);
            }
        });
        uiDesigner.layout.uiDesigner.imgCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                用于刷新验证码
                getImgVerify();
                // A new image is requested, so the old typed captcha no longer applies and is
                // cleared.
                uiDesigner.layout.uiDesigner.imgCodeInputLayout.uiDesigner.editText.setText("");
                uiDesigner.layout.uiDesigner.imgCodeInputLayout.uiDesigner.editText.requestFocus();
            }
        });
        uiDesigner.layout.uiDesigner.mobileInputLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button looks active only when the mobile is valid and the SMS field
                // holds at least 6 characters. The SMS watcher below runs the same check, so the
                // button reflects both fields whichever one changes. Only the background is
                // changed here.
                if (s != null && CheckMobileTools.isMobile(s+"") &&
                        (uiDesigner.layout.uiDesigner.smsCodeInputLayout.uiDesigner.editText.getText() != null &&
                        uiDesigner.layout.uiDesigner.smsCodeInputLayout.uiDesigner.editText.getText().length() >= 6)) {
                    uiDesigner.layout.uiDesigner.loginButton.setBackgroundResource(R.drawable.theme_green_corner_5);
                } else {
                    uiDesigner.layout.uiDesigner.loginButton.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        uiDesigner.layout.uiDesigner.smsCodeInputLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the mobile watcher's check from the SMS field's side, so the button
                // style stays consistent whichever field was edited last.
                if (s != null && s.length() >= 6 &&
                        (uiDesigner.layout.uiDesigner.mobileInputLayout.uiDesigner.editText.getText() != null &&
                        CheckMobileTools.isMobile(uiDesigner.layout.uiDesigner.mobileInputLayout.uiDesigner.editText.getText()+""))) {
                    uiDesigner.layout.uiDesigner.loginButton.setBackgroundResource(R.drawable.theme_green_corner_5);
                } else {
                    uiDesigner.layout.uiDesigner.loginButton.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        uiDesigner.layout.uiDesigner.imgCodeInputLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Highlights the get-code button once the captcha has 4 or more characters, which
                // matches the minimum length requestSmsCode accepts. During a countdown, the next
                // tick restyles the button to grey again.
                if (s != null &&
                        s.length() >= 4) {
                    uiDesigner.layout.uiDesigner.getVerificationCodeButton.setBackgroundResource(R.drawable.theme_green_corner_5);
                    uiDesigner.layout.uiDesigner.getVerificationCodeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_white));
                } else {
                    uiDesigner.layout.uiDesigner.getVerificationCodeButton.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
                    uiDesigner.layout.uiDesigner.getVerificationCodeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取图片验证码的方法
     */
    private void getImgVerify() {
        // Step one returns JSON holding "uuid". The image is requested only when this step
        // succeeds; on failure no toast is shown and the old image stays.
        GetImgVerifyRequest.getUuid(getApplicationContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String flag) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    uuid = JSONTools.getValueByKey(flag, "uuid");
                    // Fetches the image for the new uuid from the captcha host. Both callbacks
                    // switch to the UI thread with runOnUiThread before they toast or touch views.
                    GetImgVerifyRequest.getImgVerify(
                            "https://captcha-host.example/check/genCheckCode",
                            uuid,
                            new GetImgVerifyRequest.MyCallBack() {

                                @Override
                                public void onFailure(int errorCode) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastTools.show(getApplicationContext(), "获取图片验证码失败，请重试");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(ResponseBody body) {
                                    // checkNotNull throws if the body is null. Glide's
                                    // ContentLengthInputStream wraps the byte stream with the
                                    // declared content length.
                                    long contentLength = Preconditions.checkNotNull(body).contentLength();
                                    InputStream is = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
                                    Bitmap bm = null;
                                    try {
                                        // decodeStream returns null for data that is not an image.
                                        // A null bitmap passed to setImageBitmap clears the view.
                                        bm = BitmapFactory.decodeStream(is);
                                        is.close();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    final Bitmap finalBm = bm;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uiDesigner.layout.uiDesigner.imgCodeIv.setImageBitmap(finalBm);
                                        }
                                    });
                                }
                            }
                    );
                }
            }
        });
    }

    private void requestSmsCode(String mobile, String verificationCode) {
        // Checks run in order: empty mobile, invalid mobile, empty captcha, then captcha of length
        // 4 or more made of digits or letters. Each failure shows its own toast and sends nothing.
        // For example, "ab1" has only 3 characters and falls to the final toast.
        if (mobile == null || mobile.length() == 0) {
            ToastTools.show(this, "手机号码不能为空");
        } else if (!CheckMobileTools.isMobile(mobile)) {
            ToastTools.show(this, "请输入正确的手机号码");
        } else if (verificationCode == null || verificationCode.length() == 0) {
            ToastTools.show(this, "图片验证码不能为空");
        } else if (verificationCode.length() >= 4 && CheckTextTools.checkNumOrWord(verificationCode)) {
            // Set before the request, so further taps are ignored while it is in flight.
            isGetCodeing = true;
            uiDesigner.layout.loadCodeing(true, "正在获取");
            GetSmsCodeRequest.load(this, mobile, "", uuid, verificationCode, new OnXHttpHandlerCallBack() {
                @Override
                public void complete(XHttpHandler.Result result, String flag) {
                    if (result == XHttpHandler.Result.SUCCESS) {
                        // isGetCodeing stays true, so the countdown keeps the button locked until
                        // it finishes.
                        countDown();
                    } else {
                        // On failure the button is unlocked, a new captcha is fetched and the
                        // captcha field is cleared, so the next attempt uses a fresh uuid and
                        // image.
                        uiDesigner.layout.loadCodeing(false, "获取验证码");
                        isGetCodeing = false;
                        getImgVerify();
                        uiDesigner.layout.uiDesigner.imgCodeInputLayout.uiDesigner.editText.setText("");
                    }
                }
            });
        } else {
            ToastTools.show(this, "请输入正确的图片验证码");
        }
    }

    /**
     * Each TimerTask run happens on the Timer thread but only posts work to handler, so count and
     * the views change only on the main thread. The first tick comes after 1 ms and then every
     * 1000 ms. Starting from 60, the label shows 59 at once and count reaches 0 about 59 seconds
     * later, when everything resets to 60 and the button is re-enabled.
     */
    private void countDown() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        if (count <= 0) {
                            // Stops further ticks. The next countDown call creates a new Timer.
                            timer.cancel();
                            isGetCodeing = false;
                            count = 60;
                            uiDesigner.layout.loadCodeing(false, "获取验证码");
                            uiDesigner.layout.uiDesigner.getVerificationCodeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_white));
                            uiDesigner.layout.uiDesigner.getVerificationCodeButton.setBackgroundResource(R.drawable.theme_green_corner_5);
                        } else {
                            uiDesigner.layout.loadCodeing(true, "重新获取(" + count + ")");
                            uiDesigner.layout.uiDesigner.getVerificationCodeButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.hint_text_gray));
                            uiDesigner.layout.uiDesigner.getVerificationCodeButton.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
                        }
                    }
                });
            }
        };
        // Cancels any earlier Timer so two countdowns never decrement count together, then makes a
        // new one, since a cancelled Timer cannot be reused.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 1, 1000);
    }

    private void loginByCode(String mobile, String smsCode) {
        // Same check order as requestSmsCode, except the code needs at least 6 digits or letters.
        // Before logging in, the mobile is stored as the local ID, the saved password is cleared
        // and remember-password is turned off; login turns it back on if it succeeds.
        if (mobile == null || mobile.length() == 0) {
            ToastTools.show(this, "手机号码不能为空");
        } else if (!CheckMobileTools.isMobile(mobile)) {
            ToastTools.show(this, "请输入正确的手机号码");
        } else if (smsCode == null || smsCode.length() == 0) {
            ToastTools.show(this, "短信验证码不能为空");
        } else if (smsCode.length() >= 6 && CheckTextTools.checkNumOrWord(smsCode)) {
            MyInfoManager.setLocalID(this, mobile);
            MyInfoManager.setLocalPassword(this, null);
            ConfigManager.setRememberPassword(getApplicationContext(), false);
            login(smsCode);
        } else {
            ToastTools.show(this, "请输入正确的短信验证码");
        }
    }

    /**
     * The loading state is cleared after both success and failure. Only the SMS code is passed to
     * LoginRequest.
     */
    private void login(String code) {
        uiDesigner.layout.loading(true);
        LoginRequest.login(this, code, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String flag) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Parses the response's "result" into a UserVO and stores it. Its password is
                    // then read back, decoded with Des3, saved as the local password, and
                    // remember-password is enabled. code is never null on this path, because
                    // loginByCode rejects a null code.
                    MyInfoManager.setUser(
                            getApplicationContext(),
                            JSON.parseObject(
                                    JSONTools.getValueByKey(flag, "result"),
                                    UserVO.class
                            )
                    );
                    if (code != null) {
                        MyInfoManager.setLocalPassword(
                                getApplicationContext(),
                                new Des3()
                                        .decode(MyInfoManager.getUserVO(getApplicationContext()).getPassword())
                        );
                        ConfigManager.setRememberPassword(getApplicationContext(), true);
                    }
                    bindMobileSuccess();
                }
                uiDesigner.layout.loading(false);
            }
        });
    }

    private void bindMobileSuccess() {
        // Posts before finishing, so subscribers get the event while this activity is still
        // closing.
        EventBus.getDefault().post(REGISTER_SUCCESS);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer keeps ticks from posting UI work after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every touch-down the keyboard is hidden for the focused view. The event is still
        // passed on as usual, so the tap reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                KeyboardUtil.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
