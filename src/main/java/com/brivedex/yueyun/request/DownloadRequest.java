/*
 * Downloads a file into the local cache folder with OkDownload and reports back through the small
 * CallBack interface instead of BaseRequest. A file already present under the exact name the
 * caller gives is returned at once with no network use. Otherwise OkDownload saves into that
 * folder under a name of its own choosing, and when it completes the file is renamed to the
 * caller's name and reported with its suffix kept.
 */
package com.brivedex.yueyun.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import asum.xframework.xhttphandler.tools.XCheckNetWorkTools;

import com.brivedex.yueyun.tools.ServerUrl;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.tools.FileUtils;
import com.brivedex.yueyun.tools.ToastTools;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadRequest {


    public interface CallBack {
        void success(File file);

        void error();
    }

    /**
     * 下载文件
     *
     * @param context
     * @param url
     * @param fileName
     */
    public static void download(final Context context,
                                String url,
                                final String fileName,
                                final CallBack callBack) {

        // With no network the caller is told at once by a toast and error(), and nothing is
        // queued.
        if (!XCheckNetWorkTools.check(context)) {
            ToastTools.show(context, "无网络");
            if (null != callBack)
                callBack.error();
            return;
        }

        String dirPath = Global.localCachePath(context);
        final File file = new File(dirPath, fileName);
        // The cache hit checks the plain fileName with no suffix added.
        if (file.exists()) {
            if (null != callBack)
                callBack.success(file);
            return;
        }

        // Only the folder is given, so OkDownload picks the downloaded file's name; url passes
        // through ServerUrl.of before use.
        DownloadTask task = new DownloadTask.Builder(ServerUrl.of(url), new File(dirPath))
                .build();

        // enqueue runs the download in the background; all progress hooks are empty and only
        // taskEnd reports back.
        task.enqueue(new DownloadListener() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

            }

            @Override
            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                if (null != callBack) {

                    // Success needs a COMPLETED cause, a file and more than 1024 bytes; a smaller
                    // file, say 600 bytes, falls through to error() and stays on disk.
                    if (cause == EndCause.COMPLETED && null != task.getFile()) {
                        File file = task.getFile();
                        if (file.length() > 1024) {
                            String suffix = FileUtils.getSuffix(file);
                            FileUtils.renameTo(file, fileName);
                            // The reported File comes from the parent folder, fileName and the
                            // suffix read before renaming: suffix "png" with fileName "welcome"
                            // gives welcome.png, and an empty suffix gives welcome. The result of
                            // renameTo is not checked.
                            callBack.success(new File(file.getParentFile(), suffix.isEmpty() ? fileName : fileName + "." + suffix));
                            return;
                        }
                    }
                    callBack.error();
                }
            }
        });
    }
}
