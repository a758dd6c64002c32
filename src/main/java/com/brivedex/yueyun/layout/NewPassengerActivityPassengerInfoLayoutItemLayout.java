/*
 * A labelled text-entry row made of a name TextView and an EditText. The row can be filled with a
 * hint or with a preset value, read back trimmed, and used to dismiss the soft keyboard.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.layout.designer.NewPassengerActivityPassengerInfoLayoutItemLayoutDesigner;

public class NewPassengerActivityPassengerInfoLayoutItemLayout extends LinearLayout {

    private NewPassengerActivityPassengerInfoLayoutItemLayoutDesigner uiDesigner;

    private XDesigner designer;

    public NewPassengerActivityPassengerInfoLayoutItemLayout(Context context) {
        super(context);
    }

    public void initialize(double top, double right, double bottom, double left) {

        designer = new XDesigner();

        uiDesigner = (NewPassengerActivityPassengerInfoLayoutItemLayoutDesigner) designer.design(this, -1, top, right, bottom, left);

    }

    /**
     * Sets only the hint, so the field stays empty and getValue returns an empty string until the
     * user types.
     */
    public void showDataHintText(String name, String value) {
        uiDesigner.nameTextView.setText(name);
        uiDesigner.valueEditText.setHint(value);
    }

    public void showData(String name, String value, int inputType) {
        uiDesigner.nameTextView.setText(name);
        uiDesigner.valueEditText.setText(value);
        uiDesigner.valueEditText.setInputType(inputType);
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.valueEditText);
    }

    /**
     * Leading and trailing whitespace is removed, so "  abc  " becomes "abc" and an entry of only
     * spaces becomes empty.
     */
    public String getValue() {
        return uiDesigner.valueEditText.getText().toString().trim();
    }

}
