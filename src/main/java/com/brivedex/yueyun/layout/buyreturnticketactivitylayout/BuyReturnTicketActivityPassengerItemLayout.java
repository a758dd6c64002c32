/*
 * Shows one passenger row, with name, ticket type and masked ID number, and turns a tap on its
 * delete icon into a callback. initialize() must run before showData(), since it creates
 * uiDesigner and wires both icon views. BuyReturnTicketActivityPassengerLayout creates these rows,
 * sets their ids and installs the callback.
 */
package com.brivedex.yueyun.layout.buyreturnticketactivitylayout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyreturnticketactivitylayout.designer.BuyReturnTicketActivityPassengerItemLayoutDesigner;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.vo.PassengerVO;

public class BuyReturnTicketActivityPassengerItemLayout extends RelativeLayout {

    private XDesigner designer;
    private BuyReturnTicketActivityPassengerItemLayoutDesigner uiDesigner;
    private BuyReturnTicketActivityPassengerItemLayoutCallBack callBack;

    public BuyReturnTicketActivityPassengerItemLayout(Context context) {
        super(context);
    }


    /**
     * Passes only the view and -1 to the designer, with no position arguments. The parent
     * therefore sizes the row afterwards with XPxArea.
     */
    public void initialize(){
        designer = new XDesigner();
        this.uiDesigner = (BuyReturnTicketActivityPassengerItemLayoutDesigner) designer.design(this,-1);
        addListener();
    }

    private void addListener() {
        // Both the icon container and the image inside it fire deletePassenger. A tap therefore
        // reports a delete whichever of the two views consumes it.
        uiDesigner.iconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.deletePassenger();
                }
            }
        });
        uiDesigner.iconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.deletePassenger();
                }
            }
        });
    }

    /**
     * Needs initialize() first, or uiDesigner is null. The ID number is shown only after passing
     * through TextTools.hideIdCardText.
     */
    public void showData(PassengerVO passengerVO) {
        uiDesigner.nameTextView.setText(passengerVO.getName());
        uiDesigner.ticketTypeTextView.setText(passengerVO.getType());
        uiDesigner.idTextView.setText(TextTools.hideIdCardText(passengerVO.getIdcard()));
    }

    public interface BuyReturnTicketActivityPassengerItemLayoutCallBack {
        void deletePassenger();
    }

    public void setCallBack(BuyReturnTicketActivityPassengerItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
