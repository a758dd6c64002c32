/*
 * A checkbox image and a tip text both toggle the agreement state, while the content text only
 * fires the clickContract callback. isAgree starts false and is changed only by showContractData,
 * which swaps the image to match the new state. Call initialize first so that the designer views
 * exist before the listeners are attached.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.ContractLayoutDesigner;

public class ContractLayout extends LinearLayout {
    private XDesigner designer;
    private ContractLayoutDesigner uiDesigner;

    /**
     * Read by callers through isAgree(); it does not change the image when read.
     */
    private boolean isAgree;

    private ContractLayoutCallBack callBack;

    public ContractLayout(Context context) {
        super(context);
    }

    public ContractLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (ContractLayoutDesigner) designer.design(this, -1, x, y, w, h);

        addListener();
    }

    private void addListener() {
        uiDesigner.selectImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContractData();
            }
        });
        uiDesigner.tipTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContractData();
            }
        });
        // Clicking the contract text does not toggle agreement.
        uiDesigner.contentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickContract();
                }
            }
        });
    }

    /**
     * The image is chosen from the old state before the flip. When isAgree is false, check_on_1 is
     * shown and isAgree becomes true.
     */
    private void showContractData() {
        if (isAgree) {
            uiDesigner.selectImageView.setImageResource(R.drawable.check_off_1);
        } else {
            uiDesigner.selectImageView.setImageResource(R.drawable.check_on_1);
        }
        isAgree = !isAgree;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setCallBack(ContractLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ContractLayoutCallBack {
        public void clickContract();
    }
}
