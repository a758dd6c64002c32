/*
 * Builds the password login form as one vertical white column. It holds the phone input, a
 * divider, the password input, a divider, a row with a hidden remember-password toggle and a
 * forget-password link, the login button, a labeled separator and the third-party login block.
 * Screen order follows the order of the addView calls, so the two helper methods are called at
 * fixed points inside setWidgets. Widgets a caller may work with are public fields; decorative
 * lines and containers stay private.
 */
package com.brivedex.yueyun.layout.designer;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemInputLayout;
import com.brivedex.yueyun.layout.ThirdPartyLoginLayout;

public class LoginActivityPwdLoginLayoutDesigner extends LayoutDesigner {

    private LinearLayout layout;

    public ItemInputLayout idLayout;

    private View line1View;

    public ItemInputLayout passwordLayout;

    private View line2View;

    private RelativeLayout otherLayout;

    public LinearLayout rememberLayout;

    public ImageView selectImageView;

    public TextView rememberPasswordTextView;

    public TextView forgetPasswordTextView;

    public MTextView loginButton;

    private LinearLayout spaceLayout;

    private View leftLineView;

    private TextView spaceTipTextView;

    private View rightLineView;

    public ThirdPartyLoginLayout thirdPartyLoginLayout;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (LinearLayout) designer.getContentLayout();

        idLayout = new ItemInputLayout(context);

        line1View = new View(context);

        passwordLayout = new ItemInputLayout(context);

        line2View = new View(context);

        otherLayout = new RelativeLayout(context);

        rememberLayout = new LinearLayout(context);

        selectImageView = new ImageView(context);

        rememberPasswordTextView = new TextView(context);

        forgetPasswordTextView = new TextView(context);

        loginButton = new MTextView(context);

        spaceLayout = new LinearLayout(context);

        leftLineView = new View(context);

        spaceTipTextView = new TextView(context);

        rightLineView = new View(context);

        thirdPartyLoginLayout = new ThirdPartyLoginLayout(context);

    }

    @Override
    protected void setWidgets() {

        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        layout.setOrientation(LinearLayout.VERTICAL);

        layout.addView(idLayout);

        // The inputs, dividers and button share the width screenW - 2 * padding and are centered,
        // giving equal side margins; e.g. 1080 - 40 = 1040 with padding 20.
        idLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - (padding * 2), XPxArea.Definition.WRAP_CONTENT);

        // TYPE_CLASS_PHONE requests a phone-number keyboard for this field.
        idLayout.showData(0, "请输入手机号码", "", InputType.TYPE_CLASS_PHONE);

        layout.addView(line1View);

        line1View.setBackgroundColor(XColor.BACKGROUND);

        // The divider height is twice the shared space value.
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, 0, screenW - (padding * 2), space * 2);

        layout.addView(passwordLayout);

        passwordLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - (padding * 2), XPxArea.Definition.WRAP_CONTENT);

        // The password variation takes effect only when combined with TYPE_CLASS_TEXT, and it
        // masks the typed characters.
        passwordLayout.showData(0, "请输入密码", "", InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        layout.addView(line2View);

        line2View.setBackgroundColor(XColor.BACKGROUND);

        new XPxArea(line2View).set(XPxArea.Definition.CENTER, 0, screenW - (padding * 2), space * 2);

        // Called here so the remember/forget row lands between the second divider and the login
        // button.
        initializeOtherLayout();

        layout.addView(loginButton);

        loginButton.setText("登录");

        loginButton.setBackgroundResource(R.drawable.theme_green_corner_10);

        loginButton.setPadding(padding, padding, padding, padding);

        new TextViewTools(loginButton).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));

        // A top margin of one padding separates the button from the row above it.
        new XPxArea(loginButton).set(XPxArea.Definition.CENTER, padding, screenW - (padding * 2), XPxArea.Definition.WRAP_CONTENT);

        // Called after the button is added, so the separator sits beneath it.
        initializeSpaceLayout();

        layout.addView(thirdPartyLoginLayout);

        // The third-party block is centered, 70% of screen width wide and 1% of screen height
        // below the separator.
        thirdPartyLoginLayout.initialize(XPxArea.Definition.CENTER, 0.01 * screenH, 0.7 * screenW, XPxArea.Definition.WRAP_CONTENT);

    }

    private void initializeOtherLayout(){

        layout.addView(otherLayout);

        otherLayout.setPadding(padding, 0, padding, 0);

        new XPxArea(otherLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        otherLayout.addView(rememberLayout);

        rememberLayout.setPadding(padding, 0, 0, 0);

        rememberLayout.setOrientation(LinearLayout.HORIZONTAL);

        new XPxArea(rememberLayout).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        // Hidden from the start; while GONE it takes no space, leaving only the forget link in the
        // row.
        rememberLayout.setVisibility(View.GONE);

        rememberLayout.addView(selectImageView);

        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        new XPxArea(selectImageView).set(0, XPxArea.Definition.CENTER, screenH * 0.03);

        rememberLayout.addView(rememberPasswordTextView);

        rememberPasswordTextView.setText("记住密码");

        // Vertical padding of 1.5 paddings, truncated to int, sets the row height, since
        // otherLayout itself has no vertical padding.
        rememberPasswordTextView.setPadding(padding / 2, (int) (padding * 1.5), padding, (int) (padding * 1.5));

        new TextViewTools(rememberPasswordTextView).defaulPadding(false).grav(Gravity.CENTER_VERTICAL).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s20(context));

        new XPxArea(rememberPasswordTextView).set(0, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        otherLayout.addView(forgetPasswordTextView);

        forgetPasswordTextView.setText("忘记密码?");

        forgetPasswordTextView.setPadding(padding, (int) (padding * 1.5), padding, (int) (padding * 1.5));

        new TextViewTools(forgetPasswordTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GREEN).sizePx(FontSize.s20(context));

        new XPxArea(forgetPasswordTextView).set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

    }

    private void initializeSpaceLayout(){

        // The label gets a quarter of the screen width, and each line takes half of what remains
        // inside the side margins. With screenW 1080 and padding 20, the label is 270 and each
        // line is (1040 - 270) / 2 = 385, so 385 + 270 + 385 = 1040 matches the input width.
        double spaceTextLength = screenW * 0.25;

        double spaceLineLength = (screenW - (padding * 2) - spaceTextLength) / 2d;

        layout.addView(spaceLayout);

        spaceLayout.setOrientation(LinearLayout.HORIZONTAL);

        // A top margin of 7% of screen height keeps the separator clear of the login button.
        new XPxArea(spaceLayout).set(XPxArea.Definition.CENTER, 0.07 * screenH, XPxArea.Definition.WRAP_CONTENT);

        spaceLayout.addView(leftLineView);

        leftLineView.setBackgroundColor(XColor.BACKGROUND);

        // Each line is one space unit tall and is centered on the label's vertical middle.
        new XPxArea(leftLineView).set(0, XPxArea.Definition.CENTER, spaceLineLength, space);

        spaceLayout.addView(spaceTipTextView);

        spaceTipTextView.setText("第三方登录");

        new TextViewTools(spaceTipTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s20(context));

        new XPxArea(spaceTipTextView).set(0, XPxArea.Definition.CENTER, spaceTextLength, XPxArea.Definition.WRAP_CONTENT);

        spaceLayout.addView(rightLineView);

        rightLineView.setBackgroundColor(XColor.BACKGROUND);

        new XPxArea(rightLineView).set(0, XPxArea.Definition.CENTER, spaceLineLength, space);

    }
}
