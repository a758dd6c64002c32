/*
 * Item decoration for a vertical RecyclerView that reserves a strip below each item and paints it.
 * getItemOffsets and onDraw both convert the dp height through heightPx, so the reserved gap and
 * the painted strip always have the same pixel height.
 */
package com.brivedex.yueyun.adapter.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 纵向列表分割线：每个条目（包括最后一个）下方留出高度并画上颜色
 */
public class ListDivider extends RecyclerView.ItemDecoration {
    /**
     * 高度，单位 dp
     */
    private float heightDp;
    /**
     * 颜色资源 id，绘制时用列表的 context 解析
     */
    private int colorRes;
    private Paint paint;

    private ListDivider(float heightDp, int colorRes) {
        this.heightDp = heightDp;
        this.colorRes = colorRes;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 分割线画在每个条目之后，最后一个条目下面也有
     *
     * @param heightDp 高度 dp，0 表示没有分割线
     * @param colorRes 颜色资源
     */
    public static ListDivider getLast(float heightDp, int colorRes) {
        return new ListDivider(heightDp, colorRes);
    }

    private int heightPx(View view) {
        // Rounded up so a fractional height still reserves a whole pixel; e.g. 0.5dp at density
        // 1.5 gives 0.75, which becomes 1px.
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                view.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, heightPx(parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = heightPx(parent);
        // A zero height reserves no space and skips drawing.
        if (height <= 0) {
            return;
        }
        // The color is resolved on every draw with the list's context, so it follows that
        // context's resources.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and follows its translationY, so it
            // moves with animated items.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
