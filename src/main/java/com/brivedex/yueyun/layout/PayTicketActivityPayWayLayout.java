/*
 * List of pay-method rows, built by its designer and filled by showData(), that acts as a
 * single-choice group. When a row reports select, every row's marker is cleared, the method goes
 * to the outer callback, and then that row is marked. As a result, the tapped row ends up the only
 * one marked. Promotion and help taps are passed straight through to the same outer callback.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.PayTicketActivityPayWayLayoutDesigner;
import com.brivedex.yueyun.vo.PayMethodVO;

import java.util.ArrayList;

public class PayTicketActivityPayWayLayout extends LinearLayout {
    private XDesigner designer;
    private PayTicketActivityPayWayLayoutDesigner uiDesigner;
    private PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack callBack;

    public PayTicketActivityPayWayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (PayTicketActivityPayWayLayoutDesigner)designer.design(this, -1, x, y, w, h);
        addListener();
    }

    private void addListener() {
        // Each row gets its own callback closing over itemLayout, so the row to mark is known
        // without searching the list.
        for (final PayTicketActivityPayWayItemLayout itemLayout : uiDesigner.payWayItemLayouts) {
            itemLayout.setCallBack(new PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack() {
                @Override
                public void select(PayMethodVO payMethodVO) {
                    onSelectItem(payMethodVO);
                    itemLayout.select(true);
                }

                @Override
                public void clickFavHelp(PayMethodVO payMethodVO) {
                    if (callBack != null) {
                        callBack.clickFavHelp(payMethodVO);
                    }
                }
            });
        }
    }

    public void showData(ArrayList<PayMethodVO> payMethodVOS) {
        // Old rows and separators are removed, and the row list is cleared with them, so repeated
        // calls do not stack rows.
        uiDesigner.layout.removeAllViews();
        uiDesigner.payWayItemLayouts.clear();

        if (payMethodVOS == null || payMethodVOS.isEmpty()) {
            return;
        }

        final int count = payMethodVOS.size();
        for (int i=0; i<count; i++) {
            // A separator goes only between rows, so n methods give n rows and n-1 lines.
            if (i > 0) {
                uiDesigner.addLine();
            }
            uiDesigner.addPayWayItem(payMethodVOS.get(i));
        }
        // Run again so the rows just added get callbacks; the list now holds only the new rows.
        addListener();
    }

    /**
     * This runs before the tapped row marks itself, so clearing every row here does not undo that
     * mark.
     */
    private void onSelectItem(PayMethodVO payMethodVO) {
        for (PayTicketActivityPayWayItemLayout itemLayout : uiDesigner.payWayItemLayouts) {
            itemLayout.select(false);
        }
        if (callBack != null) {
            callBack.select(payMethodVO);
        }
    }

    public void setCallBack(final PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
