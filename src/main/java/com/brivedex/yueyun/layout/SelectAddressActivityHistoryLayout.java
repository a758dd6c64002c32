/*
 * Shows up to three recent ticket searches as tappable full-width rows, or a no-data message when
 * the history is empty. showData reuses the designer's existing row views where it can, creates
 * rows when there are fewer views than entries, hides spare views and then wires click handlers. A
 * click looks up the history entry by the tapped view's id and passes it to the callback.
 * initialize must run before showData.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.XDesigner;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.SelectAddressActivityHistoryLayoutDesigner;
import com.brivedex.yueyun.tools.TicketSearchHistoryItemTools;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;

public class SelectAddressActivityHistoryLayout extends LinearLayout {

    private SelectAddressActivityHistoryLayoutCallBack callBack;

    private ArrayList<TicketSearchHistoryItemVO> historyItemVOs;

    private SelectAddressActivityHistoryLayoutDesigner uiDesigner;
    private XDesigner designer;

    //region 生命周期

    public SelectAddressActivityHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double screenW, double screenH, double contentW, double contentH, String name) {
        designer = new XDesigner();
        uiDesigner = (SelectAddressActivityHistoryLayoutDesigner) designer.design(SelectAddressActivityHistoryLayout.this, -1,
                screenW, screenH, contentW, contentH, name);
    }

    private void addListener() {
        for (MTextView item : uiDesigner.itemTextViews) {
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callBack!=null){
                        // The view id is used directly as the index into historyItemVOs; rows made
                        // by createNew get ids 0, 1 and 2.
                        callBack.click(historyItemVOs.get(v.getId()));
                    }
                }
            });
        }
    }
    //endregion

    //region 数据绑定

    public void showData(ArrayList<TicketSearchHistoryItemVO> historyItemVOs) {
        this.historyItemVOs = historyItemVOs;

        if (historyItemVOs == null || historyItemVOs.size() == 0) {
            uiDesigner.noDataTextView.setVisibility(View.VISIBLE);
            uiDesigner.contentLayout.setVisibility(View.GONE);
        } else {
            uiDesigner.noDataTextView.setVisibility(View.GONE);
            uiDesigner.contentLayout.setVisibility(View.VISIBLE);

            // The container is emptied but itemTextViews is kept, so existing rows are added back
            // in order below instead of being recreated.
            uiDesigner.contentLayout.removeAllViews();

            // There are never more than three rows. With 5 entries and 1 existing view, view 0 is
            // reused and rows 1 and 2 are created.
            for (int i = 0; i < 3; i++) {
                if (uiDesigner.itemTextViews.size() > i && historyItemVOs.size() > i) {
                    uiDesigner.contentLayout.addView(uiDesigner.itemTextViews.get(i));
                    uiDesigner.itemTextViews.get(i).setVisibility(View.VISIBLE);
                    String name = TicketSearchHistoryItemTools.getName(historyItemVOs.get(i), 3);
                    uiDesigner.itemTextViews.get(i).setText(name);
                } else if (historyItemVOs.size() > i) {
                    createNew(i, TicketSearchHistoryItemTools.getName(historyItemVOs.get(i),3));
                }
            }

            // Views past the entry count are hidden; for example, 1 entry and 3 views hides views
            // 1 and 2.
            for (int i = historyItemVOs.size(); i < uiDesigner.itemTextViews.size(); i++) {
                uiDesigner.itemTextViews.get(i).setVisibility(View.GONE);
            }
        }

        // This runs even for an empty history. Each view in itemTextViews gets a fresh listener
        // that replaces its earlier one.
        addListener();
    }

    private void createNew(int id,String name){
        MTextView result = new MTextView(getContext());
        uiDesigner.itemTextViews.add(result);
        uiDesigner.contentLayout.addView(result);

        result.setId(id);
        result.setText(name);
        result.setBackgroundColor(XColor.BACKGROUND_WHITE);

        result.setPadding(uiDesigner.padding,uiDesigner.padding,uiDesigner.padding,uiDesigner.padding);
        new TextViewTools(result).defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(getContext()));
        // A full-width row whose top is offset by the designer's space.
        new XPxArea(result).set(0, uiDesigner.space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }
    //endregion


    public void setCallBack(SelectAddressActivityHistoryLayoutCallBack callBack){
        this.callBack = callBack;
    }

    public interface SelectAddressActivityHistoryLayoutCallBack{
        void click(TicketSearchHistoryItemVO ticketSearchHistoryItemVO);
    }
}
