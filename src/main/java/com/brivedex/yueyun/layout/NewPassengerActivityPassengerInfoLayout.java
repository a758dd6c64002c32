/*
 * A passenger details form that shows a PassengerVO as a ticket-type label plus name, ID number
 * and phone fields. Taps on the ticket-type row and the ID row are reported to a callback so the
 * host can offer a choice. initialize must run before showData, the setters and the getters, since
 * all of them go through uiDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.NewPassengerActivityPassengerInfoLayoutDesigner;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.TicketTypeVO;

public class NewPassengerActivityPassengerInfoLayout extends LinearLayout {

    public NewPassengerActivityPassengerInfoLayoutDesigner uiDesigner;

    private XDesigner designer;

    private NewPassengerActivityPassengerInfoLayoutCallBack callBack;

    public NewPassengerActivityPassengerInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double top, double right, double bottom, double left) {

        designer = new XDesigner();

        uiDesigner = (NewPassengerActivityPassengerInfoLayoutDesigner) designer.design(this, -1, top, right, bottom, left);

        addListener();
    }

    private void addListener() {

        uiDesigner.ticketTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.selectTicketType();
                }
            }
        });

        uiDesigner.idCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.selectCardType();
                }
            }
        });

    }

    /**
     * data must be non-null. The phone field gets TYPE_CLASS_PHONE while the name and ID fields
     * get TYPE_CLASS_TEXT, so the soft keyboard differs per field.
     */
    public void showData(PassengerVO data) {

        uiDesigner.ticketTypeValueTextView.setText(data.getType());

        uiDesigner.nameLayout.showData("乘客姓名", data.getName(), InputType.TYPE_CLASS_TEXT);

        uiDesigner.idCardLayout.showData("证件号码", data.getIdcard(), InputType.TYPE_CLASS_TEXT);

        uiDesigner.mobileLayout.showData("联系电话", data.getPhone(), InputType.TYPE_CLASS_PHONE);
    }

    /**
     * A null ticket type resets the label to the 请选择 placeholder instead of leaving the old name;
     * otherwise the type's name is shown.
     */
    public void setTicketType(TicketTypeVO ticketTypeVO) {
        if (ticketTypeVO != null) {
            uiDesigner.ticketTypeValueTextView.setText(ticketTypeVO.getName());
        } else {
            uiDesigner.ticketTypeValueTextView.setText("请选择");
        }
    }

    /**
     * Covers all three input fields, since any of them may hold focus.
     */
    public void hideKeyBoard() {
        uiDesigner.idCardLayout.hideKeyBoard();
        uiDesigner.nameLayout.hideKeyBoard();
        uiDesigner.mobileLayout.hideKeyBoard();
    }

    /**
     * These getters hand back each field's current text as the field reports it, so the host can
     * check it.
     */
    public String getNameValue() {
        return uiDesigner.nameLayout.getValue();
    }

    public String getIdCardValue() {
        return uiDesigner.idCardLayout.getValue();
    }

    public String getMobileValue() {
        return uiDesigner.mobileLayout.getValue();
    }

    /**
     * Events that arrive before this call, or after null is passed, are dropped.
     */
    public void setCallBack(NewPassengerActivityPassengerInfoLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface NewPassengerActivityPassengerInfoLayoutCallBack {

        void selectTicketType();

        void selectCardType();

    }

}
