/*
 * Builds the "my" tab as one vertical column: a user-info header, two white cards of menu rows
 * separated by thin dividers, and a centered logo with the app name at the bottom. getWidgets
 * creates every view. setWidgets adds the header and then calls the three initialize helpers, and
 * their call order fixes the on-screen order of the blocks. Each menu row is a public
 * ItemMessageLayout, so the owning screen can attach click handling. Some rows and dividers are
 * added but hidden with View.GONE; they stay in the view tree and only need a setVisibility call
 * to appear.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemMessageLayout;
import com.brivedex.yueyun.layout.MainActivityMyLayoutUserInfoLayout;

public class MainActivityMyLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;

    public MainActivityMyLayoutUserInfoLayout userInfoLayout;
    private LinearLayout functionLayout1;
    public ItemMessageLayout myCustomizationLayout;
    /**
     * Divider names do not follow screen order. Card one shows line6, line1, line5, and card two
     * shows line4, line2, line3.
     */
    private View line6View;
    public ItemMessageLayout invoiceApply;
    private View line1View;
    public ItemMessageLayout oftenUseInfoLayout;
    private View line5View;
    public ItemMessageLayout myMemberPromotionLayout;
    private LinearLayout functionLayout2;
    public ItemMessageLayout shareLayout;
    private View line4View;
    public ItemMessageLayout helpFeedbackLayout;
    private View line2View;
    public ItemMessageLayout securityCenterLayout;
    private View line3View;
    public ItemMessageLayout aboutUsLayout;
    private LinearLayout logoLayout;
    private ImageView logoImageView;
    private TextView appNameTextView;

    @Override
    protected void getWidgets() {
        // Content root obtained from the designer; every block below is added to it.
        this.layout = (LinearLayout) this.designer.getContentLayout();

        this.userInfoLayout = new MainActivityMyLayoutUserInfoLayout(context);
        this.functionLayout1 = new LinearLayout(context);
        this.myCustomizationLayout = new ItemMessageLayout(context);
        this.line6View = new View(context);
        this.invoiceApply = new ItemMessageLayout(context);
        this.line1View = new View(context);
        this.oftenUseInfoLayout = new ItemMessageLayout(context);
        this.line5View = new View(context);
        this.myMemberPromotionLayout = new ItemMessageLayout(context);
        this.functionLayout2 = new LinearLayout(context);
        this.shareLayout = new ItemMessageLayout(context);
        this.line4View = new View(context);
        this.helpFeedbackLayout = new ItemMessageLayout(context);
        this.line2View = new View(context);
        this.securityCenterLayout = new ItemMessageLayout(context);
        this.line3View = new View(context);
        this.aboutUsLayout = new ItemMessageLayout(context);
        this.logoLayout = new LinearLayout(context);
        this.logoImageView = new ImageView(context);
        this.appNameTextView = new TextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setOrientation(LinearLayout.VERTICAL);
        // The header is initialized before it is added to layout and sized.
        this.userInfoLayout.initialize();
        layout.addView(userInfoLayout);
        //宽是父控件的宽度，高是内容的高度
        new XPxArea(userInfoLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.initializeFunctionLayout1();
        this.initializeFunctionLayout2();
        // The logo block is added last, so it appears below both cards.
        this.initializeLogoLayout();
    }

    private void initializeFunctionLayout1() {
        layout.addView(functionLayout1);
        functionLayout1.setBackgroundColor(XColor.BACKGROUND_WHITE);
        functionLayout1.setOrientation(LinearLayout.VERTICAL);
        //宽度是父控件的宽度，高度随内容
        new XPxArea(functionLayout1).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        functionLayout1.addView(myCustomizationLayout);
        // The row fills the card's width and takes its height from its content; its icon and label
        // come from showData on the next line.
        this.myCustomizationLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.myCustomizationLayout.showData(R.drawable.ic_star, "我的定制", true);

        functionLayout1.addView(line6View);
        line6View.setBackgroundColor(XColor.BACKGROUND);
        // The divider starts one padding in from the left, spans the rest of the card, and is 2 ×
        // space high.
        new XPxArea(line6View).set(padding, 0, XPxArea.Definition.FILL_PARENT, space * 2);

        functionLayout1.addView(invoiceApply);
        this.invoiceApply.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.invoiceApply.showData(R.drawable.ic_star, "发票申请", true);
        // The invoice row stays in the tree but is hidden. line1View after it is still visible, so
        // two dividers sit back to back between the customization row and the passenger row, 4 ×
        // space in total.
        invoiceApply.setVisibility(View.GONE);
        functionLayout1.addView(line1View);
        line1View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line1View).set(padding, 0, XPxArea.Definition.FILL_PARENT, space * 2);


        functionLayout1.addView(oftenUseInfoLayout);
        this.oftenUseInfoLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.oftenUseInfoLayout.showData(R.drawable.ic_msg, "我的乘客", true);

        functionLayout1.addView(line5View);
        line5View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line5View).set(padding, 0, XPxArea.Definition.FILL_PARENT, space * 2);

        functionLayout1.addView(myMemberPromotionLayout);
        this.myMemberPromotionLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.myMemberPromotionLayout.showData(R.drawable.ic_msg, "我的优惠", true);
    }

    private void initializeFunctionLayout2() {
        layout.addView(functionLayout2);
        functionLayout2.setBackgroundColor(XColor.BACKGROUND_WHITE);
        functionLayout2.setOrientation(LinearLayout.VERTICAL);
        // A top offset of padding leaves a gap between the two cards; the first card's offset is
        // 0.
        new XPxArea(functionLayout2).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        functionLayout2.addView(shareLayout);
        this.shareLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.shareLayout.showData(R.drawable.ic_share, "分享示例出行", true);

        functionLayout2.addView(line4View);
        line4View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line4View).set(padding, 0, XPxArea.Definition.FILL_PARENT, space * 2);

        functionLayout2.addView(helpFeedbackLayout);
        this.helpFeedbackLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.helpFeedbackLayout.showData(R.drawable.ic_help, "帮助反馈", true);
        // The help row is hidden together with the divider line2View that follows it. Card two
        // therefore shows a single divider between the share row and the security row.
        helpFeedbackLayout.setVisibility(View.GONE);

        functionLayout2.addView(line2View);
        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(padding, 0, XPxArea.Definition.FILL_PARENT, space * 2);
        line2View.setVisibility(View.GONE);

        functionLayout2.addView(securityCenterLayout);
        this.securityCenterLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.securityCenterLayout.showData(R.drawable.ic_security, "安全中心", true);

        functionLayout2.addView(line3View);
        line3View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line3View).set(padding, 0, XPxArea.Definition.FILL_PARENT, space * 2);

        functionLayout2.addView(aboutUsLayout);
        this.aboutUsLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        this.aboutUsLayout.showData(R.drawable.ic_about, "关于我们", true);
    }

    private void initializeLogoLayout() {
        layout.addView(logoLayout);
        // Horizontal orientation places the logo and the app name side by side.
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        //水平居中，大小随内容
        new XPxArea(logoLayout).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);

        logoLayout.addView(logoImageView);
        // FIT_XY is set, but the logo is applied as a background, so the scale type does not
        // affect it. Its size is screenH × 0.04, for example 76.8 px on a 1920 px tall screen.
        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoImageView.setBackgroundResource(R.drawable.ic_yueyun);
        //距离父控件左侧0，竖直居中于父控件，大小是屏幕高度的4%
        new XPxArea(logoImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.04);

        logoLayout.addView(appNameTextView);
        // Gray text at FontSize.s20. The name has no left offset, so it sits right against the
        // logo.
        new TextViewTools(appNameTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s20(context));
        //距离父控件左侧0，竖直居中于父控件
        new XPxArea(appNameTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        appNameTextView.setText("示例公司");
    }

    @Override
    protected void design(Object... objects) {

    }

}
