/*
 * Builds the views of one passenger row for buying a return ticket: an icon holder showing a
 * drawable, a vertical text block with a name-and-ticket-type line above an id line, and a thin
 * gray line under the block. getWidgets fetches the row's root from designer and creates the child
 * views from the inherited context. setWidgets then attaches those views and sets their colors,
 * font sizes and XPxArea geometry, so it needs getWidgets to have run first. The public fields are
 * the views that a row class fills with text or listens on. design does nothing.
 */
package com.brivedex.yueyun.layout.buyreturnticketactivitylayout.designer;

import android.graphics.Color;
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

public class BuyReturnTicketActivityPassengerItemLayoutDesigner extends LayoutDesigner {
    /**
     * Root of the row, cast from the designer's content layout, so the host view must be a
     * RelativeLayout or the cast throws ClassCastException.
     */
    private RelativeLayout layout;

    public RelativeLayout iconLayout;
    public MImageView iconImageView;
    private LinearLayout textLinearVerLayout;
    private LinearLayout textLinearHorLayout;
    public TextView nameTextView;
    public TextView ticketTypeTextView;
    public TextView idTextView;

    private View lineView;

    @Override
    protected void getWidgets() {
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
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Only left padding is set, so the icon holder and text block start one padding in from
        // the left edge.
        layout.setPadding(padding, 0, 0, 0);

        layout.addView(iconLayout);
        // Padding on all four sides makes the holder larger than its image, which gives the icon a
        // bigger touch area.
        iconLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(iconLayout)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        iconLayout.addView(iconImageView);
        iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImageView.setImageResource(R.drawable.ic_del);
        // The image size comes from the screen width: with screenW 1080 the value is 0.04 * 1080 =
        // 43.2.
        new XPxArea(iconImageView)
                .set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, 0.04 * screenW);

        layout.addView(textLinearVerLayout);
        textLinearVerLayout.setOrientation(LinearLayout.VERTICAL);
        // The text block is tied to iconLayout through leftConnectRight, and iconLayout is already
        // added to the same root at this point.
        new XPxArea(textLinearVerLayout)
                .leftConnectRight(iconLayout)
                .set(0, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        textLinearVerLayout.addView(textLinearHorLayout);
        textLinearHorLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(textLinearHorLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        textLinearHorLayout.addView(nameTextView);
        // All three text views get the same s25 font size and no default padding, so only the
        // XPxArea offsets set their spacing.
        new TextViewTools(nameTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameTextView)
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        textLinearHorLayout.addView(ticketTypeTextView);
        new TextViewTools(ticketTypeTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s25(context));
        // The ticket type is offset from the name by twice the padding; with padding 10 that is
        // 20.
        new XPxArea(ticketTypeTextView)
                .set(padding * 2, 0, XPxArea.Definition.WRAP_CONTENT);

        textLinearVerLayout.addView(idTextView);
        new TextViewTools(idTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s25(context));
        // padding / 2 is integer division, so an odd padding such as 15 gives a gap of 7.
        new XPxArea(idTextView)
                .set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(lineView);
        lineView.setBackgroundColor(Color.GRAY);
        // The gray line is anchored to the text block with topConnectBottom and is space high,
        // half a padding below the block.
        new XPxArea(lineView)
                .topConnectBottom(textLinearVerLayout)
                .set(0, padding / 2, XPxArea.Definition.FILL_PARENT, space);
    }

    @Override
    protected void design(Object... objects) {

    }
}
