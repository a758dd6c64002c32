/*
 * Glide transformation that returns a rounded-corner copy of the loaded bitmap at the source's own
 * size and ignores outWidth and outHeight. GliedQuadrateTransform also calls roundCorner to round
 * its square crop.
 */
package com.brivedex.yueyun.bitmaptransformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：图片四角裁成 5dp 圆角，尺寸不变
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final float RADIUS_DP = 5f;

    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // The radius uses the system display density, not the passed context; e.g. 5dp at density
        // 3 gives a 15px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * RADIUS_DP;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorner(pool, toTransform, radius);
    }

    /**
     * 按原图大小画出圆角图
     */
    static Bitmap roundCorner(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        // A pooled bitmap of the same size is reused when available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawing the rounded rectangle with the source as the shader copies the image everywhere
        // except outside the corner arcs.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius is part of the cache key, so different densities give different keys.
        return getClass().getName() + Math.round(radius);
    }
}
