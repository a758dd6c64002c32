/*
 * Thin wrappers over the Umeng UMShareAPI for third-party login. Each one gets the API instance
 * from the activity and passes the outcome to the caller's UMAuthListener. The doOauthVerify
 * wrappers only authorize QQ or WeChat, while the getPlatformInfo wrappers fetch the user's
 * platform profile.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdLoginTools {
   public static void bindThree(Activity activity,SHARE_MEDIA media, UMAuthListener authListener) {
       // This is the same call as getThreeInfo: it requests platform info for the given media and
       // does not run doOauthVerify.
       UMShareAPI.get(activity).getPlatformInfo(activity, media, authListener);
   }
    public static void getThreeInfo(Activity activity,SHARE_MEDIA media,UMAuthListener authListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity,media,authListener);
    }

    public static void bindQQ(Activity activity, UMAuthListener authListener) {
        UMShareAPI.get(activity).doOauthVerify(activity,SHARE_MEDIA.QQ,authListener);
    }
    public static void bindWeChat(Activity activity, UMAuthListener authListener) {
        UMShareAPI.get(activity).doOauthVerify(activity,SHARE_MEDIA.WEIXIN,authListener);
    }
    public static void getQQInfo(Activity activity,UMAuthListener authListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity,SHARE_MEDIA.QQ,authListener);
    }
    public static void getWeChatInfo(Activity activity, UMAuthListener authListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,authListener);
    }
}
