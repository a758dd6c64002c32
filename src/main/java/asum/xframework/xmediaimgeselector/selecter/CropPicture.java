/*
 * Launches the system crop screen for the image held in a MediaVO and records where the cropped
 * file is to be written. The ratio and the optional cache folder come from the MediaVO. The result
 * returns to the activity under the crop request code, where XPictureSelector reads the output
 * location through getUri.
 */
package asum.xframework.xmediaimgeselector.selecter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import asum.xframework.xmediaimgeselector.vo.MediaVO;

import java.io.File;
import java.util.Date;

/**
 * 裁剪
 */

public class CropPicture {

    /**
     * 裁剪图片
     * @param activity
     * @param mediaVO
     */
    public static void cropImage(Activity activity, MediaVO mediaVO) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri = mediaVO.getUri();
        // From API 24 a camera file goes to the crop app through the app's FileProvider.
        if (Build.VERSION.SDK_INT >= 24 && "file".equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(uri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // With no cache path the output goes under the app's external DCIM folder; a given cache
        // path must end with a separator, because the file name is appended to it directly.
        String path=mediaVO.getCachePath()!=null?mediaVO.getCachePath():activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()+"/XMediaImageSelector/Cache/";
        File fileFolder=new File(path);
        fileFolder.mkdirs();
        // The file name is the current time in milliseconds, so each crop writes a new file.
        cropUri = Uri.fromFile(new File(path+new Date().getTime()+".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        // Ratios are cast to int, so proportion(1.5, 1) sends aspectX 1 and aspectY 1.
        intent.putExtra("aspectX", (int)mediaVO.getScaleW());
        intent.putExtra("aspectY", (int)mediaVO.getScaleH());
        intent.putExtra("outputFormat", "JPG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, XPictureSelector.REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Static, so it holds the output chosen by the most recent crop started by any selector in the
     * process.
     */
    private static Uri cropUri;
    public static Uri getUri(){

        return cropUri;
    }
}
