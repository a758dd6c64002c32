/*
 * Measures a staggered grid so it can size itself to its content. onMeasure builds each item
 * through the recycler and adds its extent along the scroll axis to whichever span is currently
 * shortest. It then reports the largest span total as the size along that axis, with the screen
 * size across it. measureScrapChild fills the shared mMeasuredDimension buffer, which onMeasure
 * reads right after each call, and mHeightArray holds the per-span totals for one measure pass.
 * Layout itself is left to the superclass, with IndexOutOfBoundsException caught and logged.
 */
package com.brivedex.yueyun.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yancy.gallerypick.utils.ScreenUtils;

public class FlowGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Scratch buffer holding the width and height, margins included, of the item last measured;
     * each measureScrapChild call overwrites it.
     */
    private int[] mMeasuredDimension = new int[2];
    private Context mContext;
    /**
     * Running extent of each span during one onMeasure pass, one slot per span, reset to zero at
     * the start of every pass.
     */
    private int[] mHeightArray;
    private BaseQuickAdapter adapter;

    public FlowGridLayoutManager(Context context, int spanCount, int orientation, BaseQuickAdapter adapter) {
        super(spanCount, orientation);
        mHeightArray = new int[spanCount];
        this.adapter=adapter;
        mContext = context;
    }


    /**
     * An IndexOutOfBoundsException from the superclass layout is logged and dropped, so that
     * layout pass ends without rethrowing.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        final int count = getItemCount();
        final int span = getSpanCount();
        // Clearing first matters because sort reorders this array in place and the previous pass
        // left its totals in it.
        for (int i = 0; i < span; i++) {
            mHeightArray[i] = 0;
        }
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
            // Horizontal scrolling stacks widths and vertical scrolling stacks heights. For 2
            // spans and item heights 100, 60, 50 the totals go [100,0], then [100,60], then 50
            // joins the 60 span giving [100,110], so the reported height is 110.
            if (getOrientation() == HORIZONTAL) {
                //获取最小高度的那一列，每次孩子View
                calculatorStaggeredHeight(mMeasuredDimension[0]);
            } else {
                calculatorStaggeredHeight(mMeasuredDimension[1]);
            }
        }
        if (getOrientation() == HORIZONTAL) {
            //横向滑动时，宽是最高的那一列
            width = sort(mHeightArray);
            //高等于屏幕的高度
            height = ScreenUtils.getScreenHeight(mContext);
        } else {
            //纵向滑动时，高是最高列
            height = sort(mHeightArray);
            //宽度取屏幕宽度
            width = ScreenUtils.getScreenWidth(mContext);
        }

        // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED both take the computed size as
        // is, without capping it at the spec size.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }


    /**
     * 降序排序  挑出集合中最高的列
     */
    private int sort(int[] a) {
        // Swaps any larger later element into slot i, which leaves the array in descending order,
        // so a[0] is the largest span total; the array passed in is reordered in place.
        for (int i = 0; i < a.length; i++) {
            for (int j = i; j < a.length; j++) {
                if (a[i] < a[j]) {
                    int temp = a[i];
                    a[i] = a[j];
                    a[j] = temp;
                }
            }
        }
        return a[0];
    }

    /**
     * 计算最小高度的列，再叠加孩子View高度
     */
    private void calculatorStaggeredHeight(int mMeasuredDimension) {
        // Finds the shortest span. The strict comparison sends ties to the lowest index, so with
        // all spans at 0 the first item lands in span 0.
        int index = 0;//最小元素的下标
        int minHeight = mHeightArray[0];//最小元素
        for (int i = 1; i < mHeightArray.length; i++) {
            if (minHeight > mHeightArray[i]) {
                minHeight = mHeightArray[i];
                index = i;
            }
        }
        mHeightArray[index] += mMeasuredDimension;
    }

    /**
     * Builds the view for position, measures it against the given specs minus this manager's
     * padding, writes its size plus margins into measuredDimension, then hands the view back to
     * the recycler. If any step throws, the trace is printed and measuredDimension keeps the
     * previous item's values, which onMeasure then adds again.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    Log.v("p.height", p.height + "");
                    Log.v("measuredDimension[1]", measuredDimension[1] + "");
                    // Returning the view to the recycler lets it be reused for later positions.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
