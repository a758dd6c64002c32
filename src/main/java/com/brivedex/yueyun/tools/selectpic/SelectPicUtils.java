/*
 * Wraps one PictureSelector behind a dialog that asks where the picture should come from. Callers
 * set multi-select and crop through chained calls and register a callback, then show a dialog.
 * Choosing the first item opens the camera, and choosing the second opens the album. All settings
 * live on the single selector held by each instance. They must therefore be set before an item is
 * tapped, and they carry over to later selections made with the same instance.
 */
package com.brivedex.yueyun.tools.selectpic;

import android.app.Activity;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;

import com.brivedex.yueyun.dialog.SelectWithImgAndTextDialog;
import com.brivedex.yueyun.dialog.SingleItemDialog;
import com.teldedor.library.picture.PictureSelector;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 选择图片工具类
 */

public class SelectPicUtils {
    /**
     * Shared by both dialogs and every setter; each configuration call changes this one object in
     * place.
     */
    private PictureSelector pictureSelector;

    public SelectPicUtils() {
        pictureSelector = new PictureSelector();
    }

    public void showSelectWayDialog(final Activity context) {
        String title = "图片来源";
        String[] texts = {"拍照", "相册"};
        new SingleItemDialog(context, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object data, XCustomDialog dialog) {
                // Index 0 is the first text (take a photo). Index 1 is the album, with its
                // in-gallery camera entry hidden. Any other index only dismisses the dialog.
                if (which == 0) {
                    pictureSelector.isOpenCamera(true).open(context);
                } else if (which == 1) {
                    pictureSelector.isOpenCamera(false).isShowCamera(false).open(context);
                }
                dialog.dismiss();
            }
        }, true, title, texts).show();
    }

    /**
     * Uses the same index mapping as the single-item variant, so texts and icons must list the
     * camera first and the album second.
     */
    public void showSelectWayDialog(final Activity context, String title, String[] texts, int[] icons) {
        new SelectWithImgAndTextDialog(context, new OnCustomDialogCallBack() {
            @Override
            public void click(int which, Object data, XCustomDialog dialog) {
                if (which == 0) {
                    pictureSelector.isOpenCamera(true).open(context);
                } else if (which == 1) {
                    pictureSelector.isOpenCamera(false).isShowCamera(false).open(context);
                }
                dialog.dismiss();
            }
        }, true, title, texts, icons).show();
    }

    /**
     * Returns this so calls can chain, e.g. multiSelect(true, 9).crop(true).setCallBack(cb) allows
     * up to 9 pictures with cropping.
     */
    public SelectPicUtils multiSelect(boolean isMultiSelect, int multiSelectLimit) {
        pictureSelector.multiSelect(isMultiSelect, multiSelectLimit);
        return this;
    }

    public SelectPicUtils crop(boolean isCrop) {
        pictureSelector.crop(isCrop);
        return this;
    }

    /**
     * Replaces any callback the selector had before. A null callback is accepted, and results are
     * then dropped. Only onSuccess is forwarded to the caller.
     */
    public void setCallBack(final CallBack callback) {
        pictureSelector.setCallBack(new PictureSelector.CallBack() {
            @Override
            public void onSuccess(List<String> photoList) {
                if (callback != null) {
                    callback.onSuccess(photoList);
                }
            }
        });
    }

    /**
     * Lets callers implement only onSuccess; the other IHandlerCallBack events default to doing
     * nothing.
     */
    public static abstract class CallBack implements IHandlerCallBack {
        @Override
        public abstract void onSuccess(List<String> photoList);

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }

    }

}
