/*
 * Shows a promotion page in a WebView using the "url" and "title" extras, and counts link
 * navigations to decide how leaving works. Links to pickFail or pickHadDone show a result dialog
 * instead of loading, and all other links load in place. Both the top-bar button with id 0 and the
 * hardware back key call goBack. goBack finishes at once when fewer than two links were followed;
 * otherwise it posts "load_my_promotion" and asks for confirmation. Error and page-start callbacks
 * hide and show the WebView.
 */
package com.brivedex.yueyun.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.WebGetPrivilegeActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.XLog;

import org.greenrobot.eventbus.EventBus;

public class WebGetPrivilegeActivity extends BaseActivity {
    private WebGetPrivilegeActivityDesigner uiDesigner;
    private String title;
    private String url;
    /**
     * Counts shouldOverrideUrlLoading calls, including those answered with a dialog. The initial
     * loadUrl in onCreate is not counted.
     */
    private int urlLoadTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.TOPBAR);
        uiDesigner = (WebGetPrivilegeActivityDesigner) designer.design(this, R.layout.activity_webgetprivilege);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        if (title != null) {
            // A 12-character title keeps its first 10 characters plus "...", and a null title
            // becomes empty.
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
        } else {
            title = "";
        }
        XLog.i("请求URL：" + url);
        uiDesigner.topBar.getTitleTextView().setText(title);
        uiDesigner.webView.loadUrl(url);

        addListener();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int id) {
                // Id 0 is the top bar's back button, which behaves like the hardware back key.
                if (id == 0) {
                    goBack();
                }
            }
        });

        uiDesigner.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The count rises before any check, so fail and already-claimed links count toward
                // the two-load threshold too.
                urlLoadTime++;//统计加载次数

                XLog.e(url);
                if (url.contains("/promotionactivity/pickFail")) {
                    showGetPrivilegeResultDialog("领取失败");
                    return true;
                }

                if (url.contains("/promotionactivity/pickHadDone")) {

                    showGetPrivilegeResultDialog("您已经领取过优惠啦");
                    return true;
                }


                // pickSuccess gets no special handling and falls through to a normal load.
                if (url.contains("/promotionactivity/pickSuccess")) {
                }


                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                uiDesigner.loadingImageView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the WebView again in case an earlier load error hid it.
                uiDesigner.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is hidden and a network-failure toast is shown.
                uiDesigner.webView.setVisibility(View.GONE);
                ToastTools.show(getApplicationContext(), "请求失败：请检测网络是否畅通");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 是否触发按键为back键或者回退键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {


            // Back is always consumed here, so the WebView's own history is never used.
            goBack();


            return true;
        }
        // 如果不是back键正常响应
        return super.onKeyDown(keyCode, event);
    }

    private void goBack(){
        // With a count of 0 or 1 the activity closes. From 2 on, the event is posted before the
        // dialog, so it goes out even if the user then cancels.
        if (urlLoadTime<2){
            finish();
        }else {
            EventBus.getDefault().post("load_my_promotion");
            showFinishTipDialog();
        }
    }

    private void showFinishTipDialog(){
        // Two-button dialog: which 0 is the first button, "退出", which finishes the activity.
        // Either button dismisses the dialog.
        OperationDialog dialog = new OperationDialog(WebGetPrivilegeActivity.this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog xCustomDialog) {
                if (which == 0) {//退出
                    finish();
                }
                xCustomDialog.dismiss();
            }
        }, true, 2, "提示", "退出将无法再次获取优惠。", "退出", "取消");
        dialog.show();
    }

    private void showGetPrivilegeResultDialog(String content) {
        // One-button dialog that only dismisses itself, so the page stays open.
        OperationDialog dialog = new OperationDialog(WebGetPrivilegeActivity.this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog xCustomDialog) {
                xCustomDialog.dismiss();
            }
        }, true, 1, "提示", content, "确定");
        dialog.show();
    }

    private void showGetPrivilegeSuccessDialog(String content) {
        // Posts the refresh event before showing the dialog; the single "关闭" button finishes the
        // activity.
        EventBus.getDefault().post("load_my_promotion");
        OperationDialog dialog = new OperationDialog(WebGetPrivilegeActivity.this, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object object, XCustomDialog xCustomDialog) {
                if (which == 0) {//关闭
                    finish();
                }
                xCustomDialog.dismiss();
            }
        }, true, 1, "提示", content, "关闭");
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown.
        uiDesigner.webView.destroy();
    }
}
