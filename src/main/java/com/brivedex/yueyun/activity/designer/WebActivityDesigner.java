/*
 * Sets up the announcement detail screen: a full-screen top bar with a close icon added on the
 * right, a WebView placed below the bar and configured for JavaScript pages, and an animated
 * loading image centered over it. The close icon and the progress dialog are created in code
 * rather than looked up by id. They are public, along with the WebView and the loading image, so
 * the activity can load a page, show or hide loading state, and handle closing.
 */
package com.brivedex.yueyun.activity.designer;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class WebActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    public ImageView closeIv;
    public WebView webView;
    public ImageView loadingImageView;
    public ProgressDialog progressDialog;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_web_topbar);
        // closeIv has no place in the layout file; it appears only once addToRight inserts it into
        // the top bar.
        closeIv = new ImageView(context);
        webView = (WebView) designer.getViewById(R.id.activity_web_webview);
        loadingImageView = (ImageView) designer.getViewById(R.id.activity_web_loading_imageview);
        progressDialog = new ProgressDialog(context);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "公告详情");
        XTopBar2Tools.addToRight(topBar, closeIv, R.drawable.buttonstyle_cancel, 1);
        // Caps the title at 70% of screen width, for example 756 px on a 1080 px screen, so long
        // titles are limited before the right-side icon.
        topBar.getTitleTextView().setMaxWidth((int) (screenW * 0.7));
        // values near Integer.MAX_VALUE are XPxArea layout flags, not pixel sizes
        new XPxArea(webView).topConnectBottom(topBar).set(0, 0, XPxArea.Definition.FILL_PARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);//设置定位的权限
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setGeolocationEnabled(true);//设置定位的权限
        // setMixedContentMode exists only from API 21, hence the guard; older devices keep their
        // default mixed-content behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDatabaseEnabled(true);//设置内置数据库可用
        //指定数据库路径
        webSettings.setGeolocationDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());
        webView.setWebChromeClient(new WebChromeClient());
        Glide.with(context).load(R.drawable.loading).into(loadingImageView);
        // The loading animation is 15% of screen height, for example 288 px on a 1920 px screen,
        // and is centered both ways over the page area.
        new XPxArea(loadingImageView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenH * 0.15);
    }

    @Override
    protected void design(Intent intent) {

    }

}
