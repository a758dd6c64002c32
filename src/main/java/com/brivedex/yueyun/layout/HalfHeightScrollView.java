/*
 * A ScrollView whose height is capped at half the screen height. onMeasure replaces the incoming
 * height spec with an AT_MOST spec before passing it on, so shorter content wraps to its own
 * height and longer content scrolls.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

public class HalfHeightScrollView extends ScrollView {
    private Context mContext;

    public HalfHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HalfHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        int newHeightMeasureSpec;
        // From API 17, getRealSize gives the full physical size, including the system bars; older
        // versions fall back to getHeight. For example, a screen 1920 pixels tall caps the view at
        // 960 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //jelly bean mr1 及以上的版本
            display.getRealSize(point);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(point.y / 2, MeasureSpec.AT_MOST);
        } else {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(windowManager.getDefaultDisplay().getHeight() / 2, MeasureSpec.AT_MOST);
        }
        // The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }
}
