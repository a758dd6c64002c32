/*
 * Builds the invoice request screen entirely in code and exposes the views that other code fills
 * in or listens to. getWidgets looks up the root RelativeLayout by id and constructs every other
 * view, and setWidgets then attaches them. setWidgets dereferences those fields, so getWidgets
 * must have run first. One vertical column holds, from top to bottom, the top bar, a tip line, the
 * amount row, the invoice type row, a notice, a remark box and the submit button. initTopBar and
 * initMoneyLayout each add their part at the point in that sequence where setWidgets calls them.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.tools.edittext.EditTextTools;

public class InvoiceApplyActivityDesigner extends ActivityDesigner {

    // 主布局
    public RelativeLayout layout;
    /**
     * The vertical column that holds every visible row, and the root layout's only child. Rows
     * appear in the order they are added to it.
     */
    private LinearLayout contentLayout;

    public XTopBar topBar;

    // 申请记录
    public TextView voucherApplyHistoryTv;

    /**
     * No text is set here; it is public so the screen's logic can fill it with the limit shown
     * above the amount row.
     */
    public TextView maxMoneyTipTv;

    // 金额布局
    private RelativeLayout moneyLayout;

    private TextView moneyTv;
    /**
     * The amount entry. It is public so its value can be read, and it is limited to numbers with
     * an optional decimal point in initMoneyLayout.
     */
    public EditText moneyEt;
    private TextView moneyUnitTv;

    private View lineV;

    // 发票类型
    public ItemMessageLayout voucherTypeLayout;

    private TextView tipTv;
    public EditText contentEt;

    public TextView applyTv;


    @Override
    protected void getWidgets() {

        // Only the root comes from the inflated layout; every other widget here is created in code
        // and is not attached until setWidgets runs.
        layout = (RelativeLayout)designer.getViewById(R.id.activity_invoiceapply_layout);
        contentLayout = new LinearLayout(context);
        topBar = new XTopBar(context);
        voucherApplyHistoryTv = new TextView(context);

        maxMoneyTipTv = new TextView(context);

        moneyLayout = new RelativeLayout(context);

        moneyTv = new TextView(context);
        moneyEt = new EditText(context);
        lineV = new View(context);
        moneyUnitTv = new TextView(context);

        voucherTypeLayout = new ItemMessageLayout(context);

        tipTv = new TextView(context);
        contentEt = new EditText(context);

        applyTv = new TextView(context);
    }

    @Override
    protected void setWidgets() {

        // Bottom padding is set on both the root and the column, so the space below the button is
        // padding taken twice.
        layout.setPadding(0, 0, 0, padding);
        layout.addView(contentLayout);

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, 0, 0, padding);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // 顶部栏
        initTopBar();

        contentLayout.addView(maxMoneyTipTv);
        new TextViewTools(maxMoneyTipTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        new XPxArea(maxMoneyTipTv)
                .set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);

        // Inserted here so the amount row sits between the tip line and the invoice type row.
        initMoneyLayout();

        contentLayout.addView(voucherTypeLayout);
        voucherTypeLayout
                .initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        voucherTypeLayout.showData(-1, "发票类型", true);
        // The right side shows a "not selected" placeholder until other code writes the chosen
        // type.
        voucherTypeLayout.showRight("未选择");

        contentLayout.addView(tipTv);
        new TextViewTools(tipTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        new XPxArea(tipTv)
                .set(padding, padding, XPxArea.Definition.WRAP_CONTENT);
        tipTv.setText("我们会根据您的消费情况开发票");

        contentLayout.addView(contentEt);
        contentEt.setPadding(padding, padding, padding, padding);
        contentEt.setBackgroundResource(R.drawable.shape_roundrect_lucency_gray);
        // With six fixed lines and top-left gravity, the remark box keeps its height when empty,
        // and typed text starts in the top corner instead of the vertical middle.
        contentEt.setLines(6);
        contentEt.setHint("如要备注，请在此输入内容（如发票抬头，250个字以内）");
        new TextViewTools(contentEt)
                .defaulPadding(false)
                .grav(Gravity.TOP | Gravity.LEFT)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        // The third argument is the screen width minus padding on both sides. For example, a
        // screen width of 1080 and padding of 30 give 1020.
        new XPxArea(contentEt)
                .set(padding, padding, screenW - 2 * padding, XPxArea.Definition.WRAP_CONTENT);

        contentLayout.addView(applyTv);
        // The height comes from the text plus this vertical padding, because the height argument
        // below is WRAP_CONTENT.
        applyTv.setPadding(0, padding, 0, padding);
        applyTv.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(applyTv)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s23(context));
        new XPxArea(applyTv)
                .set(padding, padding, screenW - 2 * padding, XPxArea.Definition.WRAP_CONTENT);
        applyTv.setText("申请发票");
    }

    @Override
    protected void design(Intent intent) {

    }

    /**
     * Adds the bar to contentLayout, so it must be called after contentLayout exists and before
     * the other rows. The history entry on the right uses the public voucherApplyHistoryTv so
     * other code can react to taps on it.
     */
    private void initTopBar() {

        contentLayout.addView(topBar);
        XTopBar2Tools.initialize(context, topBar, "发票申请");
        XTopBar2Tools.addToRight(topBar, voucherApplyHistoryTv, "申请记录",
                1);
    }

    /**
     * Builds one row that shows the label on the left, the unit at the right end, and the edit
     * field just left of the unit with a thin line beneath it. The order matters: the unit is
     * added before the edit field that is placed against it, and the edit field is added before
     * the line that is aligned to it.
     */
    private void initMoneyLayout() {

        contentLayout.addView(moneyLayout);
        new XPxArea(moneyLayout)
                .set(padding,
                        padding,
                        screenW - 2 * padding,
                        XPxArea.Definition.WRAP_CONTENT);

        moneyLayout.addView(moneyTv);
        new TextViewTools(moneyTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        new XPxArea(moneyTv)
                .set(0,
                        XPxArea.Definition.CENTER,
                        XPxArea.Definition.WRAP_CONTENT);
        moneyTv.setText("发票额度");

        moneyLayout.addView(moneyUnitTv);
        new TextViewTools(moneyUnitTv)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        new XPxArea(moneyUnitTv)
                .set(2147483641,
                        XPxArea.Definition.CENTER,
                        XPxArea.Definition.WRAP_CONTENT);
        moneyUnitTv.setText("元");

        moneyLayout.addView(moneyEt);
        moneyEt.setLines(1);
        moneyEt.setBackgroundColor(XColor.LUCENCY);
        // Half padding on each side; with padding 30 that is 15.
        moneyEt.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        // Passes a limit of 13 to the input helper, which bounds how long the typed amount can
        // get.
        EditTextTools.maxInput(moneyEt, 13);
        // Android's number class with the decimal flag gives a numeric keyboard that accepts a
        // decimal point but no minus sign.
        moneyEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new TextViewTools(moneyEt)
                .defaulPadding(false)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s23(context));
        // The field ends where the unit label begins. Its width is 30 percent of the screen; for
        // example, 1080 gives 324.
        new XPxArea(moneyEt)
                .rightConnectLeft(moneyUnitTv)
                .set(0,
                        XPxArea.Definition.CENTER,
                        screenW * 0.3,
                        XPxArea.Definition.WRAP_CONTENT);

        moneyLayout.addView(lineV);
        lineV.setBackgroundColor(XColor.TEXT_GRAY_2);
        // The line takes the edit field's left and right edges and sits directly under it. Its
        // height is space * 2; for example, a space of 1 gives 2.
        new XPxArea(lineV)
                .leftAlignLeft(moneyEt)
                .rightAlignRight(moneyEt)
                .topConnectBottom(moneyEt)
                .set(0,
                        0,
                        XPxArea.Definition.FILL_PARENT,
                        space * 2);
    }
}
