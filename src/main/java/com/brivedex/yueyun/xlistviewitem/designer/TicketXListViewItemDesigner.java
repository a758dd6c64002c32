/*
 * Builds the view tree of one ticket list item in code. The item is a white rounded card with a
 * time column on the left and a station and price column beside it, followed by a row of
 * ticket-type chips, a divider and a bottom row for bus time and pass or custom pickup and
 * drop-off stations. getWidgets constructs every view, and setWidgets lays them out through
 * initializeTicketForm. That method calls the column and row builders in a fixed order, because
 * the LinearLayouts stack their children in addView order. Several views start hidden and share a
 * position with another view, so the code that fills the item chooses which one to show.
 * showFavoTicketTypes keeps a pool of chip TextViews that grows as needed and is reused across
 * calls.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.statusBar.DensityUtil;
import com.brivedex.yueyun.tools.ViewUtils;

import java.util.ArrayList;

/**
 * Takes context, designer, padding, space, screenW and screenH from LayoutDesigner, and derives
 * every size and offset below from those values.
 */
public class TicketXListViewItemDesigner extends LayoutDesigner {

    /**
     * Root of the item, taken from the designer. It holds the card and, on top of it,
     * sscLeftTextView.
     */
    private RelativeLayout layout;
    /**
     * The white card. Most views of the ticket form are its direct children and are placed
     * relative to one another.
     */
    public MRelativeLayout contentLayout;

    /**
     * Spacer used only by the line-schedule builder. Its width of leftW - padding pushes
     * leftViewAlignRightHolderView to the right end of the left column.
     */
    public View leftViewAlignRightHolderViewMarginLeft;

    private LinearLayout infoLayout;
    private LinearLayout timeBusNumLayout;
    public TextView timeTextView, tripCategoryTv, tipTimeTv;//timeBusNum
    private RelativeLayout layout1;
    private ImageView startStationImageView;
    public TextView startStationTextView;//layout1
    public TextView priceTextView, originalPriceTv, singlePriceTv;
    private RelativeLayout roundPriceFl;
    public TextView roundPriceTv;
    private View connectImageView;
    private RelativeLayout layout3;
    private RelativeLayout layout4;
    private ImageView endStationImageView;
    public TextView endStationTextView, carTypeTv, ticketCountTv;
    public LinearLayout ticketTypesLayout;
    /**
     * Pool of chip views. It stays null until the first showFavoTicketTypes call, and it only
     * grows, because chips that are no longer needed are hidden, not removed.
     */
    public ArrayList<TextView> ticketTypeViews;
    public TextView passStationTv;
    public TextView busTimeTv;
    public TextView customizationDepartTv;
    public TextView customizationDepartPathTv, customizationDestinationTv, customizationDestinationPathTv;
    public View lineView;

    public MRelativeLayout sscContentLayout;
    public LinearLayout sscWrapperLinearLayout;
    public RelativeLayout sscLeftLayout;
    public ImageView sscLeftImageView;
    public TextView sscLeftTextView;
    public TextView sscBusTimeTextView;
    public TextView sscBeforeByCarTextView;
    public TextView sscCarCountTextView;
    public TextView sscCarCountUnitTextView;
    /**
     * A padding-wide spacer in the line-schedule layout. Views whose right edge is anchored to its
     * left edge end up right-aligned, one padding in from the column edge.
     */
    public View leftViewAlignRightHolderView;

    public RelativeLayout sscRightLayout2;
    public LinearLayout sscRightLayout1;
    public LinearLayout sscRightTopLinearLayout;
    public LinearLayout sscRightMiddleLinearLayout;
    public LinearLayout sscRightBottomLinearLayout;
    public RelativeLayout sscRightTopForRightLayout11;
    public LinearLayout sscRightTopForLeftLayout1;
    public RelativeLayout sscRightMiddleForRightLayout22;
    public LinearLayout sscRightMiddleForLeftLayout2;
    public RelativeLayout sscRightBottomForRightLayout33;
    public LinearLayout sscRightBottomForLeftLayout3;

    public ImageView sscRightTopImageView;
    public TextView sscRightTopTVMiddleName;
    public TextView sscRightTopTVRightName;
    public ImageView sscRightMiddleImageView;
    public TextView sscRightMiddleTVMiddleName;
    public TextView sscRightMiddleTVRightName;
    public ImageView sscRightBottomImageView;
    public TextView sscRightBottomTVMiddleName;
    public TextView sscRightBottomTVRightName;
    public ImageView rightCircleDotLineHolderView;

    @Override
    protected void getWidgets() {
        // The designer's content layout must be a RelativeLayout, or this cast throws
        // ClassCastException.
        layout = (RelativeLayout) designer.getContentLayout();

        // Every field used by the initialize methods must be constructed here first. They call
        // addView and style setters on these fields, which would throw NullPointerException on a
        // null view.
        contentLayout = new MRelativeLayout(context);

        timeBusNumLayout = new LinearLayout(context);
        timeTextView = new TextView(context);
        tipTimeTv = new TextView(context);
        tripCategoryTv = new TextView(context);

        infoLayout = new LinearLayout(context);

        layout1 = new RelativeLayout(context);

        startStationImageView = new ImageView(context);
        startStationTextView = new TextView(context);

        originalPriceTv = new TextView(context);
        priceTextView = new TextView(context);
        singlePriceTv = new TextView(context);
        roundPriceFl = new RelativeLayout(context);
        roundPriceTv = new TextView(context);

        connectImageView = new View(context);

        layout3 = new RelativeLayout(context);
        layout4 = new RelativeLayout(context);

        endStationImageView = new ImageView(context);
        endStationTextView = new TextView(context);
        ticketCountTv = new TextView(context);
        carTypeTv = new TextView(context);
        ticketTypesLayout = new LinearLayout(context);
        lineView = new View(context);
        passStationTv = new TextView(context);
        busTimeTv = new TextView(context);

        customizationDepartTv = new TextView(context);
        customizationDepartPathTv = new TextView(context);
        customizationDestinationTv = new TextView(context);
        customizationDestinationPathTv = new TextView(context);

        sscContentLayout = new MRelativeLayout(context);
        sscWrapperLinearLayout = new LinearLayout(context);
        sscLeftLayout = new RelativeLayout(context);
        sscLeftImageView = new ImageView(context);
        sscLeftTextView = new TextView(context);
        sscBusTimeTextView = new TextView(context);
        leftViewAlignRightHolderView = new View(context);
        leftViewAlignRightHolderViewMarginLeft = new View(context);
        sscBeforeByCarTextView = new TextView(context);
        sscCarCountTextView = new TextView(context);
        sscCarCountUnitTextView = new TextView(context);

        sscRightLayout2 = new RelativeLayout(context);
        sscRightLayout1 = new LinearLayout(context);
        rightCircleDotLineHolderView = new ImageView(context);
        sscRightTopLinearLayout = new LinearLayout(context);
        sscRightTopForRightLayout11 = new RelativeLayout(context);
        sscRightTopForLeftLayout1 = new LinearLayout(context);
        sscRightMiddleLinearLayout = new LinearLayout(context);
        sscRightMiddleForRightLayout22 = new RelativeLayout(context);
        sscRightMiddleForLeftLayout2 = new LinearLayout(context);
        sscRightBottomLinearLayout = new LinearLayout(context);
        sscRightBottomForRightLayout33 = new RelativeLayout(context);
        sscRightBottomForLeftLayout3 = new LinearLayout(context);

        sscRightTopImageView = new ImageView(context);
        sscRightTopTVMiddleName = new TextView(context);
        sscRightTopTVRightName = new TextView(context);
        sscRightMiddleImageView = new ImageView(context);
        sscRightMiddleTVMiddleName = new TextView(context);
        sscRightMiddleTVRightName = new TextView(context);
        sscRightBottomImageView = new ImageView(context);
        sscRightBottomTVMiddleName = new TextView(context);
        sscRightBottomTVRightName = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        // Builds only the ticket form; the line-schedule layout is not built from here.
        initializeTicketForm();
    }

    @Override
    protected void design(Object... objects) {

    }

    /**
     * Adds the card and lays out the time column, the info column, the chips, the divider and the
     * bottom rows. Each later view is anchored to views placed earlier in this method.
     */
    private void initializeTicketForm() {
        layout.setPadding(padding, 0, padding, padding);
        layout.addView(contentLayout);
        // The card gets twice the padding at the top and half at the bottom. That top space is the
        // area that sscLeftTextView, placed at the top-left corner below, sits over.
        contentLayout.setPadding(0, padding * 2, 0, padding / 2);
        contentLayout.setBackgroundResource(R.drawable.sha_white_r5);
        new XPxArea(contentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // Must run before infoLayout is anchored to timeBusNumLayout a few lines below, because
        // that step takes timeBusNumLayout's right edge as infoLayout's left edge.
        initializeTimeBusNumLayout();
        // Added to the outer layout after the card, so this fixed 150 by 50 label at position 0,0
        // is drawn above the card's top-left corner instead of taking part in the card's layout.
        layout.addView(sscLeftTextView);
        sscLeftTextView.setBackgroundResource(R.drawable.sha_tinge_green_rect_10);
        new TextViewTools(sscLeftTextView)
                .defaulPadding(false)
                .text("滚动发班")
                .textColor(XColor.THEME_GREEN)
                .grav(Gravity.CENTER)
                .setTextStyle(Typeface.BOLD)
                .sizePx(FontSize.s17(context));
        new XPxArea(sscLeftTextView).set(0, 0, 150, 50);
        contentLayout.addView(infoLayout); //共用
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setPadding(0, 0, padding, 0);
        // infoLayout starts at the right edge of the time column and takes the remaining width.
        // Its right padding keeps the price labels off the card edge.
        new XPxArea(infoLayout)
                .leftConnectRight(timeBusNumLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // Calling these three in this order sets the vertical order inside infoLayout: start row,
        // connector bar (added inside initializeLayout1), end row, then the car-type row.
        initializeLayout1(); //共用
        initializeLayout3();//共用
        initializeLayout4();//共用
        contentLayout.addView(ticketTypesLayout); //共用
        ticketTypesLayout.setOrientation(LinearLayout.HORIZONTAL);
        ticketTypesLayout.setPadding(padding, padding, padding, padding);
        // The chip row sits directly below the whole info column and starts empty;
        // showFavoTicketTypes fills it.
        new XPxArea(ticketTypesLayout)
                .topConnectBottom(infoLayout)
                .set(2.147483641E9, 0, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(lineView);
        lineView.setBackgroundColor(XColor.BACKGROUND);
        // A full-width divider whose height is space. The bottom row views below take their top
        // edge from it.
        new XPxArea(lineView)
                .topConnectBottom(ticketTypesLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, space);
        contentLayout.addView(busTimeTv);
        new TextViewTools(busTimeTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .padding(0, padding, padding, padding)
                .sizePx(FontSize.s21(context));
        // The bus time label sits below the divider. passStationTv and the customization labels
        // stop at its left edge, so a longer time text leaves them less width.
        new XPxArea(busTimeTv)
                .topConnectBottom(lineView)
                .set(2.147483641E9, padding / 2, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(passStationTv);
        passStationTv.setGravity(Gravity.START | Gravity.TOP);
        passStationTv.setMaxLines(1);
        passStationTv.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(passStationTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .padding(0, padding, 0, padding)
                .sizePx(FontSize.s21(context));
        // One line ending in an ellipsis, filling the width between its start margin and
        // busTimeTv.
        new XPxArea(passStationTv)
                .topConnectBottom(lineView)
                .rightConnectLeft(busTimeTv)
                .set(padding / 2, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Has the same anchors and margins as passStationTv, so it covers the same area. It starts
        // hidden with the text "上" on a green dot background, the same drawable as the
        // start-station dot.
        contentLayout.addView(customizationDepartTv);
        customizationDepartTv.setGravity(Gravity.START | Gravity.TOP);
        customizationDepartTv.setPadding(0, 0, padding, 0);
        customizationDepartTv.setMaxLines(1);
        customizationDepartTv.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(customizationDepartTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s21(context))
                .backResId(R.drawable.theme_green_point)
                .visibility(false)
                .text("上");
        new XPxArea(customizationDepartTv)
                .topConnectBottom(lineView)
                .rightConnectLeft(busTimeTv)
                .set(padding / 2, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(customizationDepartPathTv);
        customizationDepartPathTv.setGravity(Gravity.START | Gravity.TOP);
        customizationDepartPathTv.setPadding(0, 0, padding, 0);
        customizationDepartPathTv.setMaxLines(1);
        customizationDepartPathTv.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(customizationDepartPathTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s21(context))
                .visibility(false);
        // Sits right after the "上" label on the same line, and starts hidden like it.
        new XPxArea(customizationDepartPathTv)
                .topConnectBottom(lineView)
                .leftConnectRight(customizationDepartTv)
                .set(padding / 2, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(customizationDestinationTv);
        customizationDestinationTv.setGravity(Gravity.START | Gravity.TOP);
        customizationDestinationTv.setPadding(0, 0, padding, 0);
        customizationDestinationTv.setMaxLines(1);
        customizationDestinationTv.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(customizationDestinationTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s21(context))
                .backResId(R.drawable.orange_point)
                .visibility(false)
                .text("下");
        // Anchored below customizationDepartPathTv, so this second line moves down with the depart
        // path text. It mirrors the depart label, using the orange end-station dot and the text
        // "下".
        new XPxArea(customizationDestinationTv)
                .topConnectBottom(customizationDepartPathTv)
                .rightConnectLeft(busTimeTv)
                .set(padding / 2, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        contentLayout.addView(customizationDestinationPathTv);
        customizationDestinationPathTv.setGravity(Gravity.START | Gravity.TOP);
        customizationDestinationPathTv.setPadding(0, 0, padding, 0);
        customizationDestinationPathTv.setMaxLines(1);
        customizationDestinationPathTv.setEllipsize(TextUtils.TruncateAt.END);
        new TextViewTools(customizationDestinationPathTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s21(context))
                .visibility(false);
        // Sits right after the "下" label and below the depart path, hidden until shown.
        new XPxArea(customizationDestinationPathTv)
                .topConnectBottom(customizationDepartPathTv)
                .leftConnectRight(customizationDestinationTv)
                .set(padding / 2, padding / 2, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Builds a second card layout: a wrapper row whose height is 13% of the screen height, with a
     * left column 20% of the screen width wide and a right block of three equal rows.
     */
    private void initializeIsLineScheduleLayout() {
        // Example with screenW 1080 and screenH 1920: leftW = 216 and wrapperH = 249.6.
        double leftW = screenW * 0.2;
        double wrapperH = screenH * 0.13;
        layout.addView(sscContentLayout);
        sscContentLayout.setPadding(padding,padding,padding,padding);
        sscContentLayout.setBackgroundResource(R.drawable.sha_white_r5);
        new XPxArea(sscContentLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        sscContentLayout.addView(sscWrapperLinearLayout);
        sscWrapperLinearLayout.setPadding(0,0,0,0);
        new XPxArea(sscWrapperLinearLayout).set(0,0, XPxArea.Definition.FILL_PARENT,wrapperH);

            sscWrapperLinearLayout.addView(sscLeftLayout);
            sscLeftLayout.setPadding(0,0,0,0);
            new XPxArea(sscLeftLayout).set(0,0,leftW,wrapperH);
                sscLeftLayout.addView(leftViewAlignRightHolderViewMarginLeft);
                // Taking the padding 20 as an example, this spacer is 216 - 20 = 196 wide, so the
                // holder view that follows covers the range from 196 to 216.
                new XPxArea(leftViewAlignRightHolderViewMarginLeft).setSize(leftW-padding,wrapperH);
                sscLeftLayout.addView(leftViewAlignRightHolderView);
                new XPxArea(leftViewAlignRightHolderView).leftConnectRight(leftViewAlignRightHolderViewMarginLeft).setSize(padding,wrapperH);
                sscLeftLayout.addView(sscLeftImageView);
                sscLeftImageView.setPadding(0,0,0,4);
                sscLeftImageView.setImageResource(R.mipmap.send_car_sc_bg);
                // The image and sscLeftTextView both get size 140 by 50 and end at the holder's
                // left edge, so they occupy the same spot.
                new XPxArea(sscLeftImageView).rightConnectLeft(leftViewAlignRightHolderView).setSize(140,50);
                sscLeftLayout.addView(sscLeftTextView);
                sscLeftTextView.setPadding(0,0,0,4);
                sscLeftTextView.setBackgroundResource(R.color.tinge_theme_green);
                new TextViewTools(sscLeftTextView)
                        .defaulPadding(false)
                        .textColor(XColor.THEME_GREEN)
                        .sizePx(FontSize.s17(context));
                new XPxArea(sscLeftTextView).rightConnectLeft(leftViewAlignRightHolderView).setSize(140,50);
                sscLeftLayout.addView(sscBusTimeTextView);
                sscBusTimeTextView.setPadding(0,0,0,4);
                new TextViewTools(sscBusTimeTextView)
                        .defaulPadding(false)
                        .textColor(XColor.TEXT_BLACK)
                        .sizePx(FontSize.s30(context));
                // The bus time, the "before by car" text and the unit text stack downward. Each
                // one's top edge is anchored below the previous one, and all share the right edge
                // set by the holder.
                new XPxArea(sscBusTimeTextView).topConnectBottom(sscLeftImageView).rightConnectLeft(leftViewAlignRightHolderView);
                sscLeftLayout.addView(sscBeforeByCarTextView);
                sscBeforeByCarTextView.setPadding(0,0,0,4);
                new TextViewTools(sscBeforeByCarTextView)
                        .defaulPadding(false)
                        .textColor(XColor.TEXT_BLACK)
                        .sizePx(FontSize.s17(context));
                new XPxArea(sscBeforeByCarTextView).topConnectBottom(sscBusTimeTextView).rightConnectLeft(leftViewAlignRightHolderView);
                sscLeftLayout.addView(sscCarCountUnitTextView);
                sscCarCountUnitTextView.setPadding(0,0,0,0);
                new TextViewTools(sscCarCountUnitTextView)
                        .defaulPadding(false)
                        .textColor(XColor.TEXT_BLACK)
                        .sizePx(FontSize.s20(context));
                new XPxArea(sscCarCountUnitTextView).topConnectBottom(sscBeforeByCarTextView).rightConnectLeft(leftViewAlignRightHolderView);
                sscLeftLayout.addView(sscCarCountTextView);
                sscCarCountTextView.setPadding(0,0,0,0);
                new TextViewTools(sscCarCountTextView)
                        .defaulPadding(false)
                        .textColor(XColor.TEXT_GRAY_1)
                        .sizePx(FontSize.s20(context));
                // The count label sits left of the unit label on the same line, both below the
                // "before by car" text.
                new XPxArea(sscCarCountTextView).topConnectBottom(sscBeforeByCarTextView).rightConnectLeft(sscCarCountUnitTextView);

            //右侧区域
            double rightOffset = 2;
            // The right block takes the remaining width, so with the example numbers rightW = 1080
            // - 216 = 864.
            double rightW = screenW-leftW;
            sscWrapperLinearLayout.addView(sscRightLayout1);
            sscRightLayout1.setPadding(0,0,0,0);
            new XPxArea(sscRightLayout1).setSize(rightW,wrapperH);

            // Each of the three rows is 34% of the wrapper height; with wrapperH 249.6 that is
            // about 84.9.
            double rightTopH = wrapperH * .34;

                // The row width leaves room for the 2-pixel rightOffset and one padding, so with
                // padding 20 the value is 864 - 2 - 20 = 842.
                double rightViewItemW = rightW-rightOffset-padding;
                sscRightLayout1.addView(sscRightLayout2);
                sscRightLayout2.setPadding(0,0,0,0);
                sscRightLayout2.setBackgroundColor(Color.TRANSPARENT);
                new XPxArea(sscRightLayout2).set(0, 0,rightViewItemW,wrapperH);

                    sscRightLayout2.addView(sscRightTopLinearLayout);
                    sscRightTopLinearLayout.setPadding(0,0,0,0);
                    new XPxArea(sscRightTopLinearLayout).setSize(rightViewItemW, rightTopH);
                    sscRightLayout2.addView(sscRightMiddleLinearLayout);
                    sscRightMiddleLinearLayout.setPadding(0,0,0,0);
                    // The middle and bottom rows take their top edge from the row above, so the
                    // three rows stack inside the RelativeLayout.
                    new XPxArea(sscRightMiddleLinearLayout).topConnectBottom(sscRightTopLinearLayout).setSize(rightViewItemW, rightTopH);
                    sscRightLayout2.addView(sscRightBottomLinearLayout);
                    sscRightBottomLinearLayout.setPadding(0,0,0,0);
                    new XPxArea(sscRightBottomLinearLayout).topConnectBottom(sscRightMiddleLinearLayout).setSize(rightViewItemW, rightTopH);

                        sscRightTopLinearLayout.addView(sscRightTopForLeftLayout1);
                        sscRightTopForLeftLayout1.setPadding(0,0,0,0);
                        // Each row splits 56 to 44: with a row width of 842 that gives leftW1 of
                        // about 471.5 and rightW1 of about 370.5.
                        double leftW1 = rightViewItemW*.56;
                        double rightW1 = rightViewItemW-leftW1;
                        new XPxArea(sscRightTopForLeftLayout1).setSize(leftW1,rightTopH);
                        sscRightTopForLeftLayout1.addView(sscRightTopImageView);
                        sscRightTopImageView.setPadding(0,0,padding,0);
                        sscRightTopImageView.setImageResource(R.drawable.ssc_start_icon);
                        new XPxArea(sscRightTopImageView);
                        sscRightTopForLeftLayout1.addView(sscRightTopTVMiddleName);
                        sscRightTopTVMiddleName.setPadding(0,0,0,0);
                        new XPxArea(sscRightTopTVMiddleName);
                        sscRightTopLinearLayout.addView(sscRightTopForRightLayout11);
                        sscRightTopForRightLayout11.setPadding(0,0,0,0);
                        new XPxArea(sscRightTopForRightLayout11).setSize(rightW1,rightTopH);
                        sscRightTopForRightLayout11.addView(sscRightTopTVRightName);
                        sscRightTopTVRightName.setPadding(0,0,0,0);
                        new TextViewTools(sscRightTopTVRightName)
                                .defaulPadding(false)
                                .textColor(Color.RED);
                        new XPxArea(sscRightTopTVRightName);

                        sscRightMiddleLinearLayout.addView(sscRightMiddleForLeftLayout2);
                        sscRightMiddleForLeftLayout2.setPadding(0,0,0,0);
                        new XPxArea(sscRightMiddleForLeftLayout2).setSize(leftW1,rightTopH);
                        sscRightMiddleForLeftLayout2.addView(sscRightMiddleImageView);
                        sscRightMiddleImageView.setPadding(0,0,padding,0);
                        sscRightMiddleImageView.setImageResource(R.drawable.ssc_pass_icon);
                        new XPxArea(sscRightMiddleImageView);
                        sscRightMiddleForLeftLayout2.addView(sscRightMiddleTVMiddleName);
                        sscRightMiddleTVMiddleName.setPadding(0,0,0,0);
                        new TextViewTools(sscRightMiddleTVMiddleName)
                                .defaulPadding(false)
                                .textColor(XColor.TEXT_GRAY_1);
                        new XPxArea(sscRightMiddleTVMiddleName);
                        sscRightMiddleLinearLayout.addView(sscRightMiddleForRightLayout22);
                        sscRightMiddleForRightLayout22.setPadding(0,0,0,0);
                        new XPxArea(sscRightMiddleForRightLayout22).setSize(rightW1,rightTopH);
                        sscRightMiddleForRightLayout22.addView(sscRightMiddleTVRightName);
                        sscRightMiddleTVRightName.setPadding(0,0,0,0);
                        new XPxArea(sscRightMiddleTVRightName);

                        sscRightBottomLinearLayout.addView(sscRightBottomForLeftLayout3);
                        sscRightBottomForLeftLayout3.setPadding(0,0,0,0);
                        new XPxArea(sscRightBottomForLeftLayout3).setSize(leftW1,rightTopH);
                        sscRightBottomForLeftLayout3.addView(sscRightBottomImageView);
                        sscRightBottomImageView.setPadding(0,0,padding,0);
                        sscRightBottomImageView.setImageResource(R.drawable.ssc_end_icon);
                        new XPxArea(sscRightBottomImageView);
                        sscRightBottomForLeftLayout3.addView(sscRightBottomTVMiddleName);
                        sscRightBottomTVMiddleName.setPadding(0,0,0,0);
                        new XPxArea(sscRightBottomTVMiddleName);
                        sscRightBottomLinearLayout.addView(sscRightBottomForRightLayout33);
                        sscRightBottomForRightLayout33.setPadding(0,0,0,0);
                        new XPxArea(sscRightBottomForRightLayout33).setSize(rightW1,rightTopH);
                        sscRightBottomForRightLayout33.addView(sscRightBottomTVRightName);
                        sscRightBottomTVRightName.setPadding(0,0,0,0);
                        new XPxArea(sscRightBottomTVRightName);
    }

    /**
     * Builds the left time column as a vertical LinearLayout with its children centered
     * horizontally, so the column's order from top to bottom is the addView order below.
     */
    private void initializeTimeBusNumLayout() {
        contentLayout.addView(timeBusNumLayout);
        timeBusNumLayout.setOrientation(LinearLayout.VERTICAL);
        timeBusNumLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // WRAP_CONTENT width lets the widest child set the column width, which is also where
        // infoLayout begins.
        new XPxArea(timeBusNumLayout).set(padding / 2, 0, XPxArea.Definition.WRAP_CONTENT);

        // Given a size of 0 by 0, this image takes no space in the column even though it is a
        // child.
        timeBusNumLayout.addView(sscLeftImageView);
        sscLeftImageView.setImageResource(R.mipmap.send_car_sc_bg);
        new XPxArea(sscLeftImageView).setSize(0,0);

        timeBusNumLayout.addView(timeTextView); //timeBusNum
        // Fake bold, on top of the large s40 size, makes the departure time the strongest text on
        // the card.
        timeTextView.getPaint().setFakeBoldText(true);
        new TextViewTools(timeTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s40(context));
        new XPxArea(timeTextView)
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        timeBusNumLayout.addView(tripCategoryTv);
        tripCategoryTv.getPaint().setFakeBoldText(true);
        // A white-on-orange rounded badge. Its inner padding is converted from 5, 3, 5 and 2 dp,
        // so the badge scales with screen density.
        new TextViewTools(tripCategoryTv)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(Color.WHITE)
                .sizePx(FontSize.s17(context))
                .backResId(R.drawable.sha_orange_r24)
                .setTextStyle(Typeface.BOLD)
                .padding(DensityUtils.dip2px(context, 5),DensityUtils.dip2px(context, 3),DensityUtils.dip2px(context, 5),DensityUtils.dip2px(context, 2));
        new XPxArea(tripCategoryTv)
                .set(0, padding, XPxArea.Definition.WRAP_CONTENT);
        timeBusNumLayout.addView(sscBeforeByCarTextView);
        // The fixed "前乘车" text is set here; in the line-schedule builder this view gets no text.
        sscBeforeByCarTextView.setText("前乘车");
        new TextViewTools(sscBeforeByCarTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s17(context));
        new XPxArea(sscBeforeByCarTextView)
                .setPos(2.147483641E9, 0);
        timeBusNumLayout.addView(tipTimeTv);
        // The blue background is set directly here, with no drawable, unlike the other column
        // views.
        tipTimeTv.setBackgroundColor(Color.BLUE);
        new TextViewTools(tipTimeTv)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s21(context));
        new XPxArea(tipTimeTv)
                .set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Builds the start-station row and the connector bar that follows it in infoLayout.
     */
    private void initializeLayout1() {
        infoLayout.addView(layout1);
        new XPxArea(layout1)
                .set(screenW / 25, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        layout1.addView(startStationImageView);
        startStationImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        startStationImageView.setImageResource(R.drawable.theme_green_point);
        // The dot is sized from 1.5% of the screen height and stretched by FIT_XY, so the drawable
        // fills that size.
        new XPxArea(startStationImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.015);

        layout1.addView(priceTextView);
        new TextViewTools(priceTextView)
                .defaulPadding(false)
                .textColor(ContextCompat.getColor(context, R.color.ticket_price_text))
                .sizePx(FontSize.s35(context))
                .setTextStyle(Typeface.BOLD);
        new XPxArea(priceTextView)
                .set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout1.addView(singlePriceTv);
        new TextViewTools(singlePriceTv)
                .defaulPadding(false)
                .textColor(ContextCompat.getColor(context, R.color.text_white))
                .sizePx(FontSize.s21(context))
                .backResId(R.drawable.sha_theme_green_r24)
                .visibility(false)
                .padding(13, 6, 13, 6);
        // singlePriceTv uses the same horizontal constant and vertical centering as priceTextView,
        // so the two labels share one position; it starts hidden.
        new XPxArea(singlePriceTv)
                .set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        layout1.addView(originalPriceTv);
        // Strike-through is added to the paint's existing flags, so anti-aliasing and the other
        // flags already set on this paint are kept.
        originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        new TextViewTools(originalPriceTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_1)
                .sizePx(FontSize.s23(context));
        // Placed left of priceTextView and not left of singlePriceTv, so the struck-through price
        // only follows the main price.
        new XPxArea(originalPriceTv)
                .rightConnectLeft(priceTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // Added to infoLayout, not layout1, so the bar stacks between the start row and the end
        // row because initializeLayout3 runs afterwards.
        infoLayout.addView(connectImageView); //画点线
        connectImageView.setBackgroundColor(XColor.BACKGROUND);
        // The bar is offset by screenW / 20 (54 at a width of 1080), is space * 8 wide and 2% of
        // the screen height tall, and is drawn only with the background color.
        new XPxArea(connectImageView).set(screenW / 20, XPxArea.Definition.CENTER, space * 8.0, screenH * 0.02);

        layout1.addView(startStationTextView);
        new TextViewTools(startStationTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        startStationTextView.setEllipsize(TextUtils.TruncateAt.END);
        startStationTextView.setMaxLines(1);
        startStationTextView.setMaxEms(6);
        // The start name is squeezed between its dot and the original price. It is limited to one
        // line and 6 ems, and anything longer ends in an ellipsis.
        new XPxArea(startStationTextView)
                .leftConnectRight(startStationImageView)
                .rightConnectLeft(originalPriceTv)
                .set(padding, 0, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * Builds the end-station row with the same offset and dot sizing as the start row, so both
     * rows line up.
     */
    private void initializeLayout3() {
        infoLayout.addView(layout3);
        new XPxArea(layout3).set(screenW / 25, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        layout3.addView(endStationImageView);
        endStationImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        endStationImageView.setImageResource(R.drawable.orange_point);
        new XPxArea(endStationImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.015);

        layout3.addView(endStationTextView);
        new TextViewTools(endStationTextView)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        // Anchored right of the orange dot, with the same one-line, 6 em and ellipsis limits as
        // the start name.
        new XPxArea(endStationTextView).leftConnectRight(endStationImageView).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        endStationTextView.setEllipsize(TextUtils.TruncateAt.END);
        endStationTextView.setMaxLines(1);
        endStationTextView.setMaxEms(6);

        layout3.addView(roundPriceTv);
        new TextViewTools(roundPriceTv)
                .defaulPadding(false)
                .textColor(ContextCompat.getColor(context, R.color.theme_green))
                .sizePx(FontSize.s21(context))
                .backResId(R.drawable.hollow_theme_green_r24)
                .visibility(false)
                .padding(13, 6, 13, 6);
        // A hollow green badge that starts hidden on the end row, at the same horizontal constant
        // as the price labels above it.
        new XPxArea(roundPriceTv)
                .set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeLayout4() {
        infoLayout.addView(layout4);
        // The offset of screenW / 35 (about 30.9 at a width of 1080, against 43.2 for the station
        // rows) starts this row slightly further left. Its top margin of padding separates it from
        // the end row.
        new XPxArea(layout4).set(screenW / 35, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        layout4.addView(carTypeTv);
        new TextViewTools(carTypeTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s23(context));
        new XPxArea(carTypeTv)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // The bus icon is drawn as a left compound drawable, kept 10 dp from the text, so it needs
        // no separate ImageView.
        carTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bus, 0, 0, 0);
        carTypeTv.setCompoundDrawablePadding(DensityUtil.dp2px(10f));

        layout4.addView(ticketCountTv);
        new TextViewTools(ticketCountTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s20(context));
        // The ticket count sits on the same row as the car type, at the same horizontal constant
        // as the price labels.
        new XPxArea(ticketCountTv)
                .set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }


    /**
     * Shows one chip per string in types and hides leftover chips. For example, 3 types create
     * chips 0 to 2; a later call with 1 type shows chip 0 and hides 1 and 2; a call with 4 types
     * reuses all three and creates one more.
     */
    public void showFavoTicketTypes(ArrayList<String> types) {
        // A null list is treated as empty, so every existing chip gets hidden.
        if (types == null) {
            types = new ArrayList<>(0);
        }
        if (ticketTypeViews == null) {
            ticketTypeViews = new ArrayList<>();
        }
        // Indices are requested in ascending order from 0, which is what getFavoTicketTypeView
        // needs in order to append new chips at the right position.
        for (int i = 0; i < types.size(); i++) {
            TextView tv = getFavoTicketTypeView(i);
            tv.setText(types.get(i));
            tv.setVisibility(View.VISIBLE);
        }
        // Hides the chips past the new count instead of removing them, so a later call can reuse
        // them without creating new views.
        for (int i = types.size(); i < ticketTypeViews.size(); i++) {
            TextView tv = getFavoTicketTypeView(i);
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the pooled chip at index, or creates and appends a new one. A new chip always lands
     * at the end of the list, so index must not be larger than the pool size.
     */
    private TextView getFavoTicketTypeView(int index) {
        if (index < ticketTypeViews.size()) {
            return ticketTypeViews.get(index);
        }
        // Each new chip is added to both ticketTypesLayout and the pool, so the two always hold
        // the same views in the same order.
        TextView v = new TextView(context);
        ticketTypesLayout.addView(v);
        ticketTypeViews.add(v);
        v.setBackgroundResource(R.drawable.sha_tblue2_bglightblue_r24);
        v.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        ViewUtils.of(v).init(XColor.TEXT_BLUE3, FontSize.s17(context))
                .set(padding / 2, 0, XPxArea.Definition.WRAP_CONTENT);
        return v;
    }

}
