/*
 * Builds the "about us" screen: it shows the current version status, offers an update, and opens
 * agreement and privacy texts, the service phone and the feedback page. On create it first draws
 * the version label from the version data already stored in VersionsManager. It then requests
 * fresh version data, stores it there, redraws the label and shows the update dialog if the
 * server's version code is higher than the installed one. Agreement and privacy texts are fetched
 * from the server and shown in RTFActivity. The isAgreementLoading flag blocks repeated
 * user-agreement requests while one is still pending.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.AboutUsActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.manager.ConfigManager;
import com.brivedex.yueyun.manager.VersionsManager;
import com.brivedex.yueyun.request.AppRequest;
import com.brivedex.yueyun.request.LoadRegisterAgreementRequest;
import com.brivedex.yueyun.request.LoadUserAgreementRequest;
import com.brivedex.yueyun.request.LoadVersionDataRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.tools.updateapp.UpdateTools;
import com.brivedex.yueyun.vo.VersionsVO;

public class AboutUsActivity extends BaseActivity {

    private AboutUsActivityDesigner uiDesigner;

    /**
     * True while a user-agreement request is in flight; set in loadAgreement and cleared in its
     * callback.
     */
    private boolean isAgreementLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, Color.WHITE, true);
        uiDesigner = (AboutUsActivityDesigner) designer.design(this, R.layout.activity_aboutus);
        // Draws the label from stored version data first, so the row has text before the network
        // reply; loadVersionData redraws it later.
        showVersionsData();
        loadVersionData();
        addListener();
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int i) {
                finish();
            }
        });
        uiDesigner.agreementLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                // Taps that arrive while a request is pending are ignored, so one tap opens at
                // most one RTFActivity.
                if (!isAgreementLoading){
                    loadAgreement();
                }
            }

            @Override
            public void clickFlag(int i) {

            }
        });
        uiDesigner.phoneLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                callPhone();
            }

            @Override
            public void clickFlag(int i) {

            }
        });
        uiDesigner.versionLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                showNewVersionsDialog();
            }

            @Override
            public void clickFlag(int i) {

            }
        });
        uiDesigner.feedbackLayout.setCallBack(new ItemMessageLayout.ItemMessageLayoutCallBack() {
            @Override
            public void click() {
                FeedbackActivity.go(AboutUsActivity.this);
            }

            @Override
            public void clickFlag(int i) {

            }
        });
        uiDesigner.userAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRegisterAgreement();
            }
        });
        uiDesigner.privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPrivacy();
            }
        });
    }

    private void loadAgreement(){
        isAgreementLoading = true;
        LoadUserAgreementRequest.load(getApplicationContext(), new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // The response nests its fields, as {"result":{"value":...,"title":...}}, so
                    // "result" is unwrapped before "value" and "title" are read.
                    String content = JSONTools.getValueByKey(JSONTools.getValueByKey(s, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(s, "result"), "title");
                    gotoRTFActivity(content, title);
                }
                // Cleared outside the success branch, so a failed request still lets the user tap
                // again.
                isAgreementLoading = false;
            }
        });
    }

    private void loadVersionData(){
        LoadVersionDataRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS){
                    VersionsVO vo = JSON.parseObject(JSONTools.getValueByKey(s, "result"), VersionsVO.class);
                    VersionsManager.setVersionsVO(getApplicationContext(), vo);
                }
                // Runs whether or not the request succeeded; on failure both calls use the version
                // data stored earlier.
                showNewVersionsDialog();
                showVersionsData();
            }
        });
    }

    private void showVersionsData(){
        // For example, a stored version code of 12 and an installed code of 11 show the
        // new-version text with the version name; an equal or lower code shows the latest-version
        // text.
        if (VersionsManager.getVersionsVO(this).getVersionCode() > ConfigManager.getVersionsCode(this)){
            uiDesigner.versionLayout.showRight("有新版本："+VersionsManager.getVersionsVO(this).getVersionName());
        }else{
            uiDesigner.versionLayout.showRight("最新版本");
        }
    }

    private void showNewVersionsDialog(){
        OperationDialog dialog = new OperationDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int i, Object o, XCustomDialog xCustomDialog) {
                // Index 0 is the first action ("update now"); any other button only closes the
                // dialog.
                if (i == 0){
                    update();
                }
                xCustomDialog.dismiss();
            }
        }, true, 2, "新版本提示", VersionsManager.getVersionsVO(this).getContent(), "马上更新", "下次再说");
        // The dialog is built every time but shown only when the stored version is newer than the
        // installed one.
        if (VersionsManager.getVersionsVO(this).getVersionCode() > ConfigManager.getVersionsCode(this)) {
            dialog.show();
        }
    }

    private void callPhone(){
        IntentTools.showCallPhoneDialog(this, Global.PHONE);
        MobEventTools.callServicePhone(this);
    }

    private void gotoRTFActivity(String content, String title){
        Intent intent = new Intent(this, RTFActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because BaseActivity calls this with the application
     * context, which is not an Activity.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void update(){
        VersionsVO vo = VersionsManager.getVersionsVO(this);
        if (vo == null){
            return;
        }
        // Reports the update with the target version name before any download starts; the download
        // runs only when the version data carries a URL.
        AppRequest.updatedApp(this, vo.getVersionName(), null);
        if (vo.getUrl() != null){
            UpdateTools updateTools = new UpdateTools(this);
            updateTools.start(vo.getUrl());
        }
    }

    /**
     * Unlike loadAgreement, this has no in-flight guard, so repeated taps can open several
     * RTFActivity screens.
     */
    private void loadRegisterAgreement(){
        LoadRegisterAgreementRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS){
                    String content = JSONTools.getValueByKey(JSONTools.getValueByKey(s, "result"), "value");
                    String title = JSONTools.getValueByKey(JSONTools.getValueByKey(s, "result"), "title");
                    gotoRTFActivity(content, title);
                }
            }
        });
    }

    private void loadPrivacy(){
        AppRequest.getPrivicyText(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // The privacy response body is passed on unchanged as the content, with a
                    // fixed title, unlike the agreement responses, which are unwrapped from
                    // result.value.
                    gotoRTFActivity(s, "隐私权政策");
                }
            }
        });
    }

}
