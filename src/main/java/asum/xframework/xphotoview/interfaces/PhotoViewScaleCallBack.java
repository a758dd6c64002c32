package asum.xframework.xphotoview.interfaces;

import android.graphics.RectF;
import android.view.View;

/**
 * 图片手势回调
 */
public interface PhotoViewScaleCallBack {
    /**
     * 点击图片
     *
     * @param position 图片序号
     * @param x        点击位置占图片宽度的比例
     * @param y        点击位置占图片高度的比例
     */
    void onPhotoTap(int position, View view, float x, float y);

    /**
     * 图片缩放或移动
     *
     * @param scale 当前缩放比例
     * @param rectF 图片当前的显示区域
     */
    void onMatrixChanged(int position, float scale, RectF rectF);

    /**
     * 点击图片以外的区域
     */
    void onOutSide();
}
