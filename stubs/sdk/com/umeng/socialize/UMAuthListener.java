/*
 * Plain stand-in for umeng's com.umeng.socialize.UMAuthListener (third-party sign-in SDK, not
 * served by any registry here). Written from the app's callers.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Outcome of a UMShareAPI sign-in call: onStart, then onComplete (with the platform's user data),
 * onError or onCancel. action tells which call it was.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA share_media);

    void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data);

    void onError(SHARE_MEDIA share_media, int action, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media, int action);
}
