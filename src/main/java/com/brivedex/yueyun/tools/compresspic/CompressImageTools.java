/*
 * Shrinks a list of images off the main thread and reports back on it. compressFiles starts one
 * worker thread. That thread writes each output into a "compress" folder under the cache directory
 * of YueYunApplication.getCardPoolContext(). The first failure stops the loop, and the callback
 * then gets success false, no files and the exception text. Files already written in that batch
 * stay in the folder.
 */
package com.brivedex.yueyun.tools.compresspic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.brivedex.yueyun.application.YueYunApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 图片压缩：在后台线程把每张图片缩到长边不超过 1280px、JPEG 不超过约 200KB，
 * 写入应用缓存目录，完成后在主线程按原顺序回调压缩后的文件
 */
public class CompressImageTools {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 200;

    public static void compressFiles(final ArrayList<String> paths, final CompressImageToolsCallBack callBack) {
        // Bound to the main looper rather than the caller's, so the callback runs on the UI thread
        // whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<File> files = new ArrayList<>();
                String error = null;
                try {
                    File dir = new File(YueYunApplication.getCardPoolContext().getCacheDir(), "compress");
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IllegalStateException("无法创建缓存目录");
                    }
                    for (int i = 0; i < paths.size(); i++) {
                        // Time plus index keeps names distinct within one batch even when several
                        // files are written in the same millisecond.
                        files.add(compress(paths.get(i), new File(dir, System.currentTimeMillis() + "_" + i + ".jpg")));
                    }
                } catch (Exception e) {
                    // Some exceptions carry no message, so toString, which includes the class
                    // name, is used instead.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                // An effectively final copy is needed for the inner Runnable to read it.
                final String errorText = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.complete(errorText == null, errorText == null ? files : null, errorText);
                        }
                    }
                });
            }
        }).start();
    }

    private static File compress(String path, File target) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("无法读取图片：" + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while the halved long side still reaches MAX_SIDE. Example: for
        // a 5000px long side, 5000/2 = 2500 passes and 5000/4 = 1250 does not, so the image is
        // decoded at 2500px with a sample size of 2.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("无法读取图片：" + path);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only steps in powers of two, so an exact resize brings the long side to
        // MAX_SIDE and keeps the aspect ratio, for example 2500px down to 1280px.
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same bitmap, and recycling it then would free
            // the one still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers quality by 10 from 90 while the output is over MAX_KB, stopping at 20, so a very
        // detailed image can still end above the limit.
        while (out.size() / 1024 > MAX_KB && quality > 20) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The bitmap is already freed here; only the encoded bytes in out are written.
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }

    public interface CompressImageToolsCallBack {
        /**
         * @param success   是否全部压缩成功
         * @param pics      压缩后的文件，与传入路径顺序一致；失败时为 null
         * @param errorText 失败原因，成功时为 null
         */
        void complete(boolean success, ArrayList<File> pics, String errorText);
    }
}
