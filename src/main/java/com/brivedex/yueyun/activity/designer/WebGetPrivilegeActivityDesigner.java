/*
 * Sets up a second WebView screen: a green top bar with no close icon, and a WebView placed below
 * it with JavaScript, DOM storage and wide-viewport scaling enabled. A Glide loading animation is
 * centered over the page. The progress dialog is created here, and it is public together with the
 * WebView and loading image, so the activity drives page loading and the loading state.
 */
package com.brivedex.yueyun.activity.designer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.XTopBarTools;

public class WebGetPrivilegeActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;

    public WebView webView;
    public ImageView loadingImageView;
    public ProgressDialog progressDialog;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_webgetprivilege_topbar);
        webView = (WebView) designer.getViewById(R.id.activity_webgetprivilege_webview);
        loadingImageView = (ImageView) designer.getViewById(R.id.activity_webgetprivilege_loading_imageview);
        progressDialog = new ProgressDialog(context);
    }

    @Override
    protected void setWidgets() {
        // This screen uses XTopBarTools.initializeGreen instead of the full-screen helper that
        // WebActivityDesigner uses, and it adds no right-side icon.
        XTopBarTools.initializeGreen(context, topBar, "公告详情");
        // values near Integer.MAX_VALUE are XPxArea layout flags, not pixel sizes
        new XPxArea(webView).topConnectBottom(topBar).set(0, 0, XPxArea.Definition.FILL_PARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode was added in API 21, so older devices skip the call and keep their
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        Glide.with(context).load(R.drawable.loading).into(loadingImageView);
        // The loader is sized from screen height, for example 1920 × 0.15 = 288 px, and is
        // centered in both directions.
        new XPxArea(loadingImageView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenH * 0.15);
    }

    @Override
    protected void design(Intent intent) {

    }

}
