/*
 * Builds the view tree used by OrderDetailInfoItemLayout: a vertical column holding, top to
 * bottom, the QR code block, a separator row, the order block, the via-stations text and the
 * passenger info block. getWidgets creates every child and setWidgets adds and sizes them, so the
 * order of addView calls sets the on-screen order. The public fields are the handles the owning
 * layout uses to fill data and toggle visibility; the separator's parts stay private.
 */
package com.brivedex.yueyun.layout.orderreturndetailactivitylayout.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.TicketDetailActivityOrderLayout;
import com.brivedex.yueyun.layout.TicketDetailActivityPassengerInfoLayout;
import com.brivedex.yueyun.layout.TicketDetailActivityQRCodeLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class OrderDetailInfoItemLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;

    public TicketDetailActivityQRCodeLayout qrCodeLayout;

    /**
     * Separator row; its visibility and height are changed later by the owning layout.
     */
    public RelativeLayout lineLayout;

    private View leftCircleView;

    private View rightCircleView;

    private TextView lineTextView;


    public TicketDetailActivityOrderLayout orderLayout;

    public TextView passStationTextView;

    public TicketDetailActivityPassengerInfoLayout passengerInfoLayout;



    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        // The content layout is cast to LinearLayout; the vertical stacking in setWidgets depends
        // on that type.
        layout = (LinearLayout) designer.getContentLayout();
        qrCodeLayout = new TicketDetailActivityQRCodeLayout(context);
        lineLayout = new RelativeLayout(context);
        leftCircleView = new View(context);
        rightCircleView = new View(context);
        lineTextView = new TextView(context);

        orderLayout = new TicketDetailActivityOrderLayout(context);
        passStationTextView = new TextView(context);
        passengerInfoLayout = new TicketDetailActivityPassengerInfoLayout(context);


    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(qrCodeLayout);
        // Blocks are centred using the screen width less one padding on each side.
        qrCodeLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

        initializeLineLayout();

        layout.addView(orderLayout);
        orderLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(passStationTextView);
        new TextViewTools(passStationTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s20(context));
        new XPxArea(passStationTextView).set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(passengerInfoLayout);
        // Unlike the blocks above, the passenger list takes the full screen width at x 0 rather
        // than the padded width.
        passengerInfoLayout.initialize(0.0,padding,screenW,XPxArea.Definition.WRAP_CONTENT);

    }

    /**
     * Builds the separator: a white row of the padded width and two paddings tall, with a dashed
     * line centred across it and a circle at each end.
     */
    private void initializeLineLayout() {
        layout.addView(lineLayout);
        lineLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(lineLayout).set(padding, 0.0, screenW - padding * 2, padding*2);

        lineLayout.addView(lineTextView);
        lineTextView.setBackgroundResource(R.drawable.shape_line_dashed);
        // Software layer rendering is used for the dashed drawable, since dashed shape strokes are
        // not drawn under hardware acceleration.
        lineTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, lineTextView.getPaint());
        // The line is two paddings narrower than the row, leaving one padding free at each end
        // where the circles sit.
        new XPxArea(lineTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW - padding * 4, XPxArea.Definition.WRAP_CONTENT);

        lineLayout.addView(leftCircleView);
        leftCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // Sized two paddings and placed one padding left of the row's start, so half of the circle
        // lies outside the row.
        new XPxArea(leftCircleView).set(-padding, 0.0, padding * 2);


        lineLayout.addView(rightCircleView);
        rightCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // Translated one padding to the right, the same distance the left circle is offset to the
        // left.
        rightCircleView.setTranslationX(padding);
        new XPxArea(rightCircleView).set(2.147483641E09, 0.0, padding * 2);
    }
}
