/*
 * Draws a dashed line from filled rectangles, either across the view's width (orientation 0) or
 * down its height (orientation 1); any other orientation draws nothing. dashWidth is the line's
 * thickness, and onSizeChanged and setOrientation keep it matched to the view's cross size.
 */
package com.teldedor.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线
 */
public class DashedView extends View {

    private int dashWidth = 3;
    private int dashLength = 6;
    private int dashGapLength = 3;
    /**
     * The paint gets a color only through setDashColor.
     */
    private int dashColor = Color.TRANSPARENT;
    private int mOrientation = 0;   // 0  horizontal ,  1 vertical
    private Paint paint;

    public DashedView(Context context) {
        super(context);
        init();
    }

    public DashedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * setOrientation(0 horizontal ,  1 vertical)
     */
    public void setOrientation(int direction) {
        if (mOrientation != direction) {
            mOrientation = direction;
            // Uses the current size, which is 0 before the first layout; onSizeChanged sets it
            // again once the size is known.
            dashWidth = direction == 1 ? getWidth() : getHeight();
            invalidate();
        }
    }

    /**
     * Neither this nor setDashGapLength invalidates, so the new value shows on the next draw.
     */
    public void setDashLength(int dashLength) {
        this.dashLength = dashLength;
    }

    public void setDashGapLength(int gapLength) {
        dashGapLength = gapLength;
    }

    public void setDashColor(int color) {
        dashColor = color;
        paint.setColor(dashColor);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOrientation == 1) {
            dashWidth = w;
        } else {
            dashWidth = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOrientation == 1) {
            int measuredHeight = getMeasuredHeight();
            for (int i = 0; i < measuredHeight; i = i + dashLength + dashGapLength) {
                canvas.drawRect(0, i, dashWidth, i + dashLength, paint);
            }
        } else if (mOrientation == 0) {
            int measuredWidth = getMeasuredWidth();
            // A dash starts every dashLength + dashGapLength pixels: with width 20, length 6 and
            // gap 3, dashes start at 0, 9 and 18, and the last one runs past the edge.
            for (int i = 0; i < measuredWidth; i = i + dashLength + dashGapLength) {
                canvas.drawRect(i, 0, i + dashLength, dashWidth, paint);
            }
        }
    }
}
