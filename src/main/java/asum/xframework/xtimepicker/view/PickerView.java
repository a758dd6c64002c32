/*
 * Draws a list of strings as rows around a centered selected item. Text size and alpha shrink with
 * distance from the center. Dragging adds to offset, and moveSelected converts each half row of
 * offset into a change of selection. On release, back animates offset to zero, then fires onSelect
 * only if the selection differs from the one recorded at touch down. Size and color come from
 * static fields shared by every instance.
 */
package asum.xframework.xtimepicker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：选中项居中显示（字号最大），上下的项按距离逐渐变小变淡。
 * 上下拖动改变选中项，松手后对齐并回调onSelect。
 */
public class PickerView extends View {

    /**
     * 选中项字号（px），所有PickerView共用
     */
    public static float mMaxTextSize = 80f;
    /**
     * 其它项字号（px），所有PickerView共用
     */
    public static float mMinTextSize = 40f;
    /**
     * 其它项颜色，所有PickerView共用
     */
    public static int mColorText = 0xff999999;
    /**
     * 选中项颜色，所有PickerView共用
     */
    public static int nColorText = 0xff333333;

    private List<String> data = new ArrayList<>();
    private int selected;
    /**
     * 拖动的偏移（px），向下为正
     */
    private float offset;
    private float lastY;
    /**
     * Selection when the current gesture began; at the end of the settle animation it is compared
     * with selected to decide whether to call the listener.
     */
    private int downSelected;

    private boolean canScroll = true;
    /**
     * When true, rows wrap past both ends and dragging never stops at the first or last item.
     */
    private boolean loop = true;

    private onSelectListener selectListener;
    private Paint paint;
    private ValueAnimator backAnimator;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 设置数据，原选中位置超出范围时选中最后一项
     */
    public void setData(List<String> datas) {
        // The list is copied, so later changes to the caller's list do not affect this view. null
        // becomes an empty list. An out-of-range selection moves to the last item, or to 0 when
        // the list is empty.
        data = datas == null ? new ArrayList<String>() : new ArrayList<>(datas);
        if (selected >= data.size()) {
            selected = Math.max(0, data.size() - 1);
        }
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (data.isEmpty()) {
            return;
        }
        stopBack();
        // Clamps into range; for example, index 10 with 5 items selects 4. stopBack first cancels
        // a settle animation, which suppresses its pending onSelect.
        selected = Math.max(0, Math.min(index, data.size() - 1));
        offset = 0;
        invalidate();
    }

    /**
     * 选中指定文字的项（不存在时不变）
     */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * 是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
        invalidate();
    }

    private float rowHeight() {
        // Row spacing follows the largest text size; for example, 80 px gives 144 px rows.
        return mMaxTextSize * 1.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = data.size();
        if (size == 0) {
            return;
        }
        float rowHeight = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Rows needed to fill half the height, plus two spares at the edges. A 720 px view with
        // 144 px rows gives 360 / 144 = 2, plus 2 = 4, so i runs from -4 to 4.
        int count = (int) (centerY / rowHeight) + 2;
        for (int i = -count; i <= count; i++) {
            int index = selected + i;
            // The range check below draws each item at most once: 3 items draw i = -1..1, 4 items
            // draw i = -1..2.
            if (loop) {
                // 数据不足一屏时不重复画同一项
                if (i < -(size - 1) / 2 || i > size / 2) {
                    continue;
                }
                // Wraps negative indexes; for example, selected 0, i = -1 and 5 items give index
                // 4.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * rowHeight + offset;
            float distance = Math.abs(y - centerY);
            // Falls from 1 at the center to 0 at half the height away. It scales size between the
            // min and max and alpha between 76 and 255.
            float ratio = centerY <= 0 ? 0f : Math.max(0f, 1f - distance / centerY);
            paint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * ratio);
            // The selected color applies only within half a row of the center, so the highlight
            // moves with the drag.
            paint.setColor(distance < rowHeight / 2 ? nColorText : mColorText);
            paint.setAlpha((int) (255 * (0.3f + 0.7f * ratio)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifts the baseline so the glyphs are centered vertically on y rather than sitting
            // on it.
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a locked or empty picker pass touches on to its parent.
        if (!canScroll || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // If a settle animation is still running, the old downSelected is kept. That
                // animation's callback is about to be canceled, so the earlier change is reported
                // when this gesture ends instead.
                if (backAnimator == null || !backAnimator.isRunning()) {
                    downSelected = selected;
                }
                stopBack();
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                moveSelected();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                back();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 偏移超过半行时切换选中项
     */
    private void moveSelected() {
        float half = rowHeight() / 2;
        int size = data.size();
        // Dragging down brings earlier items to the center. With 144 px rows, an offset of 100
        // exceeds the 72 px half row, so the selection moves back by one and the offset becomes
        // -44. Without looping, offset stops at half a row at either end.
        while (offset > half) {
            if (!loop && selected == 0) {
                offset = half;
                break;
            }
            selected = (selected - 1 + size) % size;
            offset -= rowHeight();
        }
        while (offset < -half) {
            if (!loop && selected == size - 1) {
                offset = -half;
                break;
            }
            selected = (selected + 1) % size;
            offset += rowHeight();
        }
    }

    /**
     * 松手后回到对齐位置，选中项变化时回调
     */
    private void back() {
        stopBack();
        // Animates from the leftover offset (at most half a row) back to 0 over 150 ms.
        backAnimator = ValueAnimator.ofFloat(offset, 0f);
        backAnimator.setDuration(150);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        backAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set when a new touch or setSelected interrupts the animation, so an interrupted
                // settle never calls the listener.
                if (canceled) {
                    return;
                }
                offset = 0;
                invalidate();
                if (selected != downSelected && selectListener != null) {
                    // Updated before the callback, so the same selection is not reported again.
                    downSelected = selected;
                    selectListener.onSelect(PickerView.this, data.get(selected));
                }
            }
        });
        backAnimator.start();
    }

    private void stopBack() {
        if (backAnimator != null && backAnimator.isRunning()) {
            backAnimator.cancel();
        }
    }

    /**
     * 选中回调
     */
    public interface onSelectListener {
        void onSelect(PickerView pickerView, String text);
    }
}
