/*
 * Splash screen that resets cached session state, starts network loads and decides when to open
 * MainActivity. Startup runs two parallel requests: loadData stores the customer service phone,
 * and loadCityDate stores the city list and then calls showGuide, which shows welcome pictures or
 * goes straight on. Navigation is gated by the "first_come" preference, so on first launch nothing
 * proceeds until the privacy dialog is confirmed. That confirmation, or any later launch, is also
 * when OpenInstall, push and Bugly are initialized; OpenInstall results arrive in onInstallFinish
 * and are reported to the server.
 */
package com.brivedex.yueyun.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xhttphandler.tools.XHttpHandler.Result;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.LogoActivityDesigner;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.GuideLayout;
import com.brivedex.yueyun.manager.CityManager;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.DestinationManager;
import com.brivedex.yueyun.manager.FinishActivityManager;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.manager.VersionsManager;
import com.brivedex.yueyun.processor.YueYunProcessor;
import com.brivedex.yueyun.receiver.IntentPushService;
import com.brivedex.yueyun.receiver.PushService;
import com.brivedex.yueyun.request.AppRequest;
import com.brivedex.yueyun.request.BaseRequest;
import com.brivedex.yueyun.request.LoadAllCityRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.SignTool;
import com.brivedex.yueyun.tools.VersionTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CityVO;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.common.Callback.Cancelable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements AppInstallListener so OpenInstall.getInstall can deliver install data to
 * onInstallFinish.
 */
public class LogoActivity extends BaseActivity implements AppInstallListener {
	private LogoActivityDesigner uiDesigner;
	private Timer timer;

	private Handler handler;

	private Context ctx;

	private BroadcastReceiver receiver;

	/**
	 * Written through editor; "first_come" defaults to true until the privacy dialog is confirmed.
	 */
	private SharedPreferences mPreference; // 存储boolean是否是第一次使用App
	private SharedPreferences.Editor editor;
	private BaseDialog privacyDlg;
	/**
	 * Holds this activity as a listener so the confirm button's anonymous click handler can pass
	 * it to OpenInstall.getInstall.
	 */
	private AppInstallListener that  ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        that = this;
		ctx = getApplicationContext();
		mPreference = getSharedPreferences("yueyun_first_come",
				MODE_PRIVATE);
		editor = mPreference.edit();
		// When the application has already started, skip the splash and go to the main screen
		// before any layout, reset or SDK setup happens here.
		if (YueYunApplication.started) {
			gotoMainActivity();
			return;
		}
		WindowsTools.fullScreen(this);
		uiDesigner = (LogoActivityDesigner) designer.design(this, R.layout.activity_logo);
		// Resets shared request state and cancels any requests still pending from earlier runs
		// before new ones are issued.
		BaseRequest.errorCount = 0;
		if(YueYunProcessor.cancelables != null){
			for (Cancelable cancelable : YueYunProcessor.cancelables){
				cancelable.cancel();
			}
		}

		// Cached cities, destinations and version info are cleared so this launch reloads them.
		CityManager.setCitys(null);
		DestinationManager.initialize(this);
		DestinationManager.clear();
		MyInfoManager.initialize(this);
		VersionsManager.initialize(this);
		VersionsManager.setVersionsVO(this, null);
		// A saved password is kept only when the user chose to remember it.
		if (!ConfigManager.getRememberPassword(this)) {
			MyInfoManager.setLocalPassword(this, null);
		}
		addListener();
		if ("https://mobile.example".contains("mobile")) {
			SignTool.CheckSign(this);
		}
		// Both loads start before consent; loadCityDate's callback leads to showGuide, whose
		// navigation still waits on "first_come".
		loadData();
		loadCityDate();
		// On first launch the SDKs below are initialized only from the privacy dialog's confirm
		// handler; otherwise they start right here with the same sequence.
		if(mPreference.getBoolean("first_come",true)){
			initPrivacyDlg();
		}else {
			// OpenInstall.init runs only in the main process, but getInstall is called in every
			// process.
			if (isMainProcess()) {
				OpenInstall.init(getApplicationContext());
				boolean validInstall = OpenInstall.isValidInstall();
				Log.d("tag",String.valueOf(validInstall));
			}
			OpenInstall.getInstall(this);
			PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
			PushManager.getInstance().registerPushIntentService(getApplicationContext()
					,IntentPushService.class );
			initBugly();
		}

	}

	private void initBugly() {
		// 获取Context
		Context context = getApplicationContext();
		// 获取当前包名
		String packageName = context.getPackageName();
// 获取当前进程名
		String processName = getProcessName(android.os.Process.myPid());
// 设置是否为上报进程
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// Crash reports are uploaded from the main process, or from any process whose name could
		// not be read.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
// 初始化Bugly
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
	}

	/**
	 * Reads /proc/<pid>/cmdline; trim also strips the trailing NUL characters that separate
	 * arguments there. Returns null if the file is empty or any error occurs.
	 */
	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Finds this process in the running list by pid and compares its name with the package name;
	 * returns false if the pid is not listed.
	 */
	public boolean isMainProcess() {

		final int myPid = android.os.Process.myPid();

		ActivityManager manager = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);

		List runningAppProcesses = manager.getRunningAppProcesses();

		Iterator iter = runningAppProcesses.iterator();

		while(iter.hasNext()) {

			ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)iter.next();

			if ( processInfo.pid == myPid ) {

				return this.getApplicationInfo().packageName.equals(processInfo.processName);

			}

		}

		return false;

	}
	private void initializePushReceiver() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("GeTuiReceiver.INITIALIZE_PUSHID_SUCCESS");
		this.registerReceiver(receiver, filter);
	}

	private void addListener() {
		uiDesigner.guideLayout.setCallBack(new GuideLayout.GuideLayoutCallBack() {
			@Override
			public void start() {
				// The guide's start action hides the guide and then takes the normal path to the
				// main screen.
				uiDesigner.guideLayout.setVisibility(View.GONE);
				gotoMainActivity();
			}
		});
	}

    private void showGuide() {
        // When a guide is due, the welcome pictures decide it: a failed request or an empty list
        // goes straight to the main screen, otherwise the guide is shown and its start callback
        // navigates later.
        if (ConfigManager.needShowGuide(this)) {
            AppRequest.getWelcomePics(this, new OnXHttpHandlerCallBack() {
				@Override
				public void complete(Result result, String content) {
					ArrayList<String> uris = null;
					if (result == Result.SUCCESS) {
						uris = (ArrayList<String>) JSON.parseArray(JSONTools.getValueByKey(content, "result"), String.class);
					}
					if (uris == null || uris.isEmpty()) {
						gotoMainActivity();
					} else {
						uiDesigner.guideLayout.guideEnable(uris);
					}
				}
			});
        } else {
            gotoMainActivity();
        }
    }

	private void gotoMainActivity() {
		// Blocks navigation while "first_come" is still true, so the city-load path cannot leave
		// the splash before consent.
		if(mPreference.getBoolean("first_come",true))return;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		try {
			if (receiver != null) {
				// Unregistering is wrapped because it throws if the receiver was never registered.
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadData() {
		AppRequest.getCustomerServicePhone(this, new OnXHttpHandlerCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void complete(Result result, String content) {
				// The result is not checked; an unparsable or missing "result" leaves Global.PHONE
				// unchanged.
				Map<String, Object> map = JSON.parseObject(JSONTools.getValueByKey(content, "result"), Map.class);
				if (map == null || map.get("value") == null) {
					return;
				}
				Global.PHONE = map.get("value").toString();
			}
		});
	}

	private void loadCityDate() {
		LoadAllCityRequest.load(this, new OnXHttpHandlerCallBack() {
			@Override
			public void complete(Result result, String content) {
				ArrayList<CityVO> citys = null;
				if (result == Result.SUCCESS) {
					citys = (ArrayList<CityVO>) JSON.parseArray(JSONTools.getValueByKey(content, "result"), CityVO.class);
				} else if (result == Result.FAIL) {
				}

				// A failed or empty load keeps the current city cache, and showGuide runs either
				// way, so startup continues even without cities.
				if (citys != null && citys.size() != 0) {
					CityManager.setAllCitys(citys);
				}
				showGuide();
			}
		});
	}

	@Override
	public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
		// Parses the install data as a JSON map and sends it with the current version name; any
		// exception from parsing or the request is caught and dropped.
		if(appData == null) return;
		try {
			Map<Object, Object> config = JSON.parseObject(appData.getData(), Map.class);
			AppRequest.updatedApp(this, VersionTools.getVersionName(this), config);
		} catch (Exception e) {

		}
	}
/**
 * The dialog cannot be dismissed by back or outside touch, so one of the two buttons must be used.
 * If the privacy text fails to load, it is shown with confirm disabled, and tapping the content loads it again.
 */
private void initPrivacyDlg(){
	privacyDlg = new BaseDialog(this) {
		@Override
		public int getLayoutResId() {
			return R.layout.dlg_privacy;
		}
	};
	// Both outside touches and back presses are disabled, so only confirm or cancel closes the
	// dialog.
	privacyDlg.setCanceledOnTouchOutside(false);
	TextView  titleTv  = (TextView) privacyDlg.findViewById(R.id.dlg_privacy_title);
	TextView  contentTv  = (TextView) privacyDlg.findViewById(R.id.dlg_privacy_content);
	TextView confirm= (TextView) privacyDlg.findViewById(R.id.dlg_privacy_confirm);
	confirm.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			privacyDlg.dismiss();
			// The flag must be committed before gotoMainActivity, which returns early while
			// "first_come" is still true.
			editor.putBoolean("first_come",false);
			editor.commit();
			// Shared configuration and the SDKs below are started only after consent, matching the
			// non-first-launch branch in onCreate.
			YueYunApplication.getInstance().initializeShareConfig();
			gotoMainActivity();
			if (isMainProcess()) {
				OpenInstall.init(getApplicationContext());
				boolean validInstall = OpenInstall.isValidInstall();
				Log.d("tag",String.valueOf(validInstall));
			}
			OpenInstall.getInstall(that);
			PushManager.getInstance().initialize(ctx, PushService.class);
			PushManager.getInstance().registerPushIntentService(ctx
					,IntentPushService.class );
			initBugly();
		}
	});
	TextView cancel  = (TextView) privacyDlg.findViewById(R.id.dlg_privacy_cancel);
	cancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Declining the privacy terms exits the whole app.
			FinishActivityManager.getManager().exitApp();
		}
	});
	privacyDlg.setCancelable(false);
	AppRequest.getPrivicy(this, new OnXHttpHandlerCallBack() {

		@Override
		public void complete(Result result, String content) {
			if (result == Result.SUCCESS) {
				// "value" holds the HTML body and "title" the heading; the title is also passed on
				// as the page title for any link opened from the text.
				String string = JSONTools.getValueByKey(JSONTools.getValueByKey(content, "result"), "value");
				String title = JSONTools.getValueByKey(JSONTools.getValueByKey(content, "result"), "title");
				titleTv.setText(title);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
					contentTv.setText(getClickableHtml(title,Html.fromHtml(string,Html.FROM_HTML_MODE_LEGACY)));
				} else {
					//noinspection deprecation
					contentTv.setText(getClickableHtml(title,Html.fromHtml(string)));
				}
				// LinkMovementMethod lets the ClickableSpans receive taps; the retry listener from
				// an earlier failure is cleared and confirm re-enabled.
				contentTv.setMovementMethod(LinkMovementMethod.getInstance());
				contentTv.setOnClickListener(null);
				confirm.setEnabled(true);
				privacyDlg.show();
			} else {
				// Consent waits for the text; tapping the content requests it again.
				final OnXHttpHandlerCallBack retry = this;
				confirm.setEnabled(false);
				contentTv.setText("加载失败，点击重试");
				contentTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppRequest.getPrivicy(LogoActivity.this, retry);
					}
				});
				privacyDlg.show();
			}
		}
	});

}
	/**
	 * Adds a ClickableSpan over each URLSpan's range with the same flags. The URLSpan itself is
	 * removed.
	 */
	private CharSequence getClickableHtml(final String title,Spanned html) {
		// The HTML is copied into a mutable builder, and all URLSpans are collected over the full
		// length before any is replaced.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
		URLSpan[] urls = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
		for(final URLSpan span : urls) {
			setLinkClickable(title,spannableStringBuilder, span);
		}
		return spannableStringBuilder;
	}
	private void setLinkClickable(final String title,final SpannableStringBuilder clickableHtmlBuilder,
								  final URLSpan urlSpan) {
		// The new span takes the link's exact range and flags; for example, a link over characters
		// 10 to 20 becomes a clickable range 10 to 20.
		int start = clickableHtmlBuilder.getSpanStart(urlSpan);
		int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
		int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// Open the link in the in-app web page
				String url = urlSpan.getURL();
				// The URL comes from the removed span, which the closure still holds.
				WebActivity.go(LogoActivity.this, title, url, 0);
			}
		};
		clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
		clickableHtmlBuilder.removeSpan(urlSpan);
	}
}
