/*
 * Runs work on a new thread and posts its result back through a Handler on the calling thread.
 * asyncFileUris builds on this: it decodes image paths with Glide in the background, caches them
 * as JPEGs in the external cache dir, and hands back their file Uris.
 */
package com.teldedor.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class AsyncUtils {

    public static void async(final Callback callback) {
        if (callback == null) return;
        // Bound to the calling thread's Looper, so onPostExecute runs there; on a thread without a
        // Looper this constructor throws.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = callback.doInBackground();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPostExecute(result);
                    }
                });
            }
        }).start();
    }

    public static abstract class Callback<T> {

        /**
         * Package-private with a null default; only classes in this package can override it.
         */
        T doInBackground() {
            return null;
        }

        public abstract void onPostExecute(T result);
    }

    public static void asyncFileUris(final Context context, final ArrayList<String> paths, Callback<ArrayList<Uri>> callback) {
        AsyncUtils.async(new Callback<ArrayList<Uri>>() {
            @Override
            ArrayList<Uri> doInBackground() {
                ArrayList<Uri> result = new ArrayList<>(paths.size());
                for (String path : paths) {
                    // Prefixes the full path's hash and appends ".jpg" to the last path segment:
                    // "/a/b/c.png" becomes "<hash>_c.png.jpg".
                    String name = Integer.toHexString(path.hashCode()) + "_"
                            + path.substring(path.lastIndexOf("/") + 1) + ".jpg";
                    File file = new File(context.getExternalCacheDir(), name);
                    // An existing cache file is reused without decoding again.
                    if (!file.exists()) {
                        try {
                            // get blocks until the decode ends, hence the background thread;
                            // Integer.MIN_VALUE for both sizes asks Glide for the original size.
                            Bitmap bitmap = Glide.with(context)
                                    .load(path)
                                    .asBitmap()
                                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                            FileUtils.saveBitmap(bitmap, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Added even when decoding or saving failed, keeping one Uri per path in input
                    // order.
                    result.add(Uri.fromFile(file));
                }
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<Uri> result) {
                callback.onPostExecute(result);
            }
        });
    }
}
