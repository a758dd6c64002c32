/*
 * Draws a vertical index of the letters A to Z plus "#" and turns touches on it into letter
 * callbacks. dispatchTouchEvent maps the finger's y to a slot index and hands it to select, which
 * records it in choose, notifies the listener and redraws. onDraw then paints every slot, with the
 * chosen one bold in the theme colour. A dim backdrop shows from finger down until up or cancel,
 * when the highlight is also cleared.
 */
package com.brivedex.yueyun.activity.address;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivedex.yueyun.finaldata.XColor;

/**
 * 城市列表右侧的字母索引条：A~Z 与 #，按下或滑动到某个字母时回调该字母
 */
public class MyLetterListView extends View {
    /**
     * The order here fixes the slot order: index 0 is the top slot and "#" (index 26) is the
     * bottom one.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private boolean showBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBackground) {
            canvas.drawColor(Color.parseColor("#20000000"));
        }
        int height = getHeight();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        float singleHeight = (float) height / LETTERS.length;
        // The text size is capped by 80% of a slot's height and 60% of the view's width. For a
        // 540px-high, 30px-wide view, each slot is 20px, so the size is min(16, 18) = 16.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.6f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? XColor.THEME_GREEN : XColor.TEXT_GRAY_1);
            paint.setFakeBoldText(i == choose);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down and centres the glyph on the slot's midpoint.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For example, y = 45 on a 540px view gives 45 / 540 * 27 = 2.25, which truncates to 2,
        // the letter "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showBackground = true;
                select(index);
                break;
            case MotionEvent.ACTION_MOVE:
                select(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBackground = false;
                choose = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the move, up and
        // cancel events of a gesture it started.
        return true;
    }

    private void select(int index) {
        // The listener fires only when the slot changes, so sliding within one letter reports it
        // once. Out-of-range indices from touches past the edges are ignored.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
