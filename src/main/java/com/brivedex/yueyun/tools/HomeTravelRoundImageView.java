/*
 * Clips the drawn image to a rectangle with rounded top corners, rebuilding the clip path for the
 * current size on every draw.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页旅游卡片的封面图：上方两角为圆角，宽度铺满、高度随图片比例
 */
public class HomeTravelRoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public HomeTravelRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels, for example 18 px at density 3.
        radius = context.getResources().getDisplayMetrics().density * 6f;
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // The radii come in x,y pairs starting at the top-left and going clockwise, so the first
        // four values round the top corners and the zeros keep the bottom corners square.
        clipPath.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // save and restore keep this clip to the image, so later drawing on the same canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
