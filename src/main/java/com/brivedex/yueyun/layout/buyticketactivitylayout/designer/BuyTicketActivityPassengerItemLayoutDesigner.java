/*
 * Lays out one passenger row: an icon on the left and, to its right, a name and a ticket-type
 * label on one line with an ID line below, all underlined by a divider. getWidgets creates the
 * views and takes the RelativeLayout root from designer. setWidgets uses those fields to place the
 * views relative to one another. The icon and the three text views are public, so other code can
 * set their content.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MImageView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class BuyTicketActivityPassengerItemLayoutDesigner extends LayoutDesigner {

    private RelativeLayout layout;

    private View lineView;

    public RelativeLayout iconLayout;
    public MImageView iconImageView;

    private LinearLayout textLinearVerLayout;
    private LinearLayout textLinearHorLayout;
    public TextView nameTextView;
    public TextView ticketTypeTextView;
    public TextView idTextView;


    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {

        // The designer's content layout must be a RelativeLayout, or this cast throws
        // ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();

        iconLayout = new RelativeLayout(context);
        iconImageView = new MImageView(context);

        textLinearVerLayout = new LinearLayout(context);
        textLinearHorLayout = new LinearLayout(context);
        nameTextView = new TextView(context);
        ticketTypeTextView = new TextView(context);
        idTextView = new TextView(context);

        lineView = new View(context);

    }

    @Override
    protected void setWidgets() {


        // Left padding on the root insets every child by padding from the left edge, including the
        // full-width divider.
        layout.setPadding(padding, 0, 0, 0);

        layout.addView(iconLayout);
        // The icon container pads its image on all four sides, which enlarges the area around the
        // icon, and it is vertically centred in the row.
        iconLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(iconLayout).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        iconLayout.addView(iconImageView);
        iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImageView.setImageResource(R.drawable.ic_delete);
        // The icon size is 4% of screenW; with screenW 1080 that is 43.2.
        new XPxArea(iconImageView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW * 0.04);

        layout.addView(textLinearVerLayout);
        textLinearVerLayout.setOrientation(LinearLayout.VERTICAL);
        // leftConnectRight places the text column to the right of iconLayout, which is why
        // iconLayout is added first; padding / 2 moves the column down from the top.
        new XPxArea(textLinearVerLayout).leftConnectRight(iconLayout).set(0.0, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        textLinearVerLayout.addView(textLinearHorLayout);
        textLinearHorLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(textLinearHorLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        textLinearHorLayout.addView(nameTextView);
        new TextViewTools(nameTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(nameTextView).set(0.0, 0.0, XPxArea.Definition.WRAP_CONTENT);

        textLinearHorLayout.addView(ticketTypeTextView);
        ticketTypeTextView.setPadding(padding / 4, 0, padding / 4, 0);
        new TextViewTools(ticketTypeTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s21(context));
        // Placed padding * 2 after the name on the same line; its own padding / 4 on each side
        // adds room around the label text.
        new XPxArea(ticketTypeTextView).set(padding * 2, 0.0, XPxArea.Definition.WRAP_CONTENT);

        textLinearVerLayout.addView(idTextView);
        new TextViewTools(idTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        new XPxArea(idTextView).set(0.0, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        //下边线
        layout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // topConnectBottom anchors the divider under the text column, so it moves down when that
        // column grows; it is space * 2 tall.
        new XPxArea(lineView).topConnectBottom(textLinearVerLayout).set(0.0, padding / 2, XPxArea.Definition.FILL_PARENT, space * 2);

    }

}
