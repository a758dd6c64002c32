/*
 * A form with one selector row and three text rows (number, mobile, name). Taps on the selector
 * row go to clickSelectData. The host then supplies the chosen text through setSelectData and
 * later reads every value back through the getters.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.OrganizeBusActivityInputInfoLayoutDesigner;

public class OrganizeBusActivityInputInfoLayout extends RelativeLayout {

    private OrganizeBusActivityInputInfoLayoutDesigner uiDesigner;
    private XDesigner designer;

    private OrganizeBusActivityInputInfoLayoutCallBack callBack;

    /**
     * Both constructors leave the view empty; initialize builds the children using the four given
     * edge values.
     */
    public OrganizeBusActivityInputInfoLayout(Context context) {
        super(context);
    }

    public OrganizeBusActivityInputInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double top, double right, double bottom, double left) {

        designer = new XDesigner();

        uiDesigner = (OrganizeBusActivityInputInfoLayoutDesigner) designer.design(this, -1, top, right, bottom, left);

        addListener();
    }

    private void addListener() {

        uiDesigner.selectDataLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.clickSelectData();
                }
            }
        });
    }

    /**
     * Shows the chosen value in the selector row, which is the same row getSelectData reads from.
     */
    public void setSelectData(String data) {
        uiDesigner.selectDataLayout.showData(data);
    }

    public String getSelectData() {
        return uiDesigner.selectDataLayout.getData();
    }

    /**
     * Each getter delegates to the matching input row's getInputValue.
     */
    public String getInputNumValue() {
        return uiDesigner.inputNumLayout.getInputValue();
    }

    public String getInputMobileValue() {
        return uiDesigner.inputMobileLayout.getInputValue();
    }

    public String getInputNameValue() {
        return uiDesigner.inputNameLayout.getInputValue();
    }

    public void setCallBack(OrganizeBusActivityInputInfoLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OrganizeBusActivityInputInfoLayoutCallBack {

        void clickSelectData();

    }

}
