/*
 * Builds a full-screen picture viewer. An XPhotoView fills the root, and a translucent bar is
 * added after it, so the bar draws on top. The bar holds a dot page indicator in its centre and a
 * select control made of an icon and the label "选择". getWidgets computes pointSize, and
 * initializeFunctionLayout reads it when it sizes the indicator, so getWidgets must run before
 * setWidgets.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xphotoview.utils.XPhotoView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PPPLayout;

public class SeePictureLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层
     */
    private RelativeLayout layout;

    /**
     * 图片展示
     */
    public XPhotoView photoView;

    /**
     * 功能布局
     */
    private RelativeLayout functionLayout;

    /**
     * 小圆点指示布局
     */
    public PPPLayout pppLayout;

    /**
     * 选择布局
     */
    public LinearLayout selectLayout;

    /**
     * 选择图片
     */
    public ImageView selectImageView;

    /**
     * 选择提示
     */
    private TextView tipTextView;

    /**
     * 小圆点尺寸
     */
    public double pointSize;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        layout = (RelativeLayout) designer.getContentLayout();
        photoView = new XPhotoView(context);
        functionLayout = new RelativeLayout(context);
        pppLayout = new PPPLayout(context);
        selectLayout = new LinearLayout(context);
        selectImageView = new ImageView(context);
        tipTextView = new TextView(context);
        // The dot size is 1% of screen height, for example 19.2 px on a 1920 px screen.
        pointSize = 0.01 * screenH;
    }

    @Override
    protected void setWidgets()
    {
        new XPxArea(layout).set(x, y, w, h);

        layout.addView(photoView);
        new XPxArea(photoView)
                .set(0, 0, XPxArea.Definition.FILL_PARENT);

        // This is called after photoView has been added, so the bar sits above the photo in
        // drawing order.
        initializeFunctionLayout();
    }

    /**
     * 初始化功能布局
     */
    private void initializeFunctionLayout()
    {
        layout.addView(functionLayout);
        functionLayout.setBackgroundColor(XColor.TRANSLUCENCE_BLACK_50);
        new XPxArea(functionLayout)
                .set(0, 2.14748364E09, XPxArea.Definition.FILL_PARENT, Global.topbarH(context));

        functionLayout.addView(pppLayout);
        pppLayout.setNormalPoint(R.drawable.shape_circle_gray_background);
        pppLayout.setSelectPoint(R.drawable.shape_circle_blue1);
        // The drawables for normal and selected dots are set before initialize. The indicator is
        // centred in the bar, its width wraps the dots and its height is pointSize.
        pppLayout.initialize(XPxArea.Definition.CENTER, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, pointSize);

        functionLayout.addView(selectLayout);
        selectLayout.setBackgroundResource(R.drawable.buttonstyle_rect_lucency_lucency_2);
        selectLayout.setPadding(padding, 0, padding, 0);
        selectLayout.setOrientation(LinearLayout.HORIZONTAL);
        new XPxArea(selectLayout)
                .set(2.147483641E09, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT, XPxArea.Definition.FILL_PARENT);

        selectLayout.addView(selectImageView);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        new XPxArea(selectImageView)
                .set(0, XPxArea.Definition.CENTER, 0.025 * screenH);

        selectLayout.addView(tipTextView);
        tipTextView.setText("选择");
        new TextViewTools(tipTextView)
                .defaulPadding(false)
                .grav(Gravity.CENTER)
                .textColor(Color.WHITE)
                .sizePx(FontSize.s25(context));
        new XPxArea(tipTextView)
                .set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }
}
