/*
 * Lists the passengers marked with isOldSelect as removable rows and reports a delete as the
 * tapped row plus that passenger's id. showData() rebuilds the whole list each time: it clears the
 * old rows, creates a row per selected passenger, then calls addListener() again so the new rows
 * get callbacks. initialize() must run first, because uiDesigner is created there.
 */
package com.brivedex.yueyun.layout.buyreturnticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.designer.BuyReturnTicketActivityPassengerLayoutDesigner;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;

public class BuyReturnTicketActivityPassengerLayout extends LinearLayout {

    private XDesigner designer;
    private BuyReturnTicketActivityPassengerLayoutDesigner uiDesigner;
    private BuyReturnTicketActivityPassengerLayoutCallBack callBack;
    /**
     * Holds the list passed to showData() by reference, so later changes made by the caller to
     * that list affect the lookups made on delete.
     */
    private ArrayList<PassengerVO> passengerVOs;

    public BuyReturnTicketActivityPassengerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void initialize(double x, double y, double w ,double h) {
        designer = new XDesigner();
        this.uiDesigner = (BuyReturnTicketActivityPassengerLayoutDesigner) designer.design(this, -1, Double.valueOf(x),Double.valueOf(y),Double.valueOf(w),Double.valueOf(h));
        addListener();
    }

    private void addListener() {
        // Each row gets its own callback that captures that row, so the host learns exactly which
        // view to remove.
        for(final BuyReturnTicketActivityPassengerItemLayout item : uiDesigner.passengerItemLayouts) {
            item.setCallBack(new BuyReturnTicketActivityPassengerItemLayout.BuyReturnTicketActivityPassengerItemLayoutCallBack() {
                @Override
                public void deletePassenger() {
                    if(callBack!=null){
                        // the item's view id holds its index in passengerVOs
                        callBack.deletePassenger(item,passengerVOs.get(item.getId()).getId());
                    }
                }
            });
        }
    }

    public void showData(ArrayList<PassengerVO> passengerVOs) {
        this.passengerVOs = passengerVOs;
        // Clears both the tracked rows and the child views so that repeated calls do not stack
        // duplicate rows.
        uiDesigner.passengerItemLayouts.clear();
        uiDesigner.contentLayout.removeAllViews();
        // With a null list, the rows are cleared and nothing is added. addListener() is also
        // skipped, since there are no rows to wire.
        if(passengerVOs!=null){
            for(int i = 0; i < passengerVOs.size(); i++){
                // Passengers not marked with isOldSelect get no row. Ids still use the full-list
                // index, so ids can skip numbers: for a list of three where only entries 0 and 2
                // are selected, the rows get ids 0 and 2, and deleting the second row reads
                // passengerVOs.get(2).
                if (passengerVOs.get(i).isOldSelect()) {
                    BuyReturnTicketActivityPassengerItemLayout itemLayout = new BuyReturnTicketActivityPassengerItemLayout(getContext());
                    uiDesigner.passengerItemLayouts.add(itemLayout);
                    uiDesigner.contentLayout.addView(itemLayout);
                    itemLayout.setId(i);
                    // The row is attached and given its id before initialize(), and showData()
                    // comes last because it needs the designer views that initialize() creates.
                    itemLayout.initialize();
                    new XPxArea(itemLayout).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
                    itemLayout.showData(passengerVOs.get(i));
                }
            }
            addListener();
        }
    }

    public void setCallBack(BuyReturnTicketActivityPassengerLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface BuyReturnTicketActivityPassengerLayoutCallBack{
        void deletePassenger(View view,int passengerVOId);
    }
}
