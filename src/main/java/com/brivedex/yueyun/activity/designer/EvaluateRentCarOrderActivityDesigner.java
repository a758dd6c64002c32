/*
 * Sets up the rental-car order evaluation screen the same way as the ticket evaluation screen, but
 * with only two content sections. It reuses the ticket-info layout class and uses a separate
 * evaluate layout. getWidgets looks up the top bar and both layouts by id and builds the publish
 * text view in code. setWidgets then styles the bar, attaches that view on the right and sizes
 * both layouts to full width.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import asum.xframework.xlayoutparam.utils.XPxArea;
import android.widget.TextView;

import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.EvaluateTicketActivityTicketInfoLayout;
import com.brivedex.yueyun.layout.evaluaterentcarorder.EvaluateLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.tools.XTopBarTools;

public class EvaluateRentCarOrderActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;
    public TextView submitTextView;
    public EvaluateTicketActivityTicketInfoLayout ticketInfoLayout;
    public EvaluateLayout evaluateLayout;

    @Override
    protected void getWidgets()
    {
        topBar = (XTopBar) designer.getViewById(R.id.activity_evaluaterentcar_topbar);
        // Built in code because it has no id in the layout; setWidgets places it on the top bar's
        // right.
        submitTextView = new TextView(context);

        ticketInfoLayout = (EvaluateTicketActivityTicketInfoLayout) designer.getViewById(R.id.activity_evaluaterentcar_ticketInfo_layout);
        evaluateLayout = (EvaluateLayout) designer.getViewById(R.id.activity_evaluaterentcar_evaluate_layout);
    }

    @Override
    protected void setWidgets()
    {
        XTopBarTools.initializeGreen(context, topBar, "订单评价");
        XTopBar2Tools.addToRight(topBar, submitTextView, "发布", 1);

        ticketInfoLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The padding top offset separates the evaluate section from the ticket info above it,
        // which sits at 0.
        evaluateLayout.initialize(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Intent intent)
    {

    }
}
