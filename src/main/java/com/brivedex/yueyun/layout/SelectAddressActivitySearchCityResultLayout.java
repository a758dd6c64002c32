/*
 * A vertical list of search-result rows, filled from a list of search-history items, with the
 * current choice highlighted. showData reuses the rows the designer already holds, creates more as
 * needed and hides the extras. It then marks the row that matches the current item and shows a
 * no-data text when the list is empty. A tap on any row travels from the row's callback through
 * this layout's callback to the owner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.SelectAddressActivitySearchCityResultLayoutDesigner;
import com.brivedex.yueyun.tools.TicketSearchHistoryItemTools;
import com.brivedex.yueyun.vo.TicketSearchHistoryItemVO;

import java.util.ArrayList;

public class SelectAddressActivitySearchCityResultLayout extends LinearLayout{


    private SelectAddressActivitySearchCityResultLayoutCallBack callBack;
    private SelectAddressActivitySearchCityResultLayoutDesigner uiDesigner;
    private XDesigner designer;

    public SelectAddressActivitySearchCityResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The keyword goes to the designer together with the margins. addListener then connects
     * whatever rows the designer built at that point.
     */
    public void initialize(double marginLeft,double marginTop,double marginRight,double marginBottom,String keyWord){
        designer = new XDesigner();
        uiDesigner = (SelectAddressActivitySearchCityResultLayoutDesigner)designer.design(
                this,-1,marginLeft,marginTop,
                marginRight,marginBottom,keyWord
        );
        addListener();
    }

    /**
     * Gives every row in the list the same forwarding callback. Rows created later in showData
     * only get it when this runs again, which is why showData ends by calling it.
     */
    private void addListener() {
        for (int i=0;i<uiDesigner.itemTextViews.size();i++){
            uiDesigner.itemTextViews.get(i).setCallBack(
                    new SelectAddressActivitySearchCityResultItemLayout.SelectAddressActivitySearchCityResultItemLayoutCallBack() {
                        @Override
                        public void click(TicketSearchHistoryItemVO vo) {
                            if(callBack != null)
                                callBack.click(vo);
                        }
                    }
            );
        }
    }

    /**
     * Both arguments may be null; a null list is treated as empty. Example: with 3 rows already
     * built and 5 items, rows 0 to 2 are reused and 2 rows are created. A later call with 2 items
     * hides rows 2 to 4, which are kept for reuse.
     */
    public void showData(ArrayList<TicketSearchHistoryItemVO> cityVOs, TicketSearchHistoryItemVO itemVO){
        if(cityVOs == null)
            cityVOs = new ArrayList<>();
        for (int i=0;i<cityVOs.size();i++){
            // When the list is longer than the rows built so far, a new row is created. It is
            // added to the container and to the row list before it is initialized and filled.
            if(i>=uiDesigner.itemTextViews.size()){
                SelectAddressActivitySearchCityResultItemLayout layout = new SelectAddressActivitySearchCityResultItemLayout(uiDesigner.context);
                uiDesigner.contentLayout.addView(layout);
                uiDesigner.itemTextViews.add(layout);
                layout.initialize(0,uiDesigner.space,uiDesigner.screenW,Integer.MAX_VALUE-1);
                layout.showData(cityVOs.get(i));
            }else {
                uiDesigner.itemTextViews.get(i).setVisibility(VISIBLE);
                uiDesigner.itemTextViews.get(i).showData(cityVOs.get(i));
            }
        }
        // Surplus rows are hidden rather than removed, so the row list only grows.
        for (int i = cityVOs.size(); i< uiDesigner.itemTextViews.size(); i++){
            uiDesigner.itemTextViews.get(i).setVisibility(GONE);
        }

        // Each visible row is first reset to unselected, then selected if
        // TicketSearchHistoryItemTools.isSameItem matches it with the current item. If several
        // rows match, all of them stay selected.
        for (int i=0;i<cityVOs.size();i++){
            uiDesigner.itemTextViews.get(i).select(false);
            if(TicketSearchHistoryItemTools.isSameItem(itemVO,cityVOs.get(i))){
                uiDesigner.itemTextViews.get(i).select(true);
            }
        }

        if(cityVOs.size() == 0)
            uiDesigner.noDataTextView.setVisibility(VISIBLE);
        else
            uiDesigner.noDataTextView.setVisibility(GONE);

        // Run after any new rows exist, so that every row, old or new, forwards taps to this
        // layout's callback.
        addListener();

    }

    public void setCallBack(SelectAddressActivitySearchCityResultLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectAddressActivitySearchCityResultLayoutCallBack{
        void click(TicketSearchHistoryItemVO vo);
    }
}
