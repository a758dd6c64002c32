/*
 * Builds the reset-password screen. getWidgets looks up the title bar, a white vertical content
 * column, five input rows, four separator lines and the submit button from the inflated layout. It
 * also creates the captcha image view and the send-code button in code. setWidgets then styles and
 * sizes all of them and places the two created views inside the image-code and SMS-code rows. It
 * dereferences every field getWidgets assigns, so getWidgets must run first. Apart from the column
 * and the title bar, every row is screenW - padding * 2 wide and centred, so all their edges line
 * up.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemInputLayout;
import com.brivedex.yueyun.statusBar.DensityUtil;
import com.brivedex.yueyun.tools.XTopBar2Tools;

/**
 * ResetPasswordActivity UI配置器。
 */
public class ResetPasswordActivityDesigner extends ActivityDesigner {

    /**
     * Public widget fields can be reached from outside this class; the private content column and
     * separator lines are only styled here.
     */
    public XTopBar topBar;
    private LinearLayout contentLayout;
    public ItemInputLayout mobileLayout;
    public ItemInputLayout imgCodeLayout;
    public ItemInputLayout codeLayout;
    public ItemInputLayout newPassLayout;
    public ItemInputLayout repeatPassLayout;
    public MTextView resetTextView;
    private View line0View;
    private View line1View;
    private View line2View;
    private View line3View;
    public MTextView getCodeTextView;
    public ImageView imgIv;

    @Override
    protected void getWidgets() {
        topBar = (XTopBar) designer.getViewById(R.id.activity_resetpassword_topbar);
        contentLayout = (LinearLayout) designer.getViewById(R.id.activity_resetpassword_content_layout);
        mobileLayout = (ItemInputLayout) designer.getViewById(R.id.activity_resetpassword_mobile_layout);
        line0View = designer.getViewById(R.id.activity_resetpassword_line0_view);
        imgCodeLayout = (ItemInputLayout) designer.getViewById(R.id.activity_resetpassword_img_code_layout);
        // Not part of the inflated layout: it is created here and only becomes a child of
        // imgCodeLayout when setWidgets adds it, so until then it has no parent.
        imgIv = new ImageView(context);
        line1View = designer.getViewById(R.id.activity_resetpassword_line1_view);
        codeLayout = (ItemInputLayout) designer.getViewById(R.id.activity_resetpassword_code_layout);
        // Created in code like imgIv, and only attached to codeLayout in setWidgets.
        getCodeTextView = new MTextView(context);
        line2View = designer.getViewById(R.id.activity_resetpassword_line2_view);
        newPassLayout = (ItemInputLayout) designer.getViewById(R.id.activity_resetpassword_newpassword_layout);
        line3View = designer.getViewById(R.id.activity_resetpassword_line3_view);
        repeatPassLayout = (ItemInputLayout) designer.getViewById(R.id.activity_resetpassword_repeatpassword_layout);
        resetTextView = (MTextView) designer.getViewById(R.id.activity_resetpassword_reset_textview);
    }

    @Override
    protected void setWidgets() {

        XTopBar2Tools.initializeFullScreen(context, topBar, "重置密码");

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        new XPxArea(contentLayout)
                .set(0, padding, XPxArea.Definition.FILL_PARENT);

        // Width screenW - padding * 2 with CENTER placement leaves padding on each side. With
        // screenW 1080 and padding 30 the row is 1020 px wide with 30 px margins, the same width
        // every row and separator below uses.
        mobileLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        mobileLayout.showData(0, "请输入您的手机号码", "", InputType.TYPE_CLASS_PHONE);
        // setFilters replaces the field's whole filter array, so the 11-character cap is the only
        // filter on the phone field, and longer typed or pasted text is cut off. The empty braces
        // only make an anonymous subclass that behaves like a plain LengthFilter.
        mobileLayout.uiDesigner.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11) {
                }
        });

        line0View.setBackgroundColor(XColor.BACKGROUND);
        // Separator height is space * 2 and its width matches the input rows, so it spans exactly
        // the row above it.
        new XPxArea(line0View)
                .set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        imgCodeLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        imgCodeLayout.showData(0, "请输入图片验证码", "", InputType.TYPE_CLASS_TEXT);
        // Caps the image code at 4 characters, replacing any filters the field already had.
        imgCodeLayout.uiDesigner.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4) {
                }
        });

        line1View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line1View)
                .set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        codeLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        codeLayout.showData(0, "请输入短信验证码", "", InputType.TYPE_CLASS_TEXT);
        // The SMS code accepts up to 10 characters and uses the plain text keyboard, not a numeric
        // one.
        codeLayout.uiDesigner.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10) {
                }
        });

        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View)
                .set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        // The captcha image is appended as an extra child of the image-code row. It then gets
        // inner padding and a width of 90 dp converted to pixels, and is centred vertically;
        // CENTER_CROP fills that box and trims whatever part of a differently shaped picture
        // overflows it.
        imgCodeLayout.addView(imgIv);
        imgIv.setPadding(padding, padding, padding, padding);
        new XPxArea(imgIv)
                .set(2.147483641E9, XPxArea.Definition.CENTER, DensityUtil.dp2px(90.0F), XPxArea.Definition.WRAP_CONTENT);
        imgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The send-code button becomes the last child of the SMS-code row: green text centred on a
        // hollow green-stroked background, with explicit padding on all sides and vertical
        // centring inside the row.
        codeLayout.addView(getCodeTextView);
        getCodeTextView.setText("获取验证码");
        getCodeTextView.setPadding(padding, padding, padding, padding);
        getCodeTextView.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
        new TextViewTools(getCodeTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.THEME_GREEN)
                .sizePx(FontSize.s20(context));
        new XPxArea(getCodeTextView)
                .set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        newPassLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // The password class plus the password variation masks typed characters. The length and
        // character rule appears only as hint text; this method attaches no InputFilter to the
        // field.
        newPassLayout.showData(0, "8-20位 最少1个数字，1个字母，1个特殊字符", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        line3View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line3View)
                .set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        repeatPassLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // Masked the same way as the new-password row; this class does not compare the two values.
        repeatPassLayout.showData(0, "重新输入新密码", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // White text on the filled green background, at the larger s25 size compared with the
        // send-code button's s20. Its width matches the input rows so its edges line up with them.
        resetTextView.setText("重置密码");
        resetTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
        resetTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(resetTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(XColor.TEXT_WHITE)
                .sizePx(FontSize.s25(context));
        new XPxArea(resetTextView)
                .set(XPxArea.Definition.CENTER, padding * 2, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);

    }

    /**
     * Nothing here reads the launching Intent; all setup happens in getWidgets and setWidgets.
     */
    @Override
    protected void design(Intent intent) {
    }
}
