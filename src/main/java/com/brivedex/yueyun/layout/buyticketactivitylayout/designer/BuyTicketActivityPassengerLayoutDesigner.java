/*
 * Builds the passenger section of the ticket purchase screen: a four-column grid of passengers at
 * the top, a column for passenger rows, and a centred green add-passenger button at the bottom.
 * getWidgets creates the views along with an empty passengerVOs list and an empty
 * passengerItemLayouts list. setWidgets then stacks the views in the order grid, contentLayout,
 * button, and it relies on the fields getWidgets made. The grid's adapter is built over
 * passengerVOs, and contentLayout and passengerItemLayouts start empty for other code to fill.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout.designer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.SelectPassengerGridAdapter;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPassengerItemLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.view.FullHeightGridView;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;
import java.util.List;

public class BuyTicketActivityPassengerLayoutDesigner extends LayoutDesigner {

    // ! layout
    private LinearLayout layout;

    public LinearLayout contentLayout;
    /**
     * Starts empty; nothing in this class adds to this list or to contentLayout.
     */
    public ArrayList<BuyTicketActivityPassengerItemLayout> passengerItemLayouts;
    public SelectPassengerGridAdapter addPassengerAdapter;

    public LinearLayout addLinLayout;
    public MRelativeLayout addRelLayout;
    private ImageView addTipImageView;
    private TextView addTextView;

    /**
     * Created empty in getWidgets and handed to the grid's adapter in setWidgets.
     */
    public List<PassengerVO> passengerVOs;
    public FullHeightGridView addPassengerGv;


    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();

        contentLayout = new LinearLayout(context);
        passengerItemLayouts = new ArrayList<>();
        addPassengerGv = new FullHeightGridView(context);
        addRelLayout = new MRelativeLayout(context);
        addLinLayout = new LinearLayout(context);

        addTipImageView = new ImageView(context);
        addTextView = new TextView(context);

        passengerVOs = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.sha_white_r5);
        // Applied only when x, y, w and h are all nonzero; any zero skips the call.
        if (x != 0 && y != 0 && w != 0 && h != 0) {
            new XPxArea(layout).set(x, y, w, h);
        }

        layout.addView(addPassengerGv);
        addPassengerGv.setPadding(padding, padding, padding, padding);
        new XPxArea(addPassengerGv).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        addPassengerGv.setBackgroundResource(R.color.bg_white);
        // A transparent selector hides the grid's default highlight on touched items.
        addPassengerGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Built in setWidgets, after getWidgets has created passengerVOs; assigning a new list to
        // passengerVOs later does not change the reference this adapter was given.
        addPassengerAdapter = new SelectPassengerGridAdapter(passengerVOs, context);
        addPassengerGv.setNumColumns(4);
        addPassengerGv.setAdapter(addPassengerAdapter);


        /**--------------*/
        /**    已有乘客   */
        /**--------------*/
        layout.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Called after contentLayout is added so that the add button sits below the passenger
        // rows.
        initializeAddLayout();
    }

    /**
     * 初始化新增乘客layout
     */
    private void initializeAddLayout() {

        layout.addView(addRelLayout);
        addRelLayout.setPadding(padding, padding, padding, padding);
        new XPxArea(addRelLayout).set(0.0, 0.0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        addRelLayout.setBackgroundResource(R.color.bg_white);

        addRelLayout.addView(addLinLayout);
        addLinLayout.setOrientation(LinearLayout.HORIZONTAL);
        addLinLayout.setBackgroundResource(R.drawable.theme_green_corner_5);
        // Four paddings on each side make the green button much wider than its icon and label.
        addLinLayout.setPadding(padding * 4, padding, padding * 4, padding);
        new XPxArea(addLinLayout).set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        addLinLayout.addView(addTipImageView);
        addTipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addTipImageView.setImageResource(R.mipmap.add_white_2x);
        // The icon size is 3% of screenH; with screenH 1920 that is 57.6.
        new XPxArea(addTipImageView).set(0.0, XPxArea.Definition.CENTER, screenH * 0.03);

        addLinLayout.addView(addTextView);
        addTextView.setText("新增乘客");
        new TextViewTools(addTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The 新增乘客 (add passenger) label sits padding / 2 to the right of the icon, vertically
        // centred.
        new XPxArea(addTextView).set(padding / 2, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }
}
