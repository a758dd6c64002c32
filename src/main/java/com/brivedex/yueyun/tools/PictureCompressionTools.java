package com.brivedex.yueyun.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PictureCompressionTools {

    /**
     * 按采样率压缩图片
     */
    public static Bitmap getCompressImage(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This pass returns no bitmap; it only fills outWidth and outHeight.
        opts.inJustDecodeBounds = true;
        Bitmap stationImage = BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int zoom = 1;
        // Landscape images are limited by width 720 and portrait ones by height 1280. Square
        // images are never subsampled. For example, 2000x1000 gives zoom 2 and decodes at about
        // 1000x500.
        if (w > h && w > 720) {
            zoom = (int) (w / 720f);
        } else if (w < h && h > 1280) {
            zoom = (int) (h / 1280f);
        }
        // Keeps the sample size at least 1. The decoder may round it down to a power of two.
        opts.inSampleSize = (zoom <= 0) ? 1 : zoom;

        stationImage = BitmapFactory.decodeFile(filePath, opts);
        return stationImage;
    }

    /**
     * Returns an in-memory JPEG of at most about 150 KB, or the quality 0 result if that is still
     * larger. Quality starts at 100 and drops by 10 per pass. If the file cannot be decoded,
     * mBitmap is null and compress throws.
     */
    public static InputStream getInputStream(String filePath) {
        Bitmap mBitmap = getCompressImage(filePath);
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        mBitmap.compress(Bitmap.CompressFormat.JPEG, options,
                mByteArrayOutputStream);
        // Integer division means a size under 151 * 1024 bytes ends the loop.
        while (mByteArrayOutputStream.toByteArray().length / 1024 > 150 && options > 0) {
            mByteArrayOutputStream.reset();
            options -= 10;
            mBitmap.compress(Bitmap.CompressFormat.JPEG, options,
                    mByteArrayOutputStream);
        }
        ByteArrayInputStream mInputStream = new ByteArrayInputStream(
                mByteArrayOutputStream.toByteArray());

        // Recycled only after the bytes were copied into the returned stream.
        mBitmap.recycle();
        return mInputStream;
    }
}
