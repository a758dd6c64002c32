/*
 * Working replacement for com.yancy.gallerypick.config.GalleryConfig (GalleryPick image picker, not
 * served by any registry here). Written from the app's callers: the settings of one pick, made
 * with GalleryConfig.Builder and handed to GalleryPick.
 */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {

    final ImageLoader imageLoader;
    final IHandlerCallBack iHandlerCallBack;
    /** FileProvider authority used to hand the camera a file to write into. */
    final String provider;
    /** Folder (below the app's external files folder) for camera and crop output. */
    final String filePath;
    final boolean isOpenCamera;
    final boolean multiSelect;
    final int maxSize;
    final boolean isShowCamera;
    /** Paths already chosen; they start ticked in a multi-select grid. */
    final List<String> pathList;
    final boolean isCrop;
    final float aspectRatioX, aspectRatioY;
    final int maxWidth, maxHeight;

    private GalleryConfig(Builder b) {
        imageLoader = b.imageLoader;
        iHandlerCallBack = b.iHandlerCallBack;
        provider = b.provider;
        filePath = b.filePath;
        isOpenCamera = b.isOpenCamera;
        multiSelect = b.multiSelect;
        maxSize = b.maxSize;
        isShowCamera = b.isShowCamera;
        pathList = new ArrayList<>(b.pathList);
        isCrop = b.isCrop;
        aspectRatioX = b.aspectRatioX;
        aspectRatioY = b.aspectRatioY;
        maxWidth = b.maxWidth;
        maxHeight = b.maxHeight;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private IHandlerCallBack iHandlerCallBack;
        private String provider;
        private String filePath;
        private boolean isOpenCamera;
        private boolean multiSelect;
        private int maxSize = 9;
        private boolean isShowCamera = true;
        private List<String> pathList = new ArrayList<>();
        private boolean isCrop;
        private float aspectRatioX = 1, aspectRatioY = 1;
        private int maxWidth = 500, maxHeight = 500;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            this.isOpenCamera = isOpenCamera;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            this.isShowCamera = isShowCamera;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            this.pathList = pathList != null ? pathList : new ArrayList<String>();
            return this;
        }

        public Builder crop(boolean isCrop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            this.isCrop = isCrop;
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
