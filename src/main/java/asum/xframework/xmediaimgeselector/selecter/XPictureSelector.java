/*
 * Chainable front end that starts a gallery pick or a camera capture and, once the activity
 * forwards results to disposeResult, either starts a crop or hands the image Uri to the callback.
 * The crop flag, ratio, cache path and camera file Uri share one MediaVO that persists between
 * calls, and only the latest callback is kept. The expected order is to set the options, call
 * fromPicture or fromCamera, then forward onActivityResult.
 */
package asum.xframework.xmediaimgeselector.selecter;

import android.app.Activity;
import android.content.Intent;

import asum.xframework.xmediaimgeselector.tools.SelectTools;
import asum.xframework.xmediaimgeselector.tools.UriTools;
import asum.xframework.xmediaimgeselector.vo.MediaVO;

/**
 * 功能：支持裁剪
 */

public class XPictureSelector {

    /**
     * These codes tag the three activity results so disposeResult can route them; the crop code is
     * also used by CropPicture when it launches the crop screen.
     */
    public static final int REQUEST_CODE_GALLERY_IMAGE = 100138;//相册
    public static final int REQUEST_CODE_CAMERA_IMAGE = 100137;//照片
    public static final int REQUEST_CODE_CROP_IMAGE = 100139;//裁剪

    private Activity activity;
    private MediaVO mediaVO;


    private XPictureSelectorCallBack callBack;

    public XPictureSelector(Activity activity) {
        this.activity = activity;
        this.mediaVO = new MediaVO();
    }

    /**
     * 是否裁剪
     *
     * @param isNeed
     * @return
     */
    public XPictureSelector needCrop(boolean isNeed) {
        this.mediaVO.setNeedCrop(isNeed);
        return this;
    }

    /**
     * 裁剪后图片比例
     *
     * @param proportionWidth
     * @param proportionHeight
     */
    public XPictureSelector proportion(double proportionWidth, double proportionHeight) {
        this.mediaVO.setScaleW(proportionWidth);
        this.mediaVO.setScaleH(proportionHeight);

        return this;
    }

    /**
     * 缓存路径
     *
     * @param path
     * @return
     */
    public XPictureSelector cachePath(String path) {
        this.mediaVO.setCachePath(path);
        return this;
    }


    /**
     * 选择
     */
    public void fromPicture(XPictureSelectorCallBack callBack) {
        this.callBack = callBack;
        SelectTools.fromGallery(this.activity);

    }

    /**
     * 照片
     *
     * @param callBack
     */
    public void fromCamera(XPictureSelectorCallBack callBack) {
        this.callBack = callBack;
        // Keeps the file Uri the camera will write to, since the camera result's intent is never
        // read and this stored Uri is what gets cropped or returned.
        this.mediaVO.setUri(SelectTools.fromCamera(this.activity));
    }

    public void disposeResult(int requestCode, int resultCode, Intent data) {
        //相册返回
        if (requestCode == REQUEST_CODE_GALLERY_IMAGE && resultCode == Activity.RESULT_OK) {
            //是否需要裁剪
            if (this.mediaVO.isNeedCrop()) {
                // The picked image's Uri replaces the stored one so the crop screen works on the
                // gallery image.
                this.mediaVO.setUri(data.getData());
                CropPicture.cropImage(this.activity,this.mediaVO);
            } else {//不需要裁剪
                if (this.callBack != null) {
                    this.callBack.complete(true, UriTools.getFileUriFromMediaUri(activity,data.getData()));
                }
            }
        }
        //照相返回
        if (requestCode == REQUEST_CODE_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            //是否需要裁剪
            if (this.mediaVO.isNeedCrop()) {
                CropPicture.cropImage(this.activity,this.mediaVO);
            } else {//不需要裁剪
                if (this.callBack != null) {
                    this.callBack.complete(true, this.mediaVO.getUri());
                }
            }
        }

        //裁剪返回
        if (requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == Activity.RESULT_OK && this.callBack != null) {
            if(CropPicture.getUri()!=null){
                this.callBack.complete(true, CropPicture.getUri());
            }else{
                this.callBack.complete(false, null);
            }

        }
    }


}
