/*
 * Loads images into ImageViews. The current user's avatar is cut to a circle by Glide, with a
 * bundled default image when there is none. A path can be shown with a gray rounded placeholder
 * through Glide, or center-cropped through xUtils with a gray shape when the path is null.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.vo.UserVO;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BindImageTools {

    public static void bindHead(Context context, ImageView imageView) {
        UserVO userVO = MyInfoManager.getUserVO(context);
        // If there is no stored user, or the user has no logo, the circular default picture is
        // shown instead.
        if (userVO != null && userVO.getLogo() != null) {
            Glide.with(context).load(userVO.getLogo()).bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).into(imageView);
        } else {
            Glide.with(context).load(R.mipmap.person_default).bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).into(imageView);
        }
    }

    public static void bindRoundRect(ImageView imageView, String path) {
        // The gray rounded shape is shown while Glide is loading the path.
        Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.shape_roundrect_gray_gray).into(imageView);
    }

    public static void bindRect(ImageView imageView, String path) {
        // The options keep GIF support on and crop to fill the view; a null path skips loading and
        // shows the gray shape.
        ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
        if (path != null) {
            x.image().bind(imageView, path, imageOptions);
        } else {
            imageView.setImageResource(R.drawable.shape_rect_gray_gray);
        }

    }

}
