/*
 * Starts the gallery or camera activity for an image, using the request codes that
 * XPictureSelector.disposeResult checks. A gallery pick returns its Uri in the result intent,
 * while the camera writes to a file chosen here, whose Uri is returned to the caller to be kept
 * until the result arrives.
 */
package asum.xframework.xmediaimgeselector.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import asum.xframework.xmediaimgeselector.selecter.XPictureSelector;

import java.io.File;
import java.util.Date;

/**
 * 选择照片功能
 */

public class SelectTools {


    /**
     * 来自相册
     *
     * @param activity
     */
    public static void fromGallery(Activity activity) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, XPictureSelector.REQUEST_CODE_GALLERY_IMAGE);

    }

    /**
     * 来自照相机
     *
     * @param activity
     */
    public static Uri fromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path=activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()+"/XMediaImageSelector/CameraCache/";
        File fileFolder=new File(path);
        if(!fileFolder.exists()){
            fileFolder.mkdirs();
        }

        // Named by the current millisecond time inside the app's DCIM CameraCache folder, so
        // photos do not overwrite each other.
        File file = new File(path+new Date().getTime()+".jpg");
        Uri uri=Uri.fromFile(file);
        // From API 24 the camera app gets the file through the app's FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", file) : uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, XPictureSelector.REQUEST_CODE_CAMERA_IMAGE);
        // Returns the file scheme Uri even on API 24 and up, which CropPicture converts to a
        // FileProvider Uri if a crop follows.
        return uri;
    }

}
