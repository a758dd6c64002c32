/*
 * Rounds an image's corners by painting over them: after the image draws, a path covering
 * everything outside a view-sized rounded rectangle is filled with cornerColor. The path is
 * rebuilt when the size or radii change, while a color change only needs a redraw.
 */
package com.teldedor.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundRectImageView extends AppCompatImageView {

    private Paint paint;
    private Path path = new Path();
    private int cornerColor;
    /**
     * Eight values, an x and y radius per corner, in the order Path.addRoundRect uses: top-left,
     * top-right, bottom-right, bottom-left; all are 0 until setCornerRadius.
     */
    private float[] cornerRadius;
    private RectF rectF = new RectF();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rectF.left = 0F;
        rectF.top = 0F;

        cornerRadius = new float[8];
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerColor = Color.WHITE;
    }

    private void resetPath() {
        path.rewind();
        //绘制圆角矩形
        path.addRoundRect(rectF, cornerRadius, Path.Direction.CW);
        // The inverse fill paints outside the rounded rectangle, so only the corner areas get
        // color.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);

    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rectF.right = w;
        rectF.bottom = h;

        resetPath();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(cornerColor);
        canvas.drawPath(path, paint);
    }

    public void setCornerRadius(int radiusTL, int radiusTR, int radiusBL, int radiusBR) {
        cornerRadius[0] = cornerRadius[1] = radiusTL;
        cornerRadius[2] = cornerRadius[3] = radiusTR;
        // radiusBR is placed before radiusBL to match that corner order.
        cornerRadius[4] = cornerRadius[5] = radiusBR;
        cornerRadius[6] = cornerRadius[7] = radiusBL;

        resetPath();
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }
}
