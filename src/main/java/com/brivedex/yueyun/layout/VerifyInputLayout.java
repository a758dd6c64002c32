/*
 * Single input row with a leading icon and an edit field, built through an
 * ItemInputLayoutDesigner. initialize creates the views and must run before any other method.
 * After that, callers fill the row with showData, read or replace its text, and dismiss the soft
 * keyboard through KeyboardUtil with the edit field as the anchor.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.layout.designer.ItemInputLayoutDesigner;

public class VerifyInputLayout extends RelativeLayout {
    //<editor-fold desc="声明UI">
    private ItemInputLayoutDesigner uiDesigner;
    //</editor-fold>
    //<editor-fold desc="声明对象">
    private XDesigner designer;
    //</editor-fold>

    //<editor-fold desc="构造函数">
    public VerifyInputLayout(Context context) {
        super(context);
    }

    public VerifyInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //</editor-fold>

    //<editor-fold desc="方法">
    public void initialize(double marginLeftPer, double marginTopPer, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (ItemInputLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT, marginLeftPer, marginTopPer, width, height);

    }

    /**
     * Returns the raw text without trimming, so leading and trailing spaces reach the caller.
     */
    public String getInput() {
        return uiDesigner.editText.getText().toString();
    }

    public void setInput(String input) {
        uiDesigner.editText.setText(input);
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.editText);
    }

    /**
     * image is a drawable resource id and inputType takes Android InputType flags. The input type
     * is applied last, after hint and text.
     */
    public void showData(int image, String hint, String data, int inputType) {
        uiDesigner.tipImageView.setImageResource(image);
        uiDesigner.editText.setHint(hint);
        uiDesigner.editText.setText(data);
        uiDesigner.editText.setInputType(inputType);
    }
    //</editor-fold>
}
