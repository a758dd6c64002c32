/*
 * A single input row with an icon, a title and an EditText that collects one text value.
 * initialize has to run before the other methods because they all use uiDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.text.InputType;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.OrganizeBusActivityInputInfoItemLayoutDesigner;

public class OrganizeBusActivityInputInfoItemLayout extends RelativeLayout {

    private OrganizeBusActivityInputInfoItemLayoutDesigner uiDesigner;
    private XDesigner designer;

    public OrganizeBusActivityInputInfoItemLayout(Context context) {
        super(context);
    }

    public void initialize() {

        designer = new XDesigner();

        uiDesigner = (OrganizeBusActivityInputInfoItemLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    /**
     * value is a drawable resource id applied as the icon's background; -1 leaves the icon as
     * designed.
     */
    public void initializeTipData(int value, String name, String tip) {
        if (value != -1) {
            uiDesigner.tipImageView.setBackgroundResource(value);
        }
        uiDesigner.tipTextView.setText(name);
        uiDesigner.valueEditText.setHint(tip);
    }

    /**
     * Unlike getValue in the passenger form rows, this returns the text untrimmed.
     */
    public String getInputValue() {
        return uiDesigner.valueEditText.getText().toString();
    }

    public void onlyInputNum() {
        uiDesigner.valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void addListener() {

    }

}
