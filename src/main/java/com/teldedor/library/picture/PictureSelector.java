/*
 * Configures the GalleryPick picker through a fluent builder, asks for runtime permissions, and
 * opens the gallery once they are granted. Settings stay in fields until the permission callback
 * calls build. Build copies them into the GalleryConfig.Builder and, when a CallBack is set,
 * attaches a handler that forwards each gallery event to it. The file path and provider authority
 * are static, so init and filePath affect every instance. Init must run before construction
 * because the builder field reads both values then.
 */
package com.teldedor.library.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.teldedor.library.gallerypick.GlideImageLoader;
import com.teldedor.library.permission.PermissionRequestUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static String sFilePath;
    public static String sProviderAuthorities;

    /**
     * Prefixes the directory name with a slash, so "photos" becomes "/photos".
     */
    public static void init(String dirname, String providerAuthorities) {
        sFilePath = "/" + dirname;
        sProviderAuthorities = providerAuthorities;
    }


    private boolean isOpenCamera = false;
    private boolean multiSelect = false;
    private int maxSize = 9;
    private boolean isShowCamera = true;
    private List<String> pathList = new ArrayList<>();
    private boolean isCrop = false;
    /**
     * Cropping defaults to a 1:1 aspect ratio with maxWidth and maxHeight of 500.
     */
    private float aspectRatioX = 1, aspectRatioY = 1;
    private int maxWidth = 500, maxHeight = 500;

    /**
     * Build re-applies the file path each time but never the provider, so the authority captured
     * here is the one used.
     */
    private GalleryConfig.Builder builder = new GalleryConfig.Builder()
            .imageLoader(new GlideImageLoader())//ImageLoader 实现类，用以加载图片
            .provider(sProviderAuthorities)   //provider
            .filePath(sFilePath);//图片存放路径

    public PictureSelector() {
    }

    /**
     * Writes the static path, changing it for every instance and every later build, not just this
     * one.
     */
    public PictureSelector filePath(String filePath) {
        sFilePath = filePath;
        return this;
    }

    public PictureSelector isOpenCamera(boolean isOpenCamera) {
        this.isOpenCamera = isOpenCamera;
        return this;
    }

    public PictureSelector multiSelect(boolean isMulti) {
        this.multiSelect = isMulti;
        return this;
    }

    public PictureSelector multiSelect(boolean isMulti, int maxSize) {
        this.multiSelect = isMulti;
        this.maxSize = maxSize;
        return this;
    }

    public PictureSelector maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public PictureSelector isShowCamera(boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
        return this;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen; a null list makes
     * addAll throw.
     */
    public PictureSelector pathList(List<String> pathList) {
        this.pathList.clear();
        this.pathList.addAll(pathList);
        return this;
    }

    public PictureSelector crop(boolean isCrop) {
        this.isCrop = isCrop;
        return this;
    }

    public PictureSelector crop(boolean isCrop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
        this.isCrop = isCrop;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }


    public void open(final Activity activity) {
        // Storage write permission is always requested; camera is added when the camera opens
        // directly or its button is shown.
        String[] perms = isOpenCamera ? new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        } : isShowCamera ? new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        } : new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        PermissionRequestUtils.requestPerms(activity, new PermissionRequestUtils.CallBack() {
            @Override
            public void requestGranted() {
                // in the callback to open the picture gallery.
                GalleryPick.getInstance().setGalleryConfig(build()).open(activity);
            }
        }, perms);
    }

    private GalleryConfig build() {
        // The handler reads the callBack field each time an event fires rather than capturing it,
        // so a later setCallBack changes where events go.
        if (callBack != null) builder
                .iHandlerCallBack(new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                        callBack.onStart();
                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        callBack.onSuccess(photoList);
                    }

                    @Override
                    public void onCancel() {
                        callBack.onCancel();
                    }

                    @Override
                    public void onFinish() {
                        callBack.onFinish();
                    }

                    @Override
                    public void onError() {
                        callBack.onError();
                    }
                });
        return builder
                .filePath(sFilePath)
                .isOpenCamera(isOpenCamera)//是否开启相机：开启一个小界面来加载相机
                .multiSelect(multiSelect, maxSize)//配置是否多选，以及最大数量
                .isShowCamera(isShowCamera)//是否显示相机按钮
                .pathList(pathList)//记录已选的图片
                .crop(isCrop, aspectRatioX, aspectRatioY, maxWidth, maxHeight)//配置裁剪功能的参数，
                .build();
    }

    private CallBack callBack;

    public PictureSelector setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Only onSuccess must be implemented; the other events do nothing by default.
     */
    public abstract static class CallBack {
        public void onStart() {
        }

        public abstract void onSuccess(List<String> photoList);

        public void onCancel() {
        }

        public void onFinish() {
        }

        public void onError() {
        }
    }


    //通过FileProvider获取Uri
    public Uri getUri(Context context, String filePath) {
        // The authority is the one from init, and the file must lie in a path that provider
        // shares, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, sProviderAuthorities, new File(filePath));
    }
}
