/*
 * Sets up the security-center screen. getWidgets finds the title bar, a white vertical list, a
 * section label, two menu rows and a spacer in the inflated layout, and creates one more separator
 * and a third menu row in code. setWidgets styles them, appends the two created views to the end
 * of the list in that order, and hides the label, the extra separator and the third row. The
 * reset-password and clear-cache rows are the ones this class does not hide.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.utils.XTopBar;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.tools.XTopBar2Tools;

/**
 * SecurityCenterActivity UI配置器。
 */
public class SecurityCenterActivityDesigner extends ActivityDesigner {

    public XTopBar topBar;
    private LinearLayout contentLayout;
    public ItemMessageLayout resetPasswordLayout;
    public ItemMessageLayout feedbackLayout;
    public ItemMessageLayout clearLayout;
    private View spaceView;
    private TextView tipTv;
    private View lineView2;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_securitycenter_topbar);
        contentLayout = (LinearLayout) designer.getViewById(R.id.activity_securitycenter_content_layout);
        tipTv = (TextView) designer.getViewById(R.id.activity_securitycenter_tip_tv);
        resetPasswordLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_securitycenter_resetpassword_layout);
        spaceView = designer.getViewById(R.id.activity_securitycenter_space_view);
        clearLayout = (ItemMessageLayout) designer.getViewById(R.id.activity_securitycenter_clear_layout);
        // Created in code rather than looked up; they only join the list when setWidgets adds
        // them.
        lineView2 = new View(context);
        feedbackLayout = new ItemMessageLayout(context);
    }

    @Override
    protected void setWidgets() {
        XTopBar2Tools.initializeFullScreen(context, topBar, "安全中心", true, true);
        topBar.setBackgroundResource(R.drawable.green_lefttop_to_tinge_rightbottom);

        tipTv.setPadding(padding, padding, 0, padding);
        ViewUtils.of(tipTv).init(XColor.TEXT_GRAY2, FontSize.s21(context))
                .text("用户安全")
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // The label is styled and given its text, then hidden straight away.
        tipTv.setVisibility(View.GONE);

        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(contentLayout)
                .set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        resetPasswordLayout.initialize(XPxArea.Definition.CENTER, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        resetPasswordLayout.showData(-1, "修改密码", true);

        spaceView.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(spaceView)
                .set(padding, padding, XPxArea.Definition.FILL_PARENT, space * 2);

        clearLayout.initialize(XPxArea.Definition.CENTER, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        clearLayout.showData(-1, "清理缓存", true);

        // addView appends to the end of the vertical list, so this separator goes after the
        // inflated rows and before feedbackLayout, which is added next.
        contentLayout.addView(lineView2);
        lineView2.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(lineView2)
                .set(padding, padding, XPxArea.Definition.FILL_PARENT, space * 2);
        lineView2.setVisibility(View.GONE);

        contentLayout.addView(feedbackLayout);
        feedbackLayout.initialize(XPxArea.Definition.CENTER, padding, screenW, XPxArea.Definition.WRAP_CONTENT);
        feedbackLayout.showData(-1, "安全举报反馈", true);
        // Hidden right after setup; nothing in this class shows it again.
        feedbackLayout.setVisibility(View.GONE);

    }

    /**
     * The Intent is not used; all setup is done in getWidgets and setWidgets.
     */
    @Override
    protected void design(Intent intent) {
    }
}
