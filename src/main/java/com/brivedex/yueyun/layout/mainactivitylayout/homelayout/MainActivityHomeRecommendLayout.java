/*
 * Fills the item views that the designer creates with recommended entries from AmusementManager,
 * and hides the whole section when the list is null or empty. It never creates item views, so
 * entries beyond the designer's item count are not shown. Taps on items and on the query-more text
 * go to the one callback given to setCallBack.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeRecommendLayoutDesigner;
import com.brivedex.yueyun.manager.AmusementManager;
import com.brivedex.yueyun.vo.AmusementVO;

import java.util.ArrayList;

public class MainActivityHomeRecommendLayout extends LinearLayout {

    private XDesigner designer;
    private MainActivityHomeRecommendLayoutDesigner uiDesigner;

    private ArrayList<AmusementVO> amusementVOs;

    private MainActivityHomeRecommendLayoutCallBack callBack;

    public MainActivityHomeRecommendLayout(Context context) {
        super(context);
    }

    public MainActivityHomeRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double paddingL, double paddingT, double paddingR, double paddingB) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeRecommendLayoutDesigner) designer.design(this,
                -1,
                paddingL,
                paddingT,
                paddingR,
                paddingB);
        addListener();
    }

    private void addListener() {
        // Each item forwards its own entry to clickRecommend. When this runs again, each item's
        // callback is replaced, not added to.
        for (MainActivityHomeRecommendItemLayout itemLayout : uiDesigner.itemLayouts) {
            itemLayout.setCallBack(new MainActivityHomeRecommendItemLayout.MainActivityHomeRecommendItemLayoutCallBack() {
                @Override
                public void clickRecommendItemItem(AmusementVO amusementVO) {
                    if (callBack != null) {
                        callBack.clickRecommend(amusementVO);
                    }
                }
            });
        }

        // A tap here reaches queryMore only once a callback has been set.
        uiDesigner.queryMoreTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.queryMore();
                }
            }
        });

    }

    public void showData() {
        amusementVOs = AmusementManager.getRecommendVOs();

        if (amusementVOs == null || amusementVOs.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // The loop runs over the views, not the entries. With 4 views and 2 entries, views 0–1
            // get data and views 2–3 are hidden. With 2 views and 5 entries, entries 2–4 are
            // dropped.
            for (int i = 0; i < uiDesigner.itemLayouts.size(); i++) {
                if (i < amusementVOs.size()) {
                    uiDesigner.itemLayouts.get(i).showData(amusementVOs.get(i));
                } else {
                    uiDesigner.itemLayouts.get(i).setVisibility(GONE);
                }
            }

            // No views are added in showData, so this puts equivalent listeners back on the same
            // views.
            addListener();
        }

    }

    public void setCallBack(MainActivityHomeRecommendLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * queryMore is for the query-more text; clickRecommend carries the entry that was tapped.
     */
    public interface MainActivityHomeRecommendLayoutCallBack {
        void queryMore();

        void clickRecommend(AmusementVO amusementVO);
    }
}
