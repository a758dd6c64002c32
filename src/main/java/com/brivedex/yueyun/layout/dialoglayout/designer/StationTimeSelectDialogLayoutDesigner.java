/*
 * Builds the departure time-slot dialog. The dialog has a title bar with cancel, title and confirm
 * labels, followed by five stacked rows: "no limit" and four six-hour slots covering 00:00 to
 * 24:00. design takes a list of selection flags from argument 4. setWidgets creates each row as
 * selected only when its flag equals 1, so the list's order decides which flag controls which row.
 * The rows are created in getWidgets and configured one by one through initializeItemLayout, and
 * each call appends to the vertical root.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.layout.dialoglayout.StationTimeSelectDialogItemLayout;

import java.util.ArrayList;

public class StationTimeSelectDialogLayoutDesigner extends LayoutDesigner {
    public MTextView cancelTextView, sureTextView;
    /**
     * The five row views, public so other code can read or change their selection after the dialog
     * is built.
     */
    public StationTimeSelectDialogItemLayout allTimeLayout, time1Layout, time2Layout, time3Layout, time4Layout;
    private RelativeLayout titleLayout;
    private TextView titleTextView;

    private LinearLayout layout;
    private ArrayList<Integer> selectIndexs;

    @Override
    protected void design(Object... args) {
        // Unchecked cast. The list needs at least five entries, with index 0 for "no limit" and 1
        // to 4 for the slots, or setWidgets throws IndexOutOfBoundsException. A null element
        // throws NullPointerException when unboxed for the == 1 test. For example, [1, 0, 0, 0, 0]
        // selects only "no limit".
        selectIndexs = (ArrayList<Integer>) args[4];
    }

    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();
        {
            titleLayout = new RelativeLayout(context);
            {
                cancelTextView = new MTextView(context);
                titleTextView = new TextView(context);
                sureTextView = new MTextView(context);
            }

            allTimeLayout = new StationTimeSelectDialogItemLayout(context);
            time1Layout = new StationTimeSelectDialogItemLayout(context);
            time2Layout = new StationTimeSelectDialogItemLayout(context);
            time3Layout = new StationTimeSelectDialogItemLayout(context);
            time4Layout = new StationTimeSelectDialogItemLayout(context);
        }
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND);
        layout.setOrientation(LinearLayout.VERTICAL);

        new XPxArea(layout)
                .set(x, y, w, h);

        //标题部分
        initializeTitleLayout();
        //内容部分
        initializeItemLayout(allTimeLayout, space, "不限", selectIndexs.get(0) == 1);
        initializeItemLayout(time1Layout, 0, "凌晨（00:00-06:00）", selectIndexs.get(1) == 1);
        initializeItemLayout(time2Layout, 0, "上午（06:00-12:00）", selectIndexs.get(2) == 1);
        initializeItemLayout(time3Layout, 0, "下午（12:00-18:00）", selectIndexs.get(3) == 1);
        initializeItemLayout(time4Layout, 0, "晚上（18:00-24:00）", selectIndexs.get(4) == 1);
    }

    private void initializeTitleLayout() {
        layout.addView(titleLayout);
        titleLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(titleLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, Global.topbarH(context));

        titleLayout.addView(cancelTextView);
        cancelTextView.setText("取消");
        cancelTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(cancelTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(cancelTextView)
                .set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        titleLayout.addView(titleTextView);
        titleTextView.setText("发车时段");
        new TextViewTools(titleTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s30(context));
        new XPxArea(titleTextView)
                .set(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        titleLayout.addView(sureTextView);
        sureTextView.setText("确定");
        sureTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(sureTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_GREEN)
                .sizePx(FontSize.s25(context));
        new XPxArea(sureTextView)
                .set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);
    }

    /**
     * Steps run in a fixed order: append to the root, then place the row at full width with the
     * given top, then set its text and selection state.
     */
    private void initializeItemLayout(StationTimeSelectDialogItemLayout itemLayout,
                                      double top, String message, boolean select) {
        layout.addView(itemLayout);
        itemLayout.initialize(0, top, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        itemLayout.showData(message);
        itemLayout.setSelect(select);
    }
}
