/*
 * Plain stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served by
 * any registry here; the served SDK is com.tencent.mm.opensdk). There is no WeChat app behind the
 * stand-in: the API it makes says WeChat is not installed and does not support payment, and a pay
 * request is never sent (sendReq answers false), so no WeChat payment ever goes through; the
 * order stays unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
