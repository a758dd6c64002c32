/*
 * Shows up to two recent ticket searches from SearchHistoryManager, or a no-data text when there
 * are none, and passes taps on an entry up to its own callback. initialize builds the item rows
 * and chains each row's callback to this one. showData reads the history afresh on each call.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeHistoryLayoutDesigner;
import com.brivedex.yueyun.manager.SearchHistoryManager;
import com.brivedex.yueyun.vo.TicketSearchHistoryVO;

import java.util.ArrayList;

public class MainActivityHomeHistoryLayout extends LinearLayout {

    private XDesigner designer;

    private MainActivityHomeHistoryLayoutDesigner uiDesigner;

    public MainActivityHomeHistoryLayout(Context context) {
        super(context);
    }

    public void initialize(double x,double y,double w,double h) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeHistoryLayoutDesigner) designer.design(this, -1, x, y, w, h);
        addListener();
    }

    private void addListener() {
        for (MainActivityHomeHistoryItemLayout itemLayout:uiDesigner.itemLayouts) {
            itemLayout.setCallBack(new MainActivityHomeHistoryItemLayout.MainActivityHomeHistoryItemLayoutCallBack() {
                @Override
                public void click(TicketSearchHistoryVO vo) {
                    // Rows forward through this layout's callback, which is read at click time, so
                    // setCallBack can be called before or after initialize.
                    if (callBack != null) {
                        callBack.click(vo);
                    }
                }
            });
        }
    }

    public void showData() {
        ArrayList<TicketSearchHistoryVO> list = SearchHistoryManager.getTicketSearchHistory();
        // Only the first two slots are filled, so the designer must supply at least two item
        // layouts. With 3 saved searches, slots 0 and 1 show entries 0 and 1, and the third is not
        // shown.
        for (int i = 0; i < 2; i++) {
            if (list != null && i < list.size()) {
                uiDesigner.itemLayouts.get(i).showData(list.get(i));
                uiDesigner.itemLayouts.get(i).setVisibility(VISIBLE);
            } else {
                // A slot with no entry is hidden, so a single saved search shows a single row.
                uiDesigner.itemLayouts.get(i).setVisibility(GONE);
            }
        }

        // The no-data text depends only on whether the list is null or empty, which is the case
        // where both slots are hidden.
        if (list == null || list.size() == 0) {
            uiDesigner.noDataTextView.setVisibility(VISIBLE);
        } else {
            uiDesigner.noDataTextView.setVisibility(GONE);
        }
    }

    private MainActivityHomeHistoryLayoutCallBack callBack;

    public void setCallBack(MainActivityHomeHistoryLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeHistoryLayoutCallBack {
        void click(TicketSearchHistoryVO vo);
    }

}
