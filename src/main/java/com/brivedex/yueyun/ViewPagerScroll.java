/*
 * A ViewPager whose height follows the height of its first child instead of the height offered by
 * its parent.
 */
package com.brivedex.yueyun;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerScroll extends ViewPager {

    public ViewPagerScroll(@NonNull Context context) {
        super(context);
    }

    public ViewPagerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures child 0 at the pager's width with unrestricted height, then passes that height
        // on as an exact spec; with no children, the parent's spec is used unchanged.
        View subView = getChildAt(0);
        if (subView != null) {
            //先计算出内部View的宽高
            int width = widthMeasureSpec;
            subView.measure(width, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            //把内部View的高度设置给ViewPager(解决强制刷新高度)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(subView.getMeasuredHeight(),MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
