/*
 * Plain stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (not served by any
 * registry here; the served SDK is com.tencent.mm.opensdk). Written from the app's callers.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands the pay request to WeChat; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
