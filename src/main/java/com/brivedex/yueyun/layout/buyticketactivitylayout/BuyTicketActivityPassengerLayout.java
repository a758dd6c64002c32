/*
 * A vertical layout that lists the passengers picked for a ticket purchase and a short quick-pick
 * list of default passengers, and passes taps to a callback. initialize must run before showData,
 * because both read the uiDesigner that XDesigner.design builds. showData rebuilds the passenger
 * rows and then calls addListener again so the new rows get handlers. Each row's view id is its
 * index in the list given to showData, and the listeners use that id to find the passenger again.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityPassengerLayoutDesigner;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;

public class BuyTicketActivityPassengerLayout extends LinearLayout {

    private BuyTicketActivityPassengerLayoutCallBack callBack;
    public BuyTicketActivityPassengerLayoutDesigner uiDesigner;
    private XDesigner designer;

    private ArrayList<PassengerVO> passengerVOs;

    /**
     * Events raised to the host: the add area was tapped, a row was tapped for editing, or a row's
     * delete action fired with that passenger's id.
     */
    public interface BuyTicketActivityPassengerLayoutCallBack {
        void selectPassenger();

        void editPassenger(PassengerVO passengerVO);

        void deletePassenger(int passengerId);
    }

    public BuyTicketActivityPassengerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the child views through XDesigner and wires listeners; the second overload does the
     * same without explicit bounds.
     */
    public void initialize(double left, double top, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityPassengerLayoutDesigner) designer.design(this, -1, left, top, width, height);

        addListener();
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityPassengerLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    /**
     * Wires every row currently in passengerItemLayouts plus the add area; it runs again after
     * each showData, and setOnClickListener replaces the add area's earlier listener rather than
     * stacking it.
     */
    private void addListener() {
        for (int index = 0; index < uiDesigner.passengerItemLayouts.size(); index++) {
            final BuyTicketActivityPassengerItemLayout passengerItemLayout = uiDesigner.passengerItemLayouts.get(index);

            passengerItemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (callBack != null) {
                        // getId() is the index set in showData, so a row built from
                        // passengerVOs.get(3) has id 3 and edits that same entry.
                        callBack.editPassenger(passengerVOs.get(passengerItemLayout.getId()));
                    }
                }
            });

            passengerItemLayout.setCallBack(new BuyTicketActivityPassengerItemLayout.BuyTicketActivityPassengerItemLayoutCallBack() {
                @Override
                public void deletePassenger() {

                    if (callBack != null) {
                        callBack.deletePassenger(passengerVOs.get(passengerItemLayout.getId()).getId());

                        // Only the row is hidden; passengerVOs and passengerItemLayouts keep their
                        // entries, so the other rows' index ids stay valid.
                        passengerItemLayout.setVisibility(GONE);
                    }
                }
            });
        }

        uiDesigner.addRelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {
                    callBack.selectPassenger();
                }
            }
        });
    }

    /**
     * Keeps a reference to the given list, because the row listeners index into it later.
     */
    public void showData(ArrayList<PassengerVO> passengerVOs) {
        this.passengerVOs = passengerVOs;

        uiDesigner.passengerItemLayouts.clear();
        uiDesigner.contentLayout.removeAllViews();

        // A null list leaves the layout with no rows and returns before the quick-pick list, the
        // adapter or the listeners are touched.
        if (passengerVOs == null) {

            return;
        }

        uiDesigner.passengerVOs.clear();
        // Collects passengers whose isDefault is "Y", in list order, stopping once three are held.
        for (PassengerVO passengerVO : passengerVOs) {

            if (!"Y".equals(passengerVO.getIsDefault())) {

                continue;
            }

            uiDesigner.passengerVOs.add(passengerVO);

            if (uiDesigner.passengerVOs.size() == 3) {

                break;
            }
        }

        // When there is at least one default, an extra "新增" entry is appended and addLinLayout is
        // hidden; e.g. 2 defaults give 3 adapter entries, while 0 defaults leave the list empty
        // and addLinLayout visible.
        if (uiDesigner.passengerVOs.size() >= 1) {
            uiDesigner.passengerVOs.add(new PassengerVO("新增", false));
            uiDesigner.addLinLayout.setVisibility(GONE);
        } else {
            uiDesigner.addLinLayout.setVisibility(VISIBLE);
        }

        uiDesigner.addPassengerAdapter.notifyDataSetChanged();


        // Rows are made only for passengers flagged isOldSelect, but each keeps its index in the
        // full list, so with passengers 0 and 3 selected the rows get ids 0 and 3.
        for (int index = 0; index < passengerVOs.size(); index++) {

            PassengerVO passengerVO = passengerVOs.get(index);
            if (!passengerVO.isOldSelect()) {

                continue;
            }

            BuyTicketActivityPassengerItemLayout itemLayout = new BuyTicketActivityPassengerItemLayout(getContext());
            uiDesigner.passengerItemLayouts.add(itemLayout);
            uiDesigner.contentLayout.addView(itemLayout);
            itemLayout.setId(index);
            itemLayout.initialize();

            XPxArea xPxArea = new XPxArea(itemLayout);
            xPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);


            itemLayout.showData(passengerVO);
        }

        // The rows above are new objects, so they need listeners wired again.
        addListener();
    }

    public void setCallBack(BuyTicketActivityPassengerLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
