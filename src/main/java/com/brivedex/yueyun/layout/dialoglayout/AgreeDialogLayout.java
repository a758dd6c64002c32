/*
 * Drives a two-button agreement dialog in which one button, chosen by positiveBtnIndex, is tied to
 * an agree checkbox. initialize builds the views, applies the unchecked state and wires the
 * clicks. onAgreeChange swaps the check image, recolors the buttons and enables or disables only
 * the positive one. The click handlers pass the pressed button's index, 0 or 1, to the optional
 * callback, holding back the positive button until the box is ticked.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.designer.AgreeDialogLayoutDesigner;

public class AgreeDialogLayout extends LinearLayout {

    private XDesigner designer;
    private AgreeDialogLayoutDesigner uiDesigner;
    private CallBack callBack;
    private boolean mAgreed;
    /**
     * Index of the button that needs agreement, 0 for btn0 and 1 for btn1; any other value leaves
     * both buttons ungated and never enabled or disabled.
     */
    private int positiveBtnIndex = 1;

    public AgreeDialogLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (AgreeDialogLayoutDesigner) designer.design(this, -1, x, y, w, h);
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

        // the positive button only reacts once the user has agreed
        uiDesigner.btn0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-positive button passes this test whatever mAgreed is, so it always
                // forwards its click; e.g. with positiveBtnIndex 1, a tap on btn0 gives
                // clickBtn(0) even while unchecked.
                if (positiveBtnIndex != 0 || mAgreed) {
                    if (callBack != null) {
                        callBack.clickBtn(0);
                    }
                }
            }
        });

        uiDesigner.btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveBtnIndex != 1 || mAgreed) {
                    if (callBack != null) {
                        callBack.clickBtn(1);
                    }
                }
            }
        });

    }

    /**
     * Public, so callers can set the checked state directly. When agreed, only the positive button
     * turns green and is enabled; when not, both go gray and the positive one is disabled. The
     * other button's enabled state is never touched here.
     */
    public void onAgreeChange(boolean agreed) {
        mAgreed = agreed;
        if (mAgreed) {
            Glide.with(getContext()).load(R.drawable.check_on_3).into(uiDesigner.agreeIv);
            if (positiveBtnIndex == 0) {
                uiDesigner.btn0.setTextColor(XColor.TEXT_GREEN_3);
                uiDesigner.btn0.setEnabled(mAgreed);
            }
            if (positiveBtnIndex == 1) {
                uiDesigner.btn1.setTextColor(XColor.TEXT_GREEN_3);
                uiDesigner.btn1.setEnabled(mAgreed);
            }
        } else {
            Glide.with(getContext()).load(R.drawable.check_off_3).into(uiDesigner.agreeIv);
            uiDesigner.btn0.setTextColor(XColor.TEXT_GRAY_2);
            uiDesigner.btn1.setTextColor(XColor.TEXT_GRAY_2);
            if (positiveBtnIndex == 0) {
                uiDesigner.btn0.setEnabled(mAgreed);
            }
            if (positiveBtnIndex == 1) {
                uiDesigner.btn1.setEnabled(mAgreed);
            }
        }
    }

    public void showData(String title, String content, String agreeText, String btn0Text, String btn1Text) {
        uiDesigner.titleTv.setText(title);
        uiDesigner.contentTv.setText(content);
        uiDesigner.agreeTipTv.setText(agreeText);
        uiDesigner.btn0.setText(btn0Text);
        uiDesigner.btn1.setText(btn1Text);
    }

    public interface CallBack {
        void clickBtn(int position);
    }

    /**
     * Only stores the index, so colors and enabled states already applied, including those set by
     * initialize for index 1, stay as they are until the next onAgreeChange call.
     */
    public void setPositiveBtnIndex(int positiveBtnIndex) {
        this.positiveBtnIndex = positiveBtnIndex;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
