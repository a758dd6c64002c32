/*
 * Compresses images with Luban into a shared target directory, either blocking and returning the
 * output file or working in the background and reporting through CallBack. The directory is a
 * static field set by init. If init was never called, the first compress call sets it to an
 * "images" folder under the app cache dir, and later calls keep that value.
 */
package com.teldedor.library.picture;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PictureCompressor {

    private static String sTargetDir;

    public static void init(String targetDir) {
        sTargetDir = targetDir;
    }

    /**
     * Blocks the calling thread; an IOException is printed and becomes a null return.
     */
    public static File compress(Context context, String localPath) {
        if (sTargetDir == null) sTargetDir = context.getCacheDir().getAbsolutePath() + "/images";
        try {
            return Luban.with(context)
                    .setTargetDir(sTargetDir)
                    .get(localPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void compress(Context context, String localPath, CallBack callBack) {
        if (sTargetDir == null) sTargetDir = context.getCacheDir().getAbsolutePath() + "/images";
        Luban.Builder builder = Luban.with(context)
                .load(localPath)                                   //传入要压缩的图片
                .setTargetDir(sTargetDir);
        // Without a callback, no filter or listener is set, so the result is not reported to
        // anyone.
        if (callBack != null) builder.filter(callBack).setCompressListener(callBack);
        builder.launch();
    }

    /**
     * Acts as Luban's path filter, letting only non-empty paths through, and as its listener,
     * mapping success to onComplete(true, file) and errors to onComplete(false, null).
     */
    public static abstract class CallBack implements OnCompressListener, CompressionPredicate {
        @Override
        public boolean apply(String path) {
            return !TextUtils.isEmpty(path);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            onComplete(true, file);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            onComplete(false, null);
        }

        public abstract void onComplete(boolean success, File file);
    }
}
