/*
 * Lays out a ticket order card as a padded white vertical stack built from the designer's content
 * layout. The stack holds a top row (bus id, date, car type), a three-column route row, a dashed
 * divider and a bottom row (a fixed tip and a passenger count with an arrow). getWidgets only
 * creates the views, and setWidgets attaches and sizes them. Because the root is a vertical
 * LinearLayout, the order of the initialize calls and their addView calls sets the order of the
 * rows on screen. The text views and tip, count and arrow views are public; they start empty apart
 * from the tip text.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class TicketDetailActivityOrderLayoutDesigner extends LayoutDesigner {
    private LinearLayout layout;

    private RelativeLayout topLayout;
    public TextView busIdTextView;
    public TextView dateTextView;
    public TextView carTypeTextView;

    private RelativeLayout contentLayout;
    private LinearLayout contentLeftLayout;
    public TextView contentLeftTextView1;
    public TextView contentLeftTextView2;
    private RelativeLayout contentCenterLayout;
    private RelativeLayout timeLayout;
    public TextView timeTextView;
    private ImageView startImageView;
    private ImageView endImageView;
    private LinearLayout contentRightLayout;
    public TextView contentRightTextView1;
    public TextView contentRightTextView2;
    /**
     * A TextView used only for its dashed background, as a divider line between the route row and
     * the bottom row.
     */
    private TextView dashesView;

    private RelativeLayout bottomLayout;
    public LinearLayout tipLayout;
    private ImageView tipImageView;
    public TextView tipTextView;
    public RelativeLayout passengerCountLayout;
    private View lineView;
    public TextView passengerCountTextView;
    public ImageView arrowImageView;


    /**
     * Width shared by the left, centre and right columns; it is assigned in
     * initializeContentLayout before the three column methods read it.
     */
    private double width;

    @Override
    protected void design(Object... params) {

    }

    @Override
    protected void getWidgets() {
        // The cast requires the designer's content layout to be a LinearLayout, since setWidgets
        // sets its orientation.
        layout = (LinearLayout) designer.getContentLayout();

        topLayout = new RelativeLayout(context);
        busIdTextView = new TextView(context);
        dateTextView = new TextView(context);
        carTypeTextView = new TextView(context);

        contentLayout = new RelativeLayout(context);
        contentLeftLayout = new LinearLayout(context);
        contentLeftTextView1 = new TextView(context);
        contentLeftTextView2 = new TextView(context);
        contentCenterLayout = new RelativeLayout(context);
        timeLayout = new RelativeLayout(context);
        startImageView = new ImageView(context);
        endImageView = new ImageView(context);
        timeTextView = new TextView(context);
        contentRightLayout = new LinearLayout(context);
        contentRightTextView1 = new TextView(context);
        contentRightTextView2 = new TextView(context);
        dashesView = new TextView(context);

        bottomLayout = new RelativeLayout(context);
        tipLayout = new LinearLayout(context);
        tipImageView = new ImageView(context);
        tipTextView = new TextView(context);
        passengerCountLayout = new RelativeLayout(context);
        lineView = new View(context);
        passengerCountTextView = new TextView(context);
        arrowImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets() {
        // Padding on all four sides insets every row, so FILL_PARENT rows are narrower than the
        // root by twice the padding.
        layout.setPadding(padding,padding,padding,padding);
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The call order fixes the stacking order of the vertical root: top row, route row plus
        // divider, then bottom row.
        initializeTopLayout();
        initializeContentLayout();
        initializeBottomLayout();
    }

    private void initializeTopLayout() {
        // The root itself is sized here with the inherited x, y, w and h, so it is sized before
        // any row is added.
        new XPxArea(layout).set(x,y,w,h);

        layout.addView(topLayout);
        new XPxArea(topLayout).set(0,0, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        topLayout.addView(busIdTextView);
        new TextViewTools(busIdTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
        // The bus id sits at the top-left of the row and the date is centred on the same row.
        new XPxArea(busIdTextView).set(0,0,XPxArea.Definition.WRAP_CONTENT);

        topLayout.addView(dateTextView);
        new TextViewTools(dateTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
        new XPxArea(dateTextView).set(XPxArea.Definition.CENTER,0,XPxArea.Definition.WRAP_CONTENT);

        topLayout.addView(carTypeTextView);
        new TextViewTools(carTypeTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
        // The car type uses the same large x constant used elsewhere in this class for the end
        // icon, the right column and the passenger count block.
        new XPxArea(carTypeTextView).set(2.147483641E09,0,XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentLayout() {
        // For example, screenW = 1080 and padding = 30 give (1080 - 120) / 3 + 30 = 350 pixels per
        // column.
        width = (screenW - padding*4) / 3 + padding;
        layout.addView(contentLayout);
        // The padding*2 y value leaves a gap between the top row and the route row.
        new XPxArea(contentLayout).set(0,padding*2, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        // The three columns share contentLayout; all of them depend on width being set on the line
        // above.
        initializeContentLeftLayout();
        initializeContentCenterLayout();
        initializeContentRightLayout();

        layout.addView(dashesView);
        dashesView.setBackgroundResource(R.drawable.shape_line_dashed);
        // The divider is drawn on a software layer, so its dashed background drawable is rendered
        // without the hardware pipeline.
        dashesView. setLayerType(View.LAYER_TYPE_SOFTWARE, dashesView.getPaint());
        new XPxArea(dashesView).set(0,0, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentLeftLayout() {
        contentLayout.addView(contentLeftLayout);
        contentLeftLayout.setOrientation(LinearLayout.VERTICAL);
        // The left column is width pixels wide; its text is clipped to that width.
        new XPxArea(contentLeftLayout).set(0,0,width,XPxArea.Definition.WRAP_CONTENT);

        contentLeftLayout.addView(contentLeftTextView1);
        // Single line with an end ellipsis, so a long name cannot grow the row or push into the
        // centre column.
        contentLeftTextView1.setMaxLines(1);
        contentLeftTextView1.setEllipsize(TextUtils.TruncateAt.END);
        contentLeftTextView1.getPaint().setFakeBoldText(true);
        new TextViewTools(contentLeftTextView1).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s30(context));
        new XPxArea(contentLeftTextView1).set(XPxArea.Definition.CENTER,0,XPxArea.Definition.WRAP_CONTENT);

        contentLeftLayout.addView(contentLeftTextView2);
        new TextViewTools(contentLeftTextView2).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        // A full padding gap separates the second line from the bold first line.
        new XPxArea(contentLeftTextView2).set(XPxArea.Definition.CENTER,padding,XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentCenterLayout() {
        contentLayout.addView(contentCenterLayout);
        // The centre column is narrower than the side columns; with width = 350 and padding = 30
        // it is 350 - 90 = 260 pixels wide.
        new XPxArea(contentCenterLayout).set(XPxArea.Definition.CENTER,0,width-padding*3,XPxArea.Definition.WRAP_CONTENT);

        contentCenterLayout.addView(timeLayout);
        timeLayout.setPadding(padding,padding/2,padding,padding/2);
        timeLayout.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
        // Subtracting screenH*0.026, the size of one station icon, leaves room at the edges for
        // the start and end icons; screenH = 1920 gives 260 - 49.92 = 210.08 pixels.
        new XPxArea(timeLayout).set(XPxArea.Definition.CENTER,XPxArea.Definition.CENTER,
                width-padding*3-screenH*0.026, XPxArea.Definition.WRAP_CONTENT);

        timeLayout.addView(timeTextView);
        timeTextView.getPaint().setFakeBoldText(true);
        new TextViewTools(timeTextView).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));
        new XPxArea(timeTextView).set(XPxArea.Definition.CENTER,0,XPxArea.Definition.WRAP_CONTENT);

        contentCenterLayout.addView(startImageView);
        startImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        startImageView.setBackgroundResource(R.drawable.shape_circle_tranwhite_tranwhite);
        startImageView.setImageResource(R.drawable.ic_start_station_2);
        // The start icon is a square screenH*0.026 on a side at the centre column's left edge,
        // matching the width subtracted from the time box.
        new XPxArea(startImageView).set(0,XPxArea.Definition.CENTER,screenH*0.026);

        contentCenterLayout.addView(endImageView);
        endImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        endImageView.setBackgroundResource(R.drawable.shape_circle_tranwhite_tranwhite);
        endImageView.setImageResource(R.drawable.ic_end_station_2);
        new XPxArea(endImageView).set(2.147483641E09,XPxArea.Definition.CENTER,screenH*0.026);
    }

    private void initializeContentRightLayout() {
        contentLayout.addView(contentRightLayout);
        contentRightLayout.setOrientation(LinearLayout.VERTICAL);
        // The right column mirrors the left one: same width, same single-line bold heading and
        // centred second line.
        new XPxArea(contentRightLayout).set(2.147483641E09,0,width,XPxArea.Definition.WRAP_CONTENT);

        contentRightLayout.addView(contentRightTextView1);
        contentRightTextView1.setMaxLines(1);
        contentRightTextView1.setEllipsize(TextUtils.TruncateAt.END);
        contentRightTextView1.getPaint().setFakeBoldText(true);
        new TextViewTools(contentRightTextView1).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s30(context));
        new XPxArea(contentRightTextView1).set(XPxArea.Definition.CENTER,0,XPxArea.Definition.WRAP_CONTENT);

        contentRightLayout.addView(contentRightTextView2);
        new TextViewTools(contentRightTextView2).defaulPadding(false).grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s25(context));
        new XPxArea(contentRightTextView2).set(XPxArea.Definition.CENTER,padding,XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeBottomLayout() {
        layout.addView(bottomLayout);
        new XPxArea(bottomLayout).set(0,0, XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);

        bottomLayout.addView(tipLayout);
        tipLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A horizontal row so the tip icon and tip text sit side by side at the left of the bottom
        // row.
        new XPxArea(tipLayout).set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        tipLayout.addView(tipImageView);
        tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        tipImageView.setBackgroundResource(R.drawable.ic_tan);
        new XPxArea(tipImageView).set(0,XPxArea.Definition.CENTER,screenH*0.03);

        tipLayout.addView(tipTextView);
        tipTextView.setText("退票、取票说明");
        // The vertical padding on the tip text gives the bottom row most of its height.
        tipTextView.setPadding(0,padding,0,padding);
        new TextViewTools(tipTextView).defaulPadding(false)
                .textColor(XColor.TEXT_GREEN).sizePx(FontSize.s20(context));
        new XPxArea(tipTextView).set(padding/2,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        bottomLayout.addView(passengerCountLayout);
        passengerCountLayout.setPadding(0,0,padding,0);
        // The passenger count block is a wrap-content group with right padding, holding a
        // separator line, the count text and the arrow.
        new XPxArea(passengerCountLayout).set(2.147483641E09,0,XPxArea.Definition.WRAP_CONTENT);

        passengerCountLayout.addView(lineView);
        lineView.setBackgroundColor(Color.GRAY);
        // A vertical separator whose width is the inherited space value and whose height is
        // screenH*0.05, for example 96 pixels when screenH = 1920.
        new XPxArea(lineView).set(2.147483643E09,XPxArea.Definition.CENTER,space,screenH*0.05);

        passengerCountLayout.addView(passengerCountTextView);
        passengerCountTextView.setPadding(padding,padding,padding,padding);
        new TextViewTools(passengerCountTextView).defaulPadding(false)
                .textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));
        new XPxArea(passengerCountTextView).set(0,XPxArea.Definition.CENTER,XPxArea.Definition.WRAP_CONTENT);

        passengerCountLayout.addView(arrowImageView);
        arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImageView.setImageResource(R.drawable.ic_arrow_up);
        // The arrow is positioned against passengerCountTextView, a sibling in the same parent, so
        // that text view has to be added to passengerCountLayout first, as it is above.
        new XPxArea(arrowImageView).leftConnectRight(passengerCountTextView)
                .set(0,XPxArea.Definition.CENTER,screenH*0.02,screenH*0.02);
    }

}
