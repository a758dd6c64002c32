/*
 * Drives a consent dialog in which an agree checkbox gates the confirm action. initialize builds
 * the views through XDesigner, forces the unchecked state and then wires the clicks, so showData
 * must not be called before it. Tapping agreeLayout flips mAgreed, and onAgreeChange swaps the
 * check image and colors and enables confirmTv only when agreed. Cancel is forwarded whatever the
 * state, and results go out through the optional callback.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.designer.AgreeConfirmDialogLayoutDesigner;

public class AgreeConfirmDialogLayout extends LinearLayout {

    private XDesigner designer;
    private AgreeConfirmDialogLayoutDesigner uiDesigner;
    private AgreeConfirmDialogLayoutCallBack callBack;
    private boolean mAgreed;

    public AgreeConfirmDialogLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        // design returns the designer it built for this view, and the cast expects an
        // AgreeConfirmDialogLayoutDesigner.
        uiDesigner = (AgreeConfirmDialogLayoutDesigner) designer.design(this, -1, x, y, w, h);
        // Applies the unchecked state before any listener exists, so the dialog opens with confirm
        // disabled and gray and cancel green.
        onAgreeChange(false);
        addListener();
    }

    private void addListener() {
        uiDesigner.agreeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeChange(!mAgreed);
            }
        });

        uiDesigner.confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks mAgreed on top of the setEnabled(false) state, so a confirm reaches the
                // callback only once the box is ticked; with no callback set, the click is
                // dropped.
                if (mAgreed && callBack != null) {
                    callBack.confirm();
                }
            }
        });

        uiDesigner.cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cancel();
                }
            }
        });
    }

    /**
     * Keeps mAgreed, the check image and both button colors in step: when agreed, confirm is green
     * and cancel gray, and when not, the colors swap.
     */
    private void onAgreeChange(boolean agreed) {
        mAgreed = agreed;
        if (mAgreed) {
            Glide.with(getContext()).load(R.drawable.check_on_3).into(uiDesigner.agreeIv);
            uiDesigner.confirmTv.setTextColor(XColor.TEXT_GREEN_3);
            uiDesigner.cancelTv.setTextColor(XColor.TEXT_GRAY_2);
            uiDesigner.confirmTv.setEnabled(true);
        } else {
            Glide.with(getContext()).load(R.drawable.check_off_3).into(uiDesigner.agreeIv);
            uiDesigner.confirmTv.setTextColor(XColor.TEXT_GRAY_2);
            uiDesigner.cancelTv.setTextColor(XColor.TEXT_GREEN_3);
            uiDesigner.confirmTv.setEnabled(false);
        }
    }

    /**
     * Each string goes straight into its TextView, and a null string clears that view's text.
     */
    public void showData(String title, String content, String agreeText, String confirm, String cancel) {
        uiDesigner.titleTv.setText(title);
        uiDesigner.contentTv.setText(content);
        uiDesigner.agreeTipTv.setText(agreeText);
        uiDesigner.confirmTv.setText(confirm);
        uiDesigner.cancelTv.setText(cancel);
    }

    public interface AgreeConfirmDialogLayoutCallBack {
        void confirm();

        void cancel();
    }

    public void setCallBack(AgreeConfirmDialogLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
