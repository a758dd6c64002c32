/*
 * Runs the sign-up screen: the user types a phone number, solves an image captcha, requests an SMS
 * code, sets a password, ticks the agreement box and submits. onCreate builds the views, wires the
 * listeners, draws the checkbox and loads the first captcha. getImgVerify fetches a uuid and then
 * the image for it, and getCode sends that uuid with the typed image code to request an SMS.
 * countDown then locks the button for 60 seconds. Flags such as isGetCodeing, isResiger and
 * isLoadAgreementing block repeat clicks while a request is in flight. A successful register
 * stores the user, posts REGISTER_SUCCESS on EventBus and closes the screen.
 */
package com.brivedex.yueyun.activity;

import android.content.Intent;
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
import com.brivedex.yueyun.activity.designer.RegisterActivityDesigner;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.PromotionActivitysManager;
import com.brivedex.yueyun.request.AppRequest;
import com.brivedex.yueyun.request.GetImgVerifyRequest;
import com.brivedex.yueyun.request.GetSmsCodeRequest;
import com.brivedex.yueyun.request.LoadRegisterAgreementRequest;
import com.brivedex.yueyun.request.RegisterRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CheckMobileTools;
import com.brivedex.yueyun.tools.CheckTextTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.StringUtil;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.vo.PromotionActivityVO;
import com.brivedex.yueyun.vo.UserVO;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册Activity
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Holds the views that designer.design inflates in onCreate. Every listener reads from it, so
     * it must be assigned before addListener runs.
     */
    private RegisterActivityDesigner uiDesigner;

    /**
     * Replaced with a new Timer on each countdown and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Created in onCreate with no looper argument, so it is bound to the main thread. Timer ticks
     * post their view updates through it.
     */
    private Handler handler;
    /**
     * Seconds left on the SMS resend countdown. It starts at 60 and goes back to 60 when the
     * countdown ends.
     */
    private int count;                                                        //计数
    /**
     * True from the moment an SMS request is sent until the request fails or the countdown reaches
     * zero. While it is true, clicks on the get-code button are ignored.
     */
    private boolean isGetCodeing;                                            //是否正在获取验证码
    /**
     * Set just before the register request and cleared in its callback whatever the result, so
     * only one registration runs at a time.
     */
    private boolean isResiger;                                                //是否正在注册
    /**
     * Starts false, so the user must tap the agreement row once before register() will submit.
     */
    private boolean isAgree;                                                //是否同意协议

    /**
     * Shared by the agreement link and the privacy link, so while either document is loading,
     * neither link starts another request.
     */
    private boolean isLoadAgreementing;
    private ArrayList<PromotionActivityVO> promotionActivityVOs;            //营销活动列表
    /**
     * Comes from the first captcha step. It is sent with the SMS request so the server can match
     * the typed image code to the image it issued.
     */
    private String uuid;
    /**
     * Written only by getMobileRight(), so register() and getCode() read the value validated on
     * that same click.
     */
    private String mobile;

    /**
     * 注册成功的EventBus post 标牌
     */
    public static final String REGISTER_SUCCESS = "register_succee";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        // Must run before addListener, showContractData and getImgVerify, because all three touch
        // uiDesigner views.
        uiDesigner = (RegisterActivityDesigner) designer.design(this, R.layout.activity_register);
        timer = new Timer();
        handler = new Handler();
        count = 60;
        addListener();
        showContractData();
        // Loads a captcha as soon as the screen opens, so a uuid exists before the user can
        // request an SMS.
        getImgVerify();
    }

    private void addListener() {
        //返回监听
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int tag) {
                finish();
            }
        });

        //同意协议的选择框的监听
        uiDesigner.contractLinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement state and redraws the checkbox icon to match it.
                isAgree = !isAgree;
                showContractData();
            }
        });

        //获取验证码监听
        uiDesigner.getCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored while an SMS request or its countdown is running. Otherwise
                // the SMS code field is cleared and focused for the new code.
                if (!isGetCodeing) {
                    getCode();
                    uiDesigner.codeLayout.uiDesigner.editText.setText("");
                    uiDesigner.codeLayout.uiDesigner.editText.requestFocus();
                }
            }

        });

        //图片验证码文字监听（监听输入字数）
        uiDesigner.imgLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four characters is the same minimum that getCode() checks. At that length the
                // get-code button switches to its filled green style, and below it the button goes
                // back to the outline style.
                if (s != null && s.length() >= 4) {
                    uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
                    uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_white));
                } else {
                    uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
                    uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.theme_green));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //手机号码文字监听（监听输入字数）
        uiDesigner.mobileLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are checked here and again in the code watcher, because either field
                // may be the last one edited. For example, a valid number with a 5-character code
                // keeps the pale style, and a sixth character switches the button to solid green.
                if (s != null && CheckMobileTools.isMobile(s + "")
                        && uiDesigner.codeLayout.uiDesigner.editText.getText() != null
                        && uiDesigner.codeLayout.uiDesigner.editText.getText().length() >= 6) {
                    uiDesigner.registerTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
                } else {
                    uiDesigner.registerTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码文字监听（监听输入字数）
        uiDesigner.codeLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: the code must have at least 6 characters and the
                // phone field must hold a valid number.
                if (s != null && s.length() >= 6
                        && uiDesigner.mobileLayout.uiDesigner.editText.getText() != null
                        && CheckMobileTools.isMobile(uiDesigner.mobileLayout.uiDesigner.editText.getText() + "")) {
                    uiDesigner.registerTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
                } else {
                    uiDesigner.registerTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //注册监听
        uiDesigner.registerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // register() is skipped while an earlier submission is still waiting for its
                // callback.
                if (!isResiger) {
                    register();
                }
            }

        });

        //协议详情查看
        uiDesigner.contractDetailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoadAgreementing) {
                    loadRegisterAgreement();
                }
            }
        });

        uiDesigner.activity_register_contract_select_textview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same loading flag as the agreement link.
                if (!isLoadAgreementing) {
                    loadPrivacy();
                }
            }
        });
        //图片验证码刷新
        uiDesigner.imgVerifyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches a new uuid and image, then clears and focuses the input, since the old
                // text no longer matches the new image. There is no guard, so each tap starts a
                // new fetch.
                getImgVerify();
                uiDesigner.imgLayout.uiDesigner.editText.setText("");
                uiDesigner.imgLayout.uiDesigner.editText.requestFocus();
            }
        });
    }

    /**
     * 描述：显示是否同意协议
     */
    private void showContractData() {
        if (isAgree) {
            uiDesigner.selectImageView.setImageResource(R.mipmap.for_selected);
        } else {
            uiDesigner.selectImageView.setImageResource(R.mipmap.for_unselected);
        }
    }

    /**
     * 描述：注册  register
     */
    private void register() {
        // Reads and validates the phone number and also stores it in the mobile field. Every check
        // returns early after a toast, so only the first failing rule is shown.
        if (!getMobileRight()) return;

        String password = uiDesigner.passLayout.getInput();
        String code = uiDesigner.codeLayout.getInput();

        if (code == null || code.length() == 0) {
            ToastTools.show(this, "短信验证码不能为空");
            return;
        }
        // An SMS code needs at least 6 characters and must pass CheckTextTools.checkNumOrWord. For
        // example, "12345" is rejected for its length.
        if (code.length() < 6 || !CheckTextTools.checkNumOrWord(code)) {
            ToastTools.show(this, "请输入正确的短信验证码");
            return;
        }
        if (password == null || password.length() == 0) {
            ToastTools.show(this, "请输入密码");
            return;
        }
        // The accepted length is 8 to 20 characters inclusive: 7 and 21 are rejected, while 8 and
        // 20 pass.
        if (password.length() > 20 || password.length() < 8) {
            ToastTools.show(this, "密码长度需8~20位");
            return;
        }
        // When StringUtil.pwdOnlyLetterAndNum returns true, the password is rejected with the
        // letter, digit and special-character message.
        if (StringUtil.pwdOnlyLetterAndNum(password)) {
            ToastTools.show(this, "密码至少1个字母，1个数字和1个特殊字符");
            return;
        }
        // Agreement is checked last, so problems with the input fields are reported before a
        // missing tick.
        if (!isAgree) {
            ToastTools.show(this, "您未同意用户注册协议");
            return;
        }
        //标记正在注册
        isResiger = true;
        //记录手机号和密码
        MyInfoManager.setLocalID(this, mobile);
        // The phone number and password are saved locally before the request goes out, and the
        // request call itself is given only the SMS code.
        MyInfoManager.setLocalPassword(this, password);
        //注册请求
        uiDesigner.registerTextView.setText("正在注册，请稍后...");
        RegisterRequest.register(this, code, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String returnJson) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Reads the "result" object of the response as the user. The local ID is then
                    // reset to the mobile number the server returned.
                    UserVO userVO = JSON.parseObject(JSONTools.getValueByKey(returnJson, "result"), UserVO.class);       //获取用户信息
                    MyInfoManager.setUser(getApplicationContext(), userVO);
                    MyInfoManager.setLocalID(getApplicationContext(), userVO.getMobile());
                    XLog.i("本地账号：" + userVO.getMobile() + "-" + MyInfoManager.getLocalID(getApplicationContext()));
                    //营销活动列表
                    PromotionActivitysManager.setPromotionActivityVOs((ArrayList<PromotionActivityVO>) JSON.parseArray(JSONTools.getValueByKey(returnJson, "promotionActivitys"), PromotionActivityVO.class));
                    // This flag is set right after the promotion list is replaced from the
                    // response's "promotionActivitys" array.
                    PromotionActivitysManager.isRegister = true;
                    registerSuccess();
                }
                // Runs for every result, so a failed attempt restores the button label and allows
                // a new attempt.
                uiDesigner.registerTextView.setText("注册");
                isResiger = false;
            }
        });
    }

    /**
     * 预览注册协议
     */
    private void loadRegisterAgreement() {
        isLoadAgreementing = true;
        LoadRegisterAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String returnJson) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Title and body come from the "result" object's "title" and "value" keys and
                    // are handed to RTFActivity.
                    String rtf = JSONTools.getValueByKey(JSONTools.getValueByKey(returnJson, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(returnJson, "result"), "title");
                    gotoRTFActivity(rtf, title);
                }
                isLoadAgreementing = false;
            }
        });
    }

    /**
     * 预览隐私政策
     */
    private void loadPrivacy() {
        isLoadAgreementing = true;
        AppRequest.getPrivicyText(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String returnJson) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The privacy response body is passed through whole as the content, with a
                    // fixed title.
                    gotoRTFActivity(returnJson, "隐私权政策");
                }
                isLoadAgreementing = false;
            }
        });
    }

    /**
     * 获取图片验证码
     */
    private void getImgVerify() {
        // Two requests run one after the other: the first returns a uuid, and the second downloads
        // the image for that uuid. If the first fails, nothing further happens.
        GetImgVerifyRequest.getUuid(this.getApplicationContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String finalValue) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Stored in a field so that getCode() can send it along with the typed image
                    // code.
                    uuid = JSONTools.getValueByKey(finalValue, "uuid");
                    GetImgVerifyRequest.getImgVerify("https://api.example/check/genCheckCode", uuid, new GetImgVerifyRequest.MyCallBack() {
                        @Override
                        public void onFailure(int code) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastTools.show(getApplicationContext(), "获取图片验证码失败，请重试");
                                }
                            });

                        }

                        @Override
                        public void onResponse(ResponseBody responseBody) {
                            // checkNotNull throws if the body is null. The body's declared length
                            // wraps the byte stream so the read can be checked against the
                            // expected size.
                            long length = Preconditions.checkNotNull(responseBody).contentLength();
                            InputStream inputStream = ContentLengthInputStream.obtain(
                                    responseBody.byteStream(), length);
                            Bitmap decoded = null;
                            try {
                                // BitmapFactory.decodeStream returns null when the bytes are not a
                                // decodable image, and that null is what reaches the ImageView.
                                decoded = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A final copy is needed so the Runnable below can capture the decoded
                            // bitmap. The view update runs through runOnUiThread.
                            final Bitmap bmp = decoded;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uiDesigner.imgVerifyIv.setImageBitmap(bmp);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // Revalidates the phone number and refreshes the mobile field before the SMS request uses
        // it.
        if (!getMobileRight()) return;

        // The image code must have at least 4 characters and pass checkNumOrWord, the same
        // threshold that styles the button.
        String picImgCode = uiDesigner.imgLayout.uiDesigner.editText.getText().toString();

        if (picImgCode == null || picImgCode.length() == 0) {
            ToastTools.show(this, "图片验证码不能为空");
            return;
        }
        if (picImgCode.length() < 4 || !CheckTextTools.checkNumOrWord(picImgCode)) {
            ToastTools.show(this, "请输入正确的图片验证码");
            return;
        }
        // The flag is set here by the caller, because getCodeing(true) only changes the label.
        isGetCodeing = true;
        getCodeing(true);
        GetSmsCodeRequest.load(this, mobile, "register", uuid, picImgCode, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String returnJson) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // Success starts the 60-second lock. Failure unlocks the button at once and
                    // loads a fresh captcha.
                    countDown();
                } else {
                    getCodeing(false);
                }
            }
        });

    }

    /**
     * 描述：验证手机号码
     * 返回：手机号码格式是否正确
     */
    private boolean getMobileRight() {
        // Both error branches show a toast and return false, so callers only need to stop on
        // false.
        mobile = uiDesigner.mobileLayout.getInput();
        if (mobile == null || mobile.length() == 0) {
            ToastTools.show(this, "请输入手机号码");
            return false;
        }
        if (!CheckMobileTools.isMobile(mobile)) {
            ToastTools.show(this, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 描述：是否正在获取验证码
     */
    private void getCodeing(boolean isTrue) {
        if (isTrue) {
            uiDesigner.getCodeTextView.setText("正在获取");
        } else {
            // This failure path clears the flag, restores the label, fetches a new captcha and
            // empties the image code field, since the old code is no longer usable.
            isGetCodeing = false;
            uiDesigner.getCodeTextView.setText("获取验证码");
            getImgVerify();
            uiDesigner.imgLayout.uiDesigner.editText.setText("");
        }
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // The TimerTask runs on the Timer's own thread, so each tick posts its work to the
        // main-thread handler before changing count or any views.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        // count starts at 60, and the first tick, about 1 ms after scheduling,
                        // shows "(59)". The 60th tick, about 59 seconds later, brings it to 0,
                        // which cancels the timer, resets count to 60 and re-enables the button.
                        if (count <= 0) {
                            timer.cancel();
                            isGetCodeing = false;
                            count = 60;
                            uiDesigner.getCodeTextView.setText("获取验证码");
                            uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
                            uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_white));
                        } else {
                            uiDesigner.getCodeTextView.setText("重新获取(" + count + ")");
                            uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
                            uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.hint_text_gray));
                        }
                    }
                });
            }
        };

        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is made for each
        // countdown.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The first tick comes after 1 ms and the rest follow every 1000 ms.
        timer.schedule(timerTask, 1, 1000);
    }

    /**
     * 描述：前去文件预览activity  gotoRTFActivity
     */
    private void gotoRTFActivity(String value, String title) {
        // The content and title extras are the keys RTFActivity receives.
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", value);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 描述：注册成功 registerSuccess
     */
    private void registerSuccess() {
        // Turns on the remember-password setting before the success event goes out and the screen
        // closes.
        ConfigManager.setRememberPassword(this, true);
        // Posts the constant string itself as the event, so subscribers for String events receive
        // it.
        EventBus.getDefault().post(REGISTER_SUCCESS);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks post updates for this destroyed screen.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On every finger-down, the keyboard is hidden from whichever view has focus.
            View v = getCurrentFocus();
            if (v != null) {
                KeyboardUtil.hideKeyboard(v);
            }
        }
        // The event is still dispatched normally, so the touched view receives the tap as usual.
        return super.dispatchTouchEvent(ev);
    }
}
