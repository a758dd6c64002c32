/*
 * Displays one image tile that either previews a picture or lets the user pick it, depending on
 * the type given to initialize. showData binds an ImageVO, sets the check icon from its isSelect
 * flag and loads the picture with Glide from a file path or a default drawable. Taps on the check
 * area go to callback.select and taps on the image go to callback.click, both with the last bound
 * image. initialize must be called before showData, since the designer views are created there.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xmediaimgeselector.vo.ImageVO;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.PictureLayoutDesigner;

import java.io.File;

public class PictureLayout  extends RelativeLayout {

    private PictureLayoutCallBack callBack;

    private int type = 0;//  0预览图片 1用于选择图片
    private ImageVO imageVO;

    private PictureLayoutDesigner uiDesigner;
    private XDesigner designer;

    //region 生命周期
    public PictureLayout(Context context) {
        super(context);
    }

    public void initialize(double screenW, double screenH, double contentW, double contentH, int type) {
        // The type is stored so every later showData reads the mode. Any value other than 0
        // behaves as selection mode.
        this.type = type;

        designer = new XDesigner();
        uiDesigner = (PictureLayoutDesigner) designer.design(PictureLayout.this, -1,
                screenW, screenH, contentW, contentH);
        addListener();
    }

    private void addListener() {
        uiDesigner.selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageVO is null until showData has run, so a tap before that passes null.
                if (callBack != null) callBack.select(imageVO);
            }
        });

        uiDesigner.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.click(imageVO);
            }
        });
    }
    //endregion

    //region 数据绑定

    public void showData(ImageVO image) {
        this.imageVO = image;
        // The mode only decides whether the check area shows, and it is applied again on every
        // bind.
        if(this.type == 0){
            uiDesigner.selectLayout.setVisibility(View.GONE);
        }else{
            uiDesigner.selectLayout.setVisibility(View.VISIBLE);
        }

        // Images whose time is -1 or less skip the icon and picture update, so the tile keeps
        // whatever the previous bind showed.
        if (image.time > -1) {

            if (!image.isSelect) {
                uiDesigner.selectImageView.setBackgroundResource(R.drawable.check_off_1);
            } else {
                uiDesigner.selectImageView.setBackgroundResource(R.drawable.check_on_1);
            }

            if(image.path!=null){
                // The path is loaded as a local file; a null path falls back to the built-in
                // default picture.
                Glide.with(getContext()).load(new File(image.path) ).into(uiDesigner.imageView);
            }else{
                Glide.with(getContext()).load(R.drawable.ic_default_pic).into(uiDesigner.imageView);
            }
        }
    }

    /**
     * Works like the single-argument overload but uses caller-supplied drawable ids for the
     * checked and unchecked icons instead of check_on_1 and check_off_1.
     */
    public void showData(ImageVO image,int imageOnID,int imageOffID) {
        this.imageVO = image;
        if(this.type == 0){
            uiDesigner.selectLayout.setVisibility(View.GONE);
        }else{
            uiDesigner.selectLayout.setVisibility(View.VISIBLE);
        }

        if (image.time > -1) {

            if (!image.isSelect) {
                uiDesigner.selectImageView.setBackgroundResource(imageOffID);
            } else {
                uiDesigner.selectImageView.setBackgroundResource(imageOnID);
            }

            if(image.path!=null){
                Glide.with(getContext()).load(new File(image.path) ).into(uiDesigner.imageView);
            }else{
                Glide.with(getContext()).load(R.drawable.ic_default_pic).into(uiDesigner.imageView);
            }
        }
    }
    //endregion


    //region 监听回调
    public void setCallBack(PictureLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PictureLayoutCallBack {
        void select(ImageVO image);

        void click(ImageVO image);
    }
    //endregion
}
