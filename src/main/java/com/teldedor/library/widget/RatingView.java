/*
 * Shows a row of icon ImageViews as a rating with full, half and empty icons, and can turn a touch
 * along the row into a whole-number rating. init must run first, because it builds the items that
 * setNum updates and sets the item size that touch handling divides by. Touch input needs both a
 * non-null CallBack and setTouchEnable(true).
 */
package com.teldedor.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RatingView extends LinearLayout {

    private ArrayList<ImageView> items;
    private CallBack callBack;
    private float rating;
    private int maxRating;
    private int itemSize;
    private int defIcon;
    private int midIcon;
    private int selIcon;
    private boolean touchEnable;

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatingView init(int num, int size, int defIcon, int midIcon, int selIcon) {
        items = new ArrayList<>(num);
        maxRating = num;
        itemSize = size;
        this.defIcon = defIcon;
        this.midIcon = midIcon;
        this.selIcon = selIcon;
        for (int i = 0; i < num; i++) {
            ImageView item = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Each item gets a start margin of one fifth of its size, for example 10 for size 50.
            MarginLayoutParamsCompat.setMarginStart(params, (size / 5));
            addView(item, params);
            items.add(item);
            item.setBackgroundResource(defIcon);
        }
        return this;
    }

    public RatingView setNum(float num) {
        this.rating = num;
        for (int i = 0; i < items.size(); i++) {
            // With 5 items and num 2.5, items 0 and 1 get selIcon, item 2 gets midIcon, and items
            // 3 and 4 get defIcon; a whole number such as 3 gets no midIcon.
            if (i < (int) num)
                items.get(i).setBackgroundResource(selIcon);
            else if (((int) num != num) && i == (int) num)
                items.get(i).setBackgroundResource(midIcon);
            else
                items.get(i).setBackgroundResource(defIcon);
        }
        return this;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public float getRating() {
        return rating;
    }

    public void setCallBack(final CallBack callBack) {
        this.callBack = callBack;

        // With null, no touch listener is set and an earlier listener stays in place.
        if (callBack == null) return;

        setOnTouchListener(new OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch pass on to other handlers.
                if (!touchEnable)
                    return false;

                // Truncates x divided by itemSize: with itemSize 40, a touch at x 95 gives rating
                // 2.
                rating = (int) (event.getX() / itemSize);
                rating = Math.max(rating, 0);
                rating = Math.min(rating, maxRating);

                setNum(rating);

                if (callBack != null)
                    callBack.touch(rating);
                return true;
            }
        });
    }

    public interface CallBack {
        void touch(float num);
    }
}
