/*
 * A view for the child-ticket option in ticket purchase. It builds its children through XDesigner
 * and tracks a check state that is toggled by tapping transactChildTicketLayout. Tapping
 * childNumTextView is forwarded to an optional callback, and showChildNum writes the count that
 * the host passes in. initialize must run before any other method, because every other method uses
 * uiDesigner.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityChildNumLayoutDesigner;

public class BuyTicketActivityChildNumLayout extends LinearLayout {
    private XDesigner designer;
    private BuyTicketActivityChildNumLayoutDesigner uiDesigner;

    /**
     * Starts as false. Each tap on transactChildTicketLayout flips it, and isAgree() reports its
     * current value.
     */
    private boolean isAgree;
    private BuyTicketActivityChildNumLayoutCallBack callBack;

    public BuyTicketActivityChildNumLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The design result is cast to BuyTicketActivityChildNumLayoutDesigner, so the designer that
     * XDesigner produces for this view must be of that type.
     */
    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityChildNumLayoutDesigner) designer.design(this, -1,
                x, y, w, h);

        addListener();
    }

    private void addListener() {
        uiDesigner.transactChildTicketLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showContractData();
            }
        });
        uiDesigner.childNumTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until setCallBack has supplied a listener.
                if (callBack != null) {
                    callBack.clickChildNum();
                }
            }
        });
    }

    /**
     * The image is picked from the old state before the flip, so it ends up matching the new
     * state: if it was false, the image becomes check_on_1 and isAgree becomes true.
     */
    private void showContractData() {
        if (isAgree) {
            uiDesigner.transactChildTicketImageView.setImageResource(R.drawable.check_off_1);
        } else {
            uiDesigner.transactChildTicketImageView.setImageResource(R.drawable.check_on_1);
        }

        isAgree = !isAgree;
    }

    /**
     * Writes the given text as it is, with no formatting or check.
     */
    public void showChildNum(String num) {
        uiDesigner.childNumTextView.setText(num);
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setCallBack(BuyTicketActivityChildNumLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface BuyTicketActivityChildNumLayoutCallBack {
        void clickChildNum();
    }
}
