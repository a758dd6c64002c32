/*
 * Shows one search-history entry as a start-end line and reports taps on it with the entry that
 * was shown. showData keeps the entry and fills the text. The click listener set up in initialize
 * reads that kept entry, so a tap before showData reports null.
 */
package com.brivedex.yueyun.layout.mainactivitylayout.homelayout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.mainactivitylayout.homelayout.designer.MainActivityHomeHistoryItemLayoutDesigner;
import com.brivedex.yueyun.tools.TicketSearchHistoryItemTools;
import com.brivedex.yueyun.vo.TicketSearchHistoryVO;

public class MainActivityHomeHistoryItemLayout extends MRelativeLayout{

    private XDesigner designer;
    /**
     * Holds the entry from the last showData call, which is sent back on click.
     */
    private TicketSearchHistoryVO historyVO;

    private MainActivityHomeHistoryItemLayoutDesigner uiDesigner;

    public MainActivityHomeHistoryItemLayout(Context context) {
        super(context);
    }

    public void initialize(double x,double y,double w,double h) {
        designer = new XDesigner();
        uiDesigner = (MainActivityHomeHistoryItemLayoutDesigner) designer.design(this, -1, x, y, w, h);
        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.click(historyVO);
                }
            }
        });
    }

    public void showData(TicketSearchHistoryVO vo) {
        historyVO = vo;
        // Both ends are needed to build the line. If either is missing, a fixed error label is
        // shown instead, but the entry is still kept for clicks.
        if (vo.getStartSpace() != null && vo.getEndSpace() != null) {
            // Start and end go through the same helper with the same argument 2, so both names are
            // formatted alike.
            String start = TicketSearchHistoryItemTools.getName(vo.getStartSpace(), 2);
            String end = TicketSearchHistoryItemTools.getName(vo.getEndSpace(), 2);

            uiDesigner.contentTextView.setText(start + "-" + end);
        } else {
            uiDesigner.contentTextView.setText("错误记录");
        }
    }

    private MainActivityHomeHistoryItemLayoutCallBack callBack;

    public void setCallBack(MainActivityHomeHistoryItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MainActivityHomeHistoryItemLayoutCallBack {
        void click(TicketSearchHistoryVO vo);
    }
}
