/*
 * Fills a RelativeLayout content root with a picture-picker tile: an ImageView centred
 * horizontally near the top and a small gray caption below it. getWidgets takes the root, gives it
 * a rounded background and creates both views. setWidgets then adds and positions them, so it must
 * run after getWidgets. Both child views are public so the owning layout can set the icon and
 * caption.
 */
package com.brivedex.yueyun.layout.bindingidcaractivity.designer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

public class PicSelectLayoutDesigner extends LayoutDesigner{

    private RelativeLayout layout;
    public ImageView picImageView;
    public TextView tipTextView;

    @Override
    protected void design(Object... o) {
    }

    @Override
    protected void getWidgets() {
        // The cast throws ClassCastException unless the content layout is a RelativeLayout.
        this.layout = (RelativeLayout) this.designer.getContentLayout();
        this.layout.setBackgroundResource(R.drawable.shape_roundrect_gray_lucency);
        this.picImageView = new ImageView(this.context);
        this.tipTextView = new TextView(this.context);
    }

    @Override
    protected void setWidgets() {
        this.layout.addView(this.picImageView);
        this.picImageView.setScaleType(ImageView.ScaleType.CENTER);
        // Centred horizontally, with a top offset of padding * 1.5. For example, padding 20 places
        // it 30.0 px down.
        new XPxArea(this.picImageView).set(XPxArea.Definition.CENTER, (double)this.padding * 1.5, XPxArea.Definition.WRAP_CONTENT);
        this.layout.addView(this.tipTextView);
        this.tipTextView.setPadding(0, 0, 0, this.padding /2);
        new TextViewTools(this.tipTextView).defaulPadding(false).textColor(XColor.TEXT_GRAY_2).sizePx(FontSize.s21(this.context));
        new XPxArea(this.tipTextView).set(XPxArea.Definition.CENTER, 2.14748364E9, XPxArea.Definition.WRAP_CONTENT);
    }

}
