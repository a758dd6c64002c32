/*
 * Checks two download paths in one test: an app update handed to the system DownloadManager, whose
 * completion broadcast has to lead to an install screen, and a file fetched through okdownload
 * from the test server into the app's cache. The update half runs inside AboutUsActivity and uses
 * the download id kept by UpdateTools, both to look up the recorded request and to address the
 * completion broadcast. The file half needs okdownload's content provider created before
 * DownloadRequest is called.
 */
package com.brivedex.yueyun.content;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.brivedex.yueyun.activity.AboutUsActivity;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.request.DownloadRequest;
import com.brivedex.yueyun.tools.updateapp.UpdateTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update through the system downloader, files through okdownload from the server (H3). */
public class DownloadTest extends ContentTestBase {

    @Test
    public void h3_appUpdateAndFileDownload() throws Exception {
        AboutUsActivity about = start(AboutUsActivity.class);
        idle(500);
        // Drops screens started while AboutUsActivity came up, so the next started activity read
        // after the broadcast is the install intent.
        shadowOf(about).clearNextStartedActivities();
        String apk = server.baseUrl() + "/download/yueyun-1.0.apk";
        UpdateTools update = new UpdateTools(about);
        update.start(apk);
        // The id the downloader gave UpdateTools; it keys the recorded request and the completion
        // broadcast below.
        long id = field(update, "systemDownloadId");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(apk, shadowOf(downloads.getRequest(id)).getUri().toString());
        // Sends the broadcast the system downloader sends when a download ends, carrying the same
        // id.
        about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(200);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Android creates the manifest's providers at start (okdownload learns its context there);
        // Robolectric creates one when it is first asked for
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.brivedex.yueyun.com.liulishuo.okdownload").close();
        // One slot the anonymous callback can write: a File means success, the string "error"
        // means failure, null means still waiting.
        final Object[] got = new Object[1];
        DownloadRequest.download(RuntimeEnvironment.getApplication(), server.baseUrl() + "/static/img/station1.png", "station1", new DownloadRequest.CallBack() {
            @Override public void success(File file) { got[0] = file; }
            @Override public void error() { got[0] = "error"; }
        });
        // Loops until the callback has written the slot, since the download completes off the test
        // thread.
        await("the download", () -> got[0] != null);
        assertTrue(got[0] instanceof File);
        // kept in the cache under the given name plus the file's own suffix
        assertTrue(new File(Global.localCachePath(RuntimeEnvironment.getApplication()), "station1.png").length() > 1024);
    }
}
