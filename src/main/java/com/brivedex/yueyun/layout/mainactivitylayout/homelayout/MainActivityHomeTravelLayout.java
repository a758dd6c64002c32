/*
 * Builds the home screen's travel-guide section and keeps one item view per travel entry from
 * AmusementManager. initialize must be called first: it has XDesigner build the view tree into
 * uiDesigner and wires the title and item clicks to the callback. showData then reuses the item
 * views it already has, creates any it lacks inside contentLayout, and hides any that are left
 * over. Clicks reach the outside only through the callback set with setCallBack.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeTravelLayoutDesigner;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

/**
 * 首页出游攻略界面
 */

public class MainActivityHomeTravelLayout extends RelativeLayout {
    /**
     * Receives title and item clicks; it may stay null, and every click handler checks for that
     * before forwarding.
     */
    private MainActivityHomeScenicSpotsLayoutCallBack callBack;

    private ArrayList<AmusementVO> travelVOs;

    private XDesigner designer;
    private MainActivityHomeTravelLayoutDesigner uiDesigner;

    public MainActivityHomeTravelLayout(Context context) {
        super(context);
    }

    public MainActivityHomeTravelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before showData or addListener, because those read uiDesigner, which only exists
     * after this call; the -1 and the four bounds are passed to the designer as they stand.
     */
    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeTravelLayoutDesigner) designer.design(this, -1, x, y, w, h);

        addListener();
    }

    private void addListener() {
        uiDesigner.titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickTravelTitle();
                }
            }
        });
        // The callBack field is read at click time, so setCallBack may be called before or after
        // the listeners are attached.
        for (MainActivityHomeTravelItemLayout mainActivityHomeTravelItemLayout : uiDesigner.itemLayouts) {
            mainActivityHomeTravelItemLayout.setCallBack(new MainActivityHomeTravelItemLayout.MainActivityHomeTravelItemLayoutCallBack() {
                @Override
                public void click(AmusementVO vo) {
                    if (callBack != null) {
                        callBack.clickTravel(vo);
                    }
                }
            });
        }
    }

    public void showData() {
        travelVOs = AmusementManager.getTravelVOs();
        // With no entries the whole section is hidden and the item views are left as they were, so
        // old content stays in them while the section is hidden.
        if (travelVOs == null || travelVOs.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        /*初始化ItemLayout*/
        for (int i = 0; i < travelVOs.size(); i++) {
            if (i < uiDesigner.itemLayouts.size()) {/*之前已经初始化*/
                uiDesigner.itemLayouts.get(i).showData(travelVOs.get(i));
            } else {
                MainActivityHomeTravelItemLayout layout = new MainActivityHomeTravelItemLayout(getContext());
                uiDesigner.itemLayouts.add(layout);
                uiDesigner.contentLayout.addView(layout);
                // A new item is initialized after it is added to contentLayout, with padding as
                // its x offset and a size that wraps its content.
                layout.initialize(uiDesigner.padding, 0.0, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.WRAP_CONTENT);
                layout.showData(travelVOs.get(i));
            }
        }

        /*设置Visibility*/
        for (int i = 0; i < travelVOs.size(); i++) {/*可显示*/
            uiDesigner.itemLayouts.get(i).setVisibility(VISIBLE);
        }
        // Hides views beyond the current count; for example, 3 entries with 5 views leave views 3
        // and 4 gone, kept for later reuse.
        for (int i = travelVOs.size(); i < uiDesigner.itemLayouts.size(); i++) {/*GONE*/
            uiDesigner.itemLayouts.get(i).setVisibility(GONE);
        }

        // Runs again so that items created in this pass also forward their clicks; items that
        // already had a listener get an equivalent new one.
        addListener();
    }

    public void setCallBack(MainActivityHomeScenicSpotsLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeScenicSpotsLayoutCallBack {
        //标题
        void clickTravelTitle();
        //点击
        void clickTravel(AmusementVO vo);
    }
}
