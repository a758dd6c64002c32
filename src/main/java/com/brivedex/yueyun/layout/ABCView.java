/*
 * Draws the letters A to Z stacked in equal-height bands and reports which letter the finger is
 * over. Call initialize before the view is drawn or touched, because it builds the letter array,
 * the band rectangles and the paints that onDraw and check read. Each touch event other than up or
 * cancel goes to check, which fires wordChange only when the band under the finger changes. Up or
 * cancel goes to end, which clears the tracked letter and fires end.
 */
package com.brivedex.yueyun.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import asum.xframework.xlayoutparam.utils.XPxArea;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;

import java.util.ArrayList;

public class ABCView extends View {
    private Context context;

    private String[] abc;
    private ArrayList<RectF> rects;
    private Paint paint;
    private Paint textPaint;

    private int position;
    private String word;

    private ABCViewCallBack callBack;

    public ABCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ABCView(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initialize(double x, double y, double w, double h) {
        new XPxArea(context, this).set(x, y, w, h);

        abc = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        rects = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            // Band i runs from i*h/26+1 to (i+1)*h/26+1. With h = 520, band 0 covers 1 to 21 and
            // band 1 covers 21 to 41.
            RectF rectF = new RectF(0, (float) ((double) i * h / 26 + 1), (float) w, (float) ((double) (i + 1) * h / 26 + 1));
            rects.add(rectF);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);
        paint.setColor(XColor.argb(0, 0, 0, 0));
        paint.setTextSize(FontSize.s25(context));
        paint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setColor(XColor.TOPBAR);
        textPaint.setTextSize(FontSize.s25(context));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The empty click listener makes the view clickable. A clickable view consumes ACTION_DOWN
        // in onTouchEvent, so it goes on receiving the move events of the gesture.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    end();
                } else {
                    check(motionEvent.getY());
                }
                // Returning false passes the event on to onTouchEvent, which keeps the gesture
                // coming to this view.
                return false;
            }
        });

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 26; i++) {
            drawText(canvas, rects.get(i), abc[i]);
        }
    }

    private void drawText(Canvas canvas, RectF rectF, String str) {
        canvas.drawRect(rectF, paint);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the text vertically in the band using font metrics. For top 1, bottom 21,
        // metrics top -24 and bottom 6, the baseline is (22 - 6 + 24) / 2 = 20.
        int baseline = (int) (((rectF.bottom) + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        canvas.drawText(str, rectF.centerX(), baseline, textPaint);
    }

    private void check(float y) {
        for (int i = 0; i < 26; i++) {
            // word only ever holds an element of abc, so the reference comparison is enough to
            // detect the same letter. A y outside every band changes nothing.
            if (rects.get(i).top <= y && rects.get(i).bottom > y && (word == null || abc[i] != word)) {
                word = abc[i];
                position = i;
                if (callBack != null) {
                    callBack.wordChange(position, word);
                }
            }
        }
    }

    /**
     * Resetting word lets the next touch report any letter again, even the last one reported.
     */
    private void end() {
        position = -1;
        word = null;

        if (callBack != null) {
            callBack.end();
        }
    }

    public void setCallBack(ABCViewCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ABCViewCallBack {
        public void wordChange(int position, String word);

        public void end();
    }
}
