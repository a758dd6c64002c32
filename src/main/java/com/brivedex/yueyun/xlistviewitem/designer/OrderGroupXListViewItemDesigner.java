/*
 * Builds the view tree for one grouped order card in a list. A white rounded background holds a
 * title row, a vertical info column, a grey bar, and a bottom row with a count text and two
 * buttons. Beside it sits a dashed-line strip with a circle at each end, which starts hidden.
 * getWidgets takes the root from the designer's content layout and creates every view plus an
 * empty orderInfoItems list. setWidgets adds the card and runs the section initialisers in the
 * order title, line, info, bar, function, because each section is chained below the view added
 * before it. infoLayout and orderInfoItems start empty and are public, so list code can fill them.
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
import com.brivedex.yueyun.layout.mainactivitylayout.orderlistlayout.OrderInfoItem;

import java.util.ArrayList;

/**
 * order group xlistview item designer
 */
public class OrderGroupXListViewItemDesigner extends LayoutDesigner {

    /**
     * layout
     */
    private RelativeLayout layout;
    /**
     * frame layout
     */
    private RelativeLayout frameLayout;
    /**
     * background
     */
    public MRelativeLayout backgroundLayout;
    /**
     * left
     */
    private View leftCircleView;
    /**
     * right
     */
    private View rightCircleView;

    /**
     * title layout
     */
    private RelativeLayout titleLayout;
    /**
     * title image
     */
    public ImageView titleImageView;
    /**
     * title
     */
    public TextView titleTextView;
    /**
     * type
     */
    public TextView typeTextView;

    /**
     * cut line 0
     */
    private View cutLine0;

    /**
     * line layout
     */
    private RelativeLayout lineLayout;
    /**
     * line text view
     */
    private TextView lineTextView;

    /**
     * order layout
     */
    public LinearLayout infoLayout;
    /**
     * info datas
     */
    public ArrayList<OrderInfoItem> orderInfoItems;

    /**
     * cut line h view
     */
    private View lineHView;

    /**
     * function layout
     */
    private RelativeLayout functionLayout;
    /**
     * count
     */
    public TextView countTextView;
    /**
     * button layout
     */
    private LinearLayout buttonLayout;
    /**
     * button1 text view
     */
    public MTextView button1TextView;
    /**
     *  space
     */
    private View spaceView;
    /**
     * button2 text view
     */
    public MTextView button2TextView;

    /**
     * Empty; all building happens in getWidgets and setWidgets.
     */
    @Override
    protected void design(Object... objects) {
    }

    /**
     * Creates views only, attaching nothing; setWidgets reads every field, so it has to run after
     * this.
     */
    @Override
    protected void getWidgets() {
        // The cast assumes the designer's content layout is a RelativeLayout.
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
        infoLayout = new LinearLayout(context);
        // Starts empty, and nothing in this class adds to it.
        orderInfoItems = new ArrayList<>();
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
        layout.addView(frameLayout);
        XPxArea frameLayoutXPxArea = new XPxArea(frameLayout);
        // Card width is screen width less two paddings, for example 1020 at screenW 1080 and
        // padding 30.
        frameLayoutXPxArea.set(padding, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // 背景融于一体
        frameLayout.addView(backgroundLayout);
        // The white rounded drawable is on backgroundLayout, which wraps every card section, so
        // all sections share one background.
        backgroundLayout.setBackgroundResource(R.drawable.sha_white_r5);
        XPxArea backgroundLayoutXPxArea = new XPxArea(backgroundLayout);
        // The height wraps its content, so the card grows with whatever rows are placed in
        // infoLayout.
        backgroundLayoutXPxArea.set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The order is required: infoLayout anchors below titleLayout, so titleLayout must be
        // added before infoLayout refers to it.
        initializeTitleLayout();
        initializeLineLayout();
        initializeInfoLayout();
        // h view
        backgroundLayout.addView(lineHView);
        lineHView.setBackgroundColor(XColor.BG_GRAY1);
        XPxArea lineHViewXPxArea = new XPxArea(lineHView);
        // The bar has height space, sits one padding below infoLayout and is four paddings
        // narrower than the screen; for example 960 at screenW 1080 and padding 30.
        lineHViewXPxArea.topConnectBottom(infoLayout).set(XPxArea.Definition.CENTER, padding, screenW - padding * 4, space);
        // 初始化功能布局
        initializeFunctionLayout();
    }

    /**
     * init info layout
     */
    private void initializeInfoLayout() {
        backgroundLayout.addView(infoLayout);
        // Side padding only, so rows added to this column line up with the title row's side
        // padding.
        infoLayout.setPadding(padding, 0, padding, 0);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // Chained below titleLayout, and the divider inside titleLayout keeps the rows beneath
        // that line.
        new XPxArea(infoLayout).topConnectBottom(titleLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
    }

    /**
     * init title layout
     */
    private void initializeTitleLayout() {
        backgroundLayout.addView(titleLayout);
        titleLayout.setPadding(padding, 0, padding, 0);
        XPxArea titleLayoutXPxArea = new XPxArea(titleLayout);
        // Offset one padding from the top of the card.
        titleLayoutXPxArea.set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // title image
        titleLayout.addView(titleImageView);
        // The grey fill shows behind the image until a picture covers it, and FIT_XY stretches any
        // picture to the view's bounds.
        titleImageView.setBackgroundColor(Color.GRAY);
        titleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        XPxArea titleImageViewXPxArea = new XPxArea(titleImageView);
        titleImageViewXPxArea.set(0, XPxArea.Definition.CENTER, screenH * 0.04);
        // Starts GONE; list code can show it through the public field.
        titleImageView.setVisibility(View.GONE);
        // group title text view
        titleLayout.addView(titleTextView);
        TextViewTools titleTextViewTools = new TextViewTools(titleTextView);
        titleTextViewTools.defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                .setTextStyle(Typeface.BOLD).sizePx(FontSize.s21(context));
        XPxArea titleTextViewXPxArea = new XPxArea(titleTextView);
        // Anchored to the right of titleImageView and centred vertically in the title row.
        titleTextViewXPxArea.leftConnectRight(titleImageView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // group type text view
        titleLayout.addView(typeTextView);
        TextViewTools typeTextViewTools = new TextViewTools(typeTextView);
        typeTextViewTools.defaulPadding(false).grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.THEME_GREEN).sizePx(FontSize.s21(context));
        XPxArea typeTextViewXPxArea = new XPxArea(typeTextView);
        typeTextViewXPxArea.set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // cutline
        titleLayout.addView(cutLine0);
        XPxArea cutLine0XPxArea = new XPxArea(cutLine0);
        // A 1 px divider one padding below typeTextView; it lives inside titleLayout, so the title
        // row's wrapped height includes it.
        cutLine0XPxArea.topConnectBottom(typeTextView).set(0, padding, XPxArea.Definition.FILL_PARENT, 1);
        cutLine0.setBackgroundResource(R.color.bg_gray);
    }

    /**
     * init line layout
     */
    private void initializeLineLayout() {
        // Added to frameLayout, so it sits over the card rather than inside backgroundLayout's
        // chain of sections.
        frameLayout.addView(lineLayout);
        XPxArea lineLayoutXPxArea = new XPxArea(lineLayout);
        // The fixed top offset is 4% of screen height plus one padding, and the height is two
        // paddings; for example 76.8 + 30 and 60 at screenH 1920 and padding 30.
        lineLayoutXPxArea.set(0, screenH * 0.04 + padding, XPxArea.Definition.FILL_PARENT, padding * 2);
        // Starts GONE, so neither the dashed line nor the circles show while it stays hidden.
        lineLayout.setVisibility(View.GONE);
        lineLayout.addView(lineTextView);
        lineTextView.setBackgroundResource(R.drawable.shape_line_dashed);
        // 虚线使用软件层绘制
        lineTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, lineTextView.getPaint());
        XPxArea lineTextViewXPxArea = new XPxArea(lineTextView);
        lineTextViewXPxArea.set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, screenW - padding * 4, XPxArea.Definition.WRAP_CONTENT);
        lineLayout.addView(leftCircleView);
        leftCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        XPxArea leftCircleViewXPxArea = new XPxArea(leftCircleView);
        // A left offset of minus one padding with a size of two paddings leaves half the circle
        // past the strip's left edge, for example 30 of its 60 px.
        leftCircleViewXPxArea.set(-padding, 0, padding * 2);
        lineLayout.addView(rightCircleView);
        rightCircleView.setBackgroundResource(R.drawable.shape_circle_gray_background);
        // The right circle is moved outward by a translation of one padding at draw time,
        // mirroring the left circle's negative offset.
        rightCircleView.setTranslationX(padding);
        XPxArea rightCircleViewXPxArea = new XPxArea(rightCircleView);
        rightCircleViewXPxArea.set(2.147483641E09, 0, padding * 2);
    }

    /**
     * init button layout
     */
    private void initializeFunctionLayout() {
        backgroundLayout.addView(functionLayout);
        // Even padding around the count text and the button row.
        functionLayout.setPadding(padding, padding, padding, padding);
        XPxArea functionLayoutXPxArea = new XPxArea(functionLayout);
        // Chained below lineHView, which makes this the last section of the card.
        functionLayoutXPxArea.topConnectBottom(lineHView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        functionLayout.addView(countTextView);
        TextViewTools countTextViewTools = new TextViewTools(countTextView);
        countTextViewTools.defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
        XPxArea countTextViewXPxArea = new XPxArea(countTextView);
        countTextViewXPxArea.set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        functionLayout.addView(buttonLayout);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        XPxArea buttonLayoutXPxArea = new XPxArea(buttonLayout);
        buttonLayoutXPxArea.set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // 左侧
        buttonLayout.addView(button2TextView);
        // Vertical padding only, a third of padding each (10 for padding 30); the width comes from
        // the fixed size below.
        button2TextView.setPadding(0, padding / 3, 0, padding / 3);
        TextViewTools button2TextViewTools = new TextViewTools(button2TextView);
        button2TextViewTools.defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
        XPxArea button2TextViewXPxArea = new XPxArea(button2TextView);
        // Fixed at 20% of screen width, narrower than button1TextView's 22%; at screenW 1080 that
        // is 216 against 237.6 px.
        button2TextViewXPxArea.set(0, XPxArea.Definition.CENTER, screenW * 0.2, XPxArea.Definition.WRAP_CONTENT);
        // 中间加个间距
        buttonLayout.addView(spaceView);
        XPxArea spaceViewXPxArea = new XPxArea(spaceView);
        // One padding wide and 1 px high; it only separates the two buttons.
        spaceViewXPxArea.set(0, 0, padding, 1);
        // 右侧
        buttonLayout.addView(button1TextView);
        button1TextView.setPadding(0, padding / 3, 0, padding / 3);
        TextViewTools button1TextViewTools = new TextViewTools(button1TextView);
        button1TextViewTools.defaulPadding(false).grav(Gravity.CENTER).sizePx(FontSize.s21(context));
        XPxArea button1TextViewXPxArea = new XPxArea(button1TextView);
        button1TextViewXPxArea.set(0, XPxArea.Definition.CENTER, screenW * 0.22, XPxArea.Definition.WRAP_CONTENT);

    }
}
