/*
 * Builds a price-detail panel inside a RelativeLayout: a translucent black filler, a white heading
 * text, a colored spacer line, and a vertical container for the ticket-type items. The four views
 * are linked with bottomConnectTop, each to the view added after it, so their vertical order runs
 * from the filler down to the container. getWidgets creates the views and an empty itemLayouts
 * list, and setWidgets adds and positions them in order. design does nothing.
 */
package com.brivedex.yueyun.layout.buyreturnticketactivitylayout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class BuyReturnTicketActivityPriceDetailLayoutDesigner extends LayoutDesigner {
    private RelativeLayout layout;

    /**
     * A translucent filler that covers the area above the heading.
     */
    public View priceDetailSpaceView;
    public TextView priceDetailTipTextView;
    public View priceDetailLineView;
    public LinearLayout priceDetailTicketTypeLayout;
    /**
     * An empty list of BuyTicketActivityPriceDetailItemLayout entries that nothing in this
     * designer adds to.
     */
    public ArrayList<BuyTicketActivityPriceDetailItemLayout> itemLayouts;
    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        priceDetailSpaceView = new View(context);
        priceDetailTipTextView = new TextView(context);
        priceDetailLineView = new View(context);
        priceDetailTicketTypeLayout = new LinearLayout(context);

        itemLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        new XPxArea(layout)
                .set(x, y, w, h);

        layout.addView(priceDetailSpaceView);
        priceDetailSpaceView.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
        // The filler refers to priceDetailTipTextView before that view is added to the layout, so
        // the anchor uses a view that is not yet attached.
        new XPxArea(priceDetailSpaceView)
                .bottomConnectTop(priceDetailTipTextView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

        layout.addView(priceDetailTipTextView);
        // A fixed heading text, with padding on every side and a white background so it stands out
        // over the translucent filler.
        priceDetailTipTextView.setText("价格详情");
        priceDetailTipTextView.setPadding(padding, padding, padding, padding);
        priceDetailTipTextView.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new TextViewTools(priceDetailTipTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(priceDetailTipTextView)
                .bottomConnectTop(priceDetailLineView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(priceDetailLineView);
        priceDetailLineView.setBackgroundColor(XColor.BACKGROUND);
        // The spacer line is space * 2.0 high, which is a double, so a space of 1.5 gives 3.0.
        new XPxArea(priceDetailLineView)
                .bottomConnectTop(priceDetailTicketTypeLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, space * 2.0);

        layout.addView(priceDetailTicketTypeLayout);
        priceDetailTicketTypeLayout.setBackgroundColor(XColor.BACKGROUND);
        // The bottom padding is cast to int and truncates, so space 1.3 gives 2.6 and then 2.
        priceDetailTicketTypeLayout.setPadding(0, 0, 0, (int) (space * 2.0));
        priceDetailTicketTypeLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(priceDetailTicketTypeLayout)
                .set(0, 2.14748364E9, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

    }

    @Override
    protected void design(Object... objects) {

    }
}
