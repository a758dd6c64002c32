/*
 * Password login panel: initialize builds the child views through XDesigner and wires their
 * clicks, and each click is forwarded to the single registered callback. The host drives the rest
 * of the state by calling loading, showRememberData and hideKeyBoard. Those methods dereference
 * uiDesigner, so initialize must have run first.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.LoginActivityPwdLoginLayoutDesigner;
import com.brivedex.yueyun.manager.ConfigManager;

public class LoginActivityPwdLoginLayout extends LinearLayout {

    /**
     * Receives all user actions and may be null, in which case clicks are ignored. It is read at
     * click time, so setCallBack works whether it is called before or after initialize.
     */
    private LoginActivityPwdLoginLayoutCallBack callBack;

    private XDesigner designer;
    private LoginActivityPwdLoginLayoutDesigner uiDesigner;

    public LoginActivityPwdLoginLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        // The returned object is cast to this panel's designer type and holds the child views that
        // the listeners and display methods use; until this runs, uiDesigner is null.
        uiDesigner = (LoginActivityPwdLoginLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener() {
        uiDesigner.rememberLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.rememberPwd();
                }
            }
        });
        uiDesigner.forgetPasswordTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.forgetPwd();
                }
            }
        });
        uiDesigner.loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Both fields are read at the moment of the click, so the callback gets
                    // whatever is typed then, with no check for empty input here.
                    callBack.login(uiDesigner.idLayout.getInput(), uiDesigner.passwordLayout.getInput());
                }
            }
        });
        // Third-party buttons report only an int type, which is passed through unchanged.
        uiDesigner.thirdPartyLoginLayout.setCallBack(new ThirdPartyLoginLayout.ThirdPartyLoginLayoutCallBack() {
            @Override
            public void click(int type) {
                if (callBack != null) {
                    callBack.thirdLogin(type);
                }
            }
        });
    }

    public void hideKeyBoard() {
        uiDesigner.idLayout.hideKeyBoard();
        uiDesigner.passwordLayout.hideKeyBoard();
    }

    /**
     * Disabling the button while loading blocks repeated login taps; passing false re-enables it
     * and restores the normal label.
     */
    public void loading(boolean isLoading) {
        uiDesigner.loginButton.setEnabled(!isLoading);
        if (isLoading) {
            uiDesigner.loginButton.setText("正在登录...");
        } else {
            uiDesigner.loginButton.setText("登录");
        }
    }

    /**
     * The remember click only notifies the callback and does not change this image; the checkbox
     * reflects the stored setting only when this method is called.
     */
    public void showRememberData() {
        if (ConfigManager.getRememberPassword(getContext())) {
            uiDesigner.selectImageView.setImageResource(R.drawable.check_on_2);
        } else {
            uiDesigner.selectImageView.setImageResource(R.drawable.check_off_2);
        }
    }

    public void setCallBack(LoginActivityPwdLoginLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface LoginActivityPwdLoginLayoutCallBack {

        void login(String id, String pwd);

        void forgetPwd();

        void rememberPwd();

        void thirdLogin(int type);
    }

}
