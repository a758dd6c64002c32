/*
 * A GridView that reports its full content height so it can sit inside a scrolling parent.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewScroll extends GridView {
	
	public GridViewScroll(Context context) {
		super(context);
	}
	
	public GridViewScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GridViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	// 高度不受限，使其在滚动容器中完整展开
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, and
		// AT_MOST lets the grid measure all its rows up to that bound.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
