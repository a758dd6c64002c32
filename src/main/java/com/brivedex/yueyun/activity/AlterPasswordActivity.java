/*
 * Changes the user's password. reset checks the inputs in a fixed order and stops with a toast at
 * the first failure: old password present, old password equal to the locally stored one, new
 * password present, 8 to 20 characters, matches the pattern, repeat equal to the new one. It then
 * sends the change request and marks the screen busy until the callback. When the server answers
 * "success", the new password replaces the stored one only if auto-login data exists, and the
 * screen closes.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import android.view.View;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.AlterPasswordActivityDesigner;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.AlterPasswordRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;

public class AlterPasswordActivity extends BaseActivity {

    private AlterPasswordActivityDesigner uiDesigner;

    /**
     * Requires at least one letter, one digit and one of the listed special characters, with only
     * those characters allowed and length at least 8. For example, "abc12345" fails because it has
     * no special character, while "abc1234!" passes. The upper limit of 20 is checked separately
     * in reset.
     */
    private String regularExpression = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&])[A-Za-z\\d$@$!%*#?&]{8,}$";

    /**
     * Set while the change request is pending, so extra taps on the reset button are ignored.
     */
    private boolean isReseting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (AlterPasswordActivityDesigner) designer.design(this, R.layout.activity_alterpassword);
        addListener();
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int i) {
                hideKeyBoard();
                finish();
            }
        });
        uiDesigner.resetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isReseting) {
                    reset();
                }
            }
        });
    }

    private void reset(){
        final String oldPwd = uiDesigner.oldPasswordLayout.getInput();
        final String newPwd = uiDesigner.newPasswordLayout.getInput();
        String repeatPwd = uiDesigner.repeatPasswordLayout.getInput();
        if (oldPwd == null || oldPwd.length() == 0){
            ToastTools.show(this, "请输入旧密码");
            return;
        }
        // Checked against the stored password before any network call, so a wrong old password
        // never reaches the server.
        if (!oldPwd.equals(MyInfoManager.getLocalPassword(this))){
            ToastTools.show(this, "旧密码输入错误");
            return;
        }
        if (newPwd == null || newPwd.length() == 0){
            ToastTools.show(this, "请输入新密码");
            return;
        }
        if (newPwd.length() > 20 || newPwd.length() < 8){
            ToastTools.show(this, "密码长度需8~20位");
            return;
        }
        if (!newPwd.matches(regularExpression)){
            ToastTools.show(this, "密码至少1个字母，1个数字和1个特殊字符");
            return;
        }
        if (repeatPwd == null || !repeatPwd.equals(newPwd)){
            ToastTools.show(this, "两次新密码不相同");
            return;
        }
        hideKeyBoard();
        uiDesigner.resetTextView.setText("正在修改，请稍等...");
        isReseting = true;
        // newPwd is final so the callback can store the same value that was sent.
        AlterPasswordRequest.alter(this, oldPwd, newPwd, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS){
                    // Only a "result" value of exactly "success" counts; any other reply leaves
                    // the screen open with the button restored.
                    if (JSONTools.getValueByKey(s, "result").equals("success")){
                        resetSuccess(newPwd);
                    }
                }
                // Runs after both outcomes, so the button text and busy flag are always reset.
                uiDesigner.resetTextView.setText("修改");
                isReseting = false;
            }
        });
    }

    private void resetSuccess(String password){
        ToastTools.show(this, "修改成功");
        // The stored password is updated only when auto-login data exists, so it stays in step
        // with what auto-login would send.
        if (MyInfoManager.haveAutoLoginData(this)){
            MyInfoManager.setLocalPassword(this, password);
        }
        hideKeyBoard();
        finish();
    }

    private void hideKeyBoard(){
        uiDesigner.oldPasswordLayout.hideKeyBoard();
        uiDesigner.newPasswordLayout.hideKeyBoard();
        uiDesigner.repeatPasswordLayout.hideKeyBoard();
    }

}
