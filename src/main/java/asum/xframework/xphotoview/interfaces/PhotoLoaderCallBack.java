/*
 * The host loads the image at the given uri into each page's PhotoView through this.
 */
package asum.xframework.xphotoview.interfaces;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片加载：XPhotoView只创建PhotoView，由使用者把图片加载进去
 */
public interface PhotoLoaderCallBack {
    void pleaseLoadImageView(PhotoView imageView, String uri);
}
