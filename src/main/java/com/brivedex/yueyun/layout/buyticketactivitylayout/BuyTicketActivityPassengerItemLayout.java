/*
 * A passenger row in ticket purchase: initialize builds its views through XDesigner and links both
 * the icon holder and the icon image to one optional deletePassenger callback. showData fills in
 * the name and type and a masked id number. initialize must come before showData or setting
 * listeners, because both use uiDesigner.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityPassengerItemLayoutDesigner;
import com.brivedex.yueyun.vo.PassengerVO;

public class BuyTicketActivityPassengerItemLayout extends RelativeLayout {
    private XDesigner designer;
    private BuyTicketActivityPassengerItemLayoutDesigner uiDesigner;

    private BuyTicketActivityPassengerItemLayoutCallBack callBack;

    public BuyTicketActivityPassengerItemLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityPassengerItemLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        // The holder and the image inside it both get the same listener, so a tap on either one
        // reports deletePassenger.
        uiDesigner.iconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.deletePassenger();
                }
            }
        });

        uiDesigner.iconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.deletePassenger();
                }
            }
        });
    }

    /**
     * vo and its idcard must be non-null, and idcard must have at least 4 characters, or the
     * StringBuilder calls throw.
     */
    public void showData(PassengerVO vo) {
        uiDesigner.nameTextView.setText(vo.getName());
        uiDesigner.ticketTypeTextView.setText(vo.getType());

        StringBuilder idcard = new StringBuilder(vo.getIdcard());
        // replace keeps the first 4 characters and puts 12 asterisks where characters 4 to 15
        // were. An 18-character id keeps its last 2. A shorter value is cut at its own length, so
        // a 10-character id becomes 4 characters plus 12 asterisks, 16 in all.
        uiDesigner.idTextView.setText(idcard.replace(4, 16, "************"));
    }

    public void setCallBack(BuyTicketActivityPassengerItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface BuyTicketActivityPassengerItemLayoutCallBack {
        void deletePassenger();
    }
}
