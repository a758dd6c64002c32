/*
 * Builds, in code, a scrolling real-name verification form: a top bar, three labelled input rows,
 * picture pickers for both ID card sides and a driver's license, a hidden notice and a submit
 * button. getWidgets creates every view, and setWidgets uses those fields, so it must run after
 * getWidgets. setWidgets appends the views to one vertical LinearLayout inside the designer's
 * ScrollView, so the order of addView calls is the top-to-bottom order on screen. initInputLayout
 * and the two upload helpers append their rows to that same layout, so when they are called
 * decides where their rows appear. The input, picture and button fields are public so other
 * classes can read values and attach handlers.
 */
package com.brivedex.yueyun.layout.bindingidcaractivity.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xtopbar.utils.XTopBar;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.bindingidcaractivity.PicSelectLayout;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;
import com.brivedex.yueyun.tools.TextTools2;
import com.brivedex.yueyun.tools.XTopBar2Tools;

public class BindingIdCardActivityLayoutDesigner extends LayoutDesigner{

    /**
     * Root taken from the designer's content layout. A ScrollView holds a single direct child, so
     * everything goes into the layout field rather than here.
     */
    private ScrollView scrollView;
    /**
     * Vertical column that receives every row, divider and button, in the order they are added.
     */
    private LinearLayout layout;
    public XTopBar topBar;
    private LinearLayout nameInputLayout;
    private TextView nameTipTextView;
    public EditText nameEditText;
    private LinearLayout idCarInputLayout;
    private TextView idCarTipTextView;
    public EditText idCardEditText;
    private LinearLayout driverLicenseLayout;
    private TextView driverLicenseTipTextView;
    public EditText driverLicenseEditText;
    private TextView idCarUploadTipTextView;
    private LinearLayout idCarLayout;
    public PicSelectLayout idCardFrontPicLayout;
    public PicSelectLayout idCardBackPicLayout;
    private TextView driverLicenseUploadTipTextView;
    public PicSelectLayout driverLicensePicLayout;
    private TextView tipTextView;
    public MTextView submitTextView;

    /**
     * Ignores its arguments. All construction happens in getWidgets and setWidgets.
     */
    @Override
    protected void design(Object... o) {
    }

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the designer's content layout is a ScrollView.
        this.scrollView = (ScrollView) this.designer.getContentLayout();
        this.layout = new LinearLayout(this.context);
        this.topBar = new XTopBar(this.context);
        this.nameInputLayout = new LinearLayout(this.context);
        this.nameTipTextView = new TextView(this.context);
        this.nameEditText = new EditText(this.context);
        this.idCarInputLayout = new LinearLayout(this.context);
        this.idCarTipTextView = new TextView(this.context);
        this.idCardEditText = new EditText(this.context);
        this.driverLicenseLayout = new LinearLayout(this.context);
        this.driverLicenseTipTextView = new TextView(this.context);
        this.driverLicenseEditText = new EditText(this.context);
        this.idCarUploadTipTextView = new TextView(this.context);
        this.idCarLayout = new LinearLayout(this.context);
        this.idCardFrontPicLayout = new PicSelectLayout(this.context);
        this.idCardBackPicLayout = new PicSelectLayout(this.context);
        this.driverLicenseUploadTipTextView = new TextView(this.context);
        this.driverLicensePicLayout = new PicSelectLayout(this.context);
        this.tipTextView = new TextView(this.context);
        this.submitTextView = new MTextView(this.context);
    }

    @Override
    protected void setWidgets() {
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.addView(this.layout);
        // Bottom padding keeps the submit button from touching the end of the scrolled content.
        this.layout.setPadding(0, 0, 0, this.padding);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.layout.setBackgroundResource(R.color.bg_white);

        this.layout.addView(this.topBar);
        // Sets up the bar with its title after it has been added as the first row of the column.
        XTopBar2Tools.initializeFullScreen(this.context, this.topBar, "实名制验证");

        View divider0 = new View(this.context);
        this.layout.addView(divider0);
        divider0.setBackgroundResource(R.color.bg_gray2);
        // Full-width 1dp line under the top bar. dip2px turns dp into pixels, so at density 3 it
        // is 3 px tall.
        new XPxArea(divider0).set(0, 0, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 1));

        // 真实姓名输入栏
        initInputLayout(this.nameInputLayout, this.nameTipTextView, this.nameEditText, "真实姓名", "请输入真实姓名", true);
        // Places the name row again with a top offset of padding, instead of the space offset that
        // initInputLayout gave it.
        new XPxArea(this.nameInputLayout).set(0, this.padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        View nameInputDivider = new View(this.context);
        this.layout.addView(nameInputDivider);
        nameInputDivider.setBackgroundResource(R.color.bg_gray2);
        new XPxArea(nameInputDivider).set(0, 0, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 1));
        LinearLayout.LayoutParams nameInputDividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 1));
        // Indents the line by padding on both sides. The padding / 2 is integer division, so with
        // padding 25 the gap above and below is 12 px each.
        nameInputDividerLayoutParams.setMargins(this.padding, this.padding / 2, this.padding, this.padding / 2);
        nameInputDivider.setLayoutParams(nameInputDividerLayoutParams);

        // 身份证号输入栏
        initInputLayout(this.idCarInputLayout, this.idCarTipTextView, this.idCardEditText, "身份证号", "请输入身份证号", true);
        // Same indented 1dp divider as under the name row, placed under the ID number row.
        View idCarInputDivider = new View(context);
        this.layout.addView(idCarInputDivider);
        idCarInputDivider.setBackgroundResource(R.color.bg_gray2);
        new XPxArea(idCarInputDivider).set(0, 0, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 1));
        LinearLayout.LayoutParams idCarInputDividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 1));
        idCarInputDividerLayoutParams.setMargins(this.padding, this.padding / 2, this.padding, this.padding / 2);
        idCarInputDivider.setLayoutParams(idCarInputDividerLayoutParams);

        // 驾驶证号输入栏
        initInputLayout(this.driverLicenseLayout, this.driverLicenseTipTextView, this.driverLicenseEditText, "   驾驶证号", "请输入驾驶证号", false);
        View driverLicenseInputDivider = new View(context);
        this.layout.addView(driverLicenseInputDivider);
        // This divider uses the darker gray3 and zero side margins, so it runs edge to edge and
        // marks the end of the text inputs. Its LayoutParams ask for 1dp, while XPxArea is then
        // given 5dp.
        driverLicenseInputDivider.setBackgroundResource(R.color.bg_gray3);
        LinearLayout.LayoutParams driverLicenseInputDividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 1));
        driverLicenseInputDividerLayoutParams.setMargins(0, this.padding / 2, 0, this.padding / 2);
        driverLicenseInputDivider.setLayoutParams(driverLicenseInputDividerLayoutParams);
        new XPxArea(driverLicenseInputDivider).set(0, 0, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 5));

        // 上传身份证
        initUploadIdCar();
        View uploadDivider1 = new View(this.context);
        this.layout.addView(uploadDivider1);
        uploadDivider1.setBackgroundResource(R.color.bg_gray3);
        // A 5dp full-width band separates the ID card pictures from the driver's license section.
        LinearLayout.LayoutParams uploadDivider1LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 5));
        uploadDivider1LayoutParams.setMargins(0, this.padding, 0, this.padding / 2);
        uploadDivider1.setLayoutParams(uploadDivider1LayoutParams);
        new XPxArea(uploadDivider1).set(0, this.padding * 2, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 5));

        // 上传驾驶证
        initUploadDriverLicense();
        View uploadDivider2 = new View(this.context);
        this.layout.addView(uploadDivider2);
        uploadDivider2.setBackgroundResource(R.color.bg_gray3);
        // The LayoutParams ask for 1dp, while the XPxArea call below passes 5dp and a top offset
        // of padding * 2.
        LinearLayout.LayoutParams uploadDivider2LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 1));
        uploadDivider2LayoutParams.setMargins(0, this.padding, 0, this.padding / 2);
        uploadDivider2.setLayoutParams(uploadDivider2LayoutParams);
        new XPxArea(uploadDivider2).set(0, this.padding * 2, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 5));

        // 温馨提示
        this.layout.addView(this.tipTextView);
        // A smaller gray font than the black labels, since this is a notice rather than a field.
        new TextViewTools(this.tipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_1).sizePx(FontSize.s21(this.context));
        new XPxArea(this.tipTextView).set(this.padding, this.padding, XPxArea.Definition.WRAP_CONTENT);
        this.tipTextView.setText("温馨提示：一经绑定，将无法修改。");
        // GONE takes no layout space, so the submit button sits straight below the upload section
        // until this view is made visible.
        this.tipTextView.setVisibility(View.GONE);

        // 提交按钮
        this.layout.addView(this.submitTextView);
        // The vertical padding sets the button's height around its centred white text.
        this.submitTextView.setPadding(0, this.padding, 0, this.padding);
        this.submitTextView.setBackgroundResource(R.drawable.theme_green_corner_5);
        new TextViewTools(this.submitTextView).defaulPadding(false).grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE).sizePx(FontSize.s25(this.context));
        // Width screenW - 2 * padding with a left offset of padding leaves equal side margins. For
        // example, screenW 1080 and padding 30 give a 1020 px button with 30 px on each side.
        new XPxArea(this.submitTextView).set(this.padding, this.padding * 2, this.screenW - this.padding * 2, XPxArea.Definition.WRAP_CONTENT);
        this.submitTextView.setText("提交");
    }

    // 上传身份证栏
    private void initUploadIdCar(){
        // The heading gets its own padding here rather than through an input row, because it is
        // not built by initInputLayout.
        this.layout.addView(this.idCarUploadTipTextView);
        this.idCarUploadTipTextView.setPadding(this.padding, this.padding, 0, this.padding);
        new TextViewTools(this.idCarUploadTipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(this.context));
        new XPxArea(this.idCarUploadTipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        this.idCarUploadTipTextView.setText("上传身份证");
        // Redraws the heading with a '* ' prefix and passes range 0 to 2, which covers those two
        // prefix characters, in red, matching the required input labels.
        new TextTools2(this.idCarUploadTipTextView, "* 上传身份证").changeTextColor(0, 2, XColor.TEXT_RED).show();

        View idCardUploadDivider = new View(this.context);
        this.layout.addView(idCardUploadDivider);
        idCardUploadDivider.setBackgroundResource(R.color.bg_gray2);
        new XPxArea(idCardUploadDivider).set(0, 0, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 1));
        LinearLayout.LayoutParams idCardUploadDividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 1));
        // The bottom margin of padding * 2 separates the heading line from the picture row below
        // it.
        idCardUploadDividerLayoutParams.setMargins(this.padding, 0, this.padding, this.padding * 2);
        idCardUploadDivider.setLayoutParams(idCardUploadDividerLayoutParams);

        // 上传身份证正反面
        this.layout.addView(this.idCarLayout);
        // Horizontal, so the front and back pickers sit side by side.
        this.idCarLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(this.idCarLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        // Sizes scale with the screen and the casts truncate. For example, 1080 / 3.3 gives 327 px
        // wide, and 1920 / 8.3 gives 231 px tall.
        int idCardWidth = (int) ((double)this.screenW / 3.3);
        int idCardHeight = (int) ((double)this.screenH / 8.3);
        this.idCarLayout.addView(this.idCardFrontPicLayout);
        this.idCardFrontPicLayout.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
        this.idCardFrontPicLayout.initialize(R.mipmap.icon_verify_camera, "身份证正面");
        // The front picker is offset padding * 3 from the left edge. The back picker is offset
        // only padding from the front one.
        new XPxArea(this.idCardFrontPicLayout).set(this.padding * 3, 0, idCardWidth, idCardHeight);
        this.idCarLayout.addView(this.idCardBackPicLayout);
        this.idCardBackPicLayout.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
        this.idCardBackPicLayout.initialize(R.mipmap.icon_verify_camera, "身份证反面");
        new XPxArea(this.idCardBackPicLayout).set(this.padding, 0, idCardWidth, idCardHeight);
    }

    // 上传驾驶证
    private void initUploadDriverLicense(){
        this.layout.addView(this.driverLicenseUploadTipTextView);
        this.driverLicenseUploadTipTextView.setPadding(this.padding, this.padding, 0, this.padding);
        new TextViewTools(this.driverLicenseUploadTipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(this.context));
        new XPxArea(this.driverLicenseUploadTipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        // The three leading spaces take the place of the '* ' prefix used on required headings,
        // because this section is optional.
        this.driverLicenseUploadTipTextView.setText("   上传驾驶证");
        View driverLicenseUploadDivider = new View(this.context);
        this.layout.addView(driverLicenseUploadDivider);
        driverLicenseUploadDivider.setBackgroundResource(R.color.bg_gray2);
        new XPxArea(driverLicenseUploadDivider).set(0, 0, XPxArea.Definition.FILL_PARENT, DensityUtils.dip2px(this.context, 1));
        LinearLayout.LayoutParams driverLicenseUploadDividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 1));
        // Same indented divider and bottom margin as under the ID card heading.
        driverLicenseUploadDividerLayoutParams.setMargins(this.padding, 0, this.padding, this.padding * 2);
        driverLicenseUploadDivider.setLayoutParams(driverLicenseUploadDividerLayoutParams);

        // 驾驶证照片（正方形）
        int driverLicenseHeight = (int) ((double)this.screenH / 8.3);
        this.layout.addView(this.driverLicensePicLayout);
        this.driverLicensePicLayout.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
        // An empty caption, unlike the ID card pickers, which carry front and back labels.
        this.driverLicensePicLayout.initialize(R.mipmap.icon_verify_camera, "");
        // Width and height are both screenH / 8.3, which makes the picker square. For example,
        // 1920 / 8.3 truncates to 231 px on each side.
        new XPxArea(this.driverLicensePicLayout).set(this.padding * 3, 0, driverLicenseHeight, driverLicenseHeight);
    }

    /**
     * Appends a horizontal row to the column at call time, so the order of calls orders the rows.
     * The label sits on the left and the edit text takes the rest of the row. Required rows get a
     * red '* ' prefix.
     */
    private void initInputLayout(LinearLayout inputLayout, TextView tipTextView, EditText editText,
                                 String tip, String hint, boolean isRequired){
        this.layout.addView(inputLayout);
        inputLayout.setOrientation(LinearLayout.HORIZONTAL);
        inputLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        // The row is offset from the element above by space. The name row is placed again
        // afterwards with padding.
        new XPxArea(inputLayout).set(0, this.space, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        inputLayout.addView(tipTextView);
        new TextViewTools(tipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(this.context));
        // The label is inset by padding and centred vertically within the row.
        new XPxArea(tipTextView).set(this.padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
        if(isRequired) {
            // For "真实姓名" the shown text becomes "* 真实姓名", and the range 0 to 2 covers only the '*
            // ' prefix.
            new TextTools2(tipTextView, "* " + tip).changeTextColor(0, 2, XColor.TEXT_RED).show();
        } else{
            tipTextView.setText(tip);
        }
        inputLayout.addView(editText);
        // Setting a background colour replaces the EditText's default background drawable, so the
        // field blends into the white row.
        editText.setBackgroundColor(XColor.LUCENCY);
        editText.setPadding(this.padding, this.padding, this.padding, this.padding);
        new TextViewTools(editText).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(this.context));
        // In a horizontal LinearLayout the label is measured first, so FILL_PARENT here takes the
        // width left after it.
        new XPxArea(editText).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
        editText.setHint(hint);
    }

}
