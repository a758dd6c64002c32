/*
 * Builds an order card for a list row: a rounded card holding a title bar, a route block and a
 * bottom bar. The route block has start, end and time lines joined by dotted connectors, with a
 * price and ticket count beside them, and the bottom bar holds a count and two buttons. getWidgets
 * only constructs views and setWidgets must follow it, since every placement reads those fields.
 * Inside the card the sections are chained by anchors: title, then content, then divider, then
 * function bar. A hidden dashed separator with circle notches lies over the card, and design
 * ignores its params.
 */
package com.brivedex.yueyun.xlistviewitem.designer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

// Values from 2147483641.0 to 2147483647.0 are XPxArea placement codes, not pixel sizes
public class OrderXListViewItemDesigner extends LayoutDesigner {

    /**
     * Card surface with the rounded white background; titleLayout, contentLayout, lineHView and
     * functionLayout are added to it.
     */
    public MRelativeLayout backgroundLayout;

    /**
     * The designer's content layout; its only child is frameLayout.
     */
    private RelativeLayout layout;

    /**
     * Wraps the card so lineLayout can be stacked over it as a later sibling, which a ViewGroup
     * draws on top.
     */
    private RelativeLayout frameLayout;

    private RelativeLayout titleLayout;
    public ImageView titleImageView;
    public TextView titleTextView;
    public TextView typeTextView;

    /**
     * One-pixel divider that lives inside titleLayout, below the type label.
     */
    private View cutLine0;

    private RelativeLayout lineLayout;
    private View leftCircleView;
    private View rightCircleView;
    private TextView lineTextView;

    private RelativeLayout contentLayout;
    private LinearLayout startLayout;
    public ImageView startTipImageView;
    public TextView startTextView;

    private ImageView lineV1View;
    private LinearLayout endLayout;
    public ImageView endTipImageView;
    public TextView endTextView;

    private ImageView lineV2View;
    private LinearLayout timeLayout;
    public ImageView timeTipImageView;
    public TextView timeTextView;

    public TextView priceTextView;
    public TextView ticketCountTv;

    private View lineHView;

    private RelativeLayout functionLayout;

    public TextView countTextView;

    private LinearLayout buttonLayout;
    public MTextView button1TextView;
    private View spaceView;
    public MTextView button2TextView;

    @Override
    protected void getWidgets() {
        layout = (RelativeLayout) designer.getContentLayout();

        frameLayout = new RelativeLayout(context);

        backgroundLayout = new MRelativeLayout(context);

        leftCircleView = new View(context);
        rightCircleView = new View(context);

        titleLayout = new RelativeLayout(context);
        titleImageView = new ImageView(context);
        titleTextView = new TextView(context);
        typeTextView = new TextView(context);

        cutLine0 = new View(context);

        lineLayout = new RelativeLayout(context);
        leftCircleView = new View(context);
        rightCircleView = new View(context);
        lineTextView = new TextView(context);

        contentLayout = new RelativeLayout(context);
        startLayout = new LinearLayout(context);
        startTipImageView = new ImageView(context);
        startTextView = new TextView(context);
        lineV1View = new ImageView(context);
        endLayout = new LinearLayout(context);
        endTipImageView = new ImageView(context);
        endTextView = new TextView(context);
        lineV2View = new ImageView(context);
        timeLayout = new LinearLayout(context);
        timeTipImageView = new ImageView(context);
        timeTextView = new TextView(context);
        priceTextView = new TextView(context);
        ticketCountTv = new TextView(context);

        lineHView = new View(context);

        functionLayout = new RelativeLayout(context);
        countTextView = new TextView(context);
        buttonLayout = new LinearLayout(context);
        button1TextView = new MTextView(context);
        spaceView = new View(context);
        button2TextView = new MTextView(context);
    }

    @Override
    protected void setWidgets() {
        {
            layout.addView(frameLayout);
            // The card leaves padding on each side. With screenW 1080 and padding 30, the frame is
            // 1020 px wide at x 30.
            new XPxArea(frameLayout).set(padding, padding, screenW - padding*2, XPxArea.Definition.WRAP_CONTENT);
            {
                frameLayout.addView(backgroundLayout);
                backgroundLayout.setBackgroundResource(R.drawable.sha_white_r5);
                new XPxArea(backgroundLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
                {
                    initializeTitleLayout();

                    initializeLineLayout();

                    initializeContentLayout();

                    {
                        backgroundLayout.addView(lineHView);
                        lineHView.setBackgroundColor(XColor.BG_GRAY1);
                        // Centered and 4 * padding narrower than the screen, which is padding
                        // narrower than the card on each side. With screenW 1080 and padding 30 it
                        // is 960 px long, space px tall, and padding below contentLayout.
                        new XPxArea(lineHView).topConnectBottom(contentLayout).set(XPxArea.Definition.CENTER,
                                padding, screenW - padding*4, space);
                    }

                    initializeFunctionLayout();
                }
            }
        }
    }

    private void initializeContentLayout() {
        backgroundLayout.addView(contentLayout);
        // Only right padding is set; the rows take their left inset from their own x of padding.
        contentLayout.setPadding(0, 0, padding, 0);
        // Anchored below titleLayout with a padding gap.
        new XPxArea(contentLayout).topConnectBottom(titleLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        {
            addLayoutToContentLayout(startLayout, startTipImageView, startTextView, null);

            {
                contentLayout.addView(lineV1View);
                lineV1View.setScaleType(ImageView.ScaleType.FIT_XY);
                lineV1View.setImageResource(R.drawable.ic_point);
                // Dotted connector under the start row, at the same x as the rows and with the
                // single size argument screenH*0.02.
                new XPxArea(lineV1View).topConnectBottom(startLayout).set(padding, 0, screenH*0.02);
            }
            // Each route row is anchored below the previous connector, giving the chain start,
            // lineV1, end, lineV2, time.
            addLayoutToContentLayout(endLayout, endTipImageView, endTextView, lineV1View);

            {
                contentLayout.addView(lineV2View);
                lineV2View.setScaleType(ImageView.ScaleType.FIT_XY);
                lineV2View.setImageResource(R.drawable.ic_point);
                new XPxArea(lineV2View).topConnectBottom(endLayout).set(padding, 0, screenH*0.02);
            }
            addLayoutToContentLayout(timeLayout, timeTipImageView, timeTextView, lineV2View);
            // These two overrides must come after the helper, which gave every row's text bold
            // s23. The time row ends up normal weight and smaller (s21).
            timeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            new TextViewTools(timeTextView).sizePx(FontSize.s21(context));

            {
                contentLayout.addView(priceTextView);
                new TextViewTools(priceTextView).defaulPadding(false).grav(Gravity.CENTER)
                        .setTextStyle(Typeface.BOLD)
                        .textColor(XColor.TEXT_ORANGE2).sizePx(FontSize.s25(context));
                // Price uses an x code and bottom-aligns with the end row.
                new XPxArea(priceTextView).bottomAlignBottom(endLayout)
                        .set(2147483641.0, 0, XPxArea.Definition.WRAP_CONTENT);
            }

            {
                contentLayout.addView(ticketCountTv);
                new TextViewTools(ticketCountTv).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_1)
                        .sizePx(FontSize.s21(context));
                // Ticket count uses the same x code as the price and bottom-aligns with the time
                // row, one row lower.
                new XPxArea(ticketCountTv).bottomAlignBottom(timeLayout).set(2147483641.0, 0, XPxArea.Definition.WRAP_CONTENT);
            }
        }
    }

    /**
     * Adds one icon-plus-text row to contentLayout. With lastView null the row sits at the top of
     * contentLayout; otherwise it is anchored below lastView. The icon gets the single size
     * screenH*0.015 (36 px at screenH 2400) and is vertically centered. The text follows padding/2
     * to its right in bold black s23, which callers may override afterwards.
     */
    private void addLayoutToContentLayout(LinearLayout layout, ImageView imageView, TextView textView, View lastView) {
        contentLayout.addView(layout);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        if(lastView==null){
            new XPxArea(layout).set(padding, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        } else {
            new XPxArea(layout).topConnectBottom(lastView).set(padding, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            layout.addView(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            new XPxArea(imageView).set(0, XPxArea.Definition.CENTER, screenH*0.015);
        }
        {
            layout.addView(textView);
            new TextViewTools(textView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).setTextStyle(Typeface
                    .BOLD).textColor(Color.BLACK)
                    .sizePx(FontSize.s23(context));
            new XPxArea(textView).set(padding/2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }
    }

    private void initializeTitleLayout() {
        backgroundLayout.addView(titleLayout);
        titleLayout.setPadding(padding, 0, padding, 0);
        new XPxArea(titleLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        {
            titleLayout.addView(titleImageView);
            titleImageView.setBackgroundColor(Color.GRAY);
            titleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            new XPxArea(titleImageView).set(0, XPxArea.Definition.CENTER, screenH*0.04);
            // The title icon starts hidden (GONE), while titleTextView is still anchored to its
            // right.
            titleImageView.setVisibility(View.GONE);
        }
        {
            titleLayout.addView(titleTextView);
            new TextViewTools(titleTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                    .setTextStyle(Typeface.BOLD)
                    .textColor(Color.BLACK)
                    .sizePx(FontSize.s21(context));
            new XPxArea(titleTextView).leftConnectRight(titleImageView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            titleLayout.addView(typeTextView);
            new TextViewTools(typeTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.THEME_GREEN)
                    .sizePx(FontSize.s21(context));
            // The type label uses an x code and is vertically centered in the title bar.
            new XPxArea(typeTextView).set(2147483641.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            titleLayout.addView(cutLine0);
            // Anchored below typeTextView inside titleLayout, so the title bar's height includes
            // this padding gap and the 1 px line.
            new XPxArea(cutLine0).topConnectBottom(typeTextView).set(0,padding,XPxArea.Definition.FILL_PARENT,1);
            cutLine0.setBackgroundResource(R.color.bg_gray);
        }
    }

    private void initializeLineLayout() {
        // Added to frameLayout after backgroundLayout, so it draws over the card. At padding 30
        // and screenH 2400 it sits at y 126 (30 + 96) and is 60 px tall.
        frameLayout.addView(lineLayout);
        new XPxArea(lineLayout).set(0, padding+screenH*0.04, XPxArea.Definition.FILL_PARENT, padding*2);
        // Starts GONE, so the dashed separator and its circles appear only once something sets it
        // visible.
        lineLayout.setVisibility(View.GONE);
        {
            lineLayout.addView(lineTextView);
            lineTextView.setBackgroundResource(R.drawable.shape_line_dashed);
            // Draws the dashed shape background in a software layer, using this view's paint.
            lineTextView.setLayerType(View.LAYER_TYPE_SOFTWARE,lineTextView.getPaint());
            // Same centered width as the divider: padding narrower than the card on each side.
            new XPxArea(lineTextView).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW - padding*4, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            lineLayout.addView(leftCircleView);
            leftCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
            // x of -padding with size padding*2 leaves half the circle outside the left edge. At
            // padding 30 that is a 60 px circle with 30 px showing.
            new XPxArea(leftCircleView).set(-padding, 0, padding*2);
        }
        {
            lineLayout.addView(rightCircleView);
            rightCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
            // Shifts the right circle padding px to the right after layout, on top of its coded x.
            rightCircleView.setTranslationX(padding);
            new XPxArea(rightCircleView).set(2147483641.0, 0, padding*2);
        }
    }

    private void initializeFunctionLayout() {
        backgroundLayout.addView(functionLayout);
        functionLayout.setPadding(padding, padding, padding, padding);
        // Anchored below lineHView; its padding on every side sets the gap around the count and
        // buttons.
        new XPxArea(functionLayout).topConnectBottom(lineHView).set(0,0,XPxArea.Definition.FILL_PARENT,XPxArea.Definition.WRAP_CONTENT);
        {
            functionLayout.addView(countTextView);
            new TextViewTools(countTextView).defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s25(context));
            new XPxArea(countTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        }
        {
            functionLayout.addView(buttonLayout);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Button group uses an x code and is vertically centered in the bar.
            new XPxArea(buttonLayout).set(2147483641.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
            {
                // button2 is added first, so in the horizontal row it sits left of the spacer and
                // button1.
                buttonLayout.addView(button2TextView);
                // Vertical padding of padding/3 (10 px at padding 30) sets the button height
                // around the text, since the height wraps content.
                button2TextView.setPadding(0, padding/3, 0, padding/3);
                new TextViewTools(button2TextView).defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
                // Widths scale with the screen: at screenW 1080 this is 216 px, and button1 is
                // 237.6 px (0.22 * screenW).
                new XPxArea(button2TextView).set(0, XPxArea.Definition.CENTER, 0.2*screenW,XPxArea.Definition.WRAP_CONTENT);
            }
            {
                buttonLayout.addView(spaceView);
                // Fixed gap of padding px between the two buttons, 1 px tall.
                new XPxArea(spaceView).set(0, 0, padding, 1);
            }
            {
                buttonLayout.addView(button1TextView);
                button1TextView.setPadding(0, padding/3, 0, padding/3);
                new TextViewTools(button1TextView).defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
                new XPxArea(button1TextView).set(0, XPxArea.Definition.CENTER, 0.22*screenW,XPxArea.Definition.WRAP_CONTENT);
            }

        }
    }

    @Override
    protected void design(Object... params) {

    }

}
