/*
 * Renders a selectable passenger row and keeps its selection in two flags on the PassengerVO,
 * newSelect and oldSelect. A tap on the check image or the row toggles based on newSelect and then
 * sets both flags to the same value. showData draws from oldSelect, so a rebound row reflects the
 * last toggle. Long presses report the passenger through beLongClick with code 0, and the edit
 * area reports it through beClick with code 0. When getIsFromMainActivity returns 1, the checkbox
 * is hidden and the text block's area is re-set.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.xlistviewitem.designer.PassengerXListViewItemDesigner;

public class PassengerXListViewItem extends XBaseRecyclerViewItem {


    private PassengerXListViewItemDesigner uiDesigner;
    private XDesigner designer;
    private PassengerVO passengerVO;

    public PassengerXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (PassengerXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.selectImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        uiDesigner.selectImageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so Android can still deliver a
                // click when the finger lifts, which also toggles the selection.
                beLongClick(passengerVO, 0);
                return false;
            }
        });
        uiDesigner.layout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                beLongClick(passengerVO, 0);
                return false;
            }
        });
        uiDesigner.editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(passengerVO, 0);
            }
        });
    }

    /**
     * Requires bound data. Each call flips the state and updates the check icon, the ticket-type
     * badge background and the badge text colour together, so the three always agree.
     */
    private void click() {
        if (passengerVO.isNewSelect()) {
            uiDesigner.selectImageView.setImageResource(R.mipmap.for_unselected);
            uiDesigner.ticketTypeTextView.setBackgroundResource(R.drawable.sha_gray_r24);
            uiDesigner.ticketTypeTextView.setTextColor(XColor.TEXT_GRAY_1);
            passengerVO.setNewSelect(false);
            passengerVO.setOldSelect(false);
        } else {
            uiDesigner.selectImageView.setImageResource(R.mipmap.for_selected);
            uiDesigner.ticketTypeTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_24);
            uiDesigner.ticketTypeTextView.setTextColor(XColor.THEME_GREEN);
            passengerVO.setNewSelect(true);
            passengerVO.setOldSelect(true);
        }
    }

    @Override
    public void showData(Object data) {
        passengerVO = (PassengerVO) data;
        if (passengerVO != null) {
            // A value of 1 hides the checkbox and re-sets the text block's area through XPxArea;
            // any other value only makes the checkbox visible again.
            if (passengerVO.getIsFromMainActivity() == 1) {
                uiDesigner.selectImageView.setVisibility(View.GONE);
                XPxArea textArea = new XPxArea(uiDesigner.textLinearVerLayout);
                textArea.set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
            } else {
                uiDesigner.selectImageView.setVisibility(View.VISIBLE);
            }
            uiDesigner.nameTextView.setText(passengerVO.getName());
            uiDesigner.ticketTypeTextView.setText(passengerVO.getType());
            // The ID number goes through TextTools.hideIdCardText before display rather than being
            // shown as stored.
            uiDesigner.idTextView.setText(TextTools.hideIdCardText(passengerVO.getIdcard()));
            // Only oldSelect decides the rendering here; newSelect is not read when binding.
            if (passengerVO.isOldSelect()) {
                uiDesigner.selectImageView.setImageResource(R.mipmap.for_selected);
                uiDesigner.ticketTypeTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_24);
                uiDesigner.ticketTypeTextView.setTextColor(XColor.THEME_GREEN);
            } else {
                uiDesigner.selectImageView.setImageResource(R.mipmap.for_unselected);
                uiDesigner.ticketTypeTextView.setBackgroundResource(R.drawable.sha_gray_r24);
                uiDesigner.ticketTypeTextView.setTextColor(XColor.TEXT_GRAY_1);
            }
        }
    }
}
