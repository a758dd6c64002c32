/*
 * Builds the new-user registration screen. getWidgets binds most views from the inflated layout by
 * resource id and creates two views in code: the image-code ImageView and the "get code" button.
 * setWidgets then styles and sizes four input rows (phone, image code, verification code,
 * password), each followed by a thin divider, then the register button. initializeContractLayout
 * builds the agreement row last. getWidgets must run before setWidgets, because setWidgets
 * dereferences every field, and the two created views only join the hierarchy when setWidgets adds
 * them to their rows.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RegisterActivityDesigner extends ActivityDesigner
{
    public XTopBar topBar;
    private LinearLayout contentLayout;
    public ItemInputLayout mobileLayout;
    private View line0View;
    public ItemInputLayout imgLayout;
    public ImageView imgVerifyIv;
    private View line1View;
    public ItemInputLayout codeLayout;
    public MTextView getCodeTextView;
    private View line2View;
    public ItemInputLayout passLayout;
    private View line3View;
    public MTextView registerTextView;

    private RelativeLayout contractRelLayout;
    public LinearLayout contractLinLayout;
    public ImageView selectImageView;
    public TextView contractTextView;
    public TextView contractDetailTextView;
    /**
     * Named as they stand: the second agreement link and the password tip line, both bound by id
     * in getWidgets.
     */
    public TextView activity_register_contract_select_textview3,act_register_tip_tv;



    /**
     * Every field except imgVerifyIv and getCodeTextView comes from the layout by id. Those two
     * are built here with new and have no parent until setWidgets adds them to imgLayout and
     * codeLayout.
     */
    @Override protected void getWidgets()
    {
        topBar = designer.getViewById(R.id.activity_register_topbar);
        contentLayout = designer.getViewById(R.id.activity_register_content_layout);
        mobileLayout = designer.getViewById(R.id.activity_register_mobile_layout);
        line0View = designer.getViewById(R.id.activity_register_line0_view);
        imgLayout = designer.getViewById(R.id.activity_img_code_layout);
        imgVerifyIv = new ImageView(context);
        line1View = designer.getViewById(R.id.activity_register_line1_view);
        codeLayout = designer.getViewById(R.id.activity_register_code_layout);
        getCodeTextView = new MTextView(context);
        line2View = designer.getViewById(R.id.activity_register_line2_view);
        passLayout = designer.getViewById(R.id.activity_register_password_layout);
        line3View = designer.getViewById(R.id.activity_register_line3_view);
        registerTextView = designer.getViewById(R.id.activity_register_register_textview);
        contractRelLayout = designer.getViewById(R.id.activity_register_contract_rel_layout);
        contractLinLayout = designer.getViewById(R.id.activity_register_contract_lin_layout);
        selectImageView = designer.getViewById(R.id.activity_register_contract_select_imageview);
        contractTextView = designer.getViewById(R.id.activity_register_contract_select_textview1);
        contractDetailTextView = designer.getViewById(R.id.activity_register_contract_select_textview2);
        activity_register_contract_select_textview3 = designer.getViewById(R.id.activity_register_contract_select_textview3);
        act_register_tip_tv = designer.getViewById(R.id.act_register_tip_tv);
    }

    /**
     * Nothing is read from the intent, so the screen looks the same however it is launched.
     */
    @Override protected void design(Intent intent)
    {

    }

    @Override protected void setWidgets()
    {
        XTopBar2Tools.initializeFullScreen(context, topBar, "新用户注册");
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // Nothing is drawn here. This only sizes and positions the vertical container that holds
        // the rows and dividers.
        new XPxArea(contentLayout).set(0.0, padding, XPxArea.Definition.FILL_PARENT);
        mobileLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // TYPE_CLASS_PHONE brings up the phone keypad for the first row.
        mobileLayout.showData(0, "请输入手机号", "", InputType.TYPE_CLASS_PHONE);
        // setFilters replaces the EditText's filter array, so this 11-character cap is the only
        // filter left on the phone field. Typed or pasted text beyond 11 characters is cut off.
        // The empty anonymous subclass adds no behaviour.
        mobileLayout.uiDesigner.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)
        {
        }});
        line0View.setBackgroundColor(XColor.BACKGROUND);
        // Each divider uses the row width, screenW - padding * 2, so it lines up with the inputs.
        // Its height is space * 2.
        new XPxArea(line0View).set(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, space * 2);
        imgLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        imgLayout.showData(0, "请输入图片验证码", "", InputType.TYPE_CLASS_TEXT);
        // The image-code field accepts at most 4 characters.
        imgLayout.uiDesigner.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)
        {
        }});
        line1View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, space * 2);
        codeLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        codeLayout.showData(0, "请输入验证码", "", InputType.TYPE_CLASS_TEXT);
        // The verification-code field accepts at most 10 characters.
        codeLayout.uiDesigner.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)
        {
        }});
        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, space * 2);
        // The image-code ImageView is appended inside imgLayout after that row's own content has
        // been set up. Its width is 90 dp, converted to pixels by dp2px. CENTER_CROP fills that
        // box and trims whatever overflows.
        imgLayout.addView(imgVerifyIv);
        imgVerifyIv.setPadding(padding, padding, padding, padding);
        new XPxArea(imgVerifyIv).set(2.147483641E09, XPxArea.Definition.CENTER, DensityUtil.dp2px(90), XPxArea.Definition.WRAP_CONTENT);
        imgVerifyIv.setScaleType(ScaleType.CENTER_CROP);

        // The "get code" button is added into codeLayout the same way, so it shares the row with
        // the verification-code input.
        codeLayout.addView(getCodeTextView);
        getCodeTextView.setText("获取验证码");
        getCodeTextView.setPadding(padding, padding, padding, padding);
        getCodeTextView.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
        // The green text matches the hollow green-stroke background, giving an outlined button.
        // The filled register button below instead uses white text.
        new TextViewTools(getCodeTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.THEME_GREEN).sizePx(FontSize.s20(context));
        new XPxArea(getCodeTextView).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        passLayout.initialize(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // The password variation masks the typed characters. It only takes effect when combined
        // with TYPE_CLASS_TEXT, as it is here.
        passLayout.showData(0, "请输入密码", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // This 20-character maximum is the only limit placed on the password here.
        passLayout.uiDesigner.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)
        {
        }});
        line3View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line3View).set(XPxArea.Definition.CENTER, 0.0, screenW - padding * 2, space * 2);
        registerTextView.setText("注册");
        registerTextView.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
        registerTextView.setPadding(padding, padding, padding, padding);
        new TextViewTools(registerTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        new XPxArea(registerTextView).set(XPxArea.Definition.CENTER, padding * 2, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        // The agreement row is set up after the button, once every other widget has its size.
        initializeContractLayout();
    }

    private void initializeContractLayout()
    {
        // Lays out the agreement row. It holds a tick image, the "agreed and read" label, and two
        // green link texts side by side in a horizontal LinearLayout. The bottom padding is
        // padding * 3, which keeps the row off the bottom edge.
        new XPxArea(contractRelLayout).set(0.0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.FILL_PARENT);
        contractLinLayout.setOrientation(LinearLayout.HORIZONTAL);
        contractLinLayout.setPadding(0, 0, 0, padding * 3);
        new XPxArea(contractLinLayout).set(XPxArea.Definition.CENTER, 2.14748364E09, XPxArea.Definition.WRAP_CONTENT);
        selectImageView.setScaleType(ScaleType.FIT_XY);
        // The tick image is square at 3% of screen height. For example, screenH 1920 gives 57.6
        // px. FIT_XY stretches the drawable to exactly that box.
        new XPxArea(selectImageView).set(0.0, XPxArea.Definition.CENTER, screenH * 0.03);

        contractTextView.setText("我已同意并阅读");
        contractDetailTextView.setPadding(0, padding, 0, padding);
        new TextViewTools(contractTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).sizePx(FontSize.s17(context)).textColor(XColor.TEXT_BLACK);

        // padding / 4 is integer division. Padding 20 gives 5 and padding 3 gives 0, so the gap
        // after the tick can vanish on small padding values.
        new XPxArea(contractTextView).set(padding / 4, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        contractDetailTextView.setText("《用户协议》");
        contractDetailTextView.setPadding(0, padding, 0, padding);
        // The links share the theme green of the buttons, while the label stays black, which sets
        // them apart visually.
        new TextViewTools(contractDetailTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).sizePx(FontSize.s17(context)).textColor(XColor.THEME_GREEN);
        new XPxArea(contractDetailTextView).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        activity_register_contract_select_textview3.setText("《隐私权政策》");
        activity_register_contract_select_textview3.setPadding(0, padding, 0, padding);
        new TextViewTools(activity_register_contract_select_textview3).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).sizePx(FontSize.s17(context)).textColor(XColor.THEME_GREEN);
        new XPxArea(activity_register_contract_select_textview3).set(0.0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        // The tip only displays the password rule. Nothing in this class checks the entered
        // password against it.
        act_register_tip_tv.setText("注：密码至少8个字符，至少1个字母，1个数字和1个特殊字符");

    }
}
