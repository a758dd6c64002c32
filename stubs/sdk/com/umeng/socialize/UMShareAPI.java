/*
 * Plain stand-in for umeng's com.umeng.socialize.UMShareAPI (third-party sign-in SDK, not served
 * by any registry here). There is no QQ / WeChat app or sign-in service behind the stand-in, so it
 * cannot sign anyone in: every call answers onStart and then onError ("sign-in is not available").
 * onError was chosen over onCancel because nothing was cancelled by the user; the app's handlers
 * only log either one, so the login screen stays as it is and the user can sign in another way.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Sign-in on the platform. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_AUTHORIZE, listener);
    }

    /** Sign-in plus the user's profile on the platform. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_GET_PROFILE, listener);
    }

    /** The stand-in starts no platform screen, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void refuse(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, action, new UnsupportedOperationException(
                "sign-in with " + platform + " is not available (sign-in stand-in)"));
    }
}
