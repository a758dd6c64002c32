/*
 * Builds a picture-folder row: a cover thumbnail on the left, a vertical text block with the
 * folder name and picture count to its right, and a check-mark image that starts hidden.
 * setWidgets styles the root MRelativeLayout and then calls initializeImageLayout before
 * initializeInfoLayout. The info block is positioned against imageView, which therefore has to
 * exist and be added to the same root. The public views are left for callers to fill with content
 * and to toggle.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

public class PictureFolderLayoutDesigner extends LayoutDesigner
{
    /**
     * 最底层
     */
    public MRelativeLayout layout;

    /**
     * 图片ImageView
     */
    public ImageView imageView;

    /**
     * 内容布局
     */
    private LinearLayout infoLayout;

    /**
     * 图片夹名称
     */
    public TextView nameTextView;

    /**
     * 图片数量
     */
    public TextView countTextView;

    /**
     * 选择图片
     */
    public ImageView tipImageView;

    @Override
    protected void design(Object... parameters)
    {
    }

    @Override
    protected void getWidgets()
    {
        layout = (MRelativeLayout) designer.getContentLayout();
        imageView = new ImageView(context);
        infoLayout = new LinearLayout(context);
        nameTextView = new TextView(context);
        countTextView = new TextView(context);
        tipImageView = new ImageView(context);
    }

    @Override
    protected void setWidgets()
    {
        // The root must be an MRelativeLayout for the cast in getWidgets. It gets a drawable
        // background and equal padding on all four sides.
        layout.setBackgroundResource(R.drawable.buttonstyle_rect_tranwhite_tranwhite);
        layout.setPadding(padding, padding, padding, padding);
        new XPxArea(layout).set(x, y, w, h);

        initializeImageLayout();

        initializeInfoLayout();

        layout.addView(tipImageView);
        // GONE keeps the check mark from taking any space until a caller makes it visible.
        tipImageView.setVisibility(View.GONE);
        tipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        tipImageView.setBackgroundResource(R.drawable.check_on_1);
        new XPxArea(tipImageView)
                .set(2.147483641E09, XPxArea.Definition.CENTER, 0.02 * screenH);
    }

    /**
     * 初始化图片布局
     */
    private void initializeImageLayout()
    {
        layout.addView(imageView);
        imageView.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is sized from 13% of screen height (249.6 px when screenH is 1920) and
        // centred vertically. CENTER_CROP fills that area without distorting the image.
        new XPxArea(imageView)
                .set(0, XPxArea.Definition.CENTER, 0.13 * screenH);
    }

    /**
     * 初始化信息布局
     */
    private void initializeInfoLayout()
    {
        layout.addView(infoLayout);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        new XPxArea(infoLayout)
                .leftConnectRight(imageView).set(padding, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(nameTextView);
        new TextViewTools(nameTextView)
                .grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_BLACK)
                .sizePx(FontSize.s25(context));
        new XPxArea(nameTextView)
                .set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        infoLayout.addView(countTextView);
        new TextViewTools(countTextView)
                .grav(Gravity.CENTER_VERTICAL)
                .textColor(XColor.TEXT_GRAY_2)
                .sizePx(FontSize.s25(context));
        new XPxArea(countTextView)
                .set(0, padding / 2, XPxArea.Definition.WRAP_CONTENT);
    }
}
