/*
 * Wraps an icon and a text field, reporting edits and keyboard actions to an optional callback.
 * initialize builds the views through XDesigner and then attaches the listeners, so it must be
 * called before showData, getInput or hideKeyBoard. Every text change passes on the full current
 * text. An editor action hides the keyboard and, only for action id 3, passes the text to
 * clickIME.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xuidesign.utils.XDesigner;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.layout.designer.InputLayoutDesigner;

public class InputLayout extends RelativeLayout {
    private XDesigner designer;
    private InputLayoutDesigner uiDesigner;

    private InputLayoutCallBack callBack;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (InputLayoutDesigner) designer.design(this, -1, x, y, width, height);

        addListener();
    }

    private void addListener() {
        uiDesigner.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard closes on every editor action, not only on the one that is passed
                // on.
                hideKeyBoard();
                if (actionId == 3) {
                    if (callBack != null) {
                        callBack.clickIME(uiDesigner.inputEditText.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the field's default handling
                // still runs.
                return false;

            }
        });

        uiDesigner.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callBack != null) {
                    // Reads the text from the field rather than from s; both give the same whole
                    // current text.
                    callBack.textChange(uiDesigner.inputEditText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @param tipIcon   左边图标
     * @param tipText   轻提示文字
     * @param inputText 输入框内容
     */
    public void showData(int imeOptions, int tipIcon, String tipText, String inputText) {
        uiDesigner.tipImageView.setImageResource(tipIcon);
        uiDesigner.inputEditText.setHint(tipText);
        // setText fires the text watcher, so a callback that is already set receives textChange
        // with inputText.
        uiDesigner.inputEditText.setText(inputText);
        uiDesigner.inputEditText.setImeOptions(imeOptions);
    }

    public String getInput() {
        return uiDesigner.inputEditText.getText().toString();
    }

    public void showData(String inputText) {
        // A null argument changes nothing. Otherwise the cursor moves to the end; for example,
        // setting four characters puts the selection at index 4.
        if (inputText != null) {
            uiDesigner.inputEditText.setText(inputText);
            uiDesigner.inputEditText.setSelection(inputText.length());
        }
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.inputEditText);
    }

    public void setCallBack(InputLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface InputLayoutCallBack {
        void clickIME(String content);

        void textChange(String content);
    }
}
