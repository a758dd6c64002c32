/*
 * Tappable picture slot that first shows a placeholder drawable with a tip text, then swaps in a
 * chosen picture and remembers its path. initialize must come before showPic, because both use
 * uiDesigner. getPicPath returns null until showPic has run.
 */
package com.brivedex.yueyun.layout.bindingidcaractivity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.bindingidcaractivity.designer.PicSelectLayoutDesigner;

public class PicSelectLayout extends RelativeLayout {
    //<editor-fold desc="声明UI">
    private PicSelectLayoutDesigner uiDesigner;
    //</editor-fold>
    //<editor-fold desc="声明对象">
    private XDesigner designer;
    private String picPath;
    //</editor-fold>

    //<editor-fold desc="构造函数">
    public PicSelectLayout(Context context) {
        super(context);
    }
    //</editor-fold>

    //<editor-fold desc="方法">
    public void initialize(int image, String tip) {
        designer = new XDesigner();
        uiDesigner = (PicSelectLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT);
        // Glide loads the placeholder from the drawable resource id passed in.
        Glide.with(getContext()).load(Integer.valueOf(image)).into(uiDesigner.picImageView);
        uiDesigner.tipTextView.setText(tip);
    }

    public void showPic(String path) {
        this.picPath = path;
        Glide.with(getContext()).load(path).into(uiDesigner.picImageView);
        // Once a real picture is loaded, FIT_CENTER shows it whole and setY(0) moves the image
        // view to the top of the slot.
        uiDesigner.picImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        uiDesigner.picImageView.setY(0);
    }

    public String getPicPath() {
        return picPath;
    }
    //</editor-fold>

}
