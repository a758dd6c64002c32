/*
 * Drives a phone-based password reset in three stages. First an image captcha is loaded: a uuid is
 * fetched, then the image for that uuid. Next an SMS code is requested with the phone number, uuid
 * and typed captcha, which starts a 60-second resend countdown. Last the form is checked and the
 * new password is submitted. The uuid links the captcha to the SMS request, and the mobile
 * captured by getCode is reused by gotoReset, so the steps must run in that order; isGetCodeing
 * and isReseting block repeat taps while a request or countdown is active.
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

import com.bumptech.glide.util.ContentLengthInputStream;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.ResetPasswordActivityDesigner;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.GetImgVerifyRequest;
import com.brivedex.yueyun.request.GetSmsCodeRequest;
import com.brivedex.yueyun.request.LoadSessionIDRequest;
import com.brivedex.yueyun.request.ResetPasswordRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CheckMobileTools;
import com.brivedex.yueyun.tools.CheckTextTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.StringUtil;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

public class ResetPasswordActivity extends BaseActivity {

	private ResetPasswordActivityDesigner uiDesigner;
	private Timer timer;
	private Handler handler;
	/**
	 * Seconds left in the resend countdown; it is reset to 60 each time a countdown finishes.
	 */
	private int count;
	/**
	 * Set on every getCode call, before its checks run, and read later by gotoReset.
	 */
	private String mobile;

	/**
	 * True from an accepted code request until it fails or the countdown reaches zero.
	 */
	private boolean isGetCodeing;

	private boolean isReseting;
	/**
	 * Captcha id from the latest getImgVerify; the SMS request must send the uuid of the image the
	 * user actually read.
	 */
	private String uuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.fullScreen(this);
		uiDesigner = (ResetPasswordActivityDesigner) designer.design(this, R.layout.activity_resetpassword);
		timer = new Timer();
		handler = new Handler();
		count = 60;
		// The captcha is requested at startup so the image is ready before the user can ask for an
		// SMS code.
		getImgVerify();
		addListener();
	}

	private void addListener() {

		uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
			@Override
			public void click(View v, int index) {
				hideKeyBoard();
				finish();
			}
		});

		uiDesigner.getCodeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While a request or countdown is running, taps are ignored and the typed SMS code
				// stays as it is.
				if (!isGetCodeing) {
					getCode();
					uiDesigner.codeLayout.uiDesigner.editText.setText("");
					uiDesigner.codeLayout.uiDesigner.editText.requestFocus();
				}
			}
		});
		uiDesigner.imgCodeLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This only restyles the button: four or more characters use the filled style. The
				// button is never disabled, and getCode does its own checks.
				if (s == null || s.length() < 4) {
					uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
					uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
				} else {
					uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
					uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_white));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		uiDesigner.mobileLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This watcher and the code watcher apply the same rule, a valid mobile and an SMS
				// code of at least 6 characters, so editing either field updates the reset
				// button's style.
				if (s != null && CheckMobileTools.isMobile("" + s) && uiDesigner.codeLayout.uiDesigner.editText.getText() != null
						&& uiDesigner.codeLayout.uiDesigner.editText.getText().length() >= 6) {
					uiDesigner.resetTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
				} else {
					uiDesigner.resetTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		uiDesigner.codeLayout.uiDesigner.editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s != null && s.length() >= 6 && uiDesigner.mobileLayout.uiDesigner.editText.getText() != null
						&& CheckMobileTools.isMobile("" + uiDesigner.mobileLayout.uiDesigner.editText.getText())) {
					uiDesigner.resetTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
				} else {
					uiDesigner.resetTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		uiDesigner.resetTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isReseting) {
					reset();
				}
			}
		});
		uiDesigner.imgIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new image gets a new uuid, so the old answer is cleared to keep a stale code
				// from being sent.
				getImgVerify();
				uiDesigner.imgCodeLayout.uiDesigner.editText.setText("");
				uiDesigner.imgCodeLayout.uiDesigner.editText.requestFocus();
			}
		});
	}

	private void reset() {
		String code = uiDesigner.codeLayout.getInput();
		String newPass = uiDesigner.newPassLayout.getInput();
		String repeatPass = uiDesigner.repeatPassLayout.getInput();
		// The checks run in order, and only the first failing one shows a toast. Only when every
		// check passes does the submit happen.
		if (code == null || code.length() == 0) {
			ToastTools.show(this, "短信验证码不能为空");
		} else if (code.length() < 6 || !CheckTextTools.checkNumOrWord(code)) {
			ToastTools.show(this, "请输入正确的短信验证码");
		} else if (newPass == null || newPass.length() == 0) {
			ToastTools.show(this, "请输入密码");
		} else if (newPass.length() > 20 || newPass.length() < 8) {
			ToastTools.show(this, "密码长度需8~20位");
		} else if (StringUtil.pwdOnlyLetterAndNum(newPass)) {
			ToastTools.show(this, "密码至少1个字母，1个数字和1个特殊字符");
		} else if (repeatPass == null || !repeatPass.equals(newPass)) {
			ToastTools.show(this, "两次密码不一样");
		} else {
			// The flag is cleared only in gotoReset's response callback, so a second submit cannot
			// begin while one is still in progress.
			isReseting = true;
			hideKeyBoard();
			uiDesigner.resetTextView.setText("正在重置密码，请稍后...");
			gotoReset(newPass);
		}
	}

	private void loadSessionID(final String newPass) {
		if (ConfigManager.getSessionID(this) != null) {
			gotoReset(newPass);
		} else {
			LoadSessionIDRequest.load(this, new OnXHttpHandlerCallBack() {

				@Override
				public void complete(XHttpHandler.Result result, String response) {
					loadSessionID(newPass);
				}
			});
		}
	}

	private void gotoReset(final String newPass) {
		// mobile is the value captured by the last getCode call, not the current field text. Both
		// it and the new password are stored locally before the request, because ParamTools sends
		// the stored values; the previous ones are put back when the reset fails.
		final String oldID = MyInfoManager.getLocalID(this);
		final String oldPassword = MyInfoManager.getLocalPassword(this);
		MyInfoManager.setLocalID(this, mobile);
		MyInfoManager.setLocalPassword(this, newPass);
		// The SMS code is read from the field again here and is not passed in from reset.
		String code = uiDesigner.codeLayout.getInput();
		ResetPasswordRequest.reset(this, mobile, code, newPass, new OnXHttpHandlerCallBack() {
			@Override
			public void complete(XHttpHandler.Result result, String response) {
				// On failure the stored id and password are put back, so the locally saved
				// credentials do not change.
				if (result == XHttpHandler.Result.SUCCESS) {
					resetSuccess();
				} else {
					MyInfoManager.setLocalID(ResetPasswordActivity.this, oldID);
					MyInfoManager.setLocalPassword(ResetPasswordActivity.this, oldPassword);
				}
				// The button label and the flag are restored for both outcomes, so the user can
				// try again after a failure.
				uiDesigner.resetTextView.setText("重置密码");
				isReseting = false;
			}
		});
	}

	private void getImgVerify() {
		GetImgVerifyRequest.getUuid(getApplicationContext(), new OnXHttpHandlerCallBack() {
			@Override
			public void complete(XHttpHandler.Result result, String response) {
				// If the uuid request fails, no image is requested and no message is shown.
				if (result == XHttpHandler.Result.SUCCESS) {
					uuid = JSONTools.getValueByKey(response, "uuid");
					String url = "https://app.service.example/check/genCheckCode";
					GetImgVerifyRequest.getImgVerify(url, uuid, new GetImgVerifyRequest.MyCallBack() {
						@Override
						public void onResponse(ResponseBody bt) {
							// The declared content length bounds the stream that BitmapFactory
							// reads.
							long contentLength = Preconditions.checkNotNull(bt).contentLength();
							InputStream is = ContentLengthInputStream.obtain(bt.byteStream(), contentLength);
							Bitmap bitmap = null;
							try {
								// decodeStream returns null for data it cannot decode; finalBitmap
								// may then be null, and setImageBitmap(null) clears the image.
								bitmap = BitmapFactory.decodeStream(is);
								is.close();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							final Bitmap finalBitmap = bitmap;
							// The bitmap is applied through runOnUiThread, because only the UI
							// thread may touch views.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									uiDesigner.imgIv.setImageBitmap(finalBitmap);
								}
							});

						}

						@Override
						public void onFailure(int code) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastTools.show(getApplicationContext(), "获取图片验证码失败，请重试");
								}
							});
						}
					});
				}
			}
		});
	}

	public void getCode() {
		String imgCode = uiDesigner.imgCodeLayout.uiDesigner.editText.getText().toString();
		// The mobile is stored even when the checks below reject it, so the field always holds the
		// last value entered.
		mobile = uiDesigner.mobileLayout.getInput();
		if (mobile == null || mobile.length() == 0) {
			ToastTools.show(this, "请输入手机号码");
		} else if (!CheckMobileTools.isMobile(mobile)) {
			ToastTools.show(this, "请输入正确的手机号码");
		} else if (imgCode == null || imgCode.length() == 0) {
			ToastTools.show(this, "图片验证码不能为空");
		} else if (imgCode.length() < 4 || !CheckTextTools.checkNumOrWord(imgCode)) {
			ToastTools.show(this, "请输入正确的图片验证码");
		} else {
			// The flag is set before the request goes out; the countdown or getCodeing(false)
			// clears it later.
			isGetCodeing = true;
			hideKeyBoard();
			getCodeing(true);
			GetSmsCodeRequest.load(this, mobile, "logrepass", uuid, imgCode, new OnXHttpHandlerCallBack() {
				@Override
				public void complete(XHttpHandler.Result result, String response) {
					// On success the countdown keeps isGetCodeing true; on failure the button is
					// reset at once and a new captcha is loaded.
					if (result == XHttpHandler.Result.SUCCESS) {
						countDown();
					} else {
						getCodeing(false);
					}
				}
			});
		}
	}

	/**
	 * The parameter shadows the field, and the field is written only in the false branch. The
	 * caller sets it to true beforehand.
	 */
	private void getCodeing(boolean isGetCodeing) {
		if (isGetCodeing) {
			uiDesigner.getCodeTextView.setText("正在获取");
		} else {
			this.isGetCodeing = false;
			uiDesigner.getCodeTextView.setText("获取验证码");
			// A failed request needs a new captcha, so a new image is loaded and the old answer is
			// cleared.
			getImgVerify();
			uiDesigner.imgCodeLayout.uiDesigner.editText.setText("");
		}
	}

	private void countDown() {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The tick runs on the main thread through handler, which makes count and
						// the view changes safe from the timer thread. Starting at 60, the first
						// tick shows 59, and the 60th tick brings count to 0, which stops the
						// timer, resets count to 60 and re-enables the button.
						count--;
						if (count <= 0) {
							timer.cancel();
							isGetCodeing = false;
							count = 60;
							uiDesigner.getCodeTextView.setText("获取验证码");
							uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
							uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_white));
						} else {
							uiDesigner.getCodeTextView.setText("重新获取(" + count + ")");
							uiDesigner.getCodeTextView.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
							uiDesigner.getCodeTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_green));
						}
					}
				});
			}
		};
		// A Timer that has been cancelled cannot schedule again, so each countdown gets a fresh
		// Timer; the one made in onCreate is cancelled and replaced here.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick fires after 1 ms, so the label changes right away, and each later tick
		// comes 1000 ms apart.
		timer.schedule(timerTask, 1, 1000);
	}

	private void resetSuccess() {
		ToastTools.show(this, "重置成功");
		// Finishing sends the user back to the previous screen after a successful reset.
		finish();
	}

	/**
	 * Each input layout hides its own keyboard, so all four are called, because the focused one is
	 * not known.
	 */
	private void hideKeyBoard() {
		uiDesigner.mobileLayout.hideKeyBoard();
		uiDesigner.codeLayout.hideKeyBoard();
		uiDesigner.newPassLayout.hideKeyBoard();
		uiDesigner.repeatPassLayout.hideKeyBoard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
	}


    /*
     * 按下屏幕时收起软键盘
     */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is handled, so the keyboard hides once at the start of a touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null) {
				KeyboardUtil.hideKeyboard(v);
			}
		}
		// The event is still passed on, so views receive touches as usual.
		return super.dispatchTouchEvent(ev);
	}
}
