/*
 * Shares web links to a chosen platform through the Umeng social SDK. Each of the three methods
 * builds a ShareAction for the platform and wraps the link in a UMWeb with a title and a
 * description. On every platform except QQ, the app icon is attached both as the link thumbnail
 * and as a separate image. The methods differ only in where the link and text come from: a fixed
 * download link and text, an order link whose description names the departure and arrival
 * stations, or values the caller supplies. When no listener is given, an empty one is set, so
 * share always runs with a callback.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;

import com.brivedex.yueyun.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareTools {
    //分享悦云
    public static void shareYueYun(Activity activity, SHARE_MEDIA shareMedia, UMShareListener callBack) {
        // Here the link, title and description are all fixed; only the platform and the listener
        // vary.
        ShareAction shareAction = new ShareAction(activity).setPlatform(shareMedia);

        UMWeb web = new UMWeb("http://app.sample-host.example/download");
        // QQ gets the link with no thumbnail and no separate image.
        if (shareMedia != SHARE_MEDIA.QQ) {
            web.setThumb(new UMImage(activity, R.drawable.yueyun));
            shareAction.withMedia(new UMImage(activity, R.drawable.yueyun));
        }
        web.setTitle("悦行");//标题
        web.setDescription("方便快捷的移动在线购买车票系统，按照互联网+的思维方式为乘客移动在线购票、出行定制和在线支付提供便捷手段，建立科学完善的后台管理服务支撑体系，更好的、更快捷的满足人民群众的出行需求");//描述
        shareAction.withMedia(web);
        if (callBack != null) shareAction.setCallback(callBack);
        if (callBack == null) shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });

        shareAction.share();
    }

    //分享订单
    public static void shareOrder(Activity activity, SHARE_MEDIA shareMedia, String depStation, String endStation, String url, UMShareListener callBack) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(shareMedia);

        UMWeb web = new UMWeb(url);
        if (shareMedia != SHARE_MEDIA.QQ) {
            web.setThumb(new UMImage(activity, R.drawable.yueyun));
            shareAction.withMedia(new UMImage(activity, R.drawable.yueyun));
        }

        web.setTitle("订单分享");//标题
        // The station names are inserted as given, so 广州 and 深圳 read "…所购买广州开往深圳方向的车票…".
        web.setDescription("您的好友向您分享了来自《悦行》所购买" + depStation + "开往" + endStation + "方向的车票，请您查看");//描述
        shareAction.withMedia(web);
        // Uses the same empty-listener fallback as the other methods, written as one conditional
        // expression chained straight into share.
        shareAction.setCallback(callBack != null ? callBack : new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).share();
    }

    //分享自定义标题和描述的链接
    public static void shareLvYun(Activity activity, SHARE_MEDIA shareMedia, String Title, String description, String url, UMShareListener callBack) {
        // In this method the title, description and link all come from the caller.
        ShareAction shareAction = new ShareAction(activity).setPlatform(shareMedia);

        UMWeb web = new UMWeb(url);//连接地址
        if (shareMedia != SHARE_MEDIA.QQ) {
            web.setThumb(new UMImage(activity, R.drawable.yueyun));
            shareAction.withMedia(new UMImage(activity, R.drawable.yueyun));
        }
        web.setTitle(Title);//标题
        web.setDescription(description);//描述
        shareAction.withMedia(web);
        if (callBack != null) shareAction.setCallback(callBack);
        if (callBack == null) shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
        shareAction.share();
    }

}
