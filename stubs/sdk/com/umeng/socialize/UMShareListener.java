/*
 * Plain stand-in for umeng's com.umeng.socialize.UMShareListener (share SDK, not served by any
 * registry here). Written from the app's callers.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Outcome of ShareAction.share(): onStart, then onResult, onError or onCancel. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
