/*
 * Plain stand-in for umeng's com.umeng.socialize.bean.SHARE_MEDIA (share / third-party sign-in
 * SDK, not served by any registry here): the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, ALIPAY
}
