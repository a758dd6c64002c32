package asum.xframework.xmediaimgeselector.selecter;

import android.net.Uri;

/**
 * 选图结果
 */
public interface XPictureSelectorCallBack {
    /**
     * @param isSuccess 是否成功
     * @param uri       图片（失败时为null）
     */
    void complete(boolean isSuccess, Uri uri);
}
