/*
 * Shows the carpool order list in a WebView created in code inside a bare RelativeLayout. initView
 * creates the WebView on first use and applies its settings, initListener installs the URL
 * handling, and initData loads the list URL returned by PinCheRequest.orderList. onPageSelected
 * rebuilds the WebView from scratch and then loads that URL again. Links opened inside the page
 * are first offered to a dial intent. If that cannot start, payment links go to
 * PayPinCheOrderActivity and the page loads the URL it reports back, while other links load in the
 * WebView.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.activity.OrderDetailActivity;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.payweborder.PayPinCheOrderActivity;
import com.brivedex.yueyun.request.PinCheRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.XLog;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class PinCheOrderListFgm extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layout is assigned here and used by initView and initWebView, so both must run only
        // after this method.
        return layout = new RelativeLayout(getContext());
    }


    private RelativeLayout layout;
    private WebView webView;
    @Override
    protected void initView() {
        // The null check lets initWebView call this after it has already added a new WebView, so
        // the view is added once and only the settings are reapplied.
        if(webView==null){
            webView = new WebView(getContext());
            new XPxArea(webView).set(0,0, Integer.MAX_VALUE);
            layout.addView(webView);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initListener() {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                XLog.e("URL：" + url);
                // Every URL is first wrapped in an ACTION_DIAL intent. The catch path runs only
                // when startActivity throws, and every exit returns true, so the WebView never
                // loads a URL on its own.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (url.contains("yxPinChePay?")) {
                        try {
                            // Example: ...yxPinChePay?order=42&refreshUrl=a%2Fb gives str
                            // "order=42&refreshUrl=a%2Fb", order "42" and the decoded refresh URL
                            // "a/b". Without &refreshUrl=, split[1] throws, the inner catch logs
                            // it, and the URL loads as a normal page.
                            String str = url.replaceAll(".*yxPinChePay\\?", "");
                            String[] split = str.split("&refreshUrl=");
                            String order = split[0].replaceAll("order=","");
                            String refershUrl = split[1];

                            String decode = URLDecoder.decode(refershUrl, "utf-8");
                            if (order != null && decode != null) {
                                // The observer loads whatever URL the payment screen reports into
                                // the webView field as it stands at that moment.
                                PayPinCheOrderActivity.start(PinCheOrderListFgm.this, order, decode).observe(new Observer<String>() {
                                    @Override
                                    public void onChanged(@Nullable String mUrl) {
                                        webView.loadUrl(mUrl);
                                    }
                                });
                                return true;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    view.loadUrl(url);
                    return true;
                }
            }

        });
    }

    @Override
    protected void initData() {
        toPinCheWeb();
    }

    @Override
    protected void observeData() {

    }

    private void initWebView(){
        // Clears the container and destroys the old WebView before creating a new one. initView
        // then only applies settings, because webView is no longer null, and initListener attaches
        // a new client.
        layout.removeAllViews();
        if(webView!=null)
            webView.destroy();
        layout.addView(webView = new WebView(getContext()));
        initView();
        initListener();
    }

    public void onPageSelected(){
        initWebView();
        PinCheRequest.orderList(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String data = JSONTools.getValueByKey(json,"result");
                    String url = JSONTools.getValueByKey(data,"url");
                    // webView is read when the reply arrives, so the URL goes to the WebView
                    // created by initWebView above.
                    webView.loadUrl(url);
                }
            }
        });
    }

    private void gotoPayTicketActivity(long orderId) {
        EventBus.getDefault().post("WebActivity_order_create");
        EventBus.getDefault().post("OrderDetailActivity_repeat");
        Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
    }
    public void toPinCheWeb() {
        PinCheRequest.orderList(getContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    String data = JSONTools.getValueByKey(json, "result");
                    String url = JSONTools.getValueByKey(data, "url");
                    webView.loadUrl(url);
                }
            }
        });
    }

}
