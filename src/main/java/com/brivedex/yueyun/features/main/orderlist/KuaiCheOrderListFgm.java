/*
 * Hosts a WebView inside a plain RelativeLayout and shows a web order list whose address comes
 * from a server request. Each page selection rebuilds the WebView, applies its settings and URL
 * handling, then requests the list URL and loads it. Link handling sends "tel" links to the dialer
 * and payment links of the form "yuexingPay?order=...&returnUrl=..." to a native payment screen,
 * whose result string is loaded back into the page. Every other URL is loaded in the same WebView.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.payweborder.PaySpecialCarOrderActivity;
import com.brivedex.yueyun.request.SpecialCarOrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.XLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment whose only child view is a WebView that is created on demand, not inflated from a
 * layout.
 */
public class KuaiCheOrderListFgm extends BaseFragment {
    private RelativeLayout layout;
    /**
     * Null until initWebView runs; initView and initListener do nothing while it is null.
     */
    private WebView webView;

    @Override
    @Nullable
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Empty container; initWebView later fills it with the current WebView.
        layout = new RelativeLayout (getContext ());
        return layout;
    }

    @Override
    protected void initView () {
        // Needed because the base class may call this before any WebView exists; the real setup
        // runs again from initWebView.
        if (webView == null)
            return;
        WebSettings settings = webView.getSettings ();
        settings.setJavaScriptEnabled (true);
        settings.setJavaScriptCanOpenWindowsAutomatically (true);
        settings.setUseWideViewPort (true);
        settings.setLoadWithOverviewMode (true);
        settings.setAppCacheEnabled (false);
        settings.setDomStorageEnabled (true);
        settings.setGeolocationEnabled (true);

        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0以上版本需设置混合模式
            settings.setMixedContentMode (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient (new WebChromeClient ());
    }

    @Override
    protected void initData () {

    }

    @Override
    protected void initListener () {
        if (webView == null)
            return;
        webView.setWebViewClient (new WebViewClient () {
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                XLog.e ("URL：" + url);

                Uri uri = Uri.parse (url);
                // If the dialer cannot be started, the exception is swallowed and the URL goes
                // through the checks below.
                if ("tel".equalsIgnoreCase (uri.getScheme ())) {
                    try {
                        Intent intent = new Intent (Intent.ACTION_DIAL, uri);
                        startActivity (intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                }
                if (url.contains ("yuexingPay?")) {
                    try {
                        String[] strings = url.replaceAll (".*yuexingPay\\?", "").split ("&returnUrl=");
                        String order = strings[0].replaceAll ("order=", "");
                        String returnUrl = strings[1];
                        if (order != null && returnUrl != null) {
                            // Opens the payment screen; the string it later reports is loaded into
                            // this fragment's current WebView.
                            PaySpecialCarOrderActivity.start (KuaiCheOrderListFgm.this, order, returnUrl)
                                                      .observe (new Observer<String> () {
                                @Override
                                public void onChanged (@Nullable String s) {
                                    webView.loadUrl (s);
                                }
                            });
                            return true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace ();
                    }
                }

                // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                view.loadUrl (url);// 可以在当前的界面的   webview中打开链接
                // Returning true in every branch keeps the system from handling the URL itself.
                return true;
            }
        });
    }

    /**
     * Rebuilds from scratch: clears the container, destroys any old WebView, then adds a new one.
     * The new instance must be assigned before initView and initListener run, since both skip
     * their work while webView is null.
     */
    private void initWebView () {
        layout.removeAllViews ();
        if (webView != null)
            webView.destroy ();
        layout.addView (webView = new WebView (getContext ()));
        initView ();
        initListener ();
    }

    @Override
    protected void observeData () {

    }

    /**
     * Starts with a fresh WebView, then asks the server for the order-list address.
     */
    public void onPageSelected () {
        initWebView ();
        SpecialCarOrderRequest.getOrderListUrl (getContext (), new OnXHttpHandlerCallBack () {
            @Override
            public void complete (XHttpHandler.Result result, String response) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // The response's "result" value is itself JSON holding "sid" and "url".
                    String data = JSONTools.getValueByKey (response, "result");
                    Map map = JSON.parseObject (data, Map.class);
                    if (map == null)
                        return;
                    // Stores the session id in a static application field before the page loads.
                    YueYunApplication.SpecialCarSessionId = map.get ("sid") + "";
                    webView.loadUrl (map.get ("url") + "");
                }
            }
        });
    }

    private void gotoPayTicketActivity (long order) {
        EventBus.getDefault ().post ("WebActivity_order_create");
        EventBus.getDefault ().post ("OrderDetailActivity_repeat");
        Intent intent = new Intent (getActivity (), OrderDetailActivity.class);
        intent.putExtra ("orderId", order);
        startActivity (intent);
    }
}
