/*
 * A row view holding a caption and a value text. initialize builds both text views through
 * XDesigner, and showData then writes the caption and the value into them, so initialize must come
 * first.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.EvaluateTicketActivityTicketInfoItemLayoutDesigner;

public class EvaluateTicketActivityTicketInfoItemLayout extends RelativeLayout {
    private XDesigner designer;
    private EvaluateTicketActivityTicketInfoItemLayoutDesigner uiDesigner;

    public EvaluateTicketActivityTicketInfoItemLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (EvaluateTicketActivityTicketInfoItemLayoutDesigner) designer.design(this, -1, x, y, width, height);
    }

    /**
     * Both arguments go straight to setText, and nothing is formatted here.
     */
    public void showData(String tip,String info){
        uiDesigner.ticketInfoTipTextView.setText(tip);
        uiDesigner.ticketInfoTextView.setText(info);

    }
}
