/*
 * Lets the user change their nickname. save() rejects an empty value, locks the save button, hides
 * the keyboard and sends the new nickname to the server. On a successful reply without a "fail"
 * key, it stores the returned user and closes the screen. The lock and the button label are
 * restored whatever the outcome.
 */
package com.brivedex.yueyun.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.RenameActivityDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.UploadUserInfoRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.UserVO;

/**
 * 修改昵称的Activity
 */

public class RenameActivity extends BaseActivity {
    private RenameActivityDesigner uiDesigner;

    /**
     * Blocks repeat save taps until the upload callback returns.
     */
    private boolean isSaving;                                                    //是否正在保存昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, Color.WHITE, true);
        uiDesigner = (RenameActivityDesigner) designer.design(this, R.layout.activity_rename);
        addListener();

    }

    /**
     * 初始化监听
     */
    private void addListener() {
        //返回监听
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int tag) {
                hideKeyBoard();
                finish();
            }
        });
        //保存按钮
        uiDesigner.saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSaving) {
                    save();
                }
            }
        });
    }

    public void save() {
        // An empty or null value stops here with a toast, and no request is sent.
        String nikeStr = uiDesigner.inputLayout.getInput();
        if (nikeStr == null || nikeStr.length() == 0) {
            ToastTools.show(this, "昵称不能为空");
            return;
        }
        isSaving = true;
        uiDesigner.saveTextView.setText("正在保存，请稍等...");
        hideKeyBoard();
        // Only the nickname is filled in, and every other argument is -1 or null.
        UploadUserInfoRequest.upload(this, nikeStr, -1, null, null, null, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String returnJson) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    // A SUCCESS result can still carry a "fail" key. Only when that key is absent
                    // is the "result" object saved as the user; otherwise the raw reply is shown
                    // in a toast.
                    if (JSONTools.getValueByKey(returnJson, "fail") == null) {    //成功
                        UserVO userVO = JSON.parseObject(JSONTools.getValueByKey(returnJson, "result"), UserVO.class);       //获取用户信息
                        MyInfoManager.setUser(getApplicationContext(), userVO);                 //储存用户信息
                        success();
                    } else {    //错误
                        ToastTools.show(getApplicationContext(), "修改失败：" + returnJson);                 //失败信息显示
                    }
                }
                // Runs for every result, so the screen can save again after an error.
                isSaving = false;
                uiDesigner.saveTextView.setText("保存");
            }
        });
    }

    /**
     * 修改成功
     */
    private void success() {
        // Hides the keyboard before finishing the screen.
        hideKeyBoard();
        finish();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        uiDesigner.inputLayout.hideKeyBoard();
    }
}
