/*
 * Builds the SMS login screen inside the designer's content LinearLayout. getWidgets creates every
 * view, and setWidgets stacks them vertically in this order: a phone-number input row, a divider,
 * an SMS-code input row that holds the request-code button, a second divider, and a full-width
 * login button. The input rows and both buttons are public fields, so other code can read what was
 * typed and attach click handling. setWidgets dereferences fields that only getWidgets assigns, so
 * getWidgets must run first.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.ItemInputLayout;

public class LoginActivitySmsLoginLayoutDesigner extends LayoutDesigner {

    /**
     * Content root obtained from the designer; every row is added to it in on-screen order.
     */
    private LinearLayout layout;

    public ItemInputLayout mobileInputLayout;
    private View line1View;
    public ItemInputLayout smsCodeInputLayout;
    private View line2View;
    public MTextView getVerificationCodeButton;
    public MTextView loginButton;

    @Override
    protected void getWidgets() {
        this.layout = (LinearLayout) this.designer.getContentLayout();

        mobileInputLayout = new ItemInputLayout(context);
        line1View = new View(context);
        smsCodeInputLayout = new ItemInputLayout(context);
        line2View = new View(context);
        getVerificationCodeButton = new MTextView(context);
        loginButton = new MTextView(context);
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The input rows are added before the login button because a vertical LinearLayout places
        // children in addView order.
        initializeContentLayout();
        layout.addView(loginButton);
        loginButton.setText("登录");
        loginButton.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        loginButton.setPadding(padding, padding, padding, padding);
        // Styles the label as centered white text at FontSize.s25, with defaulPadding(false)
        // passed to TextViewTools; the code button below uses the smaller s20.
        new TextViewTools(loginButton).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(context));
        //水平居中，宽度是屏幕宽度减去左右内边距，高度随内容
        new XPxArea(loginButton).set(XPxArea.Definition.CENTER, padding, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
    }

    private void initializeContentLayout() {
        layout.addView(mobileInputLayout);
        // Width is the screen width less the padding on both sides. For example, screenW 1080 and
        // padding 30 give 1020 px. Both rows and both dividers use this width, so their edges line
        // up.
        mobileInputLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        mobileInputLayout.showData(R.drawable.ic_phone, "请输入您的手机号码", "", 3);
        layout.addView(line1View);
        line1View.setBackgroundColor(XColor.BACKGROUND);
        // Thin bar in the BACKGROUND color between the rows, 2 × space high and as wide as the
        // rows.
        new XPxArea(line1View).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        layout.addView(smsCodeInputLayout);
        smsCodeInputLayout.initialize(XPxArea.Definition.CENTER, 0, screenW - padding * 2, XPxArea.Definition.WRAP_CONTENT);
        smsCodeInputLayout.showData(R.drawable.ic_code, "请输入短信验证码", "", 2);
        layout.addView(line2View);
        line2View.setBackgroundColor(XColor.BACKGROUND);
        new XPxArea(line2View).set(XPxArea.Definition.CENTER, 0, screenW - padding * 2, space * 2);

        // The button is added inside smsCodeInputLayout rather than to layout, so it sits within
        // the code row instead of taking a row of its own.
        smsCodeInputLayout.addView(getVerificationCodeButton);
        getVerificationCodeButton.setText("获取验证码");
        getVerificationCodeButton.setPadding(padding, padding, padding, padding);
        getVerificationCodeButton.setBackgroundResource(R.drawable.buttonstyle_roundrect_green_green);
        new TextViewTools(getVerificationCodeButton).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s20(context));
        //设置坐标到父组件的居中偏右
        new XPxArea(getVerificationCodeButton).set(2.147483641E9, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    @Override
    protected void design(Object... objects) {

    }

}
