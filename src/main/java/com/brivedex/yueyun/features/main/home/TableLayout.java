/*
 * Arranges children in a fixed grid of rowCount by columnCount equal cells, filled row by row, and
 * can draw divider lines between cells. onMeasure settles a single cell size from the measure spec
 * modes and the attributes, stores it in childWidth and childHeight, and measures every child to
 * exactly that size. onLayout and onDraw then read those stored values, so both rely on a measure
 * pass having run first.
 */
package com.brivedex.yueyun.features.main.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.XColor;

public class TableLayout extends FrameLayout {

    /**
     * Created once and reused by each draw call; its color is set when the lines are drawn.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // attribute
    private int rowCount;
    private int columnCount;

    /**
     * Integer.MIN_VALUE marks a cell size that was not given in attributes.
     */
    private int childWidthInitial;
    private int childHeightInitial;
    /**
     * Multiplier from cell width to cell height, used only when the height is not exact and no
     * cell height was given.
     */
    private float childHeightUndefineRatio;

    /**
     * Computed in onMeasure and reused by onLayout and onDraw.
     */
    private int childWidth;
    private int childHeight;

    private boolean needLine;

    public TableLayout(@NonNull Context context) {
        this(context, null);
    }

    public TableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // attribute indices within R.styleable.TableLayout
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableLayout);
        // Both counts are divisors in onMeasure and onLayout, so they must be at least 1; each
        // defaults to 1.
        rowCount = a.getInt(5, 1);
        columnCount = a.getInt(3, 1);
        childWidthInitial = a.getDimensionPixelSize(2, Integer.MIN_VALUE);
        childHeightInitial = a.getDimensionPixelSize(0, Integer.MIN_VALUE);
        childHeightUndefineRatio = a.getFloat(1, 1.0f);
        needLine = a.getBoolean(4, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure supplies the width and height that the exact-mode branches
        // divide; the other branches overwrite them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int realWidth = 0;
        int realHeight = 0;
        // With realWidth and realHeight at 0, these are just the padding sums.
        int spaceWidth = ViewCompat.getPaddingStart(this) + realWidth + ViewCompat.getPaddingEnd(this);
        int spaceHeight = getPaddingTop() + realHeight + getPaddingBottom();

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {// width is define by parent.
            if (childWidthInitial == Integer.MIN_VALUE) {// not set childWidth

                // For example, an exact width of 1000 with 20px padding on each side and 4 columns
                // gives (1000-40)/4 = 240 per cell; integer division drops any remainder, which
                // stays empty at the end.
                childWidth = (width - spaceWidth) / columnCount;// deal average
            } else {
                childWidth = childWidthInitial;
            }

        } else {// childWidth must be defined.

            if (childWidthInitial == Integer.MIN_VALUE) {
                // Without an exact width there is nothing to divide, so a missing cell width
                // throws during measure.
                throw new IllegalArgumentException("if widthMeasureSpec != MeasureSpec.EXACTLY,childWidth must define.");
            } else {

                childWidth = childWidthInitial;
                // The width is rebuilt from the cells, ignoring any AT_MOST limit from the parent.
                width = spaceWidth + childWidthInitial * columnCount;
            }
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {// height is define by parent.
            if (childHeightInitial == Integer.MIN_VALUE) {// not set childHeight

                childHeight = (height - spaceHeight) / rowCount;// deal average
            } else {
                childHeight = childHeightInitial;
            }

        } else {// childHeight is auto computed by childWidth.

            if (childHeightInitial == Integer.MIN_VALUE) {
                // For example, a cell width of 240 and a ratio of 0.75 give a cell height of 180;
                // with 2 rows and no vertical padding the view is 360 tall.
                childHeight = (int) (childWidth * childHeightUndefineRatio);
            } else {
                childHeight = childHeightInitial;
            }

            height = spaceHeight + childHeight * rowCount;
        }

        // This must be called before onMeasure returns; the children are then measured with the
        // settled cell size.
        setMeasuredDimension(width, height);


        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // Each child is forced to exactly one cell whatever its own layout params say, and
            // onLayout places it at the cell bounds, so child sizes and margins have no effect.
            childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spaceLeft = ViewCompat.getPaddingStart(this);
        int spaceTop = getPaddingTop();

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // Cells fill left to right, then top to bottom. With 3 columns, child 4 lands in
            // column 1 of row 1, counting from 0. Children past rowCount times columnCount are
            // placed below the measured height.
            int left = spaceLeft + (i % columnCount) * childWidth;
            int top = spaceTop + (i / columnCount) * childHeight;

            childView.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw line
        if(needLine) {
            paint.setColor(XColor.BACKGROUND);
            int spaceLeft = ViewCompat.getPaddingStart(this);
            int spaceTop = getPaddingTop();
            int spaceRight = ViewCompat.getPaddingEnd(this);
            int spaceBottom = getPaddingBottom();

            // Starting at 1 draws only the inner boundaries: 3 columns give 2 vertical lines and
            // no outer border.
            for (int i = 1; i < columnCount; i++) {
                canvas.drawLine(
                        spaceLeft + i * childWidth, spaceTop,
                        spaceLeft + i * childWidth, getHeight() - spaceBottom, paint);
            }
            for (int i = 1; i < rowCount; i++) {
                // Horizontal lines span the whole padded width, including any remainder space left
                // by the width division.
                canvas.drawLine(
                        spaceLeft, spaceTop + i * childHeight,
                        getWidth() - spaceRight, spaceTop + i * childHeight, paint);
            }
        }
    }
}
