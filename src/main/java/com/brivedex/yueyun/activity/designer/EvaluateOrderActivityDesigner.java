/*
 * Sets up the order evaluation screen. getWidgets takes the top bar and three content layouts from
 * the inflated layout by id, and creates a separate text view for the publish button. setWidgets
 * styles the top bar green, puts that text view on its right and sizes the three layouts to full
 * width. setWidgets uses the fields assigned in getWidgets, so it must run after it.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.widget.TextView;

import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateLayout;
import com.brivedex.yueyun.layout.EvaluateTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.layout.EvaluateTicketActivityUploadImageLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.tools.XTopBarTools;

public class EvaluateOrderActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;
    public TextView submitTextView;
    public EvaluateTicketActivityTicketInfoLayout ticketInfoLayout;
    public EvaluateTicketActivityEvaluateLayout evaluateLayout;
    public EvaluateTicketActivityUploadImageLayout uploadImageLayout;

    @Override
    protected void getWidgets()
    {
        topBar = (XTopBar) designer.getViewById(R.id.activity_evaluateticket_topbar);
        // Created in code rather than looked up by id, because setWidgets inserts it into the
        // right side of the top bar.
        submitTextView = new TextView(context);

        ticketInfoLayout = (EvaluateTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_evaluateticket_ticketInfo_layout);
        evaluateLayout = (EvaluateTicketActivityEvaluateLayout) designer.getViewById(R.id.activity_evaluateticket_evaluate_layout);
        uploadImageLayout = (EvaluateTicketActivityUploadImageLayout) designer.getViewById(R.id.activity_evaluateticket_uploadImage_layout);
    }

    @Override
    protected void setWidgets()
    {
        XTopBarTools.initializeGreen(context, topBar, "订单评价");
        XTopBar2Tools.addToRight(topBar, submitTextView, "发布", 1);

        ticketInfoLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // This layout and the upload layout below it are offset by padding at the top, separating
        // the sections; the ticket info above sits flush at 0.
        evaluateLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        uploadImageLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Intent intent)
    {

    }
}
