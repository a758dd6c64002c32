/*
 * Provides the phone-binding form, with a phone field, an SMS code field, a send-code button and a
 * bind button, all built by BindMobileActivityLayoutDesigner. The host must call initialize()
 * before any other method, because it creates uiDesigner and attaches the click listeners. Taps
 * reach the host only through the callback set with setCallBack. The host drives the button states
 * back through loading() and loadCodeing().
 */
package com.brivedex.yueyun.layout.bindmobileactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.bindmobileactivitylayout.designer.BindMobileActivityLayoutDesigner;

public class BindMobileActivityLayout extends LinearLayout {

    /**
     * Stays null until initialize() runs, so hideKeyBoard(), loading() and loadCodeing() throw a
     * NullPointerException if called before it.
     */
    public BindMobileActivityLayoutDesigner uiDesigner;
    private XDesigner designer;
    private BindMobileActivityLayoutCallBack callBack;

    public BindMobileActivityLayout(Context context) {
        super(context);
    }

    public BindMobileActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        // The x, y, w and h values are boxed and passed to the designer as varargs, which gives
        // the designer its position and size.
        this.uiDesigner = (BindMobileActivityLayoutDesigner) designer.design(this, -1, Double.valueOf(x), Double.valueOf(y), Double.valueOf(w), Double.valueOf(h));
        addListener();
    }

    private void addListener() {
        uiDesigner.getVerificationCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setCallBack(), or after a null is set, is silently ignored. The raw
                // field text is passed on without any check here.
                if(callBack!=null) {
                    callBack.getSmsCode(uiDesigner.mobileInputLayout.getInput());
                }
            }
        });
        uiDesigner.loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null) {
                    callBack.bind(uiDesigner.mobileInputLayout.getInput(),uiDesigner.smsCodeInputLayout.getInput());
                }
            }
        });
    }

    public interface BindMobileActivityLayoutCallBack {
        void getSmsCode(String mobile);
        void bind(String mobile, String code);
    }

    public void setCallBack(BindMobileActivityLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public void hideKeyBoard() {
        uiDesigner.mobileInputLayout.hideKeyBoard();
        uiDesigner.smsCodeInputLayout.hideKeyBoard();
    }

    /**
     * Passing true disables the bind button and shows the busy label; passing false enables it and
     * restores the normal label.
     */
    public void loading(boolean b) {
        uiDesigner.loginButton.setEnabled(!b);
        if(b){
            uiDesigner.loginButton.setText("正在绑定...");
        }else{
            uiDesigner.loginButton.setText("绑定");
        }
    }

    /**
     * The caller supplies the label, such as a countdown, and the button stays disabled while b is
     * true.
     */
    public void loadCodeing(boolean b, String text) {
        uiDesigner.getVerificationCodeButton.setEnabled(!b);
        uiDesigner.getVerificationCodeButton.setText(text);
    }
}
