/*
 * Mutable settings bag for one picture pick: the current uri, whether to crop, the crop ratio as
 * two doubles and the output directory. It only has getters and setters, and nothing checks the
 * values. Until set, scaleW and scaleH are 0 and cachePath is null.
 */
package asum.xframework.xmediaimgeselector.vo;

import android.net.Uri;

/**
 * 一次选图的设置与过程中的图片
 */
public class MediaVO {
    /**
     * 当前图片（相册返回的图片或拍照保存的文件）
     */
    private Uri uri;
    /**
     * 是否裁剪
     */
    private boolean needCrop;
    /**
     * 裁剪比例（宽:高）
     */
    private double scaleW;
    /**
     * Height part of the crop ratio. For example, scaleW 16 with scaleH 9 describes a 16:9 crop.
     */
    private double scaleH;
    /**
     * 裁剪结果保存的目录（以分隔符结尾），null时使用默认目录
     */
    private String cachePath;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public double getScaleW() {
        return scaleW;
    }

    public void setScaleW(double scaleW) {
        this.scaleW = scaleW;
    }

    public double getScaleH() {
        return scaleH;
    }

    public void setScaleH(double scaleH) {
        this.scaleH = scaleH;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }
}
