/*
 * Drives account closure for the logged-in user, gated by an image code and then an SMS code. The
 * image code is fetched in two steps, a uuid request and then a download keyed by that uuid. The
 * stored uuid is sent with the typed image code to ask for an SMS code to the stored mobile. A
 * successful SMS request starts a 60-tick countdown; its Timer thread posts each tick to a
 * Handler, so the send button is updated on the UI thread. Confirm submits mobile and SMS code,
 * and a "success" reply shows a dialog and clears stored login data.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Preconditions;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.features.base.BaseActivity;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.ActivityLifecycleManage;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.ClosingAccountRequest;
import com.brivedex.yueyun.request.GetImgVerifyRequest;
import com.brivedex.yueyun.request.GetSmsCodeRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.statusBar.ImmersionBar;
import com.brivedex.yueyun.statusBar.ScreenAdaptive;
import com.brivedex.yueyun.statusBar.StatusBarUtil;
import com.brivedex.yueyun.tools.CheckTextTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.spann.SpannableStringUtils;
import com.brivedex.yueyun.tools.WindowsTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Name：账号注销页
 */
public class ConfirmClosingAccountActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.act_confirm_closing_account_verify_code_tip_tv)
    TextView act_confirm_closing_account_verify_code_tip_tv;
    @BindView(R.id.act_confirm_closing_account_line1_v)
    View act_confirm_closing_account_line1_v;
    @BindView(R.id.act_confirm_closing_account_img_verify_et)
    EditText act_confirm_closing_account_img_verify_et;
    @BindView(R.id.act_confirm_closing_account_img_get_verify_iv)
    ImageView act_confirm_closing_account_img_get_verify_iv;
    @BindView(R.id.act_confirm_closing_account_verify_code_et)
    EditText act_confirm_closing_account_verify_code_et;
    @BindView(R.id.act_confirm_closing_account_get_verify_code_tv)
    TextView act_confirm_closing_account_get_verify_code_tv;
    @BindView(R.id.act_confirm_closing_account_verify_tip_tv)
    TextView act_confirm_closing_account_verify_tip_tv;
    @BindView(R.id.act_confirm_closing_account_confirm_tv)
    TextView act_confirm_closing_account_confirm_tv;

    private ImmersionBar mStatusBar;
    private int count;//计时器起始值
    private boolean isGetCodeing;//是否处于正在获取验证码的状态
    private String phone;
    private String safeMobile;//隐藏中间四位的手机号
    private String uuid;//图片验证码对应的uuid
    private String code = "";//账号注销短信验证码
    private BaseDialog sucDlg;//成功弹窗
    /**
     * Replaced on every countdown because a cancelled Timer cannot schedule again; the one made in
     * onCreate keeps the field non-null for onDestroy's cancel even if no countdown ever ran.
     */
    private Timer timer;
    /**
     * Created on the UI thread in onCreate, so runnables posted to it run on the main looper;
     * countdown ticks depend on this to touch views.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        setContentView(R.layout.act_confirm_closing_account);

        ScreenAdaptive.resetDensity(this);
        // 沉浸式状态栏
        mStatusBar = ImmersionBar.with(this);
        mStatusBar.statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.bg_white)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        //设置titleBar顶部padding
        StatusBarUtil.fitsSystemWindows(title_bar);
        timer = new Timer();//定时任务
        handler = new Handler();
        count = 60;
        // Requires a stored user with a mobile number; the masking on the next line needs it to be
        // at least seven characters long.
        phone = MyInfoManager.getUserVO(getApplicationContext()).getMobile();
        // Keeps the first three characters and everything from index 7 on, e.g. 13800001234
        // becomes 138****1234, while a seven-character number gives its first three plus four
        // stars.
        safeMobile = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        act_confirm_closing_account_verify_code_tip_tv.setText(SpannableStringUtils.getBuilder("发送短信验证码至绑定手机号")
                .append(safeMobile)
                .setForegroundColor(ContextCompat.getColor(getApplicationContext(), R.color.text_orange))
                .append("请输入验证码以验证您的身份。").create());
        // The success dialog is built once here and reused when closure succeeds.
        initDlg();
        // Starts fetching the first image code at once; uuid stays null until that uuid request
        // succeeds.
        getImgVerify();
    }

    @Override
    protected void initView() {
        title_bar_title.setText("账号注销");
    }

    @Override
    protected void observeData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        act_confirm_closing_account_get_verify_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the image field holds, with validation left to requestSmsCode;
                // the SMS field is cleared and focused even when that validation rejects the
                // input.
                requestSmsCode(phone, act_confirm_closing_account_img_verify_et.getText().toString());
                act_confirm_closing_account_verify_code_et.setText("");
                act_confirm_closing_account_verify_code_et.requestFocus();
            }
        });

        act_confirm_closing_account_img_get_verify_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap fetches a new uuid and image, so the typed image code is cleared because
                // it belonged to the old image.
                getImgVerify();
                act_confirm_closing_account_img_verify_et.setText("");
                act_confirm_closing_account_img_verify_et.requestFocus();
            }
        });

        act_confirm_closing_account_verify_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At six or more characters the confirm button is only recolored; it stays
                // clickable below six, and the click handler repeats the length check.
                if (s != null && s.length() >= 6) {
                    act_confirm_closing_account_confirm_tv.setBackgroundResource(R.drawable.theme_green_corner_5);
                } else {
                    act_confirm_closing_account_confirm_tv.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        act_confirm_closing_account_img_verify_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four characters mark the image code as long enough: the send button turns filled
                // with white text, otherwise outlined with green text; taps are still allowed
                // below four.
                if (s != null && s.length() >= 4) {
                    act_confirm_closing_account_get_verify_code_tv.setBackgroundResource(R.drawable.theme_green_corner_5);
                    act_confirm_closing_account_get_verify_code_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_white));
                } else {
                    act_confirm_closing_account_get_verify_code_tv.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
                    act_confirm_closing_account_get_verify_code_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        act_confirm_closing_account_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the field's text to a String and keeps it in the code field for the
                // request below.
                code = act_confirm_closing_account_verify_code_et.getText() + "";
                if (code == null || code.length() == 0) {
                    ToastTools.show(getApplicationContext(), "短信验证码不能为空");
                    return;
                }
                // Needs six or more characters that also pass checkNumOrWord; e.g. "12345" fails
                // on length, and the check itself is not reached.
                if (code.length() < 6 || !CheckTextTools.checkNumOrWord(code)) {
                    ToastTools.show(getApplicationContext(), "请输入正确的短信验证码");
                    return;
                }
                // Sends the full stored mobile, not the masked one shown in the tip.
                ClosingAccountRequest.load(getApplicationContext(), phone, code, new OnXHttpHandlerCallBack() {
                    @Override
                    public void complete(XHttpHandler.Result result, String json) {
                        // Success is judged only by the reply's error value being "success", not
                        // by the transport result; any other reply puts the server's errorMsg in
                        // the tip view.
                        String error = JSONTools.getValueByKey(json, "error");
                        if (error != null && "success".equals(error)) {
                            // Shows the dialog, then clears stored login data; the return to
                            // MainActivity waits until the dialog is dismissed.
                            sucDlg.show();
                            cleanUserData();
                        } else {
                            String msg = JSONTools.getValueByKey(json, "errorMsg");
                            act_confirm_closing_account_verify_tip_tv.setText(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 图片验证码
     */
    private void getImgVerify() {
        // Asks for a uuid first, then downloads the image for it; the uuid field is overwritten
        // before the download starts, so a later SMS request carries the newest uuid even if its
        // image has not arrived yet.
        GetImgVerifyRequest.getUuid(getApplicationContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                // When the uuid step fails, nothing is shown and the previous image and uuid stay
                // in place.
                if (result == XHttpHandler.Result.SUCCESS) {
                    uuid = JSONTools.getValueByKey(json, "uuid");
                    //下载图片
                    String uri = "https://app.example/check/genCheckCode";
                    GetImgVerifyRequest.getImgVerify(uri, uuid, new GetImgVerifyRequest.MyCallBack() {
                        @Override
                        public void onFailure(int exception) {
                            // The toast is posted to the UI thread, since this download callback
                            // is not assumed to run there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastTools.show(getApplicationContext(), "获取图片验证码失败，请重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(ResponseBody response) {
                            // checkNotNull throws NullPointerException for a null body;
                            // contentLength is -1 when the server gives no length.
                            long total = Preconditions.checkNotNull(response).contentLength();
                            // Wraps the body stream together with its declared length, so reads
                            // are checked against that length.
                            InputStream is = ContentLengthInputStream.obtain(response.byteStream(), total);
                            Bitmap bitmap = null;
                            try {
                                // decodeStream returns null when the bytes are not an image, and
                                // that null is still posted, which clears the image view.
                                bitmap = BitmapFactory.decodeStream(is);
                                is.close();
                            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                                unsupportedEncodingException.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Copied to a final local because the anonymous Runnable can only
                            // capture effectively final variables, and bitmap is reassigned above.
                            Bitmap finalBitmap = bitmap;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    act_confirm_closing_account_img_get_verify_iv.setImageBitmap(finalBitmap);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 清除用户数据，发送注销成功消息
     */
    private void cleanUserData() {
        MyInfoManager.setUser(getApplicationContext(), null);
        MyInfoManager.setLocalID(getApplicationContext(), null);
        MyInfoManager.setLocalPassword(getApplicationContext(), null);
        // Subscribers match on this exact string; it is posted only after the stored user, id and
        // password have been set to null.
        EventBus.getDefault().post("SettingActivity_LOGOUT_SUCCESS");
        MobEventTools.logout(ConfirmClosingAccountActivity.this);//统计退出登录
    }

    /**
     * 图片验证码转短信验证码
     */
    private void requestSmsCode(String mobile, String verify) {
        // Rejects an empty image code, then anything under four characters or failing
        // checkNumOrWord, before any request is made or the button changes.
        if (verify == null || verify.length() == 0) {
            ToastTools.show(this, "图片验证码不能为空");
            return;
        }
        if (verify.length() < 4 || !CheckTextTools.checkNumOrWord(verify)) {
            ToastTools.show(this, "请输入正确的图片验证码");
            return;
        }
        //请求短信验证码
        isGetCodeing = true;
        // Disabling the button stops repeated taps while the request is in flight.
        act_confirm_closing_account_get_verify_code_tv.setEnabled(false);
        act_confirm_closing_account_get_verify_code_tv.setText("正在获取");
        // Sends the mobile, an empty second argument, the uuid of the latest image and the typed
        // image code; uuid is still null if no uuid request has succeeded.
        GetSmsCodeRequest.load(this, mobile, "", uuid, verify, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String t) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // On success the button is handed over to countDown, which keeps it disabled
                    // until the count runs out.
                    countDown();
                } else {
                    // On failure the button is restored and a new image code replaces the old one,
                    // with the typed code cleared to match the new uuid.
                    act_confirm_closing_account_get_verify_code_tv.setEnabled(true);
                    act_confirm_closing_account_get_verify_code_tv.setText("发送验证码");
                    getImgVerify();
                    act_confirm_closing_account_img_verify_et.setText("");
                    isGetCodeing = false;
                }
            }
        });
    }

    /**
     * 短信验证码定时器
     */
    private void countDown() {
        // Runs on the Timer's own thread, so it only posts work to the UI handler; count and the
        // views are changed only inside the posted Runnable.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: from 60 the first tick shows 重新获取(59); the 60th tick
                        // reaches 0, cancels the timer, resets count and re-enables the button.
                        count--;
                        if (count <= 0) {
                            timer.cancel();
                            isGetCodeing = false;
                            // Reset so that the next countdown again starts from 60.
                            count = 60;
                            act_confirm_closing_account_get_verify_code_tv.setEnabled(true);
                            act_confirm_closing_account_get_verify_code_tv.setText("发送验证码");
                            act_confirm_closing_account_get_verify_code_tv.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
                            act_confirm_closing_account_get_verify_code_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
                        } else {
                            // Each tick reapplies the disabled gray style, overriding any
                            // restyling done by the image-code watcher while the countdown runs.
                            act_confirm_closing_account_get_verify_code_tv.setEnabled(false);
                            act_confirm_closing_account_get_verify_code_tv.setText("重新获取(" + count + ")");
                            act_confirm_closing_account_get_verify_code_tv.setBackgroundResource(R.drawable.hollow_gray_stroke_5);
                            act_confirm_closing_account_get_verify_code_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_gray_1));
                        }
                    }
                });
            }
        };
        // Cancels any running countdown, or the idle Timer from onCreate, before replacing it, so
        // two timers do not both decrement count.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes after 1 ms, then one every 1000 ms.
        timer.schedule(task, 1, 1000);
    }

    /**
     * 初始化弹窗
     */
    private void initDlg() {
        // An anonymous subclass supplies the layout; the confirm view is then looked up on the
        // dialog itself.
        sucDlg = new BaseDialog(this) {
            @Override
            public int getLayoutResId() {
                return R.layout.dlg_closing_account_suc;
            }
        };
        View closingAccountSucCfmTv = sucDlg.findViewById(R.id.dlg_closing_account_suc_confirm_tv);
        closingAccountSucCfmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sucDlg.dismiss();
            }
        });
        // Fires both for the button's dismiss and for a cancel by touching outside, so either way
        // out of the dialog leads back to MainActivity.
        sucDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);
            }
        });

        sucDlg.setGravity(Gravity.CENTER);
        sucDlg.setAnimation(R.style.DialogCentreAnim);
        sucDlg.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and drops runnables already queued on the handler, so queued ticks
        // do not run after destruction.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * NEW_TASK lets callers start this screen from a non-Activity context such as the application
     * context.
     */
    public static void go(Context context) {
        Intent intent = new Intent(context, ConfirmClosingAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every finger-down, hides the soft keyboard for the focused view, then passes the
        // event on as usual so the tap still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                KeyboardUtil.hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
