/*
 * Builds the phone-binding form inside the content layout as a vertical column. The column holds
 * the phone, image-code and SMS-code input rows, each followed by a divider, with the bind button
 * last. getWidgets() only creates the views, and setWidgets() adds, styles and sizes them.
 * getWidgets() must therefore run first, or every field is still null. The public input rows and
 * buttons are read by BindMobileActivityLayout to attach listeners and fetch the entered text.
 */
package com.brivedex.yueyun.layout.bindmobileactivitylayout.designer;

import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemInputLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.statusBar.DensityUtil;

public class BindMobileActivityLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;
    public ItemInputLayout mobileInputLayout;
    private View line1View;
    public ImageView imgCodeIv;
    public ItemInputLayout imgCodeInputLayout;
    private View line2View;
    public ItemInputLayout smsCodeInputLayout;
    private View line3View;
    public MTextView loginButton;
    public MTextView getVerificationCodeButton;

    /**
     * Left empty because this designer needs no extra arguments beyond the inherited x, y, w and h
     * values.
     */
    @Override
    protected void design(Object... objects) {

    }

    @Override
    protected void getWidgets() {
        // Draws into the designer's content layout, which is cast to LinearLayout so that
        // setOrientation can be used in setWidgets().
        layout = (LinearLayout) designer.getContentLayout();
        mobileInputLayout = new ItemInputLayout(context);
        line1View = new View(context);
        imgCodeIv =new ImageView(context);
        imgCodeInputLayout = new ItemInputLayout(context);
        line2View = new View(context);
        smsCodeInputLayout = new ItemInputLayout(context);
        line3View = new View(context);
        getVerificationCodeButton = new MTextView(context);
        loginButton = new MTextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(layout).set(x, y, w, h);
        // Runs before the bind button is added, so that in the vertical column all three input
        // rows and their dividers appear above the button.
        initializeContentLayout();


        layout.addView(loginButton);
        loginButton.setText("绑定");
        loginButton.setBackgroundResource(R.drawable.tinge_theme_green_corner_5);
        loginButton.setPadding(padding, padding, padding, padding);
        new TextViewTools(loginButton).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        // The button spans the screen width minus padding on both sides; for example, a 1080 px
        // screen with 30 px padding gives 1020 px. The top offset of padding separates it from the
        // last divider.
        new XPxArea(loginButton).set(XPxArea.Definition.CENTER, padding, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentLayout() {
        layout.addView(mobileInputLayout);
        // Every row and divider uses the same screenW-padding*2 width, so their left and right
        // edges line up with the bind button.
        mobileInputLayout.initialize(XPxArea.Definition.CENTER, 0, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);
        mobileInputLayout.showData(0,"请输入您的手机号码","",InputType.TYPE_CLASS_PHONE);
        InputFilter[] mobileInputFilter = new InputFilter[1];
        // Limits the phone field to 11 characters. setFilters replaces the field's filter array,
        // so any filter set earlier on this EditText is dropped.
        mobileInputFilter[0] = new InputFilter.LengthFilter(11);
        mobileInputLayout.uiDesigner.editText.setFilters(mobileInputFilter);
        layout.addView(line1View);
        line1View.setBackgroundColor(XColor.BACKGROUND);
        // Each divider is a plain colored view that is space*2 pixels tall, placed directly under
        // its input row.
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, 0, screenW-padding*2, space*2);

        layout.addView(imgCodeInputLayout);
        imgCodeInputLayout.initialize(XPxArea.Definition.CENTER, 0, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);
        imgCodeInputLayout.showData(0,"请输入图片验证码","",InputType.TYPE_CLASS_TEXT);
        InputFilter[] inputFilters = new InputFilter[1];
        // The image-code field accepts at most 4 characters, and the SMS-code field below accepts
        // at most 10.
        inputFilters[0] = new InputFilter.LengthFilter(4);
        imgCodeInputLayout.uiDesigner.editText.setFilters(inputFilters);
        layout.addView(line2View);
        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(XPxArea.Definition.CENTER, 0, screenW-padding*2, space*2);

        layout.addView(smsCodeInputLayout);
        smsCodeInputLayout.initialize(XPxArea.Definition.CENTER, 0, screenW-padding*2, XPxArea.Definition.WRAP_CONTENT);
        smsCodeInputLayout.showData(0,"请输入短信验证码","",InputType.TYPE_CLASS_TEXT);
        InputFilter[] smsCodeInputFilter = new InputFilter[1];
        smsCodeInputFilter[0] = new InputFilter.LengthFilter(10);
        smsCodeInputLayout.uiDesigner.editText.setFilters(smsCodeInputFilter);
        layout.addView(line3View);
        line3View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line3View).set(XPxArea.Definition.CENTER, 0, screenW-padding*2, space*2);

        // The image view is added inside the image-code row rather than the column, so it sits on
        // the same line as that input.
        imgCodeInputLayout.addView(imgCodeIv);
        imgCodeIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgCodeIv.setPadding(padding, padding, padding, padding);
        new XPxArea(imgCodeIv).set(2.147483641E09, XPxArea.Definition.CENTER, DensityUtil.dp2px(90), XPxArea.Definition.WRAP_CONTENT);
        // The send-code button is likewise placed inside the SMS-code row, beside the code field.
        smsCodeInputLayout.addView(getVerificationCodeButton);
        getVerificationCodeButton.setText("获取验证码");
        getVerificationCodeButton.setPadding(padding, padding, padding, padding);
        getVerificationCodeButton.setBackgroundResource(R.drawable.hollow_theme_green_stroke_5);
        new TextViewTools(getVerificationCodeButton).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.THEME_GREEN).sizePx(FontSize.s20(context));
        new XPxArea(getVerificationCodeButton).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

}
