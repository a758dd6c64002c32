/*
 * Working replacement for top.zibin.luban.OnCompressListener (Luban image compression, not served
 * by any registry here). Written from the app's callers.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of Luban.Builder.launch(), called on the main thread: onStart once, then onSuccess or
 * onError for each loaded path.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
