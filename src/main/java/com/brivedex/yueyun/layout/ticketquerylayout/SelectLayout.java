/*
 * A clickable row with a text, a status icon that shows one of two drawables for unselected and
 * selected, and an optional line. initialize builds the views through SelectLayoutDesigner at the
 * given position and size, stores both drawable ids, then sets the text and state; a click reports
 * the row's current text to the callback.
 */
package com.brivedex.yueyun.layout.ticketquerylayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ticketquerylayout.designer.SelectLayoutDesigner;

public class SelectLayout extends MRelativeLayout {

    private XDesigner designer;
    private SelectLayoutDesigner uiDesigner;
    private int unSelectRes;
    private int selectRes;
    private CallBack callBack;

    public SelectLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h, String text,int unSelectRes,int selectRes,boolean status) {
        this.designer = new XDesigner();
        this.uiDesigner = (SelectLayoutDesigner) designer.design(this, -1, x, y, w, h);
        // Both drawable ids are stored before setSelect, which loads one of them into the icon.
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        setText(text);
        setSelect(status);
        addListener();
    }

    private void addListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key sent is whatever text is shown at click time, so a later setText changes
                // it.
                if (callBack != null)
                    callBack.click(uiDesigner.textTv.getText().toString());
            }
        });
    }

    public void setText(String text) {
        uiDesigner.textTv.setText(text);
    }

    /**
     * Text colour is the same in both states; only the icon drawable tells selected from
     * unselected.
     */
    public void setSelect(boolean status) {
        if (status) {
            uiDesigner.textTv.setTextColor(XColor.TEXT_BLACK);
            Glide.with(getContext()).load(selectRes).into(uiDesigner.selectStatusIv);
        } else {
            uiDesigner.textTv.setTextColor(XColor.TEXT_BLACK);
            Glide.with(getContext()).load(unSelectRes).into(uiDesigner.selectStatusIv);
        }
    }

    /**
     * Makes the line visible and colours it; this class has no call that hides it again.
     */
    public void setLine(int color) {
        uiDesigner.lineView.setVisibility(VISIBLE);
        uiDesigner.lineView.setBackgroundColor(color);
    }

    public TextView getTextTv() {
        return uiDesigner.textTv;
    }

    public ImageView getSelectStatusIv() {
        return uiDesigner.selectStatusIv;
    }

    public View getLineView() {
        return uiDesigner.lineView;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public interface CallBack {
        void click(String key);
    }
}
