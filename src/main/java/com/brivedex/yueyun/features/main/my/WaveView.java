/*
 * Draws a filled wave band across the lower part of the view and scrolls it sideways with a
 * repeating animator. onSizeChanged sets the baseline at four fifths of the height and the number
 * of wavelengths to draw. onDraw rebuilds one closed path from those values and the current
 * offset. start adds to the wavelength and amplitude and drives offset from one wavelength down to
 * zero, while attach and detach restart and cancel that animator.
 */
package com.brivedex.yueyun.features.main.my;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    private Paint mPaint;
    private Path mPath;
    private int mWaveLength;
    private int waveAmplitude = 30;
    private int mCenterY;
    private int offset;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mWaveCount;
    private ValueAnimator mValueAnimatior;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(0x80eaf9ff);
        mWaveLength = 480;
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(0x80eaf9ff);
        mWaveLength = 480;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath = new Path();
        mScreenHeight = h;
        mScreenWidth = w;
        mCenterY = mScreenHeight * 4 / 5;
        // Integer division runs before 1.5 is added: width 1080 with wavelength 480 gives 2 + 1.5
        // = 3.5, rounded to 4.
        mWaveCount = (int) Math.round(mScreenWidth / mWaveLength + 1.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.moveTo(-mWaveLength, mCenterY);
        // Each pass draws one wavelength, a dip below the baseline then a crest above it, ending
        // at i*L + offset; starting one period left of zero keeps the left edge covered for any
        // offset from 0 to L. With 4 waves and L 480, the last end lies at 1440 + offset, past a
        // 1080-wide view.
        for (int i = -1; i < mWaveCount; i++) {
            mPath.quadTo(-mWaveLength * 3 / 4 + i * mWaveLength + offset, mCenterY + waveAmplitude, -mWaveLength / 2 + i * mWaveLength + offset, mCenterY);
            mPath.quadTo(-mWaveLength / 4 + i * mWaveLength + offset, mCenterY - waveAmplitude, i * mWaveLength + offset, mCenterY);
        }
        // Dropping to the bottom corners and closing fills the whole area under the curve.
        mPath.lineTo(mScreenWidth, mScreenHeight);
        mPath.lineTo(0, mScreenHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public void start(int waveLength, int waveAmplitude, int duration, int delay) {
        // Values add to the current ones, so each call grows the wave: start(20, 10, ...) from 480
        // and 30 gives 500 and 40.
        mWaveLength += waveLength;
        this.waveAmplitude += waveAmplitude;
        if (mValueAnimatior != null) {
            mValueAnimatior.cancel();
        }
        // Running from one wavelength to zero shifts the wave by exactly one period per cycle, so
        // each repeat restarts at an identical shape; the cancel above leaves a single animator
        // writing offset.
        mValueAnimatior = ValueAnimator.ofInt(mWaveLength, 0);
        mValueAnimatior.setDuration(duration + 2000);
        mValueAnimatior.setStartDelay(delay);
        mValueAnimatior.setInterpolator(new LinearInterpolator());
        mValueAnimatior.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimatior.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                offset = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimatior.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mValueAnimatior != null && !mValueAnimatior.isStarted()) {
            mValueAnimatior.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mValueAnimatior != null) {
            mValueAnimatior.cancel();
        }
        super.onDetachedFromWindow();
    }
}
