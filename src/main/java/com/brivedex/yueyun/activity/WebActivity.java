/*
 * Hosts a web page in a WebView and turns certain page navigations into native actions: dialing,
 * login, order screens and WeChat payments. onCreate reads the url, title and token extras, may
 * request location permissions, exposes an HtmlFinish object to page scripts and loads the page.
 * It then calls addListener, which wires the pay broadcast receiver, the top bar, the
 * WebViewClient and the chrome client. shouldOverrideUrlLoading matches each URL against fixed
 * substrings; payment matches call a request class whose JSON answer goes to payFromWX, which
 * saves the return page in travelBackUrl and sends the pay request. The receiver later loads
 * travelBackUrl, and EventBus events close the page or reload it after login.
 */
package com.brivedex.yueyun.activity;

import android.Manifest;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.WebActivityDesigner;
import com.brivedex.yueyun.features.payweborder.PayPinCheOrderActivity;
import com.brivedex.yueyun.features.payweborder.PayRentCarOrderActivity;
import com.brivedex.yueyun.features.payweborder.PaySpecialCarOrderActivity;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.KCRequest;
import com.brivedex.yueyun.request.LvYunRequest;
import com.brivedex.yueyun.request.SFRequest;
import com.brivedex.yueyun.request.SpecialLineRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.PositionTools;
import com.brivedex.yueyun.tools.ShareTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WebLoginUtils;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;
import com.brivedex.yueyun.tools.webview.MyWebChromeAcceptFileClient;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.AmuseVo;
import com.brivedex.yueyun.vo.AmusementVO;
import com.teldedor.library.webview.WebChromeAcceptFileClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {

    /**
     * EventBus payload posted by gotoPayTicketActivity when an order detail screen is opened from
     * a payment URL.
     */
    public static final String ORDER_CREATE = "WebActivity_order_create";

    private WebActivityDesigner uiDesigner;

    private IWXAPI wxApi;
    /**
     * Registered in addListener for the three WeChat pay result actions and unregistered in
     * onDestroy; the null check there covers a destroy before registration.
     */
    private BroadcastReceiver receiver;

    /**
     * Set only when addListener installs the chrome client, so onActivityResult relies on
     * addListener having run in onCreate.
     */
    private WebChromeAcceptFileClient acceptFileClient;

    /**
     * Starts as the intent url; shouldOverrideUrlLoading overwrites it with a custom route URL so
     * that onEventMainThread can rebuild that URL after login.
     */
    private String url;//页面请求地址

    private String title;
    /**
     * Only goTravel supplies this extra; when present, payFromWX substitutes it into the redirect
     * address.
     */
    private String token;

    /**
     * Written by the location listener as "latitude,longitude", or "0,0" for any nonzero error
     * code; stays "0,0" until a fix arrives, or for good when permissions are not requested.
     */
    private String latLng = "0,0";
    /**
     * Set by each payFromWX call and loaded by the receiver whatever the pay outcome, so it holds
     * the redirect of the most recent payment request.
     */
    private String travelBackUrl;//支付结果返回后加载的页面地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);

        // The designer inflates the layout and exposes topBar, webView and loadingImageView, which
        // every later method uses.
        uiDesigner = (WebActivityDesigner) designer.design(this, R.layout.activity_web);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        token = getIntent().getStringExtra("token");
        // Titles longer than 10 characters are cut to their first 10 plus "...", so a 12-character
        // title shows as 13 characters; a missing title becomes empty so setText below gets no
        // null.
        if (title != null) {
            if (title.length() > 10)
                title = title.substring(0, 10) + "...";
        } else {
            title = "";
        }
        // A missing extra yields -1, so location permissions are requested on every launch except
        // one that passes type 0; among the launch helpers only the four-argument go can pass it.
        int transType = getIntent().getIntExtra("type", -1);
        if (transType != 0){
            applyPositionPerms();
        }
        XLog.e("请求URL：" + url);
        uiDesigner.topBar.getTitleTextView().setText(title);
        // Page scripts reach the HtmlFinish instance under the name message, so calling
        // message.htmlFinish() closes this activity; it is added before loadUrl so the first page
        // already has it.
        uiDesigner.webView.addJavascriptInterface(new HtmlFinish(), "message");
        uiDesigner.webView.loadUrl(url);

        // The WeChat API object is created once here and reused by every payFromWX call.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        addListener();
    }

    /**
     * The location lookup starts only from the granted callback; with permissions refused, latLng
     * keeps its initial value.
     */
    private void applyPositionPerms(){
        PermissionApplyUtils.applyPermission(this, new PermissionApplyUtils.PermissionApplyUtilsCallBack() {
            @Override
            public void applyGranted() {
                positionCity();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Starts the location helper with this activity as context; each update replaces latLng.
     */
    private void positionCity() {
        PositionTools.initialize(WebActivity.this);
        PositionTools.start(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                int aErrorCode = aMapLocation.getErrorCode();

                if (aErrorCode == 0) {
                    aMapLocation.getCity();
                }

                XLog.i("定位失败：" + aErrorCode + "-" + aMapLocation.getErrorInfo());
                // The code treats error code 0 as a fix, giving for example "30.5,114.3"; every
                // other code, 12 included, resets latLng to "0,0".
                if (aErrorCode == 0) {
                    latLng = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                } else if (aErrorCode == 12) {
                    latLng = "0,0";
                } else {
                    latLng = "0,0";
                }
            }
        });

    }

    private void addListener() {
        // One receiver covers all three outcomes; after the toast it loads travelBackUrl in each
        // case, so the page shown after paying is the same whether the payment succeeded, failed
        // or was cancelled.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
                    ToastTools.show(getApplicationContext(), "取消支付");
                } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")) {
                    ToastTools.show(getApplicationContext(), "支付失败");
                } else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
                    ToastTools.show(getApplicationContext(), "支付成功");
                }
                uiDesigner.webView.loadUrl(travelBackUrl);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXEntryActivity_WEIXIN_PAY_CANCEL");
        intentFilter.addAction("WXEntryActivity_WEIXIN_PAY_ERROR");
        intentFilter.addAction("WXEntryActivity_WEIXIN_PAY_SUCCESS");
        // Registered with the activity as context, so onDestroy must unregister it or the activity
        // leaks.
        registerReceiver(receiver, intentFilter);


        // Button 0 steps back through page history and closes the activity only when none is left;
        // button 1 closes at once; the keyboard is hidden after either.
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {

            @Override
            public void click(View v, int buttonIndex) {
                if (buttonIndex == 0) {
                    if (uiDesigner.webView.canGoBack()) {
                        uiDesigner.webView.goBack();
                    } else {
                        finish();
                    }
                } else if (buttonIndex == 1) {
                    finish();
                }
                KeyboardUtil.hideKeyboard(uiDesigner.webView);
            }
        });

        uiDesigner.webView.setWebViewClient(new WebViewClient() {
            // Returns true on every path, so the WebView never loads a URL by itself: either a
            // native action handles it or the final view.loadUrl loads it explicitly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webClient", "shouldOverrideUrlLoadingURL：" + url);

                //获取网页声明 拦截打电话
                try {
                    // Each URL is first handed to a dial intent; only when starting it throws does
                    // the catch block route the URL by its contents, and the order of the checks
                    // below decides which rule wins for a URL matching several.
                    Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    startActivity(localIntent);
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The route URL is saved before the login check so onEventMainThread can
                    // rewrite and load it after login. When a user is signed in, the path is
                    // swapped, mobile and encoded password are appended, and the rewritten URL
                    // goes on through the later checks, normally reaching view.loadUrl.
                    if (url.contains("/customroute/amuseRoute")) {
                        WebActivity.this.url = url;
                        if (MyInfoManager.getUserVO(getApplicationContext()) == null) {
                            gotoLoginActivity();
                            return true;
                        }
                        url = url.replace("/customroute/amuseRoute", "/appLoginYzf")
                                + "&mobile=" + MyInfoManager.getUserVO(getApplicationContext()).getMobile()
                                + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(getApplicationContext()));
                    }
                    // The order id is the last path segment before any query: for
                    // .../appOrder/123?x=1 it is 123. If that does not parse, the whole last
                    // segment is tried; if both fail, the URL falls through to the checks below.
                    if (url.contains("appOrder")) {//支付完成 跳转门票订单
                        try {
                            String orderid = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0];
                            long id = Long.parseLong(orderid);
                            gotoPayTicketActivity(id);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                String substring = url.substring(url.lastIndexOf("/") + 1);
                                long id = Long.parseLong(substring);
                                gotoPayTicketActivity(id);
                                return true;
                            } catch (NumberFormatException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    // Posts the rent car order list flag and closes this page instead of loading
                    // the list URL.
                    if (url.contains("appCrOrderList?crOrderId=")) {
                        EventBus.getDefault().post(EventBusFlag.TO_RENT_CAR_ORDER_LIST);
                        WebActivity.this.finish();
                        return true;
                    }
                    if (url.contains("appCrOrderPay?crOrderId=")) {//支付租车订单 h5 跳转到 app
                        // The lazy pattern removes everything through crOrderId=, so
                        // .../appCrOrderPay?crOrderId=42 gives 42. A value that does not parse
                        // leaves orderId at -1, and the pay screen is still opened with it.
                        String crOrderId = url.replaceAll(".*?crOrderId=", "");
                        long orderId = -1;
                        try {
                            orderId = Long.parseLong(crOrderId);
                        } catch (Exception e) {
                        }
                        PayRentCarOrderActivity.start(WebActivity.this, orderId);
                        EventBus.getDefault().post(EventBusFlag.LOAD_RENT_CAR_ORDER_LIST);
                        finish();
                        return true;
                    }
                    if (url.contains("yuexingPay?")) {//跳转专车支付 h5 跳转到 app
                        try {
                            String orderInfo = url.replaceAll(".*yuexingPay\\?", "");
                            String[] arr = orderInfo.split("&returnUrl=");
                            String orderNo = arr[0].replaceAll("order=", "");
                            String returnUrl = arr[1];

                            if (orderNo != null && returnUrl != null) {
                                // Each URL emitted by the object that start returns is loaded into
                                // this web view, so the pay screen decides which page appears
                                // afterwards.
                                PaySpecialCarOrderActivity.start(WebActivity.this, orderNo, returnUrl)
                                        .observe(new Observer<String>() {
                                            @Override
                                            public void onChanged(@Nullable String newUrl) {
                                                uiDesigner.webView.loadUrl(newUrl);
                                            }
                                        });
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (url.contains("yxPinChePay?")) {//跳转拼车支付 h5 跳转到 app
                        try {
                            String orderInfo = url.replaceAll(".*yxPinChePay\\?", "");
                            String[] arr = orderInfo.split("&refreshUrl=");
                            String orderNo = arr[0].replaceAll("order=", "");
                            String refreshUrl = URLDecoder.decode(arr[1] + "#/order", "utf-8");

                            if (orderNo != null && refreshUrl != null) {
                                PayPinCheOrderActivity.start(WebActivity.this, orderNo, refreshUrl)
                                        .observe(new Observer<String>() {
                                            @Override
                                            public void onChanged(@Nullable String newUrl) {
                                                uiDesigner.webView.loadUrl(newUrl);
                                            }
                                        });
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The order number is the text between order_p_no= and &type=; for
                    // specialLinePay?order_p_no=9&type=1 it is 9. The server answer goes to
                    // payFromWX, which starts the WeChat payment.
                    if (url.contains("specialLinePay?")) {
                        String orderno = url.replaceAll(".*specialLinePay\\?", "").split("&type=")[0].replaceAll("order_p_no=", "");
                        if (orderno != null) {
                            SpecialLineRequest.paySpecialLineOrder(getApplicationContext(),
                                    orderno, new OnXHttpHandlerCallBack() {

                                        @Override
                                        public void complete(XHttpHandler.Result result, String json) {
                                            payFromWX(json);
                                        }
                                    });
                            return true;
                        }
                    }
                    // Parameters are peeled off from the right, so the URL must carry class_ex_no,
                    // pay_amount, order_no, start_id and end_id in exactly that order, as in
                    // class_ex_no=C&pay_amount=5&order_no=O&start_id=S&end_id=E; each value runs
                    // up to the next split marker.
                    if (url.contains("endorseSpecialLinePay?")) {
                        String[] split = url.replaceAll(".*endorseSpecialLinePay\\?", "").split("&end_id=");
                        String end_id = split[1];
                        String[] split2 = split[0].split("&start_id=");
                        String start_id = split2[1];
                        String[] split3 = split2[0].split("&order_no=");
                        String order_no = split3[1];
                        String[] split1 = split3[0].split("&pay_amount=");
                        String pay_amount = split1[1];
                        String class_ex_no = split1[0].split("class_ex_no=")[1];
                        SpecialLineRequest.payEndorseSpecialLineOrder(getApplicationContext(),
                                class_ex_no, pay_amount, order_no,
                                start_id, end_id, new OnXHttpHandlerCallBack() {

                                    @Override
                                    public void complete(XHttpHandler.Result result, String json) {
                                        payFromWX(json);
                                    }
                                });
                        return true;
                    }
                    if (url.contains("sfcpay?")) {
                        // Takes the value of the first parameter up to the next equals sign:
                        // sfcpay?no=77 gives 77, but sfcpay?no=77&x=1 gives 77&x, so this rule
                        // expects a single parameter.
                        String orderno = url.replaceAll(".*sfcpay\\?", "").split("=")[1];
                        SFRequest.paySFOrder(getApplicationContext(), orderno, new OnXHttpHandlerCallBack() {
                            @Override
                            public void complete(XHttpHandler.Result result, String json) {
                                payFromWX(json);
                            }
                        });
                        return true;
                    }
                    if (url.contains("kcpay?")) {
                        // Parsed like sfcpay: the id is the text after the first equals sign, up
                        // to any second one.
                        String id = url.replaceAll(".*kcpay\\?", "").split("=")[1];
                        KCRequest.payKCOrder(getApplicationContext(), id, new OnXHttpHandlerCallBack() {

                            @Override
                            public void complete(XHttpHandler.Result result, String json) {
                                payFromWX(json);
                            }
                        });

                        return true;
                    }
                    if (url.contains("lypay?")) {
                        String orderno = url.replaceAll(".*lypay\\?", "").split("&backurl=")[0].replaceAll("orderno=", "");
                        String backurl = url.replaceAll(".*lypay\\?", "").split("&backurl=")[1];
                        if (orderno != null && backurl != null) {
                            LvYunRequest.payTravelOrder(getApplicationContext(), backurl, orderno, new OnXHttpHandlerCallBack() {

                                @Override
                                public void complete(XHttpHandler.Result result, String json) {
                                    payFromWX(json);
                                }
                            });
                            return true;
                        }
                    }
                    // Splits on every &, so the link comes only from the third piece and a link
                    // holding its own & is cut there; with fewer than three pieces the URL is
                    // consumed and nothing is shared. Title and description are URL-decoded, the
                    // link is passed as it stands.
                    if (url.contains("lywxshare?")) {//lywxshare?title=app分享标题？&desc=app分享描述&link=【这是url】
                        String[] urlInfo = url.replaceAll(".*lywxshare\\?", "").split("&");
                        if (urlInfo.length < 3) return true;
                        String title = urlInfo[0].replaceAll("title=", "");
                        try {
                            title = URLDecoder.decode(title, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String desc = "";
                        try {
                            desc = URLDecoder.decode(urlInfo[1].replaceAll("desc=", ""), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String link = urlInfo[2].replaceAll("link=", "");
                        ShareTools.shareLvYun(WebActivity.this, SHARE_MEDIA.WEIXIN, title, desc, link, null);
                        return true;
                    }
                    // Any URL that no rule claimed, including a rewritten custom route URL, is
                    // loaded in this same view.
                    view.loadUrl(url);
                }

                return true;
            }

            // Any resource whose URL contains the customer service phone config path closes the
            // activity.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.e("ActTag", "onLoadResource: " + url);
                if (url.contains("service/config/customerServicePhone")) {
                    finish();
                }
            }

            // Nothing here makes the loading image visible again, so it stays hidden for later
            // pages.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                uiDesigner.loadingImageView.setVisibility(View.GONE);

            }
        });

        // The chrome client is kept in acceptFileClient so onActivityResult can pass results back
        // to it.
        uiDesigner.webView.setWebChromeClient(acceptFileClient = new MyWebChromeAcceptFileClient(this) {

            // A page title replaces the top bar text, except when the launch title is that one
            // fixed string, which is restored after each title change.
            @Override
            public void onReceivedTitle(WebView view, String hTitle) {
                super.onReceivedTitle(view, hTitle);
                if (hTitle != null) {
                    uiDesigner.topBar.getTitleTextView().setText(hTitle);
                }
                if (title != null && title.equals("包车租车")) {
                    uiDesigner.topBar.getTitleTextView().setText(title);
                }
            }

            // Shows a dialog for each prompt; invoke's third argument true asks the WebView to
            // retain the choice for this origin beyond the current page, for both answers.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                XLog.e("onGeolocationPermissionsShowPrompt");
                super.onGeolocationPermissionsShowPrompt(origin, callback);

                AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？").setCancelable(true)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.invoke(origin, true, true);//定位可用
                            }
                        }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.invoke(origin, false, true);//定位不可用
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

    }

    /**
     * Opens the order detail for the parsed id, posts ORDER_CREATE and a repeat string on
     * EventBus, then closes this page so back does not return to the payment web page.
     */
    private void gotoPayTicketActivity(long orderId) {
        Intent intent = new Intent(WebActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        EventBus.getDefault().post(ORDER_CREATE);
        EventBus.getDefault().post("OrderDetailActivity_repeat");
        WebActivity.this.finish();
    }

    //转到登录
    private void gotoLoginActivity() {
        Intent intent = new Intent(WebActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Hardware back walks page history first; only with no history left does the default handling
     * close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && uiDesigner.webView.canGoBack()) {
            uiDesigner.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unregisters the pay receiver from addListener and destroys the WebView so it is released
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.hideKeyboard(uiDesigner.webView);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        uiDesigner.webView.destroy();
    }

    /**
     * A new intent reuses this WebView and loads only its url extra; title, token and type are not
     * reread.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        uiDesigner.webView.loadUrl(intent.getStringExtra("url"));
    }

    /**
     * Every result is forwarded to the chrome client created in addListener, whatever its request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        acceptFileClient.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Login success reloads the saved custom route URL with the same rewrite as
     * shouldOverrideUrlLoading, reading the user object right after login. PAY_SPECIAL_CAR_SUCCESS
     * closes this page.
     */
    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof String && o.equals("LoginActivity_login_success")) {//登录成功后 重新加载页面
            if (url != null && url.contains("/customroute/amuseRoute")) {
                url = url.replace("/customroute/amuseRoute", "/appLoginYzf")
                        + "&mobile=" + MyInfoManager.getUserVO(getApplicationContext()).getMobile()
                        + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(getApplicationContext()));
                uiDesigner.webView.loadUrl(url);
            }
        }
        if (o instanceof Integer && (int) o == EventBusFlag.PAY_SPECIAL_CAR_SUCCESS) {
            finish();
        }
    }

    /**
     * Called with the server answer of a pay request. Stops with a toast when WeChat is missing or
     * does not support the pay API, in which case travelBackUrl is not updated.
     */
    private void payFromWX(String jsonStr) {
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        //只有在发送请求前才需要判断是否安装了微信
        if (!wxApi.isWXAppInstalled()) {
            ToastTools.show(this, "没有安装微信");
            return;
        }
        //只有在发送请求前才需要判断当前微信版本是否支持
        if (!wxApi.isWXAppSupportAPI()) {
            ToastTools.show(this, "当前微信版本不支持支付功能");
            return;
        }
        // The data field holds the pay parameters; its redirect field becomes the page the
        // receiver loads afterwards, with each XXX replaced by the travel token when one was
        // passed.
        jsonStr = JSONTools.getValueByKey(jsonStr, "data");
        //redirect 是跳转的地址
        travelBackUrl = JSONTools.getValueByKey(jsonStr, "redirect");
        if (token != null) {
            travelBackUrl = travelBackUrl.replace("XXX", token);
        }
        // The receiver in addListener reacts to the result actions it is registered for.
        wxApi.sendReq(PayReqTools.getPayReq(jsonStr));
    }

    /**
     * NEW_TASK lets callers start the page from a non-activity context; no type extra is set, so
     * onCreate requests location permissions.
     */
    public static void go(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passing type 0 skips the location permission request in onCreate; any other value asks for
     * it.
     */
    public static void go(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The token is substituted into payment redirect addresses by payFromWX.
     */
    public static void goTravel(Context context, String title, String token, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * thirdAdv 0 builds the site's own page URL from the ad id, 1 uses the ad's URL, any other
     * value leaves the url extra unset. A non-null special jump discards that intent and opens the
     * named flow instead; an unknown jump name opens nothing.
     */
    public static void start(Context context, AdVO adVO) {
        if (adVO != null) {
            Intent intent = new Intent(context, WebActivity.class);
            if (adVO.getThirdAdv() == 0) {//站内资讯
                intent.putExtra("url", "https://h5.example/adv/view/" + adVO.getId());
            } else if (adVO.getThirdAdv() == 1) {//三方广告
                intent.putExtra("url", adVO.getUrl());
            }

            if (adVO.getAppSpecialJump() != null) {
                String jumpAdd = adVO.getAppSpecialJump();
                XLog.e("appSpecialJump  " + jumpAdd);
                switch (jumpAdd) {
                    case "customRoute":
                        // The login page gets the locally stored id as mobile and the URL-encoded
                        // local password.
                        go(context, "定制出行", "https://h5.example/appLoginYzf" + "?mobile=" + MyInfoManager.getLocalID(context)
                                + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(context)));
                        MobEventTools.dingZhiChuXing(context);
                        break;
                    case "specialCar":
                        WebLoginUtils.toFastCarWeb(context);
                        break;
                    case "pinche":
                        WebLoginUtils.toPinChe(context);
                        break;
                    case "carRental":
                        WebLoginUtils.toRentCar(context);
                        break;
                }
            } else {
                intent.putExtra("title", adVO.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    /**
     * Same url choice as the AdVO version, keyed on thirdAmuse, with no special jump; the title
     * extra is always set.
     */
    public static void start(Context context, AmusementVO amusementVO) {
        if (amusementVO != null) {
            Intent intent = new Intent(context, WebActivity.class);
            if (amusementVO.getThirdAmuse() == 0) {//站内资讯
                intent.putExtra("url", "https://h5.example/amuse/view/" + amusementVO.getId());
            } else if (amusementVO.getThirdAmuse() == 1) {//三方广告
                intent.putExtra("url", amusementVO.getUrl());
            }
            intent.putExtra("title", amusementVO.getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the AmusementVO version, for the AmuseVo type.
     */
    public static void start(Context context, AmuseVo amuseVo) {
        if (amuseVo != null) {
            Intent intent = new Intent(context, WebActivity.class);
            if (amuseVo.getThirdAmuse() == 0) {//站内资讯
                intent.putExtra("url", "https://h5.example/amuse/view/" + amuseVo.getId());
            } else if (amuseVo.getThirdAmuse() == 1) {//三方广告
                intent.putExtra("url", amuseVo.getUrl());
            }
            intent.putExtra("title", amuseVo.getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 此对象为网页获取关闭参数的对象
     */
    public class HtmlFinish {

        /**
         * The annotation is what makes htmlFinish callable from page scripts on current Android
         * versions; the call closes the activity.
         */
        @JavascriptInterface
        public void htmlFinish() {
            WebActivity.this.finish();
        }
    }


}
