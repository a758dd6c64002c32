/*
 * Displays one travel entry as a rounded image with a title and summary. Taps on the designer's
 * layout view report the entry last passed to showData. initialize must be called first.
 * showData(null) keeps the old image and text on screen but clears the stored entry, so a later
 * tap reports null.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeTravelItemLayoutDesigner;
import com.brivedex.yueyun.tools.BindImageTools;
import com.brivedex.yueyun.vo.AmusementVO;

public class MainActivityHomeTravelItemLayout extends MLinearLayout {

    private XDesigner designer;
    private MainActivityHomeTravelItemLayoutDesigner uiDesigner;

    private AmusementVO travelVO;

    private MainActivityHomeTravelItemLayoutCallBack callBack;

    public MainActivityHomeTravelItemLayout(Context context) {
        super(context);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeTravelItemLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    private void addListener() {
        // The listener sits on the designer's layout view, not on this item, and reads travelVO at
        // tap time.
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.click(travelVO);
                }
            }
        });
    }

    public void showData(AmusementVO travelVO) {
        // The entry is stored before the null check, so a tap after showData(null) reports null.
        this.travelVO = travelVO;
        if (travelVO != null) {
            // Title and summary are written even when they are null; only a null entry skips the
            // update.
            BindImageTools.bindRoundRect(uiDesigner.imageView, travelVO.getImage());
            uiDesigner.titleTextView.setText(travelVO.getTitle());
            uiDesigner.summaryTextView.setText(travelVO.getText());
        }
    }

    public void setCallBack(MainActivityHomeTravelItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the entry that this item was last given.
     */
    public interface MainActivityHomeTravelItemLayoutCallBack {
        void click(AmusementVO travelVO);
    }
}
