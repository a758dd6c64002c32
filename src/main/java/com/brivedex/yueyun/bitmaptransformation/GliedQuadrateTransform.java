/*
 * Builds the result in two bitmaps. The first is an intermediate square drawn through a
 * translate-then-scale matrix. The second is the rounded copy that GlideRoundTransform.roundCorner
 * makes from it, after which the square goes back to the pool.
 */
package com.brivedex.yueyun.bitmaptransformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 方形圆角变换：取图片中间的正方形，缩放成边长 size 像素，再把四角裁成 radius dp 的圆角
 */
public class GliedQuadrateTransform extends BitmapTransformation {
    private final float radius;
    private final int size;

    /**
     * @param radiusDp 圆角半径（dp）
     * @param size     输出边长（px）
     */
    public GliedQuadrateTransform(Context context, int radiusDp, double size) {
        super(context);
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        // A size below one pixel is raised to 1 so that the bitmaps can still be created.
        this.size = Math.max(1, (int) size);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int side = Math.min(toTransform.getWidth(), toTransform.getHeight());
        float scale = (float) size / side;
        float dx = (toTransform.getWidth() - side) / 2f;
        // Example: a 300x200 image gives side 200, dx 50 and dy 0; with size 100 the scale is 0.5.
        float dy = (toTransform.getHeight() - side) / 2f;

        Bitmap square = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (square == null) {
            square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Matrix matrix = new Matrix();
        matrix.setTranslate(-dx, -dy);
        // The translation is applied before the scale, so source pixel (50,0) lands at (0,0) and
        // the crop fills the 100px square.
        matrix.postScale(scale, scale);
        Canvas canvas = new Canvas(square);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Bitmap result = GlideRoundTransform.roundCorner(pool, square, radius);
        // The intermediate square is returned to the pool, or recycled when the pool refuses it.
        if (result != square && !pool.put(square)) {
            square.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // Both the radius and the size are in the key, so each combination is cached separately.
        return getClass().getName() + Math.round(radius) + "_" + size;
    }
}
