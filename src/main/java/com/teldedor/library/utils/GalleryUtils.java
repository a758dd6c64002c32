/*
 * Adds an image file to the system MediaStore and removes MediaStore rows by file path.
 */
package com.teldedor.library.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 系统相册中图片的保存与删除
 */
public class GalleryUtils {


    public static String saveBitmapToGallery(Context context, File file) {
        try {
            // Returns the new entry's URI string, with the file name as title and "share" as
            // description; a missing file gives null.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), "share");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteImage(Context context, File file) {
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches rows whose stored DATA path equals the file's absolute path.
        String where = MediaStore.Images.Media.DATA + "=?";
        context.getContentResolver().delete(baseUri, where, new String[]{file.getAbsolutePath()});
    }
}
