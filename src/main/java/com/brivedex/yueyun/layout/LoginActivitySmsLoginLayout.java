/*
 * SMS-code login panel: after initialize builds the views with XDesigner, the request-code and
 * login buttons forward the typed mobile number, and the code for login, to the registered
 * callback if there is one. The host updates the buttons through loading and loadCodeing, and must
 * call initialize first because those methods use uiDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.LoginActivitySmsLoginLayoutDesigner;

public class LoginActivitySmsLoginLayout extends LinearLayout {

    private LoginActivitySmsLoginLayoutCallBack callBack;

    private XDesigner designer;
    private LoginActivitySmsLoginLayoutDesigner uiDesigner;

    public LoginActivitySmsLoginLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (LoginActivitySmsLoginLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.getVerificationCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Only the mobile field is sent; validating the number is left to the
                    // callback.
                    callBack.getSmsCode(uiDesigner.mobileInputLayout.getInput());
                }
            }
        });
        uiDesigner.loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The same mobile field feeds both the code request and the login, so the
                    // number sent here is whatever the field holds now, not necessarily the one
                    // the code was requested for.
                    callBack.login(uiDesigner.mobileInputLayout.getInput(), uiDesigner.smsCodeInputLayout.getInput());
                }
            }
        });
    }

    public void hideKeyBoard() {
        uiDesigner.mobileInputLayout.hideKeyBoard();
        uiDesigner.smsCodeInputLayout.hideKeyBoard();
    }

    public void loading(boolean isLoading) {
        // Disabled while a login is in progress so it cannot be tapped twice; false re-enables it
        // with the plain label.
        uiDesigner.loginButton.setEnabled(!isLoading);
        if (isLoading) {
            uiDesigner.loginButton.setText("正在登录...");
        } else {
            uiDesigner.loginButton.setText("登录");
        }

    }

    /**
     * The caller chooses the code button's label on every call, and the enabled state is taken
     * directly from isLoading.
     */
    public void loadCodeing(boolean isLoading, String title) {
        uiDesigner.getVerificationCodeButton.setEnabled(isLoading);
        uiDesigner.getVerificationCodeButton.setText(title);
    }


    public void setCallBack(LoginActivitySmsLoginLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface LoginActivitySmsLoginLayoutCallBack {

        void getSmsCode(String phone);

        void login(String phone, String smsCode);


    }

}
